/*
 * Sets the integer server ID on the current participant for both the approval flow parser and the
 * exam request parser; each overload accepts only its own path.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2EIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXUtil;

/**
 * serverID
 */
class HOXElemProcServerID extends DefaultHOXElemProc {

    @Override
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
        String content = hox2aiInfo.getContent();
        if (content.length() <= 0) {
            return;
        }

        // This path is compared without regard to case, so /HOX/approvalFlow/participant/serverID
        // also matches; the exam path below needs an exact match.
        if (xPath.equalsIgnoreCase("/hox/approvalFlow/participant/serverID")) {
            ParticipantInfo pi = hox2aiInfo.getLastParticipantInfo();
            pi.nServerID = HOXUtil.getIntValue(content);
        }
        content = null;
    }

    @Override
    protected void executeEndElement(String xPath, HOX2EIHandlerInfo hox2eiInfo) throws Exception {
        String content = hox2eiInfo.getContent();
        if (content.length() <= 0) {
            return;
        }

        if (xPath.equals("/hox/examRequest/exam/examiner/serverID")) {
            // The exam side writes to the last examiner entry, which is a ParticipantInfo just
            // like an approval flow participant.
            ParticipantInfo pi = hox2eiInfo.getLastExaminierInfo();
            pi.nServerID = HOXUtil.getIntValue(content);
        }
        content = null;
    }
}

/*
 * Copies the raw signlessCode text onto the last participant in the approval flow when the element
 * ends.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;

/**
 * signlessCode
 */
class HOXElemProcSignlessCode extends DefaultHOXElemProc {

    @Override
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
        String content = hox2aiInfo.getContent();
        if (content.length() <= 0) {
            return;
        }

        if (xPath.equals("/hox/approvalFlow/participant/signlessCode")) {
            ParticipantInfo pi = hox2aiInfo.getLastParticipantInfo();
            // The text is stored as read, with no trimming or translation.
            pi.szSignlessCode = content;
        }
    }
}

/*
 * Stores signerLevel as a short on the last participant in the approval flow when the element
 * ends.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXUtil;

/**
 * signerLevel
 */
class HOXElemProcSignerLevel extends DefaultHOXElemProc {

    @Override
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
        String content = hox2aiInfo.getContent();
        // Empty text returns before parsing, so uwSignerLevel keeps its prior value instead of
        // being set from a blank.
        if (content.length() <= 0) {
            return;
        }

        if (xPath.equals("/hox/approvalFlow/participant/signerLevel")) {
            ParticipantInfo pi = hox2aiInfo.getLastParticipantInfo();
            pi.uwSignerLevel = HOXUtil.getShortValue(content);
        }
        content = null;
    }
}

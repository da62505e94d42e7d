/*
 * Merges a participant's signerFlag into the last participant's szPartAttr string when the element
 * ends.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXElemTranslater;

/**
 * signerFlag
 */
class HOXElemProcSignerFlag extends DefaultHOXElemProc {

    @Override
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
        String content = hox2aiInfo.getContent();
        if (content.length() <= 0) {
            return;
        }

        if ("/hox/approvalFlow/participant/signerFlag".equals(xPath)) {
            ParticipantInfo pi = hox2aiInfo.getLastParticipantInfo();
            // The attribute string is copied into a StringBuffer so the translator can edit it,
            // then written back; without the write-back the change would be lost.
            StringBuffer sbPartAttr = new StringBuffer(pi.szPartAttr);
            HOXElemTranslater.setPartAttrBySignerFlag(content, sbPartAttr);
            pi.szPartAttr = sbPartAttr.toString();
        }
        content = null;
    }
}

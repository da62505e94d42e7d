/*
 * Converts the securityLevel text to a short and stores it on the approval info when the element
 * ends.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXUtil;

/**
 * securityLevel
 */
class HOXElemProcSecurityLevel extends DefaultHOXElemProc {
    static final String XPATH = "/hox/docInfo/securityLevel";

    @Override
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
        String content = hox2aiInfo.getContent();
        if (content.length() <= 0) {
            return;
        }

        if (xPath.equals(XPATH)) {
            ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
            // The target field uwSecurityLevel is a short, so the text is read through
            // getShortValue rather than an int parser.
            apprinfo.uwSecurityLevel = HOXUtil.getShortValue(content);
        }
        content = null;
    }
}

/*
 * Copies the text of the document's rejectedApprID element into the approval info's
 * hsRejectedApprID when the element ends.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;

/**
 * rejectedApprID
 */
class HOXElemProcRejectedApprID extends DefaultHOXElemProc {
    static final String XPATH = "/hox/docInfo/rejectedApprID";

    @Override
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
        String content = hox2aiInfo.getContent();
        // Blank text returns early and leaves hsRejectedApprID as it was.
        if (content.length() <= 0) {
            return;
        }

        if (xPath.equals(XPATH)) {
            ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
            apprinfo.hsRejectedApprID.set(content);
        }
        content = null;
    }
}

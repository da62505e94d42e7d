/*
 * Stores a registration number on the approval info when a regNumber element ends; the same
 * element name feeds two different fields depending on where it sits in the tree.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;

/**
 * regNumber
 */
class HOXElemProcRegNumber extends DefaultHOXElemProc {

    @Override
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
        String content = hox2aiInfo.getContent();
        if (content.length() <= 0) {
            return;
        }

        if (xPath.equals("/hox/docInfo/docNumber/regNumber")) {
            ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
            apprinfo.szRegNo = content;
        } else if (xPath.equals("/hox/previewInfo/receipt/docNumber/regNumber")) {
            ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
            apprinfo.szOrgRegNo = content;
        }
    }
}

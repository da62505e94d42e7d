/*
 * Passes the text of returnOrgDeptID to setHsReturnOrgDeptID on the approval info when the element
 * ends.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;

/**
 * returnOrgDeptID
 */
class HOXElemProcReturnOrgDeptID extends DefaultHOXElemProc {
    static final String XPATH = "/hox/docInfo/returnOrgDeptID";

    @Override
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
        String content = hox2aiInfo.getContent();
        // Empty text is skipped here, so the setter is never called with an empty string.
        if (content.length() <= 0) {
            return;
        }

        if (xPath.equals(XPATH)) {
            ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
            apprinfo.setHsReturnOrgDeptID(content);
        }
        content = null;
    }
}

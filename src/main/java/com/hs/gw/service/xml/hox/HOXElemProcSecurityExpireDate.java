/*
 * Fills the approval info's tSecurityExpireDate from the securityExpireDate element text when the
 * element ends.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXUtil;

/**
 * securityExpireDate
 */
class HOXElemProcSecurityExpireDate extends DefaultHOXElemProc {
    static final String XPATH = "/hox/docInfo/securityExpireDate";

    @Override
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
        String content = hox2aiInfo.getContent();
        if (content.length() <= 0) {
            return;
        }

        if (xPath.equals(XPATH)) {
            ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
            // The date is parsed into the existing field object; empty text never reaches this
            // call, so the prior date stays intact.
            HOXUtil.setHDDateValue(apprinfo.tSecurityExpireDate, content);
        }
        content = null;
    }
}

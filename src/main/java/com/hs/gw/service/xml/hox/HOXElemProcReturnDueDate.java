/*
 * Reads the document's returnDueDate into the approval info's due date, then marks the document
 * attributes when the parsed date is neither null nor the default date.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXUtil;

/**
 * returnDueDate
 */
class HOXElemProcReturnDueDate extends DefaultHOXElemProc {
    static final String XPATH = "/hox/docInfo/returnDueDate";

    @Override
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
        String content = hox2aiInfo.getContent();
        if (content.length() <= 0) {
            return;
        }

        if (xPath.equals(XPATH)) {
            ApprovalInfo ai = hox2aiInfo.getApprInfo();
            // The date object is filled in place, and the check below reads the same object back
            // after parsing.
            HOXUtil.setHDDateValue(ai.getTReturnDueDate(), content);
            // 返还日期有效时设置文档属性
            if (!ai.getTReturnDueDate().isNull() && !ai.getTReturnDueDate().isDefaultDate()) {
                // Position 17 of the document attributes gets '1' here, while
                // HOXElemProcReturnOrgApprID passes '2' for the same position.
                ai.setDocAttr(17, '1');
            }
        }
        content = null;
    }
}

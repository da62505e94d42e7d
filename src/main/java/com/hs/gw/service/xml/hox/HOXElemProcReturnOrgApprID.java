/*
 * Handles the document's returnOrgApprID element for both the approval-info and exam-info parsers;
 * each overload passes the text to setHsReturnOrgApprID on its own target object. Only the
 * approval side goes on to flag the document attributes.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ExamInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2EIHandlerInfo;

/**
 * returnOrgApprID
 */
class HOXElemProcReturnOrgApprID extends DefaultHOXElemProc {
    static final String XPATH = "/hox/docInfo/returnOrgApprID";

    @Override
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
        String content = hox2aiInfo.getContent();
        if (content.length() <= 0) {
            return;
        }

        if (xPath.equals(XPATH)) {
            ApprovalInfo ai = hox2aiInfo.getApprInfo();
            ai.setHsReturnOrgApprID(content);
            // 原文档ID有效时设置文档属性
            if (!ai.getHsReturnOrgApprID().isNullID()) {
                ai.setDocAttr(17, '2');
            }
        }
        content = null;
    }

    /**
     * The exam-side overload matches the same docInfo path and sets the ID, but it touches no
     * document attributes.
     */
    @Override
    protected void executeEndElement(String xPath, HOX2EIHandlerInfo hox2eiInfo) throws Exception {
        String content = hox2eiInfo.getContent();
        if (content.length() <= 0) {
            return;
        }

        if (xPath.equals(XPATH)) {
            ExamInfo ei = hox2eiInfo.getExamInfo();
            ei.setHsReturnOrgApprID(content);
        }
        content = null;
    }
}

/*
 * Stores the document's sendID for both the approval and exam parsers; each overload calls set on
 * the hsSendID of its own target rather than replacing the field.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ExamInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2EIHandlerInfo;

/**
 * sendID
 */
class HOXElemProcSendID extends DefaultHOXElemProc {
    static final String XPATH = "/hox/docInfo/sendID";

    @Override
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
        String content = hox2aiInfo.getContent();
        if (content.length() <= 0) {
            return;
        }

        if (xPath.equals(XPATH)) {
            ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
            apprinfo.hsSendID.set(content);
        }
        content = null;
    }

    /**
     * The exam overload matches the same docInfo path, so an exam document that carries
     * docInfo/sendID gets the value on its ExamInfo.
     */
    @Override
    protected void executeEndElement(String xPath, HOX2EIHandlerInfo hox2eiInfo) throws Exception {
        String content = hox2eiInfo.getContent();
        if (content.length() <= 0) {
            return;
        }

        if (xPath.equals(XPATH)) {
            ExamInfo examinfo = hox2eiInfo.getExamInfo();
            examinfo.hsSendID.set(content);
        }
        content = null;
    }
}

/*
 * Records saveDeptID for two parsers: the approval parser writes it into the approval info's
 * hsSaveDeptID, and the content parser writes it into the sender info of its content list.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2CIHandlerInfo;

/**
 * saveDeptID
 */
class HOXElemProcSaveDeptID extends DefaultHOXElemProc {
    static final String XPATH = "/hox/docInfo/saveDeptID";

    @Override
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
        String content = hox2aiInfo.getContent();
        if (content.length() <= 0) {
            return;
        }

        if (xPath.equals(XPATH)) {
            ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
            apprinfo.hsSaveDeptID.set(content);
        }
        content = null;
    }

    /**
     * Unlike the handlers that act on the last content entry, this overload writes to the sender
     * info returned by the content list.
     */
    @Override
    protected void executeEndElement(String xPath, HOX2CIHandlerInfo hox2ciInfo) throws Exception {
        String content = hox2ciInfo.getContent();
        if (content.length() <= 0) {
            return;
        }

        if (xPath.equals(XPATH)) {
            hox2ciInfo.getContentInfoList().getSenderInfo().hsSaveDeptID.set(content);
        }
    }
}

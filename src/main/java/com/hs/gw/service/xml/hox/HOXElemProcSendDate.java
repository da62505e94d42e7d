/*
 * Parses the document's sendDate element text into the approval info's tSendDate when the element
 * closes.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXUtil;

/**
 * sendDate
 */
class HOXElemProcSendDate extends DefaultHOXElemProc {
    static final String XPATH = "/hox/docInfo/sendDate";

    @Override
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
        String content = hox2aiInfo.getContent();
        if (content.length() <= 0) {
            return;
        }

        if (xPath.equals(XPATH)) {
            ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
            // As in the other date handlers, parsing writes into the existing tSendDate object
            // instead of assigning a new one.
            HOXUtil.setHDDateValue(apprinfo.tSendDate, content);
        }
        content = null;
    }
}

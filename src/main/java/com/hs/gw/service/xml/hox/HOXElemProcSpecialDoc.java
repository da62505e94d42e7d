/*
 * Translates the publication's specialDoc text through getSymbolicSpecialDoc and stores the result
 * in the approval info's szSpecialDoc.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXElemTranslater;

/**
 * specialDoc
 */
class HOXElemProcSpecialDoc extends DefaultHOXElemProc {
    static final String XPATH = "/hox/docInfo/publication/specialDoc";

    @Override
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
        String content = hox2aiInfo.getContent();
        if (content.length() <= 0) {
            return;
        }

        if (xPath.equals(XPATH)) {
            ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
            // Only the translated form is kept; the raw element text is not stored.
            apprinfo.szSpecialDoc = HOXElemTranslater.getSymbolicSpecialDoc(content);
        }
        content = null;
    }
}

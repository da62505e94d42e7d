/*
 * Records the file size from an objectID's size element as an integer on a DocumentInfo, with one
 * overload for each of three parsers. The approval and exam parsers write to the last document in
 * their info, which an earlier handler must already have appended. The content parser writes to
 * the document info returned by getDocumentInfo. All three match the same path and skip empty
 * text.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.DocumentInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2CIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2EIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXUtil;

/**
 * size
 */
class HOXElemProcSize extends DefaultHOXElemProc {

    @Override
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
        String content = hox2aiInfo.getContent();
        if (content.length() <= 0) {
            return;
        }

        if (xPath.equals("/hox/docInfo/objectIDList/objectID/size")) {
            // Each size applies to the last
            // document, so the objectID must be added first.
            DocumentInfo document = hox2aiInfo.getApprInfo().getLastDocument();
            document.ulFileSize = HOXUtil.getIntValue(content);
        }
        content = null;
    }

    @Override
    protected void executeEndElement(String xPath, HOX2CIHandlerInfo hox2ciInfo) throws Exception {
        String content = hox2ciInfo.getContent();
        if (content.length() <= 0) {
            return;
        }

        if (xPath.equals("/hox/docInfo/objectIDList/objectID/size")) {
            // No list is involved here: the size goes to whatever document info the content
            // handler currently holds.
            DocumentInfo documentInfo = hox2ciInfo.getDocumentInfo();
            documentInfo.ulFileSize = HOXUtil.getIntValue(content);
        }
        content = null;
    }

    @Override
    protected void executeEndElement(String xPath, HOX2EIHandlerInfo hox2eiInfo) throws Exception {
        String content = hox2eiInfo.getContent();
        if (content.length() <= 0) {
            return;
        }

        if (xPath.equals("/hox/docInfo/objectIDList/objectID/size")) {
            // The ordering rule is the same as on the approval side: the document must already be
            // appended to the exam info before its size closes.
            DocumentInfo document = hox2eiInfo.getExamInfo().getLastDocument();
            document.ulFileSize = HOXUtil.getIntValue(content);
        }
        content = null;
    }
}

/*
 * Sets the receipt type of the last content entry when a receiptType element closes, translating
 * its text with HOXElemTranslater.getReceiptType.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ContentInfo;
import com.hs.gw.service.xml.hox.info.HOX2CIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXElemTranslater;

/**
 * receiptType
 */
class HOXElemProcReceiptType extends DefaultHOXElemProc {
    static final String XPATH = "/hox/docInfo/content/receiptType";

    @Override
    protected void executeEndElement(String xPath, HOX2CIHandlerInfo hox2ciInfo) throws Exception {
        String content = hox2ciInfo.getContent();
        // Empty text returns before any lookup, so a blank element leaves any earlier cReceiptType
        // value in place.
        if (content.length() <= 0) {
            return;
        }

        if (xPath.equals(XPATH)) {
            ContentInfo contentInfo = hox2ciInfo.getLastContentInfo();
            contentInfo.cReceiptType = HOXElemTranslater.getReceiptType(content);
        }
        content = null;
    }
}

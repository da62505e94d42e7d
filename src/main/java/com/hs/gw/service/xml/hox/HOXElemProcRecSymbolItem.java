/*
 * Runs at the start of each recSymbolItem and decides whether the item gets its own Recipient or
 * keeps filling the one that is currently last.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.send.info.Recipient;
import com.hs.gw.service.xml.hox.info.HOX2CIHandlerInfo;

/**
 * recSymbolItem
 */
class HOXElemProcRecSymbolItem extends DefaultHOXElemProc {
    static final String XPATH = "/hox/docInfo/content/receiptInfo/recipient/rec/recSymbolItems/recSymbolItem";

    @Override
    protected void executeStartElement(String xPath, HOX2CIHandlerInfo hox2ciInfo) throws Exception {
        if (xPath.equals(XPATH)) {
            // symbol 或 group 类型的收信人共用一个 Recipient，其他类型每个 recSymbolItem 新增一个 Recipient
            Recipient recipient = hox2ciInfo.getLastContentInfo().getLastRecipient();
            // The type is read from whichever Recipient is last when this start tag arrives, so it
            // depends on elements handled before it; for a non-shared type, each item adds one
            // more Recipient.
            if (!recipient.isSymbolRecType() && !recipient.isGroupRecType()) {
                hox2ciInfo.getLastContentInfo().addRecipient(new Recipient());
            }
        }
    }
}

/*
 * Appends a new, empty Recipient to the last content entry each time a rec element opens under the
 * receipt recipient list, so later handlers have an entry to fill in.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.send.info.Recipient;
import com.hs.gw.service.xml.hox.info.HOX2CIHandlerInfo;

/**
 * rec
 */
class HOXElemProcRec extends DefaultHOXElemProc {
    static final String XPATH = "/hox/docInfo/content/receiptInfo/recipient/rec";

    @Override
    protected void executeStartElement(String xPath, HOX2CIHandlerInfo hox2ciInfo) throws Exception {
        if (xPath.equals(XPATH)) {
            hox2ciInfo.getLastContentInfo().addRecipient(new Recipient());
        }
    }
}

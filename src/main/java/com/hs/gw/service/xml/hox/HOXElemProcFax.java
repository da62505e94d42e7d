/*
 * Writes a fax element's text into the URI field of the last recipient of the last content info,
 * the same field HOXElemProcEmail fills.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.send.info.Recipient;
import com.hs.gw.service.xml.hox.info.HOX2CIHandlerInfo;

class HOXElemProcFax extends DefaultHOXElemProc {
	@Override
	protected void executeEndElement(String xPath, HOX2CIHandlerInfo hox2ciInfo) throws Exception {
		String content = hox2ciInfo.getContent();
		if (content.length() <= 0) return;
		
		if (xPath.equals("/hox/docInfo/content/receiptInfo/recipient/rec/fax")) {
			Recipient rec = hox2ciInfo.getLastContentInfo().getLastRecipient();
			rec.szURI = content;
		} 
	}
}

/*
 * Stores the text of a recipient's XToCode element as the URI of the last recipient of the latest
 * content record. Each occurrence replaces the previous value.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.send.info.Recipient;
import com.hs.gw.service.xml.hox.info.HOX2CIHandlerInfo;

class HOXElemProcXToCode   extends DefaultHOXElemProc {
	protected void executeEndElement(String xPath, HOX2CIHandlerInfo hox2ciInfo) throws Exception {
		String content = hox2ciInfo.getContent();
		if(content.length() <=0 ) return;

		if (xPath.equals("/hox/docInfo/content/receiptInfo/recipient/rec/XToCode")) {
			Recipient recipient = hox2ciInfo.getLastContentInfo().getLastRecipient();
			recipient.szURI = content;
		} 
	}
}

/*
 * Writes a recipient's email text into the URI field of the last recipient of the last content
 * info. HOXElemProcFax writes the same field, so whichever element ends later wins.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.send.info.Recipient;
import com.hs.gw.service.xml.hox.info.HOX2CIHandlerInfo;

class HOXElemProcEmail extends DefaultHOXElemProc {
	@Override
	protected void executeEndElement(String xPath, HOX2CIHandlerInfo hox2ciInfo) throws Exception {
		String content = hox2ciInfo.getContent();
		if (content.length() <= 0) return;
		
		if (xPath.equals("/hox/docInfo/content/receiptInfo/recipient/rec/email")) {
			Recipient rec = hox2ciInfo.getLastContentInfo().getLastRecipient();
			rec.szURI = content;
		} 
	}
}

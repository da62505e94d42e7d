/*
 * Interprets flag elements. Under the approval handler, shared-info flag text "비공유" sets
 * cNonPublicFlag to 49 and "공유" sets it to 48, and any other text leaves it unchanged. Under the
 * content handler, a recipient flag of "PUBDOCBODY" at either the rec level or inside
 * recSymbolItems switches the last recipient of the last content info to its public-document pack
 * type.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.send.info.Recipient;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2CIHandlerInfo;

class HOXElemProcFlag extends DefaultHOXElemProc {
	@Override
	protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
		String content = hox2aiInfo.getContent();
		if (content.length() <= 0) return;
    
		//비공유 여부
		if ("/hox/sharedInfo/flag".equals(xPath)) {
			ApprovalInfo ai = hox2aiInfo.getApprInfo();
			if ("비공유".equals(content)) 
				ai.cNonPublicFlag = 49;
			else if ("공유".equals(content)) 
				ai.cNonPublicFlag = 48;
		} 
	}
	
	@Override
	protected void executeEndElement(String xPath, HOX2CIHandlerInfo hox2ciInfo) throws Exception {
		String content = hox2ciInfo.getContent();
		if (content.length() <= 0) return;
		
		if ("/hox/docInfo/content/receiptInfo/recipient/rec/flag".equals(xPath)) {
			Recipient recipient = hox2ciInfo.getLastContentInfo().getLastRecipient();
			//공람 수신자 구분
			if("PUBDOCBODY".equals(content))
				recipient.setPackTypeByPubDoc();
		}
		else if("/hox/docInfo/content/receiptInfo/recipient/rec/recSymbolItems/recSymbolItem/flag".equals(xPath)) {
			Recipient recipient = hox2ciInfo.getLastContentInfo().getLastRecipient();
			//공람 수신자 구분
			if("PUBDOCBODY".equals(content))
			  recipient.setPackTypeByPubDoc();
		}
	}
}

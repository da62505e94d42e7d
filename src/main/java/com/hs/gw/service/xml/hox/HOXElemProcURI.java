package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ContentInfo;
import com.hs.gw.send.info.Recipient;
import com.hs.gw.service.xml.hox.info.HOX2CIHandlerInfo;

class HOXElemProcURI   extends DefaultHOXElemProc {
	
	protected void executeEndElement(String xPath, HOX2CIHandlerInfo hox2ciInfo) throws Exception {
		String content = hox2ciInfo.getContent();
		if(content.length() <=0 ) return;
		ContentInfo contentInfo = hox2ciInfo.getLastContentInfo();
		Recipient recipient;
		if (xPath.equals("/hox/docInfo/content/receiptInfo/recipient/rec/recSymbolItems/recSymbolItem/URI")) {
			recipient = contentInfo.getLastRecipient();
			if (recipient.isLDAPSymbolRecType() == true) {
				// LDAP로 부터 조회해온 수신함일 경우
				//- Ldap Book일 경우 값은 Ldap book url:수신함 record id로 관리됨
				if (recipient.szURI.length() > 0) {
					// A colon goes in only when a value is already present, so parts "A" then "B"
					// give "A:B".
					recipient.szURI = recipient.szURI + ":";
				}
				recipient.szURI += content;	// ldap book url:수신함 record id
			} else {
				// Other recipient types keep only the last URI seen.
				recipient.szURI = content;
			}

		}
	}
}

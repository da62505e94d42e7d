package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.DocAuthInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXUtil;

class HOXElemProcListView extends DefaultHOXElemProc {
	

/**
 * 문서요소처리를 기술한다.
 * 
 * @param xPath XML요소 위치정보
 * @param hox2aiInfo 전자문서정보 관련객체 
 * @throws Exception
 *
 */ 
protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo)  throws Exception {  	
	
	String content = hox2aiInfo.getContent();
	// 값이 없으면 리턴
	if ( content.length() <= 0 ) {
		return;
	} 
	
	if ( "/hox/sharedInfo/auth/listView".equals(xPath) ) {					
		
		DocAuthInfo dai = hox2aiInfo.getLastSharedInfo();
		// The flag is stored as the character '1' or '0'. Anything getBoolValue treats as false
		// becomes '0'.
		if ( HOXUtil.getBoolValue(content) ) {
			dai.cListView = '1';
		} else {
			dai.cListView = '0';
		}
	} 
	
	content = null;
}
}

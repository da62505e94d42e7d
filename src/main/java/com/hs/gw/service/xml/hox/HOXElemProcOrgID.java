package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.DocumentInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;

class HOXElemProcOrgID extends DefaultHOXElemProc {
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
	
	if ( xPath.equals("/hox/docInfo/objectIDList/objectID/orgID") ) {			
										
		DocumentInfo di = hox2aiInfo.getApprInfo().getLastDocument();
		if ( null != di ) {
			// Goes to hsOrgObjectID, separate from hsObjectID. Without a DocumentInfo from the
			// objectID start tag, the value is dropped.
			di.hsOrgObjectID.set(content);
		}
	}
	content = null;
}
}

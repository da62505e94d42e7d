/*
 * Stores the text of a form name element as the form name, either on the approval info or on the
 * last content info, depending on which handler info the parser passes in. Empty text and
 * non-matching paths leave both untouched.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ContentInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2CIHandlerInfo;

class HOXElemProcFormName extends DefaultHOXElemProc {
	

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
	
	if ( xPath.equals("/hox/docInfo/formInfo/formName") ) {
		ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
		// The name is assigned directly, so a later matching element replaces the earlier name.
		apprinfo.szFormName= content;						
	}
}

protected void executeEndElement(String xPath, HOX2CIHandlerInfo hox2ciInfo)  throws Exception {

	String content = hox2ciInfo.getContent();
	// 값이 없으면 리턴
	if ( content.length() <= 0 ) {
		return;
	} 
	
	if ( xPath.equals("/hox/docInfo/content/enforce/formInfo/formName") ) {
		ContentInfo contentInfo = hox2ciInfo.getLastContentInfo();
		contentInfo.szFormName = content;												
	}
}

}

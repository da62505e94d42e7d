/*
 * Copies the text of a form ID element into the model built while a HOX document is parsed, either
 * into the approval info or into the most recent content info. Each handler ignores empty text and
 * any path but its own exact formID path.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ContentInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2CIHandlerInfo;

class HOXElemProcFormID extends DefaultHOXElemProc {
				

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
	
	if ( xPath.equals("/hox/docInfo/formInfo/formID") ) {
		ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
		apprinfo.hsFormID.set(content);						
	}
	
	content = null;
}


protected void executeEndElement(String xPath, HOX2CIHandlerInfo hox2ciInfo)  throws Exception { 
	String content = hox2ciInfo.getContent();
	// 값이 없으면 리턴
	if ( content.length() <= 0 ) {
		return;
	} 
	
	if ( xPath.equals("/hox/docInfo/content/enforce/formInfo/formID") ) {	
		// The enforce path writes into the content info added last to the handler info, so a
		// content entry must already exist when this element ends.
		ContentInfo contentInfo = hox2ciInfo.getLastContentInfo();
		contentInfo.hsFormID.set(content);						
	}
	content = null;
}

}

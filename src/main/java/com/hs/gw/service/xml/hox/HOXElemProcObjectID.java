package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.DocumentInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2CIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2EIHandlerInfo;

/**
 * Start-tag handler that creates the DocumentInfo later filled by the ID, name and orgID end
 * handlers.
 */
class HOXElemProcObjectID extends DefaultHOXElemProc {

/**
 * 문서요소처리를 기술한다.
 * 
 * @param xPath XML요소 시작위치정보
 * @param hox2aiInfo 전자문서정보 관련객체 
 * @throws Exception
 *
 */ 
protected void executeStartElement(String xPath, HOX2AIHandlerInfo hox2aiInfo)  throws Exception { 
	
	
	if ( xPath.equals("/hox/docInfo/objectIDList/objectID") ) {
				
		DocumentInfo docInfo;
		
		hox2aiInfo.getApprInfo().initDocumentInfoList();
		
		// If the objectID has no ID text, the default type set below is never replaced.
		docInfo = new DocumentInfo();
		
		// 기본 문서유형으로 초기화, ID 요소에서 다시 정해진다.
		docInfo.uwDocumentType = 50;
		
		hox2aiInfo.getApprInfo().addDocumentInfo(docInfo);
	}
}

protected void executeStartElement(String xPath, HOX2CIHandlerInfo hox2ciInfo)  throws Exception {  

	if ( xPath.equals("/hox/docInfo/objectIDList/objectID") ) {

		DocumentInfo docInfo;
		
		docInfo = new DocumentInfo();
		
		// 기본 문서유형으로 초기화, ID 요소에서 다시 정해진다.
		docInfo.uwDocumentType = 50;
		
		// Content records receive the document through putDocumentInfo instead of a list.
		hox2ciInfo.putDocumentInfo(docInfo);
	}
}

protected void executeStartElement(String xPath, HOX2EIHandlerInfo hox2eiInfo)  throws Exception { 		
		

	if ( xPath.equals("/hox/docInfo/objectIDList/objectID") ) {
		
		DocumentInfo docInfo;
		
		hox2eiInfo.getExamInfo().initDocumentInfoList();
		
		docInfo = new DocumentInfo();		
		
		// 기본 문서유형으로 초기화, ID 요소에서 다시 정해진다.
		docInfo.uwDocumentType = 50;
		hox2eiInfo.getExamInfo().addDocumentInfo(docInfo);
	} 
}
}

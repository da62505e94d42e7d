package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;

class HOXElemProcOrgDraftDeptID extends DefaultHOXElemProc {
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
	
	if ( xPath.equals("/hox/docInfo/orgDraftDeptID") ) {			
		ApprovalInfo	apprinfo = hox2aiInfo.getApprInfo();
		// This is the same field that /hox/docInfo/orgDraftDept/ID sets in HOXElemProcID, so
		// whichever element ends last decides the value.
		apprinfo.hsOrgDraftDeptID.set(content);						
	}
	content = null;
}
}

/*
 * Turns the modification flag text under approvalFlow, sharedInfo and docInfo into one of three
 * booleans on the approval info, using HOXUtil.getBoolValueAsYN for the conversion. Empty text
 * leaves the existing flag as it was; other paths are ignored.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXUtil;

class HOXElemProcModification extends DefaultHOXElemProc {
	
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
	
	if ( "/hox/approvalFlow/modification".equals(xPath) ) {
		ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
		// Each path has its own flag, so one modified section does not mark the others.
		apprinfo.bModifiedApprLine = HOXUtil.getBoolValueAsYN(content);
					
	} else if ( "/hox/sharedInfo/modification".equals(xPath) ) {
		ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
		apprinfo.bModifiedSharedInfo = HOXUtil.getBoolValueAsYN(content);
		
	} else if ( "/hox/docInfo/modification".equals(xPath) ) {
		ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
		apprinfo.bModifiedDocInfo = HOXUtil.getBoolValueAsYN(content);
	} 
	content = null;
}
}

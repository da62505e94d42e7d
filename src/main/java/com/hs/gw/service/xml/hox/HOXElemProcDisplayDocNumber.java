/*
 * Stores the display document number text on the approval info. The docInfo number goes to
 * szDocRegNo, and the number under previewInfo receipt goes to szOrgDocRegNo.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;

class HOXElemProcDisplayDocNumber extends DefaultHOXElemProc{
	/**
   * 시행문번호 외부문서번호 설정
	 */
	@Override
	protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
		String content = hox2aiInfo.getContent();
		// Empty text leaves both numbers untouched.
		if (content.length() <= 0) return;
	
    if (xPath.equals("/hox/docInfo/docNumber/displayDocNumber")) {
    	ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
      apprinfo.szDocRegNo = content;
    } else if (xPath.equals("/hox/previewInfo/receipt/docNumber/displayDocNumber")) {
    	ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
      apprinfo.szOrgDocRegNo = content;
    }
	}
	
}

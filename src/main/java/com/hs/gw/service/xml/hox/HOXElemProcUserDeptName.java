/*
 * Copies the drafter's department name text into the approval record's szUserDeptName. Empty text
 * is skipped, and other paths are ignored.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;

/**
 * 
 * 문서상세
 *
 */
class HOXElemProcUserDeptName   extends DefaultHOXElemProc {
	protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
		String content = hox2aiInfo.getContent();
		if(content.length() <=0 ) return;
		ApprovalInfo apprinfo;
		if (xPath.equals("/hox/docInfo/drafter/userDept/name")) {
			apprinfo = hox2aiInfo.getApprInfo();
			apprinfo.szUserDeptName = content;
			apprinfo = null;
		}
		content = null;
	}
}

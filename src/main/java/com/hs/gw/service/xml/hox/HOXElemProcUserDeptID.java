/*
 * Stores the drafter's department ID text in the approval record. Empty text is skipped.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;

class HOXElemProcUserDeptID extends DefaultHOXElemProc {
	protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
		String content = hox2aiInfo.getContent();
		if(content.length() <=0 ) return;
		ApprovalInfo apprinfo;
		if (xPath.equals("/hox/docInfo/drafter/userDept/ID")) {
			apprinfo = hox2aiInfo.getApprInfo();
			// The ID goes through the field's own set method rather than a plain assignment, so
			// the hsUserDeptID object must already exist.
			apprinfo.hsUserDeptID.set(content);
		}
		content = null;
		apprinfo = null;
	}
}

/*
 * When docInfo/draftApprID ends, its text is stored as the draft approval ID on the approval info;
 * empty text is skipped.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;

class HOXElemProcDraftApprID extends DefaultHOXElemProc {
	@Override
	protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
		String content = hox2aiInfo.getContent();
		if (content.length() <= 0) return;
		
		if (xPath.equals("/hox/docInfo/draftApprID")) {
			ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
			apprinfo.hsDraftApprID.set(content);
		}
	}
}

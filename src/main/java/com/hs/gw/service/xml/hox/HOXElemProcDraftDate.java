/*
 * When docInfo/draftDate ends with non-empty text, the text is parsed into the approval info's
 * draft date through HOXUtil.setHDDateValue; other paths and empty text change nothing.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXUtil;

class HOXElemProcDraftDate extends DefaultHOXElemProc {
	@Override
	protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
		String content = hox2aiInfo.getContent();
		if (content.length() <= 0) return;

		if (xPath.equals("/hox/docInfo/draftDate")) {
			ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
			HOXUtil.setHDDateValue(apprinfo.tDraftDate, content);
		}
		
		content = null;
	}
}

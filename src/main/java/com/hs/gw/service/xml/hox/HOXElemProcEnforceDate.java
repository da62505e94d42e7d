/*
 * Parses the text of docInfo/enforceDate into the approval info's enforce date through
 * HOXUtil.setHDDateValue when that element ends.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXUtil;

class HOXElemProcEnforceDate extends DefaultHOXElemProc {
	@Override
	protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
		String content = hox2aiInfo.getContent();
		// Empty text keeps any date already stored.
		if (content.length() <= 0) return;
		
		if (xPath.equals("/hox/docInfo/enforceDate")) {
			ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
			HOXUtil.setHDDateValue(apprinfo.tEnforceDate, content);
		}
		
		content = null;
	}
}

/*
 * Converts the text of docInfo/enforceKeepPeriod to a short and stores it as the approval's
 * enforce keep period.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXUtil;

class HOXElemProcEnforceKeepPeriod extends DefaultHOXElemProc {
	@Override
	protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
		String content = hox2aiInfo.getContent();
		if (content.length() <= 0) return;

		if (xPath.equals("/hox/docInfo/enforceKeepPeriod")) {
			ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
			// If the conversion throws, the exception is swallowed and the previous period stays
			// in place.
			try {
				apprinfo.uwEnforceKeepPeriod = HOXUtil.getShortValue(content);
			} catch (Exception e) {

			}
		}

		content = null;
	}
}

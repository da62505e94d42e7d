/*
 * Builds one process-variable entry per exchangeItem element. The start event prepares the list
 * and appends an empty ApprProcVariableInfo, and the end event stores the trimmed text as that
 * entry's value.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprProcVariableInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;

class HOXElemProcExchangeItem extends DefaultHOXElemProc {
	
	@Override
	protected void executeStartElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
		if (xPath.equals("/hox/docInfo/exchangeInfo/exchangeItem")) {
			ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
			apprinfo.initApprProcVariableInfoList();
			apprinfo.addApprProcVariableInfo(new ApprProcVariableInfo());
		}
	}

	@Override
	protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
		String content = hox2aiInfo.getContent();
		// Empty text leaves the entry appended at start with no value set.
		if (content.length() <= 0) return;

		if (xPath.equals("/hox/docInfo/exchangeInfo/exchangeItem")) {
			ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
			ApprProcVariableInfo apvi = apprinfo.getLastApprProcVariableInfo();
			apvi.szValue = content.trim();
		} 
	}
	
}

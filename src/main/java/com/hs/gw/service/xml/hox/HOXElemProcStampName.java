/*
 * Copies the text of the docInfo/content/stampName element into the approval record or into the
 * latest content record, depending on which handler state is passed in; empty text returns early
 * and changes nothing.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ContentInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2CIHandlerInfo;

class HOXElemProcStampName   extends DefaultHOXElemProc {

	protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
		String content = hox2aiInfo.getContent();
		if(content.length() <=0 ) return;

		if ("/hox/docInfo/content/stampName".equals(xPath)) {
			ApprovalInfo approvalInfo = hox2aiInfo.getApprInfo();
			// Only a blank stamp name is filled, so the first non-empty stampName seen is kept and
			// later ones are ignored.
			if (0 == approvalInfo.szStampName.length()) {
				approvalInfo.szStampName = content;
			}
		}
	}

	protected void executeEndElement(String xPath, HOX2CIHandlerInfo hox2ciInfo) throws Exception {
		String content = hox2ciInfo.getContent();
		if(content.length() <=0 ) return;

		if ("/hox/docInfo/content/stampName".equals(xPath)) {
			ContentInfo contentInfo = hox2ciInfo.getLastContentInfo();
			// This overload overwrites unconditionally, so the last stampName read for the current
			// content record wins.
			contentInfo.szStampName = content;
		}
	}
}

/*
 * Stores a title element's text as the document title in the approval record, or as the title of
 * the latest content record. The path decides which: docInfo/title for the first,
 * docInfo/content/title for the second.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ContentInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2CIHandlerInfo;

class HOXElemProcTitle extends DefaultHOXElemProc {
	
	protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
		String content = hox2aiInfo.getContent();
		if(content.length() <=0 ) return;
		ApprovalInfo apprinfo;
		// Only the document-level title is taken here. A title nested under content reaches the
		// content-info overload instead.
		if (xPath.equals("/hox/docInfo/title")) {
			apprinfo = hox2aiInfo.getApprInfo();
			apprinfo.szTitle = content;
		}
	}

	protected void executeEndElement(String xPath, HOX2CIHandlerInfo hox2ciInfo) throws Exception {
		String content = hox2ciInfo.getContent();
		if(content.length() <=0 ) return;

		ContentInfo contentInfo;
		// Overwrites on each occurrence, so the last content title read for the current content
		// record is kept.
		if (xPath.equals("/hox/docInfo/content/title")) {
			contentInfo = hox2ciInfo.getLastContentInfo();
			contentInfo.szContentTitle = content;
		}
	}
}

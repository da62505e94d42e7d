/*
 * When the enforce docID element ends under the content handler, its text becomes the content ID
 * of the most recently added content info; empty text is ignored.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ContentInfo;
import com.hs.gw.service.xml.hox.info.HOX2CIHandlerInfo;

class HOXElemProcDocID extends DefaultHOXElemProc {
	@Override
	protected void executeEndElement(String xPath, HOX2CIHandlerInfo hox2ciInfo) throws Exception {
		String content = hox2ciInfo.getContent();
		if (content.length() <= 0) return;

		if (xPath.equals("/hox/docInfo/content/enforce/docID")) {
			ContentInfo contentInfo = hox2ciInfo.getLastContentInfo();
			contentInfo.hsContentID.set(content);
		}

		content = null;
	}
}

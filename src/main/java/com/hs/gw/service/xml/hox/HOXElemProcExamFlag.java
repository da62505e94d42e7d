/*
 * Receives end-element events under the exam handler and returns without storing anything,
 * whatever the text.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.service.xml.hox.info.HOX2EIHandlerInfo;

class HOXElemProcExamFlag extends DefaultHOXElemProc {
	@Override
	protected void executeEndElement(String xPath, HOX2EIHandlerInfo hox2eiInfo) throws Exception {
		String content = hox2eiInfo.getContent();
		if (content.length() <= 0) return;

		content = null;
	}
}

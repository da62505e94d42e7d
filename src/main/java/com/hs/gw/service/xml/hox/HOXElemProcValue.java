/*
 * Records an element's trimmed value text, but only while the handler's key flag is on.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.service.xml.hox.info.HOX2EXDHandlerInfo;

class HOXElemProcValue   extends DefaultHOXElemProc {
	protected void executeEndElement(String xPath, HOX2EXDHandlerInfo hox2exdi) throws Exception {
		String content = hox2exdi.getContent();

		if (xPath.equals("/form/data/element/value")) {
			if (hox2exdi.getKeyOn() ) {
				// Unlike the other processors, there is no empty-text check here, so blank text
				// after trimming is still stored.
				hox2exdi.setValue(content.trim());
			}
		}
	}
}

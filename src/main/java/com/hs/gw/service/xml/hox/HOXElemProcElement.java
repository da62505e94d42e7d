/*
 * Only the /form/data/element path resets the key flag; other paths reaching this processor leave
 * it as it is.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.service.xml.hox.info.HOX2EXDHandlerInfo;

class HOXElemProcElement extends DefaultHOXElemProc {
	
	@Override	
	protected void executeEndElement(String xPath, HOX2EXDHandlerInfo hox2exdi) throws Exception {
		//element 종료 시 키 상태 해제
    if (xPath.equals("/form/data/element")) {
    	hox2exdi.setKeyOn(false);
    }
	}
}

/*
 * When /hox/examRequest ends under the exam handler, passes 4 to oringQuitCondition.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.service.xml.hox.info.HOX2EIHandlerInfo;

class HOXElemProcExamRequest extends DefaultHOXElemProc {
	
	@Override
	protected void executeEndElement(String xPath, HOX2EIHandlerInfo hox2eiInfo) throws Exception {
		if (xPath.equals("/hox/examRequest")) {
			hox2eiInfo.oringQuitCondition(4);
		}
	}
}

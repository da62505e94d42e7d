/*
 * Stores the trimmed text of the examiner's examNum as the sign registration number of the
 * examiner most recently appended by HOXElemProcExaminer.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.service.xml.hox.info.HOX2EIHandlerInfo;

class HOXElemProcExamNum extends DefaultHOXElemProc {
	@Override
	protected void executeEndElement(String xPath, HOX2EIHandlerInfo hox2eiInfo) throws Exception {
		String content = hox2eiInfo.getContent();
		if (content.length() <= 0) return;

		if (xPath.equals("/hox/examRequest/exam/examiner/examNum")) {
			ParticipantInfo examiner = hox2eiInfo.getLastExaminierInfo();
			examiner.szSignerRegNo = content.trim();
		}
	}
}

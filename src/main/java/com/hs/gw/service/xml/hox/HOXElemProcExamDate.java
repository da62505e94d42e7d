/*
 * Parses the text of examRequest/exam/examDate into the exam info's exam date through
 * HOXUtil.setHDDateValue when the element ends; other paths and empty text are ignored.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ExamInfo;
import com.hs.gw.service.xml.hox.info.HOX2EIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXUtil;

class HOXElemProcExamDate extends DefaultHOXElemProc {
	@Override
	protected void executeEndElement(String xPath, HOX2EIHandlerInfo hox2eiInfo) throws Exception {
		String content = hox2eiInfo.getContent();
		if (content.length() <= 0) return;

		if (xPath.equals("/hox/examRequest/exam/examDate")) {
			ExamInfo examinfo = hox2eiInfo.getExamInfo();
			HOXUtil.setHDDateValue(examinfo.tExamDate, content);
		}
		
		content = null;
	}
}

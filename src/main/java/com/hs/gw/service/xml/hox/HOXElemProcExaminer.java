/*
 * Starts a new examiner entry each time an examiner element opens. It creates the examiner and
 * detail lists on first use, then appends one blank ParticipantInfo and one ExaminerDetailInfo.
 * Later handlers write to the last examiner, so this start event must come before them.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ExaminerDetailInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.service.xml.hox.info.HOX2EIHandlerInfo;

import java.util.LinkedList;

class HOXElemProcExaminer extends DefaultHOXElemProc {
	
	@Override
	protected void executeStartElement(String xPath, HOX2EIHandlerInfo hox2eiInfo) throws Exception {
		if (xPath.equals("/hox/examRequest/exam/examiner")) {
			if (null == hox2eiInfo.aExaminerList) hox2eiInfo.aExaminerList = new LinkedList<ParticipantInfo>();
			if (null == hox2eiInfo.aExaminerDetailList) hox2eiInfo.aExaminerDetailList = new LinkedList<ExaminerDetailInfo>();
			hox2eiInfo.addExaminerInfo(new ParticipantInfo());
			hox2eiInfo.addExaminerDetailInfo(new ExaminerDetailInfo());
		}
	}

}

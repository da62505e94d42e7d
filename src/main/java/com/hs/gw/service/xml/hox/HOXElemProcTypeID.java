/*
 * Parses the reportEtcType/typeID text of an examiner element as an integer. The result is stored
 * on the detail record of the most recently added examiner.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ExaminerDetailInfo;
import com.hs.gw.service.xml.hox.info.HOX2EIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXUtil;

/**
 * 
 * 결재선 기본 element scan용 class
 *
 */
class HOXElemProcTypeID   extends DefaultHOXElemProc {
	protected void executeEndElement(String xPath, HOX2EIHandlerInfo hox2eiInfo) throws Exception {
		String content = hox2eiInfo.getContent();
		if(content.length() <=0 ) return;

		if (xPath.equals("/hox/examRequest/exam/examiner/reportEtcType/typeID")) {
			ExaminerDetailInfo edi = hox2eiInfo.getLastExaminierDetailInfo();
			// The conversion is done by HOXUtil.getIntValue, and its result lands in
			// ulReportEtcTypeID.
			edi.ulReportEtcTypeID = HOXUtil.getIntValue(content);
		}
		content = null;
	}	
}

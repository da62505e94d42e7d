/*
 * Turns the text of an examiner's status element into an approval-status code through
 * HOXElemTranslater. The code is stored on the examiner most recently added to the handler state.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.service.xml.hox.info.HOX2EIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXElemTranslater;

/**
 * 
 * 문서결재상태 문서 기본 element scan용 class
 *
 */
class HOXElemProcStatus   extends DefaultHOXElemProc {
	
	protected void executeEndElement(String xPath, HOX2EIHandlerInfo hox2eiInfo) throws Exception {
		String content = hox2eiInfo.getContent();
		if(content.length() <=0 ) return;
		
		if (xPath.equals("/hox/examRequest/exam/examiner/status")) {
			ParticipantInfo examiner = hox2eiInfo.getLastExaminierInfo();
			// The target is the last examiner in the handler, so the examiner element must already
			// have been registered before its status end tag arrives.
			examiner.ulApprovalStatus = HOXElemTranslater.getExaminerStatus(content);
		}
		content = null;
	}
	
}

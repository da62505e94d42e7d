/*
 * Copies date text into approval data when a date element ends. Under the approval handler it
 * fills a participant's sign date or the shared-info date, and under the exam handler it fills the
 * last examiner's sign date. Each write goes through HOXUtil.setHDDateValue into the existing date
 * field.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2EIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXUtil;

class HOXElemProcDate extends DefaultHOXElemProc {
	@Override
	protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
		String content = hox2aiInfo.getContent();
		// Empty text returns early, so an empty date element leaves the stored date as it was.
		if (content.length() <= 0) return;

		// This path is compared ignoring case, unlike the shared-info path below. The sign date
		// goes to the participant most recently added.
		if (xPath.equalsIgnoreCase("/hox/approvalFlow/participant/date")) {
			//결재자의 결재일자
			ParticipantInfo pi = hox2aiInfo.getLastParticipantInfo();
			HOXUtil.setHDDateValue(pi.tSignDate, content);
		} else if ("/hox/sharedInfo/date".equals(xPath)) {
			ApprovalInfo ai = hox2aiInfo.getApprInfo();
			HOXUtil.setHDDateValue(ai.tNonPublicDate, content);
		}

		content = null;
	}
	
	@Override
	protected void executeEndElement(String xPath, HOX2EIHandlerInfo hox2eiInfo) throws Exception {
		String content = hox2eiInfo.getContent();
		if (content.length() <= 0) return;

		if (xPath.equals("/hox/examRequest/exam/examiner/date")) {
			ParticipantInfo pi = hox2eiInfo.getLastExaminierInfo();
			HOXUtil.setHDDateValue(pi.tSignDate, content);
		}
		
		content = null;
	}
}

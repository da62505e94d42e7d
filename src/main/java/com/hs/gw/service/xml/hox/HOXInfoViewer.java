/*
 * Fills an approval-related object from a HOX file and renders it as a readable debug dump. Each
 * generateDisplayInfo overload gets a parser bound to the given object from the factory. It calls
 * parse, which opens the file for the approval ID through the transaction manager and feeds the
 * returned path to that parser. Only when the result is zero does it put the matching
 * getDisplayInfo text into the holder.
 */
package com.hs.gw.service.xml.hox;

import com.hs.frmwk.hnet.StringHolder;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.info.ApprFlowInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ContentInfo;
import com.hs.gw.appr.info.ContentInfoList;
import com.hs.gw.appr.info.DocumentInfo;
import com.hs.gw.appr.info.ExamInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.DumpPublisher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

public class HOXInfoViewer implements ApprConst, CommonConst {
	
	/**
	 * Shared manager from the factory; only parse uses it, to open the file that belongs to an
	 * approval ID.
	 */
	protected TManagerIF tm = TManagerFactory.getInstance();
	/**
	 * Path of the most recently opened file; parse sets it only when openFile returns 0, so a
	 * failed open keeps the previous value.
	 */
	protected String hoxpath = "";
	
	public int generateDisplayInfo(HS_ID hsApprID, ApprovalInfo ai, StringHolder shResult) {
		int rc = 0;
		
		HOXParser parser = HOXParserFactory.getFactory().newParser(ai);
		
		// The parser fills ai while it reads, so the dump is built only after a zero result; on
		// any other code the holder is left untouched and the code is returned unchanged.
		if ( (rc = parse(hsApprID, parser)) == 0 ) {
			shResult.setValue(getDisplayInfo(ai));
		}
		
		return rc;
	}
	
	public int generateDisplayInfo(HS_ID hsApprID, ContentInfoList ci, StringHolder shResult) {
		int rc = 0;
		
		HOXParser parser = HOXParserFactory.getFactory().newParser(ci);
		
		if ( (rc = parse(hsApprID, parser)) == 0 ) {
			shResult.setValue(getDisplayInfo(ci));
		}
		
		return rc;
	}
	
	public int generateDisplayInfo(HS_ID hsApprID, ExamInfo ei, StringHolder shResult) {
		int rc = 0;
		
		HOXParser parser = HOXParserFactory.getFactory().newParser(ei);
		
		if ( (rc = parse(hsApprID, parser)) == 0 ) {
			shResult.setValue(getDisplayInfo(ei));
		}
		
		return rc;
	}
	
	public int parse(HS_ID hsApprID, HOXParser parser) {
		int rc = 0;
		
		StringHolder path = new StringHolder();
		
		// On success openFile writes the file path into path; a non-zero code is returned without
		// any parsing.
		rc = tm.openFile(1, 2, 2, 0, hsApprID, path);
		
		if ( rc == 0 ) {
			hoxpath = path.getValue();
			if ( null != parser ) {
				rc = parser.parse(hoxpath);
			} else {
				// A null parser is reported with 3000, the same code the parser uses for its own
				// failures.
				rc = 3000;
			}
		}
		return rc;
	}
	
	/**
	 * The dump has three sections: [1] the object itself, [2] each flow followed by its
	 * participants, and [3] the documents. Counters are 1-based, so "@@ 2/1" means the second
	 * participant of the first flow.
	 */
	public String getDisplayInfo(ApprovalInfo ai) {
		StringBuffer debug = new StringBuffer();
		debug.append("[DUMP] ## START____ApprovalInfo____START ##\n");
		debug.append("[1] Approval Info. \n");
		DumpPublisher.getDumpToBuf(debug, ai);
		debug.append("\n");
		// Flow counters below are 1-based; for example, two flows print "@ 1th" and "@ 2th".
		debug.append("[2] Flow Info. (Total : ").append(ai.aApprFlowInfo.size()).append(") w/ its Participant Info. \n");
		
		ApprFlowInfo flowinfo = null;
		
		for ( int i = 0; i < ai.aApprFlowInfo.size(); i++ ) {
			flowinfo = (ApprFlowInfo)ai.aApprFlowInfo.get(i);
			debug.append("@ ").append(i+1).append("th Flow Info. \n");
			
			DumpPublisher.getDumpToBuf(debug, flowinfo);
			debug.append("\n");
			
			ParticipantInfo pi = null;
			
			for ( int j = 0; j < flowinfo.aParticipantInfo.size(); j++ ) {
				pi = (ParticipantInfo)flowinfo.aParticipantInfo.get(j);
				// The label reads participant/flow; with 3 participants in flow 2, the last one
				// prints "@@ 3/2 Participant Info. (Total : 3)".
				debug.append("@@ ").append(j+1).append("/").append(i+1).append(" Participant Info. (Total : ").append(flowinfo.aParticipantInfo.size()).append(") \n");
				DumpPublisher.getDumpToBuf(debug, pi);
				debug.append("\n");
			}
		}
		
		debug.append("[3] Document Info. \n");
		
		DocumentInfo di = null;
		
		for ( int i = 0; i < ai.aDocumentInfo.size(); i++ ) {
			di = (DocumentInfo)ai.aDocumentInfo.get(i);
			debug.append("@ ").append(i+1).append("th Document Info. \n");
			DumpPublisher.getDumpToBuf(debug, di);
			debug.append("\n");
		}
		
		debug.append("[DUMP] ## END____ApprovalInfo____END ##\n");
		
		return debug.toString();
	}
	
	public String getDisplayInfo(ContentInfoList ci) {
		StringBuffer debug = new StringBuffer();
		
		debug.append("[DUMP] ## START____ContentInfoList____START ##\n");
		
		ContentInfo cinfo = null;
		
		// Entries are dumped in list order with a 1-based counter; an empty list yields only the
		// start and end markers.
		for ( int i = 0; i < ci.lstContentInfo.size(); i++ ) {
			cinfo = (ContentInfo)ci.lstContentInfo.get(i);
			debug.append("@ ").append(i+1).append("th Content Info. \n");
			
			DumpPublisher.getDumpToBuf(debug, cinfo);
			debug.append("\n");
		}
		
		debug.append("[DUMP] ## END____ApprovalInfo____END ##\n");
		
		return debug.toString();
	}
	
	public String getDisplayInfo(ExamInfo ei) {
		StringBuffer debug = new StringBuffer();
		
		return debug.toString();
	}
}

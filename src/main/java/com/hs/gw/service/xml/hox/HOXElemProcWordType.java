/*
 * Reads the formInfo/wordType text and translates it into a word-type code. The code goes into the
 * approval record, or onto the examiner handler itself, depending on the overload called.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2EIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXElemTranslater;

class HOXElemProcWordType   extends DefaultHOXElemProc {
	protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
		String content = hox2aiInfo.getContent();
		if(content.length() <=0 ) return;
		
		// The approval record is fetched before the path check, so this happens on every non-empty
		// end tag routed here.
		ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
		
		if (xPath.equals("/hox/docInfo/formInfo/wordType")) {
			apprinfo.cWordType = HOXElemTranslater.getWordType(content);
		}
		content = null;
	}

	protected void executeEndElement(String xPath, HOX2EIHandlerInfo hox2eiInfo) throws Exception {

		String content = hox2eiInfo.getContent();
		if(content.length() <=0 ) return;
		
		if (xPath.equals("/hox/docInfo/formInfo/wordType")) {
			// For examiner documents the word type is kept on the handler state rather than on a
			// participant record.
			hox2eiInfo.setWordType(HOXElemTranslater.getWordType(content));
		}
		content = null;			
	}
}

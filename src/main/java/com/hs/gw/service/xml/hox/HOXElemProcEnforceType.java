/*
 * Records the enforce type under each handler. For approval data it writes the translated type
 * into index 5 of szDocAttr, and the docInfo-level element takes priority over the content-level
 * one. Once b_Set_DOCINFO_ENFORCETYPE is set, later content-level values are ignored, while a
 * content-level value seen first is simply overwritten. The content and exam handlers store the
 * translated byte on the last content info or on the exam info.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ContentInfo;
import com.hs.gw.appr.info.ExamInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2CIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2EIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXElemTranslater;

class HOXElemProcEnforceType extends DefaultHOXElemProc {
	@Override
	protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
		String content = hox2aiInfo.getContent();
		if (content.length() <= 0) return;

		if (xPath.equals("/hox/docInfo/content/enforceType")) {
			ApprovalInfo ai = hox2aiInfo.getApprInfo();
			if (!ai.b_Set_DOCINFO_ENFORCETYPE) {
				StringBuffer sbDocAttr = new StringBuffer(ai.szDocAttr);
				byte cEnfType = HOXElemTranslater.getEnforceType(content);
				// A translated value of 0 becomes the character '0', and any other byte is cast
				// straight to a char, so index 5 holds the code itself. For example, with
				// szDocAttr "0000000000000000000" and a type of 0, the string stays unchanged.
				sbDocAttr.setCharAt(5, 0 == cEnfType ? '0' : (char) cEnfType);
				ai.szDocAttr = sbDocAttr.toString();
			}
		} 		
		else if ("/hox/docInfo/enforceType".equals(xPath)) { //docInfo 하위 값이 설정되면 content 하위 값은 무시됨
			ApprovalInfo ai = hox2aiInfo.getApprInfo();
			ai.setCEnfType(HOXElemTranslater.getEnforceType(content));
			StringBuffer sbDocAttr = new StringBuffer(ai.szDocAttr);
			byte cEnfType = HOXElemTranslater.getEnforceType(content);
			sbDocAttr.setCharAt(5, 0 == cEnfType ? '0' : (char) cEnfType);
			ai.szDocAttr = sbDocAttr.toString();
			ai.b_Set_DOCINFO_ENFORCETYPE = true;
		} 
 
		content = null;
	}
	
	@Override
	protected void executeEndElement(String xPath, HOX2CIHandlerInfo hox2ciInfo) throws Exception {
		String content = hox2ciInfo.getContent();
		if (content.length() <= 0) return;

		if (xPath.equals("/hox/docInfo/content/enforceType")) {
			ContentInfo contentInfo = hox2ciInfo.getLastContentInfo();
			contentInfo.cEnforceType = HOXElemTranslater.getEnforceType(content);
			// Sets the handler's content flag once an enforce type has been stored on the content
			// info.
			hox2ciInfo.setCotentFlag(true);
		}
		
		content = null;
	}
	
	@Override
	protected void executeEndElement(String xPath, HOX2EIHandlerInfo hox2eiInfo) throws Exception {
		String content = hox2eiInfo.getContent();
		if (content.length() <= 0) return;

		if (xPath.equals("/hox/docInfo/content/enforceType")) {
      ExamInfo examinfo = hox2eiInfo.getExamInfo();
	    examinfo.cEnforceType = HOXElemTranslater.getEnforceType(content);
		}
		
		content = null;
	}
	
}

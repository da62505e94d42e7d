/*
 * Turns the form's templateFlag text into a bit set, then records three numbering flags (document,
 * receipt and audit) as a three-byte string in the approval record's szNumAttr.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXElemTranslater;
import com.hs.gw.service.xml.hox.util.HOXUtil;

class HOXElemProcTemplateFlag extends DefaultHOXElemProc {
	
	protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
		String content = hox2aiInfo.getContent();
		if(content.length() <=0 ) return;
		ApprovalInfo apprinfo;
		if (xPath.equals("/hox/docInfo/formInfo/templateFlag")) {
			apprinfo = hox2aiInfo.getApprInfo();
			// The translater yields an int bit mask. Each of the three flags below is tested
			// against it on its own.
			int nTemplateFlags = HOXElemTranslater.getTemplateFlag(content);
			// one byte per numbering flag: document, receipt, audit
			byte[] arrTemplateFlag = new byte[3];
			arrTemplateFlag[0] = HOXUtil.isBitOnToByte(nTemplateFlags, HOXElemTranslater.TFLAG_DOCNUM);
			arrTemplateFlag[1] = HOXUtil.isBitOnToByte(nTemplateFlags, HOXElemTranslater.TFLAG_RECEIPTNUM);
			arrTemplateFlag[2] = HOXUtil.isBitOnToByte(nTemplateFlags, HOXElemTranslater.TFLAG_AUDITNUM);
			// The string is built from the bytes with the platform default charset, and its
			// character positions follow the array order: document, receipt, audit.
			apprinfo.szNumAttr = new String(arrTemplateFlag);
		}
		content = null;
		apprinfo = null;		
	}
	
}

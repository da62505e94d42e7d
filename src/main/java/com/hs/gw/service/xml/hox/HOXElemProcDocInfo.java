/*
 * Brackets the docInfo element. On start under the approval handler it seeds fixed defaults for
 * publication, audit type and the number and document attribute strings. On end it fills the
 * approval ID, special-document and publication flags only where they are still unset, then passes
 * 1 to oringQuitCondition. The content and exam handlers only pass 1 to oringQuitCondition when
 * docInfo ends.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2CIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2EIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXUtil;

class HOXElemProcDocInfo extends DefaultHOXElemProc {
	
	@Override
	protected void executeStartElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
		if (xPath.equals("/hox/docInfo")) {
			ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
			apprinfo.cPublication = 49;
			apprinfo.cAuditType   = 49;
			apprinfo.szNumAttr = "111";
			// HOXElemProcEnforceType writes index 5 of this string, so it must stay at least six
			// characters long.
			apprinfo.szDocAttr = "0000000000000000000";
		}
	}

	@Override
	protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
		if (xPath.equals("/hox/docInfo")) {
			ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
			if (HOXUtil.isNull(apprinfo.hsApprID)) apprinfo.hsApprID.set(hox2aiInfo.getApprID());
			if (HOXUtil.isNull(apprinfo.szSpecialDoc)) apprinfo.szSpecialDoc = "NNNNN";
			if (HOXUtil.isNull(apprinfo.szPublicationFlag)) apprinfo.szPublicationFlag = "NNNNNNNN";
			hox2aiInfo.oringQuitCondition(1);
		}
	}
	
	@Override
	protected void executeEndElement(String xPath, HOX2CIHandlerInfo hox2ciInfo) throws Exception {
		if (xPath.equals("/hox/docInfo")) hox2ciInfo.oringQuitCondition(1);
	}
	
	@Override
	protected void executeEndElement(String xPath, HOX2EIHandlerInfo hox2eiInfo) throws Exception {
		if (xPath.equals("/hox/docInfo")) hox2eiInfo.oringQuitCondition(1);
	}
}

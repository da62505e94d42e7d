/*
 * Translates type elements into codes for whichever record the handler is building. For the
 * approval record these are the document type, audit type and publication type. For content
 * records it is the recipient type, and for examiner records the examiner type. /hox/type is
 * recorded on every handler, and objectID type paths are matched but left without effect.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.send.info.Recipient;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2CIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2EIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXElemTranslater;

class HOXElemProcType  extends DefaultHOXElemProc {
	protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
		String content = hox2aiInfo.getContent();
		if(content.length() <=0 ) return;
		ApprovalInfo apprinfo;
		if (xPath.equals("/hox/type")) {
			// The hox type is stored on the handler first and then read back into cDocType, so
			// both always hold the same translated value.
			hox2aiInfo.setHoxType(HOXElemTranslater.getHoxType(content));
			apprinfo = hox2aiInfo.getApprInfo();
			apprinfo.cDocType = hox2aiInfo.getHoxType();
		} else {
			// The approval record is fetched once for all non-root paths, even when the path
			// matches nothing below.
			apprinfo = hox2aiInfo.getApprInfo();
			if (xPath.equals("/hox/docInfo/audit/type")) {
				apprinfo.cAuditType = HOXElemTranslater.getAuditType(content);
			} else if (xPath.equals("/hox/docInfo/publication/type")) {
				apprinfo.cPublication = HOXElemTranslater.getPublicationType(content);
			} else if (xPath.equals("/hox/docInfo/objectIDList/objectID/type")) {
			}
		}
		content = null;
		apprinfo = null;
	}

	protected void executeEndElement(String xPath, HOX2CIHandlerInfo hox2ciInfo) throws Exception {
		String content = hox2ciInfo.getContent();
		if(content.length() <=0 ) return;
		
		if (xPath.equals("/hox/type")) {
			hox2ciInfo.setHoxType(HOXElemTranslater.getHoxType(content));
		} else if (xPath.equals("/hox/docInfo/content/receiptInfo/recipient/rec/type")) {
			// The code is written to the last recipient of the last content record, so that
			// recipient must already exist when this end tag is processed.
			Recipient recipient = hox2ciInfo.getLastContentInfo().getLastRecipient();
			recipient.uwRecType = HOXElemTranslater.getRecipientRecType(content);			
		} else if (xPath.equals("/hox/docInfo/objectIDList/objectID/type")) {
		} else if (xPath.equals("/hox/docInfo/content/receiptInfo/recipient/rec/recSymbolItems/recSymbolItem/type")) {
			// A recSymbolItem type writes to the same uwRecType field as rec/type. Whichever of
			// the two end tags is processed later decides the stored value.
			Recipient recipient = hox2ciInfo.getLastContentInfo().getLastRecipient();
			recipient.uwRecType = HOXElemTranslater.getRecipientRecType(content);						
		}
		content = null;
	}

	/**
	 * Same pattern for examiner documents: the root type goes to the handler, and the examiner
	 * type goes to the most recently added examiner.
	 */
	protected void executeEndElement(String xPath, HOX2EIHandlerInfo hox2eiInfo) throws Exception {
		String content = hox2eiInfo.getContent();
		if(content.length() <=0 ) return;
		
		if (xPath.equals("/hox/type")) {
			hox2eiInfo.setHoxType(HOXElemTranslater.getHoxType(content));
		} else if (xPath.equals("/hox/examRequest/exam/examiner/type")) {
			// Like the status handler, this relies on the examiner having been registered earlier
			// in the scan.
			ParticipantInfo examiner = hox2eiInfo.getLastExaminierInfo();
			examiner.ulApprovalType = HOXElemTranslater.getExaminerType(content);
		} else if (xPath.equals("/hox/docInfo/objectIDList/objectID/type")) {
		}
		content = null;
	}
	
}

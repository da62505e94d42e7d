/*
 * Copies the text of name elements of a HOX document into the model's display-name fields,
 * mirroring the ID handlers: one end-element handler each for approval info, content info and exam
 * info. Names are assigned as plain strings, so a later element with the same path replaces the
 * earlier value. Empty text returns at once; unmatched paths are ignored.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprProcVariableInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ContentInfo;
import com.hs.gw.appr.info.DocAuthInfo;
import com.hs.gw.appr.info.DocumentInfo;
import com.hs.gw.appr.info.ExamInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.send.info.Recipient;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2CIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2EIHandlerInfo;

class HOXElemProcName extends DefaultHOXElemProc {

/**
 * 문서요소처리를 기술한다.
 * 
 * @param xPath XML요소 위치정보
 * @param hox2aiInfo 전자문서정보 관련객체 
 * @throws Exception
 *
 */ 
protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo)  throws Exception {
	
	
	String content = hox2aiInfo.getContent();
	// 값이 없으면 리턴
	if ( content.length() <= 0 ) {
		return;
	} 
	
	

	ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();	
		
	if ( xPath.equals("/hox/docInfo/drafter/name") ) {
		apprinfo.szDrafterName = content;
		
	} 
	else if ( xPath.equals("/hox/docInfo/drafter/department/name") ) {
		
		apprinfo.szDraftDeptName = content;				
	} 
	else if ( xPath.equals("/hox/docInfo/orgDraftDept/name") ) {
		
		apprinfo.szOrgDraftDeptName = content;
		
	} 
	// This test starts a new if chain instead of continuing the one above, but each path matches
	// only one literal, so at most one branch runs.
	if ( xPath.equals("/hox/docInfo/drafter/userDept/name") ) {
		
		apprinfo.szUserDeptName = content;				
		
	} else if ( xPath.equals("/hox/docInfo/objectIDList/objectID/name") ) {
		
		DocumentInfo di = apprinfo.getLastDocument();	
		
		// The null checks skip the assignment when no document or participant object is available.
		if ( null != di ) {
			di.szFileName = content;
		}
		
	} else if ( xPath.equals("/hox/approvalFlow/participant/name") ) {				
		
		ParticipantInfo pi = hox2aiInfo.getLastParticipantInfo();
		if ( null != pi ) {
			pi.szSignerName= content;
		}
		
	} else if ( xPath.equals("/hox/approvalFlow/participant/delegator/name") ) {
					
		ParticipantInfo pi = hox2aiInfo.getLastParticipantInfo();
		
		if ( null != pi ) {
			pi.szOrgSignerName = content;
			// Unlike the delegator ID branch, the flag is set only when a participant exists.
			hox2aiInfo.bExistDelegator = true;
		}
	} else if ( xPath.equals("/hox/docInfo/exchangeInfo/exchangeItem/name") ) {
		
		ApprProcVariableInfo apvi = apprinfo.getLastApprProcVariableInfo();
		apvi.szName = content;
		
	} else if ( "/hox/sharedInfo/auth/name".equals(xPath) ) {
		DocAuthInfo dai = hox2aiInfo.getLastSharedInfo();
		dai.szOwnerName = content;	
	}
}

protected void executeEndElement(String xPath, HOX2CIHandlerInfo hox2ciInfo)  throws Exception {
	
	
	String content = hox2ciInfo.getContent();
	// 값이 없으면 리턴
	if ( content.length() <= 0 ) {
		return;
	} 
	

	ContentInfo ci = hox2ciInfo.getLastContentInfo();
	if ( xPath.equals("/hox/docInfo/content/receiptInfo/recipient/rec/name") ) {
		
		Recipient recipient = ci.getLastRecipient();
		// For an LDAP symbol recipient the rec name is skipped, because its name is built from the
		// recSymbolItem names below.
		if ( !recipient.isLDAPSymbolRecType() ) {
			recipient.szRecName = content;
		}												
		
		
	} else if ( xPath.equals("/hox/docInfo/objectIDList/objectID/name") ) {
		
		DocumentInfo documentInfo = hox2ciInfo.getDocumentInfo();									
		
		documentInfo.szFileName = content;
	} else if ( xPath.equals("/hox/docInfo/drafter/name") ) {
		hox2ciInfo.getContentInfoList().getSenderInfo().szSenderName = content;
	} else if ( xPath.equals("/hox/docInfo/drafter/department/name") ) {
		hox2ciInfo.getContentInfoList().getSenderInfo().szSendDeptName = content;
	} else if ( xPath.equals("/hox/docInfo/content/receiptInfo/recipient/rec/recSymbolItems/recSymbolItem/name") ) {
		Recipient recipient = ci.getLastRecipient();
		if(recipient.isLDAPSymbolRecType()){
	        if(recipient.szRecName.length()  > 0){
	            // Symbol item names are joined with a colon: items named A and then B give
	            // szRecName A:B. An empty current name gets no leading colon.
	            recipient.szRecName = recipient.szRecName + ":";
	        }
	        recipient.szRecName = recipient.szRecName + content; 
	    }else{
	        // For other recipient types each symbol item name replaces the previous one.
	        recipient.szRecName = content;
	    }
   }
}

protected void executeEndElement(String xPath, HOX2EIHandlerInfo hox2eiInfo)  throws Exception { 
	

	String content = hox2eiInfo.getContent();
	// 값이 없으면 리턴
	if ( content.length() <= 0 ) {
		return;
	} 
	
		
	ExamInfo examinfo = hox2eiInfo.getExamInfo();	
			
	if ( xPath.equals("/hox/examRequest/requester/name") ) {
		examinfo.szRequesterName = content;
		
	} 
	else if ( xPath.equals("/hox/examRequest/exam/examiner/name") ) {
		
		ParticipantInfo pi = hox2eiInfo.getLastExaminierInfo();
		// The examiner's own name goes in the second name slot and the department name in the
		// first, matching how the ID handler fills the signer ID slots.
		pi.szSignerName2 = content;
								
	} else if ( xPath.equals("/hox/examRequest/exam/examiner/department/name") ) {
		ParticipantInfo pi = hox2eiInfo.getLastExaminierInfo();
		pi.szSignerName = content; 												
	} else if ( xPath.equals("/hox/docInfo/objectIDList/objectID/name") ) {					
		
		DocumentInfo di = hox2eiInfo.getExamInfo().getLastDocument();	
		if ( null != di ) {
			di.szFileName = content;
		}
	}	
				
}				
}

/*
 * Routes the text of each ID element of a HOX document to the matching field of the model being
 * built, with one end-element handler each for approval info, content info and exam info. Each
 * handler reads the element text, returns at once when it is empty, and then picks a branch by
 * exact path equality; unmatched paths do nothing. Several branches write into the last
 * participant, document, recipient or examiner object, so whatever creates those objects for the
 * enclosing element must have run first.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ContentInfo;
import com.hs.gw.appr.info.DocAuthInfo;
import com.hs.gw.appr.info.DocumentInfo;
import com.hs.gw.appr.info.ExamInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.send.info.Recipient;
import com.hs.gw.service.idmgr.FName;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2CIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2EIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXElemTranslater;

class HOXElemProcID extends DefaultHOXElemProc {
	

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
	
	
	// It is fetched before the path test because most branches write into it; the participant and
	// shared-info branches use other accessors on the handler info.
	ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
			
	if ( xPath.equals("/hox/docInfo/drafter/ID") ) {
		apprinfo.hsDrafterID.set(content);
	}
	else if ( xPath.equals("/hox/docInfo/drafter/department/ID") ) {
		apprinfo.hsDraftDeptID.set(content);						

	} else if ( xPath.equals("/hox/docInfo/orgDraftDept/ID") ) {
		apprinfo.hsOrgDraftDeptID.set(content);
		
	} else if ( xPath.equals("/hox/docInfo/drafter/userDept/ID") ) {
		
		apprinfo.hsUserDeptID.set(content);
	
	} else if ( xPath.equals("/hox/docInfo/objectIDList/objectID/ID") ) {
		
		DocumentInfo di = apprinfo.getLastDocument();									
		di.hsObjectID.set(content);
		// The document type is recomputed from the object ID, replacing the default that
		// HOXElemProcObjectID set when the objectID element started.
		di.uwDocumentType = (short)FName.getDocumentType(di.hsObjectID);						
		
	} else if ( xPath.equals("/hox/approvalFlow/participant/ID") ) {
		ParticipantInfo pi = hox2aiInfo.getLastParticipantInfo();
		pi.hsSignerID.set(content) ;
		// The signer type is derived from the stored ID, so the set call must come first.
		pi.ulSignerType = HOXElemTranslater.getSignerType(pi.hsSignerID);								
					
	} else if ( xPath.equals("/hox/approvalFlow/participant/delegator/ID") ) {
		
		ParticipantInfo pi = hox2aiInfo.getLastParticipantInfo();
		pi.hsOrgSignerID.set(content);
		
		// Records on the handler info that a delegator was seen for this flow.
		hox2aiInfo.bExistDelegator = true;
				
	} else if ( xPath.equals("/hox/docInfo/folderInfo/ID") ) {
	
		apprinfo.hsFolderID.set(content);
	
	} else if ( "/hox/sharedInfo/auth/ID".equals(xPath) ) {
		DocAuthInfo dai = hox2aiInfo.getLastSharedInfo();
		dai.hsOwnerID.set(content);				
	}
	
	content = null;
}


protected void executeEndElement(String xPath, HOX2CIHandlerInfo hox2ciInfo)  throws Exception {
					
	
	String content = hox2ciInfo.getContent();
	// 값이 없으면 리턴
	if ( content.length() <= 0 ) {
		return;
	} 
	

	ContentInfo ci = hox2ciInfo.getLastContentInfo();	
	
	if ( xPath.equals("/hox/docInfo/content/receiptInfo/recipient/rec/ID") ) {
		Recipient recipient = ci.getLastRecipient();	
		
		// Both this path and the recSymbolItem path write hsRecID of the same last recipient, so
		// whichever element ends later wins.
		recipient.hsRecID.set(content);										
						
	} else if ( xPath.equals("/hox/docInfo/objectIDList/objectID/ID") ) {
		
		// The content handler holds a single DocumentInfo, the one stored by putDocumentInfo when
		// the objectID element started.
		DocumentInfo di = hox2ciInfo.getDocumentInfo();									
		di.hsObjectID.set(content);
		di.uwDocumentType = (short)FName.getDocumentType(di.hsObjectID);
	   
	} else if ( xPath.equals("/hox/docInfo/drafter/ID") ) {
		hox2ciInfo.getContentInfoList().getSenderInfo().hsSenderID.set(content);
	} else if ( xPath.equals("/hox/docInfo/drafter/department/ID") ) {
		hox2ciInfo.getContentInfoList().getSenderInfo().hsSendDeptID.set(content);
	} else if ( xPath.equals("/hox/docInfo/content/attachInfo/attach/ID") ) {
		// 첨부ID 등록
		hox2ciInfo.getAttachIDHolder().addAttachID(content);	

	 } else if ( xPath.equals("/hox/docInfo/content/receiptInfo/recipient/rec/recSymbolItems/recSymbolItem/ID") ) {
        Recipient recipient = ci.getLastRecipient();
    		
        recipient.hsRecID.set(content);
    }  
}

/**
 * 문서요소처리를 기술한다.
 * 
 * @param xPath XML요소 위치정보
 * @param hox2eiInfo 전자문서정보 관련객체 
 * @throws Exception
 *
 */ 
protected void executeEndElement(String xPath, HOX2EIHandlerInfo hox2eiInfo)  throws Exception {	 
	
	String content = hox2eiInfo.getContent();
	
	// 값이 없으면 리턴
	if ( content.length() <= 0 ) {
		return;
	} 
			
	ExamInfo examinfo = hox2eiInfo.getExamInfo();
			
	if ( xPath.equals("/hox/examRequest/requester/ID") ) {
		examinfo.hsRequesterID.set(content);
	}
	else if ( xPath.equals("/hox/examRequest/requester/department/ID") ) {
		examinfo.hsRequestDeptID.set(content);						

	} else if ( xPath.equals("/hox/examRequest/exam/examiner/ID") ) {
		ParticipantInfo pi = hox2eiInfo.getLastExaminierInfo();
		// The examiner's own ID goes into the second signer slot; the first slot is filled by the
		// department ID below.
		pi.hsSignerID2.set(content);
		
	} else if ( xPath.equals("/hox/examRequest/exam/examiner/department/ID") ) {
		// 여기서는 SignerID와 OrgSignerID 모두에 부서ID를 준다.
		ParticipantInfo pi = hox2eiInfo.getLastExaminierInfo();
		pi.hsSignerID.set(content);
		// Both signer IDs hold the department ID, and the signer type is derived from it.
		pi.hsOrgSignerID.set(pi.hsSignerID);
		pi.ulSignerType = HOXElemTranslater.getSignerType(pi.hsSignerID);			
	} else if ( xPath.equals("/hox/docInfo/objectIDList/objectID/ID") ) {
		
		DocumentInfo di = hox2eiInfo.getExamInfo().getLastDocument();									
		di.hsObjectID.set(content);
		di.uwDocumentType = (short)FName.getDocumentType(di.hsObjectID);						
		
	}
	content = null;
}
}

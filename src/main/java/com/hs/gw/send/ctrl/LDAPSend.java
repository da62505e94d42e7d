/*
 * Handles recipients reached through an LDAP-linked system (recipient types 5 and 12 in
 * SendCtrlFactory). It first writes send rows and folder entries for each recipient, stopping at
 * the first nonzero rc. It then loads the approval title and may rewrite the sender fields.
 * Finally it builds packed XML from senderInfo, the title and the recipient list. setApprovalInfo
 * must run before the pack is built, because the pack reads the senderInfo fields that
 * setApprovalInfo may replace.
 */
package com.hs.gw.send.ctrl;

import com.hs.frmwk.hnet.StringHolder;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.log.EL;
import com.hs.gw.send.bizproc.SendUtil;
import com.hs.gw.send.info.RecProcInfo;
import com.hs.gw.send.info.RecipientList;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.send.info.SenderInfo;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.xqueue.Pack;
import com.hs.gw.xqueue.PackFactory;
import com.hs.gw.xqueue.PackInfoMaker;
import com.hs.gw.xqueue.info.PackInfo;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class LDAPSend implements SendIF{

	static Logger logger = Logger.getLogger(LDAPSend.class);
	
	/**
	 * Returns 0 without using its arguments; the overload without ApprovalInfo does the work and
	 * reads the approval data itself.
	 */
	public int sendTo(SenderInfo senderInfo, ApprovalInfo ai,
			RecipientList recipientList, TManagerIF tm, Notify notify) {
		return 0;
	}
	
	public int sendTo(SenderInfo senderInfo, RecipientList recipientList,
			TManagerIF tm, Notify notify) {
		int rc = 0;
		
		if(logger.isDebugEnabled()) {
			logger.debug("[LDAPSend.sendTo] START. ApprID:"+senderInfo.hsApprID+", recipientCount:"+recipientList.getCount());
		}
		
		/////////////////////////////////////////////////
		// write send info 
		int i=0;
		RecProcInfo recInfo=null;
		// For a non-resend this map stays empty, so the containsKey check below is always false.
		// For a resend it maps each szXFromCode to the HS_ID of an earlier resend request.
		HashMap resendReqSendIDs = new HashMap();
		// if it's RESEND, check request send info is existed or not.
		if(senderInfo.isResend()){
			resendReqSendIDs = DAOFactory.getDAOFactory().getSendFindDAO().getResendRequestedSendIDList(tm,senderInfo.hsApprID);
		}
		SendInfo receipientSendInfo = new SendInfo();
		
	
		for(i=0; i<recipientList.getCount(); i++){
			recInfo = (RecProcInfo)recipientList.getaRecipient().get(i);
			// Works on each recipient's own SendInfo object, so changes made by the DML and folder
			// calls stay on recipient data that the pack step reads later.
			receipientSendInfo = recInfo.sendInfo;
			// Any nonzero code from building the insert stops the loop; the remaining recipients
			// are not processed.
			rc = DMLMaker.BizObjSetSql(receipientSendInfo, tm);
			if(0 != rc) {
				break;
			}
			
			// 배부번호가 있으면 배부부서 발송폴더 정보 등록
			if( 0 < receipientSendInfo.szBroadNo.length() ) {
				rc = SendUtil.manageSendFldr(1, 8020, 
						receipientSendInfo.hsSendID, receipientSendInfo.hsBroadDeptID, receipientSendInfo.tSendDate, tm);

				if( 0 != rc ) {
					break;
				}
			}
			
			// if resendReqSendIDs have requested sendid, delete last request info.
			if(resendReqSendIDs.containsKey(receipientSendInfo.szXFromCode)){
				// Example: if the map holds the recipient's szXFromCode, the stored request ID is
				// passed with action 3 and code 5010 under the recipient's send department,
				// removing the earlier request entry.
				rc = SendUtil.manageSendFldr(3, 5010,
						(HS_ID)resendReqSendIDs.get(receipientSendInfo.szXFromCode), receipientSendInfo.hsSendDeptID, receipientSendInfo.tSendDate, tm);
                
				if( 0 != rc ) {
					break;
				}
            }
		}
		
		/////////////////////////////////////////////////
		// check result
		if(0 != rc) {
			// recInfo is still the recipient whose step failed, because each break happens before
			// the loop moves on. An empty list leaves rc at 0 and never reaches this line.
			EL.DisplayErrorCode(rc, "can not make send table insert query. recipient is '" +
					recInfo.sendInfo.hsRecID + "', BroadNo is '" + recInfo.sendInfo.szBroadNo +
					"'", "[LDAPSend.sendTo]");
			return rc;
		}
		
		///////////////////////////////////////////////////////////
		// get Title and set senderinfo
		StringHolder shTitle = new StringHolder();
		// Fills the title and may rewrite senderInfo; a nonzero rc here skips pack creation and is
		// returned as is.
		rc = setApprovalInfo(senderInfo, shTitle, tm);
		
		///////////////////////////////////////////////////////////
		// make packed xml
		if(0 == rc) {
			PackInfo packInfo = PackInfoMaker.createPackInfoForLDAPSend(tm, senderInfo, shTitle.getValue().toString(), recipientList);	
			// The fixed byte pair selects which Pack implementation builds the XML for this send
			// path.
			Pack pack = PackFactory.getInstance((byte) 51, (byte) 50);
			rc = pack.makePackedXMLs(tm, packInfo);
			
			/////////////////////////////////////////////////
			// check result
			if(0 != rc) {
				// Names the last recipient processed in the loop, not a specific failing
				// recipient, because the pack covers the whole list.
				EL.DisplayErrorCode(rc, "can not make pecked xml file. apprid is '" + recInfo.sendInfo.hsApprID +
						"', recipient is '" + recInfo.sendInfo.hsRecID + "'", "[LDAPSend.sendTo]");
			}			
		}
		if(logger.isDebugEnabled()) {
			logger.debug("[LDAPSend.sendTo] END. rc:"+rc);
		}
		
		return rc;
	}

	/**
	 * Requests a fixed set of approval attributes and loads them by approval ID. It copies the
	 * title into shTitle and, when the Sanction/UseDraftDeptName profile flag is true (default
	 * false), replaces the sender name, department name and IDs with the drafter's.
	 */
	private static int setApprovalInfo(SenderInfo senderInfo,
            StringHolder shTitle, TManagerIF tm) {
        ApprovalInfo apprInfo = new ApprovalInfo();        
        int rc = 0;
        
        // approval info determines title and set senderinfo
        apprInfo.setAttr(0);
        apprInfo.setAttr(4);
        apprInfo.setAttr(15);
        apprInfo.setAttr(17);
        apprInfo.setAttr(14);
        apprInfo.setAttr(16);
        rc = DAOFactory.getDAOFactory().getApprFindDAO().getApprovalInfoByApprID(tm, senderInfo.hsApprID, apprInfo);
        if(0 != rc) {
            EL.DisplayErrorCode(rc, "can not search approval info of '" + 
                    senderInfo.hsApprID + "'", "[LDAPSend] setApprovalInfo");
            // Returns before shTitle is set, so the caller must check rc before reading the title.
            return rc;
        }
        shTitle.setValue(apprInfo.szTitle);
        
		//설정에 따라 발송자를 기안자/기안부서로 세팅
		boolean UseDraftDeptName = InitProperty.getProfileBool("Sanction","UseDraftDeptName", false);
		if(logger.isDebugEnabled()) {
			logger.debug("[LDAPSend] setApprovalInfo @ UseDraftDeptName:"+UseDraftDeptName);
		}
		
		// When the flag is on, the packed XML reports the drafter and drafting department as the
		// sender.
		if (UseDraftDeptName) {
			senderInfo.szSenderName = apprInfo.szDrafterName;
			senderInfo.szSendDeptName = apprInfo.szDraftDeptName;
			senderInfo.hsSenderID = apprInfo.hsDrafterID;
			senderInfo.hsSendDeptID = apprInfo.hsDraftDeptID;
		}
		
	    return rc;
    }
}

/*
 * Handles recipients hosted on another server (type 1 in SendCtrlFactory when the server ID is not
 * the local one). It writes a send row for each recipient and a distribution-ledger entry where a
 * distribution number exists, returning at the first error. It then fills a SendCtrlMetaInfo for
 * the approval and hands it to the transaction manager. The sending department ID comes from the
 * first recipient and is used to set the server ID on the meta info. An empty list is rejected
 * with 3202.
 */
package com.hs.gw.send.ctrl;

import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.log.EL;
import com.hs.gw.send.bizproc.SendUtil;
import com.hs.gw.send.info.RecProcInfo;
import com.hs.gw.send.info.RecipientList;
import com.hs.gw.send.info.SendCtrlMetaInfo;
import com.hs.gw.send.info.SenderInfo;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerIF;

import org.apache.log4j.Logger;

public class OtherServerSend implements SendIF {
	
	static Logger logger = Logger.getLogger(OtherServerSend.class);
	
	/**
	 * Returns 0 without using its arguments; the overload without ApprovalInfo does the work.
	 */
	public int sendTo(SenderInfo senderInfo, ApprovalInfo ai, RecipientList recipientList,
			TManagerIF tm, Notify notify) {
		return 0;
	}
	
	public int sendTo(SenderInfo senderInfo, RecipientList recipientList, TManagerIF tm, Notify notify) {
		
		if(logger.isDebugEnabled()) logger.debug("[OtherServerSend.sendTo] START. svID:" + recipientList.getSvrID());

		int rc = 0;
		// The default value is always replaced in the non-empty branch; the empty branch returns
		// before it is read.
		HS_ID hsSendDeptID = new HS_ID();
		RecProcInfo recInfo;

		int receiptCount = recipientList.getCount();
		if(0 < receiptCount) {
			recInfo = (RecProcInfo)recipientList.getaRecipient().get(0);
			hsSendDeptID = recInfo.sendInfo.hsSendDeptID;
			// Example: if the first recipient has a null send-department ID but its sender ID is a
			// department ID, that department is used as the sending department for the whole list.
			if(recInfo.sendInfo.hsSendDeptID.isNullID() && recInfo.sendInfo.hsSenderID.isDeptID()){
				hsSendDeptID = recInfo.sendInfo.hsSenderID;
			}

			for(int i=0; i<receiptCount; i++){
				recInfo = (RecProcInfo)recipientList.getaRecipient().get(i);
				
		        rc = DMLMaker.BizObjSetSql(recInfo.sendInfo, tm);
		        if(0 != rc) {
					EL.DisplayErrorCode(rc, "can not make sendInfo insert query." , "[OtherServerSend.sendTo]");
		        	// Returns at once; rows already built for earlier recipients are not undone
		        	// here.
		        	return rc;
		        }

				if(existBroadNo(recInfo)){
					 //배부대장은 hsBroadDeptID 부서에 등록됨.
					 rc = SendUtil.manageSendFldr(1, 8020, 
		        			recInfo.sendInfo.hsSendID, recInfo.sendInfo.hsBroadDeptID, recInfo.sendInfo.tSendDate, tm);
					 if(0 != rc) {
						 EL.DisplayErrorCode(rc, "can not insert 배부대장(LEDGERBROAD)." ,"[OtherServerSend.sendTo]");
						 return rc;
		        	}
				}
			}
		}else {
			rc = 3202;
			EL.DisplayErrorCode(rc, "recipientList has no elements." ,"[OtherServerSend.sendTo]");
			return rc;
		}
		
		///////////////////////////////////////////////////////////
		// general send to other server

		SendCtrlMetaInfo sendMetaInfo = SendCtrlMetaInfo.getInstance(senderInfo.hsApprID);

		sendMetaInfo.setServerID(senderInfo, hsSendDeptID, tm);
		//Recipient svrID를 넣음.
		sendMetaInfo.setTargetServerID(recipientList.getSvrID());
		// 수신처 복사
		sendMetaInfo.setSendInfo(recipientList);
		// 답서요청
		sendMetaInfo.setReplyAssignInfoList(recipientList.getReplyAssignInfoList());

		// Registers the meta info with the transaction manager under type 3 and the local server
		// ID; that call's rc is the method's result.
		rc = tm.addTMgrMetaInfo(3, ConnectionSourceRepository.getLocalServerId(), sendMetaInfo);

		if(logger.isDebugEnabled()) logger.debug("[OtherServerSend.sendTo] End. rc:" + rc);

		return rc;
	}

	/**
	 * True when the distribution number is non-empty; szBroadNo must be non-null.
	 */
	private boolean existBroadNo(RecProcInfo recInfo){
		return recInfo.sendInfo.szBroadNo.length() > 0;
	}
}

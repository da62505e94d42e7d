/*
 * Handles recipients in an external document-exchange system (recipient types 7 and 11 in
 * SendCtrlFactory). It writes a send row for each recipient and, where a distribution number
 * exists, a folder entry, stopping at the first nonzero rc. It then makes sure approval data is
 * present, loading it only when the caller passed null. Finally it builds the packed XML from
 * senderInfo, the approval data and the full recipient list.
 */
package com.hs.gw.send.ctrl;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.log.EL;
import com.hs.gw.send.bizproc.SendUtil;
import com.hs.gw.send.info.RecProcInfo;
import com.hs.gw.send.info.RecipientList;
import com.hs.gw.send.info.SenderInfo;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.xqueue.Pack;
import com.hs.gw.xqueue.PackFactory;
import com.hs.gw.xqueue.PackInfoMaker;
import com.hs.gw.xqueue.info.PackInfo;

import org.apache.log4j.Logger;

public class OtherOfficeSend implements SendIF {

	static Logger logger = Logger.getLogger(OtherOfficeSend.class);
	
	/**
	 * Returns 0 without using its arguments; the overload that takes an ApprovalInfo does the
	 * work.
	 */
	public int sendTo(SenderInfo senderInfo, RecipientList recipientList,
			TManagerIF tm, Notify notify) {
		return 0;
	}

	public int sendTo(SenderInfo senderInfo, ApprovalInfo ai,
			RecipientList recipientList, TManagerIF tm, Notify notify) {
		int rc = 0;
		
		if(logger.isDebugEnabled()) {
			logger.debug("[OtherOfficeSend.sendTo] START. hsApprID:"+senderInfo.hsApprID+", recipientCount:"+recipientList.getCount());
		}

		for(int i=0; i<recipientList.getCount(); i++) {
			RecProcInfo recInfo = (RecProcInfo)recipientList.getaRecipient().get(i);
			if(logger.isDebugEnabled()) {
				logger.debug("[OtherOfficeSend.sendTo] RecProcInfo("+i+") > szURI:"+recInfo.recipient.szURI);
			}
			rc = DMLMaker.BizObjSetSql(recInfo.sendInfo, tm);			
			// 배부번호가 있으면 배부부서 발송폴더 정보 등록
			if(0 == rc && 0 < recInfo.sendInfo.szBroadNo.length() ) {
				rc = SendUtil.manageSendFldr(1, 8020, 
						recInfo.sendInfo.hsSendID, recInfo.sendInfo.hsBroadDeptID, recInfo.sendInfo.tSendDate, tm);
			}
			if(0 != rc) {
				break;
			}
		}
		// An empty recipient list leaves rc at 0, so processing goes on to load approval data and
		// build the pack.
		if(0 != rc) {
			EL.DisplayErrorCode(rc, "DMLMaker.BizObjSetSql is faild. rc:"+rc, "[OtherOfficeSend.sendTo]");
			return rc;
		}
		
		// A caller-supplied ApprovalInfo is used as given and is not reloaded; a fresh one is
		// filled only for the local reference.
		if (null == ai) {
			// get approval info
			ai = new ApprovalInfo();
			rc = getApprovalInfo(senderInfo, tm, ai);
			if(0 != rc) {
				EL.DisplayErrorCode(rc, "getApprovalInfo is faild. rc:"+rc, "[OtherOfficeSend.sendTo]");
				return rc;
			}
		}
		PackInfo packInfo = PackInfoMaker.createPackInfoForOfficeSend(tm, senderInfo, ai, recipientList);

		// The fixed byte pair selects the Pack implementation used for this office-send path.
		Pack pack = PackFactory.getInstance((byte) 49, (byte) 53);
		rc = pack.makePackedXMLs(tm, packInfo);
		
		if(0 != rc) {
			EL.DisplayErrorCode(rc, "OfficePack.makePackedXML is faild. rc:"+rc, "[OtherOfficeSend.sendTo]");
			return rc;
		}
		
		if(logger.isDebugEnabled()) {
			logger.debug("[OtherOfficeSend.SendTo] END. rc:"+rc);
		}
		
		return rc;
	}
	
	/**
	 * Marks the attributes to load before the DAO call fills apprInfo by approval ID. This set
	 * differs from the one LDAPSend requests. The rc is returned without logging, and the caller
	 * reports it.
	 */
	private static int getApprovalInfo(SenderInfo senderInfo, TManagerIF tm, ApprovalInfo apprInfo) {
		apprInfo.setAttr(0);
		apprInfo.setAttr(4);
		apprInfo.setAttr(12);
		apprInfo.setAttr(43);
		apprInfo.setAttr(42);
		apprInfo.setAttr(15);
		apprInfo.setAttr(17);
		int rc = DAOFactory.getDAOFactory().getApprFindDAO().getApprovalInfoByApprID(tm, senderInfo.hsApprID, apprInfo);
		return rc;
	}

}

/*
 * Moves a document out of its ready state at the sending department and records sending to a new
 * recipient list. createSendInfo reads the draft sender and ready send info, then removes that
 * send ID's folder entries for the receiving department and, if set, for the assigned user. Next
 * it updates the department's send record, passes it to the source server, and builds the new send
 * info SQL. The steps run in that fixed order, and the first nonzero return code stops the chain
 * and is returned to the caller.
 */
package com.hs.gw.send.bizproc;

import com.hs.gw.appr.bizproc.SetField;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.log.EL;
import com.hs.gw.send.consts.SendCid;
import com.hs.gw.send.consts.SendConst;
import com.hs.gw.send.ctrl.SendCtrlUtil;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.send.info.SenderInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.List;

public class SendReadyDoc extends SendProc {

	/**
	 * 부서수발신을 실행한다.<br>
	 * 
	 * @param TManagerIF tm
	 * @param List       recipientList
	 * @param SenderInfo broaderInfo
	 * @return int
	 */
	public int createSendInfo(List recipientList, SenderInfo broaderInfo, TManagerIF tm) {
		if (logger.isDebugEnabled()) {
			logger.debug("[SendReadyDoc] createSendInfo Start hsSendID:" + broaderInfo.hsSendID + ", hsSenderID:" + broaderInfo.hsSenderID
					+ ", szSenderName:" + broaderInfo.szSenderName);
		}
		int rc = 0;
		SenderInfo draftSenderInfo = new SenderInfo();
		SendInfo readySendInfo = new SendInfo();
		// getDraftInfo fills both draftSenderInfo and readySendInfo from broaderInfo, and every
		// later step reads them. A failure here returns before any folder or record is changed.
		if ((rc = SendUtil.getDraftInfo(draftSenderInfo, broaderInfo, readySendInfo, tm)) != 0) {
			EL.DisplayErrorCode(rc, "get draft sendinfo failed", "[SendReadyDoc] createSendInfo");
			return rc;
		}
		getNewSendIDList((short) 0);
		// The folder entry to remove is keyed on a department ID, so it must be worked out before
		// the folder call.
		HS_ID receiveDeptID = getReceiveDeptID(tm, readySendInfo);
		if ((rc = SendUtil.manageSendFldr(3, 5010, broaderInfo.hsSendID, receiveDeptID,
				tCurTime, tm)) != 0) {
			EL.DisplayErrorCode(rc, "can not delete recevie wait folder", "[SendReadyDoc] createSendInfo");
			return rc;
		}
		// Only a ready doc whose assigned flag is '1' has a second folder entry (5020), keyed on
		// the assigned user, to remove.
		if (readySendInfo.cAssignedFlag == '1') {
			rc = SendUtil.manageSendFldr(3, 5020, broaderInfo.hsSendID,
					readySendInfo.hsAssignUserID, tCurTime, tm);
			if (rc != 0) {
				EL.DisplayErrorCode(rc, "can not delete receving folder", "[SendReadyDoc] createSendInfo");
				return rc;
			}
		}
		if ((rc = updateBroadDept(tm, broaderInfo, readySendInfo)) != 0) {
			EL.DisplayErrorCode(rc, "can not update send info at broad dept", "[SendReadyDoc] createSendInfo");
			return rc;
		}
		if ((rc = AppendSendInfoSQL(recipientList, draftSenderInfo, broaderInfo, tm)) != 0) {
			EL.DisplayErrorCode(rc, "can not make send info to sql string", "[SendReadyDoc] createSendInfo");
			return rc;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("[SendReadyDoc] createSendInfo End rc = " + rc);
		}
		return rc;
	}

	/**
	 * The status check is exact equality, so any status other than plain READY, even one with the
	 * READY bit plus others, takes the DAO lookup by the parent send ID.
	 */
	private HS_ID getReceiveDeptID(TManagerIF tm, SendInfo readySendInfo) {
		if (readySendInfo.ulRecDocStatus == SendConst.RECDOCSTATUS_READY) {
			return readySendInfo.hsRecID;
		} else {
			return DAOFactory.getDAOFactory().getSendFindDAO().getOriginReceiveDeptID(tm, readySendInfo.hsParSendID);
		}
	}

	/**
	 * 주관부서의 sendinfo 를 업데이트한다.<br>
	 * 
	 * @param TManagerIF tm
	 * @param SenderInfo senderInfo
	 * @param SendInfo   readyDocInfo
	 * @return int
	 */
	private int updateBroadDept(TManagerIF tm, SenderInfo senderInfo, SendInfo readyDocInfo) {
		if (logger.isDebugEnabled()) {
			logger.debug("[SendReadyDoc] updateBroadDept Start hsSendID:" + senderInfo.hsSendID + ", hsSenderID:"
					+ senderInfo.hsSenderID + ", szSenderName:" + senderInfo.szSenderName);
		}
		int rc = 0;
		SendInfo broadDeptInfo = new SendInfo();
		broadDeptInfo.hsSendID = senderInfo.hsSendID;
		// The record holds only the send ID as key and the four attributes set below, which stamp
		// the current time, send type and the sender as undertaker.
		broadDeptInfo.setOPType(2);
		SetField.setAttr(broadDeptInfo, SendCid.CIDSE_BROADDATE, tCurTime);
		SetField.setAttr(broadDeptInfo, SendCid.CIDSE_SENDTYPE, senderInfo.uwSendType);
		SetField.setAttr(broadDeptInfo, SendCid.CIDSE_UNDERTAKERID, senderInfo.hsSenderID);
		SetField.setAttr(broadDeptInfo, SendCid.CIDSE_UNDERTAKERNAME, senderInfo.szSenderName);
		// The send and broad department IDs are copied in only after the local update succeeds,
		// and only then is the record passed to the source server.
		if ((rc = DMLMaker.BizObjSetSql(broadDeptInfo, tm)) == 0) {
			broadDeptInfo.hsSendDeptID = readyDocInfo.hsSendDeptID;
			broadDeptInfo.hsBroadDeptID = readyDocInfo.hsBroadDeptID;
			rc = SendCtrlUtil.sendInfoToSourceServer(broadDeptInfo, tm);
		}
		if (logger.isDebugEnabled()) {
			logger.debug("[SendReadyDoc] updateBroadDept End rc = " + rc);
		}
		return rc;
	}

	static org.apache.log4j.Logger logger = org.apache.log4j.Logger
			.getLogger(SendReadyDoc.class);
}

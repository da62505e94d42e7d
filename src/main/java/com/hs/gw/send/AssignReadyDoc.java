/*
 * Assigns one or more received send documents to an assignee for an assignor. For each document it
 * writes the assignment fields, moves the folder entry, inserts a history row and queues a
 * notification, all through the shared TManagerIF. Callers fill the state first: the two-argument
 * constructor, setAssignorInfo, setAssigneeInfo, setSendIDs and setAssignComment, then call
 * assignReadyDoc. For each send ID the loop loads the SendInfo and stops if the assignor's
 * department already processed it. It clears the earlier assignment when the document is already
 * assigned, then applies the new one. The first nonzero code ends the loop and is returned.
 */
package com.hs.gw.send;

import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.appr.bizproc.SetField;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.log.EL;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.org.info.User;
import com.hs.gw.send.bizproc.SendUtil;
import com.hs.gw.send.consts.SendConst;
import com.hs.gw.send.info.AssignHistoryInfo;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * ClassName : AssignReadyDoc.java Description : 접수문서를 기안부서에서 결재자에게 배당할 때 처리작업<br>
 */
public class AssignReadyDoc implements SendConst {
	static Logger logger = org.apache.log4j.Logger.getLogger(com.hs.gw.send.AssignReadyDoc.class);

	/**
	 * Passed to every DAO, DMLMaker, SendUtil and notify call; the no-argument constructor leaves
	 * it null and this class has no setter for it.
	 */
	private TManagerIF tm;
	private Notify notify;
	private String szAssignComment;
	/**
	 * Accumulates IDs across setSendIDs calls and is null until the first call, which
	 * assignReadyDoc needs before it iterates.
	 */
	public ArrayList ahsSendID;
	/**
	 * Null when the organisation lookup failed; assignReadyDoc and insertAssignHistoryInfo
	 * dereference it without a check.
	 */
	public User AssignorInfo;
	public User AssigneeInfo;

	public AssignReadyDoc() {
	}

	public AssignReadyDoc(TManagerIF tm, Notify notify) {
		this.tm = tm;
		this.notify = notify;
	}

	/****************************************************************************
	 ** Description : 배당 정보(배당자, 배당의견)를 접수문서에 설정한다.<br>
	 *****************************************************************************/
	private void setAssignInfo(SendInfo sendInfo) {
		// Assignment fields are always written. The comment fields are written only for a
		// non-empty comment, so szAssignComment must be non-null by then. Op type 2 is set just
		// before newAssignProcess hands the object to DMLMaker.BizObjSetSql.
		SetField.setAttr(sendInfo, 21, (byte) 49);
		SetField.setAttr(sendInfo, 27, AssigneeInfo.hsID);
		SetField.setAttr(sendInfo, 28, AssigneeInfo.szNodeName);

		if (szAssignComment.length() > 0) {
			SetField.setAttr(sendInfo, 22, (byte) 49);
			SetField.setAttr(sendInfo, 26, szAssignComment);
		}

		sendInfo.setOPType(2);
	}

	public void setAssignorInfo(HS_ID assignorID) {
		// Stores null when the lookup returns a nonzero code; the code itself is only logged.
		AssignorInfo = this.getAssignorInfo(this.tm, assignorID);
	}

	private User getAssignorInfo(TManagerIF tm, HS_ID assignorId) {

		if (logger.isDebugEnabled()) {
			logger.debug("[AssignReadyDoc]getAssignorInfo @ assignorId=" + assignorId.toString());
		}

		int rc = 0;
		User assignorInfo;
		OrgFindDAOIF orgFindDao;

		assignorInfo = new User();
		orgFindDao = DAOFactory.getDAOFactory().getOrgFindDAO();

		// getUser fills the freshly created User in place and reports success only through rc,
		// with 0 meaning found.
		rc = orgFindDao.getUser(tm, assignorId, assignorInfo);

		orgFindDao = null;
		if (rc != 0) {
			EL.DisplayErrorCode(rc, "assignor info is null", "[AssignReadyDoc] getAssignorInfo");
			return null;
		}
		return assignorInfo;
	}

	public void setAssigneeInfo(HS_ID assigneeID) {
		AssigneeInfo = this.getAssigneeInfo(this.tm, assigneeID);
	}

	private User getAssigneeInfo(TManagerIF tm, HS_ID hsAssigneeId) {

		if (logger.isDebugEnabled()) {
			logger.debug("[AssignReadyDoc]getAssigneeInfo @ hsAssigneeId=" + hsAssigneeId.toString());
		}

		int rc = 0;
		User assigneeInfo;
		OrgFindDAOIF orgFindDao;

		assigneeInfo = new User();
		orgFindDao = DAOFactory.getDAOFactory().getOrgFindDAO();

		// Same lookup as for the assignor, but the result is kept for the assignee side (node
		// name, server ID, history).
		rc = orgFindDao.getUser(tm, hsAssigneeId, assigneeInfo);

		orgFindDao = null;
		if (rc != 0) {
			EL.DisplayErrorCode(rc, "assignee info is null", "[AssignReadyDoc] getAssigneeInfo");
			return null;
		}
		return assigneeInfo;
	}

	public void setSendIDs(ArrayList sendIDs) {
		if (ahsSendID == null) {
			ahsSendID = new ArrayList();
		}
		// Duplicates are not removed, so an ID passed twice is visited twice by the loop.
		ahsSendID.addAll(sendIDs);
	}

	public void setAssignComment(String szComment) {
		szAssignComment = szComment;
	}

	/******************************************************************************
	 ** Description : 접수문서를 기안부서에서 결재자에게 배당할 때 처리작업 <br>
	 **
	 *******************************************************************************/
	public int assignReadyDoc() {

		if (logger.isDebugEnabled()) {
			logger.debug("[AssignReadyDoc] assignReadyDoc Start");
		}

		int rc = 0;
		SendInfo sendInfo = null;

		// Documents are handled one at a time, so if a later one fails, the writes already issued
		// for earlier ones stay queued on tm.
		for (int i = 0; i < ahsSendID.size(); i++) {
			sendInfo = this.getSendInfoBySendId((HS_ID) ahsSendID.get(i));
			if (sendInfo == null) {
				EL.DisplayErrorCode(3000, "getSendInfoBySendId is failed", "[AssignReadyDoc] assignReadyDoc");
				return 3000;
			}

			// 이미 처리된 문서가 있는지 확인한다.
			if (SendUtil.isAlreadyProcessed(tm, sendInfo.hsSendID, AssignorInfo.hsDID) == true)
				return 3208;

			// Only an already-assigned document runs oldAssignProcess. It runs before
			// newAssignProcess so the earlier folder entry is handled with the SendInfo as loaded,
			// before setAssignInfo changes it.
			if (sendInfo.cAssignedFlag == 49) {
				rc = this.oldAssignProcess(sendInfo);
				if (rc != 0) {
					EL.DisplayErrorCode(rc, "oldAssignProcess is failed", "[AssignReadyDoc] assignReadyDoc");
					return rc;
				}
			}

			rc = this.newAssignProcess(sendInfo);
			if (rc != 0) {
				EL.DisplayErrorCode(rc, "newAssignProcess is failed", "[AssignReadyDoc] assignReadyDoc");
				return rc;
			}
			
			// The history row is written only after both folder steps succeed for this document.
			rc = this.insertAssignHistoryInfo(sendInfo.hsSendID);
			if (rc != 0) {
				EL.DisplayErrorCode(rc, "newAssignProcess is failed", "[AssignReadyDoc] assignReadyDoc");
				return rc;
			}
			
			// Runs only when the property is exactly "false". An assignee server ID of -1 or below
			// skips it. Otherwise, a server other than the local one ends with 3425 after this
			// document's writes were already issued.
			if ((System.getProperty("multiserver.disabled") != null && System.getProperty("multiserver.disabled").equals("false"))) {
				if (this.AssigneeInfo.ulServerID > -1 && this.AssigneeInfo.ulServerID != ConnectionSourceRepository.getLocalServerId()) {
					//현재 서버의 사용자가 아니다.
					return 3425;
			    }
			}
			
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[AssignReadyDoc] setAssignReadyDoc End, rc is " + rc);
		}

		// Every nonzero code returns inside the loop, so this is 0, including for an empty ID
		// list.
		return rc;
	}

	/******************************************************************************
	 ** Description : DB로부터 특정 hssendid (접수문서id)를 이용하여 sendinfo를 구한다.
	 **
	 *******************************************************************************/
	private SendInfo getSendInfoBySendId(HS_ID hsSendId) {

		if (logger.isDebugEnabled()) {
			logger.debug("[AssignReadyDoc] getSendInfoBySendId hsSendID : " + hsSendId.toString());
		}

		int rc = 0;
		SendInfo sendInfo = new SendInfo();

		// The ID is placed in the new object first, and getOneSendInfo then fills the same object
		// keyed by that field.
		SetField.setAttr(sendInfo, 0, hsSendId);
		rc = DAOFactory.getDAOFactory().getSendFindDAO().getOneSendInfo(sendInfo, sendInfo.hsSendID, tm);

		if (rc != 0) {
			EL.DisplayErrorCode(rc, "getOneSendInfo is failed", "[AssignReadyDoc] getSendInfoBySendId");
			return null;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[AssignReadyDoc] getSendInfoBySendId End, rc is " + rc);
		}

		return sendInfo;
	}

	/******************************************************************************
	 ** Description : 이미 배당된 상태인 경우에는 배당과 관련하여 이전 버젼의 작업기록을 삭제작업 한다. <br>
	 **
	 *******************************************************************************/
	private int oldAssignProcess(SendInfo sendInfo) {

		if (logger.isDebugEnabled()) {
			logger.debug("[AssignReadyDoc] deleteOldAssignedInfo Start");
		}

		int rc = 0;

		// Mode 3 on folder 5020 for the previously assigned user, as opposed to mode 1 used when
		// adding the new assignee in newAssignProcess.
		rc = SendUtil.manageSendFldr(3, 5020, sendInfo.hsSendID, sendInfo.hsAssignUserID, new HDDate(), tm);
		if (rc != 0) {
			EL.DisplayErrorCode(rc, "manageSendFldr is failed", "[AssignReadyDoc] oldAssignProcess");
			return rc;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[AssignReadyDoc] deleteOldAssignedInfo End, rc is " + rc);
		}

		return rc;
	}

	/******************************************************************************
	 ** Description : 배당 정보를 기록하고 배당자의 문서함에 추가한 후 통보한다. <br>
	 **
	 *******************************************************************************/
	private int newAssignProcess(SendInfo sendInfo) {

		if (logger.isDebugEnabled()) {
			logger.debug("[AssignReadyDoc] newAssignProcess Start");
		}

		int rc = 0;

		// Make transaction object
		this.setAssignInfo(sendInfo);

		// make update datament
		if ((rc = DMLMaker.BizObjSetSql(sendInfo, tm)) != 0) {
			EL.DisplayErrorCode(rc, "DMLMaker.BizObjSetSql is failed", "[AssignReadyDoc] newAssignProcess");
			return rc;
		}

		// Adds the document to folder 5020 for sendInfo.hsAssignUserID, timestamped now.
		rc = SendUtil.manageSendFldr(1, 5020, sendInfo.hsSendID, sendInfo.hsAssignUserID, new HDDate(), tm);

		if (rc != 0) {
			EL.DisplayErrorCode(rc, "manageSendFldr is failed", "[AssignReadyDoc] newAssignProcess");
			return rc;
		}

		// notify to assignor that processing results have been updated.
		ArrayList bizObjs = new ArrayList();
		bizObjs.add(sendInfo);
		// Queues event 9 for the assignor keyed by the document's approval ID; its outcome does
		// not change rc.
		notify.add(tm, 9, sendInfo.hsApprID, AssignorInfo.hsID, bizObjs);

		if (logger.isDebugEnabled()) {
			logger.debug("[AssignReadyDoc] newAssignProcess End, rc is " + rc);
		}

		return rc;
	}
	
	/**
	 * Public and usable alone, but it reads AssignorInfo, AssigneeInfo and szAssignComment, so the
	 * setters must have run. Op type 1 is passed to DMLMaker.setSql, and a failure is logged and
	 * returned.
	 */
	public int insertAssignHistoryInfo(HS_ID hsSendID ) {

		int rc = 0;
		AssignHistoryInfo assignHistoryInfo;
		
		assignHistoryInfo = new AssignHistoryInfo();
		assignHistoryInfo.setDocumentID(hsSendID);
		assignHistoryInfo.setAssignorInfo(AssignorInfo);
		assignHistoryInfo.setAssigneeInfo(AssigneeInfo);
		assignHistoryInfo.setAssignComment(szAssignComment);		
		assignHistoryInfo.setOPType(1);
		if ((rc = DMLMaker.setSql(assignHistoryInfo, tm)) != 0) {
			EL.DisplayErrorCode(rc, "can not make insert query of AssignHistoryInfo", "[AssignReadyDoc] insertAssignHistory");
		}
		
		return rc ;
		
	}
}

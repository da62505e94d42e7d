/*
 * Rejects a ready document that sits in a receiving department's queue and records the result in
 * the send records and folders. The first procRejectReadyDoc loads the send record and its
 * approval info, then takes one of two paths. Agree, audit and deliberate sends go through
 * procApprovalDocument, which rejects them on the approval line and may forward the rejection to
 * another server. All other sends go through procSendDocument, which removes folder entries, marks
 * the original record, builds a new reject record and hands it to the previous sender or the
 * drafter. The PackInfo overload handles a rejection that arrives from another office, and every
 * step shares the transaction manager tm and reports an int result code where 0 means success.
 */
package com.hs.gw.send;

import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.frmwk.util.StringUtils;
import com.hs.gw.appr.bizproc.ApprLine;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.bizproc.DeptRejection;
import com.hs.gw.appr.bizproc.FolderUtil;
import com.hs.gw.appr.bizproc.SetField;
import com.hs.gw.appr.dao.ApprDAO;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.log.EL;
import com.hs.gw.multiserver.bizproc.MultiServerApprUtil;
import com.hs.gw.multiserver.bizproc.ReflectResultAction;
import com.hs.gw.multiserver.ctrl.CommandSender;
import com.hs.gw.send.bizproc.RejectCommand;
import com.hs.gw.send.bizproc.SendUtil;
import com.hs.gw.send.ctrl.SendCtrlUtil;
import com.hs.gw.send.info.SendCtrlMetaInfo;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.fldr.ctrl.FMbrDeploy;
import com.hs.gw.service.idmgr.IDInfo;
import com.hs.gw.service.idmgr.IDManager;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.xqueue.Pack;
import com.hs.gw.xqueue.PackFactory;
import com.hs.gw.xqueue.PackInfoMaker;
import com.hs.gw.xqueue.info.PackInfo;

import java.io.StringReader;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * 가공시행의 반려처리를 수행한다. 반려한 가공시행의 정보를 inbox, outbox에
 * 저장한다.
 */
public class RejectReadyDoc {
	/**
	 * Folder-member helper that adds (operation 1) or removes (operation 3) folder entries. It is
	 * created once per instance in the constructor.
	 */
	FMbrDeploy fmdeploy;

	/**
	 * Transaction manager passed to every DAO, DML and folder call, so all writes of one rejection
	 * run through the same tm.
	 */
	TManagerIF tm;

	/**
	 * Notification service handed to ApprLine in procApprovalDocument.
	 */
	Notify notify;

	/**
	 * Shared by all instances; debug output is always guarded by isDebugEnabled so the message
	 * strings are only built when debug logging is on.
	 */
	static Logger logger;

	static {
		logger = Logger.getLogger(RejectReadyDoc.class);
	}

	/**
	 * Binds the instance to one transaction manager and one notifier. A caller that needs a
	 * different tm must create a new RejectReadyDoc.
	 */
	public RejectReadyDoc(TManagerIF tm, Notify notify) {
		this.tm = tm;
		this.notify = notify;
		fmdeploy = new FMbrDeploy();
	}

	/**
	 * Entry point for a rejection made on this server. It returns 0 on success or the first
	 * nonzero code from a lookup or from the chosen path, and stops at that first failure.
	 */
	public int procRejectReadyDoc(HS_ID hsSendID, HS_ID hsUserID,
                                  String szUserName, HS_ID hsDeptID, int rejectTime,
                                  String szReturnComment) {
		int rc = 0;
		// Built once so the same parameter summary can be attached to every error message below.
		String paramString = "hsSendID:" + hsSendID + ",hsUserID:" + hsUserID + ",szUserName:" + szUserName + ",hsDeptID:" + hsDeptID + ",rejectTime:" + rejectTime + ",szReturnComment:" + szReturnComment;

		if (logger.isDebugEnabled()) {
			logger.debug("[RejectReadyDoc.procRejectReadyDoc] START. " + paramString);
		}

		// When rejectTime is 0 or negative the HDDate keeps whatever its default constructor set.
		// A positive value is multiplied by 1000L as a long, so 3,000,000 gives 3,000,000,000
		// instead of overflowing an int.
		HDDate tRejectTime = new HDDate();
		if (rejectTime > 0) {
			tRejectTime.setTime(rejectTime * 1000L);
		}

		/** 원문정보를 DB에서 가져온다 */
		SendInfo readyDocInfo = new SendInfo();
		// The record is looked up by its own send ID. bs is set to 0 before the lookup, the same
		// preparation setRejectInfo uses before it reloads a record.
		readyDocInfo.hsSendID = hsSendID;
		readyDocInfo.bs.set(0);
		// Fills readyDocInfo in place; every later step reads hsApprID, hsRecID, hsReplyID and the
		// status fields from this object.
		rc = DAOFactory.getDAOFactory().getSendFindDAO().getOneSendInfo(readyDocInfo, readyDocInfo.hsSendID, tm);
		if (0 != rc) {
			EL.DisplayErrorCode(rc, "getOneSendInfo is failed. " + paramString, "[RejectReadyDoc.procRejectReadyDoc] ");
			return rc;
		}

		ApprovalInfo ai = new ApprovalInfo();
		// The approval info is loaded by the approval ID stored on the send record, so the send
		// record must be loaded first.
		rc = ApprUtil.getApprovalInfoFromDB(tm, readyDocInfo.hsApprID, ai);
		// Only result code 3000 stops processing here; any other return value lets the rejection
		// continue with whatever ai now holds.
		if (rc == 3000) {
			EL.DisplayErrorCode(rc, "getApprovalInfoFromDB is failed. " + paramString, "[RejectReadyDoc.procRejectReadyDoc] ");
			return rc;
		}

		// An empty or null name is replaced by the name the organisation DAO holds for hsUserID.
		// The resolved name is later written as the rejecter name and placed in the reject comment
		// text.
		if (szUserName == null || szUserName.length() == 0) {
			szUserName = DAOFactory.getDAOFactory().getOrgFindDAO().getUserName(tm, hsUserID);
		}

		// Agree, audit and deliberate sends go through the approval-line path. This call passes
		// the raw seconds value because procApprovalDocument converts it again on its own. Every
		// other send type takes the folder path with the HDDate already built.
		if (readyDocInfo.isSendTypeAgree() || readyDocInfo.isSendTypeAudit()
		        || readyDocInfo.isSendTypeDeliberate()) {
			rc = procApprovalDocument(ai, readyDocInfo, rejectTime,
			                          szReturnComment, hsUserID, szUserName, hsDeptID);
		}
		else {
			rc = procSendDocument(ai, readyDocInfo, tRejectTime,
                                  szReturnComment, hsUserID, szUserName, hsDeptID);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[RejectReadyDoc.procRejectReadyDoc] END. rc:" + rc);
		}

		return rc;
	}

	/**
	 * Runs the folder path in a fixed order: folder deletion, marking the original record,
	 * building the reject record, reply status, classification and cabinet, then notification or
	 * delivery. Each nonzero code is returned at once, and no earlier step is undone when a later
	 * one fails.
	 */
	private int procSendDocument(ApprovalInfo ai, SendInfo readyDocInfo,
	                             HDDate tRejectTime, String szReturnComment,
	                             HS_ID hsUserID, String szUserName, HS_ID hsDeptID) {
		String param = "readyDocInfo = " + readyDocInfo + ", hsUserID = "
		        + hsUserID + ", hsDeptID = " + hsDeptID;
		if (logger.isDebugEnabled()) {
			logger.debug("[RejectReadyDoc.procSendDocument] START, " + param);
		}

		int rc = 0;
		// Runs first because it needs the ready document's own hsSendID and ulRecDocStatus, and
		// setRejectInfo later replaces both on the same object.
		rc = deleteFolder(readyDocInfo, tRejectTime);
		if (0 != rc) {
			logger.error("[RejectReadyDoc] procSendDocument "
			        + "@ deleteFolder is failed : " + rc);
			return rc;
		}
		// Uses the original hsSendID while the object still holds it. setRejectInfo then assigns a
		// newly issued ID to attribute 0, the same attribute this call uses to pick the row.
		rc = setRejectInfoAtOrgSend(readyDocInfo.hsSendID, tRejectTime);
		if (0 != rc) {
			logger.error("[RejectReadyDoc] procSendDocument "
			        + "@ setRejectInfoAtOrgSend is failed : " + rc);
			return rc;
		}
		// Turns readyDocInfo into the new reject record in memory only. Nothing is written to the
		// database until insertSendFldr saves it.
		rc = setRejectInfo(readyDocInfo, tRejectTime, szReturnComment,
		                   hsUserID, szUserName);
		if (0 != rc) {
			logger.error("[RejectReadyDoc] procSendDocument "
			        + "@ setRejectInfo is failed : " + rc);
			return rc;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[RejectReadyDoc.procSendDocument] hsSendID:"
			        + readyDocInfo.hsSendID + ", hsReplyID:"
			        + readyDocInfo.hsReplyID);
		}
		// The reply steps run only when the document is linked to a reply request. The reply
		// assignment gets status 51, and a completion entry is added for the approval and
		// receiving ID.
		if (!readyDocInfo.hsReplyID.isNullID()) {
			rc = DAOFactory.getDAOFactory().getReplyAssignDAO()
			        .updateReplyStatus(tm, (byte) 51,
			                           readyDocInfo.hsReplyID);
			if (0 != rc) {
				EL.DisplayErrorCode(rc,
				                    "updateReplyStatus is failed. " + param
				                            + ", hsReplyID:"
				                            + readyDocInfo.hsReplyID,
				                    "[RejectReadyDoc.procSendDocument]");
				return rc;
			}

			// A nonzero code from either reply step ends the method before classification and
			// folder delivery.
			rc = FolderUtil.insertReplyComplete(tm, readyDocInfo.hsApprID,
			                                    readyDocInfo.hsRecID);
			if (0 != rc) {
				EL.DisplayErrorCode(rc,
				                    "updateReplyStatus is failed. " + param
				                            + ", hsReplyID:"
				                            + readyDocInfo.hsReplyID,
				                    "[RejectReadyDoc.procSendDocument]");
				return rc;
			}
		}

		// 접수번호가 채번된 문서만 문서분류번호 채번과 편철함 등록을 한다.
		if (readyDocInfo.isRegNoValid()) {

			// 문서종류가 '대외회송'이면 문서분류번호 채번이나 편철함 등록을 하지 않는다.
			if (!readyDocInfo.isDocTypeForeignReject()) {
				// Assigns the classification number and registers the document in the cabinet for
				// the rejecting department under the approval's ID. Any failure aborts the
				// rejection.
				rc = SendCtrlUtil.updateClassificationNoAndInsertCabinet(tm,
				                                                         readyDocInfo,
				                                                         ai.hsApprID,
				                                                         hsDeptID);
				if (0 != rc) {
					EL.DisplayErrorCode(rc,
					                    "SendCtrlUtil.updateClassificationNoAndInsertCabinet() failed.",
					                    "[RejectReadyDoc.procSendDocument]");
					return rc;
				}
			}
			else {
				if (logger.isDebugEnabled()) {
					logger
					        .debug("[RejectReadyDoc.procSendDocument] 문서종류가 '대외회송'이면, 분류번호 채번이나 편철함에 등록하지 않는다.");
				}
			}
		}
		else {
			if (logger.isDebugEnabled()) {
				logger
				        .debug("[RejectReadyDoc.procSendDocument] 접수번호가 채번되어 있지 않으면, 분류번호 채번이나 편철함에 등록하지 않는다.");
			}
		}

		// 타기관 기안 문서를 송신부서가 반려하면 통보만 보낸다.
		if (ai.isDraftSrcOffice() && readyDocInfo.hsSenderID.equals(hsDeptID)) {
			return sendNotify(readyDocInfo.hsApprID, tRejectTime,
			                  szReturnComment, szUserName);
		}
		else {
			// In every other case the reject record is saved and delivered to the previous
			// sender's wait folder or to the drafter.
			rc = insertSendFldr(ai, readyDocInfo, tRejectTime);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[RejectReadyDoc.procSendDocument] END, hsSendID = "
			        + readyDocInfo.hsSendID + ", rc = " + rc);
		}
		return rc;
	}

	/**
	 * 원본시행을 반려상태로 업데이트한다. <br>
	 * 
	 * @param hsSendID
	 * @param rejectTime
	 * @return 에러코드
	 */
	private int setRejectInfoAtOrgSend(HS_ID hsSendID, HDDate rejectTime) {
		// A new, empty SendInfo is used so that only the two attributes set here, the row ID and
		// the reject time, are written for the original record.
		SendInfo updateSendInfo = new SendInfo();
		// Operation type 2 is the value this class also uses in updateSendInfo for changing an
		// existing row.
		updateSendInfo.setOPType(2);
		SetField.setAttr(updateSendInfo, 0, hsSendID);
		SetField.setAttr(updateSendInfo, 37, rejectTime);
		return DMLMaker.BizObjSetSql(updateSendInfo, tm);
	}

	private void sendNotify(ApprovalInfo ai, SendInfo si) {
		notify.add(tm, 13, ai.hsApprID, ai.hsDrafterID, si);
	}

	/**
	 * Rejects an agree, audit or deliberate document. The steps run in this order: update the
	 * ready document, apply the rejection on the approval line, save the approval, record the
	 * comment and, with multiple servers, forward a command to the draft department's server.
	 */
	private int procApprovalDocument(ApprovalInfo ai, SendInfo readyDocInfo,
	                                 int rejectTime, String szReturnComment,
	                                 HS_ID hsUserID, String szUserName, HS_ID hsDeptID) {
		if (logger.isDebugEnabled()) {
			logger.debug("[RejectReadyDoc] procApprovalDocument Start");
		}

		int rc = 0;
		// Repeats the seconds-to-HDDate conversion from procRejectReadyDoc; values of 0 or below
		// keep the default HDDate.
		HDDate tRejectTime = new HDDate();
		if (rejectTime > 0) {
			tRejectTime.setTime(rejectTime * 1000L);
		}

		// Writes the rejected status, reject time and comment onto the ready document's existing
		// row before the approval line is touched. A failure here leaves the approval unchanged.
		rc = updateSendInfo(readyDocInfo, szReturnComment, tRejectTime);
		if (0 != rc) {
			logger.error("[RejectReadyDoc] procApprovalDocument "
			        + "@ updateSendInfo is failed : " + rc);
			return rc;
		}

		// Positions the approval info on the receiving department's entry in the approval line.
		// The result code is overwritten on the next lines and is not checked.
		rc = ApprUtil.setCurrentDeptIndexInOrgApprLine(ai, readyDocInfo.hsRecID, false);
		ApprLine apprLine = new ApprLine(ai, readyDocInfo, tm, notify);

		// The participant's sign date is set to the reject time before procReject, so the
		// rejection is stamped with the caller's time and not the time of processing.
		ai.getParticipantInfo().tSignDate.set(tRejectTime);

		rc = apprLine.procReject();
		if (0 != rc) {
			logger.error("[RejectReadyDoc] procApprovalDocument "
			        + "@ apprLine.procReject is failed : " + rc);
			return rc;
		}

		// Saves the approval info that procReject modified. The comment handling below runs only
		// after this save succeeds.
		rc = ApprDAO.ApprInfoSetSql(ai, tm);
		if (0 != rc) {
			logger.error("[RejectReadyDoc] procApprovalDocument "
			        + "@ ApprDAO.ApprInfoSetSql is failed : " + rc);
			return rc;
		}

		/** 결재반려 결과값을 본문 작업으로 반영한다. */
		DeptRejection rejection = new DeptRejection();
		// With multiple approval servers, the comment update goes to every other server in the
		// approval's list. A ReflectResultAction is also queued on tm as a post command, so it
		// runs when the transaction manager processes its post commands.
		if (MultiServerApprUtil.useMultiServer()) { // 다중결재서버를 사용한다면
			ArrayList servers = new ArrayList();
			servers = MultiServerApprUtil.getAllOtherServerList(ai);

			tm.addPostCommand(new ReflectResultAction(ai));

			StringBuffer userInfos = new StringBuffer();
			// The rejecter text has the form recName/userName, for example "Planning/Lee" when
			// szRecName is "Planning" and the name is "Lee".
			userInfos.append(readyDocInfo.szRecName).append("/");
			userInfos.append(szUserName);

			rejection.updateRejectComment(tm, ai.hsApprID.toString(),
			                              hsUserID.toString(), userInfos
			                                      .toString(),
			                              szReturnComment.toString(), servers);
		}
		else {
			// On a single server the list holds only the value 0, which updateRejectComment
			// receives as the server to update.
			ArrayList servers = new ArrayList();
			servers.add(new Integer( 0 ));

			StringBuffer userInfos = new StringBuffer();
			userInfos.append(readyDocInfo.szRecName).append("/");
			userInfos.append(szUserName);

			rejection.updateRejectComment(tm, ai.hsApprID.toString(),
			                              hsUserID.toString(), userInfos
			                                      .toString(),
			                              szReturnComment.toString(), servers);
		}
		// Its result becomes this method's result; the method shown below returns 0 on every path.
		rc = sendOrgDraftDept(readyDocInfo.hsSendID, hsDeptID, hsUserID, szUserName, rejectTime, szReturnComment, ai.hsDraftDeptID);

		if (logger.isDebugEnabled()) {
			logger
			        .debug("[RejectReadyDoc] procApprovalDocument End rc="
			                + rc);
		}
		return rc;
	}

	/**
	 * 다중서버를 사용하고 원 기안부서가 타서버에 있으면 반려 명령을 그 서버로 보낸다.
	 * 
	 * @param hsSendID
	 *            원본 시행 아이디
	 * @param hsDeptID
	 *            가공 시행과 보고 결재 시행의 송신부서 아디디
	 * @param hsUserID
	 *            반려 처리자 아이디
	 * @param szUserName
	 *            반려 처리자명
	 * @param rejectTime
	 *            반려 처리 일시
	 * @param szReturnComment
	 *            반려 처리 사유
	 * @param hsDraftDeptID
	 *            원 기안부서 아디디
	 * @return rc
	 */
	private int sendOrgDraftDept(HS_ID hsSendID, HS_ID hsDeptID,
	                             HS_ID hsUserID, String szUserName,
	                             int rejectTime, String szReturnComment,
	                             HS_ID hsDraftDeptID) {
		// rc is never reassigned, so this method returns 0 both when a command is dispatched and
		// when nothing is sent.
		int rc = 0;
		if (MultiServerApprUtil.useMultiServer()) { // 다중결재서버를 사용한다면
			// The draft department's server ID decides whether a RejectCommand is needed. Without
			// multi-server mode or with a local draft department, nothing is sent.
			int draftDeptSvID = DAOFactory.getDAOFactory().getOrgFindDAO()
			                              .getDeptSvID(tm, hsDraftDeptID);
			if (MultiServerApprUtil.isOtherServer(draftDeptSvID)) {
				if (logger.isDebugEnabled()) {
					logger
					        .debug("[RejectReadyDoc.sendOrgDraftDept] draftDeptSvID="
					                + draftDeptSvID
					                + ", localServerID = "
					                + ConnectionSourceRepository.getLocalServerId());
				}
				// The command carries the original send ID, the rejecter, the reject time and the
				// comment, but uses the original draft department in place of the rejecting
				// department.
				RejectCommand command = new RejectCommand(hsSendID, hsUserID, szUserName,
				                            hsDraftDeptID, rejectTime,
				                            szReturnComment);
				CommandSender sender = CommandSender.getCommandSender();

				// The command is run through the shared CommandSender on tm for the target server
				// ID. No result is read back from this call.
				sender.executeCommand(tm, draftDeptSvID, command);
				return 0;
			}
		}
		return rc;
	}

	/**
	 * Updates the ready document's existing row in place (operation type 2). The object's own
	 * fields are updated too, so later steps such as ApprLine see the rejected state.
	 */
	private int updateSendInfo(SendInfo readyDocInfo, String szReturnComment,
	                           HDDate rejectTime) {
		if (logger.isDebugEnabled()) {
			logger.debug("[RejectReadyDoc] updateSendInfo Start");
		}
		int rc = 0;
		// Attribute 37 receives the reject time and attribute 5 receives status 16. The same
		// values are copied into tRejectDate and ulRecDocStatus because SetField only marks
		// attributes for the SQL write.
		readyDocInfo.setOPType(2);
		SetField
		        .setAttr(readyDocInfo, 37, rejectTime);
		SetField.setAttr(readyDocInfo, 5,
		                 (short) 16);
		readyDocInfo.tRejectDate = rejectTime;
		readyDocInfo.ulRecDocStatus = 16;
		// With an empty comment the comment flag and comment attributes are left as they are.
		// Otherwise the comment is cut with StringUtils.subbytes to the 0–1320 byte range and
		// rebuilt with the platform default charset.
		if (szReturnComment.length() != 0) {
			SetField.setAttr(readyDocInfo, 17,
			                 (byte) 49);
			byte[] commentBytes = StringUtils.subbytes(szReturnComment, 0,
			                                           1320, true);
			SetField.setAttr(readyDocInfo, 25,
			                 new String(commentBytes));
			readyDocInfo.cReturnCommentFlag = 49;
			readyDocInfo.szReturnComment = new String(commentBytes);
		}
		// The single BizObjSetSql call writes every attribute set above. Its nonzero code is
		// logged and returned.
		if ((rc = DMLMaker.BizObjSetSql(readyDocInfo, tm)) != 0) {
			logger.error("[RejectReadyDoc] updateSendInfo "
			        + "@ BizObjSetSql is failed : " + rc);
			return rc;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[RejectReadyDoc] updateSendInfo End");
		}
		return rc;
	}

	private int insertRecvWaitFldr(SendInfo rejectDocInfo, HDDate rejectTime) {
		if (logger.isDebugEnabled()) {
			logger.debug("[RejectReadyDoc] insertRecvWaitFldr Start");
		}
		int rc = 0;
		rc = fmdeploy.deployFldrMbr(tm, 1,
		                            rejectDocInfo.hsSendID, rejectTime,
		                            2,
		                            5010,
		                            (byte) 50,
		                            rejectDocInfo.hsRecID);

		if (logger.isDebugEnabled()) {
			logger.debug("[RejectReadyDoc] insertRecvWaitFldr End");
		}
		return rc;
	}

	/**
	 * Entry point for a rejection received from another office as a PackInfo. The ready document
	 * is found by its parent send ID and the sender's code, and a reject record is built and saved
	 * with an empty rejecter ID and the sender's name.
	 */
	public int procRejectReadyDoc(PackInfo pi) {
		if (logger.isDebugEnabled()) {
			logger.debug("[RejectReadyDoc.procRejectReadyDoc] START.");
		}
		int rc = 0;

		SendInfo readyDocInfo = null;

		String szXDocID = pi.getXDocID();
		String szXFromCode = pi.getXFromCode();
		// Characters 2 to 21 of the XDoc ID form the parent send ID. The ID must therefore be at
		// least 22 characters long, or substring throws StringIndexOutOfBoundsException.
		HS_ID hsParSendID = new HS_ID(szXDocID.substring(2, 22));
		String szReturnComment = pi.getText();
		// The reject time comes from the pack's date; the long from getTime is used as given, with
		// no seconds conversion.
		HDDate tRejectTime = new HDDate(pi.getDate().getTime());
		String szRejecterName = pi.getSenderName();

		readyDocInfo =
			DAOFactory.getDAOFactory().getSendFindDAO()
			        .getReadyDocInfoByOtherOffice(tm, hsParSendID,
			                                      szXFromCode);

		if (readyDocInfo == null) {
			logger
			        .error("[RejectReadyDoc.procRejectReadyDoc] getReadyDocInfo is failed : "
			                + rc);
			return rc;
		}

		ApprovalInfo ai = new ApprovalInfo();

		rc = ApprUtil.getApprovalInfoFromDB(tm, readyDocInfo.hsApprID, ai);
		// As in the other entry point, only code 3000 stops processing.
		if (rc == 3000) {
			logger
			        .error("[RejectReadyDoc.procRejectReadyDoc] getApprovalInfoFromDB is failed : "
			                + rc);
			return rc;
		}

		// The reject record is filled in memory and saved by insertSendFldr only when filling
		// succeeded. There is no folder deletion and no update of the original record on this
		// path.
		rc = setRejectInfo(readyDocInfo, tRejectTime, szReturnComment,
		                   new HS_ID(), szRejecterName);

		if (rc == 0) {
			rc = insertSendFldr(ai, readyDocInfo, tRejectTime);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[RejectReadyDoc.procRejectReadyDoc] END. rc:" + rc);
		}
		return rc;
	}

	/**
	 * Sends a rejection acknowledgement back to the office the draft came from. It does this only
	 * when the approval's cDraftSrc is 53; for any other value it only logs and returns 0.
	 */
	public int sendNotify(HS_ID hsApprID, HDDate tRejectTime,
	                      String szReturnComment, String szUserName) {
		if (logger.isDebugEnabled()) {
			logger.debug("[RejectReadyDoc.procRejectReadyDoc] START. "
			        + "hsApprID:" + hsApprID + ", szUserName:" + szUserName
			        + ", szReturnComment:[" + szReturnComment + "]");
		}
		int rc = 0;

		ApprovalInfo apprInfo = new ApprovalInfo();
		// Marks attributes 4, 42 and 43 to be read, so getApprovalInfoByApprID fills only those
		// fields, among them cDraftSrc.
		apprInfo.setAttr(4);
		apprInfo.setAttr(42);
		apprInfo.setAttr(43);
		rc =
			DAOFactory.getDAOFactory().getApprFindDAO()
			        .getApprovalInfoByApprID(tm, hsApprID, apprInfo);
		if (0 == rc) {
			if (53 == apprInfo.cDraftSrc) {
				SendInfo sendInfo = new SendInfo();
				// The first send record of the approval supplies the send method used to pick the
				// Pack implementation.
				rc =
					DAOFactory.getDAOFactory().getSendFindDAO()
					        .getFirstSendInfo(sendInfo, hsApprID, tm);

				if (0 == rc) {
					// The drafter name in the acknowledgement is replaced with the rejecting
					// user's name, so the receiving office sees who rejected the document.
					apprInfo.szDrafterName = szUserName;

					// The ACK pack carries status 16, the same value this class writes as the
					// rejected status, together with the comment.
					PackInfo pi = PackInfoMaker.createPackInfoForACK(tm,
					                                                 apprInfo,
					                                                 sendInfo,
					                                                 (short) 16,
					                                                 szReturnComment);

					Pack pack = PackFactory.getInstance(sendInfo.cSendMethod,
					                                    apprInfo.cDraftSrc);

					// The Pack is chosen by send method and draft source, then builds the
					// notification XML. Its result is not checked, so rc stays 0 once both lookups
					// succeed.
					pack.makeNotifyXML(tm, pi);
				}
				else {
					// A failed getFirstSendInfo is logged, and its code is still returned at the
					// end of the method.
					EL
					        .DisplayErrorCode(rc,
					                          "sendNotifyToOtherOffice is faild. "
					                                  + "hsApprID:" + hsApprID
					                                  + ", szUserName:"
					                                  + szUserName
					                                  + ", szReturnComment:["
					                                  + szReturnComment + "]",
					                          "[RejectReadyDoc.procRejectReadyDoc]");
				}
			}
			else {
				if (logger.isDebugEnabled()) {
					logger
					        .debug("[RejectReadyDoc.procRejectReadyDoc] apprInfo.cDraftSrc:"
					                + apprInfo.cDraftSrc);
				}
			}
		}
		else {
			EL
			        .DisplayErrorCode(rc,
			                          "getApprovalInfoByApprID is failed. "
			                                  + "hsApprID:" + hsApprID
			                                  + ", szUserName:" + szUserName
			                                  + ", szReturnComment:["
			                                  + szReturnComment + "]",
			                          "[RejectReadyDoc.procRejectReadyDoc]");
			return rc;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[RejectReadyDoc.procRejectReadyDoc] END. rc:" + rc);
		}
		return rc;
	}

	private int setRejectInfo(SendInfo rejectDocInfo,
	                          HDDate tRejectTime, String szReturnComment) {
		HS_ID hsRejecterID = new HS_ID();
		String szRejecterName = "";
		return setRejectInfo(rejectDocInfo, tRejectTime, szReturnComment,
		                     hsRejecterID, szRejecterName);
	}

	/**
	 * Turns rejectDocInfo into a new reject record in memory. It takes a fresh ID, sets insert
	 * operation type 1 and fills the time, status, rejecter, approval and comment fields. The
	 * caller writes it later, through insertSendFldr.
	 */
	private int setRejectInfo(SendInfo rejectDocInfo,
	                          HDDate tRejectTime, String szReturnComment,
	                          HS_ID hsRejecterID, String szRejecterName) {
		if (logger.isDebugEnabled()) {
			logger.error("[RejectReadyDoc] setRejectInfo Start");
		}
		int rc = 0;

		// When the document already has status 16, the object is reloaded from its parent record,
		// so the new reject record is built from the parent's data. A failed reload is returned
		// before any field is changed.
		if (rejectDocInfo.ulRecDocStatus == 16) {
			rejectDocInfo.hsSendID = rejectDocInfo.hsParSendID;
			rejectDocInfo.bs.set(0);
			rc =
				DAOFactory.getDAOFactory().getSendFindDAO()
				        .getOneSendInfo(rejectDocInfo,
				                        rejectDocInfo.hsSendID, tm);
			if (rc != 0) {
				EL.DisplayErrorCode(rc, "can not get sendInfo SendID:"
				        + rejectDocInfo.hsSendID.toString(),
				                    "[RejectReadyDoc] setRejectInfo");
				return rc;
			}
		}
		// The code from IDManager.getID is not checked and is the value this method returns,
		// because rc is not reassigned after this line.
		IDInfo idinfo = new IDInfo(5, 1);
		rc = IDManager.getID(idinfo);
		// Attribute 0 receives the new ID, so the object no longer refers to the original row.
		// This is why procSendDocument marks the original record before calling this method.
		SetField.setAttr(rejectDocInfo, 0, idinfo.hsID);
		idinfo = null;
		// Operation type 1 differs from the 2 this class uses when updating existing rows. The
		// record is new because it has just received a new ID.
		rejectDocInfo.setOPType(1);
		SetField
		        .setAttr(rejectDocInfo, 37, tRejectTime);
		SetField.setAttr(rejectDocInfo, 5,
		                 (short) 16);
		SetField.setAttr(rejectDocInfo, 43, hsRejecterID);
		SetField.setAttr(rejectDocInfo, 44,
		                 szRejecterName);
		// Attribute 18 receives the approval ID already on the object, so the new record keeps its
		// link to the approval.
		SetField.setAttr(rejectDocInfo, 18,
		                 rejectDocInfo.hsApprID);
		// An empty comment leaves the comment attributes untouched. Otherwise attribute 25 is set
		// twice, and the second, trimmed string is the value that remains.
		if (szReturnComment.length() != 0) {
			SetField.setAttr(rejectDocInfo, 17,
			                 (byte) 49);
			byte[] commentBytes = StringUtils.subbytes(szReturnComment, 0,
			                                           1320, true);
			SetField.setAttr(rejectDocInfo, 25,
			                 new String(commentBytes));
			SetField.setAttr(rejectDocInfo, 25,
			                 new String(commentBytes).trim());
		}

		// The assignment fields are reset so the new record starts with no assigned receiver: flag
		// 48, a zero ID and empty name and comment.
		rejectDocInfo.cAssignedFlag = 48;
		rejectDocInfo.hsAssignUserID.set(0, 0);

		rejectDocInfo.szAssignUserName = "";
		rejectDocInfo.szAssignComment = "";

		if (logger.isDebugEnabled()) {
			logger.error("[RejectReadyDoc] setRejectInfo End rc = " + rc);
		}
		return rc;
	}

	/**
	 * Removes the ready document from its folders before the reject record is built. Operation 3
	 * is the same deployFldrMbr call that insertRecvwaitFolder uses with operation 1.
	 */
	private int deleteFolder(SendInfo readyDocInfo, HDDate tRejectTime) {
		if (logger.isDebugEnabled()) {
			logger.debug("[RejectReadyDoc] deleteFolder Start");
		}
		int rc = 0;
		// The owner of the first entry depends on the status: a status-16 document is removed from
		// the distributing department's folder, any other from the receiving department's.
		rc = fmdeploy.deployFldrMbr(tm, 3,
		                            readyDocInfo.hsSendID, tRejectTime,
		                            2,
		                            5010,
		                            (byte) 50,
		                            getOwnerIDByRecDocStatus(readyDocInfo));

		// 배부중에 접수자가 지정된 경우는, 접수자담당함에 대한 삭제도 수행한다.
		if (readyDocInfo.cAssignedFlag == 49
		        && rc == 0) {
			rc = fmdeploy.deployFldrMbr(tm, 3,
			                            readyDocInfo.hsSendID, tRejectTime,
			                            2,
			                            5020,
			                            (byte) 51,
			                            readyDocInfo.hsAssignUserID);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[RejectReadyDoc] deleteFolder End rc = " + rc);
		}
		return rc;
	}

	/**
	 * Example: with ulRecDocStatus 16 and hsBroadDeptID D1, D1 is returned; with any other status,
	 * hsRecID is returned.
	 */
	private HS_ID getOwnerIDByRecDocStatus(SendInfo readyDocInfo) {
		if (readyDocInfo.ulRecDocStatus == 16) {
			return readyDocInfo.hsBroadDeptID;
		}
		else {
			return readyDocInfo.hsRecID;
		}
	}

	/**
	 * 가공 시행에 대한 폴더 관리를 수행한다.<br>
	 * 
	 * @param ai
	 *            결재정보
	 * @param rejectDocInfo
	 *            반려 시행 정보
	 * @param tRejectTime
	 *            반려 처리 일시
	 * @return 에러코드
	 */
	private int insertSendFldr(ApprovalInfo ai, SendInfo rejectDocInfo,
	                           HDDate tRejectTime) {
		if (logger.isDebugEnabled()) {
			logger.debug("[RejectReadyDoc.insertSendFldr] START.");
		}
		int rc = 0;

		/* 1. 정보를 만들어둔다. */
		int nLocalServerID = ConnectionSourceRepository.getLocalServerId();
		// A null hsBroadDeptID marks the sending department. This flag decides both whether the
		// drafter ID is written and which delivery branch runs.
		boolean bSendDept = rejectDocInfo.hsBroadDeptID.isNullID();
		HS_ID hsDrafterID = ai.hsDrafterID;
		// A server ID of -1 from this lookup, or from the previous sender's lookup, makes the
		// matching delivery helper return 3000.
		int nDrafterServerID =
			DAOFactory.getDAOFactory().getOrgFindDAO()
			        .getUserSvID(tm, hsDrafterID);

		// 직전 송신부서와 그 부서의 서버를 구한다.
		HS_ID hsPreSendDeptID = SendUtil.getPreSendDeptID(rejectDocInfo);
		int nPreSendServerID =
			DAOFactory.getDAOFactory().getOrgFindDAO()
			        .getDeptSvID(tm, hsPreSendDeptID);

		if (logger.isDebugEnabled()) {
			logger.debug("[RejectReadyDoc.insertSendFldr] " + "nLocalServerID:"
			        + nLocalServerID + ", bSendDept:" + bSendDept
			        + ", hsDrafterID:" + hsDrafterID + ", nDrafterServerID:"
			        + nDrafterServerID + ", hsPreSendDeptID:"
			        + hsPreSendDeptID + ", nPreSendServerID:"
			        + nPreSendServerID);
		}

		/** 송신부서일 때 기안자ID를 설정한다. */
		if (bSendDept) {
			// Attribute 27 receives the drafter ID before the save, so the record stored for the
			// sending department carries the drafter.
			SetField.setAttr(rejectDocInfo, 27,
			                 hsDrafterID);
		}

		/** DB에 저장한다. */
		rc = DMLMaker.BizObjSetSql(rejectDocInfo, tm);
		if (0 != rc) {
			EL.DisplayErrorCode(rc, "BizObjSetSql is failed",
			                    "[RejectReadyDoc.insertSendFldr]");
			return rc;
		}

		/** 송신 부서 이외일 때, 직전 수신부서의 대기함에 넣거나 그 부서의 서버로 전송한다. */
		if (!bSendDept) {
			// The rc passed in is 0 here and is replaced inside the helper. When the drafter's
			// server differs from the local one, the record is also sent to the source server, and
			// only after the wait-folder step succeeds.
			rc =
				insertRecvwaitFolder(rejectDocInfo, tRejectTime, rc,
				                     nLocalServerID, hsPreSendDeptID,
				                     nPreSendServerID);
			// 기안자가 다른 서버에 있으면 원 서버로 시행정보를 보낸다.
			if (rc == 0 && nLocalServerID != nDrafterServerID) {
				rc = SendCtrlUtil.sendInfoToSourceServer(rejectDocInfo, tm);
			}
		}

		/** 송신 부서일 때는, 기안자의 폴더에 넣거나 기안자의 서버로 전송한다. */
		if (bSendDept && rc == 0
		        && (48 == ai.cDraftSrc || 49 == ai.cDraftSrc)) {
			rc =
				insertRecvingFolder(rejectDocInfo, tRejectTime, rc,
				                    nLocalServerID, hsDrafterID,
				                    nDrafterServerID, nPreSendServerID);

		}

		if (logger.isDebugEnabled()) {
			logger.debug("[RejectReadyDoc] insertSendFldr End rc=" + rc);
		}
		return rc;
	}

	/**
	 * Delivers the reject record to the previous sending department. Example: with local server 1,
	 * a server ID of 1 inserts into that department's folder here, 2 sends the record to server 2,
	 * and -1 returns 3000. The rc argument is overwritten in each branch.
	 */
	private int insertRecvwaitFolder(SendInfo rejectDocInfo,
	                                 HDDate tRejectTime, int rc,
	                                 int nLocalServerID,
	                                 HS_ID hsPreSendDeptID,
	                                 int nPreSendServerID) {
		if (logger.isDebugEnabled()) {
			logger.debug("[RejectReadyDoc.insertRecvwaitFolder] START. "
			        + "nLocalServerID:" + nLocalServerID + ", "
			        + "hsPreSendDeptID:" + hsPreSendDeptID + ", "
			        + "nPreSendServerID:" + nPreSendServerID);
		}

		if (nPreSendServerID == -1) {
			EL.DisplayErrorCode(3000, "get server id error. "
			        + "nPreSendServerID:" + nPreSendServerID,
			                    "[RejectReadyDoc.insertRecvwaitFolder]");
			return 3000;
		}
		else if (nPreSendServerID == nLocalServerID) {
			/** 직전 수신부서가 현재 서버에 있다. */
			rc =
				fmdeploy.deployFldrMbr(tm, 1,
				                       rejectDocInfo.hsSendID,
				                       tRejectTime, 2,
				                       5010,
				                       (byte) 50,
				                       hsPreSendDeptID);
		}
		else {
			/** 직전 수신부서가 타서버 */
			rc = sendPreSendDeptServer(nPreSendServerID, rejectDocInfo);
		}

		// A nonzero result is logged under code 3000 but returned unchanged, so the caller sees
		// the original code.
		if (0 != rc) {
			EL.DisplayErrorCode(3000,
			                    "insert preSendDept's recvwait folder error. "
			                            + "rc:" + rc,
			                    "[RejectReadyDoc.insertRecvwaitFolder]");
		}
		if (logger.isDebugEnabled()) {
			logger.debug("[RejectReadyDoc.insertRecvwaitFolder] END.");
		}

		return rc;
	}

	/**
	 * 가공 시행을 기안자의 폴더에 삽입한다.<br>
	 * 
	 * @param rejectDocInfo
	 *            반려 시행 정보
	 * @param tRejectTime
	 *            반려 처리 일시
	 * @param rc
	 *            처리 결과
	 * @param nLocalServerID
	 *            현재 서버 아이디
	 * @param hsDrafterID
	 *            기안자 아이디
	 * @param nDrafterServerID
	 *            기안자 서버 아이디
	 * @param nPreSendServerID
	 *            직전 수신 부서 서버 아이디
	 * @return 처리 결과
	 */
	private int insertRecvingFolder(SendInfo rejectDocInfo,
	                                HDDate tRejectTime, int rc,
	                                int nLocalServerID, HS_ID hsDrafterID,
	                                int nDrafterServerID, int nPreSendServerID) {
		if (nDrafterServerID == -1) {
			logger
			        .error("[RejectReadyDoc] insertRecvingFolder "
			                + "@ get server id error >> "
			                + "nDrafterServerID:" + nDrafterServerID);
			return 3000;
		}
		else if (nDrafterServerID == nLocalServerID) {
			/** 기안자가 현재 서버에 있다. */
			rc =
				fmdeploy.deployFldrMbr(tm, 1,
				                       rejectDocInfo.hsSendID,
				                       tRejectTime, 2,
				                       5020,
				                       (byte) 51,
				                       hsDrafterID);
		}
		else {
			/** 기안자가 타서버 */
			rc = sendPreSendDeptServer(nDrafterServerID, rejectDocInfo);
		}

		// The error is only logged; the code is returned unchanged for insertSendFldr to pass on.
		if (rc != 0) {
			logger
			        .error("[RejectReadyDoc] insertRecvingFolder "
			                + "@ insert drafter's recving folder error >> "
			                + "rc:" + rc);
		}
		return rc;
	}

	/**
	 * 가공시행을 대상 서버에 보낸다. <br>
	 * 
	 * @param nPreSendServerID
	 *            전송할 대상 서버 아이디
	 * @param rejectDocInfo
	 *            전송할 반려 시행 정보
	 */
	private int sendPreSendDeptServer(int nPreSendServerID,
	                                  SendInfo rejectDocInfo) {
		if (logger.isDebugEnabled()) {
			logger.debug("[RejectReadyDoc.sendPreSendDeptServer] START.");
		}

		// Packs the single reject record as send type 9. The local server is recorded as the
		// distributing server, the target is the given ID, and the sending server is the one
		// hosting hsSendDeptID.
		SendCtrlMetaInfo metaInfo = new SendCtrlMetaInfo();
		metaInfo.setSendType((short) 9);
		metaInfo.setBroadServerID(ConnectionSourceRepository.getLocalServerId());
		metaInfo.setTargetServerID(nPreSendServerID);
		metaInfo.setSendServerID(DAOFactory.getDAOFactory().getOrgFindDAO()
		        .getDeptSvID(tm, rejectDocInfo.hsSendDeptID));
		metaInfo.addSendInfo(rejectDocInfo);
		if (logger.isDebugEnabled()) {
			logger.debug("[RejectReadyDoc.sendPreSendDeptServer] END.");
		}

		// The result of execute, called with no extra argument, is this method's return code,
		// which both delivery helpers pass up unchanged.
		return metaInfo.execute(tm, null);
	}

	private boolean insertReturnComment() {
		if (logger.isDebugEnabled()) {
			logger.debug("[RejectReadyDoc] insertReturnComment Start");
		}
		HS_ID hsSendID = new HS_ID(99999, 99998);
		String szReturnComment = "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다";

		PreparedStatement statement = null;
		ResultSet rs = null;

		HS_ID hsID = new HS_ID(0, 1);

		try {
			String insertSql = "insert into send("
			        + "sendid, apprid, sendtype, parsendid, recdocstatus, "
			        + "recid, senderid, senddeptid, receiptapprid, returncomment"
			        + ")values(?, ?, ?, ?, ?, " + "?, ?, ?, ?, ?)";
			statement = tm.getPreparedStatement(insertSql);
			statement.setString(1, hsSendID.toString());
			statement.setString(2, hsID.toString());
			statement.setInt(3, 0);
			statement.setString(4, hsID.toString());

			statement.setInt(5, 0);
			statement.setString(6, hsID.toString());
			statement.setString(7, hsID.toString());
			statement.setString(8, hsID.toString());

			statement.setString(9, hsID.toString());

			statement.setCharacterStream(10, new StringReader(
			        szReturnComment), szReturnComment.length());

			statement.execute();
		} catch (SQLException e) {
			EL.DisplayErrorCode(0, "SQLException",
			                    "[RejectReadyDoc.insertReturnComment]", e);
			return false;
		} finally {
			if (logger.isDebugEnabled()) {
				logger.debug("[RejectReadyDoc] insertReturnComment End");
			}
		}

		return true;
	}

	private boolean insertReturnComment2() {
		if (logger.isDebugEnabled()) {
			logger.debug("[RejectReadyDoc] insertReturnComment2 Start");
		}
		HS_ID hsSendID = new HS_ID(99999, 99997);
		String szReturnComment = "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다" + "무궁화꽃이피었습니다"
		        + "무궁화꽃이피었습니다";

		PreparedStatement statement = null;
		ResultSet rs = null;

		HS_ID hsID = new HS_ID(0, 1);

		try {
			String insertSql = "insert into send("
			        + "sendid, apprid, sendtype, parsendid, recdocstatus, "
			        + "recid, senderid, senddeptid, receiptapprid, returncomment"
			        + ")values(?, ?, ?, ?, ?, " + "?, ?, ?, ?, ?)";
			statement = tm.getPreparedStatement(insertSql);
			statement.setString(1, hsSendID.toString());
			statement.setString(2, hsID.toString());
			statement.setInt(3, 0);
			statement.setString(4, hsID.toString());
			statement.setInt(5, 0);

			statement.setString(6, hsID.toString());
			statement.setString(7, hsID.toString());
			statement.setString(8, hsID.toString());
			statement.setString(9, hsID.toString());
			statement.setString(10, szReturnComment);

			statement.execute();
		} catch (SQLException e) {
			EL.DisplayErrorCode(0, "SQLException",
			                    "[RejectReadyDoc.insertReturnComment2]", e);
			return false;
		} finally {
			if (logger.isDebugEnabled()) {
				logger.debug("[RejectReadyDoc] insertReturnComment2 End");
			}
		}
		return true;
	}
}

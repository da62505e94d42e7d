/*
 * Drives one approval or exam document through its line of signers, using the document's flow
 * index and participant index as a cursor that most methods read and many move. The proc methods
 * each hand TaskManager.procTask a table name; getMethodIntKey turns that same name, plus the
 * current document and participant types, into an integer key. The many public int step methods
 * set statuses, move the cursor, fill or empty folders, send, notify and merge sign cells. They
 * return 0 on success and an error code otherwise. State is shared across calls on one instance:
 * bNextCheck, bComplete, nModifyLineMode, hsCurID and the lazily loaded database copy. procConfirm
 * relies on bNextCheck being set true before the current-signer table and still being true
 * afterwards before it moves on to the next flow.
 */
package com.hs.gw.appr.bizproc;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.transform.Result;
import com.hs.frmwk.transform.Source;
import com.hs.frmwk.transform.Transformer;
import com.hs.frmwk.transform.result.StreamResult;
import com.hs.frmwk.transform.source.StreamSource;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.GWConstants;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.consts.ApprCid;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.ctrl.ApprAction;
import com.hs.gw.appr.dao.ApprDAO;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.ApprFlowInfo;
import com.hs.gw.appr.info.ApprInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ExamInfo;
import com.hs.gw.appr.info.ExaminerDetailInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.log.EL;
import com.hs.gw.org.bizproc.OrgUtil;
import com.hs.gw.org.info.User;
import com.hs.gw.send.Send;
import com.hs.gw.send.consts.SendConst;
import com.hs.gw.send.info.Recipient;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.send.info.SenderInfo;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fldr.ctrl.FMbrDeploy;
import com.hs.gw.service.fldr.dao.FldrFindDAOIF;
import com.hs.gw.service.fldr.dao.FldrMbrDAOIF;
import com.hs.gw.service.fmanager.util.HDFile;
import com.hs.gw.service.idmgr.IDInfo;
import com.hs.gw.service.idmgr.IDManager;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.taskmanager.ctrl.TaskManager;
import com.hs.gw.service.taskmanager.interfaces.Taskable;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.xml.hox.HOXParser;
import com.hs.gw.service.xml.hox.HOXParserFactory;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.naming.InitialContext;

import org.apache.log4j.Logger;

/**
 * Implements the constant interfaces so their names are in scope. Taskable is what lets an
 * instance be passed to TaskManager.procTask. Nearly every public step returns an int where 0
 * means success, and callers chain steps by checking that value.
 */
public class ApprLine implements Taskable, ApprConst, ApprCid, CommonConst, FldrConst, SendConst {
	static Logger logger = Logger.getLogger(ApprLine.class);

	/**
	 * The document being processed. Its nApprFlowIndex and nParticipantIndex are the shared
	 * cursor, and getApprFlowInfo() and getParticipantInfo() without arguments read through it.
	 */
	ApprInfo ai;

	/**
	 * Database copy of the document, loaded on first use by setParticipantStatusPostpone.
	 * setApprovalStatusPostpone reads it to learn whether a whole parallel flow is postponed; it
	 * stays null until that load happens.
	 */
	private ApprovalInfo dbAi;
	TManagerIF tm;
	Notify notify;
	/**
	 * procCurrSigner sets it to true before dispatch, and setNextCheckfalse, setNextCheckAgree and
	 * processNextFlow can change it. procConfirm and procNextSignerTrueIf advance to the next flow
	 * only while it is still true.
	 */
	boolean bNextCheck; // 다음 결재자 설정 케이스를 검사하기 위해서..
	/**
	 * Set by procNextSigner when no later flow is left. setCompleteTrue acts only once this is
	 * true, and IsCompleteTrue can also raise it.
	 */
	boolean bComplete;
	/**
	 * 49 for ApprovalInfo, 50 for ExamInfo and 48 otherwise, chosen in init; many methods branch
	 * on this instead of on instanceof.
	 */
	byte nCtrlType;
	HS_ID hsApprID;
	/**
	 * Signer ID used by the agree table and by setSignerIndexByID. procAgree copies a caller ID
	 * into this object, so the instance must exist before that call.
	 */
	HS_ID hsCurID;
	/**
	 * 0 means no line change is in progress. procModifyLine stores the caller's mode here,
	 * getMethodIntKey returns it as the key, and while it is nonzero setNextCheckfalse leaves
	 * bNextCheck alone.
	 */
	int nModifyLineMode;
	/**
	 * These two flags and the two typed fields below mirror the instanceof test in init, so later
	 * code can use apprInfo or examInfo without casting again.
	 */
	private boolean bAiIsApprovalInfo = false;
	private boolean bAiIsExamInfo = false;
	private ApprovalInfo apprInfo = null;
	private ExamInfo examInfo = null;

	/**
	 * Only the four-argument constructor fills this; with the three-argument constructor
	 * getSendInfo returns null.
	 */
	private SendInfo sendInfo;

	/**
	 * Static, so one cache is shared by every ApprLine instance; it maps a method name to the
	 * reflected Method.
	 */
	private static final Hashtable theMethodTable = new Hashtable();

	/**
	 * sendInfo is stored before init because init never touches it and resets only the per-run
	 * state.
	 */
	public ApprLine(ApprInfo ai, SendInfo si, TManagerIF tm, Notify notify) {
		sendInfo = si;
		init(ai, tm, notify);
	}

	public ApprLine(ApprInfo ai, TManagerIF tm, Notify notify) {
		init(ai, tm, notify);
	}

	/**
	 * Resets the run state: bNextCheck and bComplete become false and nModifyLineMode becomes 0.
	 * It then picks the control type and document ID from the runtime class of ai.
	 */
	public void init(ApprInfo ai, TManagerIF tm, Notify notify) {
		this.ai = ai;
		this.tm = tm;
		this.notify = notify;
		bNextCheck = false;
		bComplete = false;
		nModifyLineMode = 0;
		// A fresh object is needed because procAgree and procModifyLine call set on it instead of
		// replacing the reference.
		hsCurID = new HS_ID();

		if (ai instanceof ApprovalInfo) { //결재
			bAiIsApprovalInfo = true;
			apprInfo = (ApprovalInfo) ai;
			nCtrlType = 49;
			hsApprID = apprInfo.hsApprID;
		} else if (ai instanceof ExamInfo) { //심의
			bAiIsExamInfo = true;
			examInfo = (ExamInfo) ai;
			nCtrlType = 50;
			hsApprID = examInfo.hsApprID;
		} else {
			// Neither approval nor exam: no typed view is kept, and the type-specific branches
			// elsewhere log errors or do nothing for this type.
			nCtrlType = 48;
			hsApprID = new HS_ID(0, 0);
		}
	}

	/**
	 * 프로시저 이름에 따라 Task의 메소드 테이블 키를 정한다.
	 */
	public int getMethodIntKey(String szProcName) {
		// Every unmatched case returns -1 after logging code 3414 through EL. Example: a reject on
		// an approval document of type 3 gives 5002. A reject on type 0 whose current participant
		// is 8194 gives 5008.
		int nKey = -1;

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.getMethodIntKey] START, szProcName = " + szProcName);
		}

		// The current and next tables share one rule: the key is the current participant's
		// approval type. 4161 is folded into 4160, so both types select the same key.
		if (szProcName.equals("procCurMethodTable") || szProcName.equals("procNextMethodTable")) {
			ParticipantInfo currentParticipant = ai.getParticipantInfo();
			if (logger.isDebugEnabled()) {
				logger.debug("[ApprLine.getMethodIntKey] currentParticipant = " + currentParticipant.szSignerName
						+ "(" + currentParticipant.hsSignerID + "), ulApprovalType = "
						+ currentParticipant.ulApprovalType);
			}

			switch (currentParticipant.ulApprovalType) {
			case 4161:
				return 4160;
			default:
				return currentParticipant.ulApprovalType;
			}

		} else if (szProcName.equals("procRejectMethodTable")) {
			// For approval documents the reject key depends first on the document's approval type,
			// and for some types also on the current participant's type.
			if (49 == nCtrlType) {
				switch (apprInfo.ulApprovalType) {
				// Types 2, and 0/1/7 below, share the participant mapping 4354→5007, 8193 or
				// 8224→5009 and 8194→5008. They differ only in the fallback: 5001 here and 5005
				// below.
				case 2:
					switch (ai.getParticipantInfo().ulApprovalType) {
					case 4354:
						return 5007;
					case 8193:
					case 8224:
						return 5009;
					case 8194:
						return 5008;
					default:
						return 5001;
					}

				case 0:
				case 1:
				case 7:
					switch (ai.getParticipantInfo().ulApprovalType) {
					case 4354:
						return 5007;
					case 8193:
					case 8224:
						return 5009;
					case 8194:
						return 5008;
					default:
						return 5005;
					}
				// These document types map straight to one key, whatever the current participant's
				// type is.
				case 3:
					nKey = 5002;
					break;
				case 4:
					nKey = 5003;
					break;
				case 5:
					nKey = 5004;
					break;
				case 524301:
					nKey = 5011;
					break;
				default:
					nKey = -1;
					EL.DisplayErrorCode(
							3414,
							"[ApprLine]Unknown ApprovalType:" + apprInfo.ulApprovalType,
							"[ApprLine] getMethodIntKey");
				}
			} else if (50 == nCtrlType) {
				// Every exam reject uses the same key, 5006.
				nKey = 5006;
			} else {
				nKey = -1;
				EL.DisplayErrorCode(3414, "[ApprLine]UnKnown ctrltype:" + nCtrlType
						+ " ProcType=APPRLINE_REJECT", "[ApprLine] getMethodIntKey");
			}
		} else if (szProcName.equals("procCancelSignerMethodTable")
				|| szProcName.equals("procCancelDrafterMethodTable")) {
			// The signer cancel and drafter cancel tables both use the document's own approval
			// type as the key, so they cannot be told apart here.
			if (49 == nCtrlType) {
				nKey = apprInfo.ulApprovalType;
			} else if (50 == nCtrlType) {
				// Exam cancel returns -1 but only writes a debug log, unlike the other -1 paths,
				// which log an error code.
				if (logger.isDebugEnabled()) {
					logger.debug("[ApprLine] CtrlType [" + nCtrlType + "] is not implement");
				}
				nKey = -1;
			} else {
				nKey = -1;
				EL.DisplayErrorCode(3414, "[ApprLine] CtrlType [" + nCtrlType
						+ "] is not valied", "[ApprLine] getMethodIntKey");
			}

		} else if (szProcName.equals("procAgreeMethodTable")) {
			// 부서 상호결재시 호출되는 부분
			if (hsCurID.isDeptID()) {
				nKey = 8194;
			} else {
				nKey = -1;
				EL.DisplayErrorCode(
						3414,
						"[ApprLine][ApprLine] HS_ID type is not valide hsCurID=" + hsCurID,
						"[ApprLine] getMethodIntKey");
			}

		} else if (szProcName.equals("procModifyLineMethodTable")) {
			// procModifyLine stores the mode before calling procTask; any other route into this
			// table finds 0 and gets -1.
			if (0 == nModifyLineMode) {
				EL.DisplayErrorCode(3414, "[ApprLine] nModifyLineMode is not setting",
						"[ApprLine] getMethodIntKey");
				nKey = -1;
			} else {
				nKey = nModifyLineMode;
			}
		} else {
			nKey = -1;
			EL.DisplayErrorCode(
					3414,
					"[ApprLine] Unknown PrcoType:" + szProcName,
					"[ApprLine] getMethodIntKey");
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine] getMethodIntKey End nKey = " + nKey);
		}

		return nKey;
	}

	public int procConfirm() //dbi:trans
	{
		// Two phases in fixed order: the current-signer table first, then the next-signer table
		// only if the first phase left bNextCheck true. A failure in the first phase returns at
		// once.
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine] procConfirm Start: " + hsApprID);
		}
		//현재 결재자 확정 루틴
		rc = procCurrSigner();
		if (0 != rc) {
			EL.DisplayErrorCode(rc, "procCurrSigner failed", "[ApprLine.procConfirm]");
			return rc;
		}
		// 현재 flow가 끝나지 않았으면 다음 flow는 처리하지 않는다.
		if (bNextCheck == false) {
			if (logger.isDebugEnabled()) {
				logger.debug("[ApprLine.procConfirm] Current flow is not finished yet. So next flow does not processed");
			}
			return 0;
		}

		//다음 결재자 설정 루틴
		rc = procNextSignerTrueIf();
		if (0 != rc) {
			EL.DisplayErrorCode(rc, "[ApprLine] procNextSigner is failure", "[ApprLine] procConfirm");
			return rc;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine] procConfirm End: " + hsApprID + " rc =" + rc);
		}
		return rc;
	}

	public int procCurrSigner() //dbi:trans
	{
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine] procCurrSigner Start: " + hsApprID);
		}
		// next 체크를 위해 미리 true를 설정한다. 현재 결재자 처리 중 false로 바뀔 수 있다.
		bNextCheck = true;
		// The current-signer table's steps can call setNextCheckfalse or setNextCheckAgree, and
		// that is how bNextCheck changes between this call and the check in procConfirm.
		rc = TaskManager.procTask(this, "procCurMethodTable");
		if (0 != rc) {
			EL.DisplayErrorCode(rc, "[ApprLine] procTask is failure: ", "[ApprLine] procCurrSigner");
		}
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine] procCurrSigner End: " + hsApprID + " rc =" + rc);
		}
		return rc;
	}

	public int procNextSignerTrue() //dbi:trans
	{
		return procNextSigner(true);
	}

	public int procNextSignerFalse() //dbi:trans
	{
		return procNextSigner(false);
	}

	/**
	 * Same as procNextSignerTrue except that it returns 0 without touching the cursor when
	 * bNextCheck is false.
	 */
	public int procNextSignerTrueIf() //dbi:trans
	{
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine] procNextSignerTrueIf: bNextCheck is " + bNextCheck);
		}
		if (true != bNextCheck) {
			return 0;
		}
		return procNextSigner(true);
	}

	/**
	 * 미결재시 다음 결재자를 처리한다.
	 */
	public int procNextNoSanc() //dbi:trans
	{
		// Two cases for flows of type 4354. If the current participant is not the last in the
		// flow, only the participant index moves. If it is the last, the flow is left only when
		// none of its participants has type 4354. Any other flow type always moves on to the next
		// flow.
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine] procNextNoSanc is Start");
		}

		if (4354 == ai.getApprFlowInfo().ulApprovalType) {
			// Example: in a flow of 3 participants, index 2 gives 2+1 >= 3, so the flow-end path
			// runs; index 0 takes the procNextParticipant path.
			if (ai.nParticipantIndex + 1 >= ai.getParticipantInfoSize()) { //현재 참가자가 flow의 마지막일 경우
				int nPartCount = ai.getParticipantInfoSize();
				// The scan covers every participant of the current flow, the current one included,
				// and returns 0 with the cursor unchanged on the first one typed 4354.
				for (int i = 0; i < nPartCount; i++) {
					if (4354 == ai.getParticipantInfo(ai.nApprFlowIndex, i).ulApprovalType) {
						if (logger.isDebugEnabled()) {
							logger.debug("[ApprLine] procNextNoSanc is End rc=" + rc);
						}
						return 0;
					}
				}

				logger.warn("[ApprLine] It's very special case. "
						+ "all HYUBJO is absent and set HS_USER_NO_SANC");
				// No participant of the flow has type 4354, so the whole flow is passed and the
				// next flow is dispatched.
				rc = procNextSignerTrue();
			} else {
				rc = procNextParticipant();
			}
		} else //일반적인 결재선일 경우
		{
			rc = procNextSignerTrue();
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine] procNextNoSanc is End");
		}
		return rc;
	}

	/**
	 * 일반 결재에서 결재할 사람이 없을때는 procNextSigner(boolean)를 사용하지 마시요!!!
	 * 대신 procNextNoSanc()를 통해서 처리하도록 하십시요
	 */
	public int procNextSigner(boolean bIncIndex) {
		// With bIncIndex true, it advances flow by flow past flows whose status is 2, clearing
		// duplicate entries on the way, and then runs the next table at the new position. With
		// false, it reruns the next table at the current position.
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.procNextSigner] START. hsApprID:" + hsApprID + ", bNextCheck:" + bIncIndex);
		}

		ApprFlowInfo nafi = null;
		ApprFlowInfo cafi = ai.getApprFlowInfo();
		// Only a non-empty flow of type 4112 provides a real participant here, namely its first
		// one. For other flows cpi stays a fresh object, and the duplicate scan below runs only if
		// that object's signer ID is not null.
		ParticipantInfo cpi = new ParticipantInfo();
		if (0 < cafi.getParticipantInfoSize() && 4112 == cafi.getUlApprovalType()) {
			cpi = (ParticipantInfo) cafi.aParticipantInfo.get(0);
		}

		//bIncIndex = true 인경우 flow index를 증가시키고 다음 flow를 검사한다.
		if (true == bIncIndex) {
			// incApprFlowIndex returning false means there is no later flow; bComplete is then set
			// and the loop ends with the cursor unmoved.
			do {
				if (false == ai.incApprFlowIndex()) {
					bComplete = true;
					break;
				}
				bComplete = false;

				//다음 flow에 현재 결재자가 결재자로 다시 있다면 중복 처리한다.
				if (!cpi.hsSignerID.isNullID()) {
					nafi = ai.getApprFlowInfo();
					ParticipantInfo pi = null;
					Iterator iter = nafi.aParticipantInfo.iterator();
					while (iter.hasNext()) {
						pi = (ParticipantInfo) iter.next();
						if (logger.isDebugEnabled()) {
							logger.debug("[ApprLine.procNextSigner] szSingerName = " + pi.szSignerName + ", seq = "
									+ pi.uwSeq);
						}
						if (cpi.hsSignerID.equals(pi.hsSignerID) && pi.isApprovalType()) {
							logger.debug("[ApprLine.procNextSigner] 현재 결재자가 참조이고, 다음 결재자가 현재 결재자와 동일한 경우 결재대기에서 문서삭제. hsCurrentUserID:"
									+ cpi.hsSignerID);

							// Marks the signer's adjacent reference entries done, then removes the
							// document from that signer's waiting folder, so the same person is
							// not asked again in the next flow.
							setDuplicatedReferenceStatusDone(cpi);
							FolderUtil.deleteApprFolder(tm, this.hsApprID, cpi.hsSignerID);
							break;
						}
					}
				}
				// 완료된 flow는 건너뛴다.
			} while (2 == ai.getApprFlowInfo().ulApprovalStatus);
		}

		// When the line is exhausted no table runs and 0 is returned; setCompleteTrue can then see
		// bComplete.
		if (bComplete) {
			logger.debug("[ApprLine.procNextSigner] All ApprFlow Done!!");
			return rc;
		}

		logger.debug("[ApprLine.procNextSigner] incApprFlowIndex:" + ai.nApprFlowIndex);

		// Dispatches with the moved cursor, so getMethodIntKey reads the type of the new flow's
		// current participant.
		rc = TaskManager.procTask(this, "procNextMethodTable");
		if (0 != rc) {
			EL.DisplayErrorCode(rc, "procTask is failure: " + hsApprID, "[ApprLine.procNextSigner]");
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.procNextSigner] END. hsApprID:" + hsApprID + ", rc:" + rc);
		}
		return rc;
	}

	/**
	 * 현재 flow에서 다음 참가자로 index를 증가시키고 다음 참가자를 처리한다.
	 * 이 method를 호출하면 무조건 하나의 결재자를 skip한다.
	 * 호출하는 루틴에서 검사를 해야 한다
	 * @return
	 */
	public int procNextParticipant() {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine] procNextParticipant Start:" + hsApprID);
		}

		// A false result means the current participant was already the last in its flow. Nothing
		// is dispatched and 0 is returned, so callers must check this case themselves.
		if (false == ai.incParticipantIndex(ai.nApprFlowIndex)) {
			return 0;
		}

		logger.debug("[ApprLine] incParticipant Index: [" + ai.nApprFlowIndex + "], [" + ai.nParticipantIndex + "] :"
				+ hsApprID);

		rc = TaskManager.procTask(this, "procNextMethodTable");
		if (0 != rc) {
			EL.DisplayErrorCode(rc, "[ApprLine] procTask is failure: " + hsApprID, "[ApprLine] procNextParticipant");
		}

		if (logger.isDebugEnabled()) {
			logger.debug("procNextSigner End: " + hsApprID + " rc=" + rc);
		}
		return rc;
	}

	public int procReject() //dbi:trans
	{
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]procReject Start: " + hsApprID);
		}
		// The reject key depends on the document and participant types at the current cursor, so
		// the cursor must point at the rejecting participant before this is called.
		rc = TaskManager.procTask(this, "procRejectMethodTable");
		if (0 != rc) {
			EL.DisplayErrorCode(rc, "[ApprLine]procTask is failure", "[ApprLine] procReject");
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]procReject End: " + hsApprID + " rc=" + rc);
		}
		return rc;
	}

	/**
	 * 합의관련 처리를 담당
	 * @param hsCurID
	 * @return int
	 */
	public int procAgree(HS_ID hsCurID) //dbi:trans
	{
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]procAgreeDept Start: " + hsApprID);
		}

		// Copies into the existing field object instead of replacing the reference, because
		// getMethodIntKey reads this.hsCurID during the dispatch.
		this.hsCurID.set(hsCurID);
		rc = TaskManager.procTask(this, "procAgreeMethodTable");
		if (0 != rc) {
			EL.DisplayErrorCode(rc, "[ApprLine]procTask is failure", "[ApprLine] procAgree");
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]procAgreeDept End: " + hsApprID + " rc=" + rc);
		}
		return rc;
	}

	/**
	 * 결재를 취소하는 로직을 수행한다.<br>
	 * 로직을 수행하기 위해서는 우선 기안인지 아닌지를 판단한다.<br>
	 * 그 다음 기안이면 기안만 취소, 결재자이면 결재자에 대해서만 취소 로직을 수행한다.<br>
	 *
	 * @param hsCurID
	 */
	public int procCancel(HS_ID hsCurID) //dbi:trans
	{
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]procCancel Start: " + hsApprID);
		}

		// 기안자일 경우 기안취소.. 시킨다.
		if (hsCurID.equals(ai.getDrafterInfo().hsSignerID)) {
			rc = procCancelDrafter();
			if (0 != rc) {
				EL.DisplayErrorCode(rc, "[ApprLine]procCancelDraft is failure", "[ApprLine] procCancel");
				return rc;
			}
			// 결재자인 경우..
		} else //dbi:trans
		{
			rc = procCancelSigner(hsCurID);
			if (0 != rc) {
				EL.DisplayErrorCode(rc, "[ApprLine]procCancelApproval is failure", "[ApprLine] procCancel");
				return rc;
			}

			// The action log entry is written only for approval documents and only on the signer
			// path; drafter cancels log nothing here.
			if (bAiIsApprovalInfo) {
				ActionLogApprovalUtil alau = new ActionLogApprovalUtil((ApprovalInfo) ai);
				alau.setProcCancel(hsCurID);
			}

		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]procCancel End: " + hsApprID + " rc=" + rc);
		}
		return rc;
	}

	public int procCancelDrafter() //dbi:trans
	{
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine] procCancelDrafter Start: " + hsApprID);
		}
		rc = TaskManager.procTask(this, "procCancelDrafterMethodTable");
		if (0 != rc) {
			EL.DisplayErrorCode(
					rc,
					"[ApprLine]procTask is failure",
					"[ApprLine] procCancelDrafter");
			return rc;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine] procCancelDrafter End: " + hsApprID + " rc=" + rc);
		}
		return rc;
	}

	/**
	 * 결재자가 결재를 취소할 경우, 해당 결재자의 위치로 index를 설정한 후 취소 로직을 수행한다.
	 * @param hsCurID
	 * @return int
	 */
	public int procCancelSigner(HS_ID hsCurID) //dbi:trans
	{
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]procCancelSigner Start: " + hsApprID);
		}
		// Moves the cursor onto the cancelling signer first, so the steps in the cancel table act
		// on that participant. If no index is found the error is returned and nothing is
		// dispatched.
		rc = ApprUtil.setSignerIndexByID(ai, hsCurID, true);
		if (0 != rc) {
			EL.DisplayErrorCode(rc, "[ApprLine]setSignerIndexByID is failure", "[ApprLine] procCancelSigner");
			return rc;
		}
		rc = TaskManager.procTask(this, "procCancelSignerMethodTable");
		if (0 != rc) {
			EL.DisplayErrorCode(rc, "[ApprLine]procTask is failure", "[ApprLine] procCancelSigner");
			return rc;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]procCancelSigner End rc=" + rc);
		}
		return rc;
	}

	/**
	 * 결재선 변경 처리 루틴을 수행한다.<br>
	 *
	 * @param nModifyLineMode
	 */
	public int procModifyLine(int nModifyLineMode) {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]procModifyLine Start: " + hsApprID);
		}
		hsCurID.set(hsCurID);
		// This must be set before procTask, because getMethodIntKey returns it as the key; a mode
		// of 0 makes the dispatch fail with -1.
		this.nModifyLineMode = nModifyLineMode;

		rc = TaskManager.procTask(this, "procModifyLineMethodTable");
		if (0 != rc) {
			EL.DisplayErrorCode(rc, "[ApprLine]procTask is failure", "[ApprLine] procModifyLine");
		}
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]procModifyLine End: " + hsApprID + " rc=" + rc);
		}
		return rc;
	}

	public int setParticipantStatusDone() {
		int rc = 0;

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.setParticipantStatusDone] START, hsApprID = " + hsApprID);
		}


		// The cursor's participant is the one being completed; every write below targets it or its
		// duplicates.
		ParticipantInfo currentParticipant = ai.getParticipantInfo();

		//트랜잭션 lock
		FlowLocker locker = new FlowLocker(ai);
		rc = locker.checkLock(tm);
		if (rc != 0) {
			return rc;
		}
		locker.reserveUnlockFlow(tm);

		// The drafter (4099) is done at 1 (상신), as ParticipantInfo.isDone reads it; every other type at 2.
		SetField.setAttr(currentParticipant, 6, 4099 == currentParticipant.ulApprovalType ? 1 : 2);
		currentParticipant.setAttr(5);
		currentParticipant.setAttr(15);

		HDDate signDate = new HDDate();
		// Only department participants with no sign date yet, meaning the date equals HDDate(0L),
		// get the current time. User participants are expected to already carry their own sign
		// date. Participants of the no-sanction type are skipped.
		if (false == currentParticipant.isApprovalTypeUserNoSanc()) { //미결재가 아닐경우
			if (currentParticipant.hsSignerID.isDeptID() &&
			//서명일자가 설정되지 않은 경우
					currentParticipant.tSignDate.equalDate(new HDDate(0L))) {
				SetField.setAttr(currentParticipant, 15, signDate);
				currentParticipant.tSignDate.set(signDate);
			}
		}

		if (bAiIsApprovalInfo) {
			// An approval signer who is also in the publishing list is closed there as well, so
			// the document does not stay pending in both places.
			setDuplicatedPublishedStatusDone(apprInfo.hsApprID, currentParticipant.hsSignerID);
		}

		setDuplicatedReferenceStatusDone(currentParticipant);

		// Merge-person or no-sign participants without a sign date, null or the default date, get
		// the current time in both the SetField record and the in-memory field.
		if ((currentParticipant.isApprovalTypeUserMergePerson() || currentParticipant.isUserNoSign())
				&& (currentParticipant.tSignDate.isNull() || currentParticipant.tSignDate.isDefaultDate())) {
			currentParticipant.tSignDate.set(new HDDate());
			SetField.setAttr(currentParticipant, 15, currentParticipant.tSignDate);
		}

		if (bAiIsApprovalInfo) {
			ActionLogApprovalUtil alau = new ActionLogApprovalUtil((ApprovalInfo) ai);
			alau.setParticipantStatusDone();
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.setParticipantStatusDone] End: participant "
					+ currentParticipant.hsSignerID + " rc =" + rc);
		}
		return rc;
	}

	private void setDuplicatedPublishedStatusDone(HS_ID apprId, HS_ID currentParticipantId) {
		// Does nothing unless the participant is still publishing this document. Otherwise it
		// marks the publish entry done and copies the document into the complete folder, in that
		// order.
		ApprFindDAOIF finder = DAOFactory.getDAOFactory().getApprFindDAO();

		boolean bDuplicated = finder.isPublishing(tm, apprId, currentParticipantId);
		if (bDuplicated == false) {
			return;
		}

		finder.setPublishStatusDone(tm, apprId, currentParticipantId);
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine] setDuplicatedPublishedStatusDone : participant "
					+ currentParticipantId);
		}

		// 공람 폴더 완료함으로 복사 필요.
		FolderUtil.insertPublicCompleteFolder(tm, apprId, currentParticipantId);
	}

	/**
	 * 현재 결재자와 동일하면서 다음 순번이 참조인 사용자를 이 시점에서 모두 완료처리 한다.
	 * 단 현재 결재자와 동일한 사용자가 바로 다음 순번에 있어야 하며,<br>
	 * 이미 완료처리된 참조의 경우는 처리되지 않는다.<br>
	 * @param curParticipantInfo
	 */
	private void setDuplicatedReferenceStatusDone(ParticipantInfo curParticipantInfo) {
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.setDuplicatedReferenceStatusDone] START, currentParticipantId = "
					+ curParticipantInfo.hsSignerID);
		}


		// One timestamp is shared by all entries closed in this call, so they end up with
		// identical sign dates.
		HDDate signDate = new HDDate();
		ParticipantInfo participant = null;
		int dupCount = 0;
		// Candidates come from every flow of the document, not just the current one.
		ArrayList allParticipants = ApprUtil.getAllParticipant(ai);

		for (int i = 0, iEnd = allParticipants.size(); i < iEnd; i++) {
			participant = (ParticipantInfo) allParticipants.get(i);

			// Matches are counted in list order, and each match raises the expected seq by one.
			// Example: current seq 3 with reference entries for the same signer at seq 4 and 5
			// closes both. An entry at 6 after an unrelated seq 5 does not match, because it would
			// need 5.
			if ( //현재 결재자와 동일
			participant.hsSignerID.equals(curParticipantInfo.hsSignerID)
					&& // 다음이 참조이고
					participant.isUserRefer()
					&& // 아직 done이 아니고
					participant.isDone() == false
					&& // 현재 결재자의 바로 다음 순번에 있다면
					curParticipantInfo.uwSeq + 1 + dupCount == participant.uwSeq) {
				dupCount++;

				// Status 2 is written through SetField, and the sign date goes both to SetField
				// and to the in-memory field.
				SetField.setAttr(participant, 6, 2);
				SetField.setAttr(participant, 15, signDate);
				participant.tSignDate.set(signDate);

				if (logger.isDebugEnabled()) {
					logger.debug("[ApprLine.setDuplicatedReferenceStatusDone] "
							+ participant.szSignerName + "(" + participant.hsSignerID
							+ ")는 참조로 중복되어 완료처리하였습니다.");
				}
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.setDuplicatedReferenceStatusDone] " + dupCount
					+ "건의 참조 중복을 처리하였습니다.");
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.setDuplicatedReferenceStatusDone] END");
		}
	}

	/**
	 * 결재 반려시 현재 결재자와 동일한 참조/합의병렬 사용자를 모두 반려 상태로 처리한다.<br>
	 * @param currentParticipantId
	 */
	private void setDuplicatedReferenceStatusReject(HS_ID currentParticipantId) {
		// Unlike the done case there is no seq adjacency rule. Every reference or parallel-agree
		// entry of the signer in any flow is set to status 16, which can include the rejecting
		// entry itself if it has one of those types.
		HDDate signDate = new HDDate();

		// 전체 flow를 검색
		for (Iterator iter = ai.aApprFlowInfo.iterator(); iter.hasNext();) {
			ApprFlowInfo flow = (ApprFlowInfo) iter.next();
			// flow 내 모든 participant 검색
			for (Iterator iter2 = flow.aParticipantInfo.iterator(); iter2.hasNext();) {
				ParticipantInfo participant = (ParticipantInfo) iter2.next();

				// 참조, 합의병렬인 경우만 처리
				if (participant.hsSignerID.equals(currentParticipantId)
						&& (participant.isUserRefer() || participant.isUserAgreeParallel())) {
					if (logger.isDebugEnabled()) {
						logger.debug("[ApprLine] setDuplicatedReferenceStatusReject : participant "
								+ participant.hsSignerID);
					}

					SetField.setAttr(participant, 6, 16);
					SetField.setAttr(participant, 15, signDate);
					participant.tSignDate.set(signDate);
				}
			}
		}
	}

	public int setApprovalStatusDone() {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]setApprovalStatusDone Start: " + hsApprID);
		}

		// flow의 종료여부를 판단...
		if (ai.getApprFlowInfo().isDone()) {
			ai.getApprFlowInfo().setDone();
		} else {
			ai.getApprFlowInfo().setNow();
		}

		if (bAiIsApprovalInfo) {
			// An approval document with status 512 whose current participant is typed 4354 gets
			// field 33 set to 1. In every other case field 33 is only flagged through setAttr.
			if (apprInfo.ulApprovalStatus == 512
					&& apprInfo.getParticipantInfo().ulApprovalType == 4354) {
				SetField.setAttr(apprInfo, 33, 1);
			} else {
				ai.setAttr(33);
			}
		} else {
			ai.setAttr(33);
		}


		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]setApprovalStatusDone End: " + hsApprID + " rc =" + rc);
		}
		return rc;
	}

	public int setParticipantStatusNow() {
		int rc = 0;

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.setParticipantStatusNow] START, hsApprID = " + hsApprID);
		}


		// Walks from the cursor to the end of the current flow; participants before the cursor are
		// not touched.
		ParticipantInfo participant = null;

		// 현재 참가자 이후 모두 상태를 진행중으로 변경한다.

		for (int i = ai.nParticipantIndex, iEnd = ai.getParticipantInfoSize(); i < iEnd; i++) {
			participant = ai.getParticipantInfo(ai.nApprFlowIndex, i);

			//완료상태는 변경하면 안된다.
			if (participant.isDone() == false) {
				participant.setStatusNow();
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.setParticipantStatusNow] END, flow index  " + ai.nApprFlowIndex + " rc ="
					+ rc);
		}
		return rc;
	}
	/**
	 * 현재 flow내부의 완료되지 않은 결재자들에 대해서 ARRIVALDATE와 DUEDATE를 계산하여 설정한다.<br>
	 *
	 * @return
	 */
	public int setParticipantArrivalDateDueDate() throws Exception {
		int rc = 0;

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.setParticipantArrivalDateDueDate] START, hsApprID = " + hsApprID);
		}

		//예외적으로 심의문서인 경우엔 set하지 않고 넘긴다.
		if (bAiIsExamInfo) {
			return rc;
		}

		PropUtils putils = new PropUtils();
		// The property value is passed to Duedate for every signer except the last approval
		// signer, and it defaults to 48 when unset.
		int dueperiod = putils.getIntProperty("jhoms.approval.dueperiod", 48); //default => 48

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.setParticipantArrivalDateDueDate] dueperiod = " + dueperiod);
		}

		// The last signer is found once, so each participant below can be compared with it.
		ParticipantInfo piLastApprovalSigner = apprInfo.getLastSigner();
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.setParticipantArrivalDateDueDate] 최종결재자 = "
					+ piLastApprovalSigner.szSignerName + "(" + piLastApprovalSigner.hsSignerID + "), seq = "
					+ piLastApprovalSigner.uwSeq + ", uwSignerLevel = " + piLastApprovalSigner.uwSignerLevel
					+ ", SignerSeq = " + piLastApprovalSigner.uwSignerSeq);
		}

		//arrivalDate는 현재를 기준
		HDDate now = new HDDate();
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.setParticipantArrivalDateDueDate] 현재결재자 = "
					+ ai.getdecApprFlowParticipantInfo().szSignerName + "("
					+ ai.getdecApprFlowParticipantInfo().hsSignerID + "), signDate = "
					+ ai.getdecApprFlowParticipantInfo().tSignDate + ", seq = "
					+ ai.getdecApprFlowParticipantInfo().uwSeq + ", uwSignerLevel = "
					+ ai.getdecApprFlowParticipantInfo().uwSignerLevel + ", SignerSeq = "
					+ ai.getdecApprFlowParticipantInfo().uwSignerSeq);
		}

		ParticipantInfo participant = null;
		HDDate hdDueDate = null;
		// Only unfinished participants from the cursor onward get new dates; done ones keep the
		// times they were completed with.
		for (int i = ai.nParticipantIndex, iEnd = ai.getParticipantInfoSize(); i < iEnd; i++) {
			participant = ai.getParticipantInfo(ai.nApprFlowIndex, i);

			//완료된것은 완료처리된 시점의 시간을 갖고 있어야 한다.
			if (participant.isDone() == false) {
				if (logger.isDebugEnabled()) {
					logger.debug("[ApprLine.setParticipantArrivalDateDueDate] "
							+ participant.szSignerName + "(" + participant.hsSignerID
							+ ") ARRIVALDATE, DUEDATE 설정.");
				}
				// The arrival time is the same 'now' for every participant in this call.
				SetField.setAttr(participant, 23, now);
				participant.tArrivalDate.set(now);

				try {
					hdDueDate = getDueDate(
							piLastApprovalSigner,
							participant,
							now,
							dueperiod);
					SetField.setAttr(participant, 16, hdDueDate);
					participant.tDueDate.set(hdDueDate);
				} catch (Exception e) {
					rc = 3000;
					EL.DisplayErrorCode(rc, "Exception occurred.",
							"[ApprLine.setParticipantArrivalDateDueDate]", e);
					// The exception is logged with code 3000 and rethrown. Participants already
					// handled in this loop keep the dates written to them.
					throw e;
				}
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.setParticipantArrivalDateDueDate] END, flow index = "
					+ ai.nApprFlowIndex + " rc = " + rc);
		}
		return rc;
	}

	/**
	 * 결재정보를 이용하여 tDueDate를 설정한다.<br>
	 *
	 * @param piLast 최종결재자 참여자 정보
	 * @param piNext currentInfo
	 * @param now currentTime
	 * @param dueperiod
	 * @return tDueDate
	 */
	private HDDate getDueDate(ParticipantInfo piLast, ParticipantInfo piNext, HDDate now, int dueperiod)
			throws Exception {

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.getDueDate] START, hsLastSignerID = " + piLast.hsSignerID
					+ ", hsNextSignerID = " + piNext.hsSignerID + ", now = " + now.toString()
					+ ", dueperiod = " + dueperiod);
		}

		// Example: when the participant matches the last signer, the due date is HDDate's maximum
		// date. Any other participant gets Duedate(now, their signer ID, null, dueperiod).
		HDDate tDueDate = new HDDate();

		// 같아야 하는 값들 - id, seq, level, seq
		if (isSameParticipantInfo(piLast, piNext)) {
			tDueDate = tDueDate.getMaxDate();
		} else {
			Duedate dueDate = new Duedate(now, piNext.hsSignerID, null, dueperiod);
			tDueDate = dueDate.getDuedate();
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.getDueDate] END, tDueDate = " + tDueDate);
		}
		return tDueDate;
	}

	/**
	 * 2개의 participantInfo가 같은지 구별한다.<br>
	 * 같아야 할값들은 다음과 같다.<br>
	 * hsSignerID, uwSeq, uwSignerLevel, uwSignerSeq<br>
	 * @param pia != null
	 * @param pib != null
	 * @return 같은지 여부
	 */
	private boolean isSameParticipantInfo(ParticipantInfo pia, ParticipantInfo pib) {
		// All four fields must be equal, so the same person at a different seq or level counts as
		// a different participant.
		return pia.hsSignerID.equals(pib.hsSignerID) && pia.uwSeq == pib.uwSeq
				&& pia.uwSignerLevel == pib.uwSignerLevel && pia.uwSignerSeq == pib.uwSignerSeq;
	}

	public int setApprovalStatusNow() {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]setApprovalStatusNow Start: " + hsApprID);
		}

		// Writes 4 into field 5 of the current flow. The Will, Reject and Draft setters below
		// write 8, 16 and 1 into the same field.
		SetField.setAttr(ai.getApprFlowInfo(), 5, 4);

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]setApprovalStatusNow End: " + hsApprID + " rc =" + rc);
		}
		return rc;
	}

	public int setParticipantStatusWill() {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]setParticipantStatusWill Start: " + hsApprID);
		}

		// Unlike setParticipantStatusNow, this covers every participant of the current flow, done
		// or not, and sets field 6 to 8.
		int nPartSize = ai.getApprFlowInfo().aParticipantInfo.size();
		if (nPartSize > 0) {
			for (int i = 0; i < nPartSize; i++) {
				// participant를 모두 대기 상태로 만든다.
				SetField.setAttr(
						ai.getParticipantInfo(ai.nApprFlowIndex, i),
						6,
						8);
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]setParticipantStatusWill Start: " + hsApprID + " rc =" + rc);
		}
		return rc;
	}

	public int setApprovalStatusWill() {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]setApprovalStatusWill Start: " + hsApprID);
		}

		SetField.setAttr(ai.getApprFlowInfo(), 5, 8);

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]setApprovalStatusWill Start: " + hsApprID + " rc =" + rc);
		}
		return rc;
	}

	public int setApprovalStatusPostpone() {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine] setApprovalStatusPostpone Start...");
		}

		//병렬 flow가 아니거나, 병렬 flow 전체가 미결인 경우에만 문서를 미결 상태로 한다.
		if (!ai.getApprFlowInfo().isParallel()
				|| (dbAi != null && dbAi.getApprFlowInfo(ai.nApprFlowIndex).isPostpone())) {
			SetField.setAttr(ai, 33, 2);
		}

		// The unconditional cast requires ai to be an ApprovalInfo; an exam document makes this
		// throw ClassCastException.
		ActionLogApprovalUtil alau = new ActionLogApprovalUtil((ApprovalInfo) ai);
		alau.setApprovalStatusPostpone();

		if (0 != rc) {
			EL.DisplayErrorCode(rc, "[ApprLine] Error occured @ setApprovalStatusPostpone ",
					"[ApprLine] setApprovalStatusPostpone");
		}
		return rc;
	}

	public int setParticipantStatusPostpone() {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine] setParticipantStatusPostpone Start...");
		}
		// set signer status - postpone
		ParticipantInfo postponeParticipant = ai.getParticipantInfo();
		// The in-memory participant is marked here, but the flow-wide decision is made on the
		// database copy, which also holds other participants' earlier postpones.
		postponeParticipant.setPostpone();

		// if db instance is null
		if (dbAi == null) {
			// retrive from db
			dbAi = ApprovalInfo.getInstanceFromDB(tm, hsApprID);
			// The database copy gets the same flow index, because its argument-less
			// getApprFlowInfo() reads through that index.
			dbAi.nApprFlowIndex = ai.nApprFlowIndex;
		}
		// check all participant is postpone
		dbAi.getParticipantInfo(ai.nApprFlowIndex, ai.nParticipantIndex).setPostpone();
		if (dbAi.getApprFlowInfo().isPostpone()) {
			// set apprflow status
			ai.getApprFlowInfo().setPostpone();
		}


		if (0 != rc) {
			EL.DisplayErrorCode(rc, "[ApprLine] Error occured @ setParticipantStatusPostpone",
					"[ApprLine] setParticipantStatusPostpone");
		}
		return rc;
	}

	/**
	 * 결재/합의 미결시에 의견을 보낼 것인지에 대한 property 값에 따라 미결의견을 보내는 메일을 보낸다.<br>
	 *
	 * @return rc = 0 success, failed otherwise
	 */
	public int sendPostponeCommentMail() {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.sendPostponeCommentMail] START");
		}

		// Two gates: the feature switch must be on and the document must be an approval. If either
		// fails, a warning is logged, even when the switch is simply off.
		boolean bUsePostponeComment = InitProperty.getProfileBool(
				"sanction",
				"AddPostponeCommentOnKyul",
				false);
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.sendPostponeCommentMail] bUsePostponeComment = " + bUsePostponeComment);
		}

		if (bAiIsApprovalInfo && bUsePostponeComment) {
			int option = InitProperty.getProfileInt("Sanction", "SendCommentMail", 0);
			if (logger.isDebugEnabled()) {
				logger.debug("[ApprLine.sendPostponeCommentMail] Sanction.SendCommentMail = " + option);
			}
			// An option of 0 sends no mail. Any other value is passed to getMailReceivers along
			// with the current signer to choose the receivers. The method returns 0 either way.
			if (0 != option) {
				String[] receivers = ApprovalCompleteUtil.getMailReceivers(ai.getParticipantInfo().hsSignerID,
						option, this.apprInfo);

				ApprovalCompleteUtil.sendPostponeCommentMail(tm, this.apprInfo, ai.getParticipantInfo(),
						receivers);
			} else {
				if (logger.isDebugEnabled()) {
					logger.debug("[ApprLine.sendPostponeCommentMail] 메일을 보내지 않습니다.");
				}
			}
		} else {
			logger.warn("[ApprLine.sendPostponeCommentMail] approval task must defined in approval process, ai is not ApprovalInfo");
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.sendPostponeCommentMail] END");
		}
		return rc;
	}

	public int insertAuditorCabinet() {
		if (bAiIsApprovalInfo == false) {
			EL.DisplayErrorCode(3402,
					"[ApprLine] ai is not approval type. "
							+ "maybe task was defined in exam process @ insertAuditorCabiner",
					"[ApprLine] insertAuditorCabinet");
			return 3402;
		}
		//audit_no를 업데이트한다.
		AuditUtil.updateAuditNo(apprInfo);
		//감사종류를 업데이트한다.
		AuditUtil.updateAuditType(apprInfo);

		return AuditUtil.insertAuditorCabinet(tm, apprInfo);
	}

	public int setParticipantStatusDraft() {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]setParticipantStatusDraft Start: " + hsApprID);
		}
		// Every participant of the current flow gets field 6 set to 1. The cast below has the same
		// ApprovalInfo requirement as in setApprovalStatusPostpone.
		int nPartSize = ai.getApprFlowInfo().aParticipantInfo.size();
		if (nPartSize > 0) {
			for (int i = 0; i < nPartSize; i++) {
				// participant를 모두 기안 상태로 만든다.
				SetField.setAttr(
						ai.getParticipantInfo(ai.nApprFlowIndex, i),
						6,
						1);
			}
		}

		ActionLogApprovalUtil alau = new ActionLogApprovalUtil((ApprovalInfo) ai);
		alau.setParticipantStatusDraft();

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]setParticipantStatusDraft End: " + hsApprID + " rc =" + rc);
		}
		return rc;
	}

	public int setApprovalStatusDraft() {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]setApprovalStatusDraft Start: " + hsApprID);
		}
		SetField.setAttr(ai.getApprFlowInfo(), 5, 1);
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]setApprovalStatusDraft End: " + hsApprID + " rc =" + rc);
		}
		return rc;

	}

	public int setParticipantStatusReject() {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]setParticipantStatusReject Start: " + hsApprID);
		}

		//트랜잭션 lock
		FlowLocker locker = new FlowLocker(ai);
		rc = locker.checkLock(tm);
		if (rc != 0) {
			return rc;
		}
		locker.reserveUnlockFlow(tm);

		ParticipantInfo currentParticipant = ai.getParticipantInfo();
		currentParticipant.setReject();

		// 부서가 반려하고 서명일자가 없는 경우 현재 시간으로 설정한다.
		if (currentParticipant.hsSignerID.isDeptID()) {
			// A department participant with no sign date, equal to HDDate(0L), gets the current
			// time when it rejects.
			if (currentParticipant.tSignDate.equalDate(new HDDate(0L))) {
				HDDate signDate = new HDDate();
				SetField.setAttr(currentParticipant, 15, signDate);
				currentParticipant.tSignDate.set(signDate);
			}
		}

		setDuplicatedReferenceStatusReject(currentParticipant.hsSignerID);

		if (bAiIsApprovalInfo) {
			ActionLogApprovalUtil alau = new ActionLogApprovalUtil((ApprovalInfo) ai);
			alau.setParticipantStatusReject();
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]setParticipantStatusReject End: " + hsApprID + " rc =" + rc);
		}
		return rc;
	}

	public int setApprovalStatusReject() {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]setApprovalStatusReject Start: " + hsApprID);
		}

		SetField.setAttr(ai.getApprFlowInfo(), 5, 16);
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]setApprovalStatusReject End: " + hsApprID + " rc =" + rc);
		}
		return rc;
	}

	//T_APPR 문서상태 반려로...
	public int setApprStatusReject() {
		int rc = 0;

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]setApprStatusReject Start: " + hsApprID);
		}

		// Approval documents write 512 into field 33 and the byte 49 into field 53. Exam documents
		// write 512 into field 6. Any other type returns 3414 without writing.
		if (49 == nCtrlType) {
			SetField.setAttr(ai, 33, 512);
			SetField.setAttr(ai, 53, (byte) 49);
		} else if (50 == nCtrlType) {
			SetField.setAttr(ai, 6, 512);
		} else {
			rc = 3414;
			EL.DisplayErrorCode(rc, "Unknown ctrltype:" + nCtrlType, "[ApprLine] setApprStatusReject");
			return rc;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]setApprStatusReject End: " + hsApprID + " rc =" + rc);
		}
		return rc;
	}

	//기안자가 삭제된 경우 다음 결재자를 기안자 대신 설정한다.
	public int setNextSignerToDrafterIfDeleted() {
		int rc = 0;

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.setNextSignerToDrafterIfDeleted] START");
		}

		// Acts only for approval documents whose drafter has been deleted. If
		// getNextSignerToDrafter returns null, fields 14 and 15 stay unchanged, and 0 is returned
		// in every case.
		if (bAiIsApprovalInfo) {
			if (OrgUtil.isThisUserDeleted(tm, apprInfo.hsDrafterID)) {
				ParticipantInfo part = ApprUtil.getNextSignerToDrafter(apprInfo);
				if (null != part) {
					SetField.setAttr(apprInfo, 14, part.hsSignerID);
					SetField.setAttr(apprInfo, 15, part.szSignerName);
				}
			}
		}
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.setNextSignerToDrafterIfDeleted] END rc 는 언제나 0");
		}
		return rc;
	}

	//T_APPR 문서상태 결재정보 취소..
	public int setApprovalStatusCancel() {
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.setApprovalStatusCancel] Start: " + hsApprID);
		}

		// The initial 3000 is overwritten at once. Each later write runs only if the previous one
		// returned 0, and the first nonzero code is returned.
		int rc = 3000;
		rc = SetField.setAttr(ai, 33, 4096);

		if (rc == 0) {
			rc = SetField.setAttr(ai.getParticipantInfo(), 6, 1024);

			if (rc == 0) {
				// The flow is marked cancelled only after both field writes succeed.
				ai.getApprFlowInfo().setCancel();
			} else {
				EL.DisplayErrorCode(rc, "set HS_CANCEL to approvalstatus in participant was failed.",
						"[ApprLine.setApprovalStatusCancel]");
			}
		} else {
			EL.DisplayErrorCode(rc, "set HS_SANCTION_CANCEL to approvalstatus in approval was failed.",
					"[ApprLine.setApprovalStatusCancel]");
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.setApprovalStatusCancel] End: rc = " + rc + ", hsApprID = " + hsApprID);
		}
		return rc;
	}

	//현재 결재자를 현재 flow의 첫 참가자로 설정한다.
	public int setCurrentSignerToLastSigner() {
		int rc = 0;
		// 현재 flow의 제일 첫 사람이 마지막 결재자에 해당한다.
		ApprFlowInfo currentFlow = ai.getApprFlowInfo();
		ArrayList participants = currentFlow.aParticipantInfo;
		// An empty or null participant list returns 3000 without writing any field.
		if (participants == null || participants.size() == 0) {
			EL.DisplayErrorCode(rc, "Error occured @ setCurrentSignerToLastSigner", "[ApprLine] setCurrentSignerToLastSigner");
			return 3000;
		}

		ParticipantInfo participant = (ParticipantInfo) participants.get(0);
		rc = SetField.setAttr(ai, 34, participant.hsSignerID);
		if (0 != rc) {
			EL.DisplayErrorCode(rc, "Error occured while setting signer id @ setCurrentSignerToLastSigner", "[ApprLine] setCurrentSignerToLastSigner");
		}

		User lastSignerInfo = new User();
		// The rc from the ID write is overwritten here. If the user lookup fails, field 35 is not
		// written and the lookup's code is returned.
		rc = DAOFactory.getDAOFactory().getOrgFindDAO().getUser(tm, participant.hsSignerID, lastSignerInfo);
		if (rc == 0) {
			//signerInfo의 duty가 없을 경우를 고려
			if (lastSignerInfo.szDutyName != null && lastSignerInfo.szDutyName.length() > 0) {
				rc = SetField.setAttr(ai, 35, lastSignerInfo.szDutyName);
			} else {
				rc = SetField.setAttr(ai, 35, participant.szSignerName);
			}
		}
		if (0 != rc) {
			EL.DisplayErrorCode(rc, "Error occured while setting signer name @ setCurrentSignerToLastSigner", "[ApprLine] setCurrentSignerToLastSigner");
		}

		return rc;
	}

	public int setRecDocReject() //dbi:trans
	{
		// Same call as SetReadyDocReject: the received document is processed with the value 8192.
		return ApprUtil.processRecDoc(tm, apprInfo, (short) 8192);
	}

	public int setSignerIndexByID() {
		// Returns 3000 unless hsCurID has been set beforehand, for example by procAgree. The
		// search stays within the current flow.
		if (true == hsCurID.isNullID()) {
			return 3000;
		}
		return ApprUtil.setSignerIndexByID(ai, ai.nApprFlowIndex, hsCurID, true);
	}

	/**
	 * 결재 상태로 현재 index를 설정한다.<br>
	 */
	public int setSignerIndexByStatusHsDone() {
		// Moves the cursor to the participant with status 2, as chosen by ApprUtil.
		return ApprUtil.setSignerIndexByApprStatus(ai, 2);
	}

	/**
	 * 결재선의 끝에서부터 완료 또는 반려 상태인 참가자를 찾아 index를 설정한다.
	 * @return int
	 */
	public int setSignerIndex() {
		int i = 0;
		int j = 0;
		int nFlowCount = ai.aApprFlowInfo.size();
		int nPartCount;
		// Scans backward from the last flow and last participant, so the latest participant with
		// status 2 or 512 wins. Example: with flows 0 to 2, a status-2 entry at flow 2,
		// participant 1 sets the cursor to (2,1) and returns.
		for (i = nFlowCount - 1; i >= 0; i--) {
			nPartCount = ai.getApprFlowInfo(i).aParticipantInfo.size();
			for (j = nPartCount - 1; j >= 0; j--) {
				switch (ai.getParticipantInfo(i, j).ulApprovalStatus) {
				case 2:
				case 512:
					ai.nApprFlowIndex = i;
					ai.nParticipantIndex = j;
					// A match in flow 0 is recorded but does not return; the case falls through to
					// the default break and the scan carries on through flow 0.
					if (ai.nApprFlowIndex != 0) //첫 flow는 skip
					{
						return 0;
					}
				default:
					break;
				}
			}
		}
		//해당하는 것이 발견되지 않을 경우 루프가 끝난 index 값을 그대로 사용
		ai.nApprFlowIndex = i;
		ai.nParticipantIndex = j;
		return 0;
	}

	/**
	 * 현재 index부터 참가자들의 쿼리 생성
	 * @return int
	 */
	public int setLineOPTypeInsertFrom() {
		// Runs executeFrom from the cursor with arguments 2 and 1. insertAppringFrom uses 3 and 1
		// from the same position, and deletePreLineByLineSeq uses 1,3 and 3,3.
		return ApprUtil.executeFrom(
				ai,
				tm,
				ai.nApprFlowIndex,
				ai.nParticipantIndex,
				2,
				1);
	}

	/**
	 * 다음 결재자에서 부터 참가자들로 쿼리 생성
	 * @return int
	 */
	public int setLineOPTypeInsertFromNextSigner() {
		// Returns 0 without running anything when the current flow is the last one. Otherwise the
		// start is the next flow at the current participant index.
		if (ai.getApprFlowInfoSize() <= ai.nApprFlowIndex + 1) {
			logger.debug("[ApprLine] Current Signer is Last Signer so inset Apprline is cancel");
			return 0;
		}

		return ApprUtil.executeFrom(
				ai,
				tm,
				ai.nApprFlowIndex + 1,
				ai.nParticipantIndex,
				2,
				1);
	}

	public int setAllLineOPType(int nType) {
		// Sets the same OP type on every flow and every participant of the document, with no
		// status filtering.
		for (int i = 0; i < ai.aApprFlowInfo.size(); i++) {
			ApprFlowInfo apprFlowInfo = (ApprFlowInfo) ai.aApprFlowInfo.get(i);
			apprFlowInfo.setOPType(nType);
			for (int j = 0; j < apprFlowInfo.aParticipantInfo.size(); j++) {
				ParticipantInfo participantInfo = (ParticipantInfo) apprFlowInfo.aParticipantInfo.get(j);
				participantInfo.setOPType(nType);
			}
		}
		return 0;
	}

	/**
	 * 부서가 결재하고 부서상호결재시 부서셀을 merge한다.
	 * @return
	 */
	public int mergeDeptAgreeSign() {
		int rc = 0;

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.mergeDeptAgreeSign] START, apprid = " + hsApprID);
		}

		// Only a department as current signer may merge; otherwise 3443 is returned. Each later
		// step runs only if the previous one succeeded, and the first failing code is returned.
		if (ai.getParticipantInfo().hsSignerID.isDeptID()) {
			//source ApprovalInfo 또는 source ApprLine에서 마지막 결재자의 셀명을 찾는다.
			StringHolder szhSourceCellName = new StringHolder();
			rc = getSourceCellName(szhSourceCellName);
			if (GWConstants.isSuccess(rc)) {
				//target hox path openFile
				StringHolder szhTargetHoxPath = new StringHolder();
				// The target file is opened for this document and the source for the previous
				// document, hsPreApprID; the two calls differ in their first two arguments.
				rc = tm.openFile(
						2,
						1,
						2,
						0,
						hsApprID,
						szhTargetHoxPath);
				if (GWConstants.isSuccess(rc)) {
					//source hox path openFile
					StringHolder szhSourceHoxPath = new StringHolder();
					rc = tm.openFile(
							1,
							2,
							2,
							0,
							ai.hsPreApprID,
							szhSourceHoxPath);
					if (GWConstants.isSuccess(rc)) {
						//transform으로 셀 merge.
						rc = transformCell(szhSourceHoxPath, szhTargetHoxPath, szhSourceCellName);
						if (GWConstants.isSuccess(rc)) {
							if (logger.isDebugEnabled()) {
								logger.debug("[ApprLine.mergeDeptAgreeSign] SUCCESS!!!");
							}
						} else {
							EL.DisplayErrorCode(
									rc,
									"transformCell() is failed. "
											+ "SourceHoxPath = " + szhSourceHoxPath.getValue()
											+ ", TargetHoxPath = " + szhTargetHoxPath.getValue()
											+ ", SourceCellName = " + szhSourceCellName.getValue(),
									"[ApprLine.mergeDeptAgreeSign]");
						}
					} else {
						EL.DisplayErrorCode(
								rc,
								"getFile from Source hox is failed",
								"[ApprLine.mergeDeptAgreeSign]");
					}
				} else {
					EL.DisplayErrorCode(
							rc,
							"getFile from Target hox is failed",
							"[ApprLine.mergeDeptAgreeSign]");
				}
			} else {
				EL.DisplayErrorCode(
						rc,
						"getSourceCellName() is failed.",
						"[ApprLine.mergeDeptAgreeSign]");
			}
		} else {
			rc = 3443;
			EL.DisplayErrorCode(
					rc,
					"mergeDeptAgreeSign need hsSignerID as a DeptID",
					"[ApprLine.mergeDeptAgreeSign]");
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.mergeDeptAgreeSign] END, rc = " + rc);
		}
		return rc;
	}

	/**
	 * @param szhSourceHoxPath hox 소스파일
	 * @param szhTargetHoxPath hox 타겟파일
	 * @param szhSourceCellName 소스 셀명
	 * @return
	 */
	private int transformCell(
			StringHolder szhSourceHoxPath,
			StringHolder szhTargetHoxPath,
			StringHolder szhSourceCellName) {
		int rc = 0;

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.transformCell] START, SourceHoxPath = " + szhSourceHoxPath.getValue()
					+ ", TargetHoxPath = " + szhTargetHoxPath.getValue() + ", SourceCellName = "
					+ szhSourceCellName.getValue());
		}

		//임시폴더에 임시파일을 생성
		StringHolder szhTempHoxPath = new StringHolder();
		// The transform writes into a temporary file first. If the transform fails, the target
		// file has not been replaced yet.
		rc = tm.openFile(
				3,
				3,
				2,
				0,
				hsApprID,
				szhTempHoxPath);
		if (GWConstants.isFail(rc)) {
			EL.DisplayErrorCode(rc, "tm.openFile() is failed. " + "T_TEMP, OS_DUMMY, GFN_HOX, 0, "
					+ "hsApprID = " + hsApprID, "[ApprLine.transformCell]");
			return rc;
		}

		// transform에 필요한 변수 설정
		Source source = new StreamSource(szhTargetHoxPath.getValue());
		Result target = new StreamResult(szhTempHoxPath.getValue());

		Map params = new HashMap();
		params.put("sourceFile", szhSourceHoxPath.getValue());
		params.put("sourceCellName", szhSourceCellName.getValue());
		params.put("targetCellName", ai.getParticipantInfo().szCellName);

		// transform 호출
		try {
			InitialContext context = new InitialContext();
			// The transformer is found through JNDI by name on every call; a failed lookup or
			// transform returns 3000.
			Transformer tr = (Transformer) context.lookup("transformer.xslt.deptAgreeCellMerge");
			tr.transform(source, target, params);
		} catch (Exception e) {
			rc = 3000;
			EL.DisplayErrorCode(rc, " Transformer[deptAgreeCellMerge] is failed: " + e.getMessage(),
					"[ApprLine.transformCell]", e);
			return rc;
		}

		// move temp file to target hox file
		try {
			// Moving the temp file over the target is the step that makes the merge visible.
			HDFile.move(szhTempHoxPath.getValue(), szhTargetHoxPath.getValue());
		} catch (Exception e) {
			rc = 3000;
			EL.DisplayErrorCode(rc, " move sign merge file to target hox file is failed e = " + e.getMessage(),
					"[ApprLine.transformCell]", e);
			return rc;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.transformCell] END, rc = " + rc);
		}
		return rc;
	}

	/**
	 * source ApprLine 또는 source approvalInfo로 부터 마지막 결재자의 셀명을 획득한다.
	 * @param szhSourceCellName
	 * @return
	 */
	private int getSourceCellName(StringHolder szhSourceCellName) {
		int rc = 0;

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.getSourceCellName] START");
		}

		ApprFindDAOIF apprfind = DAOFactory.getDAOFactory().getApprFindDAO();

		//source ApprLine에서 찾는다.
		ArrayList aParticipantInfo = new ArrayList();
		// Tries the previous document's line entries of type 49 first. Only an error, or an empty
		// result, falls back to loading the previous approval info. If entries are found but their
		// last signer has no cell name, the failure is returned with no fallback.
		rc = apprfind.getParticipantInfoByLineType(
				tm,
				ai.hsPreApprID,
				(byte) 49,
				aParticipantInfo);
		if (GWConstants.isSuccess(rc) && aParticipantInfo.size() > 0) {
			rc = ApprUtil.getLastSignerCellName(aParticipantInfo, szhSourceCellName);
			if (GWConstants.isSuccess(rc)) {
				if (logger.isDebugEnabled()) {
					logger.debug("[ApprLine.getSourceCellName] SUCCESS(first-case)!!! "
							+ "szhSourceCellName = " + szhSourceCellName.getValue());
				}
			} else {
				EL.DisplayErrorCode(
						rc,
						"getLastSignerCellName from source ApprLine is failed",
						"[ApprLine.getSourceCellName]");
			}
		} else {
			//source approvalInfo에서 찾는다.
			ApprovalInfo preAi = new ApprovalInfo();
			rc = ApprUtil.getApprovalInfo(tm, ai.hsPreApprID, preAi);
			if (GWConstants.isSuccess(rc)) {
				rc = ApprUtil.getLastSignerCellName(preAi, szhSourceCellName);
				if (GWConstants.isSuccess(rc)) {
					if (logger.isDebugEnabled()) {
						logger.debug("[ApprLine.getSourceCellName] SUCCESS(second-case)!!! "
								+ "szhSourceCellName = " + szhSourceCellName.getValue());
					}
				} else {
					EL.DisplayErrorCode(
							rc,
							"getLastSignerCellName from source approvalInfo is failed",
							"[ApprLine.getSourceCellName]");
				}
			} else {
				EL.DisplayErrorCode(
						rc,
						"getApprovalInfo is failed",
						"[ApprLine.getSourceCellName]");
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.getSourceCellName] END, rc = " + rc);
		}
		return rc;
	}

	/**
	 * 사용자가 상호결재할때...
	 * @return int
	 */

	public int mergeUserAgreeSign() {
		int rc = 0;

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]mergeUserAgreeSign Start apprid=" + hsApprID);
		}

		// targetfile
		StringHolder szhTargetHoxPath = new StringHolder();
		// Target and source are both opened for this document's own ID, and differ only in the
		// second argument to openFile.
		rc = tm.openFile(
				1,
				2,
				2,
				0,
				hsApprID,
				szhTargetHoxPath);

		if (0 != rc) {
			EL.DisplayErrorCode(rc, " getFile from Target hox is failed", "[ApprLine] mergeUserAgreeSign");
			return rc;
		}

		//sourcefile
		StringHolder shSourceHoxPath = new StringHolder();
		rc = tm.openFile(
				1,
				1,
				2,
				0,
				hsApprID,
				shSourceHoxPath);
		// Success of the source is judged by whether a path came back, not by the openFile code.
		String szSourceHoxPath = shSourceHoxPath.getValue();
		if (null == szSourceHoxPath) {
			EL.DisplayErrorCode(rc, "getFile from Source hox is failed", "[ApprLine] mergeUserAgreeSign");
			return rc;
		}


		//tempfile
		StringHolder shMergeHoxPath = new StringHolder();
		rc = tm.openFile(
				3,
				3,
				2,
				0,
				hsApprID,
				shMergeHoxPath);
		String szTempHoxPath = shMergeHoxPath.getValue();


		// Here the source file is the transform input and the target file goes in as the
		// sourceFile parameter, the reverse of the department merge. The temp result then replaces
		// the target.
		Source source = new StreamSource(szSourceHoxPath);
		Result target = new StreamResult(szTempHoxPath);

		Map params = new HashMap();
		params.put("sourceFile", szhTargetHoxPath.getValue());

		// getTransformer
		try {
			InitialContext context = new InitialContext();
			Transformer tr = (Transformer) context.lookup("transformer.xslt.userAgreeCellMerge");
			tr.transform(source, target, params);
		} catch (Exception e) {
			rc = 3000;
			EL.DisplayErrorCode(rc, "Transformer[userAgreeCellMerge] is failed.", "[ApprLine] mergeUserAgreeSign", e);
			return rc;
		}

		// file move
		try {
			HDFile.move(szTempHoxPath, szhTargetHoxPath.getValue());
		} catch (Exception e) {
			rc = 3000;
			EL.DisplayErrorCode(rc, "move sign merge file to target hox file is failed: " + hsApprID + " e="
					+ e.getMessage(), "[ApprLien] mergeUserAgreeSign", e);
			return rc;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]mergeDeptAgreeSign End apprid=" + hsApprID);
		}

		return rc;
	}

	/**
	 * 다음 flow 순번의 이전 결재선 정보를 삭제한다.
	 * @return
	 */
	public int deletePreLineByLineSeq() {
		int rc = 0;
		// The flow after the cursor is the one removed; its index is used as the line seq for the
		// lookup and for both table deletes.
		int processApprFlowIndex = ai.nApprFlowIndex + 1;

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine] deletePreLineByLineSeq Start: " + hsApprID);
		}
		ApprFindDAOIF apprfind = DAOFactory.getDAOFactory().getApprFindDAO();
		ArrayList aDeleteParticipant = new ArrayList();

		//지워질 Participant ArrayList를 받는다.
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine] Deleteing index is " + processApprFlowIndex);
		}
		rc = apprfind.getParticipantInfoByLineSeq(
				tm,
				hsApprID,
				(short) processApprFlowIndex,
				(byte) 49,
				aDeleteParticipant);
		if (0 != rc) {
			EL.DisplayErrorCode(rc, "ApprFind.getParticipant is failed", "[ApprLine] deletePreLineByLineSeq");
			return rc;
		}

		// No participants at that seq means nothing to delete, and 0 is returned.
		if (aDeleteParticipant.size() == 0) {
			return rc;
		}

		//실제 지워지는 appr_now, appr_ing, T_APPR_PERSON, T_APPR_FLOW

		rc = ApprUtil.executeFrom(
				tm,
				aDeleteParticipant,
				hsApprID,
				0,
				1,
				3);
		if (0 != rc) {
			EL.DisplayErrorCode(rc, "Delete appr_now is failed:", "[ApprLine] deletePreLineByLineSeq");
			return rc;
		}

		rc = ApprUtil.executeFrom(
				tm,
				aDeleteParticipant,
				hsApprID,
				0,
				3,
				3);
		if (0 != rc) {
			EL.DisplayErrorCode(rc, "Delete appr_ing is failed:", "[ApprLine] deletePreLineByLineSeq");
			return rc;
		}

		//T_APPR_PERSON table 삭제
		rc = ApprDAO.deleteParticipantByLineSeq(tm, hsApprID, (byte) 49, (short) processApprFlowIndex);
		if (0 != rc) {
			EL.DisplayErrorCode(rc, "Delete participant is failed", "[ApprLine] deleteParticipantByLineSeq");
			return rc;
		}

		//T_APPR_FLOW table 삭제
		rc = ApprDAO.deleteFlowByLineSeq(tm, hsApprID, (byte) 49, (short) processApprFlowIndex);
		if (0 != rc) {
			EL.DisplayErrorCode(rc, "Delete flow is failed", "[ApprLine]  deleteParticipantByLineSeq");
			return rc;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine] deletePreLineByLineSeq End: " + hsApprID + " rc=" + rc);
		}
		return rc;
	}

	/**
	 * 현재 결재자를 결재대기폴더에 추가하는 루틴.
	 * 중복되는 결재자인 경우는 나중에 처리하기 위해 보류처리한다.
	 * @return int
	 */
	public int insertApprFolder() {
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.insertApprFolder] START");
		}

		int rc = 0;
		ParticipantInfo participant = ai.getParticipantInfo();


		// Approval documents go through three checks that each return 0 without inserting: a
		// duplicate in a parallel flow, a signer already in the publish list, or a duplicate
		// reference anywhere in the line. Exam documents skip all three.
		if (bAiIsApprovalInfo) {
			if (FolderUtil.isDuplicatedParallelParticipant(apprInfo)) {
				if (logger.isDebugEnabled()) {
					logger.debug("[ApprLine.insertApprFolder] duplicated participant in current flow, "
							+ "so does not insert appr folder, flow index " + ai.nApprFlowIndex);
				}
				return 0;
			}

			// if participant has already been added to public reader, no more added by flow
			if (apprInfo.isDuplicatedWithPublicReader(tm)) {
				if (logger.isDebugEnabled()) {
					logger.debug("[ApprLine.insertApprFolder] duplicated participant in publish list, "
							+ "so does not insert appr folder, flow index " + ai.nApprFlowIndex);
				}
				return 0;
			}

			//결재선 전체에서 참조로 중복된 참가자는 결재대기 폴더에 추가하지 않는다.
			if (ApprUtil.isDuplicatedReferInAllFlow(apprInfo, participant.hsSignerID)) {
				if (logger.isDebugEnabled()) {
					logger.debug("[ApprLine.insertApprFolder] "
							+ participant.szSignerName + "(" + participant.hsSignerID
							+ ")는 참조로 중복되므로 여기서 결재대기 폴더에 추가하지 않습니다. 나중에 일괄처리합니다.");
				}
				return 0;
			}
		}

		rc = FolderUtil.insertApprFolder(tm, hsApprID, participant.hsSignerID);
		if (0 == rc) {
			if (logger.isDebugEnabled()) {
				logger.debug("[ApprLine.insertApprFolder] SUCCESS!!!");
			}
		} else {
			EL.DisplayErrorCode(rc, "FolderUtil.insertApprFolder() is failed.", "[ApprLine.insertApprFolder]");
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.insertApprFolder] END, rc = " + rc);
		}
		return rc;
	}

	public int insertApprFolderAfterCheckDelegatedSignerDuplication() {
		int rc = 0;
		return rc;
	}

	/**
	 * 결재대기 폴더에서 현재 결재자의 문서를 삭제한다.
	 * @return int
	 */
	public int deleteApprFolder() {
		// A local ID that shadows the field; it is filled from the current signer of the document.
		HS_ID hsCurID = new HS_ID();

		ApprUtil.getSignerIDByAI(ai, hsCurID);
		// Null IDs and department IDs return 0 without touching any folder, because only users are
		// removed here.
		if (hsCurID.isNullID() || hsCurID.isDeptID()) {
			if (logger.isDebugEnabled()) {
				logger.debug("[ApprLine.deleteApprFolder] "
						+ "ID가 없거나, 부서ID인 경우는 삭제 로직를 타지 않는다. hsCurID = "
						+ hsCurID);
			}
			return 0;
		}

		return FolderUtil.deleteApprFolder(tm, hsApprID, hsCurID);
	}

	public int insertAppringFolderToDrafter() {
		if (bAiIsApprovalInfo == false) {
			EL.DisplayErrorCode(3402, "ai is not ApprovalInfo",
					"ApprLine.insertAppringFolderToDrafter");
			return 3402;
		}

		// Requires an approval document; otherwise 3402 is returned before any folder call.
		return FolderUtil.insertAppringFolderSafely(tm, apprInfo.hsApprID, apprInfo.getDrafterId());
	}

	/**
	 * 결재 진행문서폴더 삽입
	 * @return int
	 */

	public int insertAppringFolder() {
		HS_ID hsCurID = new HS_ID();
		// The rc of getSignerIDByAI is ignored here and in deleteAppringFolder; whatever ID
		// results is passed on.
		ApprUtil.getSignerIDByAI(ai, hsCurID);
		return FolderUtil.insertAppringFolder(tm, hsApprID, hsCurID);
	}

	/**
	 * 결재 진행문서폴더 삭제
	 * @return
	 */

	public int deleteAppringFolder() {
		HS_ID hsCurID = new HS_ID();
		ApprUtil.getSignerIDByAI(ai, hsCurID);
		return FolderUtil.deleteAppringFolder(tm, hsApprID, hsCurID);
	}

	/**
	 * 기안자와 부서를 뺀 나머지 완료되지 않은 결재자들의 결재진행폴더를 삭제한다
	 * @return
	 */
	public int deleteUnsignedAppringFolder() {
		if (bAiIsApprovalInfo == false) {
			EL.DisplayErrorCode(3402, "ai is not ApprovalInfo",
					"[ApprLine] deleteUnsignedAppringFolder");
			return 3402;
		}

		// Only unfinished user participants other than the drafter lose the in-progress folder.
		// The first failure throws TaskFailException, so participants after it are not processed.
		for (Iterator iter = ai.aApprFlowInfo.iterator(); iter.hasNext();) {
			ApprFlowInfo flow = (ApprFlowInfo) iter.next();

			for (Iterator iter2 = flow.aParticipantInfo.iterator(); iter2.hasNext();) {
				ParticipantInfo participant = (ParticipantInfo) iter2.next();

				//결재완료된 경우는 삭제로직 타지 않는다.
				if (false == participant.isDone()
						// 기안자는 삭제하지 않는다.
						&& false == apprInfo.hsDrafterID.equals(participant.hsSignerID)
						// 사용자 ID인 경우만 삭제한다.
						&& participant.hsSignerID.isUserID()) {
					int rc = FolderUtil.deleteAppringFolder(tm, hsApprID, participant.hsSignerID);
					if (rc != 0) {
						throw new TaskFailException(
								rc,
								"[ApprLine] exception occured while deleting unsigned signers's appr-ing folder");
					}
				}
			}
		}

		return 0;
	}

	public int insertExamFolder() {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]insertExamFolder Start: " + hsApprID);
		}

		FMbrDeploy fmdeploy = new FMbrDeploy();

		HS_ID hsCurID = new HS_ID();
		ApprUtil.getSignerIDByAI(ai, hsCurID);

		// Inserts through deployFldrMbr with application ID 4010. insertExamProcFolder makes the
		// same call with 4040, and both read examInfo, so they apply to exam documents.
		rc =
				fmdeploy.deployFldrMbr(
						tm,
						1,
						examInfo.hsApprID,
						new HDDate(),
						2,
						4010,
						(byte) 50,
						hsCurID);

		if (0 != rc) {
			EL.DisplayErrorCode(rc, "FldrMbr:RECORD_INSERT, ExamFolder is failure", "[ApprLine]insertExamFolder ");
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]insertAppringFolder End: " + hsApprID + " rc =" + rc);
		}
		return rc;
	}

	public int insertExamProcFolder() {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]insertExamFolder Start: " + hsApprID);
		}

		FMbrDeploy fmdeploy = new FMbrDeploy();
		HS_ID hsCurID = new HS_ID();
		ApprUtil.getSignerIDByAI(ai, hsCurID);

		rc =
				fmdeploy.deployFldrMbr(
						tm,
						1,
						examInfo.hsApprID,
						new HDDate(),
						2,
						4040,
						(byte) 50,
						hsCurID);

		if (0 != rc) {
			EL.DisplayErrorCode(rc, "FldrMbr:RECORD_INSERT, ExamFolder is failure", "[ApprLine] insertExamProcFolder");
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]insertAppringFolder End: " + hsApprID + " rc =" + rc);
		}
		return rc;
	}

	/**
	 * 심의 폴더 삭제<br>
	 * 현재 심의자에게서 심의폴더를 삭제한다.<br>
	 *
	 * @return rc
	 */
	public int deleteExamFolder() {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine] deleteExamFolder Start with apprId : " + hsApprID);
		}

		FMbrDeploy fmdeploy = new FMbrDeploy();
		ParticipantInfo participant = ai.getParticipantInfo();

		int applId;
		// Participant types 12292 and 12294 use folder application 4040; every other type uses
		// 4010, matching the two exam insert methods.
		switch (participant.ulApprovalType) {
		case 12292:
		case 12294:
			applId = 4040;
			break;
		default:
			applId = 4010;
			break;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine] delete " + participant.hsSignerID + "'s folder, folder applid is "
					+ applId);
		}
		rc = fmdeploy.deployFldrMbr(
				tm,
				3,
				examInfo.hsApprID,
				new HDDate(System.currentTimeMillis()),
				2,
				applId,
				(byte) 50,
				participant.hsSignerID);
		if (0 != rc) {
			EL.DisplayErrorCode(rc, "FldrMbr:RECORD_DELETE, ExamFolder is failure", "[ApprLine] deleteExamFolder");
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine] deleteAppringFolder End with apprId : " + hsApprID + " rc : "
					+ rc);
		}
		return rc;
	}

	/**
	 * 심의 처리 폴더 삭제
	 * @return
	 */
	public int deleteExamProcFolder() {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]deleteAppringFolder Start: " + hsApprID);
		}

		FMbrDeploy fmdeploy = new FMbrDeploy();

		HS_ID hsCurID = new HS_ID();
		ApprUtil.getSignerIDByAI(ai, hsCurID);

		// Always removes the 4040 folder, whatever the participant type, unlike deleteExamFolder.
		rc =
				fmdeploy.deployFldrMbr(
						tm,
						3,
						examInfo.hsApprID,
						new HDDate(System.currentTimeMillis()),
						2,
						4040,
						(byte) 50,
						hsCurID);

		if (0 != rc) {
			EL.DisplayErrorCode(rc, "FldrMbr:RECORD_DELETE, ExamFolder is failure", "[ApprLine] deleteExamProcFolder");
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]deleteAppringFolder End: " + hsApprID + " rc =" + rc);
		}
		return rc;
	}

	/**
	 * 심의중 폴더삽입
	 * @return 
	 */

	public int insertExamingFolder() {
		int rc = 0;
		HS_ID hsCurID = new HS_ID();
		// If the signer lookup fails, its code is returned and the folder is not touched;
		// deleteExamingFolder does the same.
		rc = ApprUtil.getSignerIDByAI(ai, hsCurID);
		if (0 != rc) {
			EL.DisplayErrorCode(rc, "getSignerIDByAi is failed", "[ApprLine] insertExamingFolder");
			return rc;
		}
		return FolderUtil.insertExamingFolder(tm, hsApprID, hsCurID);
	}

	/**
	 * 심의중 폴더 삽입
	 * @param hsCurID
	 * @return int
	 */
	public int insertExamingFolder(HS_ID hsCurID) {
		return FolderUtil.insertExamingFolder(tm, hsApprID, hsCurID);
	}

	/**
	 * 심의중 폴더삭제.<br>
	 *
	 * @return 
	 */
	public int deleteExamingFolder() {
		int rc = 0;
		HS_ID hsCurID = new HS_ID();
		rc = ApprUtil.getSignerIDByAI(ai, hsCurID);
		if (0 != rc) {
			EL.DisplayErrorCode(rc, "getSignerIDByAi is failed", "[ApprLine] deleteExamingFolder");
			return rc;
		}

		return FolderUtil.deleteExamingFolder(tm, hsApprID, hsCurID);
	}

	/**
	 * 심의중 폴더삭제.<br>
	 *
	 * @return 성공적으로 처리가 되었는지..
	 */

	public int deleteExamingFolder(HS_ID hsCurID) {
		return FolderUtil.deleteExamingFolder(tm, hsApprID, hsCurID);
	}

	/**
	 * 저장부서에 폴더삽입
	 * szYear => 기안일자 또는 현재일자로 구한 문서번호 년도가 들어 있다.
	 * @return 폴더삽입 성공여부
	 */
	public int insertDeptFolder() {
		int rc = 0;
		FMbrDeploy fmdeploy = new FMbrDeploy();

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.insertDeptFolder] START, hsApprID=" + hsApprID);
		}

		String szYear = null;
		DocNum docNum = new DocNum();
		//hsApprID 값이 있으며 기안일자가 있는 경우
		if (!hsApprID.isNullID() && apprInfo.tDraftDate != null) {
			//기안일자로 년도 생성
			szYear = String.valueOf(docNum.getDocNumYear(apprInfo.tDraftDate));
		} else {
			//현재일자로 년도 생성
			szYear = String.valueOf(docNum.getDocNumYear());
		}

		// 저장부서가 존재하지만 문번이 없는 경우도 있음
		if ("".equals(apprInfo.szDocRegNo) == true) // No 문번
		{
			rc =
					fmdeploy.deployFldrMbr(
							tm,
							1,
							hsApprID,
							new HDDate(),
							3,
							8040,
							(byte) 50,
							apprInfo.hsSaveDeptID,
							szYear,
							true,
							true);

		} else // Yes 문번
		{
			rc =
					fmdeploy.deployFldrMbr(
							tm,
							1,
							hsApprID,
							new HDDate(),
							3,
							8010,
							(byte) 50,
							apprInfo.hsSaveDeptID,
							szYear,
							true,
							true);
		}

		if (0 != rc) {
			EL.DisplayErrorCode(rc, "Save folder is Faild ApprovalType:[" + apprInfo.ulApprovalType,
					"[ApprLine.insertDeptFolder]");
			return rc;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.insertDeptFolder] END, hsApprID=" + hsApprID);
		}

		return rc;
	}

	/**
	 * 기안자에게 심의 대기 폴더 삽입
	 * @return 
	 */

	public int insertExamWait() {
		// The drafter of the approval view receives the wait folder, so this form requires an
		// approval document.
		return insertExamWait(apprInfo.hsDrafterID);
	}

	/**
	 * 파라메터로 받은 id에 심의 대기폴더 삽입
	 * @param hsCurID
	 * @return 
	 */

	public int insertExamWait(HS_ID hsCurID) {
		return FolderUtil.insertExamWait(tm, hsApprID, hsCurID);
	}

	/**
	 * 심의대기 폴더 삭제
	 * @return 
	 */

	public int deleteExamWait() {
		int rc = 0;
		HS_ID hsCurID = new HS_ID();
		// The signer lookup must succeed before the ID-taking overload runs.
		rc = ApprUtil.getSignerIDByAI(ai, hsCurID);
		if (0 != rc) {
			EL.DisplayErrorCode(rc, "getSignerIDByAi is failed", "[ApprLine] deleteExamWait");
			return rc;
		}
		return deleteExamWait(hsCurID);
	}

	/**
	 * 파라메터로 받은 id의 심의대기 폴더 삭제
	 * @param hsCurID
	 * @return 
	 */
	public int deleteExamWait(HS_ID hsCurID) {
		return FolderUtil.deleteExamWait(tm, hsApprID, hsCurID);
	}

	/**
	 * insert Apprchecklist
	 * @return int
	 */

	public int insertAppringFrom() {
		return ApprUtil.executeFrom(
				ai,
				tm,
				ai.nApprFlowIndex,
				ai.nParticipantIndex,
				3,
				1);
	}

	public int insertAppringFromNextSigner() {
		// The same last-flow guard as setLineOPTypeInsertFromNextSigner: returns 0 when no next
		// flow exists.
		if (ai.getApprFlowInfoSize() <= ai.nApprFlowIndex + 1) {
			if (logger.isDebugEnabled()) {
				logger.debug("[ApprLine.insertAppringFromNextSigner] Current Signer[" + ai.nApprFlowIndex
						+ "] is Last Signer. So insert next signer Appring is cancel");
			}
			return 0;
		}
		return ApprUtil.insertAppringFromNextSigner(ai, tm, ai.nApprFlowIndex + 1, ai.nParticipantIndex);
	}

	/**
	 * 반송/회수된 문서를 기안자를 뺀 사용자들의 결재진행폴더에서 삭제한다.
	 * @return int
	 */
	public int deleteAllAppringFolderExceptDrafter() {
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.deleteAllAppringFolderExceptDrafter] START");
		}

		int rc = 0;
		// Three gates in order: an approval document (else 3007), the removal property (default
		// false), and a rejected or cancelled status. If any gate fails, nothing is deleted.
		if (bAiIsApprovalInfo) {
			PropUtils putils = new PropUtils();
			boolean bremove = putils.getBooleanProperty("jhoms.approval.remove_appring_when_reject_or_cancel", false);
			if (bremove) {
				if (apprInfo.isRejected() || apprInfo.isCanceled()) {
					FMbrDeploy fmdeploy = new FMbrDeploy();
					Iterator itFlow = apprInfo.aApprFlowInfo.iterator();
					ApprFlowInfo fi = null;
					Iterator itParticipant = null;
					ParticipantInfo pi = null;
					while (itFlow.hasNext()) {
						fi = (ApprFlowInfo) itFlow.next();
						itParticipant = fi.aParticipantInfo.iterator();
						while (itParticipant.hasNext()) {
							pi = (ParticipantInfo) itParticipant.next();
							// Non-user entries and the drafter are skipped. The first deletion
							// failure returns its code, leaving later participants untouched.
							if (!pi.hsSignerID.isUserID()) {
								if (logger.isDebugEnabled()) {
									logger.debug("[ApprLine.deleteAllAppringFolderExceptDrafter] "
											+ pi.szSignerName + "(" + pi.hsSignerID + ")는 유저타입이 사람이 아닙니다.");
								}
								continue;
							}
							if (apprInfo.hsDrafterID.equals(pi.hsSignerID)) {
								if (logger.isDebugEnabled()) {
									logger.debug("[ApprLine.deleteAllAppringFolderExceptDrafter] "
											+ pi.szSignerName + "(" + pi.hsSignerID + ")는 기안자 입니다.");
								}
								continue;
							}
							// Each participant's own document ID is used, and one FMbrDeploy
							// instance is shared across all deletions.
							rc = FolderUtil.deleteAppringFolder(tm, fmdeploy, pi.hsApprID, pi.hsSignerID);
							if (0 != rc) {
								EL.DisplayErrorCode(rc, "FolderUtil.deleteAppringFolder() is failed. hsApprID = "
										+ pi.hsApprID + ", hsSingerID = " + pi.hsSignerID,
										"[ApprLine.deleteAllAppringFolderExceptDrafter]");
								return rc;
							}
							if (logger.isDebugEnabled()) {
								logger.debug("[ApprLine.deleteAllAppringFolderExceptDrafter] "
										+ pi.szSignerName + "(" + pi.hsSignerID + ")의 결재진행에서 문서를 삭제하였습니다.");
							}
						}
					}
					fmdeploy = null;
					itFlow = null;
					fi = null;
					itParticipant = null;
					pi = null;
				} else {
					if (logger.isDebugEnabled()) {
						logger.debug("[ApprLine.deleteAllAppringFolderExceptDrafter] 문서가 반송이나 회수 상태가 아닙니다.");
					}
				}
			} else {
				if (logger.isDebugEnabled()) {
					logger.debug("[ApprLine.deleteAllAppringFolderExceptDrafter] remove_appring_when_reject_or_cancel is false, 결재진행에서 삭제하지 않습니다.");
				}
			}
		} else {
			rc = 3007;
			EL.DisplayErrorCode(rc, "Type is not ApprovalType.", "[ApprLine.deleteAllAppringFolderExceptDrafter]");
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.deleteAllAppringFolderExceptDrafter] END, rc = " + rc);
		}
		return rc;
	}

	public int deleteAllAppringFolder() {
		if (bAiIsApprovalInfo) {
			// Approval documents use FolderUtil. deleteAllApprFolder falls back to executeFrom
			// from (0,0) with 1 and 3, the same codes deletePreLineByLineSeq uses for its first
			// delete. This method returns 3000 instead.
			return FolderUtil.deleteAllAppringFolder(tm, apprInfo);
		}
		EL.DisplayErrorCode(3000, "Error @ deleteAllAppringFolder, Type is not ApprovalType",
				"[ApprLine] deleteAllAppringFolder");
		return 3000;
	}

	public int deleteAllApprFolder() {
		if (bAiIsApprovalInfo) {
			return FolderUtil.deleteAllApprFolder(tm, apprInfo);
		}
		return ApprUtil.executeFrom(ai, tm, 0, 0, 1, 3);
	}

	public int sendToAgreeDept() {
		// These three wrappers differ only in the send type passed in: 5, 6 or 12.
		return sendToDept((short) 5);
	}

	public int sendToAuditDept() {
		return sendToDept((short) 6);
	}

	public int sendToDeliberateDept() {
		return sendToDept((short) 12);
	}

	/**
	 * 현재 flow의 참가자들에게 문서를 발송한다.
	 * @param uwSendType
	 * @return int
	 */
	public int sendToDept(short uwSendType) {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.sendToDept] START, hsApprID = " + hsApprID + ", uwSendType = " + uwSendType);
		}

		SenderInfo senderInfo = new SenderInfo();
		senderInfo.uwSendType = uwSendType;
		// The sender details come from the document. If filling them fails, the method returns
		// before any recipient is built.
		rc = senderInfo.set(ai);
		if (!GWConstants.isSuccess(rc)) {
			EL.DisplayErrorCode(rc, "[ApprLine]senderInfo set is failed", "[ApprLine.sendToDept]");
			return rc;
		}

		ArrayList aRecipient = new ArrayList();
		// Every participant of the current flow becomes a recipient with type 1. An empty flow
		// still calls Send.send, with an empty list.
		int nPartSize = ai.getApprFlowInfo().aParticipantInfo.size();
		if (nPartSize > 0) {
			for (int i = 0; i < nPartSize; i++) {
				Recipient recipient = new Recipient();
				recipient.hsRecID = ai.getParticipantInfo(ai.nApprFlowIndex, i).hsSignerID;
				recipient.uwRecType = 1;
				recipient.szRecName = ai.getParticipantInfo(ai.nApprFlowIndex, i).szSignerName;
				aRecipient.add(recipient);
			}
		}
		rc = Send.send(senderInfo, aRecipient, tm, notify, null);

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.sendToDept] END, rc = " + rc);
		}
		return rc;
	}

	public int SetReadyDocReject() {
		int rc = 0;
		rc = ApprUtil.processRecDoc(tm, apprInfo, (short) 8192);
		return rc;
	}

	public int setNextCheckfalse() {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]setNextCheckfalse Start: " + hsApprID + " nModifyLineMode = " + nModifyLineMode);
		}

		// While a line change is in progress, meaning nModifyLineMode is nonzero, the flag is
		// kept, so procConfirm can still move on to the next flow.
		if (nModifyLineMode == 0) {
			bNextCheck = false;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]setNextCheckfalse End: " + hsApprID + " rc =" + rc);
		}
		return rc;
	}

	public int setNextCheckAgree() {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]setNextCheckAgree Start: " + hsApprID);
		}

		// The flag becomes true only once every participant of the current flow is done.
		// processNextFlow below computes the same thing and also returns it as a boolean.
		bNextCheck = ai.getApprFlowInfo().isDone();

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]setNextCheckAgree End bNextChec =" + bNextCheck);
		}
		return rc;
	}

	public boolean processNextFlow() {
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]processNextFlow Start: " + hsApprID);
		}

		bNextCheck = ai.getApprFlowInfo().isDone();

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]processNextFlow End bNextChec =" + bNextCheck);
		}
		return bNextCheck;
	}

	public boolean IsCompleteTrue() {
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]IsCompleteTrue Start: " + hsApprID);
		}

		// bComplete is only ever raised here, never lowered, so a true value from an earlier call
		// is returned even if the status has changed since. Status 256 raises it for both document
		// kinds.
		if (49 == nCtrlType) {
			if (256 == apprInfo.ulApprovalStatus) {
				bComplete = true;
			}
		} else if (50 == nCtrlType) {
			if (256 == examInfo.ulExamStatus) {
				bComplete = true;
			}
		} else {
			EL.DisplayErrorCode(3414, "[ApprLine]IsCompleteTrue ctrltype " + nCtrlType + " is not defined",
					"[ApprLine] IsCompleteTrue");
			return false;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]IsCompleteTrue Start: " + hsApprID + " bComplete" + bComplete);
		}
		return bComplete;
	}

	public boolean IsNextCheckTrue() {
		return bNextCheck;
	}

	public int setCompleteTrue() {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.setCompleteTrue] START. hsApprID:" + hsApprID);
		}

		// Acts only after procNextSigner or IsCompleteTrue has set bComplete. It then writes 256
		// directly into the status field, not through SetField.
		if (!bComplete) {
			logger.debug("[ApprLine.setCompleteTrue] bComplete is false. Do Nothing.");
			return rc;
		}

		bComplete = true;
		if (49 == nCtrlType) {
			apprInfo.ulApprovalStatus = 256;
		} else if (50 == nCtrlType) {
			examInfo.ulExamStatus = 256;
		} else {
			EL.DisplayErrorCode(3414, "[ApprLine] nCtrlType[" + nCtrlType + "] is invalied",
					"[ApprLine] setCompleteTrue");
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]setCompleteTrue End");
		}
		return rc;
	}

	public int incFlowIndex() {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]incFlowIndex Start: " + hsApprID);
		}

		// A failed move is logged with 3414, but 0 is still returned; decFlowIndex does the same.
		if (false == ai.incApprFlowIndex()) {
			EL.DisplayErrorCode(3414, "[ApprLine]IncApprFlowIndex is failure", "[ApprLine] incFlowIndex");
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]incFlowIndex End");
		}
		return rc;
	}

	public int decFlowIndex() {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]decFlowIndex Start: " + hsApprID);
		}

		if (false == ai.decApprFlowIndex()) {
			EL.DisplayErrorCode(3414, "[ApprLine]decApprFlowIndex is failure", "[ApprLine] decFlowIndex");
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]decFlowIndex End");
		}
		return rc;
	}

	/**
	 * 심의자의 결과 종류에 따라 심의 캐비닛에 심의 상세정보를 넣는다.
	 * @return int
	 */
	public int insertExamCabinet() {
		int rc = 0;
		// The examiner detail is picked by the flow index, so each flow has its own detail entry
		// in aExaminerDetailInfo.
		ExaminerDetailInfo examDetail = (ExaminerDetailInfo) examInfo.aExaminerDetailInfo
				.get(examInfo.nApprFlowIndex);
		ParticipantInfo examiner = examInfo.getParticipantInfo();

		int cabinetID;
		int documentType;
		// The cabinet ID is a base plus the detail's report type. Example: type 12292 with
		// ulReportEtcTypeID 3 gives cabinet 8103 and document type 16; type 12294 gives 8203 and
		// 17. Any other participant type returns 3414.
		switch (examiner.ulApprovalType) {
		case 12292:
			cabinetID = 8100 + examDetail.ulReportEtcTypeID;
			documentType = 16;
			break;
		case 12294:
			cabinetID = 8200 + examDetail.ulReportEtcTypeID;
			documentType = 17;
			break;
		default:
			rc = 3414;
			EL.DisplayErrorCode(rc, "[ApprLine] invalid signer type.. @ insertExamCabinet",
					"[ApprLine] insertExamCabinet");
			return rc;
		}

		FldrFindDAOIF finder = DAOFactory.getDAOFactory().getFldrFindDAO();
		HS_ID fldrID = new HS_ID();
		HDDate hdNow = new HDDate(System.currentTimeMillis());
		// The folder is looked up for the current year. The results of the lookup and the insert
		// are not checked, so rc reflects only the optional parse below.
		finder.getFldrIDForBasicDeployment(tm, cabinetID, (byte) 50, examiner.hsSignerID, fldrID,
				String.valueOf(hdNow.getYear()));

		FldrMbrDAOIF dao = DAOFactory.getDAOFactory().getFldrMbrDAO();
		dao.insert(tm, cabinetID, 3, fldrID, examDetail.hsExDetailID, new HDDate());

		if (ApprUtil.useExamDocument()) {
			StringHolder szhHoxPath = new StringHolder();
			// Runs only when exam documents are enabled; the parser is given the detail object and
			// reads the opened file into it.
			rc = tm.openFile(1, 2, documentType, 0, hsApprID, szhHoxPath);
			if (rc == 0) {
				HOXParser parser = HOXParserFactory.getFactory().newParser(examDetail);
				rc = parser.parse(szhHoxPath.getValue());
			}
		}
		return rc;
	}

	public int setExaminerDetailTypeUpdate() {
		ExaminerDetailInfo examDetail = (ExaminerDetailInfo) examInfo.aExaminerDetailInfo
				.get(examInfo.nApprFlowIndex);
		// Marks the detail for update and flags attributes 0 through 32, which is 33 in all,
		// through setAttr.
		examDetail.setOPType(2);
		for (int i = 0; i < 33; i++) {
			examDetail.setAttr(i);
		}
		return 0;
	}

	public void moveAppringFromAbsenceToDelegator(ApprInfo ai, Absence absence) {

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.moveAppringFromAbsenceToDelegator] START ...");
		}

	}

	/**
	 * 현재 결재자의 부재 여부를 검사하고 부재 처리를 한다.
	 * @return 부재 처리를 했으면 3416
	 */

	public int absentCheck() {
		// Return codes: 3000 for exam documents, 0 when absence handling is off or no absence
		// applies, and 3416 once an absence has been handled and the cursor has moved on.
		int rc = 3000;

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine]absentCheck Start: " + hsApprID);
		}

		// 심의의 경우에는 부재check하지 않는다.
		if (50 == nCtrlType) {
			EL.DisplayErrorCode(3000, "[ApprLine] absence in Exam is not consider", "[ApprLine] absentCheck");
			return 3000;
		}

		boolean useAbsence = InitProperty.getProfileBool("Sanction", "UseAbsence", true);

		if (useAbsence == false) {
			if (logger.isDebugEnabled()) {
				logger.debug("[ApprLine] absenceCheck cancel.. by ini");
			}
			return 0;
		}

		Absence absence = new Absence(tm, apprInfo);
		IntHolder intAbsentType = new IntHolder(0);

		// A failed procAbsence is only logged; the absence type it may have set is still used
		// below.
		rc = absence.procAbsence(intAbsentType);
		if (0 != rc) {
			logger.error("[ApprLine.absentCheck()] procAbsence is failed rc=" + rc);
		}

		logger.debug("[ApprLine.absentCheck()] Absent Type is " + intAbsentType.getValue()
				+ " @ absentCheck");

		switch (intAbsentType.getValue()) {
		case 1:
			//부재 위임 처리
			moveAppringFromAbsenceToDelegator(this.ai, absence);

			//위임자의 결재대기 폴더에 같은 문서가 중복되어 있으면 지워준다
			removeDuplicatedWaitFolder(tm, this.apprInfo, absence);

			// Reruns the next table at the same cursor, now that the delegate takes the absent
			// signer's place. Its rc is ignored and 3416 is returned.
			rc = procNextSigner(false);

			return 3416;

		case 2:
			logger.debug("[ApprLine.absentCheck()] "
					+ "Absent ABS_PROC_NO_APPROVAL");

			ParticipantInfo absencePartInfo = ai.getParticipantInfo();

			//부재중인 사람의 결재진행폴더 삭제
			FolderUtil.deleteAppringFolder(tm, hsApprID, absence.getParticipantInfo().hsSignerID);

			// The flow's done state is computed here, before the absent participant is given
			// status 2 and type 4098. The isDone check below runs after those writes.
			setApprovalStatusDone();

			//부재중인 결재자를 완료 및 미결재 타입으로 설정
			SetField.setAttr(ai.getParticipantInfo(), 6, 2);
			SetField.setAttr(ai.getParticipantInfo(), 5, 4098);

			// If the flow is now fully done the line moves to the next flow; otherwise only the
			// participant index moves.
			if (ai.getApprFlowInfo().isDone()) {
				procNextSigner(true);
			} else {
				procNextParticipant();
			}

			return 3416;

		default:
			logger.debug("[ApprLine.absentCheck()] "
					+ "Absent NO_ABSENCE or WAITING");

			rc = 0;

			if (logger.isDebugEnabled()) {
				logger.debug("[ApprLine] absentCheck() End rc=" + rc);
			}
			return rc;
		}
	}

	/**
	 * 부재 위임 대상자가 앞선 flow에 이미 있는 경우<br>
	 * 위임 대상자의 결재대기 폴더에서 중복된 문서를 삭제하고 완료 상태로 설정한다.<br>
	 *
	 */
	private void removeDuplicatedWaitFolder(TManagerIF tm, ApprovalInfo ai, Absence absence) {
		HS_ID agentSignerID = absence.getAgentSignerID();
		ApprFlowInfo flow;
		// Only flows before the current one are searched. In each that contains the agent, the
		// agent's waiting folder entry is deleted and that entry is given status 2.
		for (int i = 0; i < ai.nApprFlowIndex; i++) {
			flow = ai.getApprFlowInfo(i);
			if (flow.contains(agentSignerID)) {
				FolderUtil.deleteApprFolder(tm, ai.hsApprID, agentSignerID);
				ParticipantInfo referenceUser = flow.getParticipantInfo(agentSignerID);
				SetField.setAttr(referenceUser, 6, 2);
			}
		}
	}

	public int setMergeTrueIf() {
		int rc = 0;
		logger.debug("[ApprLine] setmergeTrueIf is Start");

		// Sets the merge flag only when runtime info is present; otherwise nothing happens and 0
		// is returned.
		if (null != ai.msApprRuntimeInfo) {
			logger.debug("[ApprLine] set msApprRuntimeInfo.bMerge true");
			ai.msApprRuntimeInfo.bMerge = true;
		}

		logger.debug("[ApprLine] setmergeTrueIf is End rc=" + rc);
		return rc;
	}

	/**
	 * 결재진행을 알린다.
	 * @return int
	 */

	public int notifyApprProc() {
		int rc = 0;

		// The drafter is notified with event 1 for approvals, and the requester with event 6 for
		// exams. Any failure is logged and 0 is still returned, as in every notify method here.
		if (49 == nCtrlType) {
			//기안자에게 결재진행이 되었음을 알려줌
			rc = notify.add(tm, 1, hsApprID, apprInfo.hsDrafterID, ai);
		} else if (50 == nCtrlType) {
			//요청자에게 심의진행이 되었음을 알려줌
			rc = notify.add(tm, 6, hsApprID, examInfo.hsRequesterID, ai);
		}

		if (rc != 0) {
			EL.DisplayErrorCode(rc, "[ApprLine] nCtrlType [" + nCtrlType
							+ "] is not vailed", "[ApprLine] notifyApprProc");
		}
		return 0; //항상 success 넘겨줌
	}

	public int notifyApprReject() {
		int rc = 0;

		// Approval rejects notify the drafter with 3 and exam rejects notify the requester with
		// 11; the control type 48 sends nothing.
		if (49 == nCtrlType) {
			// 기안자에게 반송
			rc = notify.add(tm, 3, hsApprID, apprInfo.hsDrafterID, ai);
		} else if (50 == nCtrlType) {
			// 요청자에게 심의 반려를 알려 줌.
			rc = notify.add(tm, 11, hsApprID, examInfo.hsRequesterID, ai);
		}

		if (rc != 0) {
			EL.DisplayErrorCode(rc, "[ApprLine] nCtrlType [" + nCtrlType
							+ "] is not vailed", "[ApprLine] notifyApprReject");
		}
		return 0; //notify가 실패했다고 제대로된 문서에 커다란 영향을 줄 필요는 없다.
	}

	/**
	 * 기안자에게 결재문서가 미결 처리됨을 알려줌
	 * @return int
	 */
	public int notifyApprPostpone() {
		int rc = 0;

		// Only approval documents notify, with event 12; exam documents fall through with rc 0.
		if (49 == nCtrlType) {
			// 기안자에게 결재문서 미결 처리됨을 알려줌.
			rc = notify.add(tm, 12, hsApprID, apprInfo.hsDrafterID, ai);
		}

		if (rc != 0) {
			EL.DisplayErrorCode(rc, "[ApprLine] nCtrlType [" + nCtrlType
							+ "] is not vailed", "[ApprLine] notifyApprPostpone");
		}
		return 0; //notify가 실패했다고 제대로된 문서에 커다란 영향을 줄 필요는 없다.
	}

	/**
	 * 기안자, 요청자에게 결재완료됨을 알림.
	 * @return int
	 */

	public int notifyApprComplete() {
		int rc = 0;

		// Completion notifies the drafter with 4 for approvals, or the requester with 7 for exams.
		if (49 == nCtrlType) {
			// 기안자에게 알려줌
			rc = notify.add(tm, 4, hsApprID, apprInfo.hsDrafterID, ai);
		} else if (50 == nCtrlType) {
			// 요청자에게 심의완료를 알려줌
			rc = notify.add(tm, 7, hsApprID, examInfo.hsRequesterID, ai);
		}

		if (rc != 0) {
			EL.DisplayErrorCode(rc, "[ApprLine] nCtrlType [" + nCtrlType
							+ "] is not vailed", "[ApprLine] notifyApprComplete");
		}
		return 0; //항상 success 넘겨줌
	}

	/**
	 * 기안자에게 결재선 수정됨을 알려줌
	 */
	public int notifyApprLineModify() {
		int rc = 0;

		// Exam documents send nothing for line changes; approvals notify the drafter with event 2.
		if (49 == nCtrlType) {
			//기안자에게 결재선 수정됨을 알려줌
			rc = notify.add(tm, 2, hsApprID, apprInfo.hsDrafterID, ai);
		} else if (50 == nCtrlType) {
			rc = 0;
		}

		if (rc != 0) {
			EL.DisplayErrorCode(rc, "[ApprLine] nCtrlType [" + nCtrlType
							+ "] is not vailed", "[ApprLine] notifyApprLineModify");
		}
		return 0; //항상 success 넘겨줌
	}

	/**
	 * 심의요청을 알린다.
	 * @return int
	 */

	public int notifyExamRequest() {
		int rc = 0;
		// Both kinds use event 5; only the receiver differs, the drafter or the requester.
		if (49 == nCtrlType) {
			rc = notify.add(tm, 5, hsApprID, apprInfo.hsDrafterID, ai);
		} else if (50 == nCtrlType) {
			rc = notify.add(tm, 5, hsApprID, examInfo.hsRequesterID, ai);

		}

		if (rc != 0) {
			EL.DisplayErrorCode(rc, "[ApprLine] nCtrlType [" + nCtrlType
							+ "] is not vailed", "[ApprLine] notifyExamRequest");
		}
		return 0; //항상 success 넘겨줌
	}

	/**
	 * 스크립트에 넘길 인자를 만든다.
	 * @return Map
	 */
	public Map getScriptArguments(String szProcName, String methodName) {
		// Both parameters are ignored; scripts always get the document under APPROVALINFO and the
		// file manager under TM.
		Map args = new HashMap();
		args.put("APPROVALINFO", ai);
		args.put("TM", tm);
		return args;
	}

	public Method getMethod(String methodName, Class[] types) {
		Method m = null;

		// The cache key is the method name alone, so the parameter types only matter on the first
		// lookup of a name. A failed lookup logs 3000 and returns null, and the failure is not
		// cached.
		m = (Method) theMethodTable.get(methodName);
		if (null == m) {
			try {
				m = getClass().getMethod(methodName, types);
				if (null != m) {
					theMethodTable.put(methodName, m);
				}
			} catch (Exception e) {
				EL.DisplayErrorCode(
						3000,
						"[ApprLine] exception occured @ getMethod with " + e.getMessage(),
						"[ApprLine] getMethod", e);
			}
		}

		return m;
	}

	public int deleteOldAgreeInfo() {
		// The current participant's signer is used as the agree department for the lookup.
		return deleteOldAgreeInfo(ai.getParticipantInfo().hsSignerID);
	}

	/**
	 * 반송된 이전 문서의 합의부서 접수문서를 찾아 처리한다.
	 * @return int
	 */
	public int deleteOldAgreeInfo(HS_ID hsAgreeDeptID) {
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine] deleteOldAgreeInfo is Start");
		}

		int rc = 0;

		HS_ID agreeDeptAiId = new HS_ID();
		// Finds the receipt document that the agree department made for the earlier rejected
		// document. When one exists, action 7 is run on it through ApprAction; a null ID means
		// nothing is done.
		DAOFactory.getDAOFactory().getSendFindDAO()
				.getReceiptApprIDByApprID(apprInfo.hsRejectedApprID, hsAgreeDeptID, agreeDeptAiId, tm);
		if (!agreeDeptAiId.isNullID()) {
			ApprAction action = new ApprAction(tm, this.notify, null, agreeDeptAiId);
			action.doAction((short) 7);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine] deleteOldAgreeInfo is End");
		}
		return rc;
	}

	public TManagerIF getTM() {
		return tm;
	}

	/**
	 * 감사상태를 반려 상태로 변경한다.
	 *  
	 * @return
	 */
	public int updateAuditStatusToOrgReject() {
		return updateAuditStatus(1);
	}

	/**
	 * 감사상태를 취소 상태로 변경한다.
	 * @return
	 */
	public int updateAuditStatusToOrgCancel() {
		return updateAuditStatus(2);
	}

	/**
	 * 감사 상태를 반려상태나 취소상태로 변경시킨다<br>
	 *  
	 * @param nAuditStatus
	 * @return
	 */
	private int updateAuditStatus(int nAuditStatus) {
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.updateAuditStatus] START, nAuditStatus = "
					+ nAuditStatus + ", cAuditType = " + apprInfo.cAuditType);
		}

		// Documents with audit type 49 return 0 without any update.
		if (apprInfo.cAuditType == 49) {
			return 0;
		}

		HS_ID auditID = getAuditDocID(this.apprInfo);
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.updateAuditStatus] auditID = "
					+ auditID + ", hsApprID = " + apprInfo.hsApprID);
		}

		// No audit document means nothing to update, and 0 is returned.
		if (auditID == null || auditID.isNullID()) {
			return 0;
		}

		// When this document is itself the audit document, its in-memory audit status is updated
		// too, besides the database write below.
		if (this.apprInfo.hsApprID.equals(auditID)) {
			this.apprInfo.ulAuditStatus = nAuditStatus;
		}

		// A separate object carries only the fields to change: its ID, the audit status in field
		// 69 and, for cancels, field 33. DMLMaker then turns it into the update.
		ApprovalInfo auditAI = new ApprovalInfo();
		auditAI.setOPType(2);

		SetField.setAttr(auditAI, 0, auditID);

		//취소일경우에는 바깥쪽 문서를 회수시킨다
		if (2 == nAuditStatus
				&& !this.apprInfo.hsApprID.equals(auditID)) {
			SetField.setAttr(auditAI, 33, 4096);
		}

		SetField.setAttr(auditAI, 69, nAuditStatus);

		int rc = DMLMaker.BizObjSetSql(true, auditAI, tm);
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.updateAuditStatus] END, rc = " + rc);
		}

		return rc;
	}

	/**
	 * 감사문서 ID를 정한다.<br>
	 *  
	 * 1. 감사부서 참가자가 있으면 자기자신이 감사문서이다.
	 * 2. 그 외 감사 참가자가 있으면 연결된 감사문서 ID를 찾는다.
	 * @param apprInfo
	 * @return
	 */
	private HS_ID getAuditDocID(ApprovalInfo apprInfo) {
		ArrayList participants = ApprUtil.getAllParticipant(apprInfo);
		// The first participant typed 4096 or 8224 decides the result. Type 4096 returns this
		// document's ID; 8224 asks the DAO for the linked audit document. With neither present,
		// this document's ID is returned.
		for (Iterator iter = participants.iterator(); iter.hasNext();) {
			ParticipantInfo participant = (ParticipantInfo) iter.next();
			if (participant.ulApprovalType == 4096) {
				return apprInfo.hsApprID;
			}
			else if (participant.ulApprovalType == 8224) {
				return DAOFactory.getDAOFactory().getApprFindDAO().getAuditDocID(apprInfo.hsApprID, tm);
			}
		}

		return apprInfo.hsApprID;
	}

	/**
	 * 결재후 열람 Property 값을 확인 후 처리하는 method.<br>
	 *
	 * @return int
	 */

	public int afterDeciderReferableIf() {
		int rc = 0;
		// The property defaults to true, which takes the first path: from the cursor onward
		// participants become current, the flow is set to status 4 and the waiting folder is
		// filled. Each step runs only if the previous one returned 0.
		boolean afterDeciderReferable = InitProperty.getProfileBool("Sanction", "AfterDeciderReferable",
				true);

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.afterDeciderReferableIf] START. afterDeciderReferable:"
					+ afterDeciderReferable);
		}

		if (afterDeciderReferable) {
			// 참조자도 같이 결재대기함으로
			rc = setParticipantStatusNow();
			if (0 == rc) {
				rc = setApprovalStatusNow();
				if (0 == rc) {
					rc = insertApprFolder();
				} else {
					EL.DisplayErrorCode(rc, "setApprovalStatusNow is failed.",
							"[ApprLine.afterDeciderReferableIf]");
				}
			} else {
				EL.DisplayErrorCode(rc, "setParticipantStatusNow is failed.",
						"[ApprLine.afterDeciderReferableIf]");
			}
		} else {
			// 해당 결재자를 결재완료 시킨 후 상태 완료로
			rc = setParticipantStatusDone();
			if (0 == rc) {
				rc = setApprovalStatusDone();
			} else {
				EL.DisplayErrorCode(rc, "setParticipantStatusDone is failed.",
						"[ApprLine.afterDeciderReferableIf]");
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.afterDeciderReferableIf] END. rc:" + rc);
		}

		return rc;
	}

	public ApprInfo getApprInfo() {
		return ai;
	}

	/**
	 * @return SendInfo
	 */
	public SendInfo getSendInfo() {
		return sendInfo;
	}

	/**
	 * 문서등록번호의 일련번호를 ID 임시테이블에 넣는다.
	 * @return int
	 */
	public int insertIDToIDTempTable() {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.insertIDToIDTempTable] START");
		}

		if (bAiIsApprovalInfo) {
			if (logger.isDebugEnabled()) {
				logger.debug("[ApprLine.insertIDToIDTempTable] szRegNo = " + apprInfo.szRegNo);
			}

			// Only a 13-character number is handled. Example: if the characters from index 7 on
			// are 000042, nID becomes 42. A non-digit there makes parseInt throw
			// NumberFormatException.
			if (13 == apprInfo.szRegNo.length()) {
				DocNum docNum = new DocNum();

				StringBuffer docPattern = new StringBuffer();
				// The pattern is built for the drafting department with the first argument 6. The
				// same 6 is the ID kind given to IDInfo below, with a count of 1.
				rc = docNum.getDocPattern(
						6,
						apprInfo.hsDraftDeptID,
						docPattern,
						null);
				if (logger.isDebugEnabled()) {
					logger.debug("[ApprLine.insertIDToIDTempTable] docPattern = "
							+ docPattern.toString());
				}

				if (GWConstants.isSuccess(rc)) {
					IDInfo idinfo = new IDInfo(
							6,
							docPattern.toString(),
							1);
					idinfo.nID = Integer.parseInt(apprInfo.szRegNo.substring(7));
					if (logger.isDebugEnabled()) {
						logger.debug("[ApprLine.insertIDToIDTempTable] nID = " + idinfo.nID);
					}

					rc = IDManager.insertIDToTempTable(tm, idinfo);
					if (GWConstants.isSuccess(rc)) {
						if (logger.isDebugEnabled()) {
							logger.debug("[ApprLine.insertIDToIDTempTable] SUCCESS!!!!");
						}
					} else {
						EL.DisplayErrorCode(
								rc,
								"IDManager.insertIDToTempTable() is failed. "
										+ "nIDKind = " + idinfo.nIDKind
										+ ", szIDFormat = " + idinfo.szIDFormat
										+ ", nIDCnt = " + idinfo.nIDCnt
										+ ", nID = " + idinfo.nID,
								"[ApprLine.insertIDToIDTempTable]");
					}
				} else {
					EL.DisplayErrorCode(
							rc,
							"docNum.getDocPattern() is failed. "
									+ "hsDraftDeptID = " + apprInfo.hsDraftDeptID,
							"[ApprLine.insertIDToIDTempTable]");
				}
			} else {
				if (logger.isDebugEnabled()) {
					logger.debug("[ApprLine.insertIDToIDTempTable] szRegNo.length() is not 13");
				}
			}
		} else {
			if (logger.isDebugEnabled()) {
				logger.debug("[ApprLine.insertIDToIDTempTable] bAiIsApprovalInfo is false");
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprLine.insertIDToIDTempTable] END, rc = " + rc);
		}

		return rc;
	}

	/**
	 * 기본 폴더 ID를 지우는 함수.<br>
	 * 
	 * @return 성공여부
	 */
	public int setDefaultFolderID() {
		int rc = 0;
		// Approval documents get a fresh HS_ID in field 30; other types are left unchanged, and 0
		// is returned either way.
		if (bAiIsApprovalInfo) {
			SetField.setAttr(ai, 30, new HS_ID());
		}
		return rc;
	}
}

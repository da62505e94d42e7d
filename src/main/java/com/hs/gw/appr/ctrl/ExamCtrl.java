/*
 * Runs the step methods of an approval exam (document processing) procedure for one approval
 * document and commits the result. executeProc loads the approval data into examInfo when the
 * caller did not supply it, then hands this controller to TaskManager.procTask with a procedure
 * name. That procedure calls public step methods here, such as reject, setExamStatusIng or
 * completeIf, which getMethod finds by reflection and caches in one static table. procExam wraps
 * the "procExamTable" procedure with multi-server server-ID setup, department folder insertion,
 * stamp name update, exeTransaction and meta info processing, and rolls back on failure.
 * procExamWithOutTX runs the same steps but leaves the transaction to its caller.
 */
package com.hs.gw.appr.ctrl;

import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.bizproc.ApprComplete;
import com.hs.gw.appr.bizproc.ApprLine;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.bizproc.SetField;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.dao.ApprDAO;
import com.hs.gw.appr.info.ApprFlowInfo;
import com.hs.gw.appr.info.ApprInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ExamInfo;
import com.hs.gw.appr.info.ExaminerDetailInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.multiserver.bizproc.MultiServerApprUtil;
import com.hs.gw.multiserver.ctrl.MultiServerApprSender;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.fldr.bizproc.CorpFolderDeployCommand;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.taskmanager.ctrl.TaskManager;
import com.hs.gw.service.taskmanager.interfaces.Taskable;
import com.hs.gw.service.tmanager.TManagerIF;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 *  결재 심사(문서처리) 태스크를 수행하는 컨트롤러
 */
public class ExamCtrl implements ApprConst, CommonConst, FldrConst, Taskable {
    /**
     * Points at the document being processed: executeProc stores its apprID argument here, and
     * deletePreExamLine and the debug logs read it.
     */
    public HS_ID hsApprID;
    public ExamInfo examInfo;
    public TManagerIF tm;
    public Notify notify;
    public ApprLine apprline;
    static Logger logger = Logger.getLogger(ExamCtrl.class);
    /**
     * True when a constructor received a ready ExamInfo. executeProc then skips
     * ApprUtil.getApprovalInfo and uses examInfo as given.
     */
    private boolean isExamInfoResolved = false;
    /**
     * When true, completeIf only sets completion info and the enforce date, and deployFldrMbr
     * returns at once without deploying.
     */
    private boolean isOrgDraftDoc = false;

    /**
     * Static and shared by every ExamCtrl, keyed by procName alone. The first Method found for a
     * name is reused on later calls, whatever paramTypes those calls pass.
     */
    private static final Hashtable theMethodTable = new Hashtable();

    public ExamCtrl(TManagerIF tm, Notify notify) {
        // examInfo is not supplied here, so an empty one is created and executeProc loads the
        // approval information into it before running any step.
        this.examInfo = new ExamInfo();
        this.isExamInfoResolved = false;
        init(tm, notify);
    }

    /**
     * The supplied examInfo is treated as already loaded, so executeProc never fetches approval
     * info for this instance.
     */
    public ExamCtrl(TManagerIF tm, Notify notify, ExamInfo examInfo) {
        this.examInfo = examInfo;
        this.isExamInfoResolved = true;
        init(tm, notify);
    }

    /**
     * 일괄기안문서의 원기안문서인 경우 체크하기 위하여 isOrgDraftDoc 추가
     * @param tm
     * @param notify
     * @param examInfo
     * @param isOrgDraftDoc
     */
    public ExamCtrl(TManagerIF tm, Notify notify, ExamInfo examInfo, boolean isOrgDraftDoc) {
        this.examInfo = examInfo;
        this.isExamInfoResolved = true;
        init(tm, notify);
        this.isOrgDraftDoc = isOrgDraftDoc;
    }

    private void init(TManagerIF tm, Notify notify) {
        this.hsApprID = new HS_ID();
        this.tm = tm;
        this.notify = notify;
        // init has to run after examInfo is assigned, because ApprLine is built from the current
        // field value. Swapping the order in a constructor would build it from null.
        this.apprline = new ApprLine(this.examInfo, tm, notify);
    }

    /**
     * The key ignores methodName and is the current ulExamStatus, so it changes once
     * setExamStatusIng sets the status to 1.
     */
    public int getMethodIntKey(String methodName) {
        return this.examInfo.ulExamStatus;
    }

    /**
     * Returns the first non-zero code, either from loading approval info or from the procedure,
     * without running anything after it. It returns 0 only when both succeed.
     */
    public int executeProc(HS_ID apprID, String procName) {
        int rc = 0;
        if (logger.isDebugEnabled())
            logger.debug("[ExamCtrl] executeProc [" + procName + "] Start:" + apprID);

        // Step methods read hsApprID rather than the argument, so it must be stored before the
        // procedure runs.
        hsApprID.set(apprID);
        if (false == this.isExamInfoResolved) {
            // 결재관련정보를 읽어옴.
            rc = ApprUtil.getApprovalInfo(tm, hsApprID, examInfo);
            if (0 != rc) {
                logger.error("[ExamCtrl] getApprovalInfo is failed rc=" + rc);
                return rc;
            }
        }

        // 정의된 결재진행 프로시져를 호출.
        rc = TaskManager.procTask(this, procName);
        if (0 != rc) {
            logger.error("[ExamCtrl] procTask is failure: procName is" + procName + "rc=" + rc);
            return rc;
        }

        if (logger.isDebugEnabled())
            logger.debug("[ExamCtrl] executeProc [" + procName + "] End:" + hsApprID + " rc=" + rc);

        return rc;
    }

    public int procExam(HS_ID apprID) {

        int rc = 0;
        MultiServerApprSender sender = null;

        try {

            // The sender must be prepared before executeProc, because it is used again after the
            // commit. When multi-server mode is off, sender stays null and the same check skips
            // its later use.
            if (MultiServerApprUtil.useMultiServer()) {
                sender = setMultiServerIDForInsertUpdate();
            }

            rc = executeProc(apprID, "procExamTable");
            if (0 != rc) {
                logger.error("[ExamCtrl.procExam] executeProc Error @ procExam");
                return rc;
            }

            // Department folder insertion happens only when the procedure has left examInfo in
            // sanction-finish status.
            if (examInfo.isExamStatusSanctionFinish()) {
                // 배부발송문 insert처리.
                rc = this.insertDeptFolder(tm, notify, apprID);
                if (0 != rc) {
                    EL.DisplayErrorCode(rc, "insertDeptFolder failed.",
                                        "[ExamCtrl.procExam]");
                    tm.rollback();
                    return rc;
                }
            }

            rc = ApprUtil.updateStampName(tm, apprID);
            if (0 != rc) {
                EL.DisplayErrorCode(rc, "ApprUtil.updateStampName(2) failed.",
                                    "[ExamCtrl.procExam]");
                tm.rollback();
                return rc;
            }

            if (0 != rc) {
                logger.error("[ExamCtrl.procExam] exeTransaction Error");
                tm.rollback();
                return rc;
            }

            //프로시져 insert update delete
            rc = tm.exeTransaction(true, false);
            if (0 != rc) {
                logger.error("[ExamCtrl.procExam] exeTransaction Error");
                tm.rollback();
                return rc;
            }

            // Multi-server sending happens only after a successful exeTransaction, so other
            // servers are notified only of changes already written here.
            if (MultiServerApprUtil.useMultiServer()) {

                sender.sendMultiServerAppr(examInfo);
            }

            tm.clearTMObject(1);
            tm.clearTMObject(4);

            // A procMetaInfo failure is logged and returned, but nothing is rolled back because
            // the transaction has already run.
            rc = tm.procMetaInfo(notify);
            if (0 != rc) {
                logger.error("[ExamCtrl.procExam] procMetaInfo Error");
            }

            return rc;
        } catch (TaskFailException e) {
            if (null != tm)
                tm.rollback();

            e.printStackTrace(logger);
            return e.getErrorCode();
        }
    }

    /**
     * 트랜잭션 실행 없이 결재 처리를 수행한다.
     * @param apprID
     * @return
     */
    public int procExamWithOutTX(HS_ID apprID) {
        // Neither commits nor rolls back. The caller owns the transaction and must roll back
        // itself when a non-zero code is returned.
        int rc = 0;

        try {
            rc = executeProc(apprID, "procExamTable");
            if (0 != rc) {
                EL.DisplayErrorCode(rc,
                        "executeProc failed. hsApprID = " + apprID
                        + ", ProcNameCont.EXAMCTRL_PROCEXAM",
                        "[ExamCtrl.procExamWithOutTX]");
                return rc;
            }

            if (examInfo.isExamStatusSanctionFinish()) {
                // 배부발송문 insert처리.
                rc = this.insertDeptFolder(this.tm, this.notify, apprID);
                if (0 != rc) {
                    EL.DisplayErrorCode(rc, "insertDeptFolder failed.", "[ExamCtrl.procExam]");
                    return rc;
                }
            }

            rc = ApprUtil.updateStampName(this.tm, apprID);
            if (0 != rc) {
                EL.DisplayErrorCode(rc,
                                    "ApprUtil.updateStampName(2) failed.",
                                    "[ExamCtrl.procExam]");
                return rc;
            }
        } catch (TaskFailException tfe) {
            rc = tfe.getErrorCode();
            EL.DisplayErrorCode(rc,
                    "TaskFailException occurred.",
                    "[ExamCtrl.procExamWithOutTX]", tfe);
            return rc;
        }

        return rc;
    }

    /**
     * Fills msApprRuntimeInfo.hUpdateServerID and hInsertServerID before the exam runs. Servers of
     * existing participants go to update, and servers found only in the new flows go to insert.
     * For example, with existing server {2} and new flows on {2,5}, 2 stays update only, while 5
     * goes to insert and also to update when isOtherServer(5) holds.
     */
    public MultiServerApprSender setMultiServerIDForInsertUpdate() {

        if (logger.isDebugEnabled()) {

            logger.debug("[ExamCtrl.setMultiServerIDForInsertUpdate] START");
        }

        ParticipantInfo sendDept = this.examInfo.getParticipantInfo();

        if (logger.isDebugEnabled()) {

            logger.debug("[ExamCtrl.setMultiServerIDForInsertUpdate] send dept id is " + sendDept.hsSignerID + "server id is " + sendDept.nServerID + " @ procExam");
        }

        MultiServerApprSender sender = MultiServerApprSender.getInstance(tm,this.examInfo.msApprRuntimeInfo);

        sender.setNotify(notify);

        if (logger.isDebugEnabled()) {

            logger.debug("[ExamCtrl.setMultiServerIDForInsertUpdate] after edit... send dept id is " + sendDept.hsSignerID + "server id is " + sendDept.nServerID + " @ procExam");
        }

        // 다른서버에 전송해야하는 경우를 구하고 아닌경우
        // Array리스트와 비교하여 같은 서버인 경우
        // 모두 업데이트 처리 되어야 하고, 서버아이디가 없는경우
        // 서버아이디를 세팅해야 한다.

        // 이문서의 전송된 결재선을 가져와서 서버아이디를 수정해야 한다.
        ArrayList participantList = new ArrayList();
        // Fills participantList with the participants already stored for this document. This is
        // the basis for the update set.
        ApprUtil.getAllParticipant(tm, this.examInfo.hsApprID, participantList);

        ArrayList otherServers = MultiServerApprUtil.getAllOtherServerList(participantList);
        Iterator iter = otherServers.iterator();
        while ( iter.hasNext() ) {

            Integer serverId = (Integer)iter.next();

            this.examInfo.msApprRuntimeInfo.hUpdateServerID.put(serverId, serverId);
        }

        ArrayList otherServersForInsert = new ArrayList();
        // Collects servers from the flows held in examInfo, which may list participants not yet
        // stored.
        Iterator itFlows = this.examInfo.aApprFlowInfo.iterator();
        while ( itFlows.hasNext() ) {
            ApprFlowInfo afi = (ApprFlowInfo)itFlows.next();
            ArrayList servers = MultiServerApprUtil.getAllOtherServerList(afi.aParticipantInfo);
            if ( servers != null ) {
                otherServersForInsert.addAll(servers);
            }
        }

        // 이문서의 전송될 결재선을 구하고 서버 아이디를 가져와 수정해야한다.
        Iterator it = otherServersForInsert.iterator();
        while ( it.hasNext() ) {
            Integer serverId = (Integer)it.next();

            // The insert check has to come before the update put below. Otherwise a server seen
            // for the first time would already count as an update server and would never reach the
            // insert set.
            if (!this.examInfo.msApprRuntimeInfo.hUpdateServerID.containsKey(serverId)) {

                this.examInfo.msApprRuntimeInfo.hInsertServerID.put(serverId, serverId);
            }

            if ( MultiServerApprUtil.isOtherServer(serverId) ) {

               this.examInfo.msApprRuntimeInfo.hUpdateServerID.put(serverId, serverId);
            }
        }

        // A sending department on another server that has no existing participants there is marked
        // for insert, and the line change is sent to that server at once.
        if ( MultiServerApprUtil.isOtherServer(sendDept.nServerID) &&
             !otherServers.contains(
                     new Integer(sendDept.nServerID)) ) { // 다른서버에 부서가 있다면

            this.examInfo.msApprRuntimeInfo.hInsertServerID.put(new Integer(sendDept.nServerID),
                    new Integer(sendDept.nServerID));

            sender.sendMultiServerModifyLine(this.examInfo);
        }

        // Whether or not it was just inserted, a sending department on another server always ends
        // up in the update set too.
        if ( MultiServerApprUtil.isOtherServer(sendDept.nServerID) ) { // 다른서버에 부서가 있다면

            this.examInfo.msApprRuntimeInfo.hUpdateServerID.put(new Integer(sendDept.nServerID),
                    new Integer(sendDept.nServerID));
        }

        if (logger.isDebugEnabled()) {

            logger.debug("[ExamCtrl.setMultiServerIDForInsertUpdate] "
            		+ "END, hUpdateServerID = " +
                         this.examInfo.msApprRuntimeInfo.hUpdateServerID
                         + ", hInsertServerID = " +
                         this.examInfo.msApprRuntimeInfo.hInsertServerID);
        }

        return sender;
    }

    /***************
     *
     * procConfirm ----------------
     * consume because of  task definition.( method call )
     *
     * @return
     */
    public int confirm() {
        // Confirm step: the work is done by ApprLine.procConfirm.
        return apprline.procConfirm();
    }

    /***************
     *
     * procNextSignerFalse --------------
     * @return
     */
    public int nextSigner() {
        return apprline.procNextSignerFalse();
    }

    /***************
     * procReject ----------
     *
     * @return
     */
    public int reject() {
        // nApprFlowIndex must point at the rejected flow before procReject runs. If no rejected
        // flow exists, the exception is thrown and procReject is never called.
        findRejectParticipant();

        return apprline.procReject();
    }

    /**
     * 첫 참여자가 반려 상태인 결재흐름을 정상순으로 탐색하여 그 인덱스를
     * ApprInfo.nApprFlowIndex로 설정한다. 찾지 못하면 TaskFailException을 던진다.
     */
    private void findRejectParticipant() {
        // Each flow must hold at least one participant, since only the participant at index 0 is
        // read.
        for (int i = 0; i < this.examInfo.aApprFlowInfo.size(); i++) {
            ApprFlowInfo flow = (ApprFlowInfo)examInfo.aApprFlowInfo.get(i);
            ParticipantInfo participant = (ParticipantInfo)flow.aParticipantInfo.get(0);

            // The first matching flow wins. For example, with first-participant statuses [1, 16,
            // 16], the index is set to 1 and the loop stops.
            if (16 == participant.ulApprovalStatus) {
                examInfo.nApprFlowIndex = i;

                if (logger.isDebugEnabled())
                    logger.debug("[ExamCtrl] set flow index : " + i);

                return;
            }
        }

        throw new TaskFailException("[ExamCtrl] Can not find participant who reject document");
    }

    public int insertRequesterExaming() {
        // Records the exam requester (hsRequesterID) through ApprLine.insertExamingFolder.
        return apprline.insertExamingFolder(this.examInfo.hsRequesterID);
    }

    public int deleteRequesterExamWait() {
        return apprline.deleteExamWait(this.examInfo.hsRequesterID);
    }

    /**
     * Turns failures of examInfo.resume into return codes: a TaskFailException yields its own
     * code, any other exception yields 3000, and success yields 0.
     */
    public int resumeFlow() {
        try {
            this.examInfo.resume();
        } catch (TaskFailException tfe) {
			EL.DisplayErrorCode(tfe.getErrorCode(),
                    "TaskFailException Occurred.", "[ExamCtrl.resumeFlow]",
                    tfe);
			return tfe.getErrorCode();
        } catch (Exception e) {
			EL.DisplayErrorCode(3000,
                    "Exception Occurred. Msg : " + e.getMessage(),
                    "[ExamCtrl.resumeFlow]", e);
            return 3000;
        }

        return 0;
    }

    /**
     * Deletes the stored line with sequence 0 for the current flow's line type. Participants are
     * deleted first, and the flow rows only if that succeeded, so a failure leaves the flow rows
     * in place.
     */
    public int deletePreExamLine() {
        int rc = 0;

        if (logger.isDebugEnabled())
            logger.debug("[ExamCtrl] deletepreExamLine Start: " + hsApprID);

        rc = ApprDAO.deleteParticipantByLineSeq(tm,
                                                this.hsApprID,
                                                this.examInfo.getApprFlowInfo().cLineType,
                                                (short)0);
        if (0 != rc) {
            logger.error("[ExamCtrl] delete participant is failed: " + hsApprID + " rc=" + rc);
            return rc;
        }

        rc = ApprDAO.deleteFlowByLineSeq(tm,
                                            this.hsApprID,
                                            this.examInfo.getApprFlowInfo().cLineType,
                                            (short)0);
        if (0 != rc) {
            logger.error("[ExamCtrl] delete flow is failed: " + hsApprID + " rc=" + rc);
            return rc;
        }

        if (logger.isDebugEnabled())
            logger.debug("[ExamCtrl] deletepreExamLine End: " + hsApprID + " rc=" + rc);

        return rc;
    }

    public int setExamStatusIng() {
        if (logger.isDebugEnabled())
            logger.debug("[ExamCtrl] setExamStatusIng Start: " + hsApprID);

        // The status field and attribute 6 are both set, so readers of either see the same value.
        // The method always returns 0.
        examInfo.ulExamStatus = 1;

        // 속성 6번(ulExamStatus)에도 진행 상태를 설정
        SetField.setAttr(examInfo, 6, 1);

        if (logger.isDebugEnabled())
            logger.debug("[ExamCtrl] setExamStatusIng End: " + hsApprID + " rc = 0");

        return 0;
    }

    /**
     * Sets the document OP type to 1, every examiner except the last to 1, and the last to 0. For
     * example, with three examiners, indexes 0 and 1 get 1 and index 2 gets 0. An empty examiner
     * list makes get(0) throw, which the catch logs with code 3000, and the method returns 0 in
     * every case.
     */
    public int setOPTypeExamInfoInsert() {
        if (logger.isDebugEnabled())
            logger.debug("[ExamCtrl] setOPTypeExamInfoInsert Start: " + hsApprID);

        int rc = 0;
        int nSize = 0;

        try {
            //문서만
            examInfo.setOPType(1);

            // 심사자가있다면
            if (this.examInfo.aExaminerDetailInfo != null) {
                ExaminerDetailInfo examiner = null;
                nSize = this.examInfo.aExaminerDetailInfo.size();

                int i;
                for (i = 0; i < nSize - 1; i++) {
                    examiner = (ExaminerDetailInfo)this.examInfo.aExaminerDetailInfo
                                                           .get(i);
                    examiner.setOPType(1);
                    if (rc != 0)
                        break;
                }

                //마지막
                examiner = (ExaminerDetailInfo)this.examInfo.aExaminerDetailInfo.get(i);
                examiner.setOPType(0);
            }
        } catch (Exception e) {
            EL.DisplayErrorCode(3000,
                                "ExamCtrl] setOPTypeExamInfoInsert error : " +
                                e.getMessage(),
                                "[ExamCtrl.setOPTypeExamInfoInsert]", e);
            rc = 3000;
        }

        if (logger.isDebugEnabled())
            logger.debug("[ExamCtrl] setOPTypeExamInfoInsert End: " + hsApprID + " rc=0");

        return 0;
    }

    /**
     * Same pattern as the insert variant but with OP type 2: with three examiners, indexes 0 and 1
     * get 2 and index 2 gets 0. Unlike that variant, a caught exception makes this method return
     * 3000.
     */
    public int setOPTypeExamInfoUpdate() {
        if (logger.isDebugEnabled())
            logger.debug("[ExamCtrl] setOPTypeExamInfoUpdate Start: " + hsApprID);

        int rc = 0;

        try {
            //문서만
            examInfo.setOPType(2);

            //sanctioner 심사자가있다면
            if (this.examInfo.aExaminerDetailInfo != null) {
                ExaminerDetailInfo examiner = null;

                int nSize = this.examInfo.aExaminerDetailInfo.size();
                int i;

                for (i = 0; i < nSize - 1; i++) {
                    examiner = (ExaminerDetailInfo)this.examInfo.aExaminerDetailInfo
                                                           .get(i);
                    examiner.setOPType(2);

                    if (rc != 0)
                        break;
                }

                //마지막
                examiner = (ExaminerDetailInfo)this.examInfo.aExaminerDetailInfo.get(i);
                examiner.setOPType(0);
            }
        } catch (Exception e) {
            rc = 3000;
            EL.DisplayErrorCode(rc,"[ExamCtrl] setOPTypeExamInfoUpdate error : " +
                                   e.getMessage(),
                                "[ExamCtrl.setOPTypeExamInfoUpdate]", e);
        }

        if (logger.isDebugEnabled())
            logger.debug("[ExamCtrl] setOPTypeExamInfoUpdate End: " + rc);

        return rc;
    }

    public int setOPTypeLineInsert() {
        // Sets the OP type of every approval line held by apprline to 1.
        return apprline.setAllLineOPType(1);
    }

    public int setAllDocument() {
        return ApprUtil.setAllDocument(this.examInfo, this.tm);
    }

    public int apprInfoSetSql() {
        return ApprDAO.ApprInfoSetSql(this.examInfo, this.tm);
    }

    /**
     * Does nothing and returns 0 unless examInfo is in sanction-finish status. For an original
     * draft of a batch draft, setEnforceDate runs only if setCompleteEI returned 0; other
     * documents go through the full completeProcAppr. The first non-zero code is returned.
     */
    public int completeIf() {
		if (logger.isDebugEnabled())
			logger.debug("[ExamCtrl.completeIf] START");

		int rc = 0;

		if (this.examInfo.isExamStatusSanctionFinish()) {
			ApprComplete apprComplete = new ApprComplete(this.examInfo, this.tm, this.notify);

			/**
			 * 일괄기안문서의 원기안문서인 경우 완료 처리 대신
			 * 완료 정보와 시행일자만 설정한다.
			 */
			if (this.isOrgDraftDoc) {
				if (logger.isDebugEnabled())
					logger.debug("[ExamCtrl.completeIf] " + "일괄기안문의 원기안문인 경우.");

				rc = apprComplete.setCompleteEI();
				if (0 == rc) {
					rc = apprComplete.setEnforceDate();
					if (0 == rc) {
						if (logger.isDebugEnabled())
							logger.debug("[ExamCtrl.completeIf] " + "SUCCESS!!!");
					} else {
						EL.DisplayErrorCode(rc
								, "apprComplete.setEnforceDate() si failed."
								, "[ExamCtrl.completeIf]");
					}
				} else {
					EL.DisplayErrorCode(rc
							, "apprComplete.setCompleteEI() is failed."
							, "[ExamCtrl.completeIf]");
				}
			} else {
				rc = apprComplete.completeProcAppr();
				if (0 == rc) {
					if (logger.isDebugEnabled())
						logger.debug("[ExamCtrl.completeIf] " + "SUCCESS!!!");
				} else {
					EL.DisplayErrorCode(rc
										, "apprComplete.completeProcAppr() is failed."
										, "[ExamCtrl.completeIf]");
				}
			}
		}

		if (logger.isDebugEnabled())
			logger.debug("[ExamCtrl.completeIf] END, rc = " + rc);

		return rc;
	}

    public int notifyExamRequest() {
        return apprline.notifyExamRequest();
    }

    /***************
     * initExamInfo
     */
    public int initExamInfo() {
        // Drops the document info list from examInfo. A null examInfo is skipped, and the method
        // still returns 0.
        if (null != this.examInfo)
            this.examInfo.aDocumentInfo = null;

        return 0;
    }

    /**
     * Builds the argument map for a script-based step under the keys EXAMINFO, APPROVALINFO and
     * TM. Both arguments are ignored, so every procedure and method gets the same three values.
     */
    public Map getScriptArguments(String szProcName, String methodName) {

        Map args = new HashMap();

        args.put("EXAMINFO", this.examInfo);
        args.put("APPROVALINFO", ApprovalInfo.getInstance(tm, this.examInfo.hsApprID));
        args.put("TM", this.tm);

        return args;
    }

    /**
     * Looks in the static cache first and reflects on the runtime class only on a miss. A failed
     * lookup is logged, returns null and is not cached, so the next call tries again.
     */
    public Method getMethod(String procName, Class[] paramTypes)  {
		Method m = null;

		//method Detect process
		m = (Method) theMethodTable.get(procName);
		if (null == m) {
			try {
				m = getClass().getMethod(procName, paramTypes);
				if (null != m)
					theMethodTable.put(procName, m);
			} catch (Exception e) {
				logger.error("[ExamCtrl] exception occured @ getMethod", e);
			}
		}

		return m;
	}

    public TManagerIF getTM() {
        return tm;
    }

    /**
     * Sends folder deployment to the requesting department's server. It runs right away when that
     * server is the local one, and otherwise is queued on tm for that server ID. It always returns
     * 0.
     */
    public int deployFldrMbr() {

    	if (this.isOrgDraftDoc)
    		return 0;

        OrgFindDAOIF aOrgObjMng = DAOFactory.getDAOFactory().getOrgFindDAO();
        int severID = aOrgObjMng.getDeptSvID(tm, examInfo.hsRequestDeptID);

        CorpFolderDeployCommand command = new CorpFolderDeployCommand();
        command.setEi(this.examInfo);

        if (severID == ConnectionSourceRepository.getLocalServerId())
            command.execute(tm);
        else
            tm.addCommand(severID, command);

        return 0;

    }

    /**
     * Loads a fresh ApprovalInfo from apprID instead of using examInfo, and registers the
     * department folder only when that document is an enforcement type. A local ApprLine shadows
     * the field, and a load failure is logged and returned.
     */
    public int insertDeptFolder(TManagerIF tm, Notify notify, HS_ID apprID) {
        if (logger.isDebugEnabled())
            logger.debug("[ExamCtrl.insertDeptFolder] START, apprID = " + apprID);

        int rc = 0;
        ApprovalInfo ai = new ApprovalInfo();

        rc = ApprUtil.getApprovalInfo(tm, apprID, ai);

        if (0 == rc) {
            // 시행문인 경우에만 부서함에 등록
            if (ai.isDocTypeEnforce()) {

                ApprLine apprline = new ApprLine(ai, tm, notify);
                rc = apprline.insertDeptFolder();
                if (0 != rc) {
                    EL.DisplayErrorCode(rc,"apprline.insertDeptFolder is Faild ",
                            "[ExamCtrl.insertDeptFolder]");
                }

                apprline = null;
            }
        } else {
            EL.DisplayErrorCode(rc, "ApprUtil.getApprovalInfo failed.", "[ExamCtrl.insertDeptFolder]");
        }

        if (logger.isDebugEnabled())
            logger.debug("[ExamCtrl.insertDeptFolder] END, rc = " + rc);

        return rc;
    }

    public ApprInfo getApprInfo() {
        // The ExamInfo is returned as the ApprInfo of this task.
        return this.examInfo;
    }

    public SendInfo getSendInfo() {
        // This controller keeps no send information, so callers always get null.
        return null;
    }
}

package com.hs.gw.homs.services.server;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.bizproc.ReceiveLocker;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.ctrl.ApprovalCtrl;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.ApprMsgIF;
import com.hs.gw.multiserver.bizproc.MultiServerApprUtil;
import com.hs.gw.multiserver.consts.MultiServerApprConst;
import com.hs.gw.service.fldr.ctrl.ApprFldrMbrDeploy;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import java.util.ArrayList;
import java.util.List;

public class ApprMsgImpl extends AbsProxyBase implements ApprMsgIF , CommonConst, ApprConst, MultiServerApprConst {

    /**
     * Completes a department (audit or cooperation) document and then the original draft in one
     * TManager transaction. Commit happens only at exeTransaction. Notifications go out only after
     * commit and meta-info processing succeed.
     */
    public void OnCompleteDeptMultiDoc(HS_ID hsReqApprID, HS_ID hsLastEndApprID, int ulReferRecipCount, int ulReferApprIDCount, int ulCount) {
        int rc = 3000;
        HNetTransport trans = null;

        TManagerIF tm = null;
        Notify notify = null;

        ApprovalInfo hoxOrgAi = null;
        ApprovalInfo hoxLastDeptAi = null;

        ReceiveLocker rlock = null;

        try {
            trans = getTransport();

            notify = new Notify();
            if (logger.isDebugEnabled()) {
                logger.debug("[ApprMsgImpl.OnCompleteDeptMultiDoc] START, hsApprID = " + hsReqApprID + ", hsAuditID = " + hsLastEndApprID + ", ulCount = "
                        + ulCount);
            }

            tm = TManagerFactory.getInstance();
            if (null == tm) {
                EL.DisplayErrorCode(rc, hsReqApprID + " get TManager is failed", "[ApprMsgImpl.OnCompleteDeptMultiDoc]");
                rc = 4006;
                return;
            }

            // 부서 ID 목록, 부서 결재 ID 목록을 가져온다.
            List deptIDs = this.getHSIDListFromTrans(ulReferRecipCount, trans);
            // Both ID lists are read from the transport before the files. Changing the order would
            // change which part of the incoming stream each call consumes.
            List deptApprIDs = this.getHSIDListFromTrans(ulReferApprIDCount, trans);

            rc = tm.receiveFiles(4, ulCount, trans);
            if (0 != rc) {
                EL.DisplayErrorCode(rc, hsReqApprID + " tm.receiveFiles is failed", "[ApprMsgImpl.OnCompleteDeptMultiDoc]");
                return;
            }

            hoxLastDeptAi = new ApprovalInfo();
            rc = ApprUtil.getApprovalInfo(tm, hsLastEndApprID, hoxLastDeptAi);
            if (0 != rc) {
                EL.DisplayErrorCode(rc, hsLastEndApprID + " ApprUtil.getApprovalInfo is failed", "[ApprMsgImpl.OnCompleteDeptMultiDoc]");
                return;
            }

            if (logger.isDebugEnabled()) {
                logger.debug("[ApprMsgImpl.OnCompleteDeptMultiDoc] hoxLastDeptAi.hsSendID = " + hoxLastDeptAi.hsSendID);
            }

            // A locker exists only when a send ID is set. Otherwise rlock stays null and nothing
            // is unlocked in finally.
            if (!hoxLastDeptAi.hsSendID.isNullID()) {
                rlock = new ReceiveLocker(hoxLastDeptAi);
                if (rlock.isLocked(tm)) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("[ApprMsgImpl.OnCompleteDeptMultiDoc] [[[" + hoxLastDeptAi.hsApprID + "]]]LOCKED!!!");
                    }
                    // This code makes the finally block leave the lock untouched.
                    rc = 3428;
                    return;
                }
                // 발신부서가 세팅되어 있고, 이미 처리된 기안문서일 경우 이후 처리는 하지 않는다.
                else if (isDraftDoc(hoxLastDeptAi) && isAlreadyProcessed(tm, hoxLastDeptAi)) {
                    rc = 3208;
                    return;
                }
            }

            hoxOrgAi = new ApprovalInfo();
            rc = ApprUtil.getApprovalInfo(tm, hsReqApprID, hoxOrgAi);
            if (0 != rc) {
                EL.DisplayErrorCode(rc, hsReqApprID + " ApprUtil.getApprovalInfo is failed", "[ApprMsgImpl.OnCompleteDeptMultiDoc]");
                return;
            }

            if(logger.isDebugEnabled()){
                logger.debug("[ApprMsgImpl.OnCompleteDeptMultiDoc] 부서문서(감사,협조문서) 처리 시작.");
            }
            // The department document is told whether the original is finished before it is
            // validated and processed.
            hoxLastDeptAi.setOrgApprovalFinished(hoxOrgAi.isFinished());
            ApprUtil.checkValidation(tm, hoxLastDeptAi);
            rc = processDeptDoc(tm, trans, hoxLastDeptAi, notify);
            // 3422 from processDeptDoc ends the call without logging or rollback. The code is
            // still returned to the caller.
            if(3422 == rc){
                return;
            }
            if (0 != rc) {
                EL.DisplayErrorCode(rc, hsReqApprID + " 부서문서 완료처리에서 오류가 발생했습니다.", "[ApprMsgImpl.OnCompleteDeptMultiDoc]");
                tm.rollback();
                return;
            }
            if(logger.isDebugEnabled()){
                logger.debug("[ApprMsgImpl.OnCompleteDeptMultiDoc] 부서문서(감사,협조문서) 처리 완료.");
            }

            if(logger.isDebugEnabled()){
                logger.debug("[ApprMsgImpl.OnCompleteDeptMultiDoc] 원기안문서 처리 시작.");
            }

            ApprUtil.checkValidation(tm, hoxOrgAi);

            // 문서간의 동기화문제가 없는지 확인한다.
            rc = checkSyncWithHoxAndDB(tm, trans, hsReqApprID);
            if(0 != rc){
                EL.DisplayErrorCode(rc, "checkSyncWithHoxAndDB Error.", "[ApprMsgImpl.OnCompleteDeptMultiDoc]");
                return;
            }

            // 멀티서버에 결재선정보를 보낸다.
            if (MultiServerApprUtil.useMultiServer()) {
                rc = MultiServerApprUtil.sendMultiServerModifyLine(tm, hoxOrgAi);
                if (0 != rc) {
                    EL.DisplayErrorCode(rc, hsReqApprID + ", MultiServerApprUtil.sendMultiServerModifyLine() is failed",
                            "[ApprMsgImpl.OnCompleteDeptMultiDoc]");
                    tm.rollback();
                    return;
                }
            }

            ApprovalCtrl ctrl = new ApprovalCtrl(tm, notify, hoxOrgAi);

            // 부서 ID 목록이 없으면 마지막 부서문서의 결재 ID만 지정한다.
            if (deptIDs == null) {
                ArrayList apprIDs = new ArrayList();
                apprIDs.add(hoxLastDeptAi.hsApprID);
                assignReceiptApprID(hoxOrgAi, null, apprIDs);
            } else {
                assignReceiptApprID(hoxOrgAi, deptIDs, deptApprIDs);
            }

            // Completion and folder deployment run only for a finished original. Otherwise only
            // the receipt IDs assigned above are committed.
            if (hoxOrgAi.isFinished()) {
                // 완료처리
                rc = ctrl.procApproval(hsReqApprID);
                if (0 != rc) {
                    tm.rollback();
                    EL.DisplayErrorCode(rc, hsReqApprID + "ctrl.procApproval is failed", "[ApprMsgImpl.OnCompleteDeptMultiDoc]");
                    return;
                }

                // 완료문서 게시 지정
                ApprFldrMbrDeploy fldrMbrDeploy = new ApprFldrMbrDeploy(tm, hoxOrgAi);
                rc = fldrMbrDeploy.deploy();
                if (0 != rc) {
                    tm.rollback();
                    EL.DisplayErrorCode(rc, "Error occured while ApprFldrMbrDeploy", "[ApprMsgImpl.OnCompleteDeptMultiDoc]");
                    return;
                }

            }

            if(logger.isDebugEnabled()){
                logger.debug("[ApprMsgImpl.OnCompleteDeptMultiDoc] 원기안문서 처리 완료.");
            }

            // Nothing before this point is committed. Failures up to here can still roll back.
            rc = tm.exeTransaction(true, false);
            if (0 != rc) {
                EL.DisplayErrorCode(rc, hsReqApprID + ", tm.exeTransaction is failed", "[ApprMsgImpl.OnCompleteDeptMultiDoc]");
                tm.rollback();
                return;
            }

            /**
             * 멀티서버에 처리되어야 하는 정보를 전송한다. 실패하더라도 여기에서 오류를 표시하지 않는다.
             */
            if (MultiServerApprUtil.useMultiServer()) {
                // Runs after commit, so its result is ignored and cannot undo the committed work.
                MultiServerApprUtil.onCompleteDeptMultiDocMulti(tm, hoxOrgAi, hoxLastDeptAi, deptApprIDs);
            }

            // Cleared after commit and before procMetaInfo.
            tm.clearTMObject(1);
            tm.clearTMObject(4);

            rc = tm.procMetaInfo(notify);
            if (0 != rc) {
                EL.DisplayErrorCode(rc, hsReqApprID + " tm.procMetaInfo is failed", "[ApprMsgImpl.OnCompleteDeptMultiDoc]");
                return;
            }

            // Reached only when the commit and procMetaInfo both succeeded.
            notify.send();
        } catch (TaskFailException tfe) {
            if (null != tm) {
                tm.rollback();
            }
            // The task's own error code is what gets sent back.
            rc = tfe.getErrorCode();
            EL.DisplayErrorCode(rc, "TaskFailException occurred.", "[ApprMsgImpl.OnCompleteDeptMultiDoc]", tfe);
        } catch (Exception e) {
            if (null != tm) {
                tm.rollback();
            }
            // Any non-task exception is reported as the generic 3000, whatever rc held before.
            rc = 3000;
            EL.DisplayErrorCode(rc, hsReqApprID + " Exception occured", "[ApprMsgImpl.OnCompleteDeptMultiDoc]", e);
        } finally {
            // Unlocking is skipped when rc is 3428, which is set only when isLocked reported the
            // flow already locked, so that lock is left as it was found.
            if(null != rlock && 3428 != rc){
                rlock.unlockFlow();
            }
            // Every path, including early returns and caught exceptions, replies to the caller
            // with the final rc.
            sendReturnCode(trans, rc);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.OnCompleteDeptMultiDoc] END, rc = " + rc);
        }
    }

    
    
}

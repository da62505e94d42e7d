package com.hs.gw.homs.services.server;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.gw.GWConstants;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.bizproc.ApprovalValidation;
import com.hs.gw.appr.bizproc.OnProcessLocker;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.ctrl.ApprovalCtrl;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.ApprMsgIF;
import com.hs.gw.multiserver.bizproc.MultiServerApprUtil;
import com.hs.gw.multiserver.consts.MultiServerApprConst;
import com.hs.gw.multiserver.ctrl.MultiServerApprSender;
import com.hs.gw.service.fldr.ctrl.ApprFldrMbrDeploy;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

/**
 * This is a class for implementation of MSG over HRMI.
 *
 */
public class ApprMsgImpl extends AbsProxyBase implements ApprMsgIF, CommonConst, ApprConst, MultiServerApprConst {

    /**
     * Receives the approval files and processes the approval message.
     * @param hsApprID -approval ID
     * @param ulCount- file count which stored by streaming
     */
    public void OnProcessMsg(HS_ID hsApprID, int ulCount) {
        
        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.OnProcessMsg] START, hsApprID = " + hsApprID + ", ulCount" + ulCount);
        }
        
        // Stays 3000 if an exception is thrown before any step assigns rc, so the caller still
        // gets a failure code.
        int rc = 3000;
        HNetTransport trans = null;
        TManagerIF tm = null;
        
        try {
            trans = getTransport();

            //
            // Get TManagerIF object
            //
            tm = TManagerFactory.getInstance();
            // A missing TManager is reported as 4006 rather than the default 3000.
            if (null != tm) {
                // Reads the ulCount files streamed by the caller; this must finish before the
                // reply is sent in the finally block.
                rc = tm.receiveFiles(4, ulCount, trans);
                if (0 == rc) {
                    //
                    // Get Approval information
                    //
                    ApprovalInfo hoxAi = new ApprovalInfo();
                    rc = ApprUtil.getApprovalInfo(tm, hsApprID, hoxAi);
                    if (0 == rc) {
                        //
                        // Validate Approval information
                        //
                        ApprUtil.checkValidation(tm, hoxAi);
                        
                        //
                        // Process Msg
                        //
                        rc = processMsg(tm, hsApprID, hoxAi);
                        if (0 == rc) {
                            /////////////////////////////////////////////////////////////////////////////////////////////////////
                            // rc = 0 (TM: exeTransaction, procMetaInfo, notify.send OK)
                            /////////////////////////////////////////////////////////////////////////////////////////////////////
                            if (logger.isDebugEnabled()) {
                                logger.debug("[ApprMsgImpl.OnProcessMsg] SUCCESS!!!");
                            }
                        } else {
                            //
                            // Error occur : processMsg()
                            //
                            EL.DisplayErrorCode(rc, "processMsg() is failed.", "[ApprMsgImpl.OnProcessMsg]");
                            if (null != tm) {
                                tm.rollback();
                            }
                        }
                    } else {
                        //
                        // Error occur : ApprUtil.getApprovalInfo()
                        //
                        EL.DisplayErrorCode(rc, hsApprID + " ApprUtil.getApprovalInfo is failed" , "[ApprMsgImpl.processMsg]");
                    }
                } else {
                    //
                    // Error occur : tm.receiveFiles()
                    //
                    EL.DisplayErrorCode(rc, hsApprID + " tm.receiveFiles is failed", "[ApprMsgImpl.OnProcessMsg]");
                }
            } else {
                //
                // Error occur : Get TManager
                //
                rc = 4006;
                EL.DisplayErrorCode(rc, hsApprID + " get TManager is failed", "[ApprMsgImpl.OnProcessMsg]");
            }
            
        } catch (TaskFailException ex) {
            if (null != tm) {
                tm.rollback();
            }
            // The exception's own error code is reported instead of the generic 3000 used for
            // other exceptions.
            rc = ex.getErrorCode();
            EL.DisplayErrorCode(rc, hsApprID + " TaskFailException occurred.", "[ApprMsgImpl.OnProcessMsg]",  ex);
            
        } catch (Exception ex) {
            if (null != tm) {
                tm.rollback();
            }
            rc = 3000;
            EL.DisplayErrorCode(rc, hsApprID + " Exception occurred", "[ApprMsgImpl.OnProcessMsg]",  ex);
            
        } finally {
            // The return code always goes back over the transport from here, on success, failure
            // or exception, so the caller gets exactly one reply; 0 means the whole approval ran
            // through.
            sendReturnCode(trans, rc);
        }
        
        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.OnProcessMsg] END, rc = " + rc);
        }
    }
    
    private int processMsg(TManagerIF tm, HS_ID hsApprID, ApprovalInfo hoxAi) throws Exception {
        //
        // Init
        //
        int rc = 3000;
        OnProcessLocker locker = null;
        
        try {
            //
            // Get DB Approval information (for checking status confliction)
            //
            ApprovalInfo dbAi = new ApprovalInfo();
            // The stored state is read separately from the received info so that a status conflict
            // can be detected before anything changes.
            rc = ApprUtil.getApprovalInfoFromDB(tm, hsApprID, dbAi);
            if (GWConstants.isFail(rc)) {
                EL.DisplayErrorCode(rc, "ApprUtil.getApprovalInfoFromDB is failed, hsApprID = " + hsApprID , "[ApprMsgImpl.processMsg]");
                // Any failure reading the stored state is reported to the caller as 3422, the same
                // code as a document that can no longer be processed; the real code is only
                // logged.
                return 3422;
            }
            
            //
            // 전자결재 문서의 상태가 '진행중'인지 여부를 체크한다.
            //
            if (false == dbAi.canProcess()) {
                // Nothing has been changed yet, so returning without rollback is enough.
                return 3422;
            }

            //
            // Approval information 에 대한 유효성 검사를 한다.(Complete)
            //
            rc = ApprovalValidation.validateComplete(tm, hoxAi);
            if (GWConstants.isFail(rc)) {
                return rc;
            }

            //
            // Notify 객체생성
            //
            Notify notify = new Notify();
            //
            // MultiServer 환경 체크
            //
            MultiServerApprSender msApprSender = null;
            if (MultiServerApprUtil.useMultiServer()) {
                // MultiServer Send 객체 생성
                msApprSender = MultiServerApprSender.getInstance(tm, hoxAi.msApprRuntimeInfo);
                // The sender shares the same Notify, so its notifications go out together with the
                // rest at notify.send().
                msApprSender.setNotify(notify);
                
                // 타겟 서버 업데이트
                MultiServerApprUtil.updateTargetServerInfoWhenModifyLine(tm, dbAi, hoxAi);
                
                // MultiServer 결재선 정보 변경 메소드 수행
                rc = msApprSender.sendMultiServerModifyLine(hoxAi);
                if (GWConstants.isFail(rc)) {
                    EL.DisplayErrorCode(rc, "msApprSender.sendMultiServerModifyLine is failed, hsApprID = " + hsApprID, "[ApprMsgImpl.processMsg]");
                    // Line changes on other servers failed, so queued local work is undone before
                    // returning.
                    tm.rollback();
                    return rc;
                }
            }
            
            // The logging below dereferences this, so getParticipantInfo() must not return null.
            ParticipantInfo nower = hoxAi.getParticipantInfo();
            if (logger.isDebugEnabled()) {
                logger.debug("[ApprMsgImpl.processMsg] nower info : " + nower.szSignerName + "(" + nower.hsSignerID + ")"
                        + ", seq = "  + nower.uwSeq
                        + ", signerSeq = " + nower.uwSignerSeq
                        + ", approvalStatus = " + nower.ulApprovalStatus
                        + ", approvalType = " + nower.ulApprovalType);
            }
            
            //
            // If, user is agree-parallel user,
            // check if file is locked.
            //
            if (nower.isUserAgreeParallel()) {
                //
                // OnProcessLocker 객체를 통해 ParticipantInfo Locker 설정
                //
                locker = new OnProcessLocker(hoxAi);
                // The locker is assigned before this check, so the finally block unlocks it even
                // when the check fails.
                rc = locker.checkLock(tm);
                if (GWConstants.isFail(rc)) {
                    return rc;
                }
                
                // merge
                ApprUtil.mergeParticipantApprovalStatusDone(hoxAi, dbAi);
            }
            
            //
            // 결재 처리
            //
            ApprovalCtrl ctrl = new ApprovalCtrl(tm, notify, hoxAi);
            rc = ctrl.procApproval(hsApprID);
            if (GWConstants.isFail(rc)) {
                // Rollback comes before exeTransaction, so none of the queued work is applied.
                tm.rollback();
                EL.DisplayErrorCode(rc, "ctrl.procApproval is failed, hsApprID = " + hsApprID , "[ApprMsgImpl.processMsg]");
                return rc;
            }
            
            //
            // Deploy folder members
            //
            ApprFldrMbrDeploy fldrMbrDeploy = new ApprFldrMbrDeploy(tm, hoxAi);
            rc = fldrMbrDeploy.deploy();
            if (GWConstants.isFail(rc)) {
                tm.rollback();
                EL.DisplayErrorCode(rc, "Error occured while ApprFldrMbrDeploy", "[ApprMsgImpl.processMsg]");
                return rc;
            }            
            //
            // TManager Object 수행
            //
            rc = tm.exeTransaction(true, false);
            if (GWConstants.isFail(rc)) {
                EL.DisplayErrorCode(rc, "tm.exeTransaction is failed, hsApprID = " + hsApprID , "[ApprMsgImpl.processMsg]");
                tm.rollback();
                return rc;
            }

            //
            // MultiServer 결재 전송 메소드 수행
            //
            if (MultiServerApprUtil.useMultiServer()) {
                // msApprSender is only set in the branch above, so this relies on useMultiServer()
                // giving the same answer both times. Approval is sent to other servers only after
                // the local transaction has executed.
                rc = msApprSender.sendMultiServerAppr(hoxAi);
                if (GWConstants.isFail(rc)) {
                    EL.DisplayErrorCode(rc, "msApprSender.sendMultiServerAppr is failed, hsApprID = " + hsApprID, "[ApprMsgImpl.processMsg]");
                    tm.rollback();
                    return rc;
                }
            }

            //
            // TManager Object 삭제
            //
            tm.clearTMObject(1);
            // Type 4 is the same one passed to receiveFiles when the message arrived.
            tm.clearTMObject(4);
            
            //
            // Notify 수행
            //
            rc = tm.procMetaInfo(notify);
            // Unlike the earlier failures, no rollback is called here; the transaction has already
            // been executed at this point.
            if (GWConstants.isFail(rc)) {
                EL.DisplayErrorCode(rc, "tm.procMetaInfo is failed, hsApprID = " + hsApprID, "[ApprMsgImpl.processMsg]");
                return rc;
            }
            //
            // Notify Send
            //
            notify.send();
            
            if (logger.isDebugEnabled()) {
                logger.debug("[ApprMsgImpl.processMsg] END, rc = " + rc);
            }
            return rc;
        } finally {
            if (null != locker) {
                // Runs on every exit from processMsg once a locker exists, including early returns
                // and exceptions.
                locker.unlockFlow();
            }
        }
    }
}

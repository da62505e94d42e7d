package com.hs.gw.homs.services.server;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.bizproc.FolderUtil;
import com.hs.gw.appr.bizproc.ReceiveLocker;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.ctrl.DraftCtrl;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.ApprMsgIF;
import com.hs.gw.multiserver.bizproc.MultiServerApprUtil;
import com.hs.gw.multiserver.bizproc.MultiServerSynchronizeHelper;
import com.hs.gw.multiserver.consts.MultiServerApprConst;
import com.hs.gw.multiserver.ctrl.MultiServerApprSender;
import com.hs.gw.service.fldr.ctrl.ApprFldrMbrDeploy;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

public class ApprMsgImpl extends AbsProxyBase implements ApprMsgIF, CommonConst, ApprConst, MultiServerApprConst {

    /**
     * Receives ulCount files over the transport, runs the draft and its folder deployment in one
     * transaction, then sends the multi-server copy and notifications. Every exit, early returns
     * included, passes through the finally block, so the caller always gets exactly one return
     * code.
     */
    public void OnDraftMsg(HS_ID hsApprID, int ulCount) {
        try {
            HNetTransport trans = null;
            int rc = 3000;
            DraftCtrl draftCtrl = null;
            ReceiveLocker rlock = null;
            TManagerIF tm = null;
            Notify notify = null;
            MultiServerApprSender msSender = null;
            try {
                if (logger.isDebugEnabled()) {
                    logger.debug("[ApprMsgImpl.OnDraftMsg] Start OnDraftMsg hsApprID = " + hsApprID + ", ulCount"
                            + ulCount);
                }
                trans = getTransport();
                notify = new Notify();
                tm = TManagerFactory.getInstance();

                if (null == tm) {
                    rc = 4006;
                    EL.DisplayErrorCode(rc, "Can't get TManager", "[ApprMsgImpl.OnDraftMsg]");
                    return;
                }

                rc = tm.receiveFiles(4, ulCount, trans);
                if (0 != rc) {
                    tm.rollback();
                    EL.DisplayErrorCode(rc, "receiveFiles is failed", "[ApprMsgImpl.OnDraftMsg]");
                    return;
                }

                ApprovalInfo hoxAi = new ApprovalInfo();
                rc = ApprUtil.getApprovalInfo(tm, hsApprID, hoxAi);

                if (0 != rc) {
                    tm.rollback();
                    EL.DisplayErrorCode(rc, "error occured whild getApprovalInfo", "[ApprMsgImpl.OnDraftMsg]");
                    return;
                }
                ApprUtil.checkValidation(tm, hoxAi);

                // A null folder ID means there is no folder to verify. Only a set ID pointing to a
                // missing folder stops the draft.
                if (!hoxAi.hsFolderID.isNullID() && !FolderUtil.isExistFolder(tm, hoxAi.hsFolderID)) {
                    rc = 7225;
                    return;
                }

                if (logger.isDebugEnabled()) {
                    logger.debug("[ApprMsgImpl.OnDraftMsg] hoxAi.hsSendID = " + hoxAi.hsSendID);
                }

                if (!hoxAi.hsSendID.isNullID()) {
                    // A lock is only taken for approvals that carry a send ID. Without one, rlock
                    // stays null and the finally block skips unlocking.
                    rlock = new ReceiveLocker(hoxAi);

                    if (rlock.isLocked(tm)) {
                        if (logger.isDebugEnabled()) {
                            logger.debug("[ApprMsgImpl.OnDraftMsg] [[[" + hoxAi.hsApprID + "]]]LOCKED!!!");
                        }
                        rc = 3428;
                        return;
                    }

                    // This check is only reached when the flow was not locked by another receiver.
                    // Returning here still goes through the finally block, which releases the lock
                    // because rc is not 3428.
                    if (isAlreadyProcessed(tm, hoxAi)) {
                        rc = 3208;
                        return;
                    }
                }

                draftCtrl = new DraftCtrl(tm, notify, hoxAi);
                if (MultiServerApprUtil.useMultiServer()) {
                    MultiServerSynchronizeHelper sync = new MultiServerSynchronizeHelper();
                    sync.synchronize(tm, hoxAi);
                    // msSender is only set when useMultiServer() is true here. The send step after
                    // the commit depends on the same check giving the same answer.
                    msSender = MultiServerApprSender.getInstance(tm, draftCtrl.approvalInfo.msApprRuntimeInfo);
                    msSender.setNotify(notify);
                }

                rc = draftCtrl.procDraft(hsApprID);
                if (0 != rc) {
                    tm.rollback();
                    EL.DisplayErrorCode(rc, "error occured while prodDraft", "[ApprMsgImpl.OnDraftMsg]");
                    return;
                }

                ApprFldrMbrDeploy deploy = new ApprFldrMbrDeploy(tm, hoxAi);
                rc = deploy.deploy();
                if (0 != rc) {
                    tm.rollback();
                    EL.DisplayErrorCode(rc, "Error occured while ApprFldrMbrDeploy", "[ApprMsgImpl.OnDraftMsg]");
                    return;
                }

                rc = tm.exeTransaction(true, false);
                if (0 != rc) {
                    tm.rollback();
                    EL.DisplayErrorCode(rc, "exeTransaction is failed", "[ApprMsgImpl.OnDraftMsg]");
                    return;
                }

                if (MultiServerApprUtil.useMultiServer()) {
                    // This runs only after the local transaction has committed, so a failure here
                    // is reported without a rollback.
                    rc = msSender.sendMultiServerAppr(hoxAi);
                    if (0 != rc) {
                        EL.DisplayErrorCode(rc, "msApprSender.sendMultiServerAppr is failed", "[ApprMsgImpl.OnDraftMsg]");
                        return;
                    }
                }
                tm.clearTMObject(1);
                tm.clearTMObject(4);

                // Like the multi-server send, this follows the commit. If it fails, the committed
                // draft stays and notify.send() is skipped.
                rc = tm.procMetaInfo(notify);
                if (0 != rc) {
                    EL.DisplayErrorCode(rc, "procMetaInfo is failed", "[ApprMsgImpl.OnDraftMsg]");
                    return;
                }

                notify.send();
                return;
            } catch (TaskFailException tfe) {
                // tm is still null if getTransport() or TManagerFactory throws, so there is
                // nothing to roll back then.
                if (null != tm) {
                    tm.rollback();
                }
                rc = tfe.getErrorCode();
                EL.DisplayErrorCode(rc, "TaskFailException occurred.", "[ApprMsgImpl.OnDraftMsg]", tfe);
            } catch (Exception e) {
                if (null != tm) {
                    tm.rollback();
                }
                rc = 3000;
                EL.DisplayErrorCode(rc, "exception occured", "[ApprMsgImpl.OnDraftMsg]", e);
            } finally {
                // a flow found locked by another receiver is left locked
                if (null != rlock && 3428 != rc) {
                    rlock.unlockFlow();
                }
                // This runs after the unlock, so the caller never gets a reply while this call
                // still holds the flow.
                sendReturnCode(trans, rc);
            }
            if (logger.isDebugEnabled()) {
                logger.debug("[ApprMsgImpl.OnDraftMsg] END, hsApprID =" + hsApprID + " rc = " + rc);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Unlike OnRegisterTransferDocument, there is no count check and no multi-server forwarding
     * here. Any exception, including TaskFailException, is reported as 3000.
     */
    public void OnOtherServerRegisterTransferDocument(HS_ID hsApprID, int nCount) {
        int rc = 3000;
        HNetTransport trans = null;
        DraftCtrl draft = null;
        TManagerIF tm = null;
        Notify notify = null;
        trans = getTransport();

        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.OnOtherServerRegisterTransferDocument] START, hsApprID = " + hsApprID
                    + ", nCount = " + nCount);
        }
        try {
            tm = TManagerFactory.getInstance();
            if (null != tm) {
                rc = tm.receiveFiles(4, nCount, trans);
                if (0 == rc) {
                    // notify is never assigned in this method, so DraftCtrl receives null here.
                    draft = new DraftCtrl(tm, notify, 1);
                    rc = draft.procDraft(hsApprID);
                    if (0 == rc) {
                        rc = tm.exeTransaction();
                        if (0 != rc) {
                            tm.rollback();
                            EL.DisplayErrorCode(rc, "tm.exeTransaction is failed",
                                    "[ApprMsgImpl] OnOtherServerRegisterTransferDocument");
                        }
                    } else {
                        tm.rollback();
                        EL.DisplayErrorCode(rc, "draft.procDraft is failed",
                                "[ApprMsgImpl] OnOtherServerRegisterTransferDocument");
                    }
                } else {
                    EL.DisplayErrorCode(rc, "receiveFiles is failed",
                            "[ApprMsgImpl] OnOtherServerRegisterTransferDocument");
                }
            } else {
                rc = 4006;
                EL.DisplayErrorCode(rc, "Can't get TManager", "[ApprMsgImpl] OnOtherServerRegisterTransferDocument");
            }
        } catch (Exception e) {
            rc = 3000;
            EL.DisplayErrorCode(rc, "Exception occurred.", "[ApprMsgImpl.OnOtherServerRegisterTransferDocument]", e);
        } finally {
            sendReturnCode(trans, rc);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl] OnOtherServerRegisterTransferDocument End rc =" + rc);
        }
    }

    public void OnRegisterTransferDocument(HS_ID hsApprID, int ulCount) {
        int rc = 3000;
        HNetTransport trans = null;
        DraftCtrl draft = null;
        TManagerIF tm = null;
        Notify notify = null;
        if (logger.isDebugEnabled()) {
            logger.debug("Start OnRegisterTransferDocument hsApprID = " + hsApprID + " ulCount" + ulCount);
        }
        try {
            trans = getTransport();
            tm = TManagerFactory.getInstance();

            if (null != tm) {
                // A zero or negative count is rejected with 3411 before any file is received.
                if (0 < ulCount) {
                    rc = tm.receiveFiles(4, ulCount, trans);
                    if (0 == rc) {
                        if (MultiServerApprUtil.useMultiServer()
                                && MultiServerApprUtil.isOtherServer(hsApprID.getSvrID())) {
                            // On this branch rc keeps the 0 from receiveFiles and no local
                            // transaction is executed. Only an exception thrown by this call
                            // changes the reply.
                            invokeOtherServerOnRegisterTransferDocument(tm, hsApprID);
                        } else {
                            // notify is never assigned in this method, so DraftCtrl receives null
                            // here.
                            draft = new DraftCtrl(tm, notify, 1);
                            rc = draft.procDraft(hsApprID);
                            if (0 == rc) {
                                rc = tm.exeTransaction();
                                if (0 != rc) {
                                    tm.rollback();
                                    EL.DisplayErrorCode(rc, "tm.exeTransaction is failed",
                                            "[ApprMsgImpl] OnRegisterTransferDocument");
                                }
                            } else {
                                tm.rollback();
                                EL.DisplayErrorCode(rc, "draft.procDraft is failed",
                                        "[ApprMsgImpl] OnRegisterTransferDocument");
                            }
                        }
                    } else {
                        EL.DisplayErrorCode(rc, "receiveFiles is failed",
                                "[ApprMsgImpl] OnRegisterTransferDocument");
                    }
                } else {
                    rc = 3411;
                    EL.DisplayErrorCode(rc, "ulCount is " + ulCount, "[ApprMsgImpl] OnRegisterTransferDocument");
                }
            } else {
                rc = 4006;
                EL.DisplayErrorCode(rc, "Can't get TManager", "[ApprMsgImpl] OnRegisterTransferDocument");
            }
        } catch (TaskFailException tfe) {
            rc = tfe.getErrorCode();
            EL.DisplayErrorCode(rc, tfe.getMessage(), "[ApprMsgImpl] OnRegisterTransferDocument", tfe);
        } catch (Exception e) {
            EL.DisplayErrorCode(rc, "Exception occured", "[ApprMsgImpl] OnRegisterTransferDocument", e);
            rc = 3000;
        } finally {
            // The end of the call is logged before the reply is sent, so the log shows the code
            // that goes back to the caller.
            if (logger.isDebugEnabled()) {
                logger.debug("[ApprMsgImpl] End OnRegisterTransferDocument rc =" + rc);
            }
            sendReturnCode(trans, rc);
        }
    }
}

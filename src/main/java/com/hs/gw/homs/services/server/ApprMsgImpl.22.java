package com.hs.gw.homs.services.server;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.GWConstants;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.bizproc.ActionLogApprovalUtil;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.ctrl.ApprovalCtrl;
import com.hs.gw.appr.ctrl.DraftCtrl;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.cabinet.appr.ctrl.RegisterDocManager;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.ApprMsgIF;
import com.hs.gw.multiserver.bizproc.MultiServerApprUtil;
import com.hs.gw.multiserver.consts.MultiServerApprConst;
import com.hs.gw.send.dao.SendFindDAOIF;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.fldr.ctrl.FMbrDeploy;
import com.hs.gw.service.fldr.dao.FldrMbrDAOIF;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.xml.hox.util.HOXUtil;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Approval message service implementation.
 */
public class ApprMsgImpl extends AbsProxyBase implements
        ApprMsgIF,
        CommonConst,
        ApprConst,
        MultiServerApprConst
{
    /**
     * 접수부서들에 해당하는 문서정보 리턴.
     */
    public void OnGetCoopDeptApprIds(HS_ID apprId, short deptCount)
    {
        HNetTransport trans = null;

        int rc = 0;

        // for log
        if (logger.isDebugEnabled()) logger.debug(
                "[ApprMsgImpl] OnGetCoopDeptApprIds : " + apprId.toString()
                        + " with " + deptCount);

        try {
            trans = getTransport();

            // 입력된 부서개수만큼 부서아이디 가져오기
            ArrayList deptIds = new ArrayList();
            // The department IDs must be read off the input stream before anything else, since
            // they follow the request in the same stream. When deptCount is zero or negative
            // nothing is read, no send can match, and the reply carries a count of 0.
            for (int i = 0; i < deptCount; i++) {
                HS_ID id = new HS_ID();
                id.unmarshal(trans.getInputStream());
                deptIds.add(id.toString());
            }
            if (logger.isDebugEnabled()) logger.debug(
                    "[ApprMsgImpl] depts : " + deptIds);

            // 문서에 해당하는 SendInfo등을 구한다.
            TManagerIF tm = TManagerFactory.getInstance();
            SendFindDAOIF finder = DAOFactory.getDAOFactory().getSendFindDAO();

            // 문서에 해당하는 모든 발신문서들을 구한다.
            ArrayList sends = new ArrayList();
            finder.getSendInfoByApprID(sends, apprId, tm);

            // 발신들중에서 접수부서의 발신과 문서아이디를 구한다.
            ArrayList apprIds = new ArrayList();

            if (logger.isDebugEnabled()) logger.debug(
                    "[ApprMsgImpl] found " + sends.size() + " send infos");

            Iterator iter = sends.iterator();
            while (iter.hasNext()) {
                SendInfo send = (SendInfo) iter.next();
                // Receiver IDs are compared by their string form, because deptIds holds strings. A
                // send with a null receiver ID is skipped even if that ID's string was among the
                // requested departments.
                if (deptIds.contains(send.hsRecID.toString())
                        && !send.hsRecID.isNullID()) {
                    // 문서아이디 저장
                    apprIds.add(send.hsReceiptApprID);
                }
            }

            if (logger.isDebugEnabled()) logger.debug(
                    "[ApprMsgImpl] found " + apprIds.size() + " approvals");

            // 리턴값 보내기
            trans.add(new ReturnCode(rc));
            // The reply is the return code, then the count, then that many IDs. The count is sent
            // as a short, so more than 32767 matches would not reach the reader as the true
            // number.
            trans.add(new ShortHolder((short) apprIds.size()));
            iter = apprIds.iterator();
            while (iter.hasNext())
                trans.add((HS_ID) iter.next());

            // Nothing reaches the caller until this flush. Failures caught below are only logged
            // with their code.
            trans.sendAll();
        } catch (TaskFailException e) {
            rc = e.getErrorCode();
            EL.DisplayErrorCode(rc, e.getMessage(), "OnGetCoopDeptApprIds", e);
        } catch (Exception e) {
            // 3000 is the code used for any unexpected exception here.
            rc = 3000;
            EL.DisplayErrorCode(rc, e.getMessage(), "OnGetCoopDeptApprIds", e);
        } finally {
            if (logger.isDebugEnabled()) logger.debug(
                    "[ApprMsgImpl] finish OnGetCoopDeptApprIds with  " + rc);
        }
    } // end OnGetCoopDeptApprIds

    /**
     * DB의 문서정보를 읽어 처리 가능한 상태인지 검사.
     *
     * @param tm
     *            트랜잭션 매니저로 DBManager 정보를 포함하고 있다.
     * @param trans
     *            전송 관련 객체.
     * @param hsApprID
     *            결재문서 ID.
     * @return 오류 코드를 리턴한다.
     */
    private int checkSyncWithHoxAndDB(TManagerIF tm, HNetTransport trans,
            HS_ID hsApprID)
            {
        if (logger.isDebugEnabled()) logger.debug(
                "[ApprMsgImpl.checkSyncWithHoxAndDB] START, hsApprID = "
                        + hsApprID);

        // 변수 초기화
        int rc = 3000;
        ApprovalInfo dbAi = new ApprovalInfo();

        // DB에서 ApprovalInfo 를 가져온다.
        rc = ApprUtil.getApprovalInfoFromDB(tm, hsApprID, dbAi);
        if (0 != rc) {
            EL.DisplayErrorCode(rc, hsApprID
                    + " ApprUtil.getApprovalInfoFromDB is failed",
                    "[ApprMsgImpl.checkSyncWithHoxAndDB]");
            return rc;
        }

        // 처리 가능한 문서가 아니면 오류코드를 보낸다.
        if (!dbAi.canProcess()) {
            // When a document cannot be processed, this method writes 3422 to the caller itself.
            // Callers that get 3422 back must not send another return code. A failed DB read is
            // returned without any reply.
            sendReturnCode(trans, 3422);
            return 3422;
        }

        if (logger.isDebugEnabled()) logger.debug(
                "[ApprMsgImpl.checkSyncWithHoxAndDB] END, rc = " + rc);

        return rc;
            }

    /**
     * DB에 없는 문서는 새로 기안하고, 있는 문서는 결재를 갱신함.
     *
     * @param tm
     *            트랜잭션 매니저로 DBManager 정보를 포함하고 있다.
     * @param trans
     *            전송 관련 객체.
     * @param hoxAi
     *            HOX 태그를 포함하고 있는 ApprovalInfo 객체.
     * @param notify
     *            알림 객체.
     * @return 작업 결과를 나타내는 코드.
     */
    private int processDeptDoc(TManagerIF tm, HNetTransport trans,
            ApprovalInfo hoxAi, Notify notify)
            {
        if (logger.isDebugEnabled()) logger.debug(
                "[ApprMsgImpl.processDeptDoc] START");

        // 변수 초기화
        int rc = 3000;
        ApprovalInfo dbAi = new ApprovalInfo();

        // DB에서 ApprovalInfo 를 가져온다.
        rc = ApprUtil.getApprovalInfoFromDB(tm, hoxAi.hsApprID, dbAi);
        // Any non-zero result from the DB read starts a new draft, not only a missing document.
        if (0 != rc) {
            // 새로운 문서를 기안한다.
            DraftCtrl draftCtrl = new DraftCtrl(tm, notify, hoxAi);
            rc = draftCtrl.procDraft(hoxAi.hsApprID);
        } else { // 기존 문서를 갱신한다.

            // 처리 가능한 문서가 아니면 오류코드를 보낸다.
            if (!dbAi.canProcess()) {
                // The 3422 reply is sent here as well, so the caller must not answer again for
                // this code.
                sendReturnCode(trans, 3422);
                return 3422;
            }

            // Multi Server 모드에서는 결재선 변경을 전송한다.
            if (MultiServerApprUtil.useMultiServer()) {
                // The line change goes to the other servers before the local approval is updated.
                // If sending fails, the local approval is left unchanged.
                rc = MultiServerApprUtil.sendMultiServerModifyLine(tm, hoxAi);
                if (0 != rc) {
                    EL.DisplayErrorCode(rc, hoxAi.hsApprID
                            + ", MultiServerApprUtil.sendMultiServerModifyLine() is failed",
                            "[ApprMsgImpl.processDeptDoc]");

                    return rc;
                }
            }

            // 결재을 갱신한다.
            ApprovalCtrl ctrl = new ApprovalCtrl(tm, notify, hoxAi);
            rc = ctrl.procApproval(hoxAi.hsApprID);
            if (0 != rc) {
                EL.DisplayErrorCode(rc, hoxAi.hsApprID
                        + ", ctrl.procApproval() is failed",
                        "[ApprMsgImpl.processDeptDoc]");
                return rc;
            }
        }

        if (logger.isDebugEnabled()) logger.debug(
                "[ApprMsgImpl.processDeptDoc] END, rc = " + rc);

        return rc;
            }

    // 서명자들에게 ReceiptApprID를 지정한다.
    private void assignReceiptApprID(ApprovalInfo orgAi, List signerIDs,
            List apprIDs) {
        // 문서아이디가 하나이면 마지막 결재흐름의 첫 참여자에게 집어 넣는다.
        if (apprIDs.size() == 1) {
            ((ParticipantInfo) orgAi.getLastApprFlowInfoBySanc().aParticipantInfo.get(0)).hsReceiptApprID = (HS_ID) apprIDs
                    .get(0);
            // With exactly one document ID, signerIDs is ignored and the ID goes to the first
            // participant of the last approval flow.
            return;
        }

        // 그외에는 각 서명자에게 순서대로 ReceiptApprID를 집어넣는다.
        HS_ID signerID = null;
        int iEnd = signerIDs.size();
        // apprIDs is matched to signers by position, so it needs at least as many entries as
        // signerIDs. For example, 3 signers need apprIDs[0..2].
        for (int i = 0; i < iEnd; i++) {
            signerID = (HS_ID) signerIDs.get(i);
            orgAi.getParticipantInfo(signerID).hsReceiptApprID = (HS_ID) apprIDs
                    .get(i);
        }
    }

    public void OnDeleteDocument(int nDeleteApplID, HS_ID ownerID,
            HS_ID fldrID, HS_ID fldrMbrID, ReturnCode returnCode)
    {
        int rc = 3000;
        TManagerIF tm = null;
        FldrMbrDAOIF mbrdao = null;

        if (logger.isDebugEnabled()) logger.debug(
                "[ApprMsgImpl] OnDeleteDocument Start " + " DeleteApplID_"
                        + nDeleteApplID + " Owner_" + ownerID.toString()
                        + " fldrID_" + fldrID.toString() + " fldrMbrID_"
                        + fldrMbrID.toString());

        try {
            tm = TManagerFactory.getInstance();
            mbrdao = DAOFactory.getDAOFactory().getFldrMbrDAO();

            // Any other ID leaves rc at 3000, so no action log is written and no transaction is
            // run.
            switch (nDeleteApplID) {
            case 5010: // 기안문서삭제
            case 5020: // 결재문서삭제
                // Only the value "1" for this system property turns on the move into the
                // received-deleted folder. A missing property or any other value leaves it off.
                boolean useRecvDeleteFolder = System.getProperty(
                        "jhoms.approval.deletedocument", "0").equals("1");

                rc = mbrdao.delete(tm, nDeleteApplID, 2,
                        fldrID, fldrMbrID);

                // The member is placed in the 5030 folder only after the delete succeeded. A
                // failed redeploy then keeps the whole transaction from running.
                if (GWConstants.isSuccess(rc) && useRecvDeleteFolder) {
                    FMbrDeploy deploy = new FMbrDeploy();
                    rc = deploy.deployFldrMbr(tm, 1,
                            fldrMbrID, new HDDate(),
                            2,
                            5030, (byte) 50,
                            ownerID);
                }
                break;
            case 5030: // 접수문서삭제
                rc = mbrdao.delete(tm, nDeleteApplID,
                        2, fldrID, fldrMbrID);
                break;
            }

            // The action log is queued into the same transaction as the folder changes, and all of
            // them are run together by exeTransaction.
            if (rc == 0) {
                ActionLogApprovalUtil alau = new ActionLogApprovalUtil(tm,
                        fldrMbrID, true);
                alau.setOnDeleteDocument(ownerID);

                rc = tm.exeTransaction();
            }
        } catch (Exception e) {
            // returnCode is written only when an exception is thrown. On the normal path the
            // caller's holder keeps whatever value it already had.
            returnCode.setValue(rc);
        }

        if (logger.isDebugEnabled()) logger.debug(
                "[ApprMsgImpl] OnDeleteDocument End rc_" + rc);
    }

    public void OnRecoverDocument(int nRecoverApplID, HS_ID ownerID,
            HS_ID fldrID, HS_ID fldrMbrID, ReturnCode returnCode)
    {
        int rc = 3000;
        TManagerIF tm = null;
        FldrMbrDAOIF mbrdao = null;

        if (logger.isDebugEnabled()) logger.debug(
                "[ApprMsgImpl] OnRecoverDocument Start" + " Owner_"
                        + ownerID.toString() + " fldrID_" + fldrID.toString()
                        + "fldrMbrID_" + fldrMbrID.toString());

        try {
            tm = TManagerFactory.getInstance();
            mbrdao = DAOFactory.getDAOFactory().getFldrMbrDAO();

            // Only 5030 is recoverable. The member is removed from that folder and deployed back
            // as 5010. Other IDs keep rc at 3000 and run no transaction.
            switch (nRecoverApplID) {
            case 5030:

                rc = mbrdao.delete(tm, nRecoverApplID,
                        5030, fldrID,
                        fldrMbrID);

                // Redeploying happens only after the removal succeeded, so a failed removal never
                // leaves the member in two folders.
                if (rc == 0) {
                    FMbrDeploy deploy = new FMbrDeploy();
                    rc = deploy.deployFldrMbr(tm, 1,
                            fldrMbrID, new HDDate(),
                            2,
                            5010,
                            (byte) 50, ownerID);
                }
                break;
            }

            if (rc == 0) {
                // The removal and the redeploy run as one transaction.
                rc = tm.exeTransaction();
            }
        } catch (Exception e) {
            returnCode.setValue(rc);
        }

        if (logger.isDebugEnabled()) logger.debug(
                "[ApprMsgImpl] OnRecoverDocument End rc_" + rc);
    }

    public void OnGetApprIDByOrgApprIDAndDraftDeptID(HS_ID hsOrgApprID,
            HS_ID hsDraftDeptID, ReturnCode returnCode, ObjectHolder objHolder)
    {
        int rc = 0;

        if (logger.isDebugEnabled()) logger.debug(
                "[ApprMsgImpl.OnGetApprIDByOrgApprIDAndDraftDeptID] START, hsOrgApprID = "
                        + hsOrgApprID + ", hsDraftDeptID = " + hsDraftDeptID);

        TManagerIF tm = TManagerFactory.getInstance();
        ApprFindDAOIF apprDao = DAOFactory.getDAOFactory().getApprFindDAO();

        HS_ID apprID = new HS_ID();
        // The second output ID is not used. Only apprID goes back to the caller, even when rc is
        // non-zero.
        rc = apprDao.getApprovalInfoByOrgApprID(tm, hsOrgApprID, hsDraftDeptID,
                apprID, new HS_ID());

        returnCode.setValue(rc);
        objHolder.setValue(apprID);

        if (logger.isDebugEnabled()) logger.debug(
                "[ApprMsgImpl.OnGetApprIDByOrgApprIDAndDraftDeptID] END rc = "
                        + rc + ", apprID = " + apprID);
    }

    /**
     * 로컬서버에 속한 부서의 문서만 체크하여 문서등록번호 제공.
     *
     * @param hsApprID
     *            결재문서ID.
     * @param hsSaveDeptID
     *            수신부서ID.
     * @param returnCode
     *            결과코드.
     * @param objHolder
     *            문서등록번호 문자열이 저장된다.
     */
    public void OnGetDocRegNumber(HS_ID hsApprID, HS_ID hsSaveDeptID,
            ReturnCode returnCode, ObjectHolder objHolder)
    {
        int rc = 0;

        if (logger.isDebugEnabled()) logger.debug(
                "[ApprMsgImpl] OnGetDocRegNumber() Start." + " hsApprID : "
                        + hsApprID + ", hsSaveDeptID : " + hsSaveDeptID);

        TManagerIF tm = null;
        String docRegNumber = "";

        try {
            tm = TManagerFactory.getInstance();

            // 수신부서의 서버아이디를 구한다.
            int svID = DAOFactory.getDAOFactory().getOrgFindDAO()
                    .getDeptSvID(tm, hsSaveDeptID);

            // 로컬서버에 해당하는 수신일때만 처리
            if (svID == ConnectionSourceRepository.getLocalServerId()) {
                ApprFindDAOIF apprDao = DAOFactory.getDAOFactory()
                        .getApprFindDAO();

                docRegNumber = apprDao.getDocRegNumber(tm, hsApprID);
            }
        } catch (Exception e) {
            // Exceptions are only logged. The finally block still reports rc 0 with whatever
            // number was read so far.
            logger.debug(
                    "[ApprMsgImpl] OnGetDocRegNumber() is filed." + " hsApprID : "
                            + hsApprID + ", hsSaveDeptID : " + hsSaveDeptID);
        } finally {
            returnCode.setValue(rc);
            objHolder.setValue(docRegNumber);
        }
    }

    /**
     * 일반우편/공문등록.
     *
     * @param hsApprID
     *            문서아이디.
     * @param hsRecvDeptID
     *            수신부서아이디.
     * @param enforceDate
     *            시행일자.
     * @param receiveDate
     *            접수일자.
     * @param ulCount
     *            수신할 파일 개수.
     * @param returnCode
     *            결과코드.
     * @param hsSendID
     *            생성된 발신아이디.
     */
    public void OnRegisterMisDocument(HS_ID hsApprID, HS_ID hsRecvDeptID,
            StringBuffer enforceDate, StringBuffer receiveDate, int ulCount,
            ReturnCode returnCode, HS_ID hsSendID)
    {
        // 변수 초기화
        int rc = 3000;
        HNetTransport trans = null;
        TManagerIF tm = null;

        try {
            // 트랜스포트를 초기화한다.
            trans = getTransport();

            if (logger.isDebugEnabled()) logger.debug(
                    "[ApprMsgImpl.OnRegisterMisDocument] START, hsApprID = "
                            + hsApprID + ", hsRecvDeptID = " + hsRecvDeptID
                            + ", enforceDate = " + enforceDate.toString()
                            + ", receiveDate = " + receiveDate.toString()
                            + ", ulCount = " + ulCount);

            // TManager를 가져온다.
            tm = TManagerFactory.getInstance();

            if (null == tm) {
                EL.DisplayErrorCode(rc, hsApprID + " get TManager is failed",
                        "[ApprMsgImpl] OnRegisterMisDocument");

                // This code is set after the log line, so the log shows 3000, not 4006.
                rc = 4006;
                return;
            }

            // 첨부 파일을 수신한다.
            rc = tm.receiveFiles(4, ulCount, trans);
            if (0 != rc) {
                EL.DisplayErrorCode(rc, hsApprID
                        + " tm.receiveFiles is failed",
                        "[ApprMsgImpl] OnRegisterMisDocument");

                tm.closeFiles();
                return;
            }

            HDDate enDate = new HDDate();
            // Both dates arrive as strings and are parsed into HDDate before registering.
            HOXUtil.setHDDateValue(enDate, enforceDate.toString());

            HDDate rvDate = new HDDate();
            HOXUtil.setHDDateValue(rvDate, receiveDate.toString());

            RegisterDocManager regDocManager = new RegisterDocManager();

            rc = regDocManager.registerMisDocument(tm, hsApprID, hsRecvDeptID,
                    enDate, rvDate);

            if (rc == 0) {
                // Registration is only queued until this call. hsSendID is filled only after it
                // succeeds, so the caller never gets an ID that was not stored.
                rc = tm.exeTransaction();

                if (0 != rc) {
                    EL.DisplayErrorCode(rc, hsApprID
                            + " tm.exeTransaction is failed",
                            "[ApprMsgImpl] OnRegisterMisDocument");

                    tm.rollback();
                    return;
                }

                hsSendID.set(regDocManager.sendInfo.hsSendID);

                // returnCode is set only on full success. On every failure path the caller's
                // holder is left as it was.
                returnCode.setValue(rc);
            } else {
                EL.DisplayErrorCode(
                        rc,
                        "RegisterDocManger.registerMisDocument() failed."
                                + " hsApprID = " + hsApprID
                                + ", hsRecvDeptID = " + hsRecvDeptID
                                + ", enDate = " + enDate.toString()
                                + ", rvDate = " + rvDate.toString(),
                        "[ApprMsgImpl.OnRegisterMisDocument]");
            }
        } catch (Exception e) {
            if (null != tm) {
                tm.rollback();
            }

            EL.DisplayErrorCode(rc, hsApprID + " Exception occurred",
                    "[ApprMsgImpl.OnRegisterMisDocument]", e);

            // Whatever step failed, an exception is reported as 3000.
            rc = 3000;
        }

        if (logger.isDebugEnabled()) logger.debug(
                "[ApprMsgImpl.OnRegisterMisDocument] END, rc =" + rc);
    }
}

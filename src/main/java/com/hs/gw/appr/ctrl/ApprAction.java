/*
 * Runs one of seven delete or cancel actions on a single approval, identified by apprID, on behalf
 * of hsUserID, with every database and folder call going through the same TManagerIF. The
 * constructor loads the ApprovalInfo into ai once, and doAction then picks a private workflow by
 * numeric code. Each workflow chains DAO deletes, FolderUtil folder updates, FMbrDeploy calls on
 * the send record, or ApprCancel and ApprLine for cancellation. Every step returns an int code
 * where 0 means success, and most workflows stop at the first non-zero code after logging it
 * through EL. The ai object is shared by most actions, and cancelApproval rewrites its participant
 * lists before saving it.
 */
package com.hs.gw.appr.ctrl;

import com.hs.frmwk.hnet.BooleanHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.GWConstants;
import com.hs.gw.appr.bizproc.ApprCancel;
import com.hs.gw.appr.bizproc.ApprLine;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.bizproc.FolderUtil;
import com.hs.gw.appr.bizproc.SetField;
import com.hs.gw.appr.dao.ApprDAO;
import com.hs.gw.appr.dao.ApprDAOIF;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.ApprFlowInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.DocumentInfo;
import com.hs.gw.appr.info.ExamInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.client.MultiServerApprStub;
import com.hs.gw.reply.info.ReplyAssignInfo;
import com.hs.gw.send.bizproc.SendUtil;
import com.hs.gw.send.dao.SendFindDAOIF;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.fldr.ctrl.FMbrDeploy;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class ApprAction implements CommonConst {

  /**
   * User the actions run for; cancelApproval checks cancel rights against it and the public
   * deleteExam overload gets it as the owner of the examing folder entry.
   */
  private HS_ID hsUserID;

  /**
   * Passed to every DAO, folder and file call, so all work of one action runs through this
   * manager.
   */
  private TManagerIF tm;

  private Notify notify;

  /**
   * Most folder and send calls key on this ID, while the sub-info and connected-info deletes key
   * on ai.hsApprID instead.
   */
  private HS_ID apprID;

  /**
   * Loaded once by initAi; cancelApproval changes its flows in place and deleteApprFldr reads its
   * type and status flags.
   */
  private ApprovalInfo ai;

  static Logger logger = Logger.getLogger(ApprAction.class);

  /**
   * Returns the same object the actions work on, so changes made by cancelApproval are visible to
   * the caller.
   */
  public ApprovalInfo getAI() {
    return this.ai;
  }

  /**
   * initAi's return code is dropped here, so a failed read shows only in the log, and ai is still
   * non-null afterwards.
   */
  public ApprAction(TManagerIF tm, Notify notify, HS_ID hsUserID, HS_ID apprID) {
    this.hsUserID = hsUserID;
    this.tm = tm;
    this.notify = notify;
    this.apprID = apprID;
    initAi();
  }

  // ai 가 이미 읽혀 있으면 DB 에서 다시 읽지 않는다.
  private int initAi() {
    if (logger.isDebugEnabled()) {
      logger.debug("[ApprAction.initAi] START, apprID = " + this.apprID);
    }
    int rc = 0;
    if (null != this.ai) {
      return rc;
    }

    ApprFindDAOIF apprFinder = DAOFactory.getDAOFactory().getApprFindDAO();
    // ai is assigned before the read, so even a failed read leaves it non-null, and any later
    // initAi call returns 0 at the early check above without reading again.
    this.ai = new ApprovalInfo();

    rc = apprFinder.getAIFromDB(this.tm, this.apprID, this.ai);
    if (GWConstants.isSuccess(rc)) {
      if (logger.isDebugEnabled()) {
        logger.debug("[ApprAction.initAi] SUCCESS!!!");
      }
    } else {
      EL.DisplayErrorCode(rc, "read AI from DB Error, apprID = " + this.apprID, "[ApprAction.initAi]");
    }
    if (logger.isDebugEnabled()) {
      logger.debug("[ApprAction.initAi] END, rc = " + rc);
    }
    return rc;
  }

  /**
   * Maps codes 1 to 7 onto the workflows below; for example doAction((short) 6) runs
   * deleteApprFldr. Any other code is logged and 3414 is returned without touching data.
   */
  public int doAction(short uwActionType) {
    switch (uwActionType) {
      case 1:
        return deleteApproval();
      case 2:
        return deleteExam();
      case 3:
        return cancelApproval();
      case 4:
        return cancelExam();
      case 5:
        return deleteSend();
      case 6:
        return deleteApprFldr();
      case 7:
        return deleteAgree();
      default:
        logger.error("doAction invalid ActionType =" + uwActionType);
        EL.DisplayErrorCode(3414, "doAction invalid ActionType =" + uwActionType, "[ApprAction] doAction");
        return 3414;
    }
  }

  /**
   * Runs three stages in order: remove the stored approval info, remove the approval folder
   * entries of the participants, then redeploy and delete the send record; it returns at the first
   * stage with a non-zero code.
   */
  private int deleteAgree() {

    if (logger.isDebugEnabled()) {
      logger.debug("[ApprAction] deleteAgree is Start");
    }
    int rc = 0;

    rc = deleteApprovalInfo();

    if (0 != rc) {
      logger.error("[ApprAction] deleteApprovalInfo is failed");
      EL.DisplayErrorCode(rc, "deleteApprovalInfo is failed", "[ApprAction] deleteAgree");
      return rc;
    }

    ArrayList participants = ApprUtil.getApprovalParticipants(tm, this.apprID);

    rc = FolderUtil.deleteApprFolder(this.tm, this.apprID, participants);

    if (0 != rc) {
      EL.DisplayErrorCode(rc, "[ApprAction] Error occured while delete ApprFolder", "deleteAgree");
      return rc;
    }

    // Unlike the no-argument deleteSend, bs is not reset here, and passing true makes deleteSend
    // also delete the send row.
    SendInfo sendInfo = new SendInfo();

    rc = deleteSend(sendInfo, true);

    if (logger.isDebugEnabled()) {
      logger.debug("[ApprAction] deleteAgree is End rc=" + rc);
    }
    return rc;
  }

  /**
   * Delegates to ApprDAO.deleteAllInfoByApprID with tm and apprID and returns its code unchanged.
   */
  private int deleteApprovalInfo() {

    if (logger.isDebugEnabled()) {
      logger.debug("[ApprAction] deleteApproval is Start");
    }

    return ApprDAO.deleteAllInfoByApprID(tm, apprID);
  }

  /**
   * Used by doAction code 1 and by deleteApprFldr when the document is to be removed. It clears
   * sub info and connected info, then removes the approval folder and then the in-progress folder
   * entries for the same participant list.
   */
  private int deleteApproval() {
    if (logger.isDebugEnabled()) {
      logger.debug("[ApprAction.deleteApproval] START.");
    }

    int rc = 0;

    rc = ApprDAO.deleteSubInfoByApprID(this.tm, ai.hsApprID);
    // A failure here is only logged; rc is overwritten by the folder delete below, so this code
    // does not reach the caller.
    if (GWConstants.isFail(rc)) {
      EL.DisplayErrorCode(rc, "deleteApprovalInfo is failed", "[ApprAction.deleteApproval]");
    }

    // 연결된 결재 정보 삭제.
    ApprDAOIF dao = DAOFactory.getDAOFactory().getApprDAO();

    // The result of this call is not checked.
    dao.deleteConnectedInfo(this.tm, ai.hsApprID);

    // One participant list is read and reused for both folder deletes, so both act on the same
    // set.
    ArrayList participants = ApprUtil.getApprovalParticipants(tm, this.apprID);

    rc = FolderUtil.deleteApprFolder(this.tm, this.apprID, participants);

    if (0 != rc) {
      EL.DisplayErrorCode(rc, "Error occured while delete apprfolder", "[ApprAction.deleteApproval]");
      return rc;
    }

    // Reached only when the approval folder delete returned 0.
    rc = FolderUtil.deleteAppringFolder(this.tm, this.apprID, participants);
    if (0 != rc) {
      EL.DisplayErrorCode(rc, "Error occured while delete appringfolder", "[ApprAction.deleteApproval]");
      return rc;
    }
    if (logger.isDebugEnabled()) {
      logger.debug("[ApprAction.deleteApproval] END. rc:" + rc);
    }
    return rc;
  }


  /**
   * 접수 결재 삭제.
   */
  private int deleteReceiptApproval() {
    int rc = 0;

    if (logger.isDebugEnabled()) {
      logger.debug("[ApprAction.deleteReceiptApproval] START.");
    }
    // 연결된 결재 정보 삭제.
    ApprDAOIF dao = DAOFactory.getDAOFactory().getApprDAO();

    // As in deleteApproval, connected info is removed first and its result is not checked.
    dao.deleteConnectedInfo(this.tm, ai.hsApprID);

    // Filled by the lookup below with the participants of line sequence 0 and line type 49.
    ArrayList aParticipantInfo = new ArrayList();

    // 1. 결재선 순번 0 의 참여자 정보 가져오기
    rc = DAOFactory.getDAOFactory().getApprFindDAO().getParticipantInfoByLineSeq(this.tm, this.apprID, (short) 0,
        (byte) 49, aParticipantInfo);

    // A failed lookup returns before anything else beyond the connected info has been removed.
    if (0 != rc) {
      EL.DisplayErrorCode(rc, "apprfind.getParticipantInfoByLineSeq is failed", "[ApprAction.deleteReceiptApproval]");
      return rc;
    }

    // 2. 참여자가 없을 경우 삭제 완료
    if (aParticipantInfo.size() == 0) {
      return rc;
    }

    // 3. Delete appr_now
    rc = ApprUtil.executeFrom(this.tm, aParticipantInfo, apprID, 0, 1, 3);
    // The two executeFrom calls differ only in the fifth argument, 1 here and 3 below; appr_now is
    // cleared before appr_ing, and a failure here skips the second call.
    if (0 != rc) {
      EL.DisplayErrorCode(rc, "Delete appr_now is failed", "[ApprAction.deleteReceiptApproval]");
      return rc;
    }

    // 4. Delete appr_ing
    rc = ApprUtil.executeFrom(this.tm, aParticipantInfo, apprID, 0, 3, 3);
    if (0 != rc) {
      EL.DisplayErrorCode(rc, "Delete appr_ing is failed", "[ApprAction.deleteReceiptApproval]");
      return rc;
    }

    if (logger.isDebugEnabled()) {
      logger.debug("[ApprAction] deleteReceiptApproval END. rc:" + rc);
    }
    return rc;
  }

  /**
   * Forwards this object's tm, apprID and hsUserID to the public overload, adds logging and
   * returns its code unchanged.
   */
  private int deleteExam() {
    if (logger.isDebugEnabled()) {
      logger.debug("[ApprAction.deleteExam] START. hsApprId : " + ai.hsApprID);
    }
    int rc = 0;
    rc = deleteExam(tm, apprID, hsUserID);
    if (0 != rc) {
      logger.error("[ApprAction] deleteExamingFolder is failed rc=" + rc);
      EL.DisplayErrorCode(rc, "deleteExamingFolderis is failed", "[ApprAction] deleteExam");
      return rc;
    }
    if (logger.isDebugEnabled()) {
      logger.debug("[ApprAction.deleteExam] END. rc : " + rc);
    }
    return rc;
  }

  /**
   * Reads the exam record, removes the user's examing folder entry, and unless the exam status is
   * 512 also puts the approval in the exam wait folder and deletes the exam record plus its
   * participants and flows of line type 50. Each step returns at once on a non-zero code.
   */
  public int deleteExam(TManagerIF tm, HS_ID apprId, HS_ID userId) {
    int rc = 0;

    ApprFindDAOIF apprFinder = DAOFactory.getDAOFactory().getApprFindDAO();
    ExamInfo ei = new ExamInfo();

    // Reading the exam record first means a failed read stops the method before any folder is
    // changed.
    rc = apprFinder.getExamInfoByApprID(tm, apprId, ei);

    if (0 != rc) {
      logger.error("[ApprAction] getExamInfoByApprID @ getExamInfoByApprIDFaild with rc = " + rc);
      EL.DisplayErrorCode(rc, "getExamInfoByApprID is failed", "[ApprAction] getExamInfoByApprID");
      return rc;
    }

    rc = FolderUtil.deleteExamingFolder(tm, apprId, userId);

    if (0 != rc) {
      logger.error("[ApprAction] deleteExamingFolder @ deleteExamFailed with rc = " + rc);
      EL.DisplayErrorCode(rc, "deleteExamingFolder is failed", "[ApprAction] deleteExam");
      return rc;
    }

    // With ulExamStatus 512 the method ends here with rc 0 from the folder delete; any other
    // status runs the four further steps below.
    if (ei.ulExamStatus != 512) {
      rc = FolderUtil.insertExamWait(tm, apprId, userId);

      if (0 != rc) {
        logger.error("[ApprAction] insertExamWait @ deleteExamFailed with rc = " + rc);
        EL.DisplayErrorCode(rc, "FolderUtil.insertExamWait is failed", "[ApprAction] deleteExam");
        return rc;
      }

      ApprDAOIF dao = DAOFactory.getDAOFactory().getApprDAO();
      rc = dao.deleteExam(tm, apprId);

      if (0 != rc) {
        logger.error("[ApprAction] deleteExam @ deleteExamFailed with rc = " + rc);
        EL.DisplayErrorCode(rc, "dao.deleteExam is failed", "[ApprAction] deleteExam");
        return rc;
      }

      // Participant rows of line type 50 are removed before the flow rows of the same line type.
      rc = dao.deleteParticipantByLineType(tm, apprId, (byte) 50);

      if (0 != rc) {
        logger.error("[ApprAction] deleteParticipant @ deleteExam Failed with rc = " + rc);
        EL.DisplayErrorCode(rc, "dao.deleteParticipantByLineType is failed", "[ApprAction] deleteExam");
        return rc;
      }

      rc = dao.deleteFlowByLineType(tm, apprId, (byte) 50);

      if (0 != rc) {
        logger.error("[ApprAction] deleteFlow @ deleteExam Failed with rc = " + rc);
        EL.DisplayErrorCode(rc, "dao.deleteFlowByLineType is failed", "[ApprAction] deleteExam");
        return rc;
      }



    }
    return rc;
  }

  /**
   * Public code-3 path. It returns 3007 when ApprCancel says hsUserID may not cancel; otherwise it
   * drops type-6912 participants from ai, runs ApprLine.procCancel and then saves ai with
   * ApprInfoSetSql.
   */
  public int cancelApproval() {
    int rc = 0;

    if (logger.isDebugEnabled()) {
      logger.debug("[ApprAction] procCancelSigner @ cancelApproval Start");
    }

    ApprCancel cancel = new ApprCancel(tm, ai);
    cancel.readIni();

    if (!cancel.canCancel(hsUserID))
      return 3007;

    // 결재유형이 6912 인 참여자를 각 결재흐름에서 제외한다.
    ApprFlowInfo flow = null;
    ParticipantInfo participant = null;
    ArrayList partList = null;
    // Each flow's list is rebuilt rather than edited while iterating; a flow with types [A, 6912,
    // B] ends with [A, B] in the same order. ai is changed in place, so the removal is also what
    // gets saved below.
    Iterator iterf = ai.aApprFlowInfo.iterator();
    while (iterf.hasNext()) {
      flow = (ApprFlowInfo) iterf.next();
      partList = new ArrayList();
      Iterator iterp = flow.aParticipantInfo.iterator();
      while (iterp.hasNext()) {
        participant = (ParticipantInfo) iterp.next();
        if (participant.ulApprovalType != 6912)
          partList.add(participant);
      }
      flow.aParticipantInfo = null;
      flow.aParticipantInfo = partList;
    }

    // ApprLine gets the filtered ai, so the removed participants take no part in the cancel
    // processing.
    ApprLine apprline = new ApprLine(ai, tm, notify);

    rc = apprline.procCancel(hsUserID);

    if (0 != rc) {
      logger.error("[ApprAction] error @ cancelAction while procCancel with rc = " + rc);
      EL.DisplayErrorCode(rc, "apprline.procCancel is failed", "[ApprAction] cancelApproval");
      return rc;
    }

    // Runs only after procCancel returned 0; a failure here is logged and its code returned.
    rc = ApprDAO.ApprInfoSetSql(ai, tm);

    if (0 != rc) {
      logger.error("[ApprAction] error @ cancelAction while ApprInfoSetSql with rc = " + rc);
      EL.DisplayErrorCode(rc, "ApprDAO.ApprInfoSetSql is failed", "[ApprAction] cancelApproval");
    }

    if (logger.isDebugEnabled()) {
      logger.debug("[ApprAction] procCancelSigner @ cancelApproval End rc + " + rc);
    }

    return rc;
  }

  private int cancelExam() {
    return 0;
  }

  /**
   * Resets bs to 0 and passes false, so the send row is kept and only the folder deploy calls run.
   */
  private int deleteSend() {

    SendInfo sendInfo = new SendInfo();
    sendInfo.bs.set(0);

    return deleteSend(sendInfo, false);

  }

  /**
   * Loads the send record for apprID into sendInfo, then makes one department-level deploy call
   * with 5010 and line type 50, plus a user-level call with 5020 and line type 51 for the assigned
   * user and for the sender when those apply. All calls share operation 3, hsSendID and
   * tRejectDate. When the lookup fails, no deploy is made and the lookup code is returned.
   */
  private int deleteSend(SendInfo sendInfo, boolean isDeleteSendInfo) {

    int rc = 0;
    SendFindDAOIF sendFind = DAOFactory.getDAOFactory().getSendFindDAO();
    FMbrDeploy fmdeploy = new FMbrDeploy();

    if (logger.isDebugEnabled()) {
      logger.debug("[ApprAction] deleteSend Start  SendID = " + apprID);
    }
    rc = sendFind.getOneSendInfo(sendInfo, apprID, tm);
    if (rc == 0) {
      // Picks the department target: with status 16 the previous sending department from SendUtil,
      // otherwise the recipient if it is a department, else the sending department. For example a
      // status other than 16 with a user recipient deploys to hsSendDeptID.
      if (sendInfo.ulRecDocStatus == 16) {
        rc =
            fmdeploy.deployFldrMbr(tm, 3, sendInfo.hsSendID, sendInfo.tRejectDate, 2,
                5010, (byte) 50, SendUtil.getPreSendDeptID(sendInfo));
      } else {
        if (sendInfo.hsRecID.isDeptID()) {
          rc =
              fmdeploy.deployFldrMbr(tm, 3, sendInfo.hsSendID, sendInfo.tRejectDate, 2,
                  5010, (byte) 50, sendInfo.hsRecID);
        } else {
          rc =
              fmdeploy.deployFldrMbr(tm, 3, sendInfo.hsSendID, sendInfo.tRejectDate, 2,
                  5010, (byte) 50, sendInfo.hsSendDeptID);
        }
      }

      // Each of these calls replaces rc, so the value returned is that of the last deploy call
      // made.
      if (!sendInfo.hsAssignUserID.isNullID())
        rc =
            fmdeploy.deployFldrMbr(tm, 3, sendInfo.hsSendID, sendInfo.tRejectDate, 2,
                5020, (byte) 51, sendInfo.hsAssignUserID);

      if (sendInfo.hsSenderID.isUserID())
        rc =
            fmdeploy.deployFldrMbr(tm, 3, sendInfo.hsSendID, sendInfo.tRejectDate, 2,
                5020, (byte) 51, sendInfo.hsSenderID);
    }

    // Runs whether or not the lookup succeeded, using whatever hsSendID the lookup left in
    // sendInfo; its result is not checked and does not change rc.
    if (isDeleteSendInfo)
      DAOFactory.getDAOFactory().getSendDAO().deleteSendBySendID(tm, sendInfo.hsSendID);

    if (logger.isDebugEnabled()) {
      logger.debug("deleteSend End rc =" + rc);
    }

    if (rc != 0) {
      logger.error("deleteSend is failed rc = " + rc);
      EL.DisplayErrorCode(rc, "deleteSendis failed", "[ApprAction] deleteSend");
    }

    return rc;
  }

  /**
   * 결재함 문서 삭제.
   * 
   * checkRecDoc 으로 실제 삭제 대상인지 확인한 뒤, 삭제 대상이면 결재와 파일을 삭제하고
   * 그렇지 않으면 접수 결재만 삭제한다.
   */
  private int deleteApprFldr() {
    int rc = 0;
    BooleanHolder bDeleteDoc = new BooleanHolder();

    if (logger.isDebugEnabled()) {
      logger.debug("[ApprAction.deleteApprFldr] START.");
    }

    // checkRecDoc sets bDeleteDoc to true first and turns it to false only for registered sanction
    // documents and for rejected or canceled audit-folder messages.
    rc = checkRecDoc(bDeleteDoc);

    if (GWConstants.isSuccess(rc)) {
      if (bDeleteDoc.getValue()) {
        // The approval delete, the file delete and the reply update each run only when the step
        // before returned 0; updateExchangeStatus with 131072 below runs on this path whatever
        // they returned, and its result is not checked.
        rc = deleteApproval();

        if (GWConstants.isSuccess(rc)) {
          rc = deleteApprovalFile();

          if (GWConstants.isSuccess(rc)) {
            rc = procReplyAssignDocument(this.tm, this.ai);

            if (GWConstants.isSuccess(rc)) {
              if (logger.isDebugEnabled()) {
                logger.debug("[ApprAction.deleteApprFldr] SUCCESS!!!");
              }
            } else {
              EL.DisplayErrorCode(rc, "procReplyAssignDocument() is failed", "[ActionDeleteApprFldr.deleteApprFldr]");
            }
          } else {
            EL.DisplayErrorCode(rc, "deleteApprovalFile() is failed.", "[ApprAction.deleteApprFldr]");
          }
        } else {
          EL.DisplayErrorCode(rc, "deleteApproval() is failed", "[ApprAction.deleteApprFldr]");
        }

        // 교환 상태 기록.
        ApprUtil.updateExchangeStatus(tm, ai, 131072);
      } else {

        // Used when checkRecDoc decided the document stays: only the receipt participants' current
        // and in-progress entries are cleared.
        rc = deleteReceiptApproval();

        if (rc != 0) {
          EL.DisplayErrorCode(rc, "deleteReceiptApproval failed", "[ApprAction.deleteApprFldr]");
        }
      }
    } else {
      EL.DisplayErrorCode(rc, "checkRecDoc failed", "[ApprAction.deleteApprFldr]");
    }

    if (logger.isDebugEnabled()) {
      logger.debug("[ApprAction.deleteApprFldr] END. rc:" + rc);
    }
    return rc;
  }

  /**
   * 회신 문서인 경우 회신 정보를 갱신하고 회신대기 폴더에 다시 등록한다.
   */
  private int procReplyAssignDocument(TManagerIF tm, ApprovalInfo ai) {
    if (logger.isDebugEnabled()) {
      logger.debug("[ActionDeleteApprFldr.procReplyAssignDocument] START. ");
    }
    int rc = 0;

    ReplyAssignInfo raInfoForUpdate = new ReplyAssignInfo();
    ReplyAssignInfo raInfo = new ReplyAssignInfo();
    // Looks for a reply record whose return approval is this approval, filling raInfo.
    rc = DAOFactory.getDAOFactory().getReplyAssignFindDAO().getReplyInfoByReturnApprID(tm, ai.hsApprID, raInfo);

    // The null reply ID is tested before rc, so when no reply record was found the lookup code is
    // returned without an error log.
    if (raInfo.hsReplyID.isNullID()) {
      logger.info("[ActionDeleteApprFldr.procReplyAssignDocument] this approval is not reply document. ");
      return rc;
    } 
      
    if (0 == rc) {
      // Builds an update keyed by hsReplyID with OPType 2 that sets attribute 3 to the original
      // approval ID and attribute 9 to 49, written by DMLMaker.setSql.
      raInfoForUpdate.setOPType(2);
      raInfoForUpdate.hsReplyID.set(raInfo.hsReplyID);
      SetField.setAttr(raInfoForUpdate, 3, raInfo.hsOrgApprID);
      SetField.setAttr(raInfoForUpdate, 9, (byte) 49);

      rc = DMLMaker.setSql(raInfoForUpdate, tm);

      if (0 == rc) {
        // Only after the update succeeds is the receipt approval put back in the reply wait folder
        // of the approval's save department.
        rc = FolderUtil.insertReplyWaitFolder(tm, raInfo.hsReceiptApprID, ai.hsSaveDeptID);
        if (0 != rc) {
          EL.DisplayErrorCode(rc, new StringBuffer().append("getReplyInfoByReturnApprID is faild. hsReceiptApprID:").append(
              raInfo.hsReceiptApprID).append(", hsSaveDeptID:").append(ai.hsSaveDeptID).toString(), "[ActionDeleteApprFldr.procReplyAssignDocument]");
        }
      } else {
        EL.DisplayErrorCode(rc, new StringBuffer().append("getReplyInfoByReturnApprID is faild. hsReplyID:").append(raInfo.hsReplyID).toString(), "[ActionDeleteApprFldr.procReplyAssignDocument]");
      }
    } else {
      EL.DisplayErrorCode(rc, new StringBuffer().append("getReplyInfoByReturnApprID is faild. hsApprID:").append(ai.hsApprID).toString(), "[ActionDeleteApprFldr.procReplyAssignDocument]");
    }
    if (logger.isDebugEnabled()) {
      logger.debug(new StringBuffer().append("[ActionDeleteApprFldr.procReplyAssignDocument] END. rc:").append(rc).toString());
    }
    return rc;
  }

  /**
   * 회수된 시행문인 경우에만 첨부 문서 파일을 삭제한다.
   */
  private int deleteApprovalFile() {
    if (logger.isDebugEnabled()) {
      logger.debug("[ApprAction.deleteApprovalFile] START");
    }
    int rc = 0;

    // Files are touched only when ai is both canceled and a sanction message; any other approval
    // returns 0 without deleting.
    if (this.ai.isCanceled() && this.ai.isApprovalTypeSanctionMsg()) {
      DocumentInfo di = null;
      int iEnd = ai.aDocumentInfo.size();
      // Each document object is deleted by hsObjectID; a failure is logged and the loop goes on,
      // so rc ends as the result of the last file. With three files where only the second fails, 0
      // is returned.
      for (int i = 0; i < iEnd; i++) {
        di = (DocumentInfo) ai.aDocumentInfo.get(i);
        rc = tm.deleteFile(di.hsObjectID);

        if (0 == rc) {
          if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("[ApprAction.deleteApprovalFile] ").append(di.szFileName).append("(").append(
                di.hsObjectID.toString()).append(") is DELETED.").toString());
          }
        } else {

          EL.DisplayErrorCode(rc, new StringBuffer().append("tm.deleteFile(").append(di.hsObjectID.toString()).append(
              ") is failed.").toString(), "[ApprAction.deleteApprovalFile]");
        }
      }
    } else {
        if (logger.isDebugEnabled()) {
            logger.debug("[ApprAction.deleteApprovalFile] 삭제대상 문서가 아닙니다.");
          }
    }

    if (logger.isDebugEnabled()) {
      logger.debug(new StringBuffer().append("[ApprAction.deleteApprovalFile] END, rc = ").append(rc).toString());
    }
    return rc;
  }

  /**
   * 접수/등록 관련 문서를 처리하고, 결재 문서를 실제로 삭제해야 하는지 bDeleteDoc 에 돌려준다.
   */
  private int checkRecDoc(BooleanHolder bDeleteDoc) {
    int rc = 0;
    ApprovalInfo apprInfo = this.ai;

    if (logger.isDebugEnabled()) {
      logger.debug("[ApprAction.checkRecDoc] START");
    }

    // Default answer; the branches below may switch it to false.
    bDeleteDoc.setValue(true);

    if (logger.isDebugEnabled()) {
      logger.debug(new StringBuffer().append("[ApprAction.checkRecDoc] ulApprovalType = ").append(apprInfo.ulApprovalType).append(", szRegNo = ").append(
          apprInfo.szRegNo).append(", ulApprovalStatus = ").append(apprInfo.ulApprovalStatus).toString());
    }


    // A sanction document with a registration number is kept: a partial update setting the
    // approval status to 1, and when it is a registered external document also the external flag
    // to 49, is written here and, when the save department is on another server, sent there as
    // well.
    if (apprInfo.isApprovalTypeSanctionDoc()) {
      // 등록번호가 있는 문서는 삭제하지 않고 결재 상태만 갱신한다.
      if (0 < apprInfo.szRegNo.length()) {
        ApprovalInfo outerai = new ApprovalInfo();

        bDeleteDoc.setValue(false);

        // The update is keyed by apprID and uses OPType 2 with only attributes 26 and 33 marked.
        outerai.hsApprID.set(apprID);
        outerai.setOPType(2);

        if (apprInfo.isRegisteredExternalDoc()) {
          outerai.setAttr(26);
          outerai.cExternalDocFlag = 49;
        }
        outerai.setAttr(33);
        outerai.ulApprovalStatus = 1;

        // The result of this write is not captured, so rc stays 0 here.
        DMLMaker.BizObjSetSql(outerai, this.tm);

        int svrID = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptSvID(this.tm, apprInfo.hsSaveDeptID);
        // A negative server ID is only logged; the update is then not sent to any other server.
        if (svrID < 0) {
          logger.error(new StringBuffer().append("[ApprAction.checkRecDoc] getServerID error hsSaveDeptID").append(
              apprInfo.hsSaveDeptID).append(" svrID =").append(svrID).toString());
        } else {
          if (!ApprUtil.isLocal(svrID)) {
            // 다른 서버로 보낸다.
            ObjectHolder objHolder = new ObjectHolder();
            ReturnCode retCode = new ReturnCode();

            MultiServerApprStub MApprStub = new MultiServerApprStub();
            MApprStub.setConnectionSource(ConnectionSourceRepository.getConnectionSource(svrID, false));

            objHolder.setValue(outerai);
            // retCode is not inspected after the remote call.
            MApprStub.processOtherServerApprovalInfo(apprInfo.hsSaveDeptID, objHolder, retCode);
          }
        }
      }
    } else if (apprInfo.isApprovalTypeSanctionMsg()) {
      // For a rejected or canceled sanction message, receipt-wait entries are cleared when a
      // department took part, and an audit-folder document is kept rather than deleted.
      if (apprInfo.isRejected() || apprInfo.isCanceled()) {

        // 참여자에 부서가 있으면 접수대기 폴더의 문서를 삭제한다.
        if(apprInfo.hasDeptAtParticipant())
        {
          rc = removeReceiptWaitFolder(apprInfo);
  
          if (rc != 0) {
            EL.DisplayErrorCode(rc, "접수대기 폴더 문서 삭제 실패.", "[ApprAction.checkRecDoc]");
            return rc;
          }
  
          if (logger.isDebugEnabled()) {
            logger.debug("[ApprAction.checkRecDoc] 부서협조나, 감사부를 수행했던 문서이므로, 해당 부서의 접수대기 폴더에 등록된 문서를 삭제하였습니다.");
          }
        }
        
        if(apprInfo.isUserAuditFolderDoc())
        {
            bDeleteDoc.setValue(false);
        }
      }
    }

    // These four approval types also go through processRecDoc with 2, whose code replaces rc; for
    // a sanction message rc stays as left by the branch above.
    if (apprInfo.isApprovalTypeSanctionDoc() || //
        apprInfo.isApprovalTypeSanctionAgree() || //
        apprInfo.isApprovalTypeSanctionAudit() || //
        apprInfo.isApprovalTypeSanctionDeliberate()) {
      rc = ApprUtil.processRecDoc(this.tm, apprInfo, (short) 2);
    }

    if (GWConstants.isFail(rc)) {
      EL.DisplayErrorCode(rc, new StringBuffer().append("checkRecDoc failed, apprid = ").append(apprInfo.hsApprID).append(
          ", ulApprovalType = ").append(apprInfo.ulApprovalType).append(", szRegNo = ").append(apprInfo.szRegNo).append(
          ", ulApprovalStatus = ").append(apprInfo.ulApprovalStatus).toString(), "[ApprAction.checkRecDoc]");
    }

    if (logger.isDebugEnabled()) {
      logger.debug(new StringBuffer().append("[ApprAction.checkRecDoc] END, rc = ").append(rc).toString());
    }
    return rc;
  }

  private int removeReceiptWaitFolder(ApprovalInfo apprInfo) {
    // The starting 3000 is overwritten by the lookup right below.
    int rc = 3000;

    ArrayList sendInfos = new ArrayList();
    SendFindDAOIF sendFindDao = DAOFactory.getDAOFactory().getSendFindDAO();

    // Collects every send record of this approval; each one names a recipient whose receive-wait
    // entry must go.
    rc = sendFindDao.getSendInfoByApprID(sendInfos, apprInfo.hsApprID, this.tm);

    if (0 == rc) {
      Iterator itSendInfos = sendInfos.iterator();
      SendInfo si = null;
      while (itSendInfos.hasNext()) {
        si = (SendInfo) itSendInfos.next();

        if (logger.isDebugEnabled()) {
          logger.debug(new StringBuffer().append("[ApprAction.removeReceiptWaitFolder] si.hsSendID = ").append(si.hsSendID).append(", si.hsRecID = ").append(
              si.hsRecID).toString());
        }
        // Stops at the first failing entry, so later send records keep their entries and that
        // failure code is returned; with three records where the second fails, the third is not
        // tried.
        rc = ApprUtil.deleteReceiveWaitFolder(si.hsRecID, si.hsSendID, this.tm);

        if (0 != rc) {
          EL.DisplayErrorCode(rc, "접수대기 폴더 문서 삭제 실패.", "[ApprAction.removeReceiptWaitFolder]");
          break;
        }
      }
    } else if (3202 == rc) {
      if (logger.isDebugEnabled()) {
        logger.debug("[ApprAction.removeReceiptWaitFolder] 해당 결재가 부서들까지 진행되지 않아서 삭제할 내용이 없음.");
      }

      rc = 0;
    }

    return rc;
  }
}

package com.hs.gw.reply.ctrl;

import com.hs.gw.GWConstants;
import com.hs.gw.appr.bizproc.FolderUtil;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.reply.consts.ReplyAssignConst;
import com.hs.gw.reply.dao.ReplyAssignDAOIF;
import com.hs.gw.reply.info.ReplyAssignInfo;
import com.hs.gw.reply.info.ReplyAssignInfoList;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 협조전/회람 문서의 회신기안을 위한 Utility class<br>
 */

public class ReplyAssignCtrl
{
  static Logger logger = Logger.getLogger(ReplyAssignCtrl.class);


  /** Default constructor */
  public ReplyAssignCtrl() {}

  /**
   * 회신기안 문서의 강제 완료처리를 할 때 호출되는 함수<br>
   * WORKFLOW : 1> 회신기안 강제완료<br>
   * 2> 회신기안상태 수정<br>
   * 3> 시행문 완료폴더로 이동<br>
   * 
   * @param tm SQLManger 트랜잭션 객체
   * @param hsDeptID 부서의 ID
   * @param apprIDs 강제완료처리할 문서아이디 리스트
   */
  public int forceClose(TManagerIF tm, HS_ID hsDeptID, List apprIDs)
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("[ReplyAssignCtrl.forceClose] START.");
    }

    int rc = 0;
    HS_ID hsApprID = null;
    ReplyAssignInfoList raInfoListObj = null;

    // An empty list does no work and returns 0. The loop stops at the first failing document, and
    // documents already handled stay changed in tm.
    for (Iterator iter = apprIDs.iterator(); iter.hasNext();)
    {
      hsApprID = (HS_ID) iter.next();
      // 회신기안문서 Folder에 대한 Info 리스트를 가져온다.
      raInfoListObj = new ReplyAssignInfoList(tm, hsApprID, hsDeptID);

      // 회신기안문서를 완료처리한다.
      rc = completeReplyAssignedDoc(tm, raInfoListObj, hsApprID);
      // rc is the last document's result, so a document that is not yet fully replied counts as
      // success here, because completeReplyAssignedDoc returns 0 for it.
      if (GWConstants.isFail(rc))
      {
        break;
      }
    }

    if (logger.isDebugEnabled())
    {
      logger.debug("[ReplyAssignCtrl.forceClose] END.");
    }

    return rc;
  }

  /**
   * 강제종료 후, 사용자에게 보여주는 메시지를 반환하는 함수
   * 
   * @param rc 처리 결과 코드
   */
  public String getResultMessage(int rc)
  {
    String msg = "선택한 문서를 완료 처리하였습니다.";

    // Code 3442 is tested before the general failure check, so it gets its own message instead of
    // the generic error text.
    if (3442 == rc)
    {
      // 이미 회신 완료처리가 된 문서일 때 발생하는 오류
      msg = "이미 회신 완료처리가 된 문서입니다.";
    }
    else if (GWConstants.isFail(rc))
    {
      // The result code is added to the message so the user can pass it on to an administrator.
      msg = new StringBuffer().append(
          "회신 완료 처리 중 오류가 발생하였습니다. 관리자에게 문의하십시오. (")
          .append(rc).append(")").toString();
    }

    return msg;
  }

  /**
   * 회신문서를 접수했을 경우 호출되는 함수로써 회신기안상태를
   * 완료('6')로 변경하고 회신기안 문서를 완료처리한다.<br>
   * WORKFLOW : 1> 회신기안상태를 완료상태로 변경<br>
   * 2> 회신기안 문서의 폴더를 완료폴더로 이동<br>
   * 
   * @param apprInfo 접수시킬 회신문서의 정보를 담고 있는 객체
   */
  public int completeReceipteRepliedDocument(TManagerIF tm, ApprovalInfo apprInfo)
  {
    int rc = 0;
    if (logger.isDebugEnabled())
    {
      logger.debug("[ReplyAssignCtrl.completeReceipteRepliedDocument] START.");
    }

    // 회신기안상태를 '6'(완료)로 변경
    rc = updateReplyStatusToFinish(tm, apprInfo.getHsOrgApprID(),
        apprInfo.getHsOrgDraftDeptID());

    if (GWConstants.isFail(rc))
    {
      EL.DisplayErrorCode(rc, "updateReplyStatus is faild. ",
          "[ReplyAssignCtrl.completeReceipteRepliedDocument]");
      return rc;
    }

    // 회신기안문서의 Folder에 대한 Info 리스트를 가져온다.
    ReplyAssignInfoList raInfoList = new ReplyAssignInfoList(tm,
        apprInfo.getHsReturnOrgApprID(), apprInfo.getHsReturnOrgDeptID());

    // The received reply is marked finished on the list before the completion check in
    // completeReplyAssignedDoc reads that list.
    raInfoList.setStatus(apprInfo.hsOrgApprID, ReplyAssignConst.REPLYSTATUS_FINISH);

    // 시행문을 시행문 완료보관처리 한다.
    rc = completeReplyAssignedDoc(tm, raInfoList, apprInfo.hsOrgApprID);
    if (GWConstants.isFail(rc))
    {
      EL.DisplayErrorCode(rc, "ReplyAssignUtil.procReplyBySendDept is failed",
          "[ReplyAssignCtrl.completeReceipteRepliedDocument]");
      return rc;
    }

    if (logger.isDebugEnabled())
    {
      logger.debug("[ReplyAssignCtrl.completeReceipteRepliedDocument] END.");
    }

    return rc;
  }

  // /////////////////////////////////////////////////////////////
  // private methods
  // /////////////////////////////////////////////////////////////

  /**
   * (private method)<br>
   * 회신기안상태를 완료로 변경하는 함수
   */
  private static int updateReplyStatusToFinish(TManagerIF tm, HS_ID hsApprID,
      HS_ID hsDeptID)
  {
    return DAOFactory.getDAOFactory().getReplyAssignDAO().updateReplyStatus(
        tm, ReplyAssignConst.REPLYSTATUS_FINISH, hsApprID, hsDeptID);
  }

  /**
   * (private method)<br>
   * 완료처리한다.<br>
   * WORKFLOW : 1> 회신기안 문서 완료 체크<br>
   * 2> 회신기안상태를 완료로 변경<br>
   * 3> 회신기안폴더에서 삭제<br>
   * 4> 시행문을 완료폴더로 이동<br>
   * 
   * @param raInfoListObj 완료처리할 시행문, 회신기안문서 정보를 가진 객체
   */
  private static int completeReplyAssignedDoc(TManagerIF tm,
      ReplyAssignInfoList raInfoListObj, HS_ID hsApprID)
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("[ReplyAssignCtrl.completeReplyAssignedDoc] START. ");
    }

    int rc = 0;

    // 회신기안이 이미 완료됐는지 확인
    if (!raInfoListObj.isComplete(hsApprID))
    {
      // 회신기안이 완료되지 않았음
      logger.info("[ReplyAssignCtrl.completeReplyAssignedDoc] 회신기안 미 완료.");
      return rc;
    }

    // 회신기안상태를 완료상태로 변경
    rc = updateReplyStatusToFinish(tm, raInfoListObj.getHsApprID(),
        new HS_ID());

    if (GWConstants.isFail(rc))
    {
      EL.DisplayErrorCode(rc, new StringBuffer().append(
          "updateReplyStatus is faild. hsApprID:").append(
          raInfoListObj.getHsApprID()).toString(),
          "[ReplyAssignCtrl.completeReplyAssignedDoc]");
      return rc;
    }

    // 회신기안문서 관련된 회신기안폴더를 삭제한다.
    rc = deleteReplyingFolderWhenCompleteReply(tm, raInfoListObj);
    if (GWConstants.isFail(rc))
    {
      EL.DisplayErrorCode(rc, new StringBuffer().append(
          "insertReplyComplete is faild. hsApprID:").append(
          raInfoListObj.getHsApprID()).append(", hsDeptID:").append(
          raInfoListObj.getHsDeptID()).toString(),
          "[ReplyAssignCtrl.completeReplyAssignedDoc]");

      return rc;
    }

    // 시행문을 완료시킨다. (Folder)
    rc = FolderUtil.insertReplyComplete(tm, raInfoListObj.getHsApprID(),
        raInfoListObj.getHsDeptID());
    if (GWConstants.isFail(rc))
    {
      EL.DisplayErrorCode(rc, new StringBuffer().append(
          "insertReplyComplete is faild. hsApprID:").append(
          raInfoListObj.getHsApprID()).append(", hsDeptID:").append(
          raInfoListObj.getHsDeptID()).toString(),
          "[ReplyAssignCtrl.completeReplyAssignedDoc]");
      return rc;
    }

    if (logger.isDebugEnabled())
    {
      logger.debug(new StringBuffer().append(
          "[ReplyAssignCtrl.completeReplyAssignedDoc] END. rc:").append(rc)
          .toString());
    }

    return rc;
  }

  /**
   * (private method)<br>
   * 회신기안 완료 시 각 회신기안 문서의 회신기안폴더 정보를 삭제한다.<br>
   * 
   * @param raInfoListObj 완료처리할 시행문 정보를 가진 객체
   */
  private static int deleteReplyingFolderWhenCompleteReply(TManagerIF tm,
      ReplyAssignInfoList raInfoListObj)
  {
    if (logger.isDebugEnabled())
    {
      logger
          .debug("[ReplyAssignCtrl.deleteReplyingFolderWhenCompleteReply] START. ");
    }

    int rc = 0;
    // An empty list leaves rc at 0, so raInfo is never read while it is still null.
    ArrayList replyInfoList = raInfoListObj.getInfoList();
    ReplyAssignInfo raInfo = null;
    for (Iterator iter = replyInfoList.iterator(); iter.hasNext();)
    {
      raInfo = (ReplyAssignInfo) iter.next();

      rc = FolderUtil.deleteReplyingFolder(tm, raInfo.hsReplyID, raInfoListObj
          .getHsDeptID());

      if (GWConstants.isFail(rc))
      {
        // After the break, raInfo is the entry that failed, and the error log below reports its
        // hsReplyID.
        break;
      }
    }

    if (GWConstants.isFail(rc))
    {
      EL.DisplayErrorCode(rc, new StringBuffer().append(
          "deleteReplyingFolder is faild. hsReplyID:").append(
          raInfo.hsReplyID).toString(),
          "[ReplyAssignCtrl.deleteReplyingFolderWhenCompleteReply]");
      return rc;
    }

    if (logger.isDebugEnabled())
    {
      logger.debug(new StringBuffer().append(
          "[ReplyAssignCtrl.deleteReplyingFolderWhenCompleteReply] END. rc:")
          .append(rc).toString());
    }

    return rc;
  }

  /**
   * 회신요청문서를 접수했을 경우 호출되는 method<br>
   * WORKFLOW : 1> 회신대기폴더에 폴더 추가<br>
   * 2> 접수문서ID 변경<br>
   * 3> 회신기안상태 변경 (회신대기)<br>
   * 
   * @param apprInfo 접수시킬 회신요청문서의 정보를 담고 있는 객체
   */
  public int completeReceipteReplyRequestDocument(TManagerIF tm,
      ApprovalInfo apprInfo)
  {
    if (logger.isDebugEnabled())
    {
      logger
          .debug("[ReplyAssignCtrl.completeReceipteReplyRequestDocument] START.");
    }
    // The folder insert, receipt ID update and status change must run in this order. Any nonzero
    // rc stops the work, and earlier steps stay applied in tm.
    int rc = 0;
    // 1> 회신대기폴더에 폴더 추가
    rc = FolderUtil.insertReplyWaitFolder(tm, apprInfo.getHsApprID(),
        apprInfo.hsSaveDeptID);

    // Unlike the other methods, this one stops on any nonzero rc, not only when GWConstants.isFail
    // is true.
    if (0 != rc)
    {
      EL.DisplayErrorCode(rc,
          new StringBuffer().append("insertReplyWaitFolder() error. ").append(
              "hsApprID:").append(apprInfo.getHsApprID()).append(
              ", hsRreturnOrgApprID:").append(
              apprInfo.getHsReturnOrgApprID()).append(", hsSaveDeptID:")
              .append(apprInfo.hsSaveDeptID).toString(),
          "[ReplyAssignCtrl.completeReceipteReplyRequestDocument]");

      return rc;
    }

    // 2> 접수문서ID 변경
    ReplyAssignDAOIF raDaoIF = DAOFactory.getDAOFactory().getReplyAssignDAO();

    // Stores the new receipt ID against the original document and saving department, so the status
    // update below finds the same record.
    rc = raDaoIF.updateReceiptApprID(tm, apprInfo.getHsApprID(), apprInfo
        .getHsOrgApprID(), apprInfo.hsSaveDeptID);

    if (0 != rc)
    {
      EL.DisplayErrorCode(rc, new StringBuffer().append(
          "updateReceiptApprID() error. ").append("hsApprID:").append(
          apprInfo.getHsApprID()).append(", hsOrgApprID:").append(
          apprInfo.getHsOrgApprID()).append(", hsSaveDeptID:").append(
          apprInfo.hsSaveDeptID).toString(),
          "[ReplyAssignCtrl.completeReceipteReplyRequestDocument]");

      return rc;
    }

    // 3> 회신기안상태를 대기('1')로 변경
    rc = updateReplyStatusToWait(tm, apprInfo, raDaoIF);

    if (0 != rc)
    {
      EL.DisplayErrorCode(rc, new StringBuffer().append(
          "updateReplyStatus() error. ").append("status:").append(
          ReplyAssignConst.REPLYSTATUS_WAIT).append(", hsOrgApprID:").append(
          apprInfo.getHsOrgApprID()).append(", hsSaveDeptID:").append(
          apprInfo.hsSaveDeptID).toString(),
          "[ReplyAssignCtrl.completeReceipteReplyRequestDocument]");

      return rc;
    }

    if (logger.isDebugEnabled())
    {
      logger.debug("[ReplyAssignCtrl.completeReceipteReplyRequestDocument] END.");
    }
    return rc;
  }

  /**
   * (private method)<br>
   * 회신기안상태를 대기로 변경한다.
   */
  private static int updateReplyStatusToWait(TManagerIF tm,
      ApprovalInfo apprInfo, ReplyAssignDAOIF raDaoIF)
  {
    // The status is set to wait ('1') for the original document in the saving department, the same
    // keys used for the receipt ID update.
    return raDaoIF
        .updateReplyStatus(tm, ReplyAssignConst.REPLYSTATUS_WAIT, apprInfo.getHsOrgApprID(),
            apprInfo.hsSaveDeptID);
  }
}

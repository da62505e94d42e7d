/*
 * Rebuilds the approval-wait, in-progress and public-wait folder entries for the one approval
 * document held in ai. deploy first runs deleteAll, which removes the document from the wait and
 * in-progress folders of every user participant, and, once the approval is finished, of the
 * original signers behind agent signers. Only if that succeeds does it run insertFolder.
 * insertFolder sorts participants into three maps keyed by signer ID and inserts each set through
 * FolderUtil or ApprUtil. Each step stops at the first failing call and passes its result up to
 * deploy.
 */
package com.hs.gw.service.fldr.ctrl;

import com.hs.gw.GWConstants;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.bizproc.ApprovalCompleteUtil;
import com.hs.gw.appr.bizproc.FolderUtil;
import com.hs.gw.appr.info.ApprFlowInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.log.EL;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/*--------------------------------------------------------------------------------------------------
 * [기 능] 
 *   - 결재문서를 참여자들의 결재대기/결재진행/공람대기 폴더에서 삭제 후 다시 배치
 */
/***************************************************************************************************/
public class ApprFldrMbrDeploy {
  static Logger logger = Logger.getLogger(ApprFldrMbrDeploy.class.getName());

  /**
   * Both fields are set once by the constructor and shared by every step; tm is passed into each
   * FolderUtil call and ai supplies the flows, participants, finished state and approval ID.
   */
  private TManagerIF tm = null;
  private ApprovalInfo ai = null;

  ////////////////////////////////////////////////////////////////////////////////////////////////////
  public ApprFldrMbrDeploy(TManagerIF tm, ApprovalInfo ai) {
    this.tm = tm;
    this.ai = ai;
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////////
  public int deploy() {   
    int rc = 0;
    try {
      //삭제
      rc = deleteAll();
      // Deletion must succeed before insertion runs; a failed delete returns its code without
      // inserting anything.
      if (0 != rc) {
        return rc;
      }
      
      //삽입
      rc = insertFolder();
    } catch (Exception e) {
      // Any exception from either phase is logged and reported as 3000, so callers only ever
      // receive an int.
      rc = 3000;
      EL.DisplayErrorCode(rc, "Exception Occurred.", "[ApprFldrMbrDeploy.deploy]", e);
    }

    return rc;
  }
  
  ////////////////////////////////////////////////////////////////////////////////////////////////////
  private int insertFolder() {
    int rc = 0;
    // The three maps are keyed by signer ID, with the signer name as value, so a signer met in
    // several flows or lines gets one insert per folder, as HS_ID equality decides.
    Map part4apprWait = new HashMap();
    Map part4appring = new HashMap();
    HashMap part4publicWait = new HashMap();
    // When this is off, every public-line user goes to the approval-wait map; when on, only a
    // public-line user whose turn it is (isNow) goes to public wait, and the other public-line
    // users still go to approval wait.
    boolean bDeployPublicWait = ApprUtil.usePublicListWaitFolder();
    ApprFlowInfo flow = null;
    ParticipantInfo participant = null;
    Iterator PartIter = null;

    Iterator flowIter = ai.aApprFlowInfo.iterator();
    while (flowIter.hasNext()) {
      flow = (ApprFlowInfo) flowIter.next();
      PartIter = flow.aParticipantInfo.iterator();
      while (PartIter.hasNext()) {
        participant = (ParticipantInfo) PartIter.next();
        // Only participants whose signer ID is a user ID are placed; all others are skipped for
        // all three folders.
        if (participant.hsSignerID.isUserID()) {
          if (participant.isApprovalLine()) { //결재선인 경우
            // Approval-line users are placed only while the approval is unfinished: the current
            // signer goes to approval wait, and ApprUtil.doAppringFolderDeploy decides in-progress
            // placement, so one user can land in both maps.
            if (!ai.isFinished()) {
              //결재선이고 완료가 아닌 경우 결재대기폴더에 대기자로 배치
              if (participant.isNow()) {
                part4apprWait.put(participant.hsSignerID, participant.szSignerName);
              }

              //결재선이고 완료가 아닌경우 결재진행폴더 배치
              if (ApprUtil.doAppringFolderDeploy(ai, participant)) {
                part4appring.put(participant.hsSignerID, participant.szSignerName);
              }
            }
          } else if (participant.isPublicLine()) { //공람의 경우
            if (bDeployPublicWait && participant.isNow()) {
              part4publicWait.put(participant.hsSignerID, participant.szSignerName);
            } else {
              //공람도 결재대기 폴더에 배치.
              part4apprWait.put(participant.hsSignerID, participant.szSignerName);
            }
          }
        }
      } //while (PartIter.hasNext())
    } //while (flowIter.hasNext())

    //결재선이 완료되었다면?
    if (ai.isFinished()) {
      //모든 참여자의 부재설정 정보를 저장
      rc = ApprovalCompleteUtil.setAllParticipantAbsFlag(tm, ai);
      // On a finished approval the absence flags are saved first, and a failure returns before any
      // folder insertion; after that, the viewers from getAfterViewers join the approval-wait map,
      // replacing the name of any signer already there.
      if (0 != rc) {
        EL.DisplayErrorCode(rc, "ApprovalCompleteUtil.setAllParticipantAbsFlag() is Failed. hsApprID = " + ai.hsApprID, "[ApprFldrMbrDeploy.insertFolder]");
        return rc;
      }

      //결재완료 후 열람자도 결재대기 폴더 배치 대상에 추가
      part4apprWait.putAll(ApprovalCompleteUtil.getAfterViewers(ai, tm));
    }

    //Insert the Folder of 결재대기함
    rc = insertApprWaitFolder(part4apprWait);
    // Insertion order is approval wait, in progress, then public wait; a failure stops the later
    // inserts and returns that code.
    if (0 != rc) {
      EL.DisplayErrorCode(rc, "insertApprWaitFolder Failed.", "[ApprFldrMbrDeploy.insertFolder]");
      return rc;
    }

    //Insert the Folder of 결재진행함
    rc = ApprUtil.insertAppringFolder(part4appring, tm, ai.hsApprID); //Folder Of 결재진행함
    if (0 != rc) {
      EL.DisplayErrorCode(rc, "insertAppringFolder Failed.", "[ApprFldrMbrDeploy.insertFolder]");
      return rc;
    }

    //Insert the Folder of 공람대기함
    rc = insertPublicWaitFolder(part4publicWait);
    if (0 != rc) {
      EL.DisplayErrorCode(rc, "insertAppringFolder Failed.", "[ApprFldrMbrDeploy.insertFolder]");
      return rc;
    }

    return rc;
  }
  
  ////////////////////////////////////////////////////////////////////////////////////////////////////
  /**
   * 공람대기 폴더에 등록
   */
  ////////////////////////////////////////////////////////////////////////////////////////////////////
  private int insertPublicWaitFolder(HashMap partMap) {
    int rc = 0;
    HS_ID signerID;
    StringBuffer sbDebug = new StringBuffer();

    // HashMap key order is unspecified, so when one signer's insert fails and the loop returns,
    // the signers already inserted follow no particular order; an empty map returns 0 without any
    // call.
    Iterator iter = partMap.keySet().iterator();
    while (iter.hasNext()) {
      signerID = (HS_ID) iter.next();

      //Publicwait Folder
      rc = FolderUtil.insertPublicFolder(tm, ai.hsApprID, signerID);
      if (0 != rc) {
        EL.DisplayErrorCode(rc, "insertPublicWaitFolder Failed.", "[ApprFldrMbrDeploy.insertPublicWaitFolder]");
        return rc;
      }
      if (logger.isDebugEnabled()) {
        if (sbDebug.length() > 0) {
          sbDebug.append(", ");
        }
        // The debug list is built only when debug logging is on, as comma-separated name(ID) pairs
        // such as "nameA(id1), nameB(id2)".
        sbDebug.append(partMap.get(signerID)).append("(").append(signerID).append(")");
      }
    } //while (iter.hasNext())

    if (logger.isDebugEnabled()) {
      logger.debug("[ApprFldrMbrDeploy.insertPublicWaitFolder] " + sbDebug.toString() + "의 공람대기 폴더에 등록.");
    }

    return rc;
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////////
  /**
   * 결재대기 폴더에 등록
   */
  ////////////////////////////////////////////////////////////////////////////////////////////////////
  private int insertApprWaitFolder(Map partMap) {
    int rc = 0;
    HS_ID signerID;
    StringBuffer sbDebug = new StringBuffer();

    Iterator iter = partMap.keySet().iterator();
    while (iter.hasNext()) {
      signerID = (HS_ID) iter.next();
      //Folder Of 결재대기함
      rc = FolderUtil.insertApprFolderDoNotExistCheck(tm, ai.hsApprID, signerID);
      if (0 != rc) {
        EL.DisplayErrorCode(rc, "insertApprWaitFolder Failed.", "[ApprFldrMbrDeploy.insertApprWaitFolder]");
        return rc;
      }

      if (logger.isDebugEnabled()) {
        if (sbDebug.length() > 0) {
          sbDebug.append(", ");
        }
        sbDebug.append(partMap.get(signerID)).append("(").append(signerID).append(")");
      }
    } //while (iter.hasNext())

    if (logger.isDebugEnabled()) {
      logger.debug("[ApprFldrMbrDeploy.insertApprWaitFolder] " + sbDebug.toString() + "의 결재대기 폴더에 등록.");
    }

    return rc;
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////////
  /**
   *
   * 1. 결재선정보의 모든 참여자폴더에서 삭제
   * 2. 완료된 경우 대리처리된 원결재자의 폴더에서 삭제
   */
  ////////////////////////////////////////////////////////////////////////////////////////////////////
  private int deleteAll() {
    if (logger.isDebugEnabled()) {
      logger.debug("[ApprFldrMbrDeploy.deleteAll] START");
    }
    
    int rc = 0;
    FMbrDeploy fmdeploy = new FMbrDeploy();

    ApprFlowInfo flow = null;
    ParticipantInfo participant = null;

    //삭제대상자 선정하는 부분
    Map parts = new HashMap();
    Iterator flowIter = ai.aApprFlowInfo.iterator();
    while (flowIter.hasNext()) {
      flow = (ApprFlowInfo) flowIter.next();
      Iterator PartIter = flow.aParticipantInfo.iterator();
      while (PartIter.hasNext()) {
        participant = (ParticipantInfo) PartIter.next();
        // Every user-ID participant becomes a deletion target whatever its line or state, so the
        // delete covers everyone insertFolder places from the flows; the original signer of an
        // agent-signed entry is added only once the approval is finished, without the user-ID test
        // applied to signers.
        if (participant.hsSignerID.isUserID()) {
          parts.put(participant.hsSignerID, participant.szSignerName);
        }

        //완료된 경우는 원결재자를 삭제
        if (ai.isFinished() && participant.isAgentSigner()) {
          //대리기안이거나 대리승인된 경우
          parts.put(participant.hsOrgSignerID, participant.szOrgSignerName);
        }
      } //while (PartIter.hasNext())
    }

    //삭제
    rc = deleteFolders(parts, tm, fmdeploy, ai.hsApprID);
    if (logger.isDebugEnabled()) {
      logger.debug("[ApprFldrMbrDeploy.deleteAll] END, rc = " + rc);
    }
    // rc is what deleteFolders returned, so the first failing signer's code reaches deploy.
    return rc;
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////////
  private int deleteFolders(Map partMap, TManagerIF tm, FMbrDeploy fmdeploy, HS_ID hsApprID) {
    if (logger.isDebugEnabled()) {
      logger.debug("[ApprFldrMbrDeploy.deleteFolders(4)] START");
    }
    
    int rc = 0;
    StringBuffer sbDebug = new StringBuffer();
    HS_ID signerID = null;
    String signerName = null;

    // Stops at the first signer whose deletion fails and returns that code; here success is tested
    // with GWConstants.isSuccess, while the inner method tests for 0. The tm parameter shadows the
    // field, and deleteAll passes the field itself.
    Iterator iter = partMap.keySet().iterator();
    while (iter.hasNext()) {
      signerID = (HS_ID) iter.next();
      signerName = (String)partMap.get(signerID);
      rc = deleteFolders(tm, fmdeploy, hsApprID, signerID, signerName);
      if (!GWConstants.isSuccess(rc)) {
        EL.DisplayErrorCode(rc, "deleteFolders(5) Failed.", "[ApprFldrMbrDeploy.deleteFolders(4)]");
        break;
      }

      if (logger.isDebugEnabled()) {
        if (sbDebug.length() > 0) {
          sbDebug.append(", ");
        }
        sbDebug.append(signerName).append("(").append(signerID).append(")");
      }
    } //while (iter.hasNext())

    if (logger.isDebugEnabled()) {
      logger.debug("[ApprFldrMbrDeploy.deleteFolders(4)] " + sbDebug.toString() + "의 결재대기/진행 폴더에서 삭제.");
      logger.debug("[ApprFldrMbrDeploy.deleteFolders(4)] END, rc = " + rc);
    }

    return rc;
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////////
  private int deleteFolders(TManagerIF tm, FMbrDeploy fmdeploy, HS_ID hsApprID, HS_ID hsSignerID, String szSignerName) {
    int rc = 0;

    //Folder Of 결재대기함
    rc = FolderUtil.deleteDocumentFromApprWaitFolder2(tm, fmdeploy, hsApprID, hsSignerID);
    // Approval-wait removal runs first, and a failure there skips in-progress removal for this
    // signer.
    if (0 != rc) {
      EL.DisplayErrorCode(rc, "deleteDocumentFromApprWaitFolder2 Failed.", "[ApprFldrMbrDeploy.deleteFolders]");
      return rc;
    }

    if (logger.isDebugEnabled()) {
      logger.debug("[ApprFldrMbrDeploy.deleteFolders] " + szSignerName + "(" + hsSignerID + ")의 결재대기 폴더에서 삭제.");
    }

    //Folder Of 결재진행함
    rc = FolderUtil.deleteAppringFolder(tm, fmdeploy, hsApprID, hsSignerID);
    if (0 != rc) {
      EL.DisplayErrorCode(rc, "deleteAppringFolder Failed.", "[ApprFldrMbrDeploy.deleteFolders]");
      return rc;
    }

    if (logger.isDebugEnabled()) {
      logger.debug("[ApprFldrMbrDeploy.deleteFolders] " + szSignerName + "(" + hsSignerID + ")의 결재진행 폴더에서 삭제.");
    }

    // Both removals returned 0, so rc is 0.
    return rc;
  }
  
}

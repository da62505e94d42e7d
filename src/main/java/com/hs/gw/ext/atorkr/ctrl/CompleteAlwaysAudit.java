/*
 * Runs as the follow-up after an always-audit completion is processed. Pure-audit forms, as judged
 * by AtorkrUtil.isPureAuditDoc, are left alone. Otherwise, if AtorkrUtil.isSangsiGamsa accepts the
 * document together with its last approval signer, one EAUDIT entry is written with action code 1.
 * The task supplies the approval info, the TManager and the send info, and the only state kept
 * between calls is the static logger. The result is 0 when a check skips the document, or
 * otherwise whatever insertEAudit returns, with failures reported through EL.
 */
package com.hs.gw.ext.atorkr.ctrl;

import com.hs.gw.GWConstants;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.log.EL;
import com.hs.gw.ext.atorkr.bizproc.AtorkrUtil;
import com.hs.gw.ext.atorkr.consts.AtorkrConst;
import com.hs.gw.service.taskmanager.interfaces.ExtCtrlIF;
import com.hs.gw.service.taskmanager.interfaces.Taskable;
import com.hs.gw.service.tmanager.TManagerIF;

import org.apache.log4j.Logger;

/**
 * 상시감사완료(이행심사평가서) 처리 후, 전처리 후속조치
 *
 * 1. 청렴이행심사문서는 제외한다.
 * 2. 상시감사 문서인지 체크한다.
 * 3. EAUDIT 테이블에 입력
 */
public class CompleteAlwaysAudit implements ExtCtrlIF {
  static Logger logger = Logger.getLogger(CompleteAlwaysAudit.class);

  /*
   *  @see com.hs.gw.service.taskmanager.interfaces.ExtCtrlIF#execution(com.hs.gw.service.taskmanager.interfaces.Taskable)
   */
  public int execution(Taskable task) {
    if (logger.isDebugEnabled()) {
      logger.debug("[CompleteAlwaysAudit.execution] START.");
    }
    
    int rc = 0;

    // The cast expects the task to carry an ApprovalInfo, and any other type throws
    // ClassCastException here.
    ApprovalInfo     ai         = (ApprovalInfo)task.getApprInfo();
    TManagerIF       tm         = task.getTM();

    if(logger.isDebugEnabled()) {
      logger.debug("[CompleteAlwaysAudit.execution] hsApprID = " + ai.hsApprID + ", title = " + ai.szTitle);
    }

    // The last signer is read once, before the form check, and then serves both the debug line and
    // the isSangsiGamsa test.
    ParticipantInfo piLastSigner  = ai.getLastApprovalSigner();
    if (logger.isDebugEnabled()) {
      logger.debug("[CompleteAlwaysAudit.execution] 최종결재자 = " 
          + piLastSigner.szSignerName + "(" + piLastSigner.hsSignerID + ")");
    }

    // PureAudit writes pure-audit forms with code 3, so this handler skips them and returns the
    // initial rc of 0.
    if(!AtorkrUtil.isPureAuditDoc(ai.szFormName)) {
      /* 1.상시감사 문서 체크 */
      if(AtorkrUtil.isSangsiGamsa(ai, piLastSigner)) {
        /* 2.Execute */
        rc = AtorkrUtil.insertEAudit(tm, ai, task.getSendInfo(), AtorkrConst.ACTION_CODE_COMPLETE_ALWAYS_AUDIT);
        // The insertEAudit code becomes the return value whether or not it succeeds. A failure is
        // only reported; nothing is retried or undone here.
        if (GWConstants.isSuccess(rc)) {
          if (logger.isDebugEnabled()) {
            logger.debug("[CompleteAlwaysAudit.execution] SUCCESS!!!");
          }
        } else {
          EL.DisplayErrorCode(rc, "insertEAudit() is failed.", "[CompleteAlwaysAudit.execution]");
        }
      } else {
        if (logger.isInfoEnabled()) {
          logger.info("[CompleteAlwaysAudit.execution] 상시감사 문서가 아닙니다.");
        }
      }
    } else {
      if (logger.isInfoEnabled()) {
        logger.info("[CompleteAlwaysAudit.execution] 청렴이행심사문서는 상시감사완료 여부를 검사하지 않습니다.");
      }
    }
    if (logger.isDebugEnabled()) {
      logger.debug("[CompleteAlwaysAudit.execution] END, rc = " + rc);
    }

    return rc;
  }

  /**
   * 결재유형 대결|전결 체크
   * 
   * @param pi Participant info object.
   * @return boolean.
   */
  private boolean checkUserApprovalType(final ParticipantInfo pi) {
    if (logger.isDebugEnabled()) {
      logger.debug("[CompleteAlwaysAudit.checkUserApprovalType]" 
          + " pi.ulApprovalType = " + pi.ulApprovalType);
    }
    
    // 전결, 대결건만 처리함.
    return (pi.isUserExclusiveDecision() ||  // 전결
            (pi.isApprovalTypeUserDaekyul()));     //  대결
  }

}

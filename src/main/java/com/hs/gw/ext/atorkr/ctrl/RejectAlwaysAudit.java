/*
 * Runs as the follow-up after an always-audit rejection. It acts only when the participant held in
 * the approval info equals the last approval signer and AtorkrUtil.isSangsiGamsa accepts the
 * document for that participant. It then writes an EAUDIT entry with action code 2, and only if
 * that succeeds does it write the whole approval line through insertAllEAuditParticipant. The
 * return value is the code of the last write attempted, or 0 when a check skips the document.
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
 * 상시감사반려(이행심사평가서) 처리 후, 전처리 후속조치
 * 
 * 1. 현재결재자 == 최종결재자 확인
 * 2. 상시감사문서 판별 
 * 3. EAUDIT 테이블에 입력
 * 4. 결재선 전체 입력
 */
public class RejectAlwaysAudit implements ExtCtrlIF {
  static Logger logger = Logger.getLogger(RejectAlwaysAudit.class);

  /*
   * (Non JavaDoc)
   * @see com.hs.gw.service.taskmanager.interfaces.ExtCtrlIF#execution(com.hs.gw.service.taskmanager.interfaces.Taskable)
   */
  public int execution(Taskable task) {
    int rc = 0;
    if (logger.isDebugEnabled()) {
      logger.debug("[RejectAlwaysAudit.execution] START");
    }

    // The cast expects an ApprovalInfo from the task, and any other type throws
    // ClassCastException.
    ApprovalInfo     ai          = (ApprovalInfo)task.getApprInfo();
    TManagerIF       tm          = task.getTM();

    /* 1. 현재결재자, 최종결재자 조회 */
    ParticipantInfo piCurrent     = ai.getParticipantInfo();
    // The comparison below calls equals on this object, so ParticipantInfo.equals decides what
    // counts as the same participant.
    ParticipantInfo piLastSigner  = ai.getLastApprovalSigner();
    /* 2. 현재결재자 == 최종결재자 확인*/
    if(piLastSigner.equals(piCurrent)) {
      // After the equality test, passing the current participant matches what CompleteAlwaysAudit
      // passes, namely the last signer.
      if(AtorkrUtil.isSangsiGamsa(ai, piCurrent)) {
        /* 3. EAUDIT에 입력 */
        rc = AtorkrUtil.insertEAudit(tm, ai, task.getSendInfo(), AtorkrConst.ACTION_CODE_REJECT_ALWAYS_AUDIT);
        // The approval-line write depends on this result, so a failed EAUDIT insert skips it and
        // returns the insert's code.
        if(GWConstants.isSuccess(rc)) {
          /* 4. 결재선 전체 입력 */
          rc = AtorkrUtil.insertAllEAuditParticipant(tm, ai);
          // If this second write fails, the EAUDIT entry already written is not undone here, and
          // rc carries the second failure.
          if(GWConstants.isSuccess(rc)) {
            if (logger.isDebugEnabled()) {
              logger.debug("[RejectAlwaysAudit.execution] SUCCESS!!!");
            }
          } else {
            EL.DisplayErrorCode(rc, 
                "AtorkrUtil.insertEAuditParticipant() is failed.", 
                "[RejectAlwaysAudit.execution]");
          }
        } else {
          EL.DisplayErrorCode(rc, 
              "AtorkrUtil.insertEAudit() is failed.", 
              "[RejectAlwaysAudit.execution]");
        }
      } else {
        if (logger.isInfoEnabled()) {
          logger.info("[RejectAlwaysAudit.execution] 상시감사 문서가 아닙니다.");
        }
      }
    } else {
      if (logger.isInfoEnabled()) {
        logger.info("[RejectAlwaysAudit.execution] 현재 결재자가 최종결재자가 아닙니다.");
      }
    }
    if (logger.isDebugEnabled()) {
      logger.debug("[RejectAlwaysAudit.execution] END, rc = " + rc);
    }
    return rc;
  }
}

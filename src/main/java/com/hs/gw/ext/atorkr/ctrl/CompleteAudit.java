/*
 * Runs as the follow-up after a routine-audit document is processed. When
 * ApprovalInfo.isApprovalTypeSanctionAudit is true, it writes one EAUDIT entry with action code 4
 * through AtorkrUtil.insertEAudit. Otherwise it logs at info level and returns 0. No form-name or
 * signer check is made, so the approval type alone decides.
 */
package com.hs.gw.ext.atorkr.ctrl;

import com.hs.gw.GWConstants;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.log.EL;
import com.hs.gw.ext.atorkr.bizproc.AtorkrUtil;
import com.hs.gw.ext.atorkr.consts.AtorkrConst;
import com.hs.gw.service.taskmanager.interfaces.ExtCtrlIF;
import com.hs.gw.service.taskmanager.interfaces.Taskable;
import com.hs.gw.service.tmanager.TManagerIF;

import org.apache.log4j.Logger;

/**
 * 일상감사[심사지적사항,평가표] 처리 후, 전처리 후속조치
 *
 * 감사결재 처리 후, EAUDIT 테이블에 입력 처리. 
 */
public class CompleteAudit implements ExtCtrlIF {
  static Logger logger = Logger.getLogger(PureAudit.class);

  /*
   *  (Non JavaDoc)
   * @see com.hs.gw.service.taskmanager.interfaces.ExtCtrlIF#execution(com.hs.gw.service.taskmanager.interfaces.Taskable)
   */
  public int execution(Taskable task) {
    // This stays 0 when the approval type check fails, so a skipped document returns 0.
    int rc = 0;

    if (logger.isDebugEnabled()) {
      logger.debug("[CompleteAudit.execution] START.");
    }

    // The cast expects an ApprovalInfo from the task, and any other type throws
    // ClassCastException.
    ApprovalInfo     ai          = (ApprovalInfo)task.getApprInfo(); 
    TManagerIF       tm          = task.getTM();

    /* 1. 일상감사  */
    if(ai.isApprovalTypeSanctionAudit()) {

      /* 2. EAUDIT 테이블에 입력처리 */
      rc = AtorkrUtil.insertEAudit(tm, ai, task.getSendInfo(), AtorkrConst.ACTION_CODE_COMPLETE_AUDIT);
      // The insertEAudit code is returned unchanged. On failure it is passed to EL for display
      // only, with no retry.
      if (GWConstants.isSuccess(rc)) {
        if (logger.isDebugEnabled()) {
          logger.debug("[CompleteAudit.execution] SUCCESS!!!");
        }
      } else {
        EL.DisplayErrorCode(rc, 
          "AtorkrUtil.insertEAudit() is failed.", 
          "[CompleteAudit.execution]");
      }
    } else {
      if (logger.isInfoEnabled()) {
        logger.info("[CompleteAudit.execution] 일상감사문서가 아닙니다.");
      }
    }
    if (logger.isDebugEnabled()) {
      logger.debug("[CompleteAudit.execution] END, rc = " + rc);
    }

    return rc;
  }
}

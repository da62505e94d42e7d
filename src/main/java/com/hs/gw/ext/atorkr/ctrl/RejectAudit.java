/*
 * Runs as the follow-up after a routine-audit rejection. It writes an EAUDIT entry with action
 * code 5 with no form, type or signer check, so every task routed here is written. Only if that
 * write succeeds is the whole approval line written through insertAllEAuditParticipant. The result
 * is the code of the last write attempted, with failures shown through EL.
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
 * 일상감사반려[평가지적사항,평가표] 처리 후, 전처리 후속조치
 *
 * 1. EAUDIT 테이블에 입력
 */
public class RejectAudit implements ExtCtrlIF {
  static Logger logger = Logger.getLogger(RejectAudit.class);

  /*
   *  @see com.hs.gw.service.taskmanager.interfaces.ExtCtrlIF#execution(com.hs.gw.service.taskmanager.interfaces.Taskable)
   */
  public int execution(Taskable task) {
    if (logger.isDebugEnabled()) {
      logger.debug("[RejectAudit.execution] START");
    }
    
    // Unlike the other handlers, there is no skip path, so rc is always overwritten by
    // insertEAudit.
    int rc = 0;

    ApprovalInfo     ai         = (ApprovalInfo)task.getApprInfo();  // dynamic cast
    TManagerIF       tm         = task.getTM();

    /* 1. EAUDIT에 입력 */
    rc = AtorkrUtil.insertEAudit(tm, ai, task.getSendInfo(), AtorkrConst.ACTION_CODE_REJECT_AUDIT);
    // The order matters here, because the approval line is written only after the EAUDIT entry
    // succeeds.
    if(GWConstants.isSuccess(rc)) {
      /* 결재선 전체 입력 */
      rc = AtorkrUtil.insertAllEAuditParticipant(tm, ai);
      // A failure at this point leaves the EAUDIT entry in place and returns the participant-write
      // code.
      if(GWConstants.isSuccess(rc)) {
        if (logger.isDebugEnabled()) {
          logger.debug("[RejectAudit.execution] SUCCESS!!!");
        }
      } else {
        EL.DisplayErrorCode(rc, 
            "AtorkrUtil.insertAllEAuditParticipant() is failed.", 
            "[RejectAudit.execution]");
      }
    } else {
      // When the first write fails, the approval line is never written and that failure code is
      // returned.
      EL.DisplayErrorCode(rc,
          "AtorkrUtil.insertEAudit() is failed.", 
          "[RejectAudit.execution]");
    }
    if (logger.isDebugEnabled()) {
      logger.debug("[RejectAudit.execution] END, rc = " + rc);
    }

    return rc;
  }

}

/*
 * Runs as the follow-up for an integrity-audit evaluation document. If AtorkrUtil.isPureAuditDoc
 * accepts the form name, it loads the drafting department through the org DAO. Only when that
 * department reports isAuditDept does it write one EAUDIT entry with action code 3. The steps run
 * in order (form check, department lookup, department check, insert), and a failing step ends the
 * method. Lookup and insert failures are shown through EL and their code is returned, while the
 * two checks only log and return 0.
 */
package com.hs.gw.ext.atorkr.ctrl;

import com.hs.gw.GWConstants;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.ext.atorkr.bizproc.AtorkrUtil;
import com.hs.gw.ext.atorkr.consts.AtorkrConst;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.org.info.Dept;
import com.hs.gw.service.taskmanager.interfaces.ExtCtrlIF;
import com.hs.gw.service.taskmanager.interfaces.Taskable;
import com.hs.gw.service.tmanager.TManagerIF;

import org.apache.log4j.Logger;

/**
 * 청렴이행심사평가서 처리 후, 전처리 후속조치
 *
 * 1. 양식이름 판별. 
 * 2. 감사부서 여부를 체크한다.
 * 3. EAUDIT 테이블에 입력
 */
public class PureAudit implements ExtCtrlIF {
  static Logger logger = Logger.getLogger(PureAudit.class);

  /*
   *  @see com.hs.gw.service.taskmanager.interfaces.ExtCtrlIF#execution(com.hs.gw.service.taskmanager.interfaces.Taskable)
   */
  public int execution(Taskable task) {
    // This remains 0 when the form check or the audit-department check rejects the document.
    int rc = 0;
    if (logger.isDebugEnabled()) {
      logger.debug("[PureAudit.execution] START");
    }

    ApprovalInfo     ai          = (ApprovalInfo)task.getApprInfo();
    TManagerIF       tm          = task.getTM();

    /* 1. 양식이름 판별 */
    if(logger.isDebugEnabled()) {
      logger.debug("[PureAudit.execution] szFormName = " + ai.szFormName);
    }

    if(AtorkrUtil.isPureAuditDoc(ai.szFormName)) {
      // A new Dept is filled in place by getDept. Its fields are read only after the lookup
      // succeeds.
      Dept dept = new Dept();
      // The lookup uses the drafter's department ID, so the audit-department rule depends on where
      // the document was drafted.
      rc = getDept(tm, ai.hsDraftDeptID, dept);
      if(GWConstants.isSuccess(rc)) {
        /* 2. 감사부서 판별 */
        if(dept.isAuditDept()) {
          /* 3. Execute */
          rc = AtorkrUtil.insertEAudit(tm, ai, task.getSendInfo(), AtorkrConst.ACTION_CODE_PURE_AUDIT);
          if (GWConstants.isSuccess(rc)) {
            if (logger.isDebugEnabled()) {
              logger.debug("[PureAudit.execution] SUCCESS!!!");
            }
          } else {
            EL.DisplayErrorCode(rc, 
                "AtorkrUtil.insertEAudit() is failed.", 
                "[PureAudit.execution]");
          }
        } else {
          if(logger.isInfoEnabled()) {
            logger.info("[PureAudit.execution] 기안부서가 감사부서가 아닙니다.");
          }
        }
      } else {
        // When the lookup fails, the DAO's code is returned and no insert is tried, since there is
        // no department to test.
        EL.DisplayErrorCode(rc,
            "getDept() is failed. hsDraftDeptID = " + ai.hsDraftDeptID, 
            "[PureAudit.execution]");
      }
    } else {
      if(logger.isInfoEnabled()) {
        logger.info("[PureAudit.execution] 양식이름이 청렴이행심사평가서로 시작하지 않습니다.");
      }
    }
    // Returns the last code set: 0 from a skipping check, the getDept code, or the insertEAudit
    // code.
    return rc;
  }

  /**
   * 기안부서정보를 읽는다.
   * 
   * @param tm       : TManager.
   * @param hsDeptID : 기안부서 아이디.
   * @param dept     : Dept object.
   * @return WEBFOLDER fw code.
   */
  private int getDept(final TManagerIF tm, final HS_ID hsDeptID, Dept dept ) {
    int rc = 0;
    // The DAO is fetched from the factory on each call. It fills the caller's Dept, and its return
    // code is passed back unchanged.
    OrgFindDAOIF orgFinder = DAOFactory.getDAOFactory().getOrgFindDAO();
    rc = orgFinder.getDept(tm, hsDeptID, dept);
    return rc;
  }

}

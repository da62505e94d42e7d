/*
 * Runs an automatic approval exam for apprID as a task. It uses its own TManagerIF from
 * TManagerFactory, not the tm argument, and calls closeFiles on it on every exit path. It loads
 * the approval info, and only if a flow exists does it run ExamCtrl.procExam with exam status
 * 8192. Either failure throws TaskFailException with the failing code. A Notify it creates itself
 * is sent at the end, but one passed in is left for the caller to send.
 */
package com.hs.gw.service.tmanager.info;

import com.hs.gw.TaskFailException;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.ctrl.ExamCtrl;
import com.hs.gw.appr.info.ExamInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.tmanager.TMgrMetaIF;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class AutoExamMetaInfo implements TMgrMetaIF, Serializable {
  static final long serialVersionUID = 6005002000L;

  static Logger logger = Logger.getLogger(AutoExamMetaInfo.class);
  private HS_ID apprID;

  public AutoExamMetaInfo() {
  }

  /**
   * apprID is set only here, so call this before execute.
   */
  public void setApprID( HS_ID apprID ) {
    this.apprID = apprID;
  }

  public int execute( TManagerIF tm, Notify nt ) {
    if( logger.isDebugEnabled() )
      logger.debug( "[AutoExamMetaInfo] execute Started... with " + apprID );

    int rc = 0;
    TManagerIF tm2 = TManagerFactory.getInstance();
    Notify notify = null;
    boolean externalNotify = false;
    if ( nt == null) {
      notify = new Notify(); // internal notify
    } else {
      notify = nt; // external notify
      externalNotify = true;
    }			
 
    ExamInfo ei = new ExamInfo();
    rc = ApprUtil.getApprovalInfo( tm2, apprID, ei );
    if ( rc != 0 ) {
      tm2.closeFiles();
      throw new TaskFailException( rc, "[AutoSendMetaInfo] exception occured while getApprovalInfo @ execute" );
    }
    
    // A null or empty flow skips the exam, and rc is still the 0 returned by getApprovalInfo.
    if( ei.aApprFlowInfo != null && ei.getApprFlowInfoSize() > 0 ) {
      ExamCtrl examCtrl = new ExamCtrl( tm2, notify, ei );      
      // examCtrl was built over ei, so this status is seen by procExam.
      ei.ulExamStatus = 8192;
      rc = examCtrl.procExam( apprID );

      if ( rc != 0 ) {
        tm2.closeFiles();
        throw new TaskFailException( rc, "[AutoSendMetaInfo] exception occured while procExam @ execute" );
      }      
    }
    
    // Sending only the internal Notify keeps a caller-supplied one from being sent twice.
    if( !externalNotify ) {
      notify.send();
    }

    tm2.closeFiles();    
    if( logger.isDebugEnabled() )
      logger.debug( "[AutoExamMetaInfo] execute Finished... with " + apprID );

    return rc;
  }
  
}

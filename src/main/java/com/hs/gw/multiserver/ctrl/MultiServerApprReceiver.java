/*
 * Applies a multi-server approval message from another server, choosing the work by
 * nMultiServerMode. Mode 1 registers transaction and folder-deploy data with the transaction
 * manager and processes it. Mode 2 reprocesses the approval through ApprovalCtrl. Mode 3 loads DB
 * files for a fixed list of document types. Mode 4 deletes flow and participant entries, or all
 * info and documents, depending on what isHS_DONE reports. Every handler shares the tm passed to
 * the constructor and the approval ID copied from the meta info. receiveMultiServer is the entry
 * point and sends the notifications in arrNotify only when the chosen handler returns 0.
 */
package com.hs.gw.multiserver.ctrl;

import com.hs.frmwk.hnet.BooleanHolder;
import com.hs.gw.appr.ctrl.ApprovalCtrl;
import com.hs.gw.appr.dao.ApprDAO;
import com.hs.gw.appr.dao.ApprDAOIF;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.multiserver.bizproc.MultiServerApprUtil;
import com.hs.gw.multiserver.consts.MultiServerApprConst;
import com.hs.gw.multiserver.info.MultiServerApprMetaInfo;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.tmanager.info.TMgrMetaInfo;

import java.sql.Connection;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 *
 * 기준문서번호를 가지고 , TransInfo, document를  DB 작업하고
 * 후속 Mode별 ApprovalCtrl.procApproval에서 작업하며
 * 노티 정보를 가져와서 Notify.send 처리한다.
 *
 */
public class MultiServerApprReceiver implements CommonConst, MultiServerApprConst{
  /**
   * Supplied by the caller and never created here; receiveMultiServer refuses to run while it is
   * null.
   */
  TManagerIF tm = null;
  MultiServerApprMetaInfo msApprMetaInfo = null;
  /**
   * Copied once in the constructor, so a later reassignment of msApprMetaInfo.hsApprID is not seen
   * by the handlers.
   */
  HS_ID hsApprID;
  
  static Logger logger = Logger.getLogger(MultiServerApprReceiver.class);

  /**
   * msApprMetaInfo must be non-null, since its hsApprID is read immediately.
   */
  public MultiServerApprReceiver(MultiServerApprMetaInfo msApprMetaInfo,TManagerIF tm) {
    this.msApprMetaInfo = msApprMetaInfo;
    hsApprID = msApprMetaInfo.hsApprID;
    this.tm = tm;
  }


  public int receiveMultiServer(){
    
     int rc = 0;
     logger.debug("[MultiServerApprReceiver] receiveMultiServer is Start");

    // Checked before the mode switch so that no handler dereferences a null manager.
    if(null == tm){
      logger.error("[MultiServerApprReceiver] get tm is failed");
      return 3000;
    }
   
    // Example: mode 3 runs receiveSetPreConfigInsert, while mode 5 falls to default, yields 3000
    // and no notification is sent.
    switch(msApprMetaInfo.nMultiServerMode) {
      case 1 : 
      			   rc = receiveSetResult(); 
      			   break;
      case 2 : 
      			   rc = receiveReProcessing(); 
      			   break;
      case 3 : 
      			   rc = receiveSetPreConfigInsert();
      			   break;
      case 4 :
      			   rc = receiveSetPreConfigDelete();
      			   break;
      default : 
      				logger.debug("[MultiServerApprReceiver] mode["+msApprMetaInfo.nMultiServerMode+"] is invalied");
					rc = 3000;
      			   break;
    }
    // 완료되면 Notify 정보를 보낸다.
    if(0 == rc){
    		// A new Notify loaded from arrNotify; it is separate from the one receiveReProcessing
    		// hands to ApprovalCtrl.
    		Notify notify = new Notify();
        notify.setNotifyInfo(msApprMetaInfo.arrNotify);	
        notify.send();
    }
    logger.debug("[MultiServerApprReceiver] receiveMultiServer is End rc="+rc);
    return rc;
  }

   /**
    * receiveSetPreConfigInsert 함수는 결재 문서 및 DB 더미데이터의 삽입시에 동작하며 
    * 순서는 DocType에 11,24,12,13,14,15,19로 순서의 의미는 Table간 의존관계를 나타낸다
    *
    * @return	int
    */
  /* multiserver mode : 3 */
 	public int receiveSetPreConfigInsert()
	{
       logger.debug("[MultiServerApprReceiver.receiveSetPreConfigInsert] Start");
       int rc = 0;
	   // The connection is taken before beginTransaction, and that same connection is passed to
	   // every processDBFile call below.
	   Connection cn = tm.getConnection(true);
	   tm.beginTransaction();
	   
       // Each call differs only in its type code. A nonzero code is returned at once, so a failure
       // on 13, for example, leaves 14, 15 and 19 unprocessed.
       rc = MultiServerApprUtil.processDBFile(tm,cn,hsApprID,11);
       if(0 != rc){
       		logger.error("[MultiServerApprReceiver.receiveSetPreConfigInsert] processing documentType [11] is failed rc="+rc);
       		return rc;
       }

      rc = MultiServerApprUtil.processDBFile(tm,cn,hsApprID,24);
      if(0 != rc){
       		logger.error("[MultiServerApprReceiver.receiveSetPreConfigInsert] processing documentType [24] is failed rc="+rc);
       		return rc;
      }

      rc = MultiServerApprUtil.processDBFile(tm,cn,hsApprID,12);
      if(0 != rc){
       		logger.error("[MultiServerApprReceiver.receiveSetPreConfigInsert] processing documentType [12] is failed rc="+rc);
       		return rc;
      }

      rc = MultiServerApprUtil.processDBFile(tm,cn,hsApprID,13);
      if(0 != rc){
       		logger.error("[MultiServerApprReceiver.receiveSetPreConfigInsert] processing documentType [13] is failed rc="+rc);
       		return rc;
      }

      rc = MultiServerApprUtil.processDBFile(tm,cn,hsApprID,14);
      if(0 != rc){
       		logger.error("[MultiServerApprReceiver.receiveSetPreConfigInsert] processing documentType [14] is failed rc="+rc);
       		return rc;
      }

       rc = MultiServerApprUtil.processDBFile(tm,cn,hsApprID,15);
      if(0 != rc){
       		logger.error("[MultiServerApprReceiver.receiveSetPreConfigInsert] processing documentType [15] is failed rc="+rc);
       		return rc;
      }

      rc = MultiServerApprUtil.processDBFile(tm,cn,hsApprID,19);
      if(0 != rc){
       		logger.error("[MultiServerApprReceiver.receiveSetPreConfigInsert] processing documentType [19] is failed rc="+rc);
       		return rc;
      }

     // Reaching here means all seven types returned 0, so rc is 0.
     logger.debug("[MultiServerApprReceiver.receiveSetPreConfigInsert] End rc=" +rc);
     return rc;
 	}

   /**
    * receiveSetPreConfigDelete 함수는 결재 문서 및 DB 더미데이터의 삭제될시 동작하며
    * 종결문서와 그렇지 않은 PRE문서에 대해 처리한다.
    * 
    * @return int
    *
    */
	
  /* Multiserver mode : 4 */
  public int receiveSetPreConfigDelete()
  {
       if(logger.isDebugEnabled()) logger.debug("[MultiServerApprReceiver] receive SetPreConf Delete is Start");
       int rc = 0;
       BooleanHolder bhExist = null;
       ApprFindDAOIF apprFinder = null;
       ApprDAOIF apprDAO = null;

       try {
             bhExist = new BooleanHolder(false);
             apprFinder = DAOFactory.getDAOFactory().getApprFindDAO();
             // The answer comes back in bhExist. A nonzero return from isHS_DONE itself aborts
             // before any delete.
             if( (rc = apprFinder.isHS_DONE(tm, hsApprID, bhExist)) != 0 )
             {
                   logger.error("[MultiServerApprReceiver] ApprFindDAOIF.isHS_DONE return code = "+rc+" @ receiveSetPreConfigDelete");
                   return rc;
             }
             // When bhExist is true, only the flow and participant entries at the indices carried
             // in the meta info are removed. Otherwise all info and then all documents for the
             // approval ID are deleted through static ApprDAO methods.
             if( bhExist.getValue() )
             {
                   apprDAO = DAOFactory.getDAOFactory().getApprDAO();
                   rc = apprDAO.deleteFlow(tm, hsApprID, msApprMetaInfo.nApprFlowIndex);
                   if( rc != 0 )
                   {
                       logger.error("[MultiServerApprReceiver]  ApprDAOIF.deleteFlow return code = "+rc+" @ receiveSetPreConfigDelete ");
                       return rc;
                   }
 
                   rc = apprDAO.deleteParticipant(tm, hsApprID, msApprMetaInfo.nParticipantIndex);
                   if( rc != 0 )
                   {
                       logger.error("[MultiServerApprReceiver]  ApprDAOIF.deleteParticipant return code = "+rc+" @ receiveSetPreConfigDelete ");
                       return rc;
                   }
             }
             else
             {
                   rc = ApprDAO.deleteAllInfoByApprID(tm, hsApprID);
                   if( rc != 0 )
                   {
                       logger.error("[MultiServerApprReceiver] ApprDAOIF.deleteAllInfoByApprID return code = "+rc+" @ receiveSetPreConfigDelete");
                       return rc;
                   }
 
                   rc = ApprDAO.deleteAllDocument(tm, hsApprID);
                   if( rc != 0 )
                   {
                       logger.error("[MultiServerApprReceiver] ApprDAO.deleteAllDocument return code = "+rc+" @ receiveSetPreConfigDelete ");
                       return rc;
                   }
             }
      	} catch (Exception e) {
            logger.error("[MultiServerApprReceiver] receiveSetPreConfigDelete error", e);
            rc = 3000;
         } finally {
             bhExist = null;
             apprFinder = null;
             apprDAO = null;
         }
         
         if(logger.isDebugEnabled()) logger.debug("[MultiServerApprReceiver] receive SetPreConf Delete is End : "+rc);
         return rc;
	 }

   /**
    * receiveSetResult 함수는 전결, 동시결재 등에 따른 결과 전송을 위한 
    * 데이터(TransactionInfo, FldrDeployInfo)를 TM에 설정하고 처리한다.
    *
    * @return int
    */
  public int receiveSetResult(){
    logger.debug("[MultiServerApprReceiver] receiveSetResult is Start");
    int rc = 0;

    // 트랜잭션 정보를 TM에 설정
    if(null != msApprMetaInfo.arrTransaction){
      logger.debug("[MultiServerApprReciever] add arrTransaction is Start");
      rc = tm.setDBTransaction(msApprMetaInfo.arrTransaction);
      if(0 != rc){
        logger.error("[MultiServerApprReciever] add arrTransaction is failed rc="+rc);
        return rc;
      }
    }else{
      logger.warn("[MultiServerApprReceiver] arrTransaction is null");
    }
   
    //  문서의 전송될 메타 파일 생성을 위해 TM에 저장
    if(null != msApprMetaInfo.arrFldrDeploy){
      logger.debug("[MultiServerApprReciever] add arrFldrDeploy is Start");
      TMgrMetaInfo tmi = null;
      try{
        Iterator it = msApprMetaInfo.arrFldrDeploy.iterator();
        // Stops at the first nonzero addTMgrMetaInfo code. Each element is cast to TMgrMetaInfo,
        // so any other element type throws, and the catch turns that into 3000. Every entry is
        // registered with first argument 2 and its own server ID.
        while(0 == rc && it.hasNext()){
          tmi = (TMgrMetaInfo)it.next();
          rc  = tm.addTMgrMetaInfo(2,tmi.getSvrID(),tmi.getObject());
        }
      }catch(Exception e){
        logger.error("[MultiServerApprReciever] add arrFldrDeploy error",e);
        rc = 3000;
      }
      if(0 != rc){
        logger.error("[MultiServerApprReciever] add arrFldrDeploy is failed rc="+rc);
        return rc;
      }

    }else{
      logger.warn("[MultiServerApprReceiver] arrFldrDeploy is null");
    }
    // 저장된 TM의 정보를 처리한다.
    rc = tm.procMetaInfo(false,null);
    if(0 != rc){
      logger.error("[MultiServerApprReceiver] procMetaInfo is failed rc="+rc);
    }
    logger.debug("[MultiServerApprReceiver] receiveSetResult is End rc="+rc);
    return rc;
  }

  /**
   * receiveReProcessing 함수는 ApprovalCtrl.procApproval()을 실행하여
   * 결재를 재처리한다.
   *
   * @return int
   */
  public int receiveReProcessing(){
    logger.debug("[MultiServerApprReceiver] receiveReProcessing is Start");
    int rc = 0;
    // This Notify is given to ApprovalCtrl for the reprocessing; receiveMultiServer sends its own
    // separate notification afterwards on success.
    Notify notify = new Notify();
    ApprovalCtrl approvalctrl = new ApprovalCtrl(tm,notify);

 	rc = approvalctrl.procApproval(hsApprID);
    if(0 != rc){
      logger.error("[MultiServerApprReceiver] procApproval is failed rc="+rc);
      return rc;
    }
    logger.debug("[MultiServerApprReceiver] receiveReProcessing is End rc="+rc);
    return rc;
  }

}

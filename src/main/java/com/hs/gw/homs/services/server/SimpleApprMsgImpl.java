/*
 * Records approval print/save log entries, runs the automatic send of a single-approval draft
 * received as a HOX file, and issues or registers receipt and filing numbers. Each method takes a
 * transaction manager from TManagerFactory and queues DAO or business-logic work on it. It commits
 * with exeTransaction only when every step returned 0, rolls back on failure, and closes the
 * connection in finally. The first two methods send their result code back over the HNet transport
 * via sendReturnCode. OnGetDocNumber instead writes its code into the caller's ReturnCode holder,
 * along with its OUT values.
 */
package com.hs.gw.homs.services.server;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.GWConstants;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.bizproc.DocNum;
import com.hs.gw.appr.bizproc.FolderUtil;
import com.hs.gw.appr.ctrl.DraftCtrl;
import com.hs.gw.appr.dao.ApprDAOIF;
import com.hs.gw.appr.info.ApprPrintSaveInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.SimpleApprMsgIF;
import com.hs.gw.send.ReadyDocRegister;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.xml.hox.HOXParser;
import com.hs.gw.service.xml.hox.HOXParserFactory;

import org.apache.log4j.Logger;

/**
 * 単純決裁文書に関するService.
 */
public class SimpleApprMsgImpl extends AbsProxyBase implements
		SimpleApprMsgIF {

	/** logger */
	static Logger logger = Logger
	.getLogger(SimpleApprMsgImpl.class);
	
	/**
	 * Builds an ApprPrintSaveInfo stamped with the current HDDate from the arguments and inserts
	 * it in one transaction. Once a transaction manager is obtained, every StringBuffer argument
	 * has toString called on it, so none may be null even when debug logging is off.
	 */
	public void OnLogApprPrintSaveInfo( HS_ID hsApprID, HS_ID hsSaveDeptID,
			int ulApplID, HS_ID hsUserID, StringBuffer sbUserName,
			HS_ID hsUserDeptID, StringBuffer sbUserDeptName, StringBuffer sbDocRegNo,
			StringBuffer sbTitle, short uwPrintSave, StringBuffer sbUsecause,
			StringBuffer sbRequesterName,ReturnCode code )
	{
		if(logger.isDebugEnabled()){
			logger.debug("[SimpleApprMsgImpl.OnLogApprPrintSaveInfo] START"
					+ ", hsApprID = " + hsApprID
					+ ", hsSaveDeptID = " +  hsSaveDeptID
					+ ", ulApplID = " +  ulApplID
					+ ", hsUserID = " +  hsUserID
					+ ", szUserName = " +  sbUserName.toString() 
					+ ", hsUserDeptID = " + hsUserDeptID
					+ ", szUserDeptName = " + sbUserDeptName.toString() 
					+ ", szDocRegNo = " + sbDocRegNo.toString()
					+ ", szTitle = " + sbTitle.toString() 
					+ ", uwPrintSave = " + uwPrintSave
					+ ", szUsecause = " + sbUsecause.toString() 
					+ ", szRequesterName = " + sbRequesterName.toString()  );
		}		
		ApprPrintSaveInfo 	apsi;		
		int 				rc = 0;
		HNetTransport		trans = null;
		// tm starts as null so that finally closes a connection only when one was actually
		// obtained.
		TManagerIF			tm = null;
		try {	
			trans = this.getTransport();
			tm = TManagerFactory.getInstance();
			if ( null != tm) {
				
				apsi 	= new ApprPrintSaveInfo(  new HDDate(),hsApprID,hsSaveDeptID,ulApplID, hsUserID,
	 				sbUserName.toString(),  hsUserDeptID, sbUserDeptName.toString(), sbDocRegNo.toString(),
					sbTitle.toString(), uwPrintSave, sbUsecause.toString(), sbRequesterName.toString()  ) ;
	
				ApprDAOIF 	apprdao = DAOFactory.getDAOFactory().getApprDAO();			

				// The insert only queues work on tm, and nothing is committed until exeTransaction
				// below, so a nonzero rc here skips the commit entirely.
				rc = apprdao.insertApprPrintSave(tm,apsi);
				
				if (0 == rc) {
					if (0 == (rc = tm.exeTransaction())) {	
						if(logger.isDebugEnabled()){
							logger.debug("[SimpleApprMsgImpl.OnLogApprPrintSaveInfo] SUCCESS!!!!");
						}
					}
					else {
						EL.DisplayErrorCode(rc,"tm.exeTransaction() is failed.","[SimpleApprMsgImpl.OnLogApprPrintSaveInfo]");
						tm.rollback(); 
					}
					
				}
				else {
					EL.DisplayErrorCode(rc,"apprdao.insertApprPrintSave() is failed.","[SimpleApprMsgImpl.OnLogApprPrintSaveInfo]");
				}
			}
			else {
				// 4006 marks that no transaction manager was available; it is sent to the client
				// like any other code.
				rc = 4006;
				EL.DisplayErrorCode(rc,"TManagerFactory.getInstance() is failed.","[SimpleApprMsgImpl.OnLogApprPrintSaveInfo]");
			}
		} 
		catch (Exception e) {
			// Any exception, whether from building the info, the DAO or the commit, becomes 2005
			// and the pending work is rolled back.
			rc = 2005;
			tm.rollback();
			EL.DisplayErrorCode(rc,"Exception occurred.","[SimpleApprMsgImpl.OnLogApprPrintSaveInfo]",e);
	     } finally {
	         // Runs on every path, so the client receives rc whether the insert succeeded, failed
	         // or threw.
	         sendReturnCode(trans, rc );
	         if (null != tm) {
	        	 tm.closeConnection();
	         }
	     }
		
		if(logger.isDebugEnabled()){
			logger.debug("[SimpleApprMsgImpl.OnLogApprPrintSaveInfo] END, rc = " + rc);
		}
	}

	/**
	 * 単純決裁文書の送信処理を行う。
	 * 
	 * @param hsUserID
	 * @param hsApprID
	 * @param count
	 */
	public void OnDraftDocumentSend(HS_ID hsUserID, HS_ID hsApprID, int count) {		
		// 送信処理
		if(logger.isDebugEnabled()){
			logger.debug("[SimpleApprMsgImpl.OnDraftDocumentSend] START."
					+ " hsApprID:" + hsApprID
					+ ", count:" + count);
		}
	      HNetTransport 		trans 	= null;
	      TManagerIF 			tm 		= null;
	      int         			rc 		= 0;
		  // Notify is created up front because DraftCtrl receives it together with tm and ai to
		  // carry out the send.
		  Notify      			notify 	= new Notify();
	      try {
	       	trans 	= getTransport();
	       	tm 		= TManagerFactory.getInstance();
	       	// HOXファイル受信
	       	rc = tm.receiveFiles(4, count, trans);
	       	// 文書受信エラー
	       	if(rc != 0){ 
	       		EL.DisplayErrorCode(rc, "receiveFiles is failed.", 
	       				"[SimpleApprMsgImpl.OnDraftDocumentSend]");
	       		// Returning here still runs finally, so the receiveFiles error code is sent to the
	       		// client and the connection is closed.
	       		return;	
	       	}
	       	
		    ApprovalInfo 		ai 		= new ApprovalInfo();
			// The path of the received HOX file is resolved from tm and the approval ID. The
			// parser fills ai from that file, and autoSend then reads both the path and the filled
			// ai.
			String 				hoxFilePath = ApprUtil.getHoxPathSafely(tm, hsApprID);
		    HOXParser 			parser 	= HOXParserFactory.getFactory().newParser(ai);   
	        
	        rc =  parser.parse(hoxFilePath);
	        //文書コントロール処理
            DraftCtrl			ctrl 	= new DraftCtrl(tm, notify, ai);
            rc = ctrl.autoSend( hoxFilePath,ai );
			//処理エラー
			if (rc != 0) { 
				EL.DisplayErrorCode(rc, "ctrl.autoSend is failed.", 
						"[SimpleApprMsgImpl.OnDraftDocumentSend]");
				// On autoSend failure the work is rolled back, and the nonzero rc is carried to
				// the final check below.
				tm.rollback();
			}
			
			if (GWConstants.isSuccess(rc)) {
				// Filing into the sender's send-complete folder is optional and stays off unless
				// the property jhoms.send.use_send_done_folder is true.
				boolean useSendDoneFolder = new PropUtils().getBooleanProperty("jhoms.send.use_send_done_folder", false);
				if (useSendDoneFolder) {
			        // getApprovalInfo refills ai for hsApprID before it is filed into the user's
			        // send-complete folder.
			        ApprUtil.getApprovalInfo(tm, hsApprID, ai);
			        if (ai != null) {
			        	rc = FolderUtil.insertUserSendCompleteFolder(tm, ai);
			        }				
				}
				if (GWConstants.isSuccess(rc)) {
					// The commit comes only after autoSend and the optional folder insert both
					// succeed, so the send and its folder entry are committed together.
					rc = tm.exeTransaction();
				}
			}
			//トランザクション処理エラー
			if (rc != 0) {        
				EL.DisplayErrorCode(rc, "exeTransaction is failed.", 
						"[SimpleApprMsgImpl.OnDraftDocumentSend]");	
				// Any nonzero rc left at this point is logged under the exeTransaction message and
				// rolled back. It may come from autoSend, the folder insert or exeTransaction.
				tm.rollback();
			}

		} catch (Exception ee) {
			// Unexpected exceptions are reported to the client as 3000.
			rc = 3000;
			// 想定外エラー
			EL.DisplayErrorCode(rc, "exception occured.", 
					"[SimpleApprMsgImpl.OnDraftDocumentSend]",ee);
		} finally {
	         sendReturnCode(trans, rc);
	         if (null != tm) {
	        	 tm.closeConnection();
	         }
	      }
	    
		if(logger.isDebugEnabled()){
			logger.debug("[SimpleApprMsgImpl.OnDraftDocumentSend] END.");
		}		
	}
	
	/**
	 * 受信番号あるいは整理番号を取得・あるいは登録/更新する。
	 * 
	 * @param ulActionType
	 * @param ulDocType
	 * @param hsDeptID
	 * @param hsID
	 * @param ulDocNumber
	 * @param code
	 * @param hsApprID （OUT）
	 * @param ulNumber （OUT）
	 */
	public void OnGetDocNumber(int ulActionType, int ulDocType,
			HS_ID hsDeptID, HS_ID hsID, int ulDocNumber, ReturnCode code,
			HS_ID hsApprID,IntHolder ulNumber) {

		// Unlike the other methods, rc is handed back through the code holder rather than over a
		// transport.
		int rc = 0;
		if(logger.isDebugEnabled()){
			logger.debug("[SimpleApprMsgImpl.OnGetDocNumber] START."
					+ " ulActionType:" + ulActionType
					+ ", ulDocType:" + ulDocType
					+ ", hsDeptID:" + hsDeptID
					+ ", hsID:" + hsID
					+ ", ulDocNumber:" + ulDocNumber);
		}
		
		TManagerIF tm = null;
		DocNum docNum = new DocNum();
		StringBuffer sbReceiptNumber = new StringBuffer();
		try {
			tm = TManagerFactory.getInstance();
			// ulActionType 1 is checked first, so action type 1 always takes the
			// procSimpleApprDocNumber path whatever ulDocType is; otherwise ulDocType picks the
			// branch. For example, action 2 with doc type 2 goes to ReadyDocRegister, while action
			// 2 with doc type 3 ends with 3414.
			if (ulActionType == 1) {
				// 受信番号の取得する。
				rc = docNum.procSimpleApprDocNumber(tm, ulActionType,
						hsDeptID, hsID, ulDocNumber, ulNumber, sbReceiptNumber);
				
			}else if ( 1 == ulDocType){
				// Makes the same call as the action-type-1 branch; DocNum works from ulActionType
				// and writes the resulting number into ulNumber.
				rc = docNum.procSimpleApprDocNumber(tm, ulActionType,
						hsDeptID, hsID, ulDocNumber, ulNumber, sbReceiptNumber);
				
			}else if ( 2 == ulDocType){
				// 整理番号の取得、登録を行う。
				
				// 受信番号取得のためのオブジェクトを生成。
				ReadyDocRegister rdRegister
					= new ReadyDocRegister(hsID, hsDeptID, tm);
				// 手動の受信番号を設定する。
				rdRegister.setMaualReceiptNumber(ulActionType, ulDocNumber);
				// 整理番号の取得、登録を行う。
				rc = rdRegister.processReceiptNumber();
				// The OUT values hsApprID and ulNumber are set here only on success. On the DocNum
				// paths hsApprID is left as the caller passed it.
				if (rc == 0) {
					// 取得した値をセットする。
					hsApprID.set(rdRegister.approvalInfo.hsApprID);
					ulNumber.setValue(rdRegister.ulReceiptNum);
				}
			}else{
				// 3414 rejects any doc type other than 1 or 2, which also skips the commit.
				rc = 3414;
				EL.DisplayErrorCode(rc,
						"invaild doc type. ulDocType:" + ulDocType,
						"[SimpleApprMsgImpl.OnGetDocNumber]");
			}
			// 正常終了した場合は、トランザクションを実行する。
			if (0 == rc) {
				// Commits only when the chosen branch returned 0; a failed commit is rolled back
				// and its code returned.
				rc = tm.exeTransaction();
				if (0 != rc) {
					// トランザクションエラーの場合
					tm.rollback();					
					EL.DisplayErrorCode(rc,"tm.exeTransaction() is faild."
						,"[SimpleApprMsgImpl.OnGetDocNumber]");
				}
			}
		} catch (Exception e) {
			rc = 3000;
			tm.rollback();
			EL.DisplayErrorCode(rc,"Exception occurrd.","[SimpleApprMsgImpl.OnGetDocNumber]",e);
		} finally {
			tm.closeConnection();
			tm = null;
		}

		// The final rc, including 3000 for an exception, is written to code only after the
		// connection has been closed in finally.
		code.setValue( rc );
				
		if(logger.isDebugEnabled()){
			logger.debug("[SimpleApprMsgImpl.OnGetDocNumber] END."
					+ " hsApprID:" + hsApprID
					+ ", ulNumber:" + ulNumber.getValue()
					+ ", rc:" + code.getValue());
		}
	}

}

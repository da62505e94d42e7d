/*
 * Records an incoming document in the local database and forwards transaction buffers to the
 * server that sent it. receiveDoc runs its steps in a fixed order and stops at the first nonzero
 * code: approval records (only when confirmInsertApprovalInfo allows), reply assignments, send
 * entries, a send-server copy, then sendProcessResult. The first three steps write into the
 * caller's transaction manager. The last two each build their own and hand it to
 * sendTMToSendServer through getInstance, so a class registered with setExternalSendCtrlProc can
 * replace the forwarding. removeDoc and procSendInfoByLDAP are separate entry points that work on
 * existing send entries.
 */
package com.hs.gw.send.ctrl;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.dao.ApprDAO;
import com.hs.gw.appr.info.ApprFlowInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.client.ApprMsgStub;
import com.hs.gw.multiserver.bizproc.MultiServerApprUtil;
import com.hs.gw.reply.info.ReplyAssignInfo;
import com.hs.gw.send.bizproc.SendUtil;
import com.hs.gw.send.info.SendCtrlMetaInfo;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.xqueue.info.PackInfo;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class SendCtrlProc {
	static Logger logger = Logger.getLogger(SendCtrlProc.class);
	/**
	 * Class registered through setExternalSendCtrlProc; when non-null, getInstance instantiates it
	 * instead of SendCtrlProc. It is static, so one registration applies to every later caller.
	 */
	private static Class externalSendCtrl;
	
	/**
	 * Passing null restores the default, because getInstance then builds a plain SendCtrlProc.
	 */
	public static void setExternalSendCtrlProc(Class external) {
		externalSendCtrl = external;
	}
	
	/**
	 * Builds a new object on every call. The registered class must be a SendCtrlProc subclass with
	 * a no-arg constructor that newInstance can call; a reflection or cast failure is wrapped in
	 * TaskFailException.
	 */
	public static SendCtrlProc getInstance() {
		if(externalSendCtrl != null) {
			try {
				return (SendCtrlProc) externalSendCtrl.newInstance();
			} catch (Exception e) {
				throw new TaskFailException(e);
			}
		} else {
			return new SendCtrlProc();
		}
	}

	/**
	 * All writes up to the send step go into tm, and any nonzero code is logged and returned at
	 * once, so later steps never run after a failure. When every earlier step returns 0, the code
	 * from sendProcessResult is returned as it is.
	 */
	public static int	receiveDoc(SendCtrlMetaInfo sendCtrlMetaInfo, 
							   TManagerIF	tm ) {
		
		if(logger.isDebugEnabled()) logger.debug("[SendCtrlProc.receiveDoc] START.");
		
		
		// APPROVAL INFORMATION
		int rc = 0;
		
		// When this check is false the approval step is skipped and rc stays 0.
		if(confirmInsertApprovalInfo(sendCtrlMetaInfo)) {
			rc = processApprovalInfo(sendCtrlMetaInfo, tm);
			if( 0 != rc ) {
				EL.DisplayErrorCode(rc, "can not process ApprovalInfo.",  "[SendCtrlProc.receiveDoc]");
				return rc;
			}
		}
		
		// REPLY-ASSIGN INFORMATION
		rc = processReplyAssingInfo(sendCtrlMetaInfo, tm);
		if( 0 != rc ) {
			EL.DisplayErrorCode(rc, "can not process replyAssignInfo.",  "[SendCtrlProc.receiveDoc]");
			return rc;
		}
		
		// SEND INFORMATION
		rc = processSendInfo(sendCtrlMetaInfo, tm);
		if( 0 != rc ) {
			EL.DisplayErrorCode(rc, "can not process sendInfo.",  "[SendCtrlProc.receiveDoc]");
			return rc;
		}

		// SENDSERVER INFORMATION
		rc = processSendServer(sendCtrlMetaInfo);
		if( 0 != rc ) {
		    EL.DisplayErrorCode(rc, "can not process Send Server.",  "[SendCtrlProc.receiveDoc]");
		    return rc;
		}
		
		
		
		////////////////////////////////////////////////////////////////////////////////////	
		// return send document information 
		rc = sendProcessResult(sendCtrlMetaInfo.getSendInfoList(), sendCtrlMetaInfo.getSendServerID());
		////////////////////////////////////////////////////////////////////////////////////	

		
		if(logger.isDebugEnabled()) logger.debug("[SendCtrlProc.receiveDoc] END. rc:" + rc);
		
		return rc;
	}
	
	/**
	 * Writes each ReplyAssignInfo into tm, skipping null entries and stopping at the first nonzero
	 * code, which is returned. A null or empty list returns 0.
	 */
	private static int processReplyAssingInfo(SendCtrlMetaInfo sendCtrlMetaInfo,
			TManagerIF tm) 
	{
		
		if (logger.isDebugEnabled()) logger.debug("[SendCtrlProc.processReplyAssingInfo] START.");
		
		int rc =0;
		
		ArrayList raInfoList = sendCtrlMetaInfo.getReplyAsssignInfoList();
	
		if(null != raInfoList) {
			logger.debug("[SendCtrlProc.processReplyAssingInfo] raInfoList size:" + raInfoList.size());
			
			ReplyAssignInfo raInfo = null;
			for (Iterator iter = raInfoList.iterator();iter.hasNext();) {
				raInfo = (ReplyAssignInfo)iter.next();
				if (null == raInfo){
					logger.debug("[SendCtrlProc.processReplyAssingInfo] raInfo is null");
					continue;
				}
				
				logger.debug("[SendCtrlProc.processReplyAssingInfo] raInfo is not null");
					
				rc = DMLMaker.BizObjSetSql(raInfo, tm);
				if( 0 != rc) {
					break;
				}
			}
		} else 
			logger.debug("[SendCtrlProc.processReplyAssingInfo] raInfoList is null");
			
		if (logger.isDebugEnabled()) logger.debug("[SendCtrlProc.processReplyAssingInfo] END.");
		
		return rc;
		
	}
	
	
	/**
	 * Send type 9 never inserts, and an approval flagged as a registered external doc always
	 * inserts. Otherwise the approval is inserted only when the local server id is not among the
	 * ids from MultiServerApprUtil.getAllServerIds, and a null id list also counts as insert.
	 */
	private static boolean confirmInsertApprovalInfo(SendCtrlMetaInfo sendCtrlMetaInfo){
	    if (sendCtrlMetaInfo.getSendType() == 9){
        	return false;
        }

        if (sendCtrlMetaInfo.getApprovalInfo().isRegisteredExternalDoc()){
        	/** 해당 Appr은 여기서 생성되어야 하는 Appr이다. */
        	return true;
        }

        ArrayList    ids = MultiServerApprUtil.getAllServerIds(sendCtrlMetaInfo.getApprovalInfo());
        if (null    != ids){
        	if (logger.isDebugEnabled()){
        		logger.debug("[SendCtrlProc.confirmInsertApprovalInfo] ids = " + ids);
        		logger.debug("[SendCtrlProc.confirmInsertApprovalInfo] localid = " + ConnectionSourceRepository.getLocalServerId());
        	}
            // Example: ids [1, 3] with local id 3 returns false, so receiveDoc skips
            // processApprovalInfo; with local id 2 it returns true.
            if (ids.contains(new Integer(ConnectionSourceRepository.getLocalServerId())))
                return false;
        }

        return true;
    }

	/**
	 * This is an instance method so that a subclass registered through setExternalSendCtrlProc can
	 * override it. For a target other than the local server, the object from tm.getTMObject(1) is
	 * sent through ApprMsgStub.OnReceiveBroadInfo over that server's connection source, and the
	 * ReturnCode value becomes the result. For the local server nothing is sent and 0 is returned.
	 */
	public int sendTMToSendServer(TManagerIF	tm, int nSendServerID) {
		
		int rc = 0;
		
		if (logger.isDebugEnabled()) logger.debug( "[SendCtrlProc.SendTMtoSendServer] START. " + 
				 "LocalServer:" + ConnectionSourceRepository.getLocalServerId() + 
				 ", SendServerID:" + nSendServerID);
		
	
		if (ConnectionSourceRepository.getLocalServerId() != nSendServerID) {
			

			ApprMsgStub apprStub = new ApprMsgStub();
			ObjectHolder transHolder = new ObjectHolder();
			ReturnCode retValue = new ReturnCode();
			Object obj = tm.getTMObject(1);
			
			
			//		--------------------
			//		send transaction buffer to Sourver server 
			//		--------------------
			
			if ( null != tm ) {
				transHolder.setValue(obj);
				apprStub.setConnectionSource(ConnectionSourceRepository.getConnectionSource(nSendServerID, false));
				apprStub.OnReceiveBroadInfo(transHolder, retValue);
				
				// The remote status travels back only through retValue.
				rc = retValue.getValue();
				if( 0 == rc ) {
					tm = null;
				}
			}
			//	--------------------------------------
		} 
		
		if(logger.isDebugEnabled()) logger.debug("[SendCtrlProc.SendTMtoSendServer] END. rc:" + rc);
		
		return rc;
	}
	
	/********************************************************************************
	 * @param aSendInfo         SEND INFO                                            
	 * @param ulSendServerID    Send Document to This Server:int                             
	 * @return                  Return Code
	 ********************************************************************************/
	public static int sendProcessResult (	ArrayList 	aSendInfo,					   
											int      	ulSendServerID				   
										) 
	{		
		// Only the returned code reports failure; the method does not log it through EL.
		if(logger.isDebugEnabled()) logger.debug("[SendCtrlProc.sendProcessResult] START. ulSendServerID:" + ulSendServerID);
		
		int	rc = 0;     
		int	i, iEnd;    
		SendInfo sendInfo = new SendInfo();
		
		
		// begin transaction
		TManagerIF tm = TManagerFactory.getInstance();
		
		// Each entry is reset by setAttributeSendInfo and written into a fresh transaction
		// manager; if none can be created the result is 3000 and nothing is forwarded. The first
		// failing write stops the loop. Only an all-zero pass is forwarded to ulSendServerID.
		// aSendInfo must be non-null, and an empty list forwards an empty transaction.
		if( null != tm ){
			iEnd = aSendInfo.size();
	    	for( i=0 ; i < iEnd  ; i++  ) {
				sendInfo = (SendInfo) aSendInfo.get(i);
				setAttributeSendInfo( sendInfo );
				rc = DMLMaker.BizObjSetSql(sendInfo, tm);
				
				if( 0 != rc ) {
		    		break;
		    	}
			}
		} else 
			rc = 3000; 
	    	
		if( 0 == rc ) {
			
			SendCtrlProc sendControl = SendCtrlProc.getInstance();
			rc = sendControl.sendTMToSendServer(tm, ulSendServerID);
		}
		
		if(logger.isDebugEnabled()) logger.debug("[SendCtrlProc.sendProcessResult] END. rc:" + rc);
		
		return rc;
	}

	/**
	 * Builds a second transaction that rewrites the send entries with op type 1 and ships it to
	 * the send server. This happens only for send types that SendUtil.checkBroadType accepts, and
	 * only when the send server id is non-negative, differs from the local id and differs from the
	 * broad server id. Each skip returns 0.
	 */
	private static int processSendServer (	SendCtrlMetaInfo	sendCtrlMetaInfo 
											) 
	{
		int	rc = 0;     
		
		// begin transaction
		TManagerIF subtm = TManagerFactory.getInstance();
		
		// This check comes before every other check, so a missing manager returns 4004 even for
		// send types that would otherwise be skipped.
		if (null == subtm){
		    int retVal = 4004;
		    EL.DisplayErrorCode(retVal, "tm is null",  "[SendCtrlProc.processSendServer]");
		    return retVal;
		}
		
		if(logger.isDebugEnabled()) logger.debug( "[SendCtrlProc.processSendServer] START. " +
					"SendSvID:" + sendCtrlMetaInfo.getSendServerID() +
					", BroadSvID:" +sendCtrlMetaInfo.getBroadServerID() +
					", SendType:" + sendCtrlMetaInfo.getSendType() );
		
		if (!SendUtil.checkBroadType(sendCtrlMetaInfo.getSendType())){
		    return rc;
		}
		
		int        sendServerID = sendCtrlMetaInfo.getSendServerID();
		
		// Example: send server 2 and broad server 2 returns 0 without writing; send server 7,
		// broad 2 and local 1 goes on to write and forward to server 7.
		if (isValidServerID(sendServerID) == false 
				|| isSendServer(sendServerID) == true 
				|| isEqualSendServerAndBroadServer(sendCtrlMetaInfo) == true) {
		    return rc;
		}

        /** 수신문서 정보를 insert 모드로 등록 */
		int                  sendInfoSize = sendCtrlMetaInfo.getSendInfoList().size();
	    SendInfo             sendInfo = null;

	    for (int i = 0; i < sendInfoSize; i++) {
	    	sendInfo = (SendInfo) sendCtrlMetaInfo.getSendInfoList().get(i);
	    	// This changes the shared SendInfo objects themselves, not copies, so the op type
	    	// stays set for later steps until setAttributeSendInfo forces it to 2.
	    	sendInfo.setOPType( 1 );
	    	rc = DMLMaker.BizObjSetSql(sendInfo, subtm);

	    	if (0 !=  rc) {
                break;
            }
        }

		//		--------------------
		//		send transaction buffer to Sourver server 
		//		--------------------
	    if (0 == rc) {
	    	SendCtrlProc sendControl = SendCtrlProc.getInstance();
	    	rc = sendControl.sendTMToSendServer(subtm, sendCtrlMetaInfo.getSendServerID());
	    }
		//	--------------------------------------
		
		if(logger.isDebugEnabled()) logger.debug("[SendCtrlProc.processSendServer] END. rc:" + rc);
		
		return rc;
	}

	/**
	 * True only when the id equals ConnectionSourceRepository's local server id.
	 */
	private static boolean isSendServer(int sendServerID){
	    int      localSvID = ConnectionSourceRepository.getLocalServerId();

	    if (sendServerID == localSvID) return true;

	    return false;
	}
	
	/**
	 * Rejects any negative id; 0 counts as valid.
	 */
	private static boolean isValidServerID(int serverID){
	    return serverID >= 0;
	}
	
	private static boolean isEqualSendServerAndBroadServer(SendCtrlMetaInfo sendCtrlMetaInfo){
	    return sendCtrlMetaInfo.getBroadServerID() == sendCtrlMetaInfo.getSendServerID();
	}
	
	/**
	 * Rebuilds the attribute set before the write. It clears all attributes, forces op type 2 and
	 * always sets attribute 5, then adds one more attribute chosen by ulRecDocStatus. Example:
	 * status 8 leaves attributes 5 and 15 set. Any status other than 2, 4, 8 or 16 adds nothing
	 * beyond 5.
	 */
	private static void setAttributeSendInfo(SendInfo sendInfo)
	{
		if(logger.isDebugEnabled()) logger.debug("[SendCtrlProc] setAttributeSendInfo Start");

		sendInfo.clearAttrs();
		sendInfo.forceOPType(2);
		sendInfo.setAttr(5);

		switch( sendInfo.ulRecDocStatus ) {

			case 2:
				sendInfo.setAttr(13);
				break;

			case 4:
				sendInfo.setAttr(29);
				break;

			case 8: 
				sendInfo.setAttr(15);
				break;

			case 16: 
				sendInfo.setAttr(37);
				break;
				
			default:
				break;
		}
		
		if(logger.isDebugEnabled()) logger.debug("[SendCtrlProc] setAttribteSendInfo End");
	}
	
	/**
	 * Only when no approval with this hsApprID is found through tm is the whole approval tree set
	 * to op type 1 and written, followed by its documents. An approval that already exists is left
	 * alone and yields 0. Each failure is logged here and its code returned.
	 */
	private static int processApprovalInfo( SendCtrlMetaInfo sendCtrlMetaInfo, TManagerIF tm) {
		
		int rc = 0;
		
		if(logger.isDebugEnabled()) logger.debug("[SendCtrlProc] processApprovalInfo Start ApprID = " 
				+ sendCtrlMetaInfo.getApprovalInfo().hsApprID );
		
		if( !checkApprovalExist( sendCtrlMetaInfo.getApprovalInfo(), tm )) {
			
			setAllInsertMode( sendCtrlMetaInfo.getApprovalInfo() );
			rc = ApprDAO.ApprInfoSetSql( sendCtrlMetaInfo.getApprovalInfo(), tm );
			
			if( 0 == rc ) {
				rc = setAllDocumentInfo( sendCtrlMetaInfo.getApprovalInfo(), tm );
				if ( 0 != rc ) {
					EL.DisplayErrorCode(rc, "setAllDocumentInfo() is failed." , "[SendCtrlProc.processApprovalInfo]");
				}
			} else {
				EL.DisplayErrorCode(rc, "ApprDAO.ApprInfoSetSql() is failed." , "[SendCtrlProc.processApprovalInfo]");
			}
		}
		
		if(logger.isDebugEnabled()) logger.debug("[SendCtrlProc] processApprovalInfo End rc = " + rc);
		
		return rc;
	}
	
	/**
	 * Sets op type 1 on the approval, on every flow and on every participant of each flow. A null
	 * flow list stops after the approval itself. Each flow's participant list is read for its
	 * size, so it must be non-null.
	 */
	public static void setAllInsertMode( ApprovalInfo ai ) 
	{	
	    ai.setOPType( 1 );
		
		if ( ai.aApprFlowInfo == null )
			return;
            
		ApprFlowInfo apprFlowInfo = null;
		ParticipantInfo participantInfo = null;
		    
		for ( int i=0, iEnd = ai.aApprFlowInfo.size(); i < iEnd ; i++ ) {
		    apprFlowInfo = (ApprFlowInfo) ai.aApprFlowInfo.get( i );
		    apprFlowInfo.setOPType( 1 );
	        
		    for ( int j = 0, jEnd = apprFlowInfo.aParticipantInfo.size(); j < jEnd ; j++ ) {
		        participantInfo = (ParticipantInfo) apprFlowInfo.aParticipantInfo.get(j);
		        participantInfo.setOPType( 1 );
		    }
		}
	}
	
	/**
	 * Each document is flagged dirty and set to insert before it is written. The first failing
	 * write returns its code; otherwise the result is the code from ApprUtil.setAllDocument.
	 */
	private static int setAllDocumentInfo(ApprovalInfo apprInfo, TManagerIF tm) {
	    
	    // aDocumentInfo is read for its size, so it must be non-null; an empty list goes straight
	    // to ApprUtil.setAllDocument.
	    for ( int i = 0, iEnd = apprInfo.aDocumentInfo.size(); i < iEnd ; i++ ) {
			apprInfo.getDocumentInfo(i).uwDirtyFlag = 1;
			apprInfo.getDocumentInfo(i).setOPType( 1 );
			int rc = DMLMaker.BizObjSetSql(apprInfo.getDocumentInfo(i), tm);
			if( 0 != rc ) return rc;
		}
	
		return ApprUtil.setAllDocument( apprInfo, tm );
	}
	
	private static boolean checkApprovalExist( ApprovalInfo apprInfo, TManagerIF tm ) {
		return ApprUtil.isApprovalExist( tm, apprInfo.hsApprID );
	}
	
	/**
	 * True only when the lookup by hsSendID returns 0 and fills at least one row. A failing lookup
	 * counts as absent, so processSendInfo then sets op type 1 on that entry.
	 */
	private static boolean checkSendExist( SendInfo sendInfo, TManagerIF tm ) {
	
		ArrayList aSendInfo = new ArrayList();
		boolean	isExist = false;
		
		if( DAOFactory.getDAOFactory().getSendFindDAO().getSendInfoBySendID( aSendInfo, sendInfo.hsSendID, tm ) == 0  ) {
		
			if( aSendInfo.size() > 0 ) {
				isExist = true;
			}
		}
		
		return isExist;
	}
	/********************************************************************************
	 * @param metaInfo 문서 전송형태와 수신문서 정보
	 * @param tm	트랜잭션 객체        
	 ********************************************************************************/
	private static int processSendInfo(	SendCtrlMetaInfo metaInfo,	
										TManagerIF tm)
	{
		if(logger.isDebugEnabled()) logger.debug("[SendCtrlProc.processSendInfo] START. size:" + metaInfo.getSendInfoList().size());
		
		int rc = 0;
		// One timestamp is taken for the whole batch, so every entry appended in this call
		// receives the same time value.
		HDDate		tCurTime	= new HDDate(System.currentTimeMillis());
		
		ArrayList aOldSendInfo = new ArrayList();

		// For send types other than 9, the stored send entries of the approval are loaded once and
		// passed to every appendSendInfo call. Type 9 uses appendRejectSendInfo with the target
		// server id instead and never reads the approval.
		if (9 != metaInfo.getSendType()){
			rc = DAOFactory.getDAOFactory().getSendFindDAO().getSendInfoByApprID(aOldSendInfo, metaInfo.getApprovalInfo().hsApprID, tm);
		}

		//	--------------------------------------------------------------------------------------------------------------------  
		// process each Documents
		//	--------------------------------------------------------------------------------------------------------------------  
		SendInfo	sendInfo = null;
    	for( int i = 0, iEnd = metaInfo.getSendInfoList().size();  i < iEnd ; i++  ) {
	//			--------------------------
	//			process message
	//			--------------------------

    		if (9 != metaInfo.getSendType()){
    			sendInfo = new SendInfo();
    			sendInfo = (SendInfo) metaInfo.getSendInfoList().get(i);
    			
    			// Entries not yet stored get op type 1 before appendSendInfo sees them; stored
    			// ones keep the op type they arrived with.
    			if( !checkSendExist( sendInfo, tm ) ) sendInfo.setOPType( 1 );
	    	    rc = SendCtrlUtil.appendSendInfo ((short) 1, 
    		        (SendInfo) metaInfo.getSendInfoList().get(i), 
					aOldSendInfo, 
					tm, 
					tCurTime,
					(short) 1);
	    	    
    		} else {
	    		rc = SendCtrlUtil.appendRejectSendInfo((SendInfo) metaInfo.getSendInfoList().get(i), metaInfo.getTargetServerID(), tm, tCurTime);
    		}

			// The first nonzero code ends the loop and is returned; later entries stay untouched.
			if( 0 != rc ) break;
    	}

		if(logger.isDebugEnabled()) logger.debug("[SendCtrlProc.processSendInfo] END. rc:" + rc);
		
		return rc;
	}
	
	/**
	 * Sets op type 3 on every send entry and writes it into the caller's tm, stopping at and
	 * returning the first nonzero code. An empty list returns 0.
	 */
	public static int	removeDoc( SendCtrlMetaInfo sendMetaInfo, TManagerIF tm ) {
		int rc = 0;
		for ( int i = 0, iEnd = sendMetaInfo.getSendInfoList().size(); i < iEnd ; i++ ) {
			SendInfo sendInfo = (SendInfo) sendMetaInfo.getSendInfoList().get(i);
			sendInfo.setOPType( 3 );
			rc = DMLMaker.BizObjSetSql(sendInfo, tm);
			if( 0 !=  rc ) break;
		}
		
		return rc;
	}
	
	/**
	 * Applies a receipt status carried by a PackInfo. It derives the parent send id from the
	 * document id, and with the sender code looks up the recipient's send id and department. It
	 * then manages the folder entry and updates the send row; for status 4 it also sends a receipt
	 * notification.
	 */
	public static int procSendInfoByLDAP(TManagerIF tm, PackInfo pi){
	    DAOFactory         dao = DAOFactory.getDAOFactory();
	    int                  rc = 0;

	    int                ulRecDocStatus = pi.getRecDocStatus();
	    String             szXDocID = pi.getXDocID();
	    String             szXFromCode = pi.getXFromCode();
	    // Characters 2 through 21 of the document id form the parent send id, so the id must be at
	    // least 22 characters long or substring throws. Example: a 30-character id yields a
	    // 20-character HS_ID string.
	    HS_ID              hsParSendID = new HS_ID(szXDocID.substring(2, 22));
	    String             szReturnComment = pi.getText();
	    HDDate             tDate = new HDDate(pi.getDate().getTime());

	    String             szUserName = pi.getSenderName();

	    String             paramString =
	        " ulRecDocStatus:" + ulRecDocStatus +
	        ", hsParSendID:" + hsParSendID +
	        ", szXFromCode:" + szXFromCode;
	    
	    if(logger.isDebugEnabled()) logger.debug("[SendCtrlProc.getSendDeptIDByLDAP] START. " + paramString);

	    HS_ID              hsSendID = new HS_ID(dao.getSendFindDAO().getSendIDByLDAP(tm, hsParSendID, szXFromCode.toString())); 

	    // A null send id, or a null department id below, ends the call with 3202 before any folder
	    // or row is touched.
	    if (hsSendID.isNullID()) {
	        EL.DisplayErrorCode(3202, 
	                "getSendIDByLDAP() failed." + paramString,  "[SendCtrlProc.getSendDeptIDByLDAP]");
	        return 3202;
	    }

	    HS_ID              hsSendDeptID = new HS_ID(dao.getSendFindDAO().getSendDeptIDByLDAP(tm, hsParSendID, szXFromCode.toString()));
	    if (hsSendDeptID.isNullID()) {
	        EL.DisplayErrorCode(3202, 
	                "getSendDeptIDByLDAP() failed" + paramString,  "[SendCtrlProc.getSendDeptIDByLDAP]");
	        return 3202;
	    }

	    /** Folder 처리 방식 결정 */
	    int fldrIcon = 3;  /** 기본적으로 삭제 */
	    int curFolderID = 5010;

	    // Only status 1024 switches the folder icon from 3 to 1; the folder id is always 5010.
	    if (ulRecDocStatus == 1024) {
	        fldrIcon = 1;
	    }

	    // When a resend request entry exists, folder handling targets that entry instead of
	    // hsSendID; the row update below still uses hsSendID.
	    HS_ID              hsResendReqSendID = dao.getSendFindDAO().getRequestResendedSendIDByLDAP(tm, hsParSendID, szXFromCode.toString());

	    /** Preprocess folder information */
	    if (!hsResendReqSendID.isNullID()) {
	        SendUtil.manageSendFldr(fldrIcon, curFolderID, hsResendReqSendID, hsSendDeptID, tDate, tm );
	    } else { 
	        SendUtil.manageSendFldr(fldrIcon, curFolderID, hsSendID, hsSendDeptID, tDate, tm );
	    }

	    /** 수신처 정보 갱신 */
	    rc = dao.getSendDAO().updateSendInfoByLDAP(tm, ulRecDocStatus, szReturnComment.toString(), tDate, hsSendID, szUserName);

	    if(rc != 0) {
	        EL.DisplayErrorCode(rc, 
	                               "updateSendInfoByLDAP() failed." +
	                               paramString,  "[SendCtrlProc.updateSendInfoByLDAP]");
	        return rc;
	    }

	    // For status 4 the approval that owns this send entry is loaded with attributes 13, 15, 4,
	    // 42 and 0 requested, then passed to ApprUtil.sendReceiptedNotify. The load's code becomes
	    // the return value, and the notify result is not returned.
	    if(ulRecDocStatus == 4) {

	        HS_ID hsApprID = dao.getSendFindDAO().getApprIDBySendID(tm, hsSendID);

	        ApprovalInfo ai = new ApprovalInfo();
	        ai.setAttr(13);
	        ai.setAttr(15);
	        ai.setAttr(4);
	        ai.setAttr(42);
	        ai.setAttr(0);

	        rc = DAOFactory.getDAOFactory().getApprFindDAO().getApprovalInfoByApprID(tm, hsApprID, ai);
	        
			ApprUtil.sendReceiptedNotify(ai, tm);
	    }
	    if(logger.isDebugEnabled()) logger.debug("[SendCtrlProc.getSendDeptIDByLDAP] END. " + paramString);
	    return rc;
	}
}

/*
 * Serves remote document-distribution calls received over an HNet transport. One group of methods
 * works with send records in the database: it looks up rejection data or comments, registers a
 * received document as an approval document and writes an acknowledgement XML, and applies
 * LDAP-based updates. Another group moves XML files between servers: it streams file contents into
 * a pack directory, asks the send server to delete its copies, and deletes listed files confined
 * to the office or LDAP pack directories. The database methods take a TManagerIF from
 * TManagerFactory and close its connection before returning. Methods that carry files read counts,
 * names and contents from the transport input stream in the order the caller marshalled them.
 * Results go back through ReturnCode and holder parameters rather than return values.
 */
package com.hs.gw.homs.services.server;

import com.hs.frmwk.hnet.HNetException;
import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.frmwk.hrmi.ProxyBase;
import com.hs.gw.GWConstants;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.DocumentInfo;
import com.hs.gw.cabinet.appr.ctrl.RegisterDocManager;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.SendMsgIF;
import com.hs.gw.homs.services.client.SendMsgStub;
import com.hs.gw.send.RejectReadyDoc;
import com.hs.gw.send.ctrl.SendCtrlProc;
import com.hs.gw.send.dao.SendFindDAOIF;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.idmgr.IDInfo;
import com.hs.gw.service.idmgr.IDManager;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.tmanager.TMgrUtil;
import com.hs.gw.service.tmanager.info.FileTransInfo;
import com.hs.gw.xqueue.LDAPPack;
import com.hs.gw.xqueue.OfficePack;
import com.hs.gw.xqueue.Pack;
import com.hs.gw.xqueue.PackFactory;
import com.hs.gw.xqueue.PackInfoMaker;
import com.hs.gw.xqueue.info.PackInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * getTransport(), inherited from ProxyBase, gives the methods below the current call's transport,
 * whose input stream still holds the file payloads that follow the marshalled arguments.
 */
public class SendMsgImpl extends ProxyBase implements SendMsgIF {

	static Logger logger = Logger.getLogger( SendMsgImpl.class ) ;
	
	/**
	 * The result code and the SendInfo are written to the holders in the finally block, so a
	 * failed lookup still hands back an empty SendInfo together with the error code.
	 */
	public void OnGetRejectInfo(HS_ID hsSendIDIN, HS_ID hsReplyIDIN, ReturnCode returnCode, ObjectHolder objectInfoOUT) {
		
		if(logger.isDebugEnabled()){
			logger.debug("[DocInfoMsgImpl.OnGetRejectInfo] START. hsSendID:" + hsSendIDIN + 
					", hsReplyID:" + hsReplyIDIN ) ;
		}
		
		// Starts at 0 so that only the failure paths below change the reported code.
		int rc = 0 ;
		TManagerIF tm = TManagerFactory.getInstance() ;
		SendInfo sendInfo = new SendInfo() ;
		HS_ID hsSendID = hsSendIDIN ; 
				
		try {
			// A null send ID means the caller knows only the reply ID, so the send ID is resolved
			// from the rejected receive record.
			if(hsSendIDIN.isNullID()){
				hsSendID = getRejectedSendIDByReplyID(tm, hsReplyIDIN) ;
			}
			
			if(hsSendID.isNullID() == false){
				sendInfo.bs.set( 0 ) ;
				rc = DAOFactory.getDAOFactory().getSendFindDAO().getOneSendInfo(sendInfo, hsSendID, tm ) ;
			}else{
				// Set when neither the argument nor the reply-ID lookup yields a send ID; the
				// isFail check below then also sees it.
				rc = 3441 ;
				EL.DisplayErrorCode(rc, 
			        "hsSendID is invaild value. hsSendID:" + hsSendID +
			        ", hsReplyID:" + hsReplyIDIN,
			        "[ApprMsgImpl.OnGetRejectInfo]" );
			}

			if ( GWConstants.isFail(rc) ) {
	            EL.DisplayErrorCode( rc, 
	                    "getOneSendInfo is faild. hsSendID:" + hsSendID +
	                    ", hsReplyID:" + hsReplyIDIN,
	                    "[ApprMsgImpl.OnGetRejectInfo]" ) ;
	        }
		} catch ( Exception e ){
		    // Any exception, from the ID lookup or the DAO, is reported as the same generic code.
		    rc = 3000 ;
		    EL.DisplayErrorCode( rc, 
		            "Exception occured. hsSendID:" + hsSendID +
                    ", hsReplyID:" + hsReplyIDIN,
		            "[ApprMsgImpl.OnGetRejectInfo]",
		            e ) ;
		}finally {
			// Closing in finally releases the connection on success, on DAO failure and on
			// exceptions alike.
			if ( null != tm ) tm.closeConnection() ;
			returnCode.setValue( rc ) ;
			objectInfoOUT.setValue( sendInfo ) ;
		}
		
		if ( logger.isDebugEnabled() ) logger.debug("[DocInfoMsgImpl.OnGetRejectInfo] END. rc") ;
	}
	
	
	// 수신 문서 상태 16(반송)으로 회신 ID에 해당하는 발송 ID를 조회
	private HS_ID getRejectedSendIDByReplyID(TManagerIF tm, HS_ID hsReplyIDIN) {
		
		// The caller calls isNullID on the returned value, so a result with a null ID is treated
		// as "no send found" and leads to the invalid-ID error.
		return DAOFactory.getDAOFactory().getSendFindDAO().getSendIDByReplyIDAndRecDocStatus(
						    		tm, 
						    		hsReplyIDIN, 
						    		(short) 16) ;
	}

	
	/**
	 * The transport carries the file-name list and then the file contents after the arguments.
	 * Each name is resolved inside the pack directory and the bytes are written there, and the
	 * send server is then asked to remove its copies. returnCode is 0 even if that remote deletion
	 * fails, and 1000 only when an exception occurs.
	 */
	public void writeXMLTempFileToOtherServer(ObjectHolder packInfoIn, HS_ID hsApprIDIN,  
			HNetMarshalArrayList aFileNames, HNetFileArrayList aHNetFiles, ReturnCode returnCode)
	{
		if(logger.isDebugEnabled()){
			logger.debug("[SendMsgImpl.writeXMLTempFileToOtherServer] START." ) ;
		}
		HNetTransport trans = null ;
		try
		{
			trans = getTransport();
			InputStream in = trans.getInputStream() ;
			
			PackInfo pi = (PackInfo)packInfoIn.getValue() ; 
	        // The Pack chosen by transmission type and draft source determines the directory that
	        // receives the files.
	        Pack pack = PackFactory.getInstance(pi.getTransmissionType(), (byte) pi.getDraftSrc()) ;
			
			if(logger.isDebugEnabled()){
				logger.debug("[SendMsgImpl.writeXMLTempFileToOtherServer] " +
						"pi:" +	pi.toString()) ;
			}
			
			// The names must be consumed before the file contents because they come first on the
			// stream.
			int count = aFileNames.unmarshalItemCount(in);
			List unmarshaledFileNames = getStringArrayListFromTrans(count, trans) ;

			// This second count drives the loop and indexes the name list, so a file count larger
			// than the name count makes get(i) throw, which ends in code 1000.
			count = aHNetFiles.unmarshalItemCount(in);
			
			String fileDirPath = pack.getFileDirPath() ;
			StringHolder sh = null ;
			File   file = null;
			HNetFile hf = null;
		
			for(int i=0; i<count; i++)
			{
				sh = (StringHolder) unmarshaledFileNames.get(i) ;
				
				if(logger.isDebugEnabled()){
					logger.debug("[SendMsgImpl.writeXMLTempFileToOtherServer] " +
							"file[" + i + "]:" + sh.getValue() ) ;
				}
				
				// A name such as "../x.xml" resolves outside fileDirPath, and getFileInDir throws
				// IOException, which aborts the whole transfer with code 1000.
				file = getFileInDir(fileDirPath, sh.getValue()) ;
				// Targets are added before aHNetFiles.unmarshal so that each incoming file has a
				// store to be written to, in the same order as the names.
				hf = new HNetFile(new HNetFileStoreToFile(file));
				aHNetFiles.add( hf );
			}
			aHNetFiles.unmarshal(in);
			
			//sending resource unmarshal 후에 삭제  
			HNetMarshalArrayList aFilePathList = getSendServerFilePathList(pi);
			ReturnCode code = new ReturnCode() ;
			
			SendMsgStub stub = new SendMsgStub();
			stub.setConnectionSource(ConnectionSourceRepository.getConnectionSource(pi.getServerID(), false));
			// Asks the send server, through the stub, to delete those paths; the result only
			// affects logging.
			stub.deleteXMLFileList( aFilePathList, code); 
			
			if(code.isSucceeded()){
				logger.info("[SendMsgImpl.writeXMLTempFileToOtherServer] " +
					"delete file succeesed at send server(" + pi.getServerID() + ").") ;
			}
			else{
				// Deletion failure is logged but does not change the 0 set below, so the transfer
				// still counts as successful.
				EL.DisplayErrorCode(1005, 
		            "can not delete file at send server(" + pi.getServerID() + ").",
		            "[SendMsgImpl.writeXMLTempFileToOtherServer]" );
			}
			returnCode.setValue( 0 ) ;
		}catch ( Exception e ) {
			returnCode.setValue( 1000 ) ;
	        EL.DisplayErrorCode( 1000, 
	            "can not create XML file.",
	            "[SendMsgImpl.writeXMLTempFileToOtherServer]", 
	            e ) ;
		}
		
		if(logger.isDebugEnabled()){
			logger.debug("[SendMsgImpl.writeXMLTempFileToOtherServer] END." ) ;
		}
	}
	
	
	/**
	 * Reads a list of paths from the transport and deletes each one that is a regular file under
	 * the office or LDAP pack directory. Directories, missing files and paths outside both
	 * directories are skipped without a log entry.
	 */
	public void deleteXMLFileList(HNetMarshalArrayList filePathList, ReturnCode code){
		
		if(logger.isDebugEnabled()){
			logger.debug("[SendMsgImpl.deleteXMLFileList] START. " ) ;
		}
		HNetTransport trans = null ;
		try
		{
			trans = getTransport();
			InputStream in = trans.getInputStream() ;
			

			// The count comes from the stream; the StringHolders themselves are read by
			// getStringArrayListFromTrans.
			int count = filePathList.unmarshalItemCount(in);
			List unmarshaledFileNames = getStringArrayListFromTrans(count, trans) ;

			StringHolder filePath = null;
			File   file = null ;
			// only XML files in the pack folders (office, LDAP) may be deleted
			String officeDirPath = new OfficePack().getFileDirPath() ;
			String ldapDirPath = new LDAPPack().getFileDirPath() ;
			Iterator iter = unmarshaledFileNames.iterator() ;
			while(iter.hasNext()){
				filePath = (StringHolder)iter.next() ;
				
				file = new File(filePath.getValue()) ;
				// The containment check uses canonical paths, so "/data/office/../other.xml"
				// becomes "/data/other.xml" and is skipped when the office directory is
				// "/data/office".
				if(file.isFile() && (isFileInDir(officeDirPath, file) || isFileInDir(ldapDirPath, file))) {
					// A failed delete is only logged as a warning, and the loop continues with the
					// next path.
					if(file.delete()){
						logger.info("[SendMsgImpl.deleteXMLFileList] " +
								file.getCanonicalPath() + " file deleted!");
					}else{
						logger.warn("[SendMsgImpl.deleteXMLFileList] " +
								file.getCanonicalPath() + " file not deleted!");
					}
				}
			}
			
		} catch ( Exception e ){
			
			// An exception ends the loop, so the paths after the failing one are not processed.
			EL.DisplayErrorCode( 1005, 
		            "makePackedXMLs or makeNotifyXML is faild.",
		            "[SendMsgImpl.deleteXMLFileList]",
		            e ) ;
			
		}
		
		if(logger.isDebugEnabled()){
			logger.debug("[SendMsgImpl.deleteXMLFileList] END. " ) ;
		}
	}
	
	
	/**
	 * Joins the name to the directory and throws instead of returning a path that escapes it, for
	 * example "../x.xml".
	 */
	private File getFileInDir(String dirPath, String fileName) throws IOException {
		File file = new File(dirPath + File.separator + fileName) ;
		if (!isFileInDir(dirPath, file)) {
			throw new IOException("file is outside of directory: " + fileName) ;
		}
		return file ;
	}
	
	
	private boolean isFileInDir(String dirPath, File file) throws IOException {
		// getCanonicalPath resolves "." and ".." segments, so the comparison is made on the real
		// locations of both paths.
		String basePath = new File(dirPath + File.separator).getCanonicalPath() ;
		// Without the trailing separator, a base "/data/office" would also prefix
		// "/data/office2/a.xml" and accept a file in a sibling directory.
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator ;
		}
		return file.getCanonicalPath().startsWith(basePath) ;
	}
	
	
	/**
	 * Collects only the keys of the XML file map, in the map's iteration order, each wrapped with
	 * the same 128 that is used when names are read back from the transport.
	 */
	private HNetMarshalArrayList getSendServerFilePathList(PackInfo pi){
		
		if(logger.isDebugEnabled()){
			logger.debug("[SendMsgImpl.getSendServerFilePathList] START. " ) ;
		}
		
		HNetMarshalArrayList aFilePathList = new HNetMarshalArrayList() ;
		
		String filePath = "" ;
		Map XMLFileMap = pi.getXMLFileMap() ;
		Iterator iter = XMLFileMap.keySet().iterator() ; 
		while(iter.hasNext()){
			
			filePath = (String) iter.next() ;
			if(logger.isDebugEnabled()){
				logger.debug("[SendMsgImpl.getSendServerFilePathList] " +
						"filePath : " + filePath) ;
			}
			aFilePathList.add(new StringHolder(filePath, 128) );
		}
		
		if(logger.isDebugEnabled()){
			logger.debug("[SendMsgImpl.getSendServerFilePathList] END. " ) ;
		}
		return aFilePathList;
	}
	
	
	/**
	 * Reads exactly count StringHolders one after another from the transport stream; a count of 0
	 * reads nothing and returns an empty list.
	 */
	private List getStringArrayListFromTrans(int count, HNetTransport trans){
		
		if(logger.isDebugEnabled()){
			logger.debug("[SendMsgImpl.getFileNameListFromTrans] START." +
					" fileNameCount:" + count) ;
		}
		
		ArrayList aFileNames = new ArrayList(); 
		StringHolder sh = null;

		for (int i = 0; i < count; i++)
		{
		    sh = new StringHolder(128);
		    sh.unmarshal(trans.getInputStream());
		    aFileNames.add(sh);
		}
        
		if(logger.isDebugEnabled()){
			logger.debug("[SendMsgImpl.getFileNameListFromTrans] END." +
					" aFileNames size:" + aFileNames.size()) ;
		}
		
		return aFileNames;
	}
	
	
	/**
	 * Looks up the send record and appends the comment, the person's name and the department
	 * chosen by the send type to the caller's buffers. Because it appends, any text already in a
	 * buffer is kept, and on failure the buffers are left unchanged.
	 */
	public void OnGetCommentInSend(HS_ID hsSendIDIN, short uwSendTypeIN,
				ReturnCode code, StringBuffer szCommentOUT,
				StringBuffer szSenderNameOUT, StringBuffer szSendDeptNameOUT) {
      
		if(logger.isDebugEnabled()){
			logger.debug("[SendMsgImpl.OnGetCommentInSend] START, hsSendID = " + 
						hsSendIDIN + ", uwSendType = " + uwSendTypeIN ) ;
		}
		
        // Starts as a failure code, so only a completed lookup can turn it into success.
        int rc = 3000 ;
		TManagerIF tm = null;
    	SendFindDAOIF finder = null ;
    	SendInfo sendInfo = null ;
    	try {
    		tm = TManagerFactory.getInstance() ;
    		finder = DAOFactory.getDAOFactory().getSendFindDAO();
	    	sendInfo = new SendInfo() ;
	    	sendInfo.bs.set( 0 ) ;
	    	rc = finder.getOneSendInfo( sendInfo, hsSendIDIN, tm ) ;
	    	
	    }catch ( TaskFailException te ) {
	        // A TaskFailException supplies its own error code, which is passed through instead of
	        // the generic 3000.
	        rc = te.getErrorCode() ;
	        EL.DisplayErrorCode( rc,
				"TaskFailException occurred.",
				"[SendMsgImpl.OnGetCommentInSend]",
				te ) ;
	        
		} catch ( Exception e ) {
		    rc = 3000 ;
			EL.DisplayErrorCode( rc,
					"Exception occurred.",
					"[SendMsgImpl.OnGetCommentInSend]",
					e ) ;
			
		}finally {
		    // The connection is closed before the output is built, since the rest of the method
		    // only reads the in-memory sendInfo.
		    tm.closeConnection() ;
		    tm = null ;
		    finder = null ;
		}
		
		// 위의 처리에서 예외가 없으면 성공했다고 판단...
		if ( GWConstants.isSuccess(rc) ) {
			// uwSendType 값에 해당하는 멤버값을 세팅
	    	szCommentOUT.append(getCommentBySendType(uwSendTypeIN, sendInfo ) ) ;
	    	// Uses the same send-type rule as the comment: type 10 gives the assigned user and
	    	// type 9 the rejecter.
	    	szSenderNameOUT.append(getUserNameBySendType(uwSendTypeIN, sendInfo ) ) ;
	    	szSendDeptNameOUT.append(getDeptNameBySendType(uwSendTypeIN, sendInfo ) ) ;
	    	
	    	if ( logger.isDebugEnabled() ) {
	    		logger.debug("[SendMsgImpl.OnGetCommentInSend] " +
        			"szComment = " + szCommentOUT.toString() +
        			", szSenderName = " + szSenderNameOUT.toString() +
        			", szSendDeptName = " + szSendDeptNameOUT.toString() ) ;

	    	}
		} else {
			EL.DisplayErrorCode( rc,
					"finder.getOneSendInfo() is failed. hsSendID = " + hsSendIDIN,
					"[SendMsgImpl.OnGetCommentInSend]" ) ;
		}
		
		sendInfo = null ;
		
		// The code is set only after the buffers are filled, so a success code always comes with
		// populated output.
		code.setValue( rc ) ;
		
		if ( logger.isDebugEnabled() ) {
			logger.debug("[SendMsgImpl.OnGetCommentInSend] END, rc = " + rc ) ;
		}
	}
	
	
	// 발송 유형 10: 지정, 9: 반송, 그 외: 공람
	private String getDeptNameBySendType(short uwSendTypeIN, SendInfo sendInfo) {

		
		// The broadcast department is the default; both type 10 and type 9 replace it with the
		// send department, so type 3, for example, returns szBroadDeptName.
		String szDeptName = sendInfo.szBroadDeptName ;
		
		if(10 == uwSendTypeIN){
			szDeptName = sendInfo.szSendDeptName ;
		}else if(9 == uwSendTypeIN){
			szDeptName = sendInfo.szSendDeptName ;
		}
		
		return szDeptName ;
	}

	
	private String getUserNameBySendType(short uwSendTypeIN, SendInfo sendInfo) {

		// The default is the broadcast user; type 10 gives szAssignUserName and type 9 gives
		// szRejecterName.
		String szUserName = sendInfo.szBroadUserName ;
		
		if(10 == uwSendTypeIN){
			szUserName = sendInfo.szAssignUserName ;
		}else if(9 == uwSendTypeIN){
			szUserName = sendInfo.szRejecterName ;
		}
		
		return szUserName ;
	}

	
	private String getCommentBySendType(short uwSendTypeIN, SendInfo sendInfo) {

		// The default is the broadcast comment; type 10 gives szAssignComment and type 9 gives
		// szReturnComment.
		String comment = sendInfo.szBroadComment ;
		
		if(10 == uwSendTypeIN){
			comment = sendInfo.szAssignComment ;
		}else if(9 == uwSendTypeIN){
			comment = sendInfo.szReturnComment ;
		}
		
		return comment ;
	}
	
	
	/**
	 * 수신한 유통 문서를 결재문서로 등록하고 처리 결과에 대한 Notify XML을 생성함. 
	 * 
	 */
    public void OnRegisterApprDoc2(int nApplID, short uwOPType, ObjectHolder listHolder, 
                    HS_ID hsUserID, StringBuffer szUserName, int tCurtime, int uwDocumentType,
                    StringBuffer recvCode, HNetFileArrayList fileList, ReturnCode returnCode)
    {
        if(logger.isDebugEnabled()){
            logger.debug("[SendMsgImpl.OnRegisterApprDoc2] " +
                    "START. nApplID:" + nApplID + ", uwOPType:" + uwOPType +
                    ", hsUserID:" + hsUserID + ", szUserName:" + szUserName +
                    ", uwDocumentType:" + uwDocumentType + ", recvCode:" + recvCode) ;
        }
        
        // The transport is taken before anything else because the document's attached files follow
        // the arguments on its input stream.
        HNetTransport trans = getTransport();
        InputStream in = trans.getInputStream();

        int count = 0 ;
        int rc = 3000 ;
        TManagerIF tm = null ;
        ApprovalInfo apprInfo = null ;
        SendInfo sendInfo = null ;
        RegisterDocManager regDocManager = null ;
        PackInfo pi = null ;
        tm = TManagerFactory.getInstance() ;
        if(null != tm)
        {
            // hsApprID is the new approval ID that is stamped into the ApprovalInfo, its first
            // DocumentInfo and the SendInfo below.
            HS_ID hsApprID = new HS_ID( ) ;
            IDInfo idinfo = new IDInfo( 2, 1 ) ;
            rc = IDManager.getID( idinfo );
            hsApprID.set( idinfo.hsID ) ;
            
            try {
                // 객체 ID는 결재 ID에 문서 유형 값을 더해 생성
                HS_ID hsObjectID = new HS_ID();
                // For example, with ulID 100 and uwDocumentType 3, the object ID keeps ulSupID and
                // gets ulID 103.
                hsObjectID.set(hsApprID.ulSupID, hsApprID.ulID+uwDocumentType);
                ArrayList aFileTransInfo = new ArrayList(); 
                FileTransInfo fti = new FileTransInfo( 4, hsObjectID);
                aFileTransInfo.add( fti );
                
                count = fileList.unmarshalItemCount( in ) ;
                ArrayList aFilePath = new ArrayList( count ) ;                          
                // The loop below reads aFilePath.get(i) for each incoming file, so it relies on
                // this call supplying at least count paths.
                rc = TMgrUtil.getFilePath( tm, aFileTransInfo, aFilePath);
                
                if(0 == rc)
                {
                    for( int i = 0; i < count; i++ ) {
                        File file = new File((String) aFilePath.get(i)) ;
                        HNetFile hf = new HNetFile( new HNetFileStoreToFile(file) ) ;
                        fileList.add( hf ) ;
                    }
                    // Contents are written to the storage paths before registration, so the
                    // registered document refers to files that already exist.
                    fileList.unmarshal( in ) ;
                    
                    
        			// listHolder must hold the ApprovalInfo at index 0 and the SendInfo at index
        			// 1; both are used with the new IDs in place.
        			ArrayList aListInfo = (ArrayList)listHolder.getValue();                    
        			apprInfo = (ApprovalInfo) aListInfo.get(0) ;
        			apprInfo.hsApprID.set(hsApprID);
        			DocumentInfo docInfo = apprInfo.getDocumentInfo(0);
        			docInfo.hsObjectID.set(hsObjectID);			
        			docInfo.hsSrcObjectID.set(hsApprID);
        			
        			sendInfo = (SendInfo) aListInfo.get(1) ;
        			sendInfo.hsApprID.set( hsApprID ) ;
        			sendInfo.hsReceiptApprID.set( hsApprID );
        			
        			regDocManager = new RegisterDocManager( (ApprovalInfo) aListInfo.get(0), 
        			        (SendInfo) aListInfo.get(1), nApplID);
        			// The transaction is committed only when docManager returns 0; otherwise it is
        			// rolled back.
        			rc = regDocManager.docManager( uwOPType, tm ) ;
        			
        			if(0 == rc)
        			{
        			    rc = tm.exeTransaction();
        			}
        			else
        			{
        			    EL.DisplayErrorCode( rc,
        						"regDocManager.docManager is failed",
        						"[SendMsgImpl.OnRegisterApprDoc2]" );
        			    tm.rollback();
        			}
                }
                else
                {
                    EL.DisplayErrorCode( rc,
        					"TMgrUtil.getFilePath is failed",
        					"[SendMsgImpl.OnRegisterApprDoc2]" );
                    tm.rollback();
                }
                
    			// The acknowledgement status is 2 when rc is 0 and 64 with an error text
    			// otherwise, so the sending side learns the outcome through the notify XML.
    			short recdocstatus = 2 ;
    			String errorString = "" ;
    			
    			if(0 != rc)
    			{
    				EL.DisplayErrorCode( rc,
    							 "유통 문서를 등록하는 과정에서 오류가 발생했습니다. rc:" + rc,
    							"[SendMsgImpl.OnRegisterApprDoc2]" );
    				recdocstatus = 64 ;
    				errorString = "유통 문서를 등록하는 과정에서 오류가 발생했습니다." ;
    			}
    			
    			//notifyXML을 생성
    			pi = PackInfoMaker.createPackInfoForACK(tm, apprInfo, sendInfo, recdocstatus, errorString );
    			// The pack is chosen from the send method and draft source of the received
    			// document.
    			Pack pack = PackFactory.getInstance(sendInfo.cSendMethod, apprInfo.cDraftSrc ) ;
    			pack.makeNotifyXML(tm, pi);
            }
            catch(HNetException e){
                // Only HNetException is caught here, and its fault code becomes the returned code.
                rc = e.getFaultCode() ;
                EL.DisplayErrorCode(rc, "HNetException is occured",
                        "[SendMsgImpl.OnRegisterApprDoc2]", e);    
            }
        }
        else
        {
            rc = 4006 ;
            EL.DisplayErrorCode( rc,
        					"TManagerFactory.getInstance is failed",
        					"[SendMsgImpl.OnRegisterApprDoc2]" );
        }
        
        // Runs after the try block, so it covers the success paths and the HNetException path.
        if ( null != tm ) tm.closeConnection() ;
        returnCode.setValue( rc ) ;
        
    }
    
	
	/**
	 * 반송 대기 문서이면 반송 처리를, 그 외에는 LDAP 정보로 발송 정보를 갱신함. 
	 * 
	 */
    public void OnUpdateSendInfoByLDAP( ObjectHolder objHolder, ReturnCode retValue)
    {
        
        
    	if(logger.isDebugEnabled()){
            logger.debug("[SendMsgImpl.OnUpdateSendInfoByLDAP] START.") ;
        }
        
        int rc = 0 ;
        TManagerIF tm = null;
        
        Notify notify = new Notify();
        
        try {
        	tm = TManagerFactory.getInstance() ;
        	if(null== tm) {
        		rc = 4006 ;
                EL.DisplayErrorCode( rc,
            					"TManagerFactory.getInstance is failed",
            					"[SendMsgImpl.OnUpdateSendInfoByLDAP]" );
        	}
	        
	        // The PackInfo decides the branch: a receive status of 16 goes to reject processing,
	        // and any other status updates send info from LDAP data.
	        PackInfo pi = (PackInfo)objHolder.getValue() ;
	        
	        if( pi.getRecDocStatus() == 16 ) {
	        	RejectReadyDoc rejectReadyDoc = new RejectReadyDoc(tm, notify);
	        	rc = rejectReadyDoc.procRejectReadyDoc(pi);
	        	if( rc != 0) {
	        		EL.DisplayErrorCode( rc,
    							"RejectReadyDoc.procRejectReadyDoc() is failed",
    							"[SendMsgImpl.OnUpdateSendInfoByLDAP]" );
	        		// The early returns still pass through finally, which rolls back because rc is
	        		// nonzero, closes the connection and reports rc.
	        		return;
	        	}
	        } else {
				rc = SendCtrlProc.procSendInfoByLDAP(tm, pi);
				
				if( rc != 0) {
					EL.DisplayErrorCode( rc,
									"SendCtrlProc.procSendInfoByLDAP() is failed",
									"[SendMsgImpl.OnUpdateSendInfoByLDAP]"  );
					return ;
				}
	        }
	        
	        // The commit happens only after the selected branch returned 0.
	        rc = tm.exeTransaction();
	        if( rc != 0) {
	        	EL.DisplayErrorCode( rc,
						"tm.exeTransaction is failed",
						"[SendMsgImpl.OnUpdateSendInfoByLDAP]" );
	        	return;
	        	
	        }
        }catch (Exception e) {
        	rc = 3000 ;
        	EL.DisplayErrorCode( rc,
					"Exception occured",
					"[SendMsgImpl.OnUpdateSendInfoByLDAP]",
					e);
        }finally{
        	if ( null != tm ) {
        		// Rollback is limited to nonzero rc, because a successful run has already
        		// committed.
        		if ( rc != 0 ) tm.rollback() ;
        		tm.closeConnection() ;
        	}
        	if(logger.isDebugEnabled()){
                logger.debug("[SendMsgImpl.OnUpdateSendInfoByLDAP] End rc = " + rc ) ;
            }
            // Set in finally, so the caller receives a code on every path, including the early
            // returns.
            retValue.setValue(rc);
        }
    }
}

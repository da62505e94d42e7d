/*
 * Serves approval requests that arrive over HNet, with one public handler per remote message. Each
 * handler gets a TManager from TManagerFactory and reads any extra arguments or files from the
 * transport. It then does its work through DAOs and control classes and either commits with
 * exeTransaction or calls rollback. The int result goes back through a ReturnCode out-parameter,
 * through sendReturnCode, or through trans.add followed by sendAll. Many handlers compare the
 * owning server of a department or ID with ConnectionSourceRepository.getLocalServerId(). A local
 * owner is handled here, and a remote one is forwarded through an ApprMsgStub to the matching
 * OnOtherServer* handler on that server. The approval handlers run their steps in a fixed order:
 * receive files, load and validate the ApprovalInfo, process, deploy folder members, commit, send
 * to other servers, clear TManager objects, process meta info, send notifications.
 */
package com.hs.gw.homs.services.server;
import com.hs.frmwk.hnet.HNetException;
import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.frmwk.hrmi.ProxyBase;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.GWConstants;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.bizproc.ActionLogApprovalUtil;
import com.hs.gw.appr.bizproc.ApprDocAuth;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.bizproc.ApprovalValidation;
import com.hs.gw.appr.bizproc.DocInfoView;
import com.hs.gw.appr.bizproc.DocNum;
import com.hs.gw.appr.bizproc.FolderUtil;
import com.hs.gw.appr.bizproc.OnProcessLocker;
import com.hs.gw.appr.bizproc.ReceiveLocker;
import com.hs.gw.appr.bizproc.SetField;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.ctrl.ApprAction;
import com.hs.gw.appr.ctrl.ApprovalCtrl;
import com.hs.gw.appr.ctrl.DraftCtrl;
import com.hs.gw.appr.ctrl.FunctionCtrl;
import com.hs.gw.appr.ctrl.PublicList;
import com.hs.gw.appr.ctrl.RunScript;
import com.hs.gw.appr.dao.ApprDAO;
import com.hs.gw.appr.dao.ApprDAOIF;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.ApprNoticePublicInfo;
import com.hs.gw.appr.info.ApprProcVariableInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.DocumentInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.cabinet.appr.ctrl.RegisterDocManager;
import com.hs.gw.cabinet.appr.ctrl.RegisterExeDocManager;
import com.hs.gw.cabinet.fldr.bizproc.ApprFldrUtil;
import com.hs.gw.cabinet.fldr.info.ApprFldrInfo;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.ApprMsgIF;
import com.hs.gw.homs.services.client.ApprMsgStub;
import com.hs.gw.homs.services.client.ImportMsgStub;
import com.hs.gw.importer.ImportFileManager;
import com.hs.gw.importer.ctrl.ImportFileUtil;
import com.hs.gw.importer.dao.DocBoxFindDAOIF;
import com.hs.gw.importer.info.FileInfo;
import com.hs.gw.multiserver.bizproc.MultiServerApprUtil;
import com.hs.gw.multiserver.bizproc.MultiServerSynchronizeHelper;
import com.hs.gw.multiserver.consts.MultiServerApprConst;
import com.hs.gw.multiserver.ctrl.CommandSender;
import com.hs.gw.multiserver.ctrl.MultiServerApprSender;
import com.hs.gw.multiserver.info.MultiServerApprRuntimeInfo;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.org.info.User;
import com.hs.gw.send.AssignReadyDoc;
import com.hs.gw.send.ReadyDocRegister;
import com.hs.gw.send.RejectReadyDoc;
import com.hs.gw.send.Send;
import com.hs.gw.send.bizproc.RejectCommand;
import com.hs.gw.send.bizproc.SendUtil;
import com.hs.gw.send.ctrl.SendCtrlProc;
import com.hs.gw.send.ctrl.SendCtrlUtil;
import com.hs.gw.send.dao.SendFindDAOIF;
import com.hs.gw.send.info.AssignHistoryInfo;
import com.hs.gw.send.info.Recipient;
import com.hs.gw.send.info.SendCtrlMetaInfo;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.send.info.SenderInfo;
import com.hs.gw.service.fldr.ctrl.ApprFldrMbrDeploy;
import com.hs.gw.service.fldr.ctrl.FMbrDeploy;
import com.hs.gw.service.fldr.dao.DocFindDAOIF;
import com.hs.gw.service.fldr.dao.DocMbrDAOIF;
import com.hs.gw.service.fldr.dao.DocumentDAOIF;
import com.hs.gw.service.fldr.dao.FldrFindDAOIF;
import com.hs.gw.service.fldr.dao.FldrMbrDAOIF;
import com.hs.gw.service.fmanager.util.HDFile;
import com.hs.gw.service.idmgr.FName;
import com.hs.gw.service.idmgr.IDInfo;
import com.hs.gw.service.idmgr.IDManager;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.tmanager.TMgrUtil;
import com.hs.gw.service.tmanager.info.TMgrFileInfo;
import com.hs.gw.service.xml.hox.util.HOXUtil;
import com.hs.gw.service.zipcode.ZipCodeInfo;
import com.hs.gw.service.zipcode.ZipCodeList;
import com.hs.gw.xqueue.Pack;
import com.hs.gw.xqueue.PackFactory;
import com.hs.gw.xqueue.PackInfoMaker;
import com.hs.gw.xqueue.info.PackInfo;
import java.io.File;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import lombok.SneakyThrows;
import org.apache.log4j.Logger;

/*
 * Handles approval-message requests for sanctioned files.
 */
@SuppressWarnings("unchecked")
public class ApprMsgImpl extends AbsProxyBase implements ApprMsgIF, CommonConst, ApprConst, MultiServerApprConst {
	
	/**
	 * The only state shared by the handlers. Nearly every debug message is built inside an
	 * isDebugEnabled check, so its string concatenation costs nothing when debug is off. A few
	 * calls log unconditionally, such as the per-ID line in OnActionApprovalComment and the rc
	 * line in OnSendReadyDoc's finally block.
	 */
	static Logger logger = Logger.getLogger(ApprMsgImpl.class);
	
	/**
	 * 부서의 결재문서 파일을 찾아서 전송한다.
	 * 
	 * @param hsUserID
	 * @param hsDeptID
	 * @param uwApplicationType
	 * @param uwMsgCount
	 */
	public void OnGetSancFile(HS_ID hsUserID, HS_ID hsDeptID, 
			                  short uwApplicationType, short uwMsgCount)
	{
		// rc starts at 0 and changes only when TMgrUtil.getFiles returns a code or a failure
		// branch assigns one. The finally block replies with whatever rc holds at that moment. A
		// successful transfer therefore replies 0, and a failed one replies the code getFiles
		// returned.
		int rc = 0;
		
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprMsgImpl.OnGetSancFile] START"
					+ ", hsUserID = " + hsUserID 
					+ ", hsDeptID = " + hsDeptID 
					+ ", uwApplicationType = " + uwApplicationType 
					+ ", uwMsgCount = " + uwMsgCount);
		}
		
		// transport and tm are declared outside the try so that the finally block can still reach
		// the transport when a later step throws.
		HNetTransport transport = null;
		TManagerIF tm = null;
		
		try {
			transport = getTransport();

			// A fresh TManager is requested for every call. Handlers never keep one between calls,
			// so each request works in its own transaction context.
			tm = TManagerFactory.getInstance();

			if(null != tm)
			{
				// tmanager 를 통해 결재문서파일 전송
				rc = TMgrUtil.getFiles(tm, hsDeptID, uwMsgCount, transport);
				 
				if(0 != rc)
				{
					EL.DisplayErrorCode(rc, "TMgrUtil.getFiles error, hsUserID = " + hsUserID + ", hsDeptID = " + hsDeptID + ", uwApplicationType = " + uwApplicationType + ", uwMsgCount = " + uwMsgCount, "[ApprMsgImpl.OnGetSancFile]");
				}
			}
			else
			{
				// Without a TManager nothing is written to the transport except the reply code
				// 4006, which the finally block sends.
				rc = 4006;
				EL.DisplayErrorCode(rc, "tm get error : tm is null", "[ApprMsgImpl.OnGetSancFile]");
			}
		}
		catch( Exception e )
		{
			/*	Exception 처리	*/
			rc = 3000;
			// Any exception is mapped to 3000, whether it comes from getTransport, the factory or
			// getFiles. The exception object is passed on together with the code.
			EL.DisplayErrorCode(rc, "Exception Error", "[ApprMsgImpl.OnGetSancFile]", e);
		}
		finally
		{
			// The reply is sent from finally, so every outcome ends with one return code after
			// whatever getFiles already put on the transport.
			if(logger.isDebugEnabled())
			{
				logger.debug("[ApprMsgImpl.OnGetSancFile] END, hsUserID = " + hsUserID + ", hsDeptID = " + hsDeptID + ", rc = " + rc);
			}
			/*	ReturnCode 객체에 결과 값을 저장 후 전송	*/
			sendReturnCode(transport, rc);
		}
	}
	
	/**
     * <pre>
     * appl ID가 
     * 1. 결재 영역의 문서일 경우에는 Document ID의 리스트를 받아서 저장된 결재 본문 문서를 전달한다.
     * 2. 그렇지 않은 경우 기존의 OnGetSancFile 로직을 타도록 한다
     * </pre>
     * 
     * @param hsUserID
     * @param hsDeptID(부서 아이디 또는 사용자 아이디)
     * @param uwApplicationType
     * @param nApplID(응용 영역 ID)
     * @param uwMsgCount(return 될 메시지 갯수)
     * 
     */
    public void OnGetSancFileExApplID(HS_ID hsUserID, HS_ID hsDeptID, 
                                      short uwApplicationType, int nApplID,
                                      short uwMsgCount)
    {
    	// Application IDs from 11000 up to, but not including, 12000 take the approval-area path
    	// below. Any other nApplID goes straight to OnGetSancFile with the same user, department,
    	// type and count, which then does its own reply. For example, 11500 is handled here, while
    	// 12000 and 10999 fall through to the else branch at the end.
    	int rc = 0;
    	
    	/*	[ MSGLOG ]	*/
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprMsgImpl.OnGetSancFileExApplID] START" + 
					     " hsUserID = " + hsUserID + 
					     ", hsDeptID = " + hsDeptID + 
					     ", uwApplicationType = " + uwApplicationType +
					     ", nApplID = " + nApplID + 
					     ", uwMsgCount = " + uwMsgCount);
		}
        /*  [ validate ID ]  */
        if (11000 <= nApplID && 
        	nApplID < 12000) 
        {   /*********************
             *  결재 영역
             *********************/
        	HNetTransport transport = null;
        	// tm is used here only to check that a TManager can be obtained and to look up the
        	// owning server. The files themselves are fetched from the import server through
        	// ImportMsgStub.
        	TManagerIF tm = null;
            try {
                transport = this.getTransport();
                
                tm = TManagerFactory.getInstance();
                if(null != tm)
                {
                	// The client sends uwMsgCount file IDs ahead of the reply. receiveIDList reads
                	// them from the raw input stream into aFileID before anything is written back,
                	// so reading must finish first.
                	ArrayList aFileID  = new ArrayList();
                	InputStream is = transport.getInputStream();
                	
                	rc = TMgrUtil.receiveIDList(uwMsgCount, is, aFileID);
                	// A failed read returns from inside the try. The finally block still replies
                	// with the failing rc, and the early ReturnCode queued below is never added.
                	if(0 != rc)
                	{
                		EL.DisplayErrorCode(rc, "TMgrUtil.receiveIDList failed.", "[ApprMsgImpl.OnGetSancFileExApplID]");
                		return;
                	}
                	// return code 전송
                	transport.add(new ReturnCode(rc));
                	
                	// svrID selects the server that holds the import information. For a department
                	// ID it is that department's owning server, and for a user ID it is this
                	// server. The same svrID is also part of the file path built by
                	// getOldSancFileName, so the two must agree.
                	int svrID = 0;
                	// 소유서버 확인
                	if(hsDeptID.isDeptID())
                	{
                		// 소유부서 ID
                		svrID  = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptSvID(tm, hsDeptID);
                	}
                	else
                	{
                		// 유저 아이디이면..
                		svrID = ConnectionSourceRepository.getLocalServerId();
                	}
                	List importFileList = null;
                	
                	// import(결재) 정보 보유 서버에 파일 목록을 요청 함.
                	ImportMsgStub astub = new ImportMsgStub();

            		// The import file list is requested through a remote stub call to svrID, even
            		// when svrID is this server itself.
            		astub.setConnectionSource(ConnectionSourceRepository.getConnectionSource(svrID,true));
                	
            		// A new HS_ID is built from the first received ID and its ulID is rounded down
            		// to a multiple of 100 by integer division. For example, ulID 123456 becomes
            		// 123456 / 100 * 100 = 123400. That value is the ID sent to
            		// OnGetImportFileList.
            		HS_ID hsBodyApprID = new HS_ID((HS_ID)aFileID.get(0));
            		hsBodyApprID.ulID = (hsBodyApprID.ulID) / 100 * 100;
            		
            		ObjectHolder objResult = new ObjectHolder();
            		ReturnCode returnCode = new ReturnCode();
            		astub.OnGetImportFileList(hsDeptID, hsBodyApprID, nApplID, returnCode, objResult);

            		// The remote handler reports through returnCode. A non-zero value ends the
            		// call, and the finally block replies with that same code.
            		rc= returnCode.getValue();
            		
            		if(0 != rc)
                	{
                		EL.DisplayErrorCode(rc, "ImportMsgStub.OnGetImportFileList failed.", "[ApprMsgImpl.OnSancFileExApplID]");
                		return;
                	}
            		
                	// importFileList is read by position in the loop below, so the remote side
                	// must return its FileInfo entries in the order the index arithmetic expects.
                	importFileList = (List) objResult.getValue();
                	
                	Iterator it = aFileID.iterator();
                	HS_ID hsMsgID = null;
                	FileInfo fi = null;
                	File file = null;
                	String szFile = null;
                	while(it.hasNext())
                	{
                		// Each requested ID is answered in the order the client sent it. A file is
                		// added to the transport for every ID until the loop ends or a missing
                		// file breaks it.
                		hsMsgID = (HS_ID)it.next();
                		// get file info from importFileList
                		if(50 == hsMsgID.getDocumentType())
                		{
                			// For an ID of document type 50 the entry index is (ulID % 10) + 1.
                			// For example, ulID 4003 gives 3 + 1 = 4, the fifth entry. Every other
                			// document type uses entry 0.
                			fi = (FileInfo)importFileList.get((short)(hsMsgID.ulID % 10) + 1);
                		}
                		else
                		{
                			fi = (FileInfo)importFileList.get(0);
                		}
                		
                		// The on-disk name is rebuilt from the chosen entry's file type, message
                		// ID and order together with hsDeptID and svrID. The requested ID only
                		// decides which entry is used.
                		szFile = ImportFileUtil.getOldSancFileName(fi.uwFileType, hsDeptID, svrID, fi.hsMsgID, fi.uwOrder);
                		
                    	try
    					{
    						// new File only builds a path object and throws only for a null path.
    						// The real existence check is HDFile.existFileContent below.
    						file = new File(szFile);
    					}
    					catch( Exception e )
    					{
    						rc = 1010;
    						EL.DisplayErrorCode(rc, "Open File Error : " + e.getMessage(), "[ApprMsgImpl.OnSancFileExApplID]", e);
    						break;
    					}
    					
    					if (logger.isDebugEnabled()) {
    						logger.debug("[ApprMsgImpl.OnSancFileExApplID] filepath :" + szFile);
    					}
    					
    					// 파일 내용 존재 여부 확인
    					if(!HDFile.existFileContent(file))
    					{
    						// A missing or empty file stops the loop with 1010. Files already
    						// queued for earlier IDs stay on the transport ahead of the final code
    						// from finally.
    						rc = 1010;
    						EL.DisplayErrorCode(rc, "File open error.", "[ApprMsgImpl.OnSancFileExApplID]");
    						break;
    					}

                		// The file is wrapped in an HNetFile backed by the file on disk and queued
                		// on the transport. The client therefore receives the files in request
                		// order.
                		HNetFile hnetfile = new HNetFile (new HNetFileStoreToFile(file));
                    	transport.add(hnetfile);
                	} // while loop
                } // if null != tm
                else
                {
                	rc = 4006;
                	EL.DisplayErrorCode(rc, "tm get error : tm is null", "[ApprMsgImpl.OnSancFileExApplID]");
                }
            } // try end
            catch (Exception e)
            {
                // Unlike OnGetSancFile, this catch does not pass the exception object along. rc
                // becomes 3000.
                rc = 3000;
				EL.DisplayErrorCode(rc, "[Exception Error", "[ApprMsgImpl.OnSancFileExApplID]");
            }
            finally 
            {
            	if(logger.isDebugEnabled()) {
            	logger.debug("End OnGetSancFile hsUserID =" + hsUserID + " hsDeptID=" + hsDeptID + " rc=" + rc);
            	}
            	// The final code always follows any files added above, including when the loop
            	// broke early with 1010.
            	sendReturnCode(transport, rc);
            }
        }
        else 
        {
            OnGetSancFile(hsUserID, hsDeptID, uwApplicationType, uwMsgCount);
        }
    	
    }
	


    @SneakyThrows
    public void OnDraftMsg(HS_ID hsApprID, int ulCount) {
        HNetTransport trans = null;
        // rc starts at 3000 and each step overwrites it. An early return therefore replies the
        // last assigned code from finally, or 3000 if nothing ran yet.
        int rc = 3000;
        DraftCtrl draftCtrl = null;
        // rlock is set only for drafts tied to a send. The finally block uses it to release the
        // flow lock.
        ReceiveLocker rlock = null;
        TManagerIF tm = null;
        Notify notify = null;
        MultiServerApprSender msSender = null;
        try {
            if (logger.isDebugEnabled()) {
                logger.debug("[ApprMsgImpl.OnDraftMsg] Start OnDraftMsg hsApprID = " + hsApprID + ", ulCount"
                        + ulCount);
            }
            // Transport, Notify and TManager are created in this order. Notify collects messages
            // during processing and is sent only at the very end.
            trans = getTransport();
            notify = new Notify();
            tm = TManagerFactory.getInstance();

            if (null == tm) {
                rc = 4006;
                EL.DisplayErrorCode(rc, "Can't get TManager", "[ApprMsgImpl.OnDraftMsg]");
                return;
            }

            // The first argument 4 and ulCount are passed to receiveFiles to pull the streamed
            // draft files. getApprovalInfo below runs after the receive, the same order every
            // approval handler here keeps.
            rc = tm.receiveFiles(4, ulCount, trans);
            if (0 != rc) {
                tm.rollback();
                EL.DisplayErrorCode(rc, "receiveFiles is failed", "[ApprMsgImpl.OnDraftMsg]");
                return;
            }

            ApprovalInfo hoxAi = new ApprovalInfo();
            // hoxAi is built by ApprUtil.getApprovalInfo, which is the loader used right after
            // receiving files. The database copy elsewhere comes from getApprovalInfoFromDB.
            rc = ApprUtil.getApprovalInfo(tm, hsApprID, hoxAi);

            if (0 != rc) {
                tm.rollback();
                EL.DisplayErrorCode(rc, "error occured whild getApprovalInfo", "[ApprMsgImpl.OnDraftMsg]");
                return;
            }
            // The result of checkValidation is not inspected. Only an exception stops the flow
            // here, and the catch blocks turn it into a rollback and a code.
            ApprUtil.checkValidation(tm, hoxAi);

            // A draft whose target folder no longer exists is refused with 7225, while a null
            // folder ID skips the check. This return calls no rollback.
            if (!hoxAi.hsFolderID.isNullID() && !FolderUtil.isExistFolder(tm, hoxAi.hsFolderID)) {
                rc = 7225;
                return;
            }

            if (logger.isDebugEnabled()) {
                logger.debug("[ApprMsgImpl.OnDraftMsg] hoxAi.hsSendID = " + hoxAi.hsSendID);
            }

            // The lock and duplicate checks run only when the approval carries a non-null
            // hsSendID.
            if (!hoxAi.hsSendID.isNullID()) {
                rlock = new ReceiveLocker(hoxAi);

                // When another request holds the receipt lock the call replies 3428. The finally
                // block skips unlockFlow for exactly this code, so the other holder's lock stays
                // in place.
                if (rlock.isLocked(tm)) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("[ApprMsgImpl.OnDraftMsg] [[[" + hoxAi.hsApprID + "]]]LOCKED!!!");
                    }
                    rc = 3428;
                    return;
                }

                // isAlreadyProcessed(tm, ApprovalInfo) checks the send against hoxAi's draft
                // department. A processed send replies 3208, and the lock taken above is released
                // in finally.
                if (isAlreadyProcessed(tm, hoxAi)) {
                    rc = 3208;
                    return;
                }
            }

            // DraftCtrl is created before the multi-server block because the sender is built from
            // draftCtrl.approvalInfo.msApprRuntimeInfo.
            draftCtrl = new DraftCtrl(tm, notify, hoxAi);
            if (MultiServerApprUtil.useMultiServer()) {
                MultiServerSynchronizeHelper sync = new MultiServerSynchronizeHelper();
                // synchronize runs before procDraft, so the multi-server state is prepared before
                // the draft is written.
                sync.synchronize(tm, hoxAi);
                msSender = MultiServerApprSender.getInstance(tm, draftCtrl.approvalInfo.msApprRuntimeInfo);
                // The sender shares this call's Notify, so messages it produces are sent with the
                // draft's notifications.
                msSender.setNotify(notify);
            }

            // procDraft queues the draft work in the TManager. A failure rolls back and replies
            // the control's code.
            rc = draftCtrl.procDraft(hsApprID);
            if (0 != rc) {
                tm.rollback();
                EL.DisplayErrorCode(rc, "error occured while prodDraft", "[ApprMsgImpl.OnDraftMsg]");
                return;
            }

            // Folder members are deployed after the draft and before the commit, so the draft and
            // its folder entries are committed together.
            ApprFldrMbrDeploy deploy = new ApprFldrMbrDeploy(tm, hoxAi);
            rc = deploy.deploy();
            if (0 != rc) {
                tm.rollback();
                EL.DisplayErrorCode(rc, "Error occured while ApprFldrMbrDeploy", "[ApprMsgImpl.OnDraftMsg]");
                return;
            }

            // exeTransaction(true, false) commits the queued work. Any failure from here on can no
            // longer undo the draft itself.
            rc = tm.exeTransaction(true, false);
            if (0 != rc) {
                tm.rollback();
                EL.DisplayErrorCode(rc, "exeTransaction is failed", "[ApprMsgImpl.OnDraftMsg]");
                return;
            }

            if (MultiServerApprUtil.useMultiServer()) {
                // The multi-server send runs only after a successful commit. Its failure returns
                // the code without a rollback call.
                rc = msSender.sendMultiServerAppr(hoxAi);
                if (0 != rc) {
                    EL.DisplayErrorCode(rc, "msApprSender.sendMultiServerAppr is failed", "[ApprMsgImpl.OnDraftMsg]");
                    return;
                }
            }
            // Objects 1 and 4 are cleared after the commit and before procMetaInfo. processMsg,
            // OnModifyFlow and OnCompleteDeptMultiDoc keep the same order.
            tm.clearTMObject(1);
            tm.clearTMObject(4);

            // notify.send is reached only when procMetaInfo returns 0. A meta-info failure leaves
            // the committed draft in place and skips the notifications.
            rc = tm.procMetaInfo(notify);
            if (0 != rc) {
                EL.DisplayErrorCode(rc, "procMetaInfo is failed", "[ApprMsgImpl.OnDraftMsg]");
                return;
            }

            notify.send();
            return;
        } catch (TaskFailException tfe) {
            if (null != tm) {
                tm.rollback();
            }
            rc = tfe.getErrorCode();
            EL.DisplayErrorCode(rc, "TaskFailException occurred.", "[ApprMsgImpl.OnDraftMsg]", tfe);
        } catch (Exception e) {
            if (null != tm) {
                tm.rollback();
            }
            rc = 3000;
            EL.DisplayErrorCode(rc, "exception occured", "[ApprMsgImpl.OnDraftMsg]", e);
        } finally {
            // a flow found locked by another receiver is left locked
            if (null != rlock && 3428 != rc) {
                // The lock is released on every exit except the 3428 case, including the exception
                // paths.
                rlock.unlockFlow();
            }
            sendReturnCode(trans, rc);
        }
        // This log line runs only after the try completes normally or through one of its returns.
        // The reply has already been sent by finally at this point.
        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.OnDraftMsg] END, hsApprID =" + hsApprID + " rc = " + rc);
        }
    }

    public void OnOtherServerRegisterTransferDocument(HS_ID hsApprID, int nCount) {
        // Target of invokeOtherServerOnRegisterTransferDocument on the owning server. It receives
        // nCount files, drafts hsApprID with a DraftCtrl built from the int 1 instead of an
        // ApprovalInfo, and commits. There is no multi-server branch here, so the draft is always
        // made on this server.
        int rc = 3000;
        HNetTransport trans = null;
        DraftCtrl draft = null;
        TManagerIF tm = null;
        Notify notify = new Notify();
        // getTransport is called before the try. An exception there escapes without any reply
        // being sent.
        trans = getTransport();

        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.OnOtherServerRegisterTransferDocument] START, hsApprID = " + hsApprID
                    + ", nCount = " + nCount);
        }
        try {
            tm = TManagerFactory.getInstance();
            if (null != tm) {
                // A receive failure is reported without rollback. A procDraft failure or a commit
                // failure rolls back.
                rc = tm.receiveFiles(4, nCount, trans);
                if (0 == rc) {
                    draft = new DraftCtrl(tm, notify, 1);
                    rc = draft.procDraft(hsApprID);
                    if (0 == rc) {
                        rc = tm.exeTransaction();
                        if (0 != rc) {
                            tm.rollback();
                            EL.DisplayErrorCode(rc, "tm.exeTransaction is failed",
                                    "[ApprMsgImpl] OnOtherServerRegisterTransferDocument");
                        }
                    } else {
                        tm.rollback();
                        EL.DisplayErrorCode(rc, "draft.procDraft is failed",
                                "[ApprMsgImpl] OnOtherServerRegisterTransferDocument");
                    }
                } else {
                    EL.DisplayErrorCode(rc, "receiveFiles is failed",
                            "[ApprMsgImpl] OnOtherServerRegisterTransferDocument");
                }
            } else {
                rc = 4006;
                EL.DisplayErrorCode(rc, "Can't get TManager", "[ApprMsgImpl] OnOtherServerRegisterTransferDocument");
            }
        } catch (Exception e) {
            // Any exception gives 3000 without a rollback call. The finally block replies with it.
            rc = 3000;
            EL.DisplayErrorCode(rc, "Exception occurred.", "[ApprMsgImpl.OnOtherServerRegisterTransferDocument]", e);
        } finally {
            sendReturnCode(trans, rc);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl] OnOtherServerRegisterTransferDocument End rc =" + rc);
        }
    }

    public void OnRegisterTransferDocument(HS_ID hsApprID, int ulCount) {
        // Client entry for registering a transfer document. The files are always received here
        // first. In multi-server mode, when hsApprID belongs to another server, they are forwarded
        // there; otherwise they are drafted and committed here exactly as in
        // OnOtherServerRegisterTransferDocument.
        int rc = 3000;
        HNetTransport trans = null;
        DraftCtrl draft = null;
        TManagerIF tm = null;
        Notify notify = new Notify();
        if (logger.isDebugEnabled()) {
            logger.debug("Start OnRegisterTransferDocument hsApprID = " + hsApprID + " ulCount" + ulCount);
        }
        try {
            trans = getTransport();
            tm = TManagerFactory.getInstance();

            if (null != tm) {
                // A count of zero or below is refused with 3411 before anything is read from the
                // transport.
                if (0 < ulCount) {
                    rc = tm.receiveFiles(4, ulCount, trans);
                    if (0 == rc) {
                        // The owning server is taken from the ID itself with getSvrID, not looked
                        // up from a department.
                        if (MultiServerApprUtil.useMultiServer()
                                && MultiServerApprUtil.isOtherServer(hsApprID.getSvrID())) {
                            // On the forwarding path rc keeps the 0 from receiveFiles and nothing
                            // is committed on this server. A remote failure arrives only as a
                            // TaskFailException thrown by the helper, and the catch copies its
                            // code into rc.
                            invokeOtherServerOnRegisterTransferDocument(tm, hsApprID);
                        } else {
                            draft = new DraftCtrl(tm, notify, 1);
                            rc = draft.procDraft(hsApprID);
                            if (0 == rc) {
                                rc = tm.exeTransaction();
                                if (0 != rc) {
                                    tm.rollback();
                                    EL.DisplayErrorCode(rc, "tm.exeTransaction is failed",
                                            "[ApprMsgImpl] OnRegisterTransferDocument");
                                }
                            } else {
                                tm.rollback();
                                EL.DisplayErrorCode(rc, "draft.procDraft is failed",
                                        "[ApprMsgImpl] OnRegisterTransferDocument");
                            }
                        }
                    } else {
                        EL.DisplayErrorCode(rc, "receiveFiles is failed",
                                "[ApprMsgImpl] OnRegisterTransferDocument");
                    }
                } else {
                    rc = 3411;
                    EL.DisplayErrorCode(rc, "ulCount is " + ulCount, "[ApprMsgImpl] OnRegisterTransferDocument");
                }
            } else {
                rc = 4006;
                EL.DisplayErrorCode(rc, "Can't get TManager", "[ApprMsgImpl] OnRegisterTransferDocument");
            }
        } catch (TaskFailException tfe) {
            // A TaskFailException from the forwarding helper carries the remote server's code or
            // the file-list code, and that becomes the reply.
            rc = tfe.getErrorCode();
            EL.DisplayErrorCode(rc, tfe.getMessage(), "[ApprMsgImpl] OnRegisterTransferDocument", tfe);
        } catch (Exception e) {
            // The exception is reported with the rc reached so far. Only afterwards is rc set to
            // 3000 for the reply.
            EL.DisplayErrorCode(rc, "Exception occured", "[ApprMsgImpl] OnRegisterTransferDocument", e);
            rc = 3000;
        } finally {
            if (logger.isDebugEnabled()) {
                logger.debug("[ApprMsgImpl] End OnRegisterTransferDocument rc =" + rc);
            }
            sendReturnCode(trans, rc);
        }
    }

    /**
     * <pre>
     * 전송문서의 파일 목록을 만든 후, 결재문서 소유 서버의 OnOtherServerRegisterTransferDocument 메시지를 호출한다.
     * </pre>
     * @param tm
     * @param hsApprID
     */
    private void invokeOtherServerOnRegisterTransferDocument(TManagerIF tm, HS_ID hsApprID)
    {   
        // Packs the files the TManager received into HNetFile and ID lists and calls
        // OnOtherServerRegisterTransferDocument on hsApprID's server. Failure is signalled by
        // throwing TaskFailException rather than by a return value, so the caller's catch supplies
        // the reply code.
        int rc = 0;
        
        if (logger.isDebugEnabled())
        {
            logger.debug("[ApprMsgImpl] invokeOtherServerOnRegisterTransferDocument Start");
        }

        // HNetFileList
        ArrayList hnetFileList = new ArrayList();
        ArrayList fileIDList = new ArrayList();

        // getHNetFileAndID fills both lists from what tm received. A non-zero result means no
        // remote call is made.
        rc = MultiServerApprUtil.getHNetFileAndID(tm, hnetFileList, fileIDList);

        if (0 == rc)
        {   
            // Stub을 생성한다. 
            ApprMsgStub stub = new ApprMsgStub();
            // The stub is connected to the server encoded in hsApprID, the same server
            // OnRegisterTransferDocument tested with isOtherServer.
            stub.setConnectionSource(ConnectionSourceRepository.getConnectionSource(hsApprID.getSvrID(), true));
            
            // 메시지를 호출한다.
            ReturnCode retcode = stub.OnOtherServerRegisterTransferDocument(hsApprID, fileIDList, hnetFileList);

            // A remote failure is rethrown with the same value. For example, a remote 3000 reaches
            // the client of OnRegisterTransferDocument as 3000.
            if (!retcode.isSucceeded())
            {
                EL.DisplayErrorCode(retcode.getValue(), "OnOtherServerRegisterTransferDocument Error", "[ApprMsgImpl] invokeOtherServerOnRegisterTransferDocument");
                throw new TaskFailException(retcode.getValue(), "OnOtherServerRegisterTransferDocument Error"); 
            }
            
            if (logger.isDebugEnabled())
            {
                logger.debug("[ApprMsgImpl] invokeOtherServerOnRegisterTransferDocument End");
            }
            
        }
        else
        {
            EL.DisplayErrorCode(rc, "Exception occured while make file list.", "[ApprMsgImpl] invokeOtherServerOnRegisterTransferDocument");
            // The list-building code is thrown the same way, so both failures end in the caller's
            // TaskFailException branch.
            throw new TaskFailException(rc, "Exception occured while make file list.");
        }
    }
    
    public void OnGetSancMsgID(HS_ID hsUserID)
    {
        // Issues a new approval message ID for a user or a department. The ID is created on the
        // server that owns hsUserID: locally through IDManager when that server is this one,
        // otherwise by the owner's OnGetOtherServerSancMsgID. The reply is a ReturnCode, followed
        // by the ID only on success.
        int rc = 3000;
        
        HS_ID hsApprID = new HS_ID();
        
        // The reply is written by hand with trans.add and sendAll rather than with sendReturnCode,
        // because on success the ID has to follow the code on the transport.
        HNetTransport trans = getTransport();

        if (logger.isDebugEnabled())
        {   
            logger.debug("Start OnGetSancMsgID hsDeptID+" + hsUserID);
        }
        
        try 
        {
            TManagerIF tm = TManagerFactory.getInstance();
            
            // A null TManager skips all work, so rc stays 3000 and no ID is sent.
            if ( null != tm )
            {
                // A department ID resolves to its owning server through the org DAO, while a user
                // ID is always served by this server. A negative server ID is refused with 3407.
                int nSvrID = -1;
                
                if(hsUserID.isDeptID())
                {
                    nSvrID = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptSvID(tm, hsUserID);
                }
                else
                {
                    nSvrID = ConnectionSourceRepository.getLocalServerId();
                }

                // tm is needed only for the server lookup, and the ID request below does not use
                // it.
                tm = null;
                
                if (nSvrID < 0)
                {
                    rc = 3407;
                }
                else
                {
                    if( nSvrID == ConnectionSourceRepository.getLocalServerId())
                    {
                        // IDInfo is built with the arguments 2 and 1 and handed to
                        // IDManager.getID. Only a 0 result copies idinfo.hsID into hsApprID.
                        IDInfo idinfo = new IDInfo(2, 1);
                        rc = IDManager.getID(idinfo);
                        
                        if(rc == 0)
                            hsApprID.set(idinfo.hsID);
                        
                        idinfo = null;
                    }
                    else
                    {
                        // Stub을 생성한다. 
                        ApprMsgStub ams = new ApprMsgStub();
                        ReturnCode retCode = new ReturnCode();
                        
                        ams.setConnectionSource(ConnectionSourceRepository.getConnectionSource(nSvrID, true));
                        
                        // The remote server fills retCode and hsApprID directly, and its code
                        // becomes rc unchanged.
                        ams.OnGetOtherServerSancMsgID(hsUserID, retCode, hsApprID);
                        
                        rc = retCode.getValue();
                    }
                }
               
            }
            
        } 
        catch (Exception e) 
        {
            logger.error("[ApprMsgImpl]OnGetSancMsgID error ", e);
            
            rc = 3000;
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("hsGetSancMsgID rc=" + rc + "hsApprID =" + hsApprID);
        }

        // The ID is written only after a 0 code. A client therefore reads the ID only when the
        // code it read first is 0.
        if(rc == 0)
        {
            trans.add(new ReturnCode(rc));
            trans.add(hsApprID);
        }
        else
        {
            EL.DisplayErrorCode(rc, "OnGetSancMsgID error", "[ApprMsgImpl] OnGetSancMsgID");
            trans.add(new ReturnCode(rc));
        }

        try
        {
            // A send failure is only logged as a warning, and the method still returns normally.
            trans.sendAll();
        }
        catch (HNetException e)
        {
            logger.warn("Error occurred during sendAll!!", e);
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("End OnGetSancMsgID rc =" + rc);
        }
    }
    
    /**
     * <pre>
     * 부서 ID로 부서가 소유된 서버를 확인하고,
     * 로컬 서버이면 결재 메시지 ID를 발급하여 hsMsgID에 설정한다.
     * </pre>
     * @param hsUserID
     * @param returnCode
     * @param hsMsgID
     */
    public void OnGetOtherServerSancMsgID(HS_ID hsUserID, ReturnCode returnCode, HS_ID hsMsgID)
    {
        // Remote half of OnGetSancMsgID. It resolves hsUserID's owning server and issues an ID
        // through IDManager only when that server is this one. Both out-parameters are always
        // written, so on failure hsMsgID receives the freshly constructed HS_ID.
        int rc = 3000;
        
        HS_ID hsApprID = new HS_ID();
        
        if (logger.isDebugEnabled())
        {   
            logger.debug("Start OnGetOtherServerSancMsgID hsDeptID+" + hsUserID);
        }
        
        TManagerIF tm = TManagerFactory.getInstance();
        
        if ( null != tm )
        {
            // 부서가 소유된서버의 ID를 가지고온다.
            int nSvrID = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptSvID(tm, hsUserID);

            tm = null;
            
            // A negative server ID gives 3407, for example -1. A non-negative ID of some other
            // server passes neither branch and keeps 3000, as does a null TManager.
            if (nSvrID < 0 && nSvrID != ConnectionSourceRepository.getLocalServerId())
                rc = 3407;
            else
            {   
                if(nSvrID == ConnectionSourceRepository.getLocalServerId())
                {   
                    // This is the same IDInfo(2, 1) request as the local branch of OnGetSancMsgID,
                    // so both paths issue IDs the same way.
                    IDInfo idinfo = new IDInfo(2, 1);
                    rc = IDManager.getID(idinfo);
                    
                    if(rc == 0)
                        hsApprID.set(idinfo.hsID);
                    
                    idinfo = null;
                }
            }
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("hsGetSancMsgID rc=" + rc + "hsApprID =" + hsApprID);
        }
        
        returnCode.setValue(rc);
        hsMsgID.set(hsApprID);

        if (logger.isDebugEnabled())
        {
            logger.debug("End OnGetOtherServerSancMsgID rc =" + rc);
        }
    }
    
    
    /**
     * <pre>
     * OnGetAuditReceiptApprIDByOrgApprID
     * 
     * OrgApprID를 이용하여 합의부서 접수정보의 ApprID를 가져온다. 
     * </pre>
     * @param hsOrgApprID
     * @param returnCode
     * @param hsAuditReceiptApprID
     */
    public void OnGetAuditReceiptApprIDByOrgApprID(HS_ID hsOrgApprID, ReturnCode returnCode, HS_ID hsAuditReceiptApprID)
    { 
        // Looks up the audit receipt approval ID recorded for hsOrgApprID. rc never changes from
        // 0, so a caller detects a miss only by testing the returned ID. A result for which
        // isNullID is true is passed to EL.DisplayErrorCode with 3202 but still copied out, and a
        // null TManager copies out the default HS_ID.
        int rc = 0;
        if (logger.isDebugEnabled())
        {   
            logger.debug("[ApprMsgImpl.OnGetAuditReceiptApprIDByOrgApprID] START, hsOrgApprID = "
                                        + hsOrgApprID);
        }
        
        HS_ID result = new HS_ID();
        
        TManagerIF tm = TManagerFactory.getInstance();
        
        if ( null != tm )
        {
            // The DAO returns the ID directly instead of a code, so there is no code to forward.
            ApprFindDAOIF apprFindDao = DAOFactory.getDAOFactory().getApprFindDAO();
            // Origin Result Audit Receipt

            result = apprFindDao.getAuditApprIDByOrgApprID(tm, hsOrgApprID);

        }
        
        if (result.isNullID()) 
        {
            EL.DisplayErrorCode(3202, 
                                "Can't find Audit Infomation.", "[ApprMsgImpl.OnGetAuditReceiptApprIDByOrgApprID]");
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("[ApprMsgImpl.OnGetAuditReceiptApprIDByOrgApprID] hsAuditReceiptApprID = " + result.toString());
        }

        returnCode.setValue(rc);
        hsAuditReceiptApprID.set(result);

        if (logger.isDebugEnabled())
        {
            logger.debug("[ApprMsgImpl.OnGetAuditReceiptApprIDByOrgApprID] END, rc = " + rc);
        }
    }
    
    /**
     * <pre>
     * OnGetDeliberationApprIDByOrgApprID
     * 
     * 입력된 ApprID 를 이용하여 해당 결재 문서의 DeliberationApprID 를 가져온다. 
     * </pre>
     * @param hsOrgApprID 합의부서접수정보를 원문으로 가지고 있는 ApprID
     * @param returnCode ReturnCode returnCode
     * @param hsDeliberationApprID HS_ID hsDeliberationApprID
     */
    public void OnGetDeliberationApprIDByOrgApprID(HS_ID hsOrgApprID, ReturnCode returnCode, HS_ID hsDeliberationApprID)
    { 
        // Return Code
        int rc = 0;
        
        // Logging At Begin
        if (logger.isDebugEnabled())
        {   
            logger.debug("[ApprMsgImpl.OnGetDeliberationApprIDByOrgApprID] START, hsOrgApprID = "
                                        + hsOrgApprID);
        }
        
        // Result
        HS_ID result = new HS_ID();
        
        // Transaction Manager 를 가져오기 
        TManagerIF tm = TManagerFactory.getInstance();
        // Unlike the audit lookup above, this method returns the DAO's own code and answers a null
        // TManager with 4006. The DAO fills result through its last argument, and result is copied
        // out whether or not the lookup succeeded.
        if ( null != tm )
        {    
            // Get Approval Find DAO
            ApprFindDAOIF apprFindDao = DAOFactory.getDAOFactory().getApprFindDAO();
            
            // Execute
            rc = apprFindDao.getDeliberationApprIDByOrgApprID(tm, hsOrgApprID, result);
            // GWConstants.isSuccess decides success here rather than a direct comparison with 0.
            if(GWConstants.isSuccess(rc))
            {
                // Logging
                if (logger.isDebugEnabled())
                {   
                    logger.debug("[ApprMsgImpl.OnGetDeliberationApprIDByOrgApprID] SUCCESS!!!");
                }
            }
            else
            {
                EL.DisplayErrorCode(rc,
                        "Can't find Audit Infomation.", "[ApprMsgImpl.OnGetDeliberationApprIDByOrgApprID]");
            }
        }
        else
        {   
            rc = 4006;
        }
        

        // Logging At End
        if (logger.isDebugEnabled())
        {
            logger.debug("[ApprMsgImpl.OnGetDeliberationApprIDByOrgApprID] hsAuditReceiptApprID = "
                                    + result.toString());
        }

        // Set
        returnCode.setValue(rc);
        hsDeliberationApprID.set(result);

        // Logging
        if (logger.isDebugEnabled())
        {
            logger.debug("[ApprMsgImpl.OnGetDeliberationApprIDByOrgApprID] END, rc = " + rc);
        }
    }

    public void OnAutoProcessMsg(HS_ID hsApprID, HS_ID hsSignerID, ReturnCode returnCode)
    {
        // Approves on behalf of hsSignerID without a client. It requires the esn5 license property
        // to equal "lic" and loads the approval from the database rather than from received files.
        // It then finds the signer's pending approval-line entry, sets its status and signless
        // code, and hands the approval to processMsg. The outer try passes any Throwable on
        // unchanged through rethrow$.
        try
        {
            int rc = 3000;
            HNetTransport trans = null;
            TManagerIF tm = null;
            try
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug("[ApprMsgImpl.OnAutoProcessMsg] START, hsApprID = " + hsApprID + ", hsSignerID = " + hsSignerID);
                }

                // The license check runs before getTransport and before any TManager is taken.
                // Without the license the call replies 3430.
                String useESN5 = System.getProperty("jhoms.system.license.esn5");
                if (logger.isDebugEnabled())
                {
                    logger.debug("[ApprMsgImpl.OnAutoProcessMsg] useESN5 = " + useESN5);
                }
                if (!"lic".equals(useESN5))
                {
                    logger.info("[ApprMsgImpl.OnAutoProcessMsg] END, \ub77c\uc774\uc13c\uc2a4\uac00 \uc5c6\uc2b5\ub2c8\ub2e4.");
                    rc = 3430;
                    return;
                }

                trans = getTransport();

                tm = TManagerFactory.getInstance();

                if (null == tm)
                {
                    // The code 3000 is passed to EL.DisplayErrorCode first, and only then is rc
                    // set to 4006 for the reply.
                    EL.DisplayErrorCode(rc, hsApprID + " get TManager is failed", "[ApprMsgImpl.OnAutoProcessMsg]");
                    rc = 4006;
                    return;
                }

                ApprovalInfo dbAi = new ApprovalInfo();

                // The database copy is used because no files accompany this message. A read
                // failure replies its code without a rollback.
                rc = ApprUtil.getApprovalInfoFromDB(tm, hsApprID, dbAi);
                if (0 != rc)
                {
                    EL.DisplayErrorCode(rc, hsApprID + " ApprUtil.getApprovalInfo is failed", "[ApprMsgImpl.OnAutoProcessMsg]");
                    return;
                }

                ApprUtil.checkValidation(tm, dbAi);

                // 자신의 결재차례인지를 검색..
                boolean bContinue = false;
                // Only the first participant that is on the approval line, not yet done, and whose
                // signer ID equals hsSignerID is changed, and the loop breaks after it. A signer
                // listed twice is therefore handled once per call.
                ArrayList pis = ApprUtil.getAllParticipant(dbAi);
                ParticipantInfo pi = null;
                for (int i = 0, iEnd = pis.size(); i < iEnd; i++)
                {
                    pi = (ParticipantInfo) pis.get(i);
                    if (pi.isApprovalLine() && !pi.isDone() && pi.hsSignerID.equals(hsSignerID))
                    {
                        if (logger.isDebugEnabled())
                        {
                            logger.debug("[ApprMsgImpl.OnAutoProcessMsg] " + pi.szSignerName + "(" + pi.hsSignerID + ")");
                        }
                        bContinue = true;

                        // 상태를 설정한다.
                        pi.ulApprovalStatus = 2;
                        // The code is read from the Sanction section's SignlessCodeForAutoProcess
                        // setting, with a single space as the default. An empty configured value
                        // is replaced by a single space as well.
                        String szSignlessCodeForAutoProcess = InitProperty.getProfileString("Sanction", "SignlessCodeForAutoProcess", " ");
                        if (szSignlessCodeForAutoProcess.length() == 0)
                        {
                            szSignlessCodeForAutoProcess = " ";
                        }
                        pi.szSignlessCode = szSignlessCodeForAutoProcess;
                        // Attribute 14 is marked on the participant after its status and signless
                        // code are set, together with the index updates below.
                        pi.setAttr(14);
                        if (logger.isDebugEnabled())
                        {
                            logger.debug("[ApprMsgImpl.OnAutoProcessMsg] SignlessCode = " + pi.szSignlessCode);
                        }

                        // Finish AprovalInfo Template 의 SINGER SEQ, FLOW SEQ 설정한다.
                        if (logger.isDebugEnabled())
                        {
                            logger.debug("[ApprMsgImpl.OnAutoProcessMsg] BEFORE, hoxAi.nApprFlowIndex = " + dbAi.nApprFlowIndex + ", hoxAi.nParticipantIndex = " + dbAi.nParticipantIndex);
                        }
                        // 결재선 일련번호
                        dbAi.nApprFlowIndex = pi.uwSeq;
                        // 결재선 참여자 일련번호
                        dbAi.nParticipantIndex = pi.uwSignerSeq;

                        // dbAi now carries the chosen participant's uwSeq and uwSignerSeq as its
                        // flow and participant indexes. It is passed to processMsg as the incoming
                        // approval in place of a copy read from files.
                        if (logger.isDebugEnabled())
                        {
                            logger.debug("[ApprMsgImpl.OnAutoProcessMsg] AFTER, hoxAi.nApprFlowIndex = " + dbAi.nApprFlowIndex + ", hoxAi.nParticipantIndex = " + dbAi.nParticipantIndex);
                        }

                        // 추가 설정
                        dbAi.setAllDocumentDirtyFlagDefault();
                        // The dirty flags are reset to their defaults just before the loop ends,
                        // so they apply only when a participant matched.
                        break;
                    }
                }
                // 자신의 사결재 차례이면,
                if (bContinue)
                {
                    // 결재처리를 한다.
                    rc = processMsg(tm, hsApprID, dbAi);
                    // processMsg receives dbAi as the incoming approval and reloads its own
                    // database copy for the status check, so both copies start from the same
                    // stored data.
                    if (0 != rc)
                    {
                        EL.DisplayErrorCode(rc, "processMsg() is failed.", "[ApprMsgImpl.OnAutoProcessMsg]");
                        if (null != tm)
                        {
                            tm.rollback();
                        }
                    }
                }
                else
                {
                    // No pending entry for hsSignerID gives 3000, and nothing is queued or
                    // committed.
                    rc = 3000;
                    EL.DisplayErrorCode(rc, "\ud574\ub2f9\ud558\ub294 \uacb0\uc7ac\uc790\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.", "[ApprMsgImpl.OnAutoProcessMsg]");
                }
            }
            catch (TaskFailException e)
            {
                if (null != tm)
                {
                    tm.rollback();
                }
                rc = e.getErrorCode();
                EL.DisplayErrorCode(rc, hsApprID + " TaskFailException occurred.", "[ApprMsgImpl.OnAutoProcessMsg]", e);
            }
            catch (Exception e)
            {
                if (null != tm)
                {
                    tm.rollback();
                }
                rc = 3000;
                EL.DisplayErrorCode(rc, hsApprID + " Exception occurred", "[ApprMsgImpl.OnAutoProcessMsg]", e);
            }
            finally
            {
                // A fresh getTransport supplies the reply, so even the license return, which runs
                // before trans is assigned, sends 3430.
                sendReturnCode(getTransport(), rc);
            }

            if (logger.isDebugEnabled())
            {
                logger.debug("[ApprMsgImpl.OnAutoProcessMsg] END, rc = " + rc);
            }
        }
        catch (Throwable thrown)
        {
            // 선언되지 않은 checked 예외도 그대로 전달한다.
            throw rethrow$(thrown);
        }
    }


    /**
     * This is a class for implementation of MSG over HRMI.
     *
     */

    /**
     * Receives the approval files and processes the approval message.
     * @param hsApprID -approval ID
     * @param ulCount- file count which stored by streaming
     */
    public void OnProcessMsg(HS_ID hsApprID, int ulCount) {
        
        // Receives the files of an approval step and reads the ApprovalInfo from them. It
        // validates that approval and delegates the rest to processMsg. The reply always goes out
        // from finally.
        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.OnProcessMsg] START, hsApprID = " + hsApprID + ", ulCount" + ulCount);
        }
        
        int rc = 3000;
        HNetTransport trans = null;
        TManagerIF tm = null;
        
        try {
            trans = getTransport();

            //
            // Get TManagerIF object
            //
            tm = TManagerFactory.getInstance();
            if (null != tm) {
                // A receive failure or a getApprovalInfo failure replies its code without a
                // rollback here.
                rc = tm.receiveFiles(4, ulCount, trans);
                if (0 == rc) {
                    //
                    // Get Approval information
                    //
                    ApprovalInfo hoxAi = new ApprovalInfo();
                    rc = ApprUtil.getApprovalInfo(tm, hsApprID, hoxAi);
                    if (0 == rc) {
                        //
                        // Validate Approval information
                        //
                        ApprUtil.checkValidation(tm, hoxAi);
                        
                        //
                        // Process Msg
                        //
                        rc = processMsg(tm, hsApprID, hoxAi);
                        // A 0 from processMsg means it has already committed, run procMetaInfo and
                        // sent the notifications.
                        if (0 == rc) {
                            /////////////////////////////////////////////////////////////////////////////////////////////////////
                            // rc = 0 (TM: exeTransaction, procMetaInfo, notify.send OK)
                            /////////////////////////////////////////////////////////////////////////////////////////////////////
                            if (logger.isDebugEnabled()) {
                                logger.debug("[ApprMsgImpl.OnProcessMsg] SUCCESS!!!");
                            }
                        } else {
                            //
                            // Error occur : processMsg()
                            //
                            EL.DisplayErrorCode(rc, "processMsg() is failed.", "[ApprMsgImpl.OnProcessMsg]");
                            if (null != tm) {
                                // processMsg may already have rolled back on its own failure
                                // paths. This rollback runs again for any non-zero code it
                                // returns.
                                tm.rollback();
                            }
                        }
                    } else {
                        //
                        // Error occur : ApprUtil.getApprovalInfo()
                        //
                        EL.DisplayErrorCode(rc, hsApprID + " ApprUtil.getApprovalInfo is failed" , "[ApprMsgImpl.processMsg]");
                    }
                } else {
                    //
                    // Error occur : tm.receiveFiles()
                    //
                    EL.DisplayErrorCode(rc, hsApprID + " tm.receiveFiles is failed", "[ApprMsgImpl.OnProcessMsg]");
                }
            } else {
                //
                // Error occur : Get TManager
                //
                rc = 4006;
                EL.DisplayErrorCode(rc, hsApprID + " get TManager is failed", "[ApprMsgImpl.OnProcessMsg]");
            }
            
        } catch (TaskFailException ex) {
            if (null != tm) {
                // Exceptions thrown out of processMsg arrive here after its finally block has
                // released any flow lock.
                tm.rollback();
            }
            rc = ex.getErrorCode();
            EL.DisplayErrorCode(rc, hsApprID + " TaskFailException occurred.", "[ApprMsgImpl.OnProcessMsg]",  ex);
            
        } catch (Exception ex) {
            if (null != tm) {
                tm.rollback();
            }
            rc = 3000;
            EL.DisplayErrorCode(rc, hsApprID + " Exception occurred", "[ApprMsgImpl.OnProcessMsg]",  ex);
            
        } finally {
            sendReturnCode(trans, rc);
        }
        
        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.OnProcessMsg] END, rc = " + rc);
        }
    }
    
    /**
     * Core approval step shared by OnProcessMsg and OnAutoProcessMsg. It reloads the stored
     * approval and refuses with 3422 unless it can still be processed, validates the incoming one,
     * sends the modified line to other servers and takes the parallel-agreement lock. It then runs
     * ApprovalCtrl, deploys folder members, commits, sends to other servers, clears TManager
     * objects, processes meta info and notifies. It returns the first failing code, and exceptions
     * propagate to the caller.
     */
    private int processMsg(TManagerIF tm, HS_ID hsApprID, ApprovalInfo hoxAi) throws Exception {
        //
        // Init
        //
        int rc = 3000;
        OnProcessLocker locker = null;
        
        try {
            //
            // Get DB Approval information (for checking status confliction)
            //
            ApprovalInfo dbAi = new ApprovalInfo();
            // A database read failure is mapped to 3422, the same code as a document that can no
            // longer be processed, so callers receive one code for both cases.
            rc = ApprUtil.getApprovalInfoFromDB(tm, hsApprID, dbAi);
            if (GWConstants.isFail(rc)) {
                EL.DisplayErrorCode(rc, "ApprUtil.getApprovalInfoFromDB is failed, hsApprID = " + hsApprID , "[ApprMsgImpl.processMsg]");
                return 3422;
            }
            
            //
            // 전자결재 문서의 상태가 '진행중'인지 여부를 체크한다.
            //
            if (false == dbAi.canProcess()) {
                // canProcess on the stored copy is the status check. The incoming copy is not
                // consulted for it.
                return 3422;
            }

            //
            // Approval information 에 대한 유효성 검사를 한다.(Complete)
            //
            rc = ApprovalValidation.validateComplete(tm, hoxAi);
            // A validation failure is returned as validateComplete's own code, without calling
            // rollback.
            if (GWConstants.isFail(rc)) {
                return rc;
            }

            //
            // Notify 객체생성
            //
            Notify notify = new Notify();
            //
            // MultiServer 환경 체크
            //
            MultiServerApprSender msApprSender = null;
            // In multi-server mode, updateTargetServerInfoWhenModifyLine compares dbAi with hoxAi
            // before sendMultiServerModifyLine runs. This happens before any local processing, and
            // a send failure rolls back and returns.
            if (MultiServerApprUtil.useMultiServer()) {
                // MultiServer Send 객체 생성
                msApprSender = MultiServerApprSender.getInstance(tm, hoxAi.msApprRuntimeInfo);
                // The sender shares the Notify created here, so its messages go out together with
                // the approval's notifications.
                msApprSender.setNotify(notify);
                
                // 타겟 서버 업데이트
                MultiServerApprUtil.updateTargetServerInfoWhenModifyLine(tm, dbAi, hoxAi);
                
                // MultiServer 결재선 정보 변경 메소드 수행
                rc = msApprSender.sendMultiServerModifyLine(hoxAi);
                if (GWConstants.isFail(rc)) {
                    EL.DisplayErrorCode(rc, "msApprSender.sendMultiServerModifyLine is failed, hsApprID = " + hsApprID, "[ApprMsgImpl.processMsg]");
                    tm.rollback();
                    return rc;
                }
            }
            
            // getParticipantInfo gives the acting participant. Its fields are only logged unless
            // it is a parallel-agreement user.
            ParticipantInfo nower = hoxAi.getParticipantInfo();
            if (logger.isDebugEnabled()) {
                logger.debug("[ApprMsgImpl.processMsg] nower info : " + nower.szSignerName + "(" + nower.hsSignerID + ")"
                        + ", seq = "  + nower.uwSeq
                        + ", signerSeq = " + nower.uwSignerSeq
                        + ", approvalStatus = " + nower.ulApprovalStatus
                        + ", approvalType = " + nower.ulApprovalType);
            }
            
            //
            // If, user is agree-parallel user,
            // check if file is locked.
            //
            if (nower.isUserAgreeParallel()) {
                //
                // OnProcessLocker 객체를 통해 ParticipantInfo Locker 설정
                //
                locker = new OnProcessLocker(hoxAi);
                // For a parallel-agreement participant the flow lock is checked first, and a
                // failing check returns its code. mergeParticipantApprovalStatusDone then merges
                // done statuses between hoxAi and dbAi before processing.
                rc = locker.checkLock(tm);
                if (GWConstants.isFail(rc)) {
                    return rc;
                }
                
                // merge
                ApprUtil.mergeParticipantApprovalStatusDone(hoxAi, dbAi);
            }
            
            //
            // 결재 처리
            //
            ApprovalCtrl ctrl = new ApprovalCtrl(tm, notify, hoxAi);
            // ApprovalCtrl shares the same TManager and Notify, so its queued work commits with
            // the folder deployment below.
            rc = ctrl.procApproval(hsApprID);
            if (GWConstants.isFail(rc)) {
                tm.rollback();
                EL.DisplayErrorCode(rc, "ctrl.procApproval is failed, hsApprID = " + hsApprID , "[ApprMsgImpl.processMsg]");
                return rc;
            }
            
            //
            // Deploy folder members
            //
            ApprFldrMbrDeploy fldrMbrDeploy = new ApprFldrMbrDeploy(tm, hoxAi);
            // Folder members are deployed after procApproval and before the commit, so both land
            // in one transaction.
            rc = fldrMbrDeploy.deploy();
            if (GWConstants.isFail(rc)) {
                tm.rollback();
                EL.DisplayErrorCode(rc, "Error occured while ApprFldrMbrDeploy", "[ApprMsgImpl.processMsg]");
                return rc;
            }            
            //
            // TManager Object 수행
            //
            rc = tm.exeTransaction(true, false);
            if (GWConstants.isFail(rc)) {
                EL.DisplayErrorCode(rc, "tm.exeTransaction is failed, hsApprID = " + hsApprID , "[ApprMsgImpl.processMsg]");
                tm.rollback();
                return rc;
            }

            //
            // MultiServer 결재 전송 메소드 수행
            //
            if (MultiServerApprUtil.useMultiServer()) {
                rc = msApprSender.sendMultiServerAppr(hoxAi);
                if (GWConstants.isFail(rc)) {
                    EL.DisplayErrorCode(rc, "msApprSender.sendMultiServerAppr is failed, hsApprID = " + hsApprID, "[ApprMsgImpl.processMsg]");
                    tm.rollback();
                    return rc;
                }
            }

            //
            // TManager Object 삭제
            //
            tm.clearTMObject(1);
            // Objects 1 and 4 are cleared after the multi-server send and before procMetaInfo.
            tm.clearTMObject(4);
            
            //
            // Notify 수행
            //
            rc = tm.procMetaInfo(notify);
            // A meta-info failure returns after the commit without rollback, and notify.send is
            // skipped.
            if (GWConstants.isFail(rc)) {
                EL.DisplayErrorCode(rc, "tm.procMetaInfo is failed, hsApprID = " + hsApprID, "[ApprMsgImpl.processMsg]");
                return rc;
            }
            //
            // Notify Send
            //
            notify.send();
            
            if (logger.isDebugEnabled()) {
                logger.debug("[ApprMsgImpl.processMsg] END, rc = " + rc);
            }
            return rc;
        } finally {
            // The lock taken for a parallel agreer is released on every exit from the try,
            // including returns and exceptions.
            if (null != locker) {
                locker.unlockFlow();
            }
        }
    }


    public void OnModifyFlow(HS_ID hsApprID, int ulCount) {

        // Changes the approval line of a document in progress. It receives the files, loads the
        // incoming ApprovalInfo and the stored one, and refuses with 3422 when the stored one can
        // no longer be processed. It then runs ApprovalCtrl.procModifyLine, deploys folder
        // members, commits, and completes the multi-server and notification steps.
        int rc = 3000;
        HNetTransport trans = null;
        ApprovalCtrl ctrl = null;
        TManagerIF tm = null;
        Notify notify = null;   
        MultiServerApprSender sender = null;
        
        try {
            
            if (logger.isDebugEnabled()) {
                
                logger.debug(new StringBuffer().append("[ApprMsgImpl.OnModifyFlow] START, ")
                                               .append("hsApprID = ")
                                               .append(hsApprID)
                                               .append(", ulCount")
                                               .append(ulCount)
                                               .toString());
            }
            
            // A count of zero or below returns at once. rc is still 3000, so the reply is 3000,
            // and the 3411 is only passed to EL.DisplayErrorCode.
            if (ulCount <= 0) {
                EL.DisplayErrorCode(3411, new StringBuffer().append(hsApprID).append(" file count is zero").toString(), "[ApprMsgImpl] OnModifyFlow");
                return;
            }    
            
            trans = getTransport();
            
            notify = new Notify();
            
            tm = TManagerFactory.getInstance();
            
            // A null TManager also replies 3000, and the 4006 is only passed to
            // EL.DisplayErrorCode.
            if (null == tm) {
                
                EL.DisplayErrorCode(4006, new StringBuffer().append(hsApprID).append(" file count is zero").toString(), "[ApprMsgImpl] OnModifyFlow");
                return;
            }

            // The files are received in mode 4, the same as drafting and approval, before the line
            // is read.
            rc = tm.receiveFiles(4, ulCount, trans);
            
            if (0 != rc) {
                
                EL.DisplayErrorCode(rc, new StringBuffer().append(hsApprID).append(" tm.receiveFiles is failed").toString(), "[ApprMsgImpl] OnModifyFlow");
                return;
            }

            ApprovalInfo hoxAi = new ApprovalInfo();            
            
            rc = ApprUtil.getApprovalInfo(tm, hsApprID, hoxAi);
            
            if (0 != rc) {
                
                EL.DisplayErrorCode(rc, new StringBuffer().append(hsApprID).append(" ApprUtil.getApprovalInfo is failed").toString(), "[ApprMsgImpl] OnModifyFlow");
                return;
            }

            ApprovalInfo dbAi = new ApprovalInfo();
            // Only canProcess on dbAi decides whether to continue. The return code of the database
            // read is not stored.
            ApprUtil.getApprovalInfoFromDB(tm, hsApprID, dbAi);
            
            if (!dbAi.canProcess()) {
                
                rc = 3422;
                return;
            }
            
            ctrl = new ApprovalCtrl(tm, notify, hoxAi);
            
            // The target servers are updated and the modify-line message is sent before the local
            // change. A send failure rolls back with nothing committed.
            if (MultiServerApprUtil.useMultiServer()) {
                
                sender = MultiServerApprSender.getInstance(tm, hoxAi.msApprRuntimeInfo);
                sender.setNotify(notify);
                
                MultiServerApprUtil.updateTargetServerInfoWhenModifyLine(tm, dbAi, hoxAi);
                
                rc = sender.sendMultiServerModifyLine(hoxAi);
                
                if (0 != rc) {
                    
                    EL.DisplayErrorCode(rc, new StringBuffer().append(hsApprID).append(" sender.sendMultiServerModifyLine is failed").toString(), "[ApprMsgImpl] OnModifyFlow"); 
                    tm.rollback();
                    return;
                }
            }
            
            // procModifyLine queues the line change itself, and ApprFldrMbrDeploy then adds folder
            // members for the new line before the single commit.
            rc = ctrl.procModifyLine(hsApprID);
            
            if (0 != rc) {
                
                tm.rollback();
                EL.DisplayErrorCode(rc, new StringBuffer().append(hsApprID).append(" ctrl.procModifyLine is failed").toString(), "[ApprMsgImpl] OnModifyFlow");
                return;
            }
            
            // 각기안 폴더멤버 구성
            ApprFldrMbrDeploy fldrMbrDeploy = new ApprFldrMbrDeploy(tm, hoxAi);

            rc = fldrMbrDeploy.deploy();
            
            if (0 != rc) {
                
                tm.rollback();
                EL.DisplayErrorCode(rc, "Error occured while ApprFldrMbrDeploy", "[ApprMsgImpl.OnModifyFlow]");
                return;   
            }            
            
            // The commit comes before the multi-server send, the same order processMsg keeps.
            rc = tm.exeTransaction(true, false);
            
            if (0 != rc) {
                
                tm.rollback();
                EL.DisplayErrorCode(rc, new StringBuffer().append(hsApprID).append(" tm.exeTransaction is failed").toString(), "[ApprMsgImpl] OnModifyFlow");
                return;
            }
            
            if (MultiServerApprUtil.useMultiServer()) {
                
                rc = sender.sendMultiServerAppr(hoxAi);
                
                if (0 != rc) {
                    
                    EL.DisplayErrorCode(rc, new StringBuffer().append(hsApprID).append(" sender.sendMultiServerAppr is failed").toString(), "[ApprMsgImpl] OnModifyFlow");
                    tm.rollback();
                    return;    
                }
            }            

            if (0 == rc) {
                
                tm.clearTMObject(1);
                tm.clearTMObject(4);
                // procMetaInfo's result is not checked, and notify.send below runs after it in
                // either case.
                tm.procMetaInfo(notify);
            }
            else {
                
                tm.rollback();
            }
            
            notify.send();
            
            if (logger.isDebugEnabled()) {
                
                logger.debug(new StringBuffer().append("[ApprMsgImpl.OnModifyFlow] END, ")
                                               .append("rc =")
                                               .append(rc)
                                               .toString());
            }
        }
        catch (TaskFailException tfe) {
            
            if (null != tm) {
                
                tm.rollback();
            }
            
            // A TaskFailException's own code becomes the reply after a rollback.
            rc = tfe.getErrorCode();
            EL.DisplayErrorCode(rc, "TaskFailException occurred.", "[ApprMsgImpl.OnModifyFlow]", tfe);
        }
        catch (Exception e) {

            rc = 3000;
            EL.DisplayErrorCode(rc, new StringBuffer().append(hsApprID).append(" Exception occured").toString(), "[ApprMsgImpl] OnModifyFlow", e);
        }
        finally {

            tm = null;
            // A fresh getTransport supplies the reply, because several early returns happen before
            // trans is assigned.
            sendReturnCode(getTransport(), rc);
        }        
    }

    public void OnGetDocNumber(
            short      uwNumType,
            short      uwMsgType,
            HS_ID      hsDeptID,
            HS_ID      hsApprID,
            HS_ID      hsFldrID,
            ReturnCode rc,
            IntHolder  ulNumber,
            StringBuffer   szClassNo) {

        // Issues a document number into ulNumber and its code into rc. Bits of uwNumType choose
        // the numbering: bit value 4 selects the audit number, otherwise bit 0x40 selects the
        // deliberation number, otherwise the department number. When both bits are set the audit
        // test wins, so 0x44 gives an audit number. uwMsgType, hsFldrID and szClassNo are only
        // logged or ignored.
        rc.setValue(0);

        DocNum docNum = new DocNum();
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("Start OnGetDocNumber uwNumType = ").append(uwNumType)
                                           .append(" uwMsgType =").append(uwMsgType)
                                           .append(" hsApprID = ").append(hsApprID)
                                           .append(" hsDeptID =").append(hsDeptID).toString());
        }

        // The final false argument passed to DocNum is what separates this from
        // OnGetOtherServerDocNumber, which passes true.
        if ((uwNumType & 4) != 0) {
            // 감사실 문서번호 채번일 경우.
            rc.setValue(docNum.getAuditDocNumber(hsDeptID, hsApprID, ulNumber, false));
        } else if ((uwNumType & 0x40) != 0) {
            // 심의의결서번호발급일 경우
            rc.setValue(docNum.getDeliberationNumber(hsDeptID, hsApprID, ulNumber, false));
        } else {
            // 기존 부서별 문서번호 체계.
            rc.setValue(docNum.getDocNumber(hsDeptID, hsApprID, ulNumber, false));
        }

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("End OnGetDocNumber rc= ").append(rc.getValue()).toString());
        }
    }
    
    public void OnGetOtherServerDocNumber(
            short      uwNumType,
            short      uwMsgType,
            HS_ID      hsDeptID,
            HS_ID      hsApprID,
            HS_ID      hsFldrID,
            ReturnCode rc,
            IntHolder  ulNumber,
            StringBuffer   szClassNo) {

        // Same numbering as OnGetDocNumber but passes true as the last DocNum argument and has no
        // deliberation branch. A uwNumType of 0x40 therefore gets a department number here.
        rc.setValue(0);

        DocNum docNum = new DocNum();
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("Start OnGetOtherServerDocNumber uwNumType = ").append(uwNumType)
                                           .append(" uwMsgType =").append(uwMsgType)
                                           .append(" hsApprID = ").append(hsApprID)
                                           .append(" hsDeptID =").append(hsDeptID).toString());
        }

        if ((uwNumType & 4) != 0) {
            // 감사실 문서번호 채번일 경우.
            rc.setValue(docNum.getAuditDocNumber(hsDeptID, hsApprID, ulNumber, true));
        } else {
            // 기존 부서별 문서번호 체계.
            rc.setValue(docNum.getDocNumber(hsDeptID, hsApprID, ulNumber, true));
        }

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("End OnGetOtherServerDocNumber rc= ").append(rc.getValue()).toString());
        }
    }    

    public void OnGetExamNumber(
            HS_ID      hsDeptID,
            HS_ID      hsApprID,
            short      uwExamType,
            short      uwExamSubType,
            ReturnCode rc,
            IntHolder  ulNumber) {

        // rc is set to 0 first and then replaced by getExamNumber's code. Both exam type values go
        // to DocNum unchanged.
        rc.setValue(0);

        DocNum docNum = new DocNum();
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("Start OnGetExamNumber uwExamType = ").append(uwExamType)
                                           .append(" uwExamSubType =").append(uwExamSubType)
                                           .append(" hsDeptID = ").append(hsDeptID).toString());
        }

        rc.setValue(docNum.getExamNumber(hsDeptID, hsApprID, uwExamType, uwExamSubType, ulNumber));

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("End OnGetExamNumber rc= ").append(rc.getValue()).toString());
        }
    }    
    
    /**
     * 계약번호를 발급한다.
     * @param hsUserID
     * @param hsApprID
     * @param szTitle
     * @param nYear
     * @param nApplID
     * @param rc
     * @param ulNumber
     */
    public void OnGetPolicyNumber(
                HS_ID      hsUserID,
                HS_ID      hsApprID,
                StringBuffer   szTitle,
                int        nYear,
                int        nApplID,
                ReturnCode rc,
                IntHolder  ulNumber) {
        // nApplID chooses the numbering. 14000 finds hsUserID's basic-deployment folder for the
        // year text "9999" and asks for a policy number. 14100 and 14200 find the folder for nYear
        // without a user and ask for a notice-public number using the title. Any other nApplID
        // leaves rc at 0 and ulNumber untouched.
        int lrc = 3000;
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("Start OnGetPolicyNumber ")
                                           .append("hsApprID: ")
                                           .append(hsApprID.toString())
                                           .append(" hsUserID: ")
                                           .append(hsUserID.toString())
                                           .append(" szTitle: ")
                                           .append(szTitle.toString())
                                           .append(" nYear: ")
                                           .append(nYear)
                                           .append(" nApplID: ")
                                           .append(nApplID)
                                           .toString());
        }

        DocNum    docNum     = null;
        TManagerIF tm         = null;
        FldrFindDAOIF fldrfind = null;
        HS_ID     hsFldrID   = null;
        try {
            // rc is cleared before any work, so an nApplID outside the three handled values
            // replies 0.
            rc.setValue(0);

            docNum   = new DocNum();
            tm       = TManagerFactory.getInstance();
            fldrfind = DAOFactory.getDAOFactory().getFldrFindDAO();
            hsFldrID = new HS_ID();

            if (nApplID == 14000) {
                // 약관 상품보관함 체크하여 보관함 ID 취득.
                lrc = fldrfind.getFldrIDForBasicDeployment(tm,
                        nApplID, (byte) 51, hsUserID, hsFldrID, "9999");

                // For 14000 a missing folder (3202) is not an error: the client gets rc 0 and the
                // number 0.
                if (lrc == 3202) {
                    // 보관함 미존재. 클라이언트에는 0을 반환한다.
                    rc.setValue(0);
                    ulNumber.setValue(0);
                }
                else if (lrc == 0) {
                    // 정상일 경우.
                    // 회계년도는 9999년도.
                    rc.setValue(docNum.getPolicyNumber(hsFldrID, hsApprID, ulNumber));
                }
                else {
                    // 알수 없는 오류.
                    rc.setValue(lrc);
                    ulNumber.setValue(0);
                }
            }

            else if (nApplID == 14100 || nApplID == 14200) {

                HS_ID hsNullID = new HS_ID();

                // The year is passed as its decimal text, and an empty HS_ID stands in for the
                // user.
                lrc = fldrfind.getFldrIDForBasicDeployment(tm,
                        nApplID, (byte) 49, hsNullID, hsFldrID,
                        (new Integer(nYear)).toString());

                // For 14100 and 14200 a missing parent folder is mapped to 7102 with the number 0.
                if (lrc == 3202) {
                    // 부모 문서카테고리가 미존재.
                    rc.setValue(7102);
                    ulNumber.setValue(0);
                }
                else if (lrc == 0) {

                    // The notice-public number also receives the TManager, the application ID, the
                    // year and the folder, unlike the policy number, which needs only folder and
                    // approval.
                    rc.setValue(docNum.getNoticePublicNumber(tm, nApplID, nYear, hsFldrID, szTitle.toString(), hsApprID, ulNumber));
                }
                else {

                    rc.setValue(lrc);
                    ulNumber.setValue(0);
                }
            }

        } catch (Exception ex) {
            // The exception is logged and reported as 3000; ulNumber keeps whatever was set
            // before the failure.
            EL.DisplayErrorCode(lrc, " OnGetPolicyNumber Exception error", "[ApprMsgImpl] OnGetPolicyNumber",
                ex);
            rc.setValue(3000);

        } finally {
            docNum   = null;
            // The connection is closed in finally only when a TManager was obtained. This runs
            // after every branch, including the exception path.
            if (null != tm) tm.closeConnection();
            fldrfind = null;
            hsFldrID = null;
            tm       = null;
        }

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("End OnGetPolicyNumber rc= ").append(rc.getValue()).toString());
        }
    }
    
    /* ----------------------------------------------------------
     * 결재 처리
     * Public function
     *    OnActionApproval
     * ----------------------------------------------------------*/
    public void OnActionApproval(
            short                uwAction,
            HS_ID                hsUserID,
            HNetMarshalArrayList ArrayMsgID,
            ReturnCode retCode) {

        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.OnActionApproval] call OnActionApprovalComment");
        }

        // Delegates with a null delete comment, so the comment update in OnActionApprovalComment
        // is skipped for every action.
        OnActionApprovalComment(uwAction, hsUserID, null, ArrayMsgID, retCode);

        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.OnActionApproval] mission complete");
        }
    }



	/**
	 * Applies one action, uwAction, to each approval ID streamed after the call. Each ID gets its
	 * own ApprAction, action-log entry, optional delete comment, multi-server result and commit.
	 * The first failure rolls back the current ID and stops the loop, leaving earlier IDs
	 * committed.
	 */
	@SneakyThrows
	public void OnActionApprovalComment(short uwAction, HS_ID hsUserID,
			StringBuffer szDeleteComment, HNetMarshalArrayList ArrayMsgID,
			ReturnCode retCode) {
		
		if(logger.isDebugEnabled()){
			logger.debug("[ApprMsgImpl.OnActionApprovalComment] START, uwAction = "+uwAction
					+", hsUserID = "+hsUserID+", szDeleteComment = "+szDeleteComment);
		}
		
		int 			rc = 0;	
		int 			nMsgCount = 0;
		
		TManagerIF		tm = null;
		Notify 			notify = null;
		
		HNetTransport trans = getTransport();
		InputStream in = trans.getInputStream();
		
		// The count is read as a short before the IDs. A count of 0 replies 3411 without touching
		// the TManager.
		nMsgCount = ArrayMsgID.unmarshalItemCountAsShort(in);
		if ( nMsgCount !=0 )
		{
			ApprAction	apprAction = null;				
			notify = new Notify();
            try
            {   
				// One empty HS_ID is added per expected ID before unmarshal fills the list from
				// the stream, so the list length must match the count just read.
				for (int i = 0; i < nMsgCount; i++)
					ArrayMsgID.add(new HS_ID());
                    
				ArrayMsgID.unmarshal(in);
				
				if(logger.isDebugEnabled()) {
					logger.debug("[ApprMsgImpl.OnActionApprovalComment] hsUserID ="+hsUserID);				
				}

				tm = TManagerFactory.getInstance();
				if ( tm == null )
				{
					rc = 4006;
	                EL.DisplayErrorCode(rc, "tm is null", "[ApprMsgImpl] OnActionApprovalComment");
	                return;
				}
				
				else
				{			
					// checkValidUser runs once for the requesting user before any ID is processed.
					ApprUtil.checkValidUser(tm, hsUserID);
					
					ApprDAOIF apprDao = null;
					// The writable DAO is fetched only for action 2, the only action that writes a
					// delete comment.
					if(2==uwAction){
						apprDao = DAOFactory.getDAOFactory().getApprDAO();
					}
					
					// The IDs are copied into an array, so the loop below walks a fixed snapshot
					// of the unmarshalled list.
					HS_ID[] ahsApprID = (HS_ID[])ArrayMsgID.toArray(new HS_ID[0]);
					
					ActionLogApprovalUtil alau = null;
					for(int i=0;i<ahsApprID.length;i++){
						if(logger.isDebugEnabled()) {
							logger.debug(i+"-th"+"apprID="+ahsApprID[i]);						
						}
						// A new ApprAction is built for each ID but shares tm and notify with
						// every other iteration.
						apprAction = new ApprAction(tm, notify, hsUserID, ahsApprID[i]);
						
						logger.debug("[ApprMsgImpl] OnActionApprovalComment] tm= "+tm
								+", notify= "+notify+", hsUserID= "+hsUserID+", ahsApprID[i]= "
								+ahsApprID[i].toString());							
						
						rc = apprAction.doAction(uwAction);
						
						
						
						if ( rc != 0 )
					    {		
							// A failed action rolls back only the current ID's queued work.
							// Earlier IDs were already committed in their own iterations.
							tm.rollback();
							EL.DisplayErrorCode(rc, "apprAction.doAction is failed, uwAction = ["+uwAction
									+"], ahsApprID["+i+"] = ["+ahsApprID[i].toString()+"]", "[ApprMsgImpl] OnActionApprovalComment");
							return;
					    }	
						else if ( GWConstants.isSuccess(rc) )
						{
							//doAction성공시(rc) 
							if(5==uwAction){
								// Action 5 builds the log helper from the ID alone, and every
								// other action builds it from tm, the ID and true.
								alau=new ActionLogApprovalUtil(ahsApprID[i]);									
							}
							else{
								alau=new ActionLogApprovalUtil(tm, ahsApprID[i], true);
							}	
							
							alau.setOnActionApprovalComment(uwAction, hsUserID);			

						}
						
						//삭제되는 문서의 비고에 삭제 코멘트를 기록
						if(2==uwAction && szDeleteComment != null){
							// Only action 2 with a non-null comment writes it. OnActionApproval
							// passes null, so its calls never reach this update.
							rc=apprDao.updateApprovalDeleteComment(tm, ahsApprID[i], szDeleteComment.toString());
							
							if(0!=rc){
								tm.rollback();
								EL.DisplayErrorCode(rc, "apprDao.updateApprovalDeleteComment is failed, uwAction = ["+uwAction
										+"], ahsApprID["+i+"] = ["+ahsApprID[i].toString()+"]", "[ApprMsgImpl] OnActionApprovalComment");
								return;
							}
						}
					
						
						// Action 5 is left out of the multi-server result message.
						if(5!=uwAction && MultiServerApprUtil.useMultiServer()){
							MultiServerApprUtil.sendSetResult(tm, apprAction.getAI(), notify, ahsApprID[i]);
						}

						// Each ID is committed on its own before the next one is processed. notify
						// is one object shared by every iteration, and send then procMetaInfo run
						// after each commit.
						rc = tm.exeTransaction();
						if ( rc != 0 )
					    {
							tm.rollback();
							EL.DisplayErrorCode(rc, "tm.exeTransaction() is failed", "[ApprMsgImpl] OnActionApprovalComment");
							return;					
					    }
						
							// Notification	
							notify.send();
							
							//이벤트 로그 쌓는다.
							tm.procMetaInfo(notify);
						
					}
                   
				}
                 
            }
            catch (TaskFailException tfe)
            {
            	if (tm != null) tm.rollback();
            	
            	rc = tfe.getErrorCode();
				EL.DisplayErrorCode(rc, "TaskFailException occurred.", "[ApprMsgImpl.OnActionApprovalComment]", tfe);
       			
            }
            catch (Exception e)
            {
                if (tm != null) tm.rollback();
                
                // The exception is passed to EL.DisplayErrorCode with the rc reached so far, and
                // the reply is then 3000.
                EL.DisplayErrorCode(rc, "exception occured", "[ApprMsgImpl] OnActionApprovalComment", e);
                rc = 3000;
            }
            finally
            {
                tm = null;
                // retCode is set in finally, so the early returns inside the try also deliver
                // their rc.
                retCode.setValue(rc);
            }
            
		}
		else
		{
			rc = 3411;
	        EL.DisplayErrorCode(rc, "MsgCount is zero", "[ApprMsgImpl] OnActionApprovalComment");
	        retCode.setValue(rc);
		}
		
        if(logger.isDebugEnabled()) {
			logger.debug("[ApprMsgImpl.OnActionApprovalComment] END, hsUserID = "+hsUserID
						 +ArrayMsgID.size()+"rc="+rc);				
		}
	}
	

	
	/**
	 * Hands pending documents from hsUserID to hsDelegatedID. For each streamed approval ID it
	 * removes the document from the user's in-progress folder unless the user still signs
	 * elsewhere in its flows. It adds the document to the delegate's folder unless the delegate
	 * already signs, stores the delegate's ID and name, forwards to the delegate's server when
	 * that is another one, and commits. Each ID is committed separately.
	 */
	@SneakyThrows
	public void OnMoveDutyDoc(HS_ID hsUserID, HS_ID hsDelegatedID,
			StringBuffer szDelegatedName, HNetMarshalArrayList ArrayApprID,
			ReturnCode retCode) {
		
		int 			rc = 0;
		int 			nMsgCount = 0;
		
		TManagerIF		tm = null;
		
		HNetTransport trans = getTransport();
		InputStream in = trans.getInputStream();	
		
		// The count is read as a short before the IDs. A count of 0 replies 3411.
		nMsgCount = ArrayApprID.unmarshalItemCountAsShort(in);
		
		if ( nMsgCount != 0 )
		{
            try
            {
            	for (int i = 0; i < nMsgCount; i++)
					ArrayApprID.add(new HS_ID());
                    
            	ArrayApprID.unmarshal(in);
				if(logger.isDebugEnabled()) {
					logger.debug("[ApprMsgImpl.OnMoveDutyDoc] hsUserID = "+hsUserID
							+", hsDelegatedID = "+hsDelegatedID+", szDelegatedName = "+ szDelegatedName.toString());				
				}
				
				tm = TManagerFactory.getInstance();
				if ( tm == null )
				{
					rc = 4006;
	                EL.DisplayErrorCode(rc, " tm is null", "[ApprMsgImpl.OnMoveDutyDoc]");
	                return;
				}
				else
				{
					//대리받는 사용자가 속한 server ID
					int delegatedUserSvID = ConnectionSourceRepository.getLocalServerId();
	
					// Without multi-server the delegate is always treated as local. Otherwise the
					// delegate's server is looked up once, before the loop.
					if(MultiServerApprUtil.useMultiServer())
					{
						//대리결재를 받는 사용자가 속한 곳의 서버ID
						OrgFindDAOIF orgfind = DAOFactory.getDAOFactory().getOrgFindDAO();
						delegatedUserSvID=orgfind.getUserSvID(tm, hsDelegatedID);
					}	
					
					
					
					ApprFindDAOIF afd = DAOFactory.getDAOFactory().getApprFindDAO();
					ApprovalInfo bo;
					
					boolean bDup = false;
                    
					HS_ID hsApprID = null;
					ApprovalInfo ai = null;
					
					Iterator itApprIDs = ArrayApprID.iterator();
					while(itApprIDs.hasNext())
					{
						hsApprID = (HS_ID)itApprIDs.next();
						
						ai=new ApprovalInfo();
						// Each approval is read from the database so the two duplicate checks
						// below see its current flows.
						rc = afd.getAIFromDB(tm, hsApprID, ai);
						if ( rc != 0 )
					    {
				   			tm.rollback();    		
				   			EL.DisplayErrorCode(rc, "getAIFromDB is failed.", "[ApprMsgImpl.OnMoveDutyDoc]");
				   			return;
					    }
						
						// A true result means hsUserID appears somewhere in the document's flows,
						// so the in-progress entry is kept.
						bDup=ApprUtil.isDuplicatedSignerInAllFlow(ai, hsUserID);
						//요청한 사용자가 결재 흐름에 중복되지 않으면 그 사용자의 결재 진행 문서함에서 삭제한다.
						if(bDup==false){
							rc = FolderUtil.deleteAppringFolder(tm, hsApprID, hsUserID);
							if(0!=rc){
					   			tm.rollback();    		
					   			EL.DisplayErrorCode(rc, "FolderUtil.deleteAppringFolder is failed. " 
					   					+"hsUserID = "+hsUserID
					   					, "[ApprMsgImpl.OnMoveDutyDoc]");
					   			return;
							}
						}
						//대리처리할 사람도 기안자 또는 결재자가 아니면 결재진행문서함에 
						//insert한다.
						bDup=ApprUtil.isDuplicatedSignerInAllFlow(ai, hsDelegatedID);
						if(bDup==false){
							rc = FolderUtil.insertAppringFolder(tm, hsApprID, hsDelegatedID);
							if(0!=rc){
							
						   			tm.rollback();    		
						   			EL.DisplayErrorCode(rc, "FolderUtil.insertAppringFolder is failed. " 
						   					+"hsDelegatedID = "+hsDelegatedID
						   					, "[ApprMsgImpl.OnMoveDutyDoc]");
						   			return;
								}
							}
						// 결재 문서의 대리인 ID와 이름을 갱신한다.
						bo=new ApprovalInfo();
						// bo is a fresh ApprovalInfo whose attributes 0, 14 and 15 receive the
						// approval ID, the delegate ID and the delegate name. Op type 2 is set,
						// and BizObjSetSql(true, bo, tm) queues the write for that ID.
						SetField.setAttr(bo, 0, hsApprID);
						SetField.setAttr(bo, 14, hsDelegatedID);
						SetField.setAttr(bo, 15, szDelegatedName.toString());
						bo.setOPType(2);
						
						rc = DMLMaker.BizObjSetSql(true, bo, tm);
						if(0!=rc){
				   			tm.rollback();    		
				   			EL.DisplayErrorCode(rc, "DMLMaker.setSql is failed. " 
				   					+" hsDelegatedID = "+hsDelegatedID
				   					, "[ApprMsgImpl.OnMoveDutyDoc]");
				   			return;
						}
						
						//대리결재를 받는 사용자가 다른 서버에 속한 경우 멀티서버 처리를 한다.
						if(MultiServerApprUtil.useMultiServer()){
							// The multi-server step runs only when the delegate's server, found
							// before the loop, differs from this one.
							if(MultiServerApprUtil.isOtherServer(delegatedUserSvID)){
								rc = MultiServerApprUtil.onMoveDutyDocMulti(tm, ai, hsApprID,
										delegatedUserSvID);
								
								if ( rc != 0 )
								{		
									EL.DisplayErrorCode(rc, "MultiServerApprUtil.sendSetResultAfterSendSetPreConfigInsert() failed."
											, "[ApprMsgImpl.OnMoveDutyDoc]");						
									tm.rollback();									
									// This failure path also calls sendReturnCode itself, in
									// addition to setting retCode in finally.
									sendReturnCode(trans, rc);
									return;
								}
							}
						}
						// A commit per ID means a later failure leaves earlier IDs delegated.
						rc = tm.exeTransaction();
						
						if ( rc != 0 )
					    {
							tm.rollback();
							EL.DisplayErrorCode(rc, "tm.exeTransaction() is failed", "[ApprMsgImpl.OnMoveDutyDoc]");
							return;
					    }					
                    
					}
                   
				}
                 
            }
            catch (TaskFailException tfe)
            {
            	if (tm != null) tm.rollback();
            	
            	rc = tfe.getErrorCode();
				EL.DisplayErrorCode(rc, "TaskFailException occurred.", "[ApprMsgImpl.OnMoveDutyDoc]", tfe);
       			
            }
            catch (Exception e)
            {
                if (tm != null) tm.rollback();
                
                rc = 3000;
                EL.DisplayErrorCode(rc, "exception occured", "[ApprMsgImpl.OnMoveDutyDoc]", e);
            }
            finally
            {
                tm = null;
                retCode.setValue(rc);
            }
            
		}
		else
		{
			rc = 3411;
	        EL.DisplayErrorCode(rc, "MsgCount is zero", "[ApprMsgImpl.OnMoveDutyDoc]");
	        retCode.setValue(rc);
		}
		
        if(logger.isDebugEnabled()) {
			logger.debug("[ApprMsgImpl.OnMoveDutyDoc] hsUserID =" +hsUserID
					+ArrayApprID.size()+"rc="+rc);				
		}
		
	}

	
	

    /**
     * Notification relay: builds the acknowledgement notice for the approval
     * and, when the receipt status is 1024, stores the new status of the send record.
     * @param hsDeptID Department ID
     * @param hsApprID Approval ID
     * @param hsUserID User ID
     * @param type Receipt document status
     * @param text Receipt comment
     * @param returnCode Result code
     */
    public void OnNotifyRelay(HS_ID hsDeptID,
                              HS_ID hsApprID,
                              HS_ID hsUserID,
                              int type,
                              StringBuffer text,
                              ReturnCode returnCode)
    {
        // Builds the acknowledgement notice from the approval, with its drafter replaced by
        // hsUserID's name and ID. The send record is found first by send ID and, when that gives
        // 3202, by receipt approval ID.
        int rc = 0;
        TManagerIF tm = null;

        if(logger.isDebugEnabled())
        {
            logger.debug ("[ApprMsgImpl.OnNotifyRelay] START. hsDeptID:" + hsDeptID+ ", hsApprID:" + hsApprID+ ", hsUserID:" + hsUserID + ", type:" + type);
        }

        tm = TManagerFactory.getInstance ();
        if (null != tm)
        {
            //사용자 정보 가지고 오기
            User user = new User();
            // A failed user lookup writes its code and returns at once. A null TManager skips
            // everything and returns 0.
            rc = DAOFactory.getDAOFactory().getOrgFindDAO().getUser(tm, hsUserID, user);
            if (0 != rc)
            {
                returnCode.setValue(rc);

                //알림 메시지
                EL.DisplayErrorCode(rc,"getUser is faild", "[ApprMsgImpl.OnNotifyRelay]");

                return;
            }

            //그룹웨어에서 전달된 통보문
            SendInfo si = new SendInfo();

            //발송문
            rc = DAOFactory.getDAOFactory().getSendFindDAO().getFirstSendInfo(si, hsApprID, tm);

            // Only 3202 triggers the second lookup. Its result is overwritten by
            // getOnlyApprovalInfo below, so the later steps depend on the approval lookup alone.
            if(3202 == rc)
            {
                rc = DAOFactory.getDAOFactory().getSendFindDAO().getFirstSendInfoByReceiptApprID(si, hsApprID, tm);
            }

            //관련 정보를 설정한다.
            si.ulRecDocStatus = type;

            //회신 코멘트
            si.szReturnComment = text.toString();

            ApprovalInfo ai = new ApprovalInfo();

            //접수 결재 정보
            rc = ApprUtil.getOnlyApprovalInfo(tm, hsApprID, ai);
            if(0 == rc)
            {
                //결재문의 기안자 정보를 원격기안자 정보로 교체한다.
                ai.hsDrafterID = user.hsID;
                // The drafter fields are changed only on the in-memory ApprovalInfo and are used
                // for the notice. They are not stored.
                ai.szDrafterName = user.szNodeName;

                // The acknowledgement type passed to PackInfoMaker is the incoming type narrowed
                // to short.
                PackInfo pi = PackInfoMaker.createPackInfoForACK(tm, ai, si, (short)si.ulRecDocStatus, text.toString());

                //메시지를 조립한다.
                Pack pack = PackFactory.getInstance(si.cSendMethod, ai.cDraftSrc);

                pack.makeNotifyXML(tm, pi);

                // Only a status of 1024 is stored: op type 2 is set, attributes 5 and 25 are
                // marked, and the write is committed here. A commit failure rolls back.
                if(1024 == si.ulRecDocStatus && 0 == rc)
                {
                    si.setOPType ( 2 );

                    si.setAttr ( 5 );
                    si.setAttr ( 25 );

                    rc = DMLMaker.BizObjSetSql(si, tm);

                    if (0 == rc)
                    {
                        rc = tm.exeTransaction();
                        if (0 != rc)
                        {
                            //알림 메시지
                            EL.DisplayErrorCode(rc,"tm.exeTransaction is faild", "[ApprMsgImpl.OnNotifyRelay]");

                            tm.rollback ();
                        }
                    }
                }
                else
                {
                    //알림 메시지
                    EL.DisplayErrorCode(rc,"makeNotifyXML is faild", "[ApprMsgImpl.OnNotifyRelay]");
                }
            }
            else
            {
                //알림 메시지
                EL.DisplayErrorCode(rc,"getFirstSendInfoByReceiptApprID is faild", "[ApprMsgImpl.OnNotifyRelay]");

                // returnCode is written here and again after the block with the same rc.
                returnCode.setValue(rc);
            }
        }

        returnCode.setValue(rc);

        if(logger.isDebugEnabled())
        {
            logger.debug ("[ApprMsgImpl.OnNotifyRelay] END. rc:" + rc);
        }
        return;
    }


  public void OnSendReadyDoc(HS_ID hsUserID, HS_ID hsReadyDeptID, short uwSendType, StringBuffer szBroadComment, HS_ID hsSendID,
      HNetMarshalArrayList aRecipientList, ReturnCode retCode)
  {
    // Sends a ready-folder document to the recipients streamed after the call. The owning server
    // of the flag-adjusted ready department decides where the work runs. Locally the send,
    // optional ledger enrollment, classification and cabinet step, commit, meta info and
    // notification all happen here. Otherwise the recipients go to OnOtherServerSendReadyDoc and
    // only the classification step is done and committed here.
    int rc = 0;
    int nNewRecCnt = 0;
    SenderInfo senderInfo = null;
    TManagerIF tm = null;
    SendInfo sendInfo = new SendInfo();
    ApprMsgStub apprMsgStub = null;
    HNetMarshalArrayList aRecList = null;

    try
    {
      String szMessage = "";
      HNetTransport trans = getTransport();
      InputStream in = trans.getInputStream();

      // recipientList 수신 수량 반환
      nNewRecCnt = aRecipientList.unmarshalItemCountAsShort(in);

      if (logger.isDebugEnabled())
      {
        szMessage = "OnSendReadyDoc Start hsUserID:" + hsUserID.toString() + ", hsReadyDeptID:" + hsReadyDeptID.toString() + ", nRecCnt:"
            + nNewRecCnt + ", uwSendType:" + uwSendType;
        logger.debug(szMessage);
      }

      // No recipients means an immediate return with rc 0, and finally still sets retCode and
      // writes the action log.
      if (nNewRecCnt == 0)
        return;

      for (int i = 0; i < nNewRecCnt; i++)
      {
        // One empty Recipient is added per expected entry before unmarshal fills them from the
        // stream.
        aRecipientList.add(new Recipient());
      }
      aRecipientList.unmarshal(in);

      // 트랜잭션 매니저
      tm = TManagerFactory.getInstance();

      if (tm == null)
      {
        rc = 4006;
        EL.DisplayErrorCode(rc, "TManagerFactory.getInstance is faild", "[ApprMsgImpl] OnSendReadyDoc");

        return;
      }

      // SenderInfo
      senderInfo = new SenderInfo();
      senderInfo.uwSendType = uwSendType;

      // For send types 7 and 11, hsSendID is stored as the approval ID instead of the send ID and
      // no broadcast comment is taken.
      if (uwSendType != 7 && uwSendType != 11)
      {
        senderInfo.hsSendID = hsSendID;
        if (szBroadComment != null)
        {
          senderInfo.szBroadComment = szBroadComment.toString();
        }
      }
      else
      {
        senderInfo.hsApprID = hsSendID;
      }

      // 유동조직 플래그부서 지정
      OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
      // hsReadyDeptID is replaced in place with the flag department from GetFlagDeptID. Both the
      // server lookup below and the caller's object see the adjusted ID.
      hsReadyDeptID.set(orgDao.GetFlagDeptID(hsReadyDeptID, (short) 3, 1));

      senderInfo.hsSenderID = hsUserID;
      senderInfo.szSenderName = orgDao.getUserName(tm, hsUserID);
      senderInfo.hsSendDeptID = hsReadyDeptID;

      // 기안문서 메타 정보 취득 (SendInfo 설정)
      rc = SendUtil.getSendInfoBySendID(tm, hsSendID, sendInfo);
      // A failed record lookup skips all sending, and the method goes on to finally with that
      // code.
      if (0 != rc)
      {
        EL.DisplayErrorCode(rc, "SendUtil.getSendInfoBySendID() failed. hsSendID = " + hsSendID, "[ApprMsgImpl.OnSendReadyDoc]");
      }
      else
      {
        // 부서서버 ID 취득
        int svrID = orgDao.getDeptSvID(tm, hsReadyDeptID);
        // A negative server ID gives 3408 and nothing is sent.
        if (svrID < 0)
        {
          rc = 3408;
          EL.DisplayErrorCode(rc, "getDeptSvID is faild, Invalid ReadyDeptServer ID = " + hsReadyDeptID, "[ApprMsgImpl] OnSendReadyDoc");
        }
        else if (svrID == ConnectionSourceRepository.getLocalServerId())
        {
          /* 기안부서에 이미 처리된 결재라면 not send */
          if (uwSendType != 7
            && uwSendType != 8 && uwSendType != 11 && SendUtil.isAlreadyProcessed(tm, senderInfo.hsSendID, hsReadyDeptID))
          {
            // Types 7, 8 and 11 skip the already-processed check. Other types return 3208 when the
            // department has already processed the send.
            rc = 3208;
            return;
          }

          Notify notify = new Notify();

          // For types 3 and 4 the jhoms.approval.broad2 property decides whether the ledger is
          // enrolled before sending. An enrollment failure returns without sending.
          if (uwSendType == 3 || uwSendType == 4)
          {
            PropUtils properties = new PropUtils();
            // jhoms.approval.broad2 설정 시 대장 등록
            if (properties.getBooleanProperty("jhoms.approval.broad2", false))
            {
              rc = SendUtil.enrollLedgerBroad2(tm, senderInfo.hsSendID, senderInfo.hsSendDeptID);
              if (rc != 0)
              {
                EL.DisplayErrorCode(rc, "SendUtil.enrollLedgerBroad2 is faild", "[ApprMsgImpl] OnSendReadyDoc");
                return;
              }
            }
          }

          // Send.send queues the delivery with this call's Notify and a null last argument.
          rc = Send.send(senderInfo, aRecipientList, tm, notify, null);
          if (rc != 0)
          {
            EL.DisplayErrorCode(rc, "Send.send is faild", "[ApprMsgImpl] OnSendReadyDoc");
            return;
          }

          // The classification step uses the looked-up record's approval ID, sendInfo.hsApprID,
          // not hsSendID.
          rc = updateClassificationNoAndInsertCabinet(tm, uwSendType, sendInfo, sendInfo.hsApprID, hsReadyDeptID, hsSendID);
          if (0 != rc)
          {
            EL.DisplayErrorCode(rc, "updateClassificationNoAndInsertCabinet() failed.", "[ApprMsgImpl.OnSendReadyDocEX]");
            return;
          }

          rc = tm.exeTransaction();
          if (rc != 0)
          {
            tm.rollback();
            EL.DisplayErrorCode(rc, "tm.exeTransaction is faild", "[ApprMsgImpl] OnSendReadyDoc");
            return;
          }

          // procMetaInfo runs after the commit. Its failure calls rollback and skips the
          // notifications.
          rc = tm.procMetaInfo(notify);
          if (rc != 0)
          {
            tm.rollback();
            EL.DisplayErrorCode(rc, "tm.procMetaInfo", "[ApprMsgImpl] OnSendReadyDoc");
            return;
          }

          notify.send();

        }
        else
        { // 다른 서버인 경우 Send Proxy 생성

          if (logger.isDebugEnabled())
          {
            szMessage = "[ApprMsgImpl.OnSendReadyDoc] SendDeptID svrID =" + svrID;
            logger.debug(szMessage);
          }

          apprMsgStub = new ApprMsgStub();

          // 배열 다시 구성
          aRecList = new HNetMarshalArrayList();
          // A new list counted as a short is built from the same Recipient objects, so the stub
          // marshals the count in the same form this handler reads it.
          aRecList.setItemCountMarshalAsShort(true);

          for (int i = 0; i < nNewRecCnt; i++)
          {
            aRecList.add((Recipient) aRecipientList.get(i));
          }

          apprMsgStub.setConnectionSource(ConnectionSourceRepository.getConnectionSource(svrID, true));

          // The remote call fills retCode. Its value becomes rc, and finally writes rc back, so
          // retCode ends as the later local result.
          apprMsgStub.OnOtherServerSendReadyDoc(hsUserID, hsReadyDeptID, uwSendType, szBroadComment, hsSendID, aRecList, retCode);
          rc = retCode.getValue();
          if (0 == rc)
          {
            // After a successful remote send the classification step and its commit still run on
            // this server.
            rc = updateClassificationNoAndInsertCabinet(tm, uwSendType, sendInfo, sendInfo.hsApprID, hsReadyDeptID, hsSendID);
            if (0 == rc)
            {
              rc = tm.exeTransaction();
              if (0 != rc)
              {
                EL.DisplayErrorCode(rc, "excute transaction is faild", "[ApprMsgImpl.OnSendReadyDocEx]");
                return;
              }
            }
            else
            {
              EL.DisplayErrorCode(rc, "updateClassificationNoAndInsertCabinet() failed.", "[ApprMsgImpl.OnSendReadyDocEX]");
              return;
            }
          }
        }
      }

    }
    catch (TaskFailException ft)
    {
      // Only TaskFailException and RuntimeException are caught here.
      rc = ft.getErrorCode();
      EL.DisplayErrorCode(rc, ft.getMessage(), "OnSendReadyDoc", ft);
    }
    catch (RuntimeException re)
    {
      rc = 3000;
      EL.DisplayErrorCode(rc, re.getMessage(), "OnSendReadyDoc", re);
    }
    finally
    {
      retCode.setValue(rc);
      logger.debug("[ApprMsgImpl.OnSendReadyDoc] rc = " + rc);

      // The action log is written in finally for every outcome, including the empty-recipient and
      // failure returns. It uses sendInfo.hsApprID, whatever the lookup left in it.
      ActionLogApprovalUtil alau = new ActionLogApprovalUtil(tm, sendInfo.hsApprID, true);
      alau.setOnSendReadyDoc(hsUserID, uwSendType, hsSendID);
    }

    if (logger.isDebugEnabled())
    {
      String szMessage = "OnSendReadyDoc" + " End" + " rc =" + rc;
      logger.debug(szMessage);
    }

    return;
  }


	public void OnOtherServerSendReadyDoc(HS_ID hsUserID,HS_ID hsReadyDeptID
			 ,short uwSendType,StringBuffer szBroadComment,HS_ID hsID
			 ,HNetMarshalArrayList aRecipientList, ReturnCode retCode) {
		// Remote half of OnSendReadyDoc. It reads the recipients, rebuilds the sender and, only
		// when the ready department belongs to this server, enrolls the ledger when needed, sends,
		// commits and notifies. Any other server ID gives 3408, and an empty list gives 0.
		int rc = 0;
		SenderInfo senderInfo = null;
		TManagerIF tm = null;
		Notify notify = null;
		HNetTransport trans = getTransport();
		InputStream in = trans.getInputStream();
		// The count is read as a short, matching the list the caller rebuilt with
		// setItemCountMarshalAsShort.
		int nRecCnt = aRecipientList.unmarshalItemCountAsShort(in);
		if (logger.isDebugEnabled()) {
			logger.debug("OnOtherServerSendReadyDoc Start nRecCnt =" + nRecCnt);
		}

		if (nRecCnt == 0) {
			rc = 0;
		} else {
			// empty recipients that unmarshal fills from the stream
			for (int i = 0; i < nRecCnt; i++) {
				aRecipientList.add(new Recipient());
			}
			aRecipientList.unmarshal(in);
			senderInfo = new SenderInfo();
			senderInfo.uwSendType = uwSendType;
			// Type 7 stores hsID as the approval ID. Every other type stores it as the send ID
			// together with the broadcast comment.
			if(uwSendType==7)
				senderInfo.hsApprID = hsID;
			else{
				senderInfo.hsSendID = hsID;
				if(szBroadComment != null)
					senderInfo.szBroadComment = szBroadComment.toString();
			}

			senderInfo.hsSenderID = hsUserID;
			senderInfo.hsSendDeptID = hsReadyDeptID;
			if ((tm = TManagerFactory.getInstance()) != null) {
				int svrID = -1;
				svrID = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptSvID(tm, hsReadyDeptID);
				if(svrID >= 0 && svrID == ConnectionSourceRepository.getLocalServerId()) {
					notify = new Notify();
					if((senderInfo.uwSendType == 3
						|| senderInfo.uwSendType == 4) 
						&& (new PropUtils().getBooleanProperty("jhoms.approval.broad2",false)))
						rc = SendUtil.enrollLedgerBroad2(tm,senderInfo.hsSendID,senderInfo.hsSendDeptID);

					// rc is 0 here unless ledger enrollment ran and failed. Commit and
					// notification follow only a successful send, and procMetaInfo's own result is
					// not kept.
					if(rc == 0) {
						rc = Send.send(senderInfo, aRecipientList, tm, notify, null);
						if(rc == 0) {
							rc = tm.exeTransaction();
							if(rc == 0) {
								tm.procMetaInfo(notify);
								notify.send();
							}
						}
					}
					else
						EL.DisplayErrorCode(rc, "SendUtil.enrollLedgerBroad2 is faild", "[ApprMsgImpl] OnOtherServerSendReadyDoc");
				} else {
					rc = 3408;
					EL.DisplayErrorCode(rc, 
							"getDeptSvID is faild, Invalid ReadyDeptServer ID = " + hsReadyDeptID
							,"[ApprMsgImpl] OnOtherServerSendReadyDoc");
				}
			}
			else {
				rc = 4006;
			EL.DisplayErrorCode(rc, "TManagerFactory.getInstance is faild",
					"[ApprMsgImpl] OnOtherServerSendReadyDoc");
			}
		}
		// tm is cleared before the reply, and no rollback is called on any failure path of this
		// method.
		tm=null;
		if (logger.isDebugEnabled()) {
			logger.debug("OnOtherServerSendReadyDoc End rc =" + rc);
		}
		retCode.setValue(rc);
	}



	/**
	 * 문서 접수를 위해 문서를 등록한다.
	 */
    public void OnSendReadyDocEx(final HS_ID hsUserID,
                                 final HS_ID hsReadyDeptID,
                                 final short uwSendType,
                                 final StringBuffer szBroadComment,
                                 final HS_ID hsSendID,
                                 final HS_ID hsApprID,
                                 final int ulCount,
                                 final ReturnCode retCode)
    {
        // Registers a document for receipt. It returns early when the message was already handled,
        // receives the files and reads the send record. It then sends locally through SendCtrlUtil
        // or forwards the sender info and the backup file to the ready department's server. In
        // both cases the classification and cabinet step and its commit run on this server.
        int rc = 0;
        TManagerIF tm = null;
        Notify notify = new Notify();
        SendInfo sendInfo = new SendInfo();

        try {
            final HNetTransport trans = this.getTransport();

            if (logger.isDebugEnabled()) {
                logger.debug( "[ApprMsgImpl.OnSendReadyDocEX] Start"
                               + " hsUserID:" + hsUserID.toString()
                               + ", hsReadyDeptID:" +hsReadyDeptID.toString()
                               + ", uwSendType:" + uwSendType
                               + " hsApprID =" + hsApprID
                               + " hsSendID =" + hsSendID
                               + " ulCount" + ulCount );
            }

            // A null TManager returns 4006 before the flag department is resolved.
            tm = TManagerFactory.getInstance();

            if (tm == null) {
                rc = 4006;
                EL.DisplayErrorCode(rc, "TManagerFactory.getInstance is faild", "[ApprMsgImpl.OnSendReadyDocEX]");
                return;
            }

            // The ready department is replaced in place with its flag department before the sender
            // is built, as in OnSendReadyDoc.
            hsReadyDeptID.set(DAOFactory.getDAOFactory().getOrgFindDAO().GetFlagDeptID(hsReadyDeptID, (short) 3, 1));

            SenderInfo senderInfo = new SenderInfo();
            senderInfo.uwSendType  = uwSendType;
            senderInfo.hsSendID    = hsSendID;
            senderInfo.hsApprID    = hsApprID;
            senderInfo.hsSenderID  = hsUserID;
            senderInfo.szSenderName = DAOFactory.getDAOFactory().getOrgFindDAO().getUserName(tm, hsUserID);
            senderInfo.hsSendDeptID = hsReadyDeptID;

            if(szBroadComment != null) {
                senderInfo.szBroadComment  = szBroadComment.toString();
            }

            // 이미 처리한 메시지인 경우, 처리하지 않고 종료한다.
            rc = SendCtrlUtil.isAlreadyProcessed(tm, senderInfo);
            // A non-zero result from isAlreadyProcessed becomes the reply code itself. A repeated
            // message therefore ends here, before any file is received.
            if (0 != rc) {
                EL.DisplayErrorCode( rc, "문서가 이미 처리되었음. 오류가 아님.", "[ApprMsgImpl.OnSendReadyDocEX]");
                return;
            }

            int ulLocal = 0;
            // Files are received with mode 0 here, unlike the 4 used by the approval handlers.
            rc = tm.receiveFiles(ulLocal, ulCount, trans);
            if (0 != rc) {
                tm.rollback();
                EL.DisplayErrorCode(rc, "receiveFiles is failed", "[ApprMsgImpl.OnSendReadyDocEX]");
                return;
            }

            rc = SendUtil.getSendInfoBySendID(tm, hsSendID, sendInfo);
            if( 0 != rc ) {
                // A failed lookup sets sendInfo to null. updateClassificationNoAndInsertCabinet
                // then answers 3202 only for wait-folder broadcast types, and the action log in
                // finally is skipped.
                sendInfo = null;
            }

			/* 접수부서의 서버가 일치하지 않다면 원격에 있는 서버의 클래스를 호출하여 문서 접수 등록을 한다. */
	        int svrID = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptSvID(tm,hsReadyDeptID);
	        // A negative server ID gives 3408 after the files were already received. No rollback
	        // is called.
	        if(svrID < 0) {
	            rc = 3408;
	            EL.DisplayErrorCode(rc, new StringBuffer().append("getDeptSvID is faild, Invalid ReadyDeptServer ID = ").append(hsReadyDeptID).toString(), "[ApprMsgImpl.OnSendReadyDocEX]");
	            return;
	        } else if (svrID == ConnectionSourceRepository.getLocalServerId()) {
	            // Locally the ready document is sent with this call's Notify, then classified,
	            // committed, meta-processed and notified, in that order.
	            rc = SendCtrlUtil.sendReadyDocByClient(tm, notify, senderInfo);
	            if (rc != 0) {
	                EL.DisplayErrorCode(rc, "SendCtrlUtil.sendReadyDocByClient is faild", "[ApprMsgImpl.OnSendReadyDocEX]");
	                return;
	            }

	            rc = updateClassificationNoAndInsertCabinet(tm, uwSendType, sendInfo, hsApprID, hsReadyDeptID, hsSendID);
	            if (0 != rc) {
	                EL.DisplayErrorCode(rc, "updateClassificationNoAndInsertCabinet() failed.", "[ApprMsgImpl.OnSendReadyDocEX]");
	                return;
	            }

	            rc = tm.exeTransaction();
	            if (rc != 0)
	            {
	                EL.DisplayErrorCode(rc, "excute transaction is faild", "[ApprMsgImpl.OnSendReadyDocEX]");
	                return;
	            }

	            rc = tm.procMetaInfo(notify);
	            if (rc != 0) {
	                EL.DisplayErrorCode(rc, "procMetaInfo is faild", "[ApprMsgImpl.OnSendReadyDocEX]");
	                return;
	            }

	            // 알림
	            notify.send();
	        } else {

				if (logger.isDebugEnabled())
					logger.debug("[ApprMsgImpl.OnSendReadyDocEx] SendDeptID svrID = "+svrID);

	        	// Remotely only the upload backup file travels with the sender info. See
	        	// invokeOtherServerSendReadyDocEx.
	        	rc = invokeOtherServerSendReadyDocEx(tm, senderInfo, svrID);
	            if( 0 != rc ) {
	                EL.DisplayErrorCode(rc, "OnOtherServerSendReadyDocEx is faild.", "[ApprMsgImpl.OnSendReadyDocEX]");
	                return;
	            }

	            // The classification step and commit run here after the remote registration, so
	            // the remote and local changes are committed separately.
	            rc = updateClassificationNoAndInsertCabinet(tm, uwSendType, sendInfo, hsApprID, hsReadyDeptID, hsSendID);
	            if( 0 == rc ) {
	                rc = tm.exeTransaction();
	                if (0 != rc) {
	                    EL.DisplayErrorCode(rc, "excute transaction is faild", "[ApprMsgImpl.OnSendReadyDocEx]");
	                    return;
	                }
	            } else {
	                EL.DisplayErrorCode(rc, "updateClassificationNoAndInsertCabinet() failed.", "[ApprMsgImpl.OnSendReadyDocEX]");
	                return;
	            }
	        }
        } catch(TaskFailException e) {
            rc = e.getErrorCode();
            EL.DisplayErrorCode(rc, e.getMessage(), "[ApprMsgImpl.OnSendReadyDocEX]", e);
        } catch(RuntimeException e) {
            rc = 3000;
            EL.DisplayErrorCode(rc, e.getMessage(), "[ApprMsgImpl.OnSendReadyDocEX]", e);
        } finally {
            retCode.setValue( rc );
            // Logging failures are caught on their own, so they cannot change retCode, which is
            // already set.
            try {
                if(sendInfo != null) {
                    ActionLogApprovalUtil alau = new ActionLogApprovalUtil( tm, sendInfo.hsApprID, true );
                    alau.setOnSendReadyDocEx( hsUserID, uwSendType, hsSendID );
                }
            } catch (Exception e) {
                EL.DisplayErrorCode( 3000,
                                     (new StringBuffer()).append("alau.setOnSendReadyDocEx() is failed. hsUserID = ").append(hsUserID).append(", uwSendType = ").append(uwSendType).append(", hsSendID = ").append(hsSendID).toString(),
                                     "[ApprMsgImpl.OnSendReadyDocEx]", e );
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.OnSendReadyDocEX] END, rc = " + rc);
        }
    }

	/**
	 * 수신대기함 공람 발송인 경우 분류번호를 발급하고 편철함에 등록한다.
	 * @return 오류 코드
	 */

	private int updateClassificationNoAndInsertCabinet( TManagerIF tm, short uwSendType, SendInfo sendInfo,
		HS_ID hsApprID, HS_ID hsReadyDeptID, HS_ID hsSendID )
	{
		// Returns 0 and does nothing unless uwSendType is a broadcast on the receive-wait folder.
		// For those types a null record gives 3202. Only a record with a valid registration number
		// whose document type is one of the two broadcast-ready kinds gets a classification number
		// and a cabinet entry. Other records return 0.
		int			rc = 0;

		// The send type alone decides whether the check applies, so most sends skip this method's
		// work entirely.
		if ( SendUtil.isBroadOnRecvWaitFolder(uwSendType) ) {
			if ( sendInfo != null ) {
				if ( sendInfo.isRegNoValid() && ( sendInfo.isDocTypeSendBroadForeignReady() || sendInfo.isDocTypeSendBroadReady() ) ) {
					rc = SendCtrlUtil.updateClassificationNoAndInsertCabinet( tm, sendInfo, hsApprID, hsReadyDeptID );
					if ( rc != 0 ) {
						EL.DisplayErrorCode(rc, new StringBuffer().append("SendCtrlUtil.updateClassificationNoAndInsertCabinet() failed. hsSendID = ").append(hsSendID).append(", hsApprID = ").append(hsApprID).append(", hsReadyDeptID = ").append(hsReadyDeptID).toString(), "[ApprMsgImpl.updateClassificationNoAndInsertCabinet]");
					}
				} else {
					if ( logger.isDebugEnabled() )
						logger.debug("[ApprMsgImpl.updateClassificationNoAndInsertCabinet] 접수기안하지 않았거나, 문서 상태가 '수신도착', '대외도착'이 아니므로, 분류번호나 편철함 등록을 하지 않는다.");
				}
			} else {
				rc = 3202;
				EL.DisplayErrorCode(rc, new StringBuffer().append("sendInfo is NULL, hsSendID = ").append(hsSendID).toString(), "[ApprMsgImpl.updateClassificationNoAndInsertCabinet]");
			}
		}
		return rc;
	}

private int invokeOtherServerSendReadyDocEx( TManagerIF tm, SenderInfo senderInfo, int svrID ) {
		// Finds the TManager's file entry for the sender's approval ID and wraps its upload backup
		// file as one HNetFile. It sends that file with the sender info to
		// OnOtherServerSendReadyDocEx on svrID and returns the remote code.
		int							rc = 0;

		// 결재ID에 해당되는 파일 찾기
		HS_ID			fileID = senderInfo.hsApprID;
		// The entry is looked up by the string form of the file ID that FName.getFileID builds
		// from the approval ID, with 5 as the second argument.
		TMgrFileInfo tfi = tm.getTMgrFileInfo(FName.getFileID(46, fileID, 0).toString(), 5);
		HNetFile	hnetfile = new HNetFile();

		// 파일전송리스트 만들기. 백업파일, 본문기안

		rc = TMgrUtil.getHNetFile(tfi.getUpBackupFilePath(), hnetfile);

		// A failure to wrap the file returns its code before any remote call.
		if(rc != 0) {
			EL.DisplayErrorCode(rc, "Exception occured while make file list.", "[ApprMsgImpl] invokeOtherServerSendReadyDocEx");
			return rc;
		}

		ObjectHolder	objHolder = new ObjectHolder();
		// The SenderInfo travels as a marshalled object inside the holder, and the remote handler
		// casts it back.
		objHolder.setValue(senderInfo);

		ApprMsgStub		ams = new ApprMsgStub();
		ams.setConnectionSource( ConnectionSourceRepository.getConnectionSource(svrID, true) );
		// The file ID is sent as a new HS_ID built from the entry's file ID string.
		rc = ams.OnOtherServerSendReadyDocEx(objHolder, new HS_ID( tfi.getFileID() ), hnetfile).getValue();

		return rc;
	}

	public void OnOtherServerSendReadyDocEx(
			ObjectHolder		objHolder,	//In
			int					nCount		//In
			)	{

			// Target of invokeOtherServerSendReadyDocEx. It receives nCount files in mode 0, takes
			// the SenderInfo from the holder, sends the ready document locally, commits, processes
			// meta info and notifies. Failures return their code without a rollback call, and
			// finally always replies.
			int						rc = 3000;
			HNetTransport			trans = null;

			TManagerIF				tm = null;
			Notify					notify = null;
			SenderInfo				senderInfo = null;

			try {
				trans = getTransport();
				notify = new Notify();

				if ( logger.isDebugEnabled() )
					logger.debug("Start OnOtherServerSendReadyDocEx ");

				/* 1. 새로운 Transaction을 생성 */
				tm = TManagerFactory.getInstance();
				if(tm == null)	{
					rc = 4006;
					EL.DisplayErrorCode(rc, "Can't get TManager", "[ApprMsgImpl] OnOtherServerSendReadyDocEx");
					return ;
				}

				// 2. 파일을 받는다
				rc = tm.receiveFiles(0, nCount, trans);

				if ( 0 != rc ) {
					EL.DisplayErrorCode(rc, "receiveFiles is failed", "[ApprMsgImpl] OnOtherServerSendReadyDocEx");
					return ;
				}

				// 3. 결재문서를 performer에 발송한다.
				senderInfo = (SenderInfo)objHolder.getValue();

				// The SenderInfo prepared on the calling server is used unchanged, including its
				// flag department.
				rc = SendCtrlUtil.sendReadyDocByClient(tm, notify, senderInfo);
				if ( rc != 0 )	{
					EL.DisplayErrorCode(rc, "SendCtrlUtil.sendReadyDocByClient is faild", "[ApprMsgImpl] OnOtherServerSendReadyDocEx");
					return ;
				}

				// 4. Transaction Execute
				rc = tm.exeTransaction();
				if ( rc != 0 )	{
					EL.DisplayErrorCode(rc, "excute transaction is faild", "[ApprMsgImpl] OnOtherServerSendReadyDocEx");
					return ;
				}

				// 5. process meta info
				rc = tm.procMetaInfo(notify);
				if ( rc != 0 )	{
					EL.DisplayErrorCode(rc, "procMetaInfo is faild", "[ApprMsgImpl] OnOtherServerSendReadyDocEx");
					return ;
				}

				//6. Send Notify
				notify.send();

			}	catch (Exception e) {
				rc = 3000;
				// senderInfo is still null when the exception came before the holder was read, so
				// the message checks it before use.
				EL.DisplayErrorCode( rc, new StringBuffer().append("OnOtherServerSendReadyDocEx is faild. ApprID:")
						.append(senderInfo != null ? senderInfo.hsApprID : null).append(", SendID:")
						.append(senderInfo != null ? senderInfo.hsSendID : null).toString() , "[ApprMsgImpl] OnOtherServerSendReadyDocEx", e);
			}	finally {
				if ( logger.isDebugEnabled() )
					logger.debug( new StringBuffer().append("[ApprMsgImpl] OnOtherServerSendReadyDocEx End rc =").append(rc).toString() );

				sendReturnCode(trans, rc);
			}
	}

	public void OnAssignReadyDoc(
		HS_ID				hsAssigneeID,	//In
		HS_ID				hsAssignorID,	//In
		HS_ID				hsReadyDeptID,	//In
		StringBuffer		szAssignComment,//In
		HNetMarshalArrayList ahsSendIDList,	//In
		ReturnCode			retCode)
	{
		// Assigns received documents, identified by streamed send IDs, from assignor to assignee.
		// The assignment is queued first, and the withdrawal check then runs through a second
		// TManager. Only if no send was withdrawn are meta info processed, the transaction
		// committed, notifications sent and one action-log entry written per send ID.
		int						rc = 0;
		HNetTransport			trans;
		InputStream 			in;
		ActionLogApprovalUtil 	alau;
		int						nAssignCnt;
		TManagerIF 				tm = null;

		trans = getTransport();
		in = trans.getInputStream();

		// 1. 발송ID 개수를 읽는다.
		nAssignCnt = ahsSendIDList.unmarshalItemCount(in);
		// The count was read before the TManager is requested, using the full item count rather
		// than the short form used by several other handlers.
		Notify notify = new Notify();

		if ( logger.isDebugEnabled() ) {
			logger.debug( new StringBuffer().append( "[ApprMsgImpl.OnAssignReadyDoc] Start " )
				.append("hsUserID:").append(hsAssigneeID)
				.append(",hsReadyDeptID:").append(hsReadyDeptID)
				.append(",MsgCount:").append(nAssignCnt)
				.append(",SendIDList : ").append(ahsSendIDList.toString())
				.toString() );
		}

		try	{
			if( (tm = TManagerFactory.getInstance()) == null ) {
				rc = 4006;
				EL.DisplayErrorCode(rc, "TManagerFactory.getInstance is faild", "[ApprMsgImpl.OnOtherServerSendReadyDoc]");
				return;
			}

			// A count below 1 returns 3411 before the IDs themselves are read.
			if ( nAssignCnt < 1 ) {
				rc = 3411;
				EL.DisplayErrorCode(rc, "Assign Count is zero", "[ApprMsgImpl.OnAssignReadyDoc]");
				return;
			}

			for ( int i = 0 ; i< nAssignCnt ; i++ ) {
				ahsSendIDList.add(new HS_ID());
			}
			ahsSendIDList.unmarshal(in);

			// The assignor, assignee, comment and IDs are all set before assignReadyDoc runs,
			// which queues the work in tm.
			AssignReadyDoc assignReadyDoc = new AssignReadyDoc(tm,notify);
			assignReadyDoc.setAssignorInfo( hsAssignorID );
			assignReadyDoc.setAssigneeInfo( hsAssigneeID );
			assignReadyDoc.setAssignComment( szAssignComment.toString() );
			assignReadyDoc.setSendIDs(ahsSendIDList);

			rc = assignReadyDoc.assignReadyDoc() ;

			if ( rc != 0 ) {
				EL.DisplayErrorCode(rc, "can not assign ready document", "[ApprMsgImpl.OnAssignReadyDoc]");
				return;
			}

			// 발송취소된 문서가 있으면 처리하지 않는다.
			ApprFindDAOIF apprFindDao = DAOFactory.getDAOFactory().getApprFindDAO();
			// The withdrawal check uses a separate TManager instance. A withdrawn send ends with
			// 3422, and the queued assignment is neither committed nor rolled back here.
			TManagerIF tm2 = TManagerFactory.getInstance();
			if ( apprFindDao.isWithDrawaledSendDoc(tm2, ahsSendIDList) ) {
                if (logger.isDebugEnabled()) logger.debug("OnAssignReadyDoc : WithDrawaled SendDoc ");
                rc = 3422;
                return;
            }

			// Here procMetaInfo runs before exeTransaction, the reverse of most handlers. A
			// failure of either one rolls back.
			rc = tm.procMetaInfo(notify) ;
			if ( rc != 0 ) {
				tm.rollback();
				EL.DisplayErrorCode(rc, "can not process meta info", "[ApprMsgImpl.OnAssignReadyDoc]");
				return;
			}

			rc = tm.exeTransaction();
			if ( rc !=  0 ) {
				tm.rollback();
				EL.DisplayErrorCode(rc, "can not excute transaction", "[ApprMsgImpl.OnAssignReadyDoc]");
				return;
			}

			notify.send();

			// Action logs are written after the commit and notification, one per send ID, with tm
			// passed in.
			alau = new ActionLogApprovalUtil();
			HS_ID hsSendID = null;
			for ( int i = 0 , cnt = ahsSendIDList.size() ; i < cnt ; i++ ) {
				hsSendID = (HS_ID)ahsSendIDList.get(i);
				if ( logger.isDebugEnabled() )
					logger.debug(new StringBuffer().append("[ApprMsgImpl.OnAssignReadyDoc]").append(i).append("-th : ").append("sendID=").append(hsSendID).toString() );
                		alau.setOnAssignReadyDoc(hsAssigneeID, hsAssignorID, hsSendID, tm);
  	           }

        } catch( Exception e) {
            if (null != tm) tm.rollback();
            rc = 3000;
            EL.DisplayErrorCode(rc, e.getMessage() , "[ApprMsgImpl.OnAssignReadyDoc]", e);
		} finally {
            retCode.setValue ( rc );
		}

		if ( logger.isDebugEnabled() ) {
			logger.debug( new StringBuffer().append("OnAssignReadyDoc  End ")
			.append("hsUserID =").append(hsAssigneeID)
			.append(" hsReadyDeptID =").append(hsReadyDeptID)
			.append(" rc = ").append(rc).toString() );
		}
   	}

	public void OnRunScript(
		StringBuffer	sbScript,		//In
		short			uwDocType,		//In
		HS_ID	hsUserID, 		//In
		HS_ID	hsDeptID,		//In
		StringBuffer	sbParam,		//In
		HNetMarshalArrayList ahsApprIDList,	//In
		ReturnCode		returnCode		//Out
	) {
		// Runs the script sbScript for each streamed approval ID with the same user, department
		// and parameter. Every ID is run even after a failure, and only the last run's code is
		// returned. An empty list or a null TManager returns 0, and this method itself calls no
		// commit.
		if ( logger.isDebugEnabled() )
			logger.debug(new StringBuffer().append("START OnRunScript(").append(sbScript.toString()).append(",").append(uwDocType).append(",").append(hsUserID).append(",").append(hsDeptID).append(",").append(sbParam.toString()).append(")").toString());

		HNetTransport	trans = getTransport();
		InputStream		in = trans.getInputStream();
		int rc = 0;

		int count = ahsApprIDList.unmarshalItemCount(in);
		int i = 0;
		if ( count > 0 ) {
			for( i = 0; i< count ; i++)
				ahsApprIDList.add(new HS_ID());

			ahsApprIDList.unmarshal(in);

			TManagerIF tm = null;
			if( ((tm = TManagerFactory.getInstance())!= null) ) {
				ApprFindDAOIF apprfind = DAOFactory.getDAOFactory().getApprFindDAO();
				// One RunScript object is built per call and reused for every ID.
				RunScript script = new RunScript(tm, apprfind, sbScript.toString());

				for(i = 0 ; i< count ; i++) {
					if ( logger.isDebugEnabled() )
						logger.debug(new StringBuffer().append("run(").append( (HS_ID)ahsApprIDList.get(i) ).append(")").toString());

					// rc is overwritten on each iteration, so an earlier failure is hidden by a
					// later success.
					rc = script.run(hsUserID, hsDeptID, sbParam.toString(), (HS_ID)ahsApprIDList.get(i) );
				}
			}
		}

		returnCode.setValue(rc);
		if ( logger.isDebugEnabled() )
			logger.debug(new StringBuffer().append("END OnRunScript() => ").append(rc).toString());
	}


	/**
	 * 기안 발송에 의한 수신처 리스트를 반환한다
	 */
	@Override
	public void OnGetBroadInfoList(HS_ID hsDeptID, short uwFldrType, HS_ID hsID, int nIDKind, ReturnCode retCode,
			ObjectHolder broadInfoListHolder) {

		// Returns the recipient list for hsID. IDs that pass isOldMigrationDocCheck are read
		// through ImportFileManager with the department, and others through DocInfoView with the
		// folder type and ID kind. The list goes into the holder only when the code is 0.
		int nRc = 3000;
		ArrayList aBroadInfo = new ArrayList();
		TManagerIF tm = null;

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer().append("[ApprMsgImpl.OnGetBroadInfoList] Start hsDeptID =").append(
					hsDeptID).append("  hsID =").append(hsID).append(" uwFldrType = ").append(uwFldrType).append(
					", nIDKind = ").append(nIDKind).toString());
		}

		if ((tm = TManagerFactory.getInstance()) != null) {

			// uwFldrType and nIDKind matter only on the DocInfoView path, and hsDeptID only on the
			// import path.
			if (!ApprovalInfo.isOldMigrationDocCheck(hsID)) {

				if ((nRc = DocInfoView.getBroadInfoList(uwFldrType, hsID, nIDKind, aBroadInfo, tm)) != 0) {
					EL.DisplayErrorCode(nRc, "DocInfoView.getBroadInfoList is faild",
							"[ApprMsgImpl] OnGetBroadInfoList");
				}
			} else {

				if ((nRc = ImportFileManager.getBroadInfo(hsDeptID, hsID, aBroadInfo, tm,
						0)) != 0) {
					EL.DisplayErrorCode(nRc, "DocInfoView.getBroadInfoList is faild",
							"[ApprMsgImpl] OnGetBroadInfoList");
				}
			}
		} else {

			nRc = 4006;

			EL.DisplayErrorCode(nRc, "TManagerFactory.getInstance is faild", "[ApprMsgImpl] OnGetBroadInfoList");
		}

		retCode.setValue(nRc);
		if (nRc == 0) {
			broadInfoListHolder.setValue(aBroadInfo);
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer().append("OnGetBroadInfoList End rc =").append(nRc).toString());

		}

	}// end OnGetBroadInfoList

	@Override
	public void OnGetReceiptNumber(HS_ID hsSendID, HS_ID hsSaveDeptID, ReturnCode retCode, HS_ID hsApprID,
			IntHolder nReceiptNumber) {

		// Issues a receipt number for a send received by hsSaveDeptID. A local department is
		// registered here through ReadyDocRegister and committed. A remote one is asked through
		// OnGetOtherServerReceiptNumber and the returned approval is mirrored locally. On success
		// the approval ID and the number are copied into the out-parameters.
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer().append("[ApprMsgImpl.OnGetReceiptNumber] START, hsSenID = ").append(
					hsSendID.toString()).append(", hsSaveDeptID = ").append(hsSaveDeptID).toString());
		}

		int nRc = 3000;
		ReadyDocRegister readyDocRegister = null;
		TManagerIF tm = null;

		try {

			// equals(0, 0) is the zero-ID test applied to both inputs. Either one being zero gives
			// 3408.
			if (hsSendID.equals(0, 0) || hsSaveDeptID.equals(0, 0)) {
				nRc = 3408;

				EL.DisplayErrorCode(nRc, new StringBuffer().append("SendID or SaveDeptID is null hsSenID=").append(
						hsSendID.toString()).append(" hsSaveDeptID=").append(hsSaveDeptID).toString(),
						"[ApprMsgImpl.OnGetReceiptNumber]");

				return;
			}

			if ((tm = TManagerFactory.getInstance()) == null) {

				nRc = 4006;
				EL.DisplayErrorCode(nRc, "TManagerFactory.getInstance is faild",
						"[ApprMsgImpl] OnGetReceiptNumber");

				return;
			}

			int nServerID = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptSvID(tm, hsSaveDeptID);

			// A negative server ID returns while nRc is still 3000.
			if (nServerID < 0) {

				EL.DisplayErrorCode(nRc, new StringBuffer().append("OnGetReceiptNumber error hsSaveDeptID=").append(
						hsSaveDeptID.toString()).append(" Invalid ServerID=").append(nServerID).toString(),
						"[ApprMsgImpl] OnGetReceiptNumber");

				return;
			}

			if (nServerID == ConnectionSourceRepository.getLocalServerId()) {

				// 이미 접수중인지 여부 확인
				if (SendUtil.isAlreadyProcessed(tm, hsSendID, hsSaveDeptID)) {

					nRc = 3208;
					if (logger.isDebugEnabled()) {
						logger
								.debug(new StringBuffer().append(
										"[ApprMsgImpl.OnGetReceiptNumber] END, HOMS_ALREADY_GIANED, rc = ").append(
										nRc).toString());
					}

					return;
				}

				readyDocRegister = new ReadyDocRegister(hsSendID, hsSaveDeptID, tm);

				// processReceiptNumber queues the registration. A commit failure rolls back, and
				// its code is returned.
				if ((nRc = readyDocRegister.processReceiptNumber()) == 0) {
					if ((nRc = tm.exeTransaction()) != 0) {
						EL.DisplayErrorCode(nRc, "tm.exeTransaction is failed",
								"[ApprMsgImpl] OnGetReceiptNumber");
						tm.rollback();
					}
				}

			} else {

				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuffer().append("hsSaveDept svrID =").append(nServerID).toString());
				}

				ApprMsgStub ams = new ApprMsgStub();
				ObjectHolder returnObj = new ObjectHolder();
				IntHolder nRecNumber = new IntHolder();

				ams.setConnectionSource(ConnectionSourceRepository.getConnectionSource(nServerID, true));
				// The remote call writes retCode, which is read back into nRc and written again in
				// finally.
				ams.OnGetOtherServerReceiptNumber(hsSendID, hsSaveDeptID, retCode, returnObj, nRecNumber);

				nRc = retCode.getValue();

				if (nRc != 0) {
					EL.DisplayErrorCode(nRc, "OnGetOtherServerReceiptNumber is failed",
							"[ApprMsgImpl] OnGetReceiptNumber");
					return;
				}

				// The remote list holds the new approval ID at index 0 and its ApprovalInfo at
				// index 1, as built by OnGetOtherServerReceiptNumber.
				ArrayList<Object> aList = new ArrayList<Object>();
				aList = (ArrayList<Object>) returnObj.getValue();

				boolean bDuplicate = false;

				logger.debug(new StringBuffer().append("aList size =").append(aList.size()).toString());

				readyDocRegister = new ReadyDocRegister(hsSendID, hsSaveDeptID, tm);

				readyDocRegister.approvalInfo.hsApprID.set((HS_ID) aList.get(0));
				// The receipt number comes from the remote call's IntHolder, not from a local
				// register call.
				readyDocRegister.ulReceiptNum = nRecNumber.getValue();
				readyDocRegister.approvalInfo.setAttr(0);
				readyDocRegister.approvalInfo.setAttr(1);

				// Only attributes 0 and 1 of approvalInfo are marked before the lookup. The
				// mirroring block runs when getApprovalInfoByApprID returns non-zero. A 0 result
				// takes the else branch and returns that 0 code with the outputs unset.
				if ((nRc = DAOFactory.getDAOFactory().getApprFindDAO().getApprovalInfoByApprID(tm,
						readyDocRegister.approvalInfo.hsApprID, readyDocRegister.approvalInfo)) != 0) {

					// When the approval ID differs from its original approval ID, the old document
					// information is deleted and committed in place of the insert. Otherwise the
					// remote ApprovalInfo is inserted with op type 1 and committed.
					if (!readyDocRegister.approvalInfo.hsApprID.equals(readyDocRegister.approvalInfo.hsOrgApprID)) {

						bDuplicate = true;
						if ((nRc = SendUtil.deleteOldDocumentInfo(readyDocRegister.approvalInfo.hsApprID, tm)) != 0) {

							EL.DisplayErrorCode(nRc, "deleteOldDocumentInfo is failed.",
									"[ApprMsgImpl] OnGetReceiptNumber");
							return;
						}

						nRc = tm.exeTransaction();
					}

					if (!bDuplicate) {

						ApprovalInfo apprInfo = (ApprovalInfo) aList.get(1);

						apprInfo.setOPType(1);

						if ((nRc = DMLMaker.BizObjSetSql(apprInfo, tm)) == 0) {
							nRc = tm.exeTransaction();
						}
					}

				} else {

					EL.DisplayErrorCode(nRc, "deleteOldDocumentInfo is failed.",
							"[ApprMsgImpl] OnGetReceiptNumber");
					return;
				}

			}

			if (nRc == 0) {
				// The outputs are copied from readyDocRegister on both the local and the remote
				// path, so they hold the same fields either way.
				hsApprID.set(readyDocRegister.approvalInfo.hsApprID);
				nReceiptNumber.setValue(readyDocRegister.ulReceiptNum);
			}

		} catch (Exception e) {

			// The exception keeps whatever nRc held, and finally writes it unchanged.
			EL.DisplayErrorCode(nRc, e.getMessage(), "OnGetReceiptNumber", e);

		} finally {

			retCode.setValue(nRc);

		} // end try ~ catch, finally

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer().append("OnGetReceiptNumber End rc = ").append(nRc).append(" hsApprID =")
					.append(readyDocRegister != null ? readyDocRegister.approvalInfo.hsApprID : null)
					.append(" ulReceiptNum =").append(
							readyDocRegister != null ? readyDocRegister.ulReceiptNum : 0).toString());
		}

	}// end OnGetReceiptNumber

	@Override
	public void OnGetOtherServerReceiptNumber(HS_ID hsSendID, HS_ID hsSaveDeptID, ReturnCode retCode,
			ObjectHolder returnObj, IntHolder nReceiptNumber) {

		// Remote half of OnGetReceiptNumber. When both IDs are non-zero and the department belongs
		// to this server, it registers the receipt number and commits. It then returns the
		// approval ID and the ApprovalInfo in returnObj and the number in nReceiptNumber. Zero IDs
		// or a null TManager leave nRc at 3000, and another server gives 3408.
		int nRc = 3000;
		ReadyDocRegister readyDocRegister = null;
		TManagerIF tm = null;

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer().append("OnGetOtherServerReceiptNumber Start hsSenID = ")
					.append(hsSendID).append(" hsSaveDeptID =").append(hsSaveDeptID).toString());
		}

		if (!hsSendID.equals(0, 0) && !hsSaveDeptID.equals(0, 0)
				&& (tm = TManagerFactory.getInstance()) != null) {

			int nServerID = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptSvID(tm, hsSaveDeptID);

			if (nServerID >= 0 && nServerID == ConnectionSourceRepository.getLocalServerId()) {

				if (nServerID == ConnectionSourceRepository.getLocalServerId()) {

					readyDocRegister = new ReadyDocRegister(hsSendID, hsSaveDeptID, tm);

					if ((nRc = readyDocRegister.processReceiptNumber()) == 0) {
						// The commit's code becomes nRc, so a failed commit also leaves the
						// outputs unset.
						nRc = tm.exeTransaction();
					} else {
						EL.DisplayErrorCode(nRc, "readyDocRegister.processReceiptNumber is failed",
								"[ApprMsgImpl] OnGetOtherServerReceiptNumber");
					}
				}
			} else {

				nRc = 3408;

				EL.DisplayErrorCode(nRc, new StringBuffer().append(
						"OnGetOtherServerReceiptNumber error hsSaveDeptID =").append(hsSaveDeptID).append(
						" Invalid ServerID =").append(nServerID).toString(),
						"[ApprMsgImpl] OnGetOtherServerReceiptNumber");
			}
		}

		retCode.setValue(nRc);

		// nRc can be 0 only after readyDocRegister was created and its commit returned 0, so the
		// fields read here are set.
		if (nRc == 0) {

			ArrayList<Object> aList = new ArrayList<Object>();

			aList.add(readyDocRegister.approvalInfo.hsApprID);
			aList.add(readyDocRegister.approvalInfo);

			returnObj.setValue(aList);

			nReceiptNumber.setValue(readyDocRegister.ulReceiptNum);
		}

		tm = null;

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer().append("OnGetOtherServerReceiptNumber End rc = ").append(nRc).append(
					" hsApprID =").append(readyDocRegister != null ? readyDocRegister.approvalInfo.hsApprID : null)
					.append(" ulReceiptNum =").append(
					readyDocRegister != null ? readyDocRegister.ulReceiptNum : 0).toString());
		}

	}// end OnGetOtherServerReceiptNumber


	public void OnRejectReadyDoc(HS_ID hsSendID, HS_ID hsDeptID, HS_ID hsUserID
			, StringBuffer szUserName , int tRejectTime, StringBuffer szReturnComment
			, ReturnCode retCode) {
		if(logger.isDebugEnabled()) logger.debug("[ApprMsgImpl.OnRejectReadyDoc] START."
								+ " hsSendID:" + hsSendID
								+ ", hsDeptID:" + hsDeptID
								+ ", hsUserID:" + hsUserID
								+ ", szUserName:" + szUserName.toString()
								+ ", tRejectTime:" + tRejectTime
								+ ", szReturnComment:" + szReturnComment.toString());
	
		// Rejects a ready document for hsDeptID. A local department refuses a withdrawn send with
		// 3208 and an already processed one with 3422, loads the send record, rejects, commits and
		// notifies. For another server it wraps the arguments in a RejectCommand and passes it to
		// CommandSender for that server.
		int rc = 0;
		TManagerIF tm = null;
		Notify notify = new Notify();
		ActionLogApprovalUtil alau  = null;
		
		try {
			tm = TManagerFactory.getInstance();
			
			if(null == tm) {
				rc = 4006;
				EL.DisplayErrorCode(rc, "TManagerFactory.getInstance is faild", "[ApprMsgImpl.OnRejectReadyDoc]");
				return;
			}
			
			int svrID = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptSvID(tm, hsDeptID);
			if( svrID < 0 ){
				rc = 3408;
				EL.DisplayErrorCode(rc, "getDeptSvID Error. hsDeptID:" + hsDeptID + ", svrID:" + svrID, "[ApprMsgImpl.OnRejectReadyDoc]");
				return;
			}
	
			if( svrID == ConnectionSourceRepository.getLocalServerId() ){
				ApprFindDAOIF apprFindDao = DAOFactory.getDAOFactory().getApprFindDAO();
				// The withdrawal check uses a second TManager and a one-element list counted as a
				// short that holds hsSendID.
				TManagerIF tm2 = TManagerFactory.getInstance();
				HNetMarshalArrayList ahsSendIDList = new HNetMarshalArrayList();
				ahsSendIDList.setItemCountMarshalAsShort(true);
				ahsSendIDList.add(hsSendID);
			
				if(apprFindDao.isWithDrawaledSendDoc(tm2, ahsSendIDList)) {
					if(logger.isDebugEnabled()) logger.debug("[ApprMsgImpl.OnRejectReadyDoc] WithDrawaled SendDoc.");
					rc = 3208;
					return;
				}
				
				// isAlreadyProcessed(tm, send, dept) checks the receipt status for agree, audit
				// and deliberate sends, and SendUtil for the rest.
				if(isAlreadyProcessed(tm, hsSendID, hsDeptID)){
					rc = 3422;
					return;
				}
				
				RejectReadyDoc rejectReadydoc = new RejectReadyDoc(tm, notify);
				SendInfo readyDocInfo = new SendInfo();
				readyDocInfo.hsSendID = hsSendID;
				readyDocInfo.bs.set(0);
				// The record is filled before the reject so the action-log helper below can be
				// built from it.
				rc = SendUtil.getSendInfoBySendID(tm, readyDocInfo.hsSendID,readyDocInfo);
			
				if( 0 != rc ){
					EL.DisplayErrorCode(rc, " OnRejectReadyDoc.getSendInfoBySendID is failed. readyDocInfo.hsSendID= " + readyDocInfo.hsSendID + ", readyDocInfo= " + readyDocInfo, "[ApprMsgImpl.OnRejectReadyDoc]");
					return;
				}
			
				alau = new ActionLogApprovalUtil(tm, readyDocInfo.hsSendID, readyDocInfo);
				// procRejectReadyDoc gets the user, name, department, reject time and comment text
				// unchanged from the request.
				rc = rejectReadydoc.procRejectReadyDoc(hsSendID, hsUserID, szUserName.toString(), hsDeptID, tRejectTime, szReturnComment.toString());
			
				if( 0 != rc ){
					EL.DisplayErrorCode(rc, "rejectReadydoc.procRejectReadyDoc is failed.", "[ApprMsgImpl.OnRejectReadyDoc]");
					return;
				}
				
				// The reject commits with exeTransaction(true, false). A commit failure returns
				// without rollback.
				rc = tm.exeTransaction(true, false);
				if( 0 != rc ){
					EL.DisplayErrorCode(rc, "tm.exeTransaction is failed.", "[ApprMsgImpl.OnRejectReadyDoc]");
					return;
				}
				
				tm.procMetaInfo(notify);
				notify.send();
				
			} else {
				// The department lives on another server: forward the rejection there.
				RejectCommand command = new RejectCommand(hsSendID, hsUserID, szUserName.toString()
						, hsDeptID, tRejectTime, szReturnComment.toString());
				CommandSender sender = CommandSender.getCommandSender();
				// The command is dispatched with tm and the server ID. rc stays 0 unless
				// executeCommand throws.
				sender.executeCommand(tm, svrID, command);
			}
		
			logger.debug("[ApprMsgImpl.OnRejectReadyDoc]I Can't print ActionLog. please, pass me! ");
		} catch(TaskFailException tfe) {
			rc = tfe.getErrorCode();
			EL.DisplayErrorCode(rc, tfe.getMessage(), "[ApprMsgImple.OnRejectReadyDoc] ", tfe);
		} catch(Exception e ) {
			rc = 3000;
			EL.DisplayErrorCode(rc, e.getMessage(), "[ApprMsgImple.OnRejectReadyDoc] ", e);
		} finally {
			retCode.setValue(rc);
		}
		if(logger.isDebugEnabled()) logger.debug("[ApprMsgImple.OnRejectReadyDoc] END."
									+ " hsSendID:" + hsSendID
									+ ", rc:" + rc);
	}

	public void OnOtherServerRejectReadyDoc(HS_ID hsSendID, HS_ID hsDeptID, HS_ID hsUserID, StringBuffer szUserName , int tRejectTime, StringBuffer szReturnComment,  ReturnCode retCode) {
		if(logger.isDebugEnabled()) 
			logger.debug("[ApprMsgImple] OnOtherServerRejectReadyDoc Start hsSendID="+hsSendID
				+", hsDeptID="+hsDeptID+", hsUserID="+ hsUserID +", szUserName="+ szUserName.toString()
				+ ", tRejectTime="+tRejectTime +", szReturnComment="+szReturnComment.toString());

		// Remote rejection target. It acts only when hsDeptID belongs to this server and otherwise
		// returns 3408. It rejects, commits and passes notify to procMetaInfo, and this method
		// does not call notify.send.
		int rc = 0;
		TManagerIF tm = null;
		Notify notify = new Notify();
		
		try{
			tm = TManagerFactory.getInstance();
			if( null == tm ) {
				rc = 4006;
				EL.DisplayErrorCode(rc, "TManagerFactory.getInstance is faild", "[ApprMsgImpl] OnOtherServerRejectReadyDoc");
				return;
			}
			
			int svrID = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptSvID(tm, hsDeptID);
			// Both a negative ID and another server's ID are refused, because this handler must
			// never forward again.
			if(svrID < 0 || svrID != ConnectionSourceRepository.getLocalServerId() ) {
				rc = 3408;
				EL.DisplayErrorCode(rc, "OnOtherServerRejectReadyDoc error hsDeptID = "+hsDeptID+" svrID ="+svrID, "[ApprMsgImpl] OnOtherServerRejectReadyDoc");
				return ;
			}
			
			RejectReadyDoc rejectReadydoc = new RejectReadyDoc(tm , notify);

			rc = rejectReadydoc.procRejectReadyDoc(hsSendID, hsUserID, szUserName.toString(), hsDeptID, tRejectTime, szReturnComment.toString());
		
			if( 0 != rc ) {
				EL.DisplayErrorCode(rc, "rejectReadydoc.procRejectReadyDoc is failed", "[ApprMsgImpl] OnOtherServerRejectReadyDoc");
				return;
			}
			
			rc = tm.exeTransaction();
			if( 0 != rc ) {
				EL.DisplayErrorCode(rc, "tm.exeTransaction is failed", "[ApprMsgImpl] OnOtherServerRejectReadyDoc");
			} else {
				tm.procMetaInfo(notify);
			}
		} catch (Exception e) {
			EL.DisplayErrorCode(rc, e.getMessage(), "[ApprMsgImple] OnOtherServerRejectReadyDoc", e);
		} finally {
			retCode.setValue(rc);
		}
		if(logger.isDebugEnabled()) logger.debug("[ApprMsgImple] OnOtherServerRejectReadyDoc End hsSendID ="+hsSendID +" rc ="+rc);
	}

	public void OnViewDocInfo( HS_ID hsDeptID,HS_ID hsApprID,HS_ID hsSendID, ReturnCode retCode, ObjectHolder objHolder) {
		// Collects a document view as a list: the ApprovalInfo, the SendInfo, the folder path or a
		// placeholder, the sharing names when esn3 is licensed, and an ApprNoticePublicInfo. With
		// a send ID the department's server decides and may delegate to OnOtherServerViewDocInfo.
		// Without one this server answers.
		int rc = 0;
		ApprovalInfo approvalInfo = new ApprovalInfo();
		ApprFldrInfo apprFldrInfo = new ApprFldrInfo();
		SendInfo sendInfo = new SendInfo();
		ArrayList aList = new ArrayList();
		String folderPath = null;
		TManagerIF tm = null;

		try {
			if(logger.isDebugEnabled()) logger.debug("OnViewDocInfo Start hsDeptID = "+hsDeptID +" hsApprID = "+hsApprID+" hsSendID ="+hsSendID);
			tm = TManagerFactory.getInstance();
			if( null != tm ) {
				int svrID;
				// Only a non-null send ID triggers the department server lookup.
				if(!hsSendID.isNullID())
				 	svrID = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptSvID(tm, hsDeptID);
				else 
					svrID = ConnectionSourceRepository.getLocalServerId();

				if( svrID < 0 ){
					rc = 3408;
					EL.DisplayErrorCode(rc, "Dept's ServerID is invalid DeptID"+hsDeptID, "[ApprMsgImpl] OnViewDocInfo");
				} else if( svrID == ConnectionSourceRepository.getLocalServerId() ){
					// Zero IDs are not copied, so getDocInfo sees whichever of the two IDs was
					// supplied.
					if( !hsApprID.equals(0, 0) )
						approvalInfo.hsApprID.set(hsApprID);
					
					if( !hsSendID.equals(0, 0) )
						sendInfo.hsSendID.set(hsSendID);
					
					rc = DocInfoView.getDocInfo(approvalInfo, sendInfo, tm);
					// On success the folder's keeping period is copied in. A non-empty
					// szKeepingPeriod is parsed as a Short, so non-numeric text throws and the
					// catch replies 3000.
					if( rc == 0 ) {
						//폴더정보 조회.
						ApprFldrUtil.getApprFolderInfo(approvalInfo.hsFolderID, apprFldrInfo);
						//보존연한
						if(apprFldrInfo != null)
							if(!apprFldrInfo.szKeepingPeriod.equals(""))
								approvalInfo.uwKeepPeriod = new Short(apprFldrInfo.szKeepingPeriod);
						// The list positions are fixed: index 0 ApprovalInfo, index 1 SendInfo,
						// index 2 the path text.
						aList.add(approvalInfo);
						aList.add(sendInfo);
						
						//폴더경로 정보 조회.
						folderPath = DocInfoView.getFolderPath(tm, hsApprID);
						// When no folder path is found, a fixed placeholder string takes its
						// place.
						if( null == folderPath ) {
							aList.add("폴더정보없음");
						} else {
							aList.add(folderPath);
						}
	
						//기안문서권한정보 조회.
						String useDocumentAuth = null;
						useDocumentAuth = System.getProperty("jhoms.system.license.esn3");
						ApprFindDAOIF find = DAOFactory.getDAOFactory().getApprFindDAO();
						// The sharing-names entry exists only when jhoms.system.license.esn3
						// equals "lic". The index of the following ApprNoticePublicInfo is
						// therefore 4 with the license and 3 without it.
						if(useDocumentAuth != null && useDocumentAuth.equals("lic")){
							String documentAuthNameString = null;
							documentAuthNameString = find.getDocumentAuthInfoNameStringByApprID(tm, hsApprID);
							if(documentAuthNameString == null) {
								aList.add("공유정보없음");
							} else {
								aList.add(documentAuthNameString);
							}
						}

						ApprNoticePublicInfo anpi = new ApprNoticePublicInfo();
						find.getApprNoticePublicInfo(tm, hsApprID, anpi);
						aList.add(anpi);
			
						objHolder.setValue(aList);
					} 
				} else {
					if(logger.isDebugEnabled()) logger.debug("SendDeptID svrID ="+svrID);
					ApprMsgStub stub = new ApprMsgStub();
					ObjectHolder resultHolder = new ObjectHolder();
					stub.setConnectionSource(ConnectionSourceRepository.getConnectionSource(svrID, true));
					stub.OnOtherServerViewDocInfo(hsDeptID, hsApprID, hsSendID, retCode, resultHolder);
					
					rc = retCode.getValue();
					if( rc == 0 ) {
						// The remote list replaces aList wholesale. It has the shape built by
						// OnOtherServerViewDocInfo, which has no notice-public entry.
						aList  = (ArrayList)resultHolder.getValue();
						objHolder.setValue(aList);
					} else {
						EL.DisplayErrorCode(rc, "OnOtherServerViewDocInfo", "[ApprMsgImpl] OnViewDocInfo");
					}
				}
			}
			if(logger.isDebugEnabled()) logger.debug("OnViewDocInfo End rc = "+rc);
		} catch (Exception e) {
			EL.DisplayErrorCode(rc, "Exception occured.", "[ApprMsgImpl] OnViewDocInfo", e);
			rc = 3000;
			// The return inside catch still runs finally, which writes the 3000.
			return;
		} finally {
			retCode.setValue(rc);
		}

	}

    /**
     * Server-side handlers for document view, permission check, registration and
     * history requests, which forward work to the transaction manager and report
     * result codes back to the caller.
     */

    /**
     * 다른 서버의 요청으로 문서정보, 폴더경로, 공유정보를 넘겨줌.
     **/
    public void OnOtherServerViewDocInfo(HS_ID hsDeptID, HS_ID hsApprID, HS_ID hsSendID, ReturnCode retCode, ObjectHolder objHolder){
    	// Remote half of OnViewDocInfo. It builds the same list without the notice-public entry
    	// and without parsing the keeping period, and only when hsDeptID belongs to this server;
    	// otherwise it returns 3408. A null TManager leaves rc 0 and the holder untouched.
    	int rc = 0;
    	ApprovalInfo approvalInfo = new ApprovalInfo();
    	SendInfo sendInfo		  = new SendInfo();
    	ArrayList aList			  = new ArrayList();
    	String folderPath		  = null;
    	TManagerIF tm			  = null;

    	try{
	    	if(logger.isDebugEnabled()){
		        logger.debug(new StringBuffer().append("OnOtherServerViewDocInfo Start hsDeptID = ").append(hsDeptID).append(" hsApprID = ").append(hsApprID).append(" hsSendID =").append(hsSendID).toString());
		    }
	    	// 문서정보를 얻는다.
	    	if(!hsApprID.equals(0,0)){
	    		approvalInfo.hsApprID.set(hsApprID);
	    	}

	    	if(!hsSendID.equals(0,0)){
	    		sendInfo.hsSendID.set(hsSendID);
	    	}

	        if( (tm = TManagerFactory.getInstance()) != null ){
	        	int svrID = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptSvID(tm, hsDeptID);
	            if(svrID == ConnectionSourceRepository.getLocalServerId()){
		        	rc = DocInfoView.getDocInfo(approvalInfo, sendInfo, tm);
		    		// When getDocInfo fails, the two info objects are left out but the path and
		    		// sharing entries are still added and the holder is set. The list is then two
		    		// entries shorter and rc carries the failure.
		    		if(rc == 0){
		    			aList.add(approvalInfo);
		    			aList.add(sendInfo);
		    		}

		    		folderPath = DocInfoView.getFolderPath(tm, hsApprID);
		    		folderPath = DocInfoView.getFolderPath(tm, hsApprID);
		    		if(folderPath == null){
		    			aList.add("폴더정보없음");
		    		} else {
		    			aList.add(folderPath);
		    		}

		    		String useDocumentAuth = System.getProperty("jhoms.system.license.esn3");	//공유정보 업무권한 사용 여부
					// "lic".equals tolerates an unset property without a null check.
					if("lic".equals(useDocumentAuth)){
						String documentAuthNameString = null;
						ApprFindDAOIF find = DAOFactory.getDAOFactory().getApprFindDAO();
						documentAuthNameString = find.getDocumentAuthInfoNameStringByApprID(tm, hsApprID);
						if(documentAuthNameString == null){
			    			aList.add("공유정보없음");
			    		} else {
			    			aList.add(documentAuthNameString);
			    		}
					}


		    		// 뷰모드에서는 커밋이 필요하지 않음.
		    		objHolder.setValue(aList);
	            } else {
	            	rc = 3408;
	            	EL.DisplayErrorCode(rc, new StringBuffer().append("Dept's ServerID is invalid DeptID").append(hsDeptID).toString(), "[ApprMsgImpl] OnOtherServerViewDocInfo");
	            }
	        }
	        if(logger.isDebugEnabled()){
	            logger.debug(new StringBuffer().append("OnOtherServerViewDocInfo End rc = ").append(rc).toString());
	        }
    	} catch(Exception e){
	    	EL.DisplayErrorCode(rc, "Exception occured.", "[ApprMsgImpl] OnOtherServerViewDocInfo", e);
	    	rc = 3000;
    	} finally{
	    	retCode.setValue(rc);
    	}
    }

    /**
     * 첨부함에서 열람시 문서열람권한 체크
     * @param hsUserID
     * @param hsDeptID
     * @param nApplID
     * @param sbCheckLineType
     * @param aIDList
     * @param retValue
     * @param resultHolder
     */
    public void OnCheckDocViewPermissonForBoxAttach(HS_ID hsUserID,
												    HS_ID hsDeptID,
												    int nApplID,
												    StringBuffer sbCheckLineType,
												    HNetMarshalArrayList aIDList,
													ReturnCode retValue,
													ObjectHolder resultHolder){

    	// Checks view permission for each streamed approval ID. When the
    	// jhoms.approval.boxattachment_check_public property is true, publication is also checked
    	// over the same result list. The result list goes out only when every check returns 0.
    	int rc = 0;

    	if(logger.isDebugEnabled()){
			logger.debug(new StringBuffer()
							.append("[ApprMsgImpl.OnCheckDocViewPermissonForBoxAttach] START")
							.append(", hsUserID = ").append(hsUserID)
							.append(", hsDeptID = ").append(hsDeptID)
							.append(", nApplID = ").append(nApplID)
							.append(", sbCheckLineType = ").append(sbCheckLineType.toString())
							.toString());
    	}

    	HNetTransport trans = getTransport();
		InputStream in = trans.getInputStream();
		// The full item count is read here, and a count of 0 replies 3411.
		int nApprIDCnt = aIDList.unmarshalItemCount(in);

		if( nApprIDCnt != 0 ){
			for (int i=0; i<nApprIDCnt; i++) {
				aIDList.add(new HS_ID());
			}
			aIDList.unmarshal(in);

			TManagerIF tm = TManagerFactory.getInstance();

			if( null != tm ){
				ArrayList aResultList = new ArrayList();
				ArrayList aApprIDList = new ArrayList();
				// The marshalled list is copied into a plain ArrayList for ApprDocAuth. Both
				// checks fill the same aResultList.
				aApprIDList.addAll(aIDList);

				rc = ApprDocAuth.checkDocViewPermission( tm,
						 							     aApprIDList,
														 hsUserID,
														 hsDeptID,
														 nApplID,
														 sbCheckLineType,
														 aResultList);
				if( 0 == rc ){
					PropUtils putils = new PropUtils();
					// The property is read on every call, so a change takes effect on the next
					// request.
					boolean bCheckPublic = putils.getBooleanProperty("jhoms.approval.boxattachment_check_public", false);
					if( bCheckPublic ){
						rc = ApprDocAuth.checkDocPublication( tm,
															  aApprIDList,
															  aResultList);
						if( 0 == rc ){
							resultHolder.setValue(aResultList);
						}
						else{
							EL.DisplayErrorCode( rc,
												 "ApprDocAuth.checkDocPublication() is failed.",
												 "[ApprMsgImpl.OnCheckDocViewPermissonForBoxAttach]" );
						}
					}
					else{
						resultHolder.setValue(aResultList);
					}
				}
				else{
					EL.DisplayErrorCode( rc,
							 			 "ApprDocAuth.checkDocViewPermission() is failed.",
							 			 "[ApprMsgImpl.OnCheckDocViewPermissonForBoxAttach]" );
				}
			}
			else{
				rc = 4006;
				EL.DisplayErrorCode( rc,
						 			 "Can't get TManager",
						 			 "[ApprMsgImpl.OnCheckDocViewPermissonForBoxAttach]" );
			}
		}
		else{
			rc = 3411;
        	EL.DisplayErrorCode( rc,
        						 "ApprID Count is zerno",
	 							 "[ApprMsgImpl.OnCheckDocViewPermissonForBoxAttach]" );
		}

		if(logger.isDebugEnabled()){
			logger.debug(new StringBuffer()
										.append("[ApprMsgImpl.OnCheckDocViewPermissonForBoxAttach] END")
										.append(", rc = ").append(rc)
										.toString());
		}

		retValue.setValue(rc);
    }

    /**
     * 문서열람권한 체크
     * @param hsUserID
     * @param hsDeptID
     * @param nApplID
     * @param sbCheckLineType
     * @param aIDList
     * @param retValue
     * @param resultHolder
     */
    public void OnCheckDocViewPermisson(HS_ID hsUserID,
								    	HS_ID hsDeptID,
								    	int nApplID,
								    	StringBuffer sbCheckLineType,
								    	HNetMarshalArrayList aIDList,
										ReturnCode retValue,
										ObjectHolder resultHolder){

    	// Same as OnCheckDocViewPermissonForBoxAttach without the publication step. The result
    	// list goes out only when the permission check returns 0.
    	int rc = 0;

    	if(logger.isDebugEnabled()){
			logger.debug(new StringBuffer()
							.append("[ApprMsgImpl.OnCheckDocViewPermisson] START")
							.append(", hsUserID = ").append(hsUserID)
							.append(", hsDeptID = ").append(hsDeptID)
							.append(", nApplID = ").append(nApplID)
							.append(", sbCheckLineType = ").append(sbCheckLineType.toString())
							.toString());
    	}

    	HNetTransport trans = getTransport();
		InputStream in = trans.getInputStream();
		int nApprIDCnt = aIDList.unmarshalItemCount(in);

		if( nApprIDCnt != 0 ){
			for (int i=0; i<nApprIDCnt; i++) {
				aIDList.add(new HS_ID());
			}
			aIDList.unmarshal(in);

			TManagerIF tm = TManagerFactory.getInstance();

			if( null != tm ){
				ArrayList aResultList = new ArrayList();
				ArrayList aApprIDList = new ArrayList();
				aApprIDList.addAll(aIDList);

				rc = ApprDocAuth.checkDocViewPermission(tm,
													    aApprIDList,
														hsUserID,
														hsDeptID,
														nApplID,
														sbCheckLineType,
														aResultList);
				if( 0 == rc ){
					resultHolder.setValue(aResultList);
				}
				else{
					EL.DisplayErrorCode( rc,
							 			 "ApprDocAuth.checkDocViewPermission() is failed.",
							 			 "[ApprMsgImpl.OnCheckDocViewPermisson]" );
				}
			}
			else{
				rc = 4006;
				EL.DisplayErrorCode( rc,
						 			 "Can't get TManager",
						 			 "[ApprMsgImpl.OnCheckDocViewPermisson]" );
			}
		}
		else{
			rc = 3411;
        	EL.DisplayErrorCode( rc,
        						 "ApprID Count is zerno",
	 							 "[ApprMsgImpl.OnCheckDocViewPermisson]" );
		}

		if(logger.isDebugEnabled()){
			logger.debug(new StringBuffer()
										.append("[ApprMsgImpl.OnCheckDocViewPermisson] END")
										.append(", rc = ").append(rc)
										.toString());
		}

		retValue.setValue(rc);
    }

    /**
     * 문서보관함 등록
     * @param nApplID
     * @param uwOPType
     * @param approvalHolder
     * @param hsUserID
     * @param szUserName
     * @param szCause
     * @param tCurTime
     * @param ulFileCnt
     * @param retValue
     */
    public void OnRegisterDocManager(int nApplID,
									 short uwOPType,
									 ObjectHolder approvalHolder,
									 HS_ID hsUserID,
									 StringBuffer szUserName,
									 StringBuffer szCause,
									 int tCurTime,
									 int ulFileCnt,
									 ReturnCode retValue){
    	// Registers the approval held in approvalHolder through RegisterDocManager with the
    	// operation uwOPType and a cause (user, name, text, time). Files are received first only
    	// when ulFileCnt is non-zero. After a successful commit an action log is written, and for
    	// uwOPType 1 the jhoms.approval.regdocautoedmstransfer property can run the follow-up
    	// script.
    	int rc = 0;
    	TManagerIF tm = null;
    	HNetTransport trans = getTransport();

    	if(logger.isDebugEnabled()){
    		logger.debug(new StringBuffer()
    						.append("[ApprMsgImpl.OnRegisterDocManager] START")
    						.append(", nApplID = ").append(nApplID)
    						.append(" uwOPType = ").append(uwOPType)
    						.append(" hsUserID =").append(hsUserID)
    						.append(" szUserName = ").append(szUserName)
    						.append(" szCause").append(szCause)
    						.append(" tCurTime =").append(tCurTime)
    						.append(" nFileCnt =").append(ulFileCnt).toString());
    	}

	    tm = TManagerFactory.getInstance(); // get the transaction manager
	    if( null != tm ) {	// if the transaction manager is not null,
	    	// if some files have been set, receive files and write.
	    	if (ulFileCnt != 0) {
				// Files are received with mode 1. A failure rolls back and skips the registration,
				// because rc is no longer 0.
				rc = tm.receiveFiles( 1,
									  ulFileCnt,
									  trans);
				if (rc	!= 0 ) {
					EL.DisplayErrorCode(rc, "tm.receiveFiles is failed", "[ApprMsgImpl] OnRegisterDocManager");
					tm.rollback();
				}
			}

	    	if( 0 == rc ){
	    		RegisterDocManager regDocManager = new RegisterDocManager((ApprovalInfo)approvalHolder.getValue(), nApplID);
		        regDocManager.setCause(hsUserID, szUserName.toString(), szCause.toString(), tCurTime);

		        // docManager queues the registration for uwOPType. A failure rolls back.
		        rc = regDocManager.docManager(uwOPType, tm);

		    	if( 0 == rc ){
		    		rc = tm.exeTransaction();
		    		if( 0 != rc ){
		    			EL.DisplayErrorCode(rc, "tm.exeTransaction is failed", "[ApprMsgImpl] OnRegisterDocManager");
		    		}else{
		    			// The action log is built from the same holder object passed to
		    			// RegisterDocManager.
		    			ActionLogApprovalUtil alau = new ActionLogApprovalUtil((ApprovalInfo)approvalHolder.getValue());
	    		    	alau.setOnRegisterDocManager(uwOPType,hsUserID);

	    		    	// uwOPType 이 1 이고 자동 EDMS 전송 설정이면 스크립트 실행
	    		    	if(uwOPType == 1){
	    		    		PropUtils putils = new PropUtils();
						    if(logger.isDebugEnabled()){
								logger.debug(new StringBuffer()
											.append("regdocautoedmstransfer1=")
											.append(putils.getBooleanProperty("jhoms.approval.regdocautoedmstransfer", false)).toString());
							}
						    if( putils.getBooleanProperty("jhoms.approval.regdocautoedmstransfer", false) ){
						    	if(logger.isDebugEnabled()){
									logger.debug(new StringBuffer()
									.append("regdocautoedmstransfer2=")
									.append(putils.getBooleanProperty("jhoms.approval.regdocautoedmstransfer", false)).toString());
								}
						    	// The script runs after the commit, and its outcome does not
						    	// change rc.
						    	regDocManager.docManagerOnRunScript(tm, hsUserID);
						    }
	    		    	}
		    		}
		    	}
		    	else{
		    		EL.DisplayErrorCode(rc, "regDocManager.docManager is failed", "[ApprMsgImpl] OnRegisterDocManager");
		    		tm.rollback();
		    	}
	    	}
	    }
	    else{
	    	rc = 4006;
			EL.DisplayErrorCode(rc, "TManagerFactory.getInstance is failed", "[ApprMsgImpl] OnRegisterDocManager");
	    }


        if(logger.isDebugEnabled()){
            logger.debug(new StringBuffer().append("OnRegisterDocManager End rc = ").append(rc).toString());
        }

        tm = null;
        retValue.setValue(rc);
    }

    /* 반려문서 등록 시 첨부파일을 받아 문서를 등록함 */
    public void OnRegisterRejectDoc(HS_ID hsUserID, HS_ID hsDeptID, HS_ID hsApprID, int ulFileCnt) {
    	if(logger.isDebugEnabled()){
            logger.debug(new StringBuffer().append("[ApprMsgImpl.OnRegisterRejectDoc] START")
            											.append(", hsUserID = ").append(hsUserID)
            											.append(", hsDeptID = ").append(hsDeptID)
            											.append(", hsApprID = ").append(hsApprID)
            											.toString());
        }

        // Receives ulFileCnt files in mode 2, registers hsApprID's rejected document for hsUserID
        // and commits with exeTransaction(true, false). In multi-server mode it then reflects the
        // result to other servers. hsDeptID is only logged.
        int rc = 3000;
		TManagerIF tm = null;
		HNetTransport trans = null;

    	try {
	    	trans = getTransport();
	    	tm = com.hs.gw.service.tmanager.TManagerFactory.getInstance();

			if (tm == null) { // if the transaction manager is null,
				rc = 4006;
				EL.DisplayErrorCode(rc, "TManagerFactory.getInstance is failed", "[ApprMsgImpl] OnRegisterRejectDoc");
				return;
			}

			rc = tm.receiveFiles( 2, ulFileCnt, trans );
			if (rc != 0 ) {
				EL.DisplayErrorCode(rc, "tm.receiveFiles is failed", "[ApprMsgImpl] OnRegisterRejectDoc");
			    return;
			}

			RegisterDocManager regDocManager = new RegisterDocManager(hsApprID);

			rc = regDocManager.registerApprDoc(tm, hsUserID);
			if (rc != 0) {
				EL.DisplayErrorCode(rc, "regDocManager.registerApprDoc is failed", "[ApprMsgImpl] OnRegisterRejectDoc");
			    return;
			}

			// commit here
			rc = tm.exeTransaction(true,false);
			if( rc == 0 ){
				// reflectTaskResult runs only after a successful commit, and its outcome does not
				// change rc.
				if( MultiServerApprUtil.useMultiServer() ){	// 이기종 연동인 경우, 이기종서버에 결과를 반영함.
					MultiServerApprUtil.reflectTaskResult(tm, hsApprID);
				}
            }
    	} catch (TaskFailException tfe) {
    		rc = tfe.getErrorCode();
    		EL.DisplayErrorCode(rc, "exception occured", "[ApprMsgImpl] OnRegisterRejectDoc", tfe);
    	} catch (Exception e) {
    		rc = 3000;
    		EL.DisplayErrorCode(rc, "exception occured", "[ApprMsgImpl] OnRegisterRejectDoc", e);
    	} finally {
    		// The reply is skipped only when getTransport itself failed.
    		if (trans != null) {
    			sendReturnCode(trans, rc);
    		}
    	}

        if(logger.isDebugEnabled()){
            logger.debug(new StringBuffer().append("[ApprMsgImpl.OnRegisterRejectDoc] End rc = ").append(rc).toString());
        }
    }

	//원부문서 결재경과 정보 리스트의 뷰정보 받음
    public void OnViewApprHistoryInfo(HS_ID hsDeptID, HS_ID hsApprID, ReturnCode retCode, ObjectHolder objHolder){
    	// Reads the approval history list for hsApprID on this server, with hsDeptID only logged.
    	// A null TManager returns 0 and leaves the holder untouched.
    	int rc = 0;
    	ArrayList aList = new ArrayList();
    	TManagerIF tm = null;

    	if(logger.isDebugEnabled()){
            logger.debug(new StringBuffer().append("OnViewApprHistoryInfo Start hsDeptID = ").append(hsDeptID).append(" hsApprID = ").append(hsApprID).toString());
        }

    	if( (tm = TManagerFactory.getInstance()) != null ){
    		rc = DocInfoView.getApprHistoryInfoList(hsApprID, aList, tm);
    		if(rc == 0){
    			objHolder.setValue(aList);
    		}
    	}

        if(logger.isDebugEnabled()){
            logger.debug(new StringBuffer().append("OnViewApprHistoryInfo End rc = ").append(rc).toString());
        }
        retCode.setValue(rc);
    }

    //원부문서 문서정보 리스트의 뷰정보 받음
    public void OnViewDocumentInfo(HS_ID hsDeptID, HS_ID hsApprID, ReturnCode retCode, ObjectHolder objHolder){
    	// Returns the document information list for hsApprID from the department's server. A null
    	// department means this server. A remote one is asked through
    	// OnOtherServerViewDocumentInfo and its list is copied into objHolder.
    	int rc = 0;
    	ArrayList aList = new ArrayList();
    	TManagerIF tm = null;

    	if(logger.isDebugEnabled()){
            logger.debug(new StringBuffer().append("OnViewDocumentInfo Start hsDeptID = ").append(hsDeptID).append(" hsApprID = ").append(hsApprID).toString());
        }

        int svrID = -1;

        if( (tm = TManagerFactory.getInstance()) != null ){
           if( !hsDeptID.isNullID() ){
	           svrID = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptSvID(tm, hsDeptID);
           } else{ // 부서ID가 없으면 로컬서버에서 조회
        	   svrID = ConnectionSourceRepository.getLocalServerId();
           }

           if(svrID < 0){
        	   rc = 3408;
        	   EL.DisplayErrorCode(rc, new StringBuffer().append("Dept's ServerID is invalid DeptID").append(hsDeptID).toString(), "[ApprMsgImpl] OnViewDocumentInfo");
           } else if(svrID == ConnectionSourceRepository.getLocalServerId()){
        	   rc = DocInfoView.getDocumentInfoList(hsApprID, aList, tm);
        	   if(rc == 0){
        		   objHolder.setValue(aList);
        	   }
           } else{
        	   if(logger.isDebugEnabled()){
        	       logger.debug(new StringBuffer().append("SendDeptID svrID =").append(svrID).toString());
        	   }
        	   ApprMsgStub ams = new ApprMsgStub();
        	   ObjectHolder oHolder = new ObjectHolder();
        	   ams.setConnectionSource(ConnectionSourceRepository.getConnectionSource(svrID, true));
        	   // retCode is filled by the remote call and then written again from rc at the end.
        	   ams.OnOtherServerViewDocumentInfo(hsDeptID, hsApprID, retCode, oHolder);
        	   rc = retCode.getValue();
        	   if(rc == 0){
        		   aList = (ArrayList) oHolder.getValue();
        		   objHolder.setValue(aList);
        	   } else{
        		   EL.DisplayErrorCode(rc, "OnOtherServerViewDocumentInfo is failed", "[ApprMsgImpl] OnViewDocumentInfo");
        	   }

           }
        } else{
        	rc = 4006;
        	EL.DisplayErrorCode(rc, "TManagerFactory.getInstance is failed", "[ApprMsgImpl] OnViewDocumentInfo");
        }

        if(logger.isDebugEnabled()){
            logger.debug(new StringBuffer().append("OnViewDocumentInfo End rc = ").append(rc).toString());
        }
        retCode.setValue(rc);
    }



    /**
     * 문서 상세 조회
     * @param hsDeptID 				보고서 작성 부서ID
     * @param hsApprID 				보고서ID
     * @param retCode 				return code
     * @param objHolder 			문서 Information 객체 리스트
     */
    public void OnOtherServerViewDocumentInfo (HS_ID hsDeptID, HS_ID hsApprID, ReturnCode retCode, ObjectHolder objHolder)
    {
        //초기화
        int rc = 0;
        // Remote half of OnViewDocumentInfo. It returns 3408 unless the department, or this server
        // when the department is null, resolves to this server.
        ArrayList aList = new ArrayList();
        TManagerIF tm = null;

        if (logger.isDebugEnabled()) {
        	logger.debug("OnOtherServerViewDocumentInfo Start hsDeptID = " + hsDeptID + " hsApprID = " + hsApprID);
        }

        if ((tm = TManagerFactory.getInstance()) != null) {

            int svrID;
            if (!hsDeptID.isNullID()) {
                //서버 ID 가져온다.
                svrID = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptSvID(tm, hsDeptID);
            } else {
                //내서버 ID
                svrID = ConnectionSourceRepository.getLocalServerId();
            }

            // Both a negative ID and another server's ID are refused, so this handler never
            // forwards again.
            if (svrID < 0 || svrID != ConnectionSourceRepository.getLocalServerId()) {
                rc = 3408;
                EL.DisplayErrorCode(rc, "Dept's ServerID is invalid DeptID" + hsDeptID, "[ApprMsgImpl] OnOtherServerViewDocumentInfo");
            } else {
            	if (svrID == ConnectionSourceRepository.getLocalServerId()) {
                    if(( rc = DocInfoView.getDocumentInfoList (hsApprID, aList, tm)) == 0){
                        //결과 목록 전달
                        objHolder.setValue(aList);
                    }
                }

            }
        }

        if (logger.isDebugEnabled()) {
        	logger.debug("OnOtherServerViewDocumentInfo End rc = " + rc);
        }

        //결과를 셋팅.
        retCode.setValue(rc);
    }

    /**
     * 보고서들의 파일 HS_ID와 파일 이름을 같은 순서로 짝지어 돌려준다.
     * @param hsUserID
     *                and others
     */
    public void OnGetSancFileIDAndNames(HS_ID hsUserID, HS_ID hsDeptID,
            short uwApprIDCount, ReturnCode retCode,
            HNetMarshalArrayList aFileIDAndNames) {
        if(logger.isDebugEnabled()){
            logger.debug("[ApprMsgImpl.OnGetSancFileIDAndNames] START, hsUserID = "+hsUserID+", hsDeptID = "+hsDeptID+", uwApprIDCount = "+uwApprIDCount);
        }
        
        // Reads uwApprIDCount approval IDs from the stream and, for each approval found in the
        // database, collects every document's object ID and file name. The pairs are flattened
        // into aFileIDAndNames as ID, name, ID, name in approval and document order.
        int rc = 0;
        HNetTransport trans = this.getTransport();

        //[1] objectID, [2] name
        ArrayList ids = new ArrayList();
        ArrayList name = new ArrayList();
        
        List apprIDs = null;
        TManagerIF tm = TManagerFactory.getInstance();
        if( null != tm ){
        	// apprID
            apprIDs = this.getHSIDListFromTrans(uwApprIDCount, trans);            
            if( null != apprIDs ){
                Iterator it = apprIDs.iterator();
                HS_ID hsApprID = null;
                ApprovalInfo ai = null;
                DocumentInfo di = null;
                Iterator itDocs = null;
                // rc is overwritten per approval, so only the last approval's lookup code is
                // returned. A failed lookup simply contributes no pairs.
                while( it.hasNext() ){
                	hsApprID = (HS_ID)it.next();
                    ai = new ApprovalInfo();
                    //[1] Approval 조회
                    rc = ApprUtil.getApprovalInfoFromDB(tm, hsApprID, ai);    
                    //[2] DocumentInfo의 파일 ID와 이름 담기
                    if( 0 == rc && null != ai.aDocumentInfo ){
                        itDocs = ai.aDocumentInfo.iterator();
                        while( itDocs.hasNext() ){
	                        	di = (DocumentInfo)itDocs.next();
	                        	//본문은 문서 제목에 파일 확장자를 붙인 이름으로
	                        	if( di.isBody() ){
	                        		// A body document is named by the approval title, a dot and
	                        		// getFileExt of its file name. Other documents keep their
	                        		// stored file name.
	                        		ids.add(di.hsObjectID);
	                        		name.add(ai.szTitle+"."+ApprUtil.getFileExt(di.szFileName));
	                        	}
	                            else{
	                                ids.add(di.hsObjectID);
	                                name.add(di.szFileName);
	                            }
	                        }
                    }
                }
            }
            else{
            	rc = 3000;
                EL.DisplayErrorCode(rc, "apprIDs is null.", "[ApprMsgImpl.OnGetSancFileIDAndNames]");
            }
        }
        else{
            rc = 4006;
            EL.DisplayErrorCode( rc, "TManagerFactory.getInstance is failed", "[ApprMsgImpl.OnGetSancFileIDAndNames]");
        }
        
        retCode.setValue(rc);
        // The list is marshalled with a short count. Its length is twice the number of documents,
        // because IDs and names alternate.
        aFileIDAndNames.setItemCountMarshalAsShort(true);
        HS_ID objID = null;
        
        int iEnd = ids.size();
        for (int i = 0 ; i < iEnd; i++) {
        	objID =(HS_ID)ids.get(i);
        	aFileIDAndNames.add(objID);
            if(logger.isDebugEnabled()){
                logger.debug("[ApprMsgImpl.OnGetSancFileIDAndNames] objID = "+objID);    
            }        	
            // Each name is wrapped in a StringHolder created with 260 as its second argument.
            aFileIDAndNames.add(new StringHolder((String)name.get(i), 260));
            if(logger.isDebugEnabled()){
                logger.debug("[ApprMsgImpl.OnGetSancFileIDAndNames] name = "+((String)name.get(i)));   
            }
        }
        
        if(logger.isDebugEnabled()){
            logger.debug("[ApprMsgImpl.OnGetSancFileIDAndNames] END, rc = "+rc);    
        }        
    }
   
    public void OnGetApprovalInfo(HS_ID hsApprID, ReturnCode returnCode, StringBuffer szTitle, StringBuffer szDocRegNo, 
    		HS_ID hsDrafterID, StringBuffer szDrafterName, HS_ID hsDraftDeptID, StringBuffer szDraftDeptName, HS_ID hsSaveDeptID, 
    		StringBuffer szExternalDocFlag, StringBuffer szPasswordFlag, HDDate tSecurityExpireDate, StringBuffer szWordType){
    	if(logger.isDebugEnabled()){
            logger.debug("[ApprMsgImpl.OnGetApprovalInfo] START, hsApprID = "+hsApprID);    
        } 
    	// Copies selected fields of the stored approval into the caller's buffers and IDs. The
    	// StringBuffers are appended to rather than replaced. The three flag fields are single
    	// characters converted from byte values, so 0x31 becomes "1".
    	int rc = 3000;
    	TManagerIF tm = null;
    	try{
            tm = TManagerFactory.getInstance();
            if( null != tm ){
                //[1] 보고서정보 Get
                ApprovalInfo ai = new ApprovalInfo();
                rc = ApprUtil.getApprovalInfoFromDB(tm, hsApprID, ai);
                if( 0 == rc ){
                	szTitle.append(ai.szTitle);
                	szDocRegNo.append(ai.szDocRegNo);
                	hsDrafterID.set(ai.hsDrafterID);
                	szDrafterName.append(ai.szDrafterName);
                	hsDraftDeptID.set(ai.hsDraftDeptID);
                	szDraftDeptName.append(ai.szDraftDeptName);
                	hsSaveDeptID.set(ai.hsSaveDeptID);
                	// The byte is cast to char before valueOf, so the text is the character, not
                	// the number; 49 gives "1", not "49".
                	szExternalDocFlag.append(String.valueOf((char)ai.cExternalDocFlag));
                	szPasswordFlag.append(String.valueOf((char)ai.cPasswordFlag));
                	tSecurityExpireDate.set(ai.tSecurityExpireDate);
                	szWordType.append(String.valueOf((char)ai.cWordType));
                	if(logger.isDebugEnabled()){
                        logger.debug("[ApprMsgImpl.OnGetApprovalInfo] SUCCESS!!! "
                        		+ "szTitle = "+szTitle.toString() 
                        		+", szDocRegNo = "+szDocRegNo.toString()
                        		+", hsDrafterID = " + hsDrafterID.toString()
                        		+", szDrafterName = " + szDrafterName.toString()
                        		+", hsDraftDeptID = " + hsDraftDeptID.toString()
                        		+", szDraftDeptName = " + szDraftDeptName
                        		+", hsSaveDeptID = " + hsSaveDeptID.toString()
                        		+", szExternalDocFlag = " + szExternalDocFlag.toString()
                        		+", szPasswordFlag = " + szPasswordFlag.toString()
                        		+", tSecurityExpireDate = " + tSecurityExpireDate.toString()
                        		+", szWordType = " + szWordType.toString());    
                    } 
                }
                else{
                    EL.DisplayErrorCode(rc, "ApprUtil.getApprovalInfoFromDB() was failed. hsApprID = "+hsApprID, "[ApprMsgImpl.OnGetApprovalInfo]");                
                }
            }
            else{
                rc = 4006;
                EL.DisplayErrorCode( rc, "TManagerFactory.getInstance() was failed.", "[ApprMsgImpl.OnGetApprovalInfo]");
            }
        }
        catch(Exception e){
            rc = 3000;
            EL.DisplayErrorCode(rc, "Exception occurred.", "[ApprMsgImpl.OnGetApprovalInfo]", e);
        } 
        returnCode.setValue(rc);
    	if(logger.isDebugEnabled()){
            logger.debug("[ApprMsgImpl.OnGetApprovalInfo] END, rc = "+rc);    
        } 
    }

    /**
     * 우편번호 리턴
     * @param sbAddr1 				시도
     * @param sbAddr2 				시군구
     * @param sbAddr3 				읍면동
     * @param retValue 				return 값
     * @param ulNumber 				리스트 개수
     * @param zipFile 				우편번호 파일
     */
    public void OnGetZipCodeList(StringBuffer sbAddr1, StringBuffer sbAddr2, StringBuffer sbAddr3,
            ReturnCode retValue, IntHolder ulNumber, HNetFile zipFile)
    {
        // Looks up addresses matching the three address parts and hands the transport and zipFile
        // to ZipCodeList.getZipCodeList. The number of matches found is returned in ulNumber, and
        // sendAll is called afterwards.
        int rc = 0;

        TManagerIF tm = null;
        ArrayList aAddressList= new ArrayList();
        ZipCodeInfo zipCode = null;

        HNetTransport trans = this.getTransport();

        if (logger.isDebugEnabled()) {
            logger.debug("OnGetZipCodeList szAddr1 = " + sbAddr1.toString() + " szAddr2 =" + sbAddr2.toString() + " szAddr3 =" + sbAddr3.toString());
        }

        zipCode = new ZipCodeInfo(
                sbAddr1.toString(),
                sbAddr2.toString(),
                sbAddr3.toString());
        if ( (tm = TManagerFactory.getInstance())  != null) {
            rc = ZipCodeList.getZipCodeList(tm, trans, zipCode, aAddressList, zipFile);
        } else {
            rc = 4006;
            EL.DisplayErrorCode( rc, " TManagerFactory.getInstance is failed", "[ApprMsgImpl] OnGetZipCodeList");
        }
        retValue.setValue(rc);

        //목록의 개수를 알려준다.
        ulNumber.setValue(aAddressList.size());
        // The count is set after the lookup, so a failed or skipped lookup reports 0 entries.
        trans.sendAll();

        if (logger.isDebugEnabled()) {
            logger.debug("OnGetZipCodeList End rc =" + rc);
        }
    }

    /**
     * 공람 지정 또는 보안문서 보기 권한 지정
     */
    public void OnEnrollPublic(byte cLineType, HS_ID hsApprID, HS_ID hsActorID, int nCount) {
    	// Adds circulation participants when cLineType is 51, and secure-view participants
    	// otherwise. The nCount receiver IDs are read one by one from the stream, enrolled through
    	// PublicList, forwarded to other servers when needed, and committed. Notifications go out
    	// only for type 51, and the reply is written by hand in finally.
    	int rc = 0;
		if(logger.isInfoEnabled()){ 			
			logger.info("[ApprMsgImpl.OnEnrollPublic] START"
							+", cLineType = " + cLineType
							+", hsApprID(문서ID) = " + hsApprID
							+", hsActorID(공람지정자ID) = " + hsActorID
							+", nCount = " + nCount);
		}
		
        HNetTransport trans = this.getTransport();
        InputStream in = trans.getInputStream();
        
        if (logger.isDebugEnabled()) {
        	logger.debug("[ApprMsgImpl] OnEnrollPublic is Start---------------------");
            if(51 == cLineType){
                logger.debug("[ApprMsgImpl] 6151 : 공람 지정 ");
            }
            else{
                logger.debug("[ApprMsgImpl] 6151 : 보안문서 보기 권한 지정 ");
            }
            logger.debug("[ApprMsgImpl] cLineType : "+(char)cLineType);
            logger.debug("[ApprMsgImpl] hsApprID : "+hsApprID.toString());
            logger.debug("[ApprMsgImpl] hsActorID : "+hsActorID.toString());
            logger.debug("[ApprMsgImpl] nCount : "+nCount);			
	        logger.debug("----------------------------------------------------------");
        }
        
		try {	
			// 허용갯수를 넘어설 경우 에러를 리턴
			if( nCount > 1000){
				// More than 1000 IDs are refused with 3426 before any ID is read from the stream.
				rc = 3426;
				EL.DisplayErrorCode(rc, "클라이언트로부터 잘못된 데이타가 올라와 공람지정을 할 수 없습니다.", "[ApprMsgImpl] OnEnrollPublic");
				return;					
			}
			
			// 1) 전송받은 데이터를 파싱하여  ArrayList에 저장한다.
			ArrayList recvIDList = new ArrayList(nCount);
			
			// IDs are unmarshalled one at a time straight from the stream, not through an
			// HNetMarshalArrayList.
			for (int i = 0; i < nCount; i++) {
				HS_ID hsRecvID = new HS_ID();
				hsRecvID.unmarshal(in);
	            if (logger.isDebugEnabled()) {
	            	logger.debug("[ApprMsgImpl] (OnEnrollPublic) EnrollPublic " + i + "-th" + " " + hsRecvID);
	            }
				recvIDList.add(hsRecvID);
			}
				
			//2) 공람 지정 목록 등록
			TManagerIF tm = TManagerFactory.getInstance();
			if( null == tm ){
                rc = 4006;
                EL.DisplayErrorCode( rc, "TManagerFactory.getInstance is failed", "[ApprMsgImpl] OnEnrollPublic");
                return;
			}
				
			PublicList publicList = new PublicList(tm);
			// enrollPublicList queues the participants and fills the map that getParticipantInfo
			// returns.
			rc = publicList.enrollPublicList(cLineType, hsApprID, hsActorID, recvIDList);
			if(0 != rc){
				EL.DisplayErrorCode(rc, "enrollPublicList is failed.", "[ApprMsgImpl] OnEnrollPublic");
			}
			
			HashMap hPublicList = publicList.getParticipantInfo();
			// When enrollment failed or produced no participants, nothing is committed or rolled
			// back and the current rc (possibly 0) is replied.
			if(hPublicList.isEmpty() || (rc != 0)){
				logger.debug("[ApprMsgImpl] (OnEnrollPublic) hPublicList is empty");
			}else{
				// 멀티서버 사용 시 다른 서버에도 공람 지정을 요청
				if(MultiServerApprUtil.useMultiServer()){
					ApprovalInfo ai = new ApprovalInfo();
					ApprFindDAOIF afd = DAOFactory.getDAOFactory().getApprFindDAO();
					// A failed approval lookup is reported but processing continues to the commit,
					// skipping the multi-server request.
					rc = afd.getAIFromDB(tm, hsApprID, ai);
					if(0 == rc){
						//multiServer로 공람지정 요청
						rc = MultiServerApprUtil.onEnrollPublicMulti(tm, ai, hsApprID, publicList);
						if(0 != rc){
							EL.DisplayErrorCode(rc, "MultiServerApprUtil.onEnrollPublicMulti is failed","[ApprMsgImpl.OnEnrollPublic]");
							tm.rollback();
							return;
						}
					}else{
						EL.DisplayErrorCode(rc, " getAIFromDB is failed", "[ApprMsgImpl] OnEnrollPublic");
					}
				}					
				// 공람 정보 저장
				rc = tm.exeTransaction();
				// The notification and the action log follow only a successful commit. A failed
				// commit rolls back.
				if(GWConstants.isSuccess(rc)){
					if(cLineType == 51){
						logger.debug("[ApprMsgImpl] (OnEnrollPublic) publicList.sendNotify() start----------publicList--"+publicList+"--");
						publicList.sendNotify();
						logger.debug("[ApprMsgImpl] (OnEnrollPublic) publicList.sendNotify() end------------");
					}
					//개인 Log					
					ActionLogApprovalUtil alau = new ActionLogApprovalUtil(hsApprID, tm);
					alau.setOnEnrollPublic(hsActorID);
				}else{
					tm.rollback();
				}
			}
		} catch (Exception e) {
			rc = 3000;
			EL.DisplayErrorCode(rc, "exception occured " + e.getMessage(), "[ApprMsgImpl] OnEnrollPublic", e);
		} finally {
			// Every path, including early returns and exceptions, ends with exactly one ReturnCode
			// sent. A send failure only changes the logged rc.
			trans.add(new ReturnCode(rc));
			try {
				trans.sendAll();
			} catch (HNetException e) {
				rc = 3000;
				EL.DisplayErrorCode(rc, "exception occured " + e.getMessage(), "[ApprMsgImpl] OnEnrollPublic", e);
			}
		}

        if(logger.isDebugEnabled()){
            logger.debug("[ApprMsgImpl] OnEnrollPublic is End" +" rc="+rc);
        }
    }
    



        public void OnCheckingPublicRead(HS_ID hsApprID, HS_ID hsUserID, ReturnCode retCode)
        {
          if (logger.isDebugEnabled())
          {
            logger.debug("[ApprMsgImpl] OnCheckingPublicRead is Start hsApprID:"+hsApprID.toString()
                            +", hsActorID : "+hsUserID.toString());
          }

          // Marks hsApprID as read by hsUserID in the public list and, in multi-server mode,
          // forwards the mark to other servers. readPublicList's code is overwritten, and the
          // final rc is the commit's code.
          int					rc = 0;
          TManagerIF  tm = TManagerFactory.getInstance();
          if (null != tm)
          {
            PublicList					publicList = new PublicList(tm);			
            rc = publicList.readPublicList(hsApprID, hsUserID);			

            if (MultiServerApprUtil.useMultiServer())
            {
              // A forwarding failure rolls back, but the commit below still runs, and its code
              // becomes rc.
              rc = MultiServerApprUtil.onCheckingPublicReadMulti(tm, publicList, hsApprID, hsUserID);
              if (0 != rc)
              {
                tm.rollback();
                EL.DisplayErrorCode(rc, "MultiServerApprUtil.onCheckingPublicReadMulti() is failed.", "[ApprMsgImpl.OnCheckingPublicRead]");
              }
            }

            rc = tm.exeTransaction();
            if (rc != 0)
            {
              tm.rollback();		
              EL.DisplayErrorCode(rc, "exeTransaction is failed.", "[ApprMsgImpl] OnCheckingPublicRead");
            }
          }
          else
          {
            rc = 4006;
            EL.DisplayErrorCode(rc, "TManagerFactory.getInstance is failed.", "[ApprMsgImpl] OnCheckingPublicRead");
          }

          retCode.setValue(rc);
          if (logger.isDebugEnabled())
          {
            logger.debug("[ApprMsgImpl] OnCheckPublicRead is End rc="+retCode.getValue());
          }
        }

        public void OnCheckingPublicReadByMultiServer(HS_ID hsApprID, HS_ID hsUserID, ReturnCode retCode)
        {
          if (logger.isDebugEnabled())
          {
            logger.debug("[ApprMsgImpl] OnCheckingPublicReadByMultiServer is Start hsApprID:"+hsApprID.toString()
                            +", hsActorID : "+hsUserID.toString());
          }

          // Same as OnCheckingPublicRead without forwarding. The ObjectHolder overload below calls
          // this for each ID.
          int					rc = 0;

          TManagerIF  tm = TManagerFactory.getInstance();
          if (null != tm)
          {
            PublicList			publicList = new PublicList(tm);
            rc = publicList.readPublicList(hsApprID, hsUserID);

            rc = tm.exeTransaction();
            if (0 != rc)
            {
              tm.rollback();		
              EL.DisplayErrorCode(rc, "exeTransaction is failed.", "[ApprMsgImpl] OnCheckingPublicReadByMultiServer");
            }
          }
          else
          {
            rc = 4006;
            EL.DisplayErrorCode(rc, "TManagerFactory.getInstance is failed.", "[ApprMsgImpl] OnCheckingPublicReadByMultiServer");
          }

          retCode.setValue(rc);
          if (logger.isDebugEnabled())
          {
            logger.debug("[ApprMsgImpl] OnCheckingPublicReadByMultiServer is End rc="+retCode.getValue());
          }
        }

        public void OnCheckingPublicRead(ObjectHolder ids, HS_ID hsUserID, ReturnCode retCode)
        {			
          if (logger.isDebugEnabled())
          {
            logger.debug("[ApprMsgImpl] OnCheckingPublicRead is Start");
          }

          // Stops at the first ID whose code is non-zero and returns it. An empty list returns 0.
          int rc = 0;

          ArrayList apprIDs = (ArrayList)ids.getValue();
          HS_ID apprID = null;				
          for (int i=0; i<apprIDs.size(); i++)
          {
            apprID = (HS_ID)apprIDs.get(i);
            OnCheckingPublicReadByMultiServer(apprID, hsUserID, retCode);
            rc = retCode.getValue();
            if (rc != 0)
              break;
          }

          retCode.setValue(rc);
  
          if (logger.isDebugEnabled())
          {
            logger.debug("[ApprMsgImpl] OnCheckPublicRead is End rc="+retCode.getValue());
          }		
  
        }	
        
 		public void OnUpdateEnrollPublicComment(HS_ID hsApprID, HS_ID hsUserID, 
						StringBuffer szCommonComment, ReturnCode retCode)
		{
			if( logger.isDebugEnabled() )
			{
				logger.debug("[ApprMsgImpl.OnUpdateEnrollPublicComment]"+
				" START hsApprID = " + hsApprID + 
				", hsUserID = " + hsUserID +
				", szCommonComment = " + szCommonComment);
			}

			// Stores hsUserID's comment for the circulation of hsApprID and forwards it to other
			// servers in multi-server mode before committing. Each step overwrites result, so the
			// returned value is the commit's code.
			int result = 0;

      TManagerIF  tm = TManagerFactory.getInstance();
			if( null != tm )
			{
        ApprDAOIF	iApprDAO	= DAOFactory.getDAOFactory().getApprDAO();

				result = iApprDAO.updatePartCommentForPublicReading(tm, hsApprID, hsUserID, 
																szCommonComment.toString() );

        if (MultiServerApprUtil.useMultiServer())
        {
          result = MultiServerApprUtil.onUpdateEnrollPublicCommentMulti(tm, hsApprID, hsUserID, szCommonComment);
          if (0 != result)
          {
            tm.rollback();
            EL.DisplayErrorCode(result, "MultiServerApprUtil.onUpdateEnrollPublicCommentMulti() is failed.", "[ApprMsgImpl.OnUpdateEnrollPublicComment]");
          }
        }

        result = tm.exeTransaction();
        if (0 != result)
        {
          tm.rollback();
          EL.DisplayErrorCode(result, "exeTransaction is failed.", "[ApprMsgImpl.OnUpdateEnrollPublicComment]");			
        }
			}
 			else
			{
				result = 4006;
        EL.DisplayErrorCode(result, "TManagerFactory.getInstance is failed.", "[ApprMsgImpl.OnUpdateEnrollPublicComment]");			
			}

			retCode.setValue(result);

			if( logger.isDebugEnabled() )
			{
				logger.debug("[ApprMsgImpl.OnUpdateEnrollPublicComment] END rc = "+retCode.getValue());
			}
		}

    public void OnUpdateEnrollPublicCommentByMultiServer(HS_ID hsApprID, HS_ID hsUserID, StringBuffer szCommonComment, ReturnCode retCode)
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("[ApprMsgImpl.OnUpdateEnrollPublicCommentByMultiServer]"+
				" START hsApprID = " + hsApprID + 
				", hsUserID = " + hsUserID +
				", szCommonComment = " + szCommonComment);
			}

			// Local-only version of the comment update, without the multi-server forwarding.
			int result = 0;

			TManagerIF  tm = TManagerFactory.getInstance();
			if (null != tm)
			{
				ApprDAOIF	iApprDAO	= DAOFactory.getDAOFactory().getApprDAO();

				result = iApprDAO.updatePartCommentForPublicReading(tm, hsApprID, hsUserID, 
																szCommonComment.toString() );

        result = tm.exeTransaction();
        if (0 != result)
        {
          tm.rollback();
          EL.DisplayErrorCode(result, "exeTransaction is failed.", "[ApprMsgImpl.OnUpdateEnrollPublicCommentByMultiServer]");			
        }
			}
 			else
			{
				result = 4006;
                                EL.DisplayErrorCode(result, "TManagerFactory.getInstance is failed.", "[ApprMsgImpl.OnUpdateEnrollPublicCommentByMultiServer]");			
			}

			retCode.setValue(result);

			if (logger.isDebugEnabled())
			{
				logger.debug("[ApprMsgImpl.OnUpdateEnrollPublicCommentByMultiServer] END rc = "+retCode.getValue());
			}
		}
		
		public void OnActionPublicRead(ObjectHolder ohApprIDList, HS_ID hsUserID, 
									int nType, ReturnCode retCode)
		{
			if( logger.isDebugEnabled() )
			{
				logger.debug("[ApprMsgImpl.OnActionPublicRead] START"+
					", hsUserID = " + hsUserID+
					", nType = " +nType );
			}

			// nType 2048 deletes the listed documents from hsUserID's public list in one
			// transaction. nType 2 marks each one as read through OnCheckingPublicRead, one
			// transaction per ID, and stops at the first failure. Any other nType returns 0.
			int result = 0;

			List hsApprIDs = (ArrayList) ohApprIDList.getValue();

			// 2048: delete from the public reading list
			if( 2048 == nType )
			{
				TManagerIF  tm = TManagerFactory.getInstance();
				if( null != tm )
				{
					PublicList		publicList = new PublicList(tm);			
					result = publicList.deletePublicDoc(hsApprIDs, hsUserID);
					if( GWConstants.isSuccess(result) )
					{
						result = tm.exeTransaction();
					}
				}
				else
				{
          result = 4006;
          EL.DisplayErrorCode(result, "TManagerFactory.getInstance is failed.", "[ApprMsgImpl.OnActionPublicRead]");
				}
			}

			// 2: mark every listed document as read
			else if( 2 == nType )
			{
				HS_ID hsApprID = null;
				ReturnCode tpRetCode = new ReturnCode();
				// Each ID is marked as read with forwarding, and an empty list leaves tpRetCode at
				// its initial value.
				for( int i=0; i<hsApprIDs.size(); i++)
				{
					hsApprID = (HS_ID)hsApprIDs.get(i);
					OnCheckingPublicRead( hsApprID, hsUserID, tpRetCode);

					if( GWConstants.isFail( tpRetCode.getValue() ) )
					{
						break;
					}
				}
				result = tpRetCode.getValue();
			}

			retCode.setValue(result);

			if( logger.isDebugEnabled() )
			{
				logger.debug("[ApprMsgImpl.OnActionPublicRead] END, rc = "+retCode.getValue());
			}
		}

		public void OnReceiveSendDoc(ObjectHolder metaInfoHolder, ObjectHolder aFileTransInfo, 
								HNetFileArrayList aHNetFile, ReturnCode retCode)
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("[ApprMsgImpl.OnReceiveSendDoc] START.");
			}
			// Receives a document sent from another server. The files named in aFileTransInfo are
			// received into aHNetFile. The send is then received, or removed when nMultiServerMode
			// is 5, committed, and meta info is processed without a Notify.
			int	rc = 0;
			SendCtrlMetaInfo sendMetaInfo = null;
			try
			{
				sendMetaInfo = (SendCtrlMetaInfo) metaInfoHolder.getValue();
				HNetTransport trans = this.getTransport();        
                     
				TManagerIF  tm = TManagerFactory.getInstance();
				if (null != tm)
				{       	 		
					ArrayList fileList= new ArrayList();
					// A missing holder leaves an empty list, so receiving is skipped and rc stays
					// 0 for the processing below.
					if (aFileTransInfo != null)
					{
						fileList = (ArrayList)aFileTransInfo.getValue();
					}
                        
					if(fileList != null && fileList.size()> 0)
					{
						// receiveFiles is given the list and aHNetFile before aHNetFile is
						// unmarshalled from the transport.
						rc = tm.receiveFiles(fileList, aHNetFile);
						aHNetFile.unmarshal(trans.getInputStream());
					}
					else
					{
						if (logger.isInfoEnabled())
            {
              logger.info("[ApprMsgImpl.OnReceiveSendDoc] file list is null or file list size is 0. SendType:"+sendMetaInfo.getSendType());
            }
					}
                        
					if (logger.isInfoEnabled())
					{
            // The ID logged is the approval's, else the first send record's, else the empty
            // default.
            HS_ID hsApprIDForLog = new HS_ID();
            if (null != sendMetaInfo.getApprovalInfo()) {
              hsApprIDForLog = sendMetaInfo.getApprovalInfo().hsApprID;
            } else if (0 < sendMetaInfo.getSendInfoList().size()) {
              hsApprIDForLog = ((SendInfo) sendMetaInfo.getSendInfoList().get(0)).hsApprID;
            } else {
              logger.debug("[ApprMsgImpl.OnReceiveSendDoc] sendInfo list size 0.");
            }
            logger.info("[ApprMsgImpl.OnReceiveSendDoc] "+
                        hsApprIDForLog.toString()+":"
                        +sendMetaInfo.getSendType()+":"
                        +sendMetaInfo.getSendServerID()+":"
                        +sendMetaInfo.getBroadServerID()+":"
                        +sendMetaInfo.getTargetServerID());
						
						String receivers="";
						ArrayList aSendInfo = sendMetaInfo.getSendInfoList();
						int iEnd = aSendInfo.size();
						for (int i = 0; i < iEnd; i++)
						{
              receivers += ((SendInfo)aSendInfo.get(i)).hsRecID.toString()+",";
						}
						logger.info("[ApprMsgImpl.OnReceiveSendDoc] receivers:"+receivers);
					}
                        
					if(rc == 0)
					{
            // mode 5 removes the document instead of receiving it
            if (5 == sendMetaInfo.nMultiServerMode)
            {
              rc = SendCtrlProc.removeDoc(sendMetaInfo, tm);
            }
            else
            {
              rc = SendCtrlProc.receiveDoc(sendMetaInfo, tm);
            }

						if(rc == 0)
						{
							rc = tm.exeTransaction();
							if (rc == 0) 
							{
                // procMetaInfo receives null, so no notification is collected on this path.
                rc = tm.procMetaInfo(null);
							}
							else
							{
								EL.DisplayErrorCode(
										rc, "tm.exeTransaction is failed", "[ApprMsgImpl.OnReceiveSendDoc]");
								tm.rollback();
							}
						}
						else
						{
							if (5 == sendMetaInfo.nMultiServerMode)
							{
								EL.DisplayErrorCode(
										rc, "SendCtrlProc.removeDoc() is failed.", "[ApprMsgImpl.OnReceiveSendDoc]");
								}
							else
							{
								EL.DisplayErrorCode(
										rc, "SendCtrlProc.receiveDoc() is failed.",
										"[ApprMsgImpl.OnReceiveSendDoc]");
							}
						}
					
					}
					else
					{
						EL.DisplayErrorCode(
							rc, "tm.receiveFiles is failed", "[ApprMsgImpl.OnReceiveSendDoc]");
					}
				}
				else
				{
					rc = 4006;
					EL.DisplayErrorCode(
						rc, "TManagerFactory.getInstance is failed", "[ApprMsgImpl.OnReceiveSendDoc]");
				}
			}
			catch(Exception e)
			{
				rc = 3000;
				EL.DisplayErrorCode(
					rc, "Exception occurred.", "[ApprMsgImpl.OnReceiveSendDoc]", e);
			}
			if (logger.isDebugEnabled())
			{
				logger.debug("[ApprMsgImpl.OnReceiveSendDoc] END. rc:"+rc);
			}
			retCode.setValue(rc);
		}

		public void OnReceiveBroadInfo(ObjectHolder tranHolder, ReturnCode retCode)
		{
			// Replays DB statements built elsewhere. The list from the holder is installed in the
			// TManager and executed as one transaction. A null TManager gives 4004 here, not the
			// 4006 used by the other handlers.
			int	rc = 0;
			ArrayList aDBTransaction = null;
            TManagerIF  tm = null;
            		    
			if (logger.isDebugEnabled())
			{
				logger.debug("[ApprMsgImpl.OnReceiveBroadInfo] START.");
			}
			aDBTransaction = (ArrayList)tranHolder.getValue();
			tm = TManagerFactory.getInstance();
			if (null != tm)
			{
                            // The holder's list is handed over as is. No files, validation or
                            // ApprovalInfo are involved.
                            tm.setDBTransaction(aDBTransaction);
                            rc = tm.exeTransaction();
			}
			else
			{
                            rc = 4004;
			}                
			if (logger.isDebugEnabled())
			{
                            logger.debug("[ApprMsgImpl.OnReceiveBroadInfo] END. rc:"+rc);
			}
			retCode.setValue(rc);
		}
    
    public void OnRegisterApprDoc(
                                  int nApplID,
                                  short uwOPType,
                                  ObjectHolder listHolder,
                                  HS_ID hsUserID,
                                  StringBuffer szUserName,
                                  int tCurTime,
                                  int ulFileCnt,
                                  ReturnCode retValue)
    {
  		// Registers an approval with its send record, passed as [ApprovalInfo, SendInfo] in
  		// listHolder, after receiving the files in mode 1. The action log at the end runs for
  		// every outcome, including failures and a null TManager.
  		int 		rc 			 = 0;
                TManagerIF      tm                   = null;
  	    HNetTransport   trans        = this.getTransport();
  
		if (logger.isDebugEnabled())
		{
			logger.debug("[ApprMsgImpl.OnRegisterApprDoc] START. nApplID:"+nApplID+
                    ", uwOPType:"+uwOPType+", hsUserID:"+hsUserID+", szUserName:"+szUserName
                    +", tCurTime:"+tCurTime+", nFileCnt:"+ulFileCnt);
		}
                
                tm = TManagerFactory.getInstance();
  		// The list is read before the TManager check, so the holder must contain the two-element
  		// list even when tm is null.
  		ArrayList aListInfo           = (ArrayList) listHolder.getValue();
                                
  		if (null != tm)
  		{	
                    rc = tm.receiveFiles(1, ulFileCnt, trans);
                    if (GWConstants.isSuccess(rc))
                    {
                            // RegisterDocManager gets both records and nApplID. docManager then
                            // queues the operation uwOPType.
                            RegisterDocManager 	regDocManager = new RegisterDocManager(
                            (ApprovalInfo) aListInfo.get(0), (SendInfo)aListInfo.get(1), nApplID);
                            rc = regDocManager.docManager(uwOPType, tm);
                                    
                            if (GWConstants.isSuccess(rc))
                            {
                                rc = tm.exeTransaction();
                                
                                if( GWConstants.isFail(rc) )
                                {
                                    EL.DisplayErrorCode( rc, "tm.exeTransaction is failed", "[ApprMsgImpl.OnRegisterApprDoc]");
                                }		
                                        
      		}
  			else
  			{
                            EL.DisplayErrorCode( rc, "regDocManager.docManager is failed", "[ApprMsgImpl.OnRegisterApprDoc]");
                            
                            tm.rollback();
                            
  		}
  	}
                    else
                    {
                        EL.DisplayErrorCode( rc, "tm.receiveFiles is failed", "[ApprMsgImpl.OnRegisterApprDoc]");
                        
                        tm.rollback();
                    }
  		}
  	    else
  	    {
                rc = 4006;
  	    	EL.DisplayErrorCode( rc, "TManagerFactory.getInstance is failed", "[ApprMsgImpl.OnRegisterApprDoc]");
                    
  	    }
  	    	
		
		// The action log uses index 0 of the list, the ApprovalInfo.
		ActionLogApprovalUtil alau = new ActionLogApprovalUtil((ApprovalInfo) aListInfo.get(0));
		alau.setOnRegisterApprDoc( uwOPType, hsUserID );
                                
		if (logger.isDebugEnabled())
		{
		  logger.debug("[ApprMsgImpl.OnRegisterApprDoc] END. rc:"+rc);
		}
                
                tm = null;
                
  		retValue.setValue(rc);
            
    }
            


	/**
	 * 시행문서 등록
	 * @param framework.hs.HS_ID hsApprID [in] 결재ID
	 * @param framework.hs.HS_ID hsDeptID [in] 결재상신팀ID
	 * @param int nAppID [in] 어플리케이션ID
	 * @param int nFileCnt [in] 결재문서 내 파일 개수
	 * @param framework.hs.ReturnCode returnCode [out] 리턴코드
	 */
	public void OnRegisterExeApprDoc(HS_ID hsApprID, HS_ID hsDeptID, int nAppID, int nFileCnt, ReturnCode returnCode){
    	// Receives nFileCnt files, rewrites the HOX of hsApprID, inserts its approval record under
    	// hsDeptID and nAppID, and commits. The returned code is the commit's.
    	if ( logger.isDebugEnabled() ) {
			logger.debug("[ApprMsgImpl] OnRegisterExeApprDoc Start hsApprID="+hsApprID+", nFileCnt="+nFileCnt);
		}
    	int rc = 0;
		HNetTransport trans = getTransport();
		TManagerIF tm = null;
		Notify notify = new Notify();
		try {
			tm = TManagerFactory.getInstance();
			if ( null != tm ) {
				rc = tm.receiveFiles(4, nFileCnt, trans);
				if ( 0 == rc) {
					rc = nFileCnt;
					RegisterExeDocManager regExeDocManager = new RegisterExeDocManager(tm, notify);

					// A modifyHox failure returns without rollback. An insert failure rolls back.
					if ( (rc=regExeDocManager.modifyHox(hsApprID)) != 0) {	
						EL.DisplayErrorCode(rc,"regExeDocManager.modifyHox is failed", "[ApprMsgImpl] OnRegisterExeApprDoc");
						return;
					}
					
					if ( (rc=regExeDocManager.insertApprovalInfo(hsApprID, hsDeptID, nAppID)) != 0) {
						tm.rollback();
						EL.DisplayErrorCode(rc,"regExeDocManager.insertApprovalInfo is failed", "[ApprMsgImpl] OnRegisterExeApprDoc");
						return;
					}
					rc = tm.exeTransaction();
				} else {
					tm.rollback();
					EL.DisplayErrorCode(rc,"tm.receiveFiles is failed", "[ApprMsgImpl] OnRegisterExeApprDoc");
				}
			} else {
				rc = 4006;
				EL.DisplayErrorCode(rc,"TManagerFactory.getInstance is failed", "[ApprMsgImpl] OnRegisterExeApprDoc");
			}
		} catch (Exception e) {
			if (null != tm) tm.rollback();
			rc = 3000;
			EL.DisplayErrorCode(rc, "Exception occurred." , "[ApprMsgImpl] OnRegisterExeApprDoc" , e );
		} finally {
			if ( logger.isDebugEnabled() ) {
				logger.debug("[ApprMsgImpl] OnRegisterExeApprDoc End rc="+rc);
			}
			tm = null;
			returnCode.setValue(rc);
		}
	}

	/**
	 * 공람 문서 삭제
	 * @param framework.hs.HDDate tDueDate [in]  삭제일
	 * @param framework.hs.ReturnCode returnCode [out]  리턴코드
	 */
    public void deletePublicDoc(HDDate tDueDate, ReturnCode returnCode) {
    	// Deletes public-list entries by tDueDate and commits. A failure rolls back.
    	int rc = 0;
    	if ( logger.isDebugEnabled() ) {
			logger.debug("[ApprMsgImpl.deletePublicDoc] START, tDueDate = " + tDueDate);
		}
    	TManagerIF tm = null;

		tm = TManagerFactory.getInstance();
		if ( null != tm ) {
			PublicList pl = new PublicList(tm);
			rc = pl.deletePublicList(tDueDate);
			if ( 0 == rc ) {
				rc = tm.exeTransaction();
			} else {
				EL.DisplayErrorCode(rc,"pl.deletePublicList() is failed", "[ApprMsgImpl.deletePublicDoc]");
				tm.rollback();
			}
		}
		else {
			rc = 4006;
			EL.DisplayErrorCode(rc,"TManagerFactory.getInstance is failed", "[ApprMsgImpl.deletePublicDoc]");

		}
    	if ( logger.isDebugEnabled() ) {
			logger.debug("[ApprMsgImpl.deletePublicDoc] END, rc = " + rc);
		}
    	returnCode.setValue(rc);
    }
    
    /*
	 * @param framework.hs.HS_ID hsApprID [in] 결재ID
	 * @param int ulApprovalStatus [in]  Public Reading status
	 * @param framework.hs.ReturnCode retCode	[out] result code
	 * @param framework.hs.ObjectHolder objPublicReadingList	[out] 공람자 정보
     * 
     */
    public void OnGetPublicReadingInfo(HS_ID hsApprID, int ulApprovalStatus, ReturnCode retCode
    										, ObjectHolder objPublicReadingList) {

		// Reads the line-type 51 participants that have the given approval status. The list goes
		// out only on 0.
		int rc = 3000;
		TManagerIF tm = null;
		ApprFindDAOIF find = null;
		ArrayList aParticipantInfo = null;
		try{
		tm = TManagerFactory.getInstance();

			if ( tm != null ) {
				aParticipantInfo = new ArrayList();
				DAOFactory daoFactory = DAOFactory.getDAOFactory();
				find = daoFactory.getApprFindDAO();
				rc = find.getParticipantPublicInfoByApprovalStatus(tm, hsApprID, ulApprovalStatus, (byte)51, aParticipantInfo );
				if ( 0 == rc ) {
					objPublicReadingList.setValue(aParticipantInfo);
				} else {
					EL.DisplayErrorCode(rc, "find.getParticipantInfoByLineType is failed", "[ApprMsgImpl] OnGetPublicReadingInfo");
				}
			}
			else {
				rc = 4006;
				EL.DisplayErrorCode(rc, "TManagerFactory.getInstance is failed", "[ApprMsgImpl] OnGetPublicReadingInfo");
			}
		} catch (Exception e) {
			rc = 3000;
			EL.DisplayErrorCode(rc, "[ApprMsgImpl] OnGetPublicReadingInfo error, Exception occurred : " + e.getMessage()
										 , "[ApprMsgImpl] OnGetPublicReadingInfo", e);
		}
		if (logger.isDebugEnabled()) {
					logger.debug("[ApprMsgImpl] OnGetPublicReadingInfo End rc =" + rc);
		}
		retCode.setValue(rc);


    }

    public void OnGetPublicReadingInfo(byte cLineTyep, HS_ID hsApprID, ReturnCode retCode
    										, ObjectHolder objPublicReadingList) {

	
		// Reads the participants of the given line type. A failed read is only returned and is not
		// passed to EL.DisplayErrorCode.
		int rc = 3000;
		TManagerIF tm = null;
		ApprFindDAOIF find = null;
		ArrayList aParticipantInfo = null;
		try{
		tm = TManagerFactory.getInstance();

			if ( tm != null ) {
				aParticipantInfo = new ArrayList();
				DAOFactory daoFactory = DAOFactory.getDAOFactory();
				find = daoFactory.getApprFindDAO();
				rc = find.getParticipantInfoByLineType(tm, hsApprID, cLineTyep, aParticipantInfo );
				if ( 0 == rc ) {
					objPublicReadingList.setValue(aParticipantInfo);
				}
			}
			else {
				rc = 4006;
				EL.DisplayErrorCode(rc, "TManagerFactory.getInstance is failed", "[ApprMsgImpl] OnGetPublicReadingInfo");
			}
		} catch (Exception e) {
			rc = 3000;
			EL.DisplayErrorCode(rc, "Exception occurred." , "[ApprMsgImpl] OnGetPublicReadingInfo" , e);
		}
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprMsgImpl] OnGetPublicReadingInfo End rc =" + rc);
		}
		retCode.setValue(rc);

    }
    

	
	public void ReturnOrgSigner(HS_ID hsApprID, HS_ID hsOrgSignerID
										, HS_ID hsSignerID, ReturnCode returnCode) {
		// Calls FunctionCtrl.ReturnOrgSinger for the three IDs and commits. The returned code is
		// the control's failure or the commit's code.
		int rc = 3000;
		TManagerIF tm = null;

		if(logger.isDebugEnabled()) {
		logger.debug("[6175 | CMDID_RETURN_ORGSIGNER]-------------------------------");
		logger.debug("hsApprID \t\t: " + hsApprID.toString());
		logger.debug("hsOrgSignerID : " + hsOrgSignerID.toString());
		logger.debug("hsSignerID\t: " + hsSignerID.toString());

		logger.debug("--------------------------------------------------------------");
        }

		tm = TManagerFactory.getInstance();
		
		if ( null != tm ) {			
			FunctionCtrl fc = new FunctionCtrl();
			
			rc = fc.ReturnOrgSinger(tm, hsApprID, hsOrgSignerID, hsSignerID);

			if ( rc == 0 ) {
				// returnCode carries the commit result.
				rc = tm.exeTransaction();			
			}  else {
				EL.DisplayErrorCode(rc, "fc.ReturnOrgSinger is failed", "[ApprMsgImpl] ReturnOrgSigner");
			}
		}
		else {
			rc = 4006;
			EL.DisplayErrorCode(rc, "TManagerFactory.getInstance is failed", "[ApprMsgImpl] ReturnOrgSigner");
		}

		if(logger.isDebugEnabled()) {
		logger.debug("[ApprMsgImpl] (ReturnOrgSigner) End rc =" + rc);
		}
		returnCode.setValue(rc);

	}//End of ReturnOrgSigner


    public void WithDraw(HS_ID hsApprID, HS_ID hsUserID, StringBuffer szDocAttr,
								ReturnCode returnCode) {
        
		if (logger.isDebugEnabled()) {
					logger.debug("[6176 | CMDID_WITHDRAW] hsApprID : " + hsApprID.toString() + ", hsUserID : " + hsUserID.toString()+ ", szDocAttr\t: " + szDocAttr.toString());
        }
    
        // Removes hsUserID from the line-type 51 list of hsApprID and updates the document
        // attribute, using two commits. In multi-server mode it also finds the servers that must
        // delete entries, sends them delete messages and sends results. Intermediate failures set
        // returnCode, but the last assignment always writes the final commit's code.
        int rc = 3000;
        TManagerIF tm = TManagerFactory.getInstance();
        if(tm != null) {
            ArrayList aPublicList = new ArrayList();
            PublicList pl = new PublicList(tm);

            // aPublicList is filled with the removed entries and reused by
            // setOtherServerIDForWithDraw.
            rc = pl.deletePublicPaticipant((byte)51, hsApprID, hsUserID, szDocAttr.toString(),aPublicList);

            if (rc != 0) {
                EL.DisplayErrorCode(rc, "pl.deletePublicPaticipantis failed", "[ApprMsgImpl] WithDraw");
                returnCode.setValue(rc);
            } else {
                	
                	MultiServerApprRuntimeInfo msRuntimeInfo = new MultiServerApprRuntimeInfo();
                    msRuntimeInfo.hsApprID.set(hsApprID);
                    // The sender is created even without multi-server, but it is used only inside
                    // the multi-server branches.
                    MultiServerApprSender msApprSender = MultiServerApprSender.getInstance(tm, msRuntimeInfo);
	                
	                if (MultiServerApprUtil.useMultiServer()) {
		                
						ApprovalInfo ai = new ApprovalInfo();
						ApprFindDAOIF afd = null;
						DAOFactory daoFactory = DAOFactory.getDAOFactory();
						afd = daoFactory.getApprFindDAO();
						// A failure here is recorded, and setOtherServerIDForWithDraw does not run, so
						// no server is named for deletion from an empty ai.
						rc = afd.getAIFromDB(tm, hsApprID, ai);
						if (0 != rc) {
							EL.DisplayErrorCode(rc, "afd.getAIFromDB failed", "[ApprMsgImpl] WithDraw");
                            returnCode.setValue(rc);
						} else {
						//지우는 항목 리스트 새롭게 얻기 위해서, setOtherServerIDForWithDraw을 실행시킨다.
						rc = pl.setOtherServerIDForWithDraw(ai, hsApprID, tm, aPublicList, msRuntimeInfo);
						}
														
                        //삭제항목 보냄
						ArrayList servers = msRuntimeInfo.getServerID(3);
						if (logger.isDebugEnabled()) {
							logger.debug("[ApprMsgImpl] getServerID(SVRTYPE_DELETE).size : " + servers.size());
						}
						// Delete messages go only to servers registered under type 3 in the
						// runtime info.
						if (servers.size() > 0) {
							rc = msApprSender.sendDeleteMessageASynchronous(ai, servers);
							if(rc != 0) {
								EL.DisplayErrorCode(rc, "msApprSender.sendDeleteMessageASynchronous failed", "[ApprMsgImpl] WithDraw");
	            				returnCode.setValue(rc);
							}
						}                        
						rc = msApprSender.sendSetResult(false);
						if(rc != 0) {
							EL.DisplayErrorCode(rc, "msApprSender.sendSetResul failed", "[ApprMsgImpl] WithDraw");
                            returnCode.setValue(rc);
                        }
                    }
					// The first commit uses exeTransaction(false, true), and the second one
					// further down uses (true, true).
					rc = tm.exeTransaction(false,true);
					if (0 != rc) {
                        tm.rollback();
                        EL.DisplayErrorCode(rc, "tm.exeTransaction failed", "[ApprMsgImpl] WithDraw");
                    } 
					//Additional Transaction
					rc = pl.changeApprovalDocAttr((byte)51, hsApprID, szDocAttr.toString());
					// A failed attribute change rolls back, and the second commit still runs
					// afterwards.
					if (0 != rc) {
                        tm.rollback();
                        EL.DisplayErrorCode(rc, "pl.changeApprovalDocAttr failed", "[ApprMsgImpl] WithDraw");
                        returnCode.setValue(rc);
                    }
                    if (MultiServerApprUtil.useMultiServer()) {
                        rc = msApprSender.sendSetResult(false);
                        if (0 != rc){
                            tm.rollback();
                            EL.DisplayErrorCode(rc, "msApprSender.sendSetResult failed", "[ApprMsgImpl] WithDraw");
                        }
                    }
                    rc = tm.exeTransaction(true,true);
					if (0 != rc) {
                        tm.rollback();
                        EL.DisplayErrorCode(rc, "tm.exeTransaction failed", "[ApprMsgImpl] WithDraw");
                    }
					returnCode.setValue(rc);
            }
        } else {
			rc = 4006;
			EL.DisplayErrorCode(rc,"TManagerFactory.getInstance is failed", "[ApprMsgImpl] WithDraw");
        	returnCode.setValue(rc);
		}
		if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl] WithDraw End rc =" + rc);
        }
	}//End of WithDraw


	public void WithDraw(byte cLineType, StringBuffer singerSeq, HS_ID hsApprID, HS_ID hsUserID
									, StringBuffer szDocAttr, ReturnCode returnCode) {

		// Removes the participants of cLineType at singerSeq, changes the document attribute,
		// forwards in multi-server mode and commits. A multi-server failure is passed to
		// EL.DisplayErrorCode, but the commit still runs and its code is returned.
		int rc = 3000;
		TManagerIF tm = TManagerFactory.getInstance();

			if(logger.isDebugEnabled()) {
			logger.debug("[6177 | CMDID_WITHDRAW]-------------------------------");
			logger.debug("hsApprID \t\t: " + hsApprID.toString());
			logger.debug("hsUserID : " + hsUserID.toString());
			logger.debug("szDocAttr\t: " +szDocAttr.toString());

			logger.debug("--------------------------------------------------------------");
			}

			ArrayList aPublicList = new ArrayList();
			PublicList pl = new PublicList(tm);

			rc = pl.deletePublicPaticipant(cLineType, singerSeq.toString(), hsApprID, hsUserID,
							szDocAttr.toString(), 	aPublicList);
			
			if (0 == rc) {
                		rc = pl.changeApprovalDocAttr(cLineType, hsApprID, szDocAttr.toString());
                		if (0 == rc){
			                if (MultiServerApprUtil.useMultiServer()) {
				                rc = MultiServerApprUtil.withDrawMulti(tm, hsApprID, cLineType, aPublicList);
				                
				                if ( 0 != rc ) {
                                    EL.DisplayErrorCode(rc, "MultiServerApprUtil.withDrawMulti(4) is failed.", "[ApprMsgImpl.WithDraw]");
				                }
			                }
                		    rc = tm.exeTransaction();
                		    if ( 0 != rc ) {
								EL.DisplayErrorCode(rc, "tm.exeTransaction is failed", "[ApprMsgImpl] WithDraw");
							}
		                } else {
							EL.DisplayErrorCode(rc, "pl.changeApprovalDocAttr is failed", "[ApprMsgImpl] WithDraw");
						}
					} else {
					EL.DisplayErrorCode(rc, "pl.deletePublicPaticipant is failed",  "[ApprMsgImpl] WithDraw");
					}
			returnCode.setValue(rc);
        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl] (WithDraw) End rc =" + rc);
        }
    }


	public void getApprovalInfoList(int nApplID, ObjectHolder ohApprIDList, ReturnCode returnCode, ObjectHolder ohAIList) {	
		// Loads the approvals for the listed IDs into a map keyed by the ID string. Each entry
		// then gets its flows and participants. Errors from those extra reads are not returned.
		int rc = 3000;
		TManagerIF tm = null;
		ApprFindDAOIF dao = null;
		try{
			tm = TManagerFactory.getInstance();
			if(tm != null) {
				HashMap mapAI = new HashMap();
				DAOFactory daoFactory = DAOFactory.getDAOFactory();
				dao = daoFactory.getApprFindDAO();

				rc = dao.getApprovalInfoList(tm, nApplID, (List) ohApprIDList.getValue(), mapAI);
				if ( 0 == rc ) {
					Iterator keys = mapAI.keySet().iterator();
					String apprID = null;
					while( keys.hasNext() ) {
						apprID = (String) keys.next();

						// The map key is turned back into an HS_ID with the String constructor,
						// but getFlowAndParticipantInfo reads the ID from the ApprovalInfo itself.
						getFlowAndParticipantInfo(tm, dao, new HS_ID(apprID), (ApprovalInfo)mapAI.get(apprID));
                	}
					ohAIList.setValue(mapAI);
				} 
			} else {
				rc = 4006; 
				EL.DisplayErrorCode(rc,"[ApprMsgImpl] TManagerFactory.getInstance error", "[ApprMsgImpl] getApprovalInfoList");
			}
		} catch (Exception e) {
			rc = 3000;
			EL.DisplayErrorCode(rc, e.getMessage(), "[ApprMsgImpl] getApprovalInfoList", e);
		}

		if ( logger.isDebugEnabled() ) {
			logger.debug("[ApprMsgImpl] getApprovalInfoList End rc =" + rc);
		}
		returnCode.setValue(rc);
	}


	/**
	 * ApprMsgIF 를 구현하는 클래스.
	 *
	 */

	/**
	 * 문서함으로 넘어온 문서에 대한 문서반입관리대장 조회
	 */
	public void getDocBoxInfoList(ObjectHolder ohApprIDList, ReturnCode returnCode, ObjectHolder ohDBIMap) {
		// Reads the document-box import records for the listed IDs into a map. The map is set in
		// the holder even when the DAO returns a failure code.
		int                rc = 3000;     // 에러 코드
		TManagerIF          tm     = null;         // 트랜잭션 매니저
		DocBoxFindDAOIF docBoxFindDAO = null;

		try {
			if  (null != (tm = TManagerFactory.getInstance()) ) {
				Map mapDBI= new HashMap();
				docBoxFindDAO = DAOFactory.getDAOFactory().getDocBoxFindDAO();

				rc = docBoxFindDAO.getDocBoxInfosByApprIDsFromDocBox((List)ohApprIDList.getValue(), mapDBI, tm);

				ohDBIMap.setValue(mapDBI);

			} else {
				rc = 4006;
				EL.DisplayErrorCode(rc, "TManagerFactory.getInstance error", "[ApprMsgImpl.getDocBoxInfoList]");
			}
		} catch (Exception e) {
			rc = 3000;
			EL.DisplayErrorCode(rc, e.getMessage(), "[ApprMsgImpl.getDocBoxInfoList", e);
		}

		if(logger.isDebugEnabled()) logger.debug("[ApprMsgImpl.getDocBoxInfoList] End rc = " + rc);

		returnCode.setValue(rc);
	}

	/**
	 * 결재플로우와 결재자 정보를 가져온다.
	 * @param tm                트랜잭션 매니저
	 * @param afi               ApprFindDAO
	 * @param apprID            결재문서 ID
	 * @param app               ApprovalInfo
	 * @return                  리턴코드
	 */
	private int getFlowAndParticipantInfo(TManagerIF tm, ApprFindDAOIF afi, HS_ID apprID, ApprovalInfo app) {
		// Skips documents whose cExternalDocFlag is 49, the byte for the character '1'. Others
		// load flows and then participants, stopping at the first failure. The ID read is
		// app.hsApprID; the apprID argument is not used.
		int rc = 0;

		if (app.cExternalDocFlag!=49) {
			rc = afi.getFlowByApprID(tm, app.hsApprID, app);
			if (0 == rc) rc = afi.getParticipantInfoByApprID(tm, app.hsApprID, app);
			if (0!=rc) {
				EL.DisplayErrorCode(rc, "Error occurred getting flow and participant info by apprid = " + app.hsApprID.toString(), "[ApprMsgImpl.getFlowAndParticipantInfo]");
				return rc;
			}
		}
		return rc;
	}

	/**
	 * 참조의 기안공람 문서 삭제
	 * - 참조/비결재자의 서명일자와 결재 상태를 갱신함
	 * - 사용자의 결재 폴더에서 문서 삭제
	 * @return int errorcode
	 */
	public int deleteReferenceApproval(HS_ID hsApprID, HS_ID hsUserID) {
		if(logger.isDebugEnabled()){
			logger.debug("[ApprMsgImpl.deleteReferenceApproval]" +
					" START, apprId = " + hsApprID +
					", userId = " + hsUserID);
		}

        // Lets a reference or non-approver participant drop a document. Each of hsUserID's
        // reference or no-sanction entries gets the current date and status 2, and the approval is
        // stored each time. The document leaves the in-progress folder unless the user holds
        // another non-signless entry, and moves to the complete folder when finished and
        // configured. The method commits, informs other servers, and both returns and replies the
        // code.
        int             rc      = 3000;
        HNetTransport   trans   = null;
        TManagerIF      tm      = null;

        try {
            trans = getTransport();
            tm = TManagerFactory.getInstance();
            ApprovalInfo ai = ApprovalInfo.getInstanceFromDB(tm, hsApprID);

            // The approval folder entry is removed unconditionally and first, before any
            // participant check.
            FolderUtil.deleteApprFolder(tm, hsApprID, hsUserID);

            ArrayList<ParticipantInfo> viewers = new ArrayList<ParticipantInfo>();
            rc = ai.getParticipantInfos(hsUserID, viewers);
            if( 0 == rc ) {
                // The flag turns true for any other entry of the user that is not signless, and
                // then the in-progress entry is kept.
                boolean THIS_USER_HAS_RIGHTS_VIEWING_APPRINGFOLDER = false;
                ParticipantInfo viewer = null;
                for( int viewerIndex = 0, viewerCount = viewers.size() ; viewerIndex < viewerCount ; viewerIndex++ ) {
                    viewer = viewers.get(viewerIndex);
                    if( viewer.isUserRefer() || viewer.isUserNoSanc() ) {
                        // 서명일자
                        SetField.setAttr( viewer //
                                        , 15 //
                                        , new HDDate() //
                                        );
                        // 결재 상태
                        SetField.setAttr( viewer //
                                        , 6 //
                                        , 2 //
                                        );
                        // ApprInfoSetSql runs once per matching entry, each time with the whole
                        // approval.
                        rc = ApprDAO.ApprInfoSetSql(ai, tm);
                        if( 0 != rc ) {
                            EL.DisplayErrorCode(rc, "ApprDAO.ApprInfoSetSql() is failed.", "[ApprMsgImpl.deleteReferenceApproval]");
                            return rc;
                        }
                        if( logger.isDebugEnabled() ) {
                            logger.debug(
                                new StringBuffer("[ApprMsgImpl.deleteReferenceApproval] ")
                                    .append( viewer.szSignerName ).append("(") //
                                    .append( viewer.hsSignerID ).append(")") //
                                    .append(" SIGNDATE & APPROVALSTATUS UPDATE SUCCESS!!! ")
                                    .toString()
                                );
                        }
                    }
                    else {
                        if( !viewer.isSignlessType() ) {
                            THIS_USER_HAS_RIGHTS_VIEWING_APPRINGFOLDER = true;
                            if( logger.isDebugEnabled() ) {
                                logger.debug(new StringBuffer("[ApprMsgImpl.deleteReferenceApproval] ")
                                .append("결재진행에서 삭제하지 않습니다.").toString());
                            }
                        }
                    }
                }

                if( !THIS_USER_HAS_RIGHTS_VIEWING_APPRINGFOLDER ) {
                    FolderUtil.deleteAppringFolder(tm, hsApprID, hsUserID);
                }

                // The complete-folder insert needs both a finished approval and
                // FolderUtil.isSaveReferUserDone.
                if (ai.isFinished() && FolderUtil.isSaveReferUserDone()) {
                    //완료 폴더로 이동
                    rc = FolderUtil.insertUserCompleteFolder(tm, hsApprID, new HDDate(), hsUserID, ai.isApprovalTypeSanctionDoc());
                    if (0 != rc) {
                        EL.DisplayErrorCode(rc, "FolderUtil.insertUserCompleteFolder() is failed.", "[ApprMsgImpl.deleteReferenceApproval]");
                        return rc;
                    }
                }
                rc = tm.exeTransaction(true, false);
                if (0 == rc) {
                    // The multi-server step runs only after a successful commit, and its result is
                    // not kept.
                    if( MultiServerApprUtil.useMultiServer() ) {
                        MultiServerApprUtil.deleteReferenceApprovalMulti(tm, ai);
                    }
                }
                else {
                    EL.DisplayErrorCode(rc, "tm.exeTransaction() is failed.", "[ApprMsgImpl.deleteReferenceApproval]");
                    if (null != tm) tm.rollback();
                }
            }
            else {
                EL.DisplayErrorCode(rc, "ai.getParticipantInfos() is failed.", "[ApprMsgImpl.deleteReferenceApproval]");
            }
        }
        catch (TaskFailException e) {
            if (null != tm) tm.rollback();
            rc = e.getErrorCode();
            EL.DisplayErrorCode(rc, "TaskFailException occurred.", "[ApprMsgImpl.deleteReferenceApproval]", e);
        }
        catch (Exception e) {
            if (null != tm) tm.rollback();
            rc = 3000;
            EL.DisplayErrorCode(rc, "Exception occurred.", "[ApprMsgImpl.deleteReferenceApproval]", e);
        } finally {
            sendReturnCode(trans, rc);
        }

        if(logger.isDebugEnabled()) logger.debug("[ApprMsgImpl.deleteReferenceApproval] END, rc "+rc);
        return rc;
    }


	/**
	 * 외부문서를 접수한다.
	 */
	public void OnManualAccpet(ObjectHolder approvalHolder, ReturnCode returnCode) {
		if(logger.isDebugEnabled()) logger.debug("[ApprMsgImpl.OnManualAccpet] START.");

		// Accepts an external document given as an ApprovalInfo, using application ID 8010,
		// through manualAccpetExternalDoc with the document's send ID. Commit and then meta info
		// follow, and either failure rolls back. A Notify is given to procMetaInfo, but send is
		// not called here.
		int				 rc			= 3000;     // 에러 코드
		HNetTransport	 trans		= null;							// 전송 객체
		ApprovalInfo	 ai			= null; 						// 결재정보 클래스
		TManagerIF		 tm			= null;         				// 트랜잭션 매니저

		try {
			ai			= new ApprovalInfo();
			trans		= getTransport();
			tm			= TManagerFactory.getInstance();

			if(null == tm) {
				rc = 4006;
				EL.DisplayErrorCode(rc, "TManagerFactory.getInstance error.", "[ApprMsgImpl.OnManualAccpet] ");
			} else {
				// Receive the ApprovalInfo object
				ai = (ApprovalInfo)approvalHolder.getValue();

				RegisterDocManager documentManager = new RegisterDocManager(ai, 8010);

				rc = documentManager.manualAccpetExternalDoc(tm, ai.hsSendID);
				if( 0 != rc ) {
					EL.DisplayErrorCode(rc, "manualAccpetExternalDoc erorr.", "[ApprMsgImpl.OnManualAccpet]");
				} else {
					if (0 == (rc = tm.exeTransaction()) ) {

						Notify notify = new Notify();
						if( 0 != (rc = tm.procMetaInfo(notify)) ) {
							tm.rollback();
							EL.DisplayErrorCode(rc, "tm.procMetaInfo is failed.", "[ApprMsgImpl.OnManualAccpet]");
						}
					} else {
						tm.rollback();
						EL.DisplayErrorCode(rc, "tm.exeTransaction is failed.", "[ApprMsgImpl.OnManualAccpet]");
					}
				}
			}
		} catch (Exception e) {
			if (null != tm) tm.rollback();

			rc = 3000;
			EL.DisplayErrorCode(rc, "Exception occurred.", "[ApprMsgImpl.OnManualAccpet]", e);
		} finally {
			if(logger.isDebugEnabled()) logger.debug("[ApprMsgImpl.OnManualAccpet] Finish. rc:" + rc);

			sendReturnCode(trans, rc);
		}
	}

	/**
	 * 감사부서 결재 후 완료 처리를 OnCompleteDeptMultiDoc 에 위임한다.
	 */
	public void OnCompleteWithAuditDeptAfterApproval(HS_ID hsApprID, HS_ID hsAuditID, int ulCount) {
		if( logger.isDebugEnabled() ) {
			logger.debug(new StringBuffer("[ApprMsgImpl.OnCompleteWithAuditDeptAfterApproval] ")
				.append("call OnCompleteDeptMultiDoc").toString());
		}

		// ulDeptIDCount 와 ulDeptApprIDCount 에는 0을 전달한다.
		OnCompleteDeptMultiDoc(hsApprID, hsAuditID, 0, 0, ulCount);

		if( logger.isDebugEnabled() ) {
			logger.debug(new StringBuffer("[ApprMsgImpl.OnCompleteWithAuditDeptAfterApproval] ")
				.append("mission complete").toString());
		}
	}


    public void OnCompleteDeptMultiDoc(HS_ID hsReqApprID, HS_ID hsLastEndApprID, int ulReferRecipCount, int ulReferApprIDCount, int ulCount) {
        // Completes a department (audit or cooperation) document together with its original
        // request. It reads two ID lists from the stream, receives files, loads both documents and
        // guards the department document with the receipt lock and the processed check. It then
        // processes it, checks that the original can still be processed, records the receipt
        // approval IDs on it, and approves and deploys the original if finished. Everything
        // commits once, followed by the multi-server step, meta info and notification.
        int rc = 3000;
        HNetTransport trans = null;

        TManagerIF tm = null;
        Notify notify = null;

        ApprovalInfo hoxOrgAi = null;
        ApprovalInfo hoxLastDeptAi = null;

        ReceiveLocker rlock = null;

        try {
            trans = getTransport();

            notify = new Notify();
            if (logger.isDebugEnabled()) {
                logger.debug("[ApprMsgImpl.OnCompleteDeptMultiDoc] START, hsApprID = " + hsReqApprID + ", hsAuditID = " + hsLastEndApprID + ", ulCount = "
                        + ulCount);
            }

            tm = TManagerFactory.getInstance();
            if (null == tm) {
                EL.DisplayErrorCode(rc, hsReqApprID + " get TManager is failed", "[ApprMsgImpl.OnCompleteDeptMultiDoc]");
                rc = 4006;
                return;
            }

            // 부서 ID 목록, 부서 결재 ID 목록을 가져온다.
            List deptIDs = this.getHSIDListFromTrans(ulReferRecipCount, trans);
            List deptApprIDs = this.getHSIDListFromTrans(ulReferApprIDCount, trans);

            rc = tm.receiveFiles(4, ulCount, trans);
            if (0 != rc) {
                EL.DisplayErrorCode(rc, hsReqApprID + " tm.receiveFiles is failed", "[ApprMsgImpl.OnCompleteDeptMultiDoc]");
                return;
            }

            hoxLastDeptAi = new ApprovalInfo();
            // The last department document is loaded from the received files before the original.
            rc = ApprUtil.getApprovalInfo(tm, hsLastEndApprID, hoxLastDeptAi);
            if (0 != rc) {
                EL.DisplayErrorCode(rc, hsLastEndApprID + " ApprUtil.getApprovalInfo is failed", "[ApprMsgImpl.OnCompleteDeptMultiDoc]");
                return;
            }

            if (logger.isDebugEnabled()) {
                logger.debug("[ApprMsgImpl.OnCompleteDeptMultiDoc] hoxLastDeptAi.hsSendID = " + hoxLastDeptAi.hsSendID);
            }

            if (!hoxLastDeptAi.hsSendID.isNullID()) {
                rlock = new ReceiveLocker(hoxLastDeptAi);
                // A receipt lock held elsewhere replies 3428, and finally leaves that lock alone.
                if (rlock.isLocked(tm)) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("[ApprMsgImpl.OnCompleteDeptMultiDoc] [[[" + hoxLastDeptAi.hsApprID + "]]]LOCKED!!!");
                    }
                    rc = 3428;
                    return;
                }
                // 발신부서가 세팅되어 있고, 이미 처리된 기안문서일 경우 이후 처리는 하지 않는다.
                else if (isDraftDoc(hoxLastDeptAi) && isAlreadyProcessed(tm, hoxLastDeptAi)) {
                    // Only a department document whose acting participant has uwSeq 0 is checked
                    // for prior processing.
                    rc = 3208;
                    return;
                }
            }

            hoxOrgAi = new ApprovalInfo();
            rc = ApprUtil.getApprovalInfo(tm, hsReqApprID, hoxOrgAi);
            if (0 != rc) {
                EL.DisplayErrorCode(rc, hsReqApprID + " ApprUtil.getApprovalInfo is failed", "[ApprMsgImpl.OnCompleteDeptMultiDoc]");
                return;
            }

            if(logger.isDebugEnabled()){
                logger.debug("[ApprMsgImpl.OnCompleteDeptMultiDoc] 부서문서(감사,협조문서) 처리 시작.");
            }
            // The department document learns whether the original is already finished before it is
            // validated and processed.
            hoxLastDeptAi.setOrgApprovalFinished(hoxOrgAi.isFinished());
            ApprUtil.checkValidation(tm, hoxLastDeptAi);
            rc = processDeptDoc(tm, trans, hoxLastDeptAi, notify);
            // 3422 from processDeptDoc returns without rollback or error display. Other failures
            // roll back.
            if(3422 == rc){
                return;
            }
            if (0 != rc) {
                EL.DisplayErrorCode(rc, hsReqApprID + " 부서문서 완료처리에서 오류가 발생했습니다.", "[ApprMsgImpl.OnCompleteDeptMultiDoc]");
                tm.rollback();
                return;
            }
            if(logger.isDebugEnabled()){
                logger.debug("[ApprMsgImpl.OnCompleteDeptMultiDoc] 부서문서(감사,협조문서) 처리 완료.");
            }

            if(logger.isDebugEnabled()){
                logger.debug("[ApprMsgImpl.OnCompleteDeptMultiDoc] 원기안문서 처리 시작.");
            }

            ApprUtil.checkValidation(tm, hoxOrgAi);

            // 문서간의 동기화문제가 없는지 확인한다.
            rc = checkSyncWithHoxAndDB(tm, trans, hsReqApprID);
            // The original must still be processable in the database. A failure returns without
            // rollback.
            if(0 != rc){
                EL.DisplayErrorCode(rc, "checkSyncWithHoxAndDB Error.", "[ApprMsgImpl.OnCompleteDeptMultiDoc]");
                return;
            }

            // 멀티서버에 결재선정보를 보낸다.
            if (MultiServerApprUtil.useMultiServer()) {
                // The original's modified line is sent to other servers before any local approval
                // of it.
                rc = MultiServerApprUtil.sendMultiServerModifyLine(tm, hoxOrgAi);
                if (0 != rc) {
                    EL.DisplayErrorCode(rc, hsReqApprID + ", MultiServerApprUtil.sendMultiServerModifyLine() is failed",
                            "[ApprMsgImpl.OnCompleteDeptMultiDoc]");
                    tm.rollback();
                    return;
                }
            }

            ApprovalCtrl ctrl = new ApprovalCtrl(tm, notify, hoxOrgAi);

            // 부서 ID 목록이 없으면 마지막 부서문서의 결재 ID만 지정한다.
            if (deptIDs == null) {
                // When no department ID list was read, the last department document's ID is the
                // only receipt ID, and it goes to the first participant of the original's last
                // approval flow.
                ArrayList apprIDs = new ArrayList();
                apprIDs.add(hoxLastDeptAi.hsApprID);
                assignReceiptApprID(hoxOrgAi, null, apprIDs);
            } else {
                // Department IDs and department approval IDs are paired by index, so both lists
                // must have the same length.
                assignReceiptApprID(hoxOrgAi, deptIDs, deptApprIDs);
            }

            // The original is approved and deployed only when finished. Otherwise only the receipt
            // IDs change, and they commit with the department document.
            if (hoxOrgAi.isFinished()) {
                // 완료처리
                rc = ctrl.procApproval(hsReqApprID);
                if (0 != rc) {
                    tm.rollback();
                    EL.DisplayErrorCode(rc, hsReqApprID + "ctrl.procApproval is failed", "[ApprMsgImpl.OnCompleteDeptMultiDoc]");
                    return;
                }

                // 완료문서 게시 지정
                ApprFldrMbrDeploy fldrMbrDeploy = new ApprFldrMbrDeploy(tm, hoxOrgAi);
                rc = fldrMbrDeploy.deploy();
                if (0 != rc) {
                    tm.rollback();
                    EL.DisplayErrorCode(rc, "Error occured while ApprFldrMbrDeploy", "[ApprMsgImpl.OnCompleteDeptMultiDoc]");
                    return;
                }

            }

            if(logger.isDebugEnabled()){
                logger.debug("[ApprMsgImpl.OnCompleteDeptMultiDoc] 원기안문서 처리 완료.");
            }

            // One commit covers both the department document and the original.
            rc = tm.exeTransaction(true, false);
            if (0 != rc) {
                EL.DisplayErrorCode(rc, hsReqApprID + ", tm.exeTransaction is failed", "[ApprMsgImpl.OnCompleteDeptMultiDoc]");
                tm.rollback();
                return;
            }

            /**
             * 멀티서버에 처리되어야 하는 정보를 전송한다. 실패하더라도 여기에서 오류를 표시하지 않는다.
             */
            if (MultiServerApprUtil.useMultiServer()) {
                MultiServerApprUtil.onCompleteDeptMultiDocMulti(tm, hoxOrgAi, hoxLastDeptAi, deptApprIDs);
            }

            tm.clearTMObject(1);
            tm.clearTMObject(4);

            rc = tm.procMetaInfo(notify);
            if (0 != rc) {
                EL.DisplayErrorCode(rc, hsReqApprID + " tm.procMetaInfo is failed", "[ApprMsgImpl.OnCompleteDeptMultiDoc]");
                return;
            }

            notify.send();
        } catch (TaskFailException tfe) {
            if (null != tm) {
                tm.rollback();
            }
            rc = tfe.getErrorCode();
            EL.DisplayErrorCode(rc, "TaskFailException occurred.", "[ApprMsgImpl.OnCompleteDeptMultiDoc]", tfe);
        } catch (Exception e) {
            if (null != tm) {
                tm.rollback();
            }
            rc = 3000;
            EL.DisplayErrorCode(rc, hsReqApprID + " Exception occured", "[ApprMsgImpl.OnCompleteDeptMultiDoc]", e);
        } finally {
            if(null != rlock && 3428 != rc){
                rlock.unlockFlow();
            }
            sendReturnCode(trans, rc);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.OnCompleteDeptMultiDoc] END, rc = " + rc);
        }
    }

    
    


	/**
	 * A participant sequence of 0 is treated as the draft document.
	 */
	private boolean isDraftDoc(ApprovalInfo ai) {
		// Reads the acting participant chosen by getParticipantInfo, so the result depends on the
		// approval's current indexes.
		return ai.getParticipantInfo().uwSeq == 0;
	}

	private boolean isAlreadyProcessed(TManagerIF tm, ApprovalInfo ai) {

		if (logger.isDebugEnabled())
			logger.debug("[ApprMsgImpl.isAlreadyProcessed(2)] START");

		// Uses the draft department as the receiving department.
		boolean result = isAlreadyProcessed(tm, ai.hsSendID, ai.hsDraftDeptID);

		if (logger.isDebugEnabled())
			logger.debug("[ApprMsgImpl.isAlreadyProcessed(2)] END, result = "
					+ result);

		return result;

	}

	private boolean isAlreadyProcessed(TManagerIF tm, HS_ID hsSendID,
			HS_ID hsReceivedDeptID) {

		if (logger.isDebugEnabled())
			logger.debug("[ApprMsgImpl.isAlreadyProcessed(3)] START, hsSendID = "
					+ hsSendID + ", hsReceivedDeptID = " + hsReceivedDeptID);

		// For agree, audit and deliberate sends the stored receipt status decides: receipt, finish
		// or reject counts as processed. Other send types ask SendUtil. A failed lookup returns
		// false.
		boolean result = false;
		int rc = 0;
		SendInfo si = new SendInfo();
		rc = SendUtil.getSendInfoBySendID(tm, hsSendID, si);
		if (GWConstants.isSuccess(rc))
		{
			if(si.isSendTypeAgree() || si.isSendTypeAudit() || si.isSendTypeDeliberate())
			{
				// 합의, 심사, 심의는 recDocStatus flag 값으로 처리 여부를 판단
				if(si.isRecDocStatusReceipt() || si.isRecDocStatusFinish() || si.isRecDocStatusReject())
				{
					result = true;
				}
			}
			else
			{
				result = SendUtil.isAlreadyProcessed(tm, hsSendID,
						hsReceivedDeptID);
			}
 
		}
		else
			EL.DisplayErrorCode( rc, "SendUtil.getSendInfoBySendID() is failed. hsSendID = " + hsSendID, "[ApprMsgImpl.isAlreadyProcessed(3)]" );
			
		if (logger.isDebugEnabled())
			logger.debug("[ApprMsgImpl.isAlreadyProcessed(3)] END, result = "
					+ result);

		return result;

	}

	public void OnCompleteUserMultiDoc(HS_ID hsOrgApprID, int ulDeptIDCount,
			int ulDeptApprIDCount, int ulFileCount) {

		// Completes an original approval after user-side multi-document work. It reads and
		// discards the department ID list, keeps the department approval IDs, receives files and
		// loads the original. It checks the stored copy, sends its modified line, approves,
		// deploys folder members and commits. In multi-server mode it then sends the original and
		// every department approval, and finally processes meta info and notifies.
		int rc = 3000;
		HNetTransport trans = null;
		ApprovalInfo hoxAi = null;
		ApprovalCtrl ctrl = null;
		TManagerIF tm = null;
		ApprFldrMbrDeploy fldrMbrDeploy = null;
		Notify notify = null;
		List deptApprIDs = null;
		
		try {
			trans = getTransport();
			notify = new Notify();

			if (logger.isDebugEnabled())
				logger.debug("[ApprMsgImpl.OnCompleteUserMultiDoc] START, hsOrgApprID = "
						+ hsOrgApprID);

			tm = TManagerFactory.getInstance();
			if (null == tm) {
				EL.DisplayErrorCode(rc, hsOrgApprID
						+ ", get TManager is failed", "[ApprMsgImpl.OnCompleteUserMultiDoc]");
				rc = 4006;
				return;
			}
			
			//====================================================================================
			// 전송 데이터에서 부서 ID 리스트와 부서 결재서류 ID 리스트를 읽음 (부서 ID 리스트는 사용하지 않음)
			//====================================================================================			
			getHSIDListFromTrans(ulDeptIDCount, trans); 
			// The first list is read only to advance the stream past it, and its values are
			// dropped.
			deptApprIDs =  getHSIDListFromTrans(ulDeptApprIDCount, trans);

			//====================================================================================
			// 원본결재서류의 파일 수신
			//====================================================================================			
			rc = tm.receiveFiles(4, ulFileCount, trans);
			
			if (0 != rc) {
				EL.DisplayErrorCode(rc, hsOrgApprID
						+ ", tm.receiveFiles is failed", "[ApprMsgImpl.OnCompleteUserMultiDoc]");
				return;
			}

			//====================================================================================
			// 원본결재서류 정보 로딩 
			//====================================================================================						
			hoxAi = new ApprovalInfo();
			rc = ApprUtil.getApprovalInfo(tm, hsOrgApprID, hoxAi);
			if (0 != rc) {
				EL.DisplayErrorCode(rc, hsOrgApprID
						+ ", ApprUtil.getApprovalInfo is failed", "[ApprMsgImpl.OnCompleteUserMultiDoc]");
				return;
			}
			
			// checkValidation runs before the sync check, so an invalid incoming approval throws
			// before the database is read.
			ApprUtil.checkValidation(tm, hoxAi);

			// 동기화에 실패하면 결재서류 등록을 중단
			rc = checkSyncWithHoxAndDB(tm, trans, hsOrgApprID); 
			if (0 != rc) {
				EL.DisplayErrorCode(rc, "checkSyncWithHoxAndDB Error.", "[ApprMsgImpl.OnCompleteUserMultiDoc]");
				return;
			}
			
			//====================================================================================
			// Multi Server환경인 경우 결재선 변경 정보를 송신함.
			//====================================================================================			
			if (MultiServerApprUtil.useMultiServer()) {
				// The server configuration and IDs are resolved before the modify-line send.
				MultiServerApprUtil.resolveServerConfigAndServerIDForMulti(tm, hoxAi);
				rc = MultiServerApprUtil.sendMultiServerModifyLine(tm, hoxAi);
				if (0 != rc) {
					EL.DisplayErrorCode(rc, hsOrgApprID
							+ ", msApprSender.sendMultiServerModifyLine is failed", "[ApprMsgImpl.OnCompleteUserMultiDoc]");
					tm.rollback();
					return;
				}
			}

			//====================================================================================
			// 원본결재서류 기결처리
			//====================================================================================
			ctrl = new ApprovalCtrl(tm, notify, hoxAi);
			rc = ctrl.procApproval(hsOrgApprID);
			if (0 != rc) {
				tm.rollback();
				EL.DisplayErrorCode(rc, hsOrgApprID + ", ctrl.procApproval is failed", "[ApprMsgImpl.OnCompleteUserMultiDoc]");
				return;
			}

			//====================================================================================
			// 원본결재서류를 문서함에 배포
			//====================================================================================
			fldrMbrDeploy = new ApprFldrMbrDeploy(tm, hoxAi);
			rc = fldrMbrDeploy.deploy();
			if (0 != rc) {
				tm.rollback();
				EL.DisplayErrorCode(rc, "Error occured while ApprFldrMbrDeploy", "[ApprMsgImpl.OnCompleteUserMultiDoc]");
				return;
			}
			
			rc = tm.exeTransaction(true, false);
			if (0 != rc) {
				EL.DisplayErrorCode(rc, hsOrgApprID
						+ " tm.exeTransaction is failed", "[ApprMsgImpl.OnCompleteUserMultiDoc]");
				tm.rollback();
				return;
			}
				
			//====================================================================================
			// Multi Server환경인 경우 결재서류 내용을 다른 서버로 송신함.
			//====================================================================================			
			if (MultiServerApprUtil.useMultiServer()) {
				// The original is sent after the commit. A failure rolls back and returns before
				// the department approvals are sent.
				rc = MultiServerApprUtil.sendMultiServerAppr(tm, hoxAi);
				if (0 != rc) {
					EL.DisplayErrorCode(rc, hsOrgApprID
							+ ", msApprSender.sendMultiServerAppr is failed", "[ApprMsgImpl.OnCompleteUserMultiDoc]");
					tm.rollback();
					return;
				}
				
				// 부서 결재서류들도 송신
				if(deptApprIDs != null)
				{
					int iEnd = deptApprIDs.size();
					HS_ID deptApprID = null;
					for(int i=0;i<iEnd;i++)
					{
						deptApprID = (HS_ID)deptApprIDs.get(i);
						// Each department approval is sent in turn. rc keeps only the last result,
						// and a failure neither stops the loop nor rolls back.
						rc = MultiServerApprUtil.sendMultiServerAppr(tm, deptApprID);
					}
				}
			}
			
			//====================================================================================
			// 업무기능을 Manager에게 담겨진 처리정보를 처리한다.
			//====================================================================================			
			tm.clearTMObject(1);
			tm.clearTMObject(4);
			rc = tm.procMetaInfo(notify);
			if (0 != rc) {
				EL.DisplayErrorCode(rc, hsOrgApprID + ", tm.procMetaInfo is failed", "[ApprMsgImpl.OnCompleteUserMultiDoc]");
				return;
			}

			notify.send();
		} catch (TaskFailException te) {
			if (null != tm)
				tm.rollback();
			rc = te.getErrorCode();
			EL.DisplayErrorCode(rc, "TaskFailException occurred.",
					"[ApprMsgImpl.OnCompleteUserMultiDoc]", te);
		} catch (Exception e) {
			if (null != tm)
				tm.rollback();
			rc = 3000;
			// The exception object is not passed here, unlike the TaskFailException branch.
			EL.DisplayErrorCode(rc, hsOrgApprID + " Exception occured",
					"[ApprMsgImpl.OnCompleteUserMultiDoc]");
		} finally {
			sendReturnCode(trans, rc);
		}

		if (logger.isDebugEnabled())
			logger.debug("[ApprMsgImpl.OnCompleteUserMultiDoc] END, rc = "
					+ rc);
	}

	public void OnGetAssignHistoryList(HS_ID hsDocumentID,
			ReturnCode returnCode, ObjectHolder ohAIList) {
		if (logger.isDebugEnabled())
			logger
					.debug("[ApprMsgImpl] OnGetAssignHistoryList Start, hsDocumentID:"
							+ hsDocumentID.toString());

		// Returns the assignment history for hsDocumentID. The holder is set in finally and is
		// null on failure.
		int rc = 0;
		TManagerIF tm = null;
		ArrayList assignHistorys = null;

		try {
			tm = TManagerFactory.getInstance();
			if (null == tm) {
				EL.DisplayErrorCode(rc, " get TManager is failed",
						"[ApprMsgImpl] OnGetAssignHistoryList");
				rc = 4006;
				return;
			}

			assignHistorys = DAOFactory.getDAOFactory().getSendFindDAO().getAssignHistoryList(tm, hsDocumentID);
			if (logger.isDebugEnabled()) {
				logger.debug("assignHistorys's size is "
						+ assignHistorys.size());
			}

		} catch (Exception e) {
			rc = 3000;
			EL.DisplayErrorCode(rc, " Exception occured",
					"[ApprMsgImpl] OnGetAssignHistoryList", e);
		} finally {
			returnCode.setValue(rc);
			ohAIList.setValue(assignHistorys);
		}

		if (logger.isDebugEnabled())
			logger.debug("[ApprMsgImpl] OnGetAssignHistoryList End, rc is "
					+ rc);
	}


    @Override
    @SneakyThrows
    public void WithDrawalSendDoc(HS_ID hsApprID, HS_ID hsUserID, HNetMarshalArrayList aRecvDeptIDList, ReturnCode returnCode) {
        // Withdraws the send of hsApprID for the streamed receiving departments and commits. A
        // count of 0 returns 3000 without reading the IDs.
        int rc = 3000;
        TManagerIF tm = null;
        HNetTransport trans = null;
        InputStream in = null;
        try {

            trans = getTransport();
            in = trans.getInputStream();

            int nNewRecCnt = aRecvDeptIDList.unmarshalItemCountAsShort(in);

            if (logger.isDebugEnabled()) logger.debug(new StringBuffer().append("6178 : WithDrawalSendDoc Start ").append("nRecCnt:").append(nNewRecCnt).append(", hsApprID:").append(hsApprID.toString()).append(", hsUserID:").append(hsUserID.toString()).toString());
            if (nNewRecCnt == 0) {
                EL.DisplayErrorCode(rc, "aRecvDeptIDList count is 0", "[ApprMsgImpl] WithDrawalSendDoc");
                return;
            }
            for (int i = 0; i < nNewRecCnt; i ++) {
                aRecvDeptIDList.add(new HS_ID());
            }

            aRecvDeptIDList.unmarshal(in);

            tm = TManagerFactory.getInstance();
            if (null == tm) {
                rc = 4006;
                EL.DisplayErrorCode(rc, " get TManager is failed", "[ApprMsgImpl] WithDrawalSendDoc");
                return;
            }

            // withdrawalSendDoc queues the withdrawal. A failure returns its code without
            // rollback.
            rc = SendCtrlUtil.withdrawalSendDoc(tm, hsApprID, hsUserID, aRecvDeptIDList);
            if (0 != rc) {
                EL.DisplayErrorCode(rc, new StringBuffer().append("withdrawalSendDoc is failed. ").append("nRecCnt:").append(nNewRecCnt).append(", hsApprID:").append(hsApprID.toString()).append(", hsUserID:").append(hsUserID.toString()).toString(), "[ApprMsgImpl] WithDrawalSendDoc");
                return;
            }

            rc = tm.exeTransaction();
            if (rc == 0) {
                // commit is called after a successful exeTransaction and rollback after a failed
                // one. The action log is written in both cases.
                tm.commit();
            } else {
                tm.rollback();
            }

            ActionLogApprovalUtil alau = new ActionLogApprovalUtil(hsApprID, tm);
            alau.setWithDrawalSendDoc(hsUserID);

        } catch (Exception e) {
            if (null != tm) {
                tm.rollback();
            }
            EL.DisplayErrorCode(rc, "Exception occurred.", "[ApprMsgImpl] WithDrawalSendDoc", e);
            rc = 3000;
        } finally {
            returnCode.setValue(rc);
        }

        if (logger.isDebugEnabled()) logger.debug(new StringBuffer().append("[ApprMsgImpl] WithDrawalSendDoc ").append("End ").append("rc =").append(rc).toString());
    }


    @Override
    @SneakyThrows
    public void OnGetWithDrawalStatus(HNetMarshalArrayList arrSendIDList, ReturnCode returnCode, IntHolder ihStatus) {
        // Sets ihStatus to 1 when isWithDrawaledSendDoc returns true for the streamed send IDs,
        // else 0. An empty list returns 0 and leaves ihStatus unset.
        int rc = 0;
        HNetTransport trans = null;
        InputStream in = null;
        TManagerIF tm = null;
        try {
            trans = getTransport();
            in = trans.getInputStream();
            int nCnt = arrSendIDList.unmarshalItemCountAsShort(in);
            if (logger.isDebugEnabled()) logger.debug("6188 : OnGetWithDrawalStatus Start :");
            if (nCnt == 0) {
                return;
            }
            for (int i = 0; i < nCnt; i ++) {
                arrSendIDList.add(new HS_ID());
            }

            arrSendIDList.unmarshal(in);
            ApprFindDAOIF apprFindDao = DAOFactory.getDAOFactory().getApprFindDAO();

            tm  =  TManagerFactory.getInstance();
            if (null == tm) {
                rc = 4006;
                returnCode.setValue(rc);
                EL.DisplayErrorCode(rc, " get TManager is failed", "[ApprMsgImpl] OnGetWithDrawalStatus");
                return;
            }

            if (apprFindDao.isWithDrawaledSendDoc(tm, arrSendIDList)) {
                ihStatus.setValue(1);
            } else {
                ihStatus.setValue(0);
            }
        } catch (Exception e) {
            EL.DisplayErrorCode(rc, "Exception occurred.", "[ApprMsgImpl] OnGetWithDrawalStatus", e);
            rc = 3000;
        } finally {
            returnCode.setValue(rc);
        }

        if (logger.isDebugEnabled()) logger.debug(new StringBuffer().append("[ApprMsgImpl] OnGetWithDrawalStatus ").append("End ").append("rc =").append(rc).toString());
    }

    @Override
    @SneakyThrows
    public void OnGetReceiptStatus(HNetMarshalArrayList arrSendIDList, ReturnCode returnCode, IntHolder ihStatus) {
        // Same shape as OnGetWithDrawalStatus, but asks isReceiptedSendDoc.
        int rc = 0;
        HNetTransport trans = null;
        InputStream in = null;
        TManagerIF tm= null;
        try {
            trans = getTransport();
            in = trans.getInputStream();
            int nCnt= arrSendIDList.unmarshalItemCountAsShort(in);
            if (logger.isDebugEnabled()) logger.debug(new StringBuffer().append("[ApprMsgImpl.OnGetReceiptStatus] ").append("6192 START, nCnt = ").append(nCnt).toString());
            if (nCnt == 0) {
                return;
            }

            for (int i = 0; i < nCnt; i ++) {
                arrSendIDList.add(new HS_ID());
            }

            arrSendIDList.unmarshal(in);

            tm =  TManagerFactory.getInstance();

            if (null == tm) {
                rc =  4006;
                returnCode.setValue(rc);
                EL.DisplayErrorCode(rc, " get TManager is failed", "[ApprMsgImpl.OnGetReceiptStatus]");
                return;
            }

            ApprFindDAOIF apprFindDao = DAOFactory.getDAOFactory().getApprFindDAO();

            if (apprFindDao.isReceiptedSendDoc(tm, arrSendIDList)) {
                ihStatus.setValue(1);
            } else {
                ihStatus.setValue(0);
            }


        } catch (Exception e) {
            rc = 3000;
            EL.DisplayErrorCode(rc, "Exception occurred.", "[ApprMsgImpl.OnGetReceiptStatus]", e);
        } finally {
            returnCode.setValue(rc);
        }

        if (logger.isDebugEnabled()) logger.debug(new StringBuffer().append("[ApprMsgImpl.OnGetReceiptStatus] ").append("END, ").append("rc = ").append(rc).toString());
    }

    public void deleteDocumentExtnl(HS_ID apprID, HS_ID objectID, ReturnCode returnCode) {
        // Deletes one external document of an approval and renumbers the remaining type-50
        // documents. Each gets a new object ID, its member row is recreated at the next slot, and
        // its stored file is moved when the slot changes. Finally the approval's attachment count
        // and flags are rewritten.
        int rc = 0;
        TManagerIF tm = null;

        DocFindDAOIF docFindDAO = DAOFactory.getDAOFactory().getDocFindDAO();
        DocumentDAOIF documentDAO = DAOFactory.getDAOFactory().getDocumentDAO();
        DocMbrDAOIF docMbrDAO = DAOFactory.getDAOFactory().getDocMbrDAO();
        ApprFindDAOIF apprFindDAO = DAOFactory.getDAOFactory().getApprFindDAO();

        ArrayList liDocumentInfos = new ArrayList();
        ApprovalInfo apprvalInfo = new ApprovalInfo();
        int iAttCnt = 1;
        try {

            tm = TManagerFactory.getInstance();
            // The deletion is committed before the remaining documents are read, so
            // getDocumentList no longer returns it.
            rc = ApprUtil.deleteDocumentExtnl(tm, objectID, apprID);

            if (rc == 0) {
                rc = tm.exeTransaction();
                if(rc != 0) tm.rollback();
            }

            rc = docFindDAO.getDocumentList(tm, apprID, liDocumentInfos);
            int idocumentSize = liDocumentInfos.size();

            // New object IDs end in 50, 51, 52 and so on, in list order. iAttCnt tracks the slot,
            // starting at 1.
            int tempID = 50;
            String szSrcFile = null;
            String szTgtFile = null;
            int nSrcAttNum = 0;

            // re-create the remaining external documents with consecutive object IDs and move their files to match
            for (int i = 0; i < idocumentSize; i ++) {
                DocumentInfo newDocumentInfo = (DocumentInfo) liDocumentInfos.get(i);
                // Documents of any type other than 50 keep their IDs and slots.
                if (newDocumentInfo.uwDocumentType != 50) continue;

                // The new ID is the first 18 characters of the old ID followed by tempID. For
                // example, the second kept document gets those characters plus "51".
                String newObjectID = (new StringBuffer()).append(newDocumentInfo.hsObjectID.toString().substring(0, 18)).append(tempID).toString();
                // nSrcAttNum is the document's current slot, ulID % 50.
                nSrcAttNum = newDocumentInfo.hsObjectID.ulID % 50;

                // The old document row and member row are deleted before the renamed copy is
                // inserted, so the old and new IDs never coexist.
                rc = documentDAO.deleteDocument(tm, newDocumentInfo.hsObjectID);
                rc = docMbrDAO.delete(tm, true, apprID, newDocumentInfo.hsObjectID);

                newDocumentInfo.hsObjectID.set(newObjectID);
                newDocumentInfo.hsSrcObjectID.set(newObjectID);
                newDocumentInfo.szObjectName = "";
                newDocumentInfo.fCheckOutFlag = 0x30;//FALSE

                rc = documentDAO.insertDocument(tm, newDocumentInfo);
                // The member order is the attachment's new slot, iAttCnt-1, as the draft numbers
                // attachments from 0.
                rc = docMbrDAO.insert(tm, true, apprID, newDocumentInfo.hsObjectID, new Integer(iAttCnt - 1).shortValue(), (short) 50);

                // The file is moved only when the slot changes. For example, deleting slot 1 of
                // slots 0, 1 and 2 leaves slot 0 in place and moves slot 2 to slot 1.
                if (nSrcAttNum != iAttCnt - 1) {
                    szSrcFile = FName.getSancFilePath(50, apprID, nSrcAttNum);
                    szTgtFile = FName.getSancFilePath(50, apprID, iAttCnt -1);

                    HDFile.move(szSrcFile, szTgtFile);
                }

                tempID ++;
                iAttCnt ++;
            }

            if (rc == 0) {
                rc = tm.exeTransaction();
                if (rc != 0) {
                    logger.error("[deleteDocumentExtnl]tm.exeTransaction error");
                    EL.DisplayErrorCode(rc, "tm.exeTransaction is failed", "[deleteDocumentExtnl]");
                    tm.rollback();
                } else {
                    tm.rollback();
                }
            }

            // Attributes 0 to 81 are all marked before the read, so the full record is loaded.
            for (int i = 0; i < 82; i ++) {
                apprvalInfo.setAttr(i);
            }
            rc = apprFindDAO.getApprovalInfoByApprID(tm, apprID, apprvalInfo);
            if (rc == 0) {
                // iAttCnt starts at 1 and grows by one for each kept document, so the count kept
                // is iAttCnt-1: with none kept 0, with two kept 2.
                int tmpAttCnt = (iAttCnt -1) <= 0 ? 0 : iAttCnt - 1;
                // Attribute 50 receives the kept count as a short.
                SetField.setAttr(apprvalInfo, 50, new Integer(tmpAttCnt).shortValue());
                // The attach flag is the byte '1' (0x31) when uwAttachCnt is positive, else '0'.
                // When getDocumentList returned no documents at all, cExternalDocFlag becomes '2'
                // (0x32), and attribute 26 is marked.
                apprvalInfo.cAttachFlag = (apprvalInfo.uwAttachCnt > 0) ? (byte) 0x31 : 0x30;
                SetField.setAttr(apprvalInfo, 24, apprvalInfo.cAttachFlag);//ATTACH_FLAG
                apprvalInfo.cExternalDocFlag = (idocumentSize == 0)?(byte)0x32:apprvalInfo.cExternalDocFlag;
                apprvalInfo.setAttr(26);
                DMLMaker.setSql(apprvalInfo, tm);
            } else {
                rc = 3000;
            }

            if (rc == 0) {
                rc = tm.exeTransaction();
                if (rc != 0) {
                    logger.error("[deleteDocumentExtnl]tm.exeTransaction error");
                    EL.DisplayErrorCode(rc, "tm.exeTransaction is failed", "[deleteDocumentExtnl]");
                    tm.rollback();
                } else {
                    tm.rollback();
                }
            }

        } catch (Exception e) {
            EL.DisplayErrorCode(rc, "Exception occurred.", "[ApprMsgImpl] deleteDocumentExtnl", e);
            rc = 3000;
        } finally {
            returnCode.setValue(rc);
        }

        if (logger.isDebugEnabled()) logger.debug(new StringBuffer().append("[ApprMsgImpl] deleteDocumentExtnl ").append("End ").append("rc =").append(rc).toString());
    }

    @Override
    @SneakyThrows
    public void OnGetAssignInfo(HS_ID hsSendID, ReturnCode returnCode, ObjectHolder objectInfoOUT) {
        if (logger.isDebugEnabled()) logger.debug(new StringBuffer().append("[ApprMsgImpl] ").append("OnGetAssignHistoryList Start, hsDocumentID:").append(hsSendID.toString()).toString());

        // Returns the last assignment record for hsSendID. The holder is set in finally and is
        // null on failure.
        int rc = 0;
        TManagerIF tm = null;

        AssignHistoryInfo lastAssignInfo = null;
        try {
            tm = TManagerFactory.getInstance();

            if (null == tm) {
                EL.DisplayErrorCode(rc, " get TManager is failed", "[ApprMsgImpl] OnGetAssignInfo");
                rc = 4006;
                return;
            }

            lastAssignInfo = DAOFactory.getDAOFactory().getSendFindDAO().getLastAssignInfo(tm, hsSendID);

        } catch (Exception e) {
            rc = 3000;
            EL.DisplayErrorCode(rc, " Exception occured", "[ApprMsgImpl] OnGetAssignInfo", e);
        } finally {
            returnCode.setValue(rc);
            objectInfoOUT.setValue(lastAssignInfo);
        }

        if (logger.isDebugEnabled()) logger.debug(new StringBuffer().append("[ApprMsgImpl] ").append("OnGetAssignInfo End, ").append("rc is ").append(rc).toString());
    }

    /**
     * Approval message service implementation.
     */
    /**
     * 접수부서들에 해당하는 문서정보 리턴.
     */
    public void OnGetCoopDeptApprIds(HS_ID apprId, short deptCount)
    {
        HNetTransport trans = null;

        // Reads deptCount department IDs from the stream and returns the receipt approval IDs of
        // apprId's sends addressed to those departments. The reply is a ReturnCode, a short count
        // and then the IDs. On an exception nothing is sent.
        int rc = 0;

        // for log
        if (logger.isDebugEnabled()) logger.debug(
                "[ApprMsgImpl] OnGetCoopDeptApprIds : " + apprId.toString()
                        + " with " + deptCount);

        try {
            trans = getTransport();

            // 입력된 부서개수만큼 부서아이디 가져오기
            ArrayList deptIds = new ArrayList();
            for (int i = 0; i < deptCount; i++) {
                HS_ID id = new HS_ID();
                id.unmarshal(trans.getInputStream());
                // IDs are kept as strings so contains compares their text form.
                deptIds.add(id.toString());
            }
            if (logger.isDebugEnabled()) logger.debug(
                    "[ApprMsgImpl] depts : " + deptIds);

            // 문서에 해당하는 SendInfo등을 구한다.
            TManagerIF tm = TManagerFactory.getInstance();
            SendFindDAOIF finder = DAOFactory.getDAOFactory().getSendFindDAO();

            // 문서에 해당하는 모든 발신문서들을 구한다.
            ArrayList sends = new ArrayList();
            finder.getSendInfoByApprID(sends, apprId, tm);

            // 발신들중에서 접수부서의 발신과 문서아이디를 구한다.
            ArrayList apprIds = new ArrayList();

            if (logger.isDebugEnabled()) logger.debug(
                    "[ApprMsgImpl] found " + sends.size() + " send infos");

            Iterator iter = sends.iterator();
            while (iter.hasNext()) {
                SendInfo send = (SendInfo) iter.next();
                // A send matches when its receiver ID's text is in the list and the receiver ID is
                // not null.
                if (deptIds.contains(send.hsRecID.toString())
                        && !send.hsRecID.isNullID()) {
                    // 문서아이디 저장
                    apprIds.add(send.hsReceiptApprID);
                }
            }

            if (logger.isDebugEnabled()) logger.debug(
                    "[ApprMsgImpl] found " + apprIds.size() + " approvals");

            // 리턴값 보내기
            trans.add(new ReturnCode(rc));
            // The count is sent as a short, so it must fit in one.
            trans.add(new ShortHolder((short) apprIds.size()));
            iter = apprIds.iterator();
            while (iter.hasNext())
                trans.add((HS_ID) iter.next());

            trans.sendAll();
        } catch (TaskFailException e) {
            rc = e.getErrorCode();
            EL.DisplayErrorCode(rc, e.getMessage(), "OnGetCoopDeptApprIds", e);
        } catch (Exception e) {
            rc = 3000;
            EL.DisplayErrorCode(rc, e.getMessage(), "OnGetCoopDeptApprIds", e);
        } finally {
            if (logger.isDebugEnabled()) logger.debug(
                    "[ApprMsgImpl] finish OnGetCoopDeptApprIds with  " + rc);
        }
    } // end OnGetCoopDeptApprIds

    /**
     * DB의 문서정보를 읽어 처리 가능한 상태인지 검사.
     *
     * @param tm
     *            트랜잭션 매니저로 DBManager 정보를 포함하고 있다.
     * @param trans
     *            전송 관련 객체.
     * @param hsApprID
     *            결재문서 ID.
     * @return 오류 코드를 리턴한다.
     */
    private int checkSyncWithHoxAndDB(TManagerIF tm, HNetTransport trans,
            HS_ID hsApprID)
            {
        if (logger.isDebugEnabled()) logger.debug(
                "[ApprMsgImpl.checkSyncWithHoxAndDB] START, hsApprID = "
                        + hsApprID);

        // 변수 초기화
        int rc = 3000;
        // Reads the stored approval and returns 3422 when it can no longer be processed. The trans
        // argument is not used.
        ApprovalInfo dbAi = new ApprovalInfo();

        // DB에서 ApprovalInfo 를 가져온다.
        rc = ApprUtil.getApprovalInfoFromDB(tm, hsApprID, dbAi);
        if (0 != rc) {
            EL.DisplayErrorCode(rc, hsApprID
                    + " ApprUtil.getApprovalInfoFromDB is failed",
                    "[ApprMsgImpl.checkSyncWithHoxAndDB]");
            return rc;
        }

        // 처리 가능한 문서가 아니면 오류코드를 보낸다.
        if (!dbAi.canProcess()) {
            // When a document cannot be processed, 3422 is returned and the caller sends the
            // reply. A failed DB read is returned the same way.
            return 3422;
        }

        if (logger.isDebugEnabled()) logger.debug(
                "[ApprMsgImpl.checkSyncWithHoxAndDB] END, rc = " + rc);

        return rc;
            }

    /**
     * DB에 없는 문서는 새로 기안하고, 있는 문서는 결재를 갱신함.
     *
     * @param tm
     *            트랜잭션 매니저로 DBManager 정보를 포함하고 있다.
     * @param trans
     *            전송 관련 객체.
     * @param hoxAi
     *            HOX 태그를 포함하고 있는 ApprovalInfo 객체.
     * @param notify
     *            알림 객체.
     * @return 작업 결과를 나타내는 코드.
     */
    private int processDeptDoc(TManagerIF tm, HNetTransport trans,
            ApprovalInfo hoxAi, Notify notify)
            {
        if (logger.isDebugEnabled()) logger.debug(
                "[ApprMsgImpl.processDeptDoc] START");

        // 변수 초기화
        int rc = 3000;
        // A failed database read is taken to mean the document is new, and it is drafted from the
        // incoming copy. Otherwise it must still be processable and is approved.
        ApprovalInfo dbAi = new ApprovalInfo();

        // DB에서 ApprovalInfo 를 가져온다.
        rc = ApprUtil.getApprovalInfoFromDB(tm, hoxAi.hsApprID, dbAi);
        if (0 != rc) {
            // 새로운 문서를 기안한다.
            DraftCtrl draftCtrl = new DraftCtrl(tm, notify, hoxAi);
            rc = draftCtrl.procDraft(hoxAi.hsApprID);
        } else { // 기존 문서를 갱신한다.

            // 처리 가능한 문서가 아니면 오류코드를 보낸다.
            if (!dbAi.canProcess()) {
                // 3422 is returned and the caller sends the reply.
                return 3422;
            }

            // Multi Server 모드에서는 결재선 변경을 전송한다.
            if (MultiServerApprUtil.useMultiServer()) {
                // In multi-server mode the modified line is sent before the stored document is
                // approved.
                rc = MultiServerApprUtil.sendMultiServerModifyLine(tm, hoxAi);
                if (0 != rc) {
                    EL.DisplayErrorCode(rc, hoxAi.hsApprID
                            + ", MultiServerApprUtil.sendMultiServerModifyLine() is failed",
                            "[ApprMsgImpl.processDeptDoc]");

                    return rc;
                }
            }

            // 결재을 갱신한다.
            ApprovalCtrl ctrl = new ApprovalCtrl(tm, notify, hoxAi);
            rc = ctrl.procApproval(hoxAi.hsApprID);
            if (0 != rc) {
                EL.DisplayErrorCode(rc, hoxAi.hsApprID
                        + ", ctrl.procApproval() is failed",
                        "[ApprMsgImpl.processDeptDoc]");
                return rc;
            }
        }

        if (logger.isDebugEnabled()) logger.debug(
                "[ApprMsgImpl.processDeptDoc] END, rc = " + rc);

        return rc;
            }

    // 서명자들에게 ReceiptApprID를 지정한다.
    private void assignReceiptApprID(ApprovalInfo orgAi, List signerIDs,
            List apprIDs) {
        // 문서아이디가 하나이면 마지막 결재흐름의 첫 참여자에게 집어 넣는다.
        if (apprIDs.size() == 1) {
            ((ParticipantInfo) orgAi.getLastApprFlowInfoBySanc().aParticipantInfo.get(0)).hsReceiptApprID = (HS_ID) apprIDs
                    .get(0);
            // A single ID goes to the first participant of the last approval flow, and signerIDs
            // is ignored.
            return;
        }

        // 그외에는 각 서명자에게 순서대로 ReceiptApprID를 집어넣는다.
        HS_ID signerID = null;
        // With more IDs, signerIDs and apprIDs are paired by index. signerIDs must then be
        // non-null, and apprIDs needs at least as many entries. For example, signers [A, B] and
        // approvals [X, Y] give A the ID X and B the ID Y.
        int iEnd = signerIDs.size();
        for (int i = 0; i < iEnd; i++) {
            signerID = (HS_ID) signerIDs.get(i);
            orgAi.getParticipantInfo(signerID).hsReceiptApprID = (HS_ID) apprIDs
                    .get(i);
        }
    }

    public void OnDeleteDocument(int nDeleteApplID, HS_ID ownerID,
            HS_ID fldrID, HS_ID fldrMbrID, ReturnCode returnCode)
    {
        // Removes a folder member. Types 5010 and 5020 delete it and, when the
        // jhoms.approval.deletedocument property is "1", redeploy it to ownerID's 5030 folder.
        // Type 5030 only deletes. Other values leave rc at 3000. On success an action log is
        // written and the work committed.
        int rc = 3000;
        TManagerIF tm = null;
        FldrMbrDAOIF mbrdao = null;

        if (logger.isDebugEnabled()) logger.debug(
                "[ApprMsgImpl] OnDeleteDocument Start " + " DeleteApplID_"
                        + nDeleteApplID + " Owner_" + ownerID.toString()
                        + " fldrID_" + fldrID.toString() + " fldrMbrID_"
                        + fldrMbrID.toString());

        try {
            tm = TManagerFactory.getInstance();
            mbrdao = DAOFactory.getDAOFactory().getFldrMbrDAO();

            switch (nDeleteApplID) {
            case 5010: // 기안문서삭제
            case 5020: // 결재문서삭제
                // System.getProperty supplies "0" when unset, so only an explicit "1" enables the
                // redeploy.
                boolean useRecvDeleteFolder = System.getProperty(
                        "jhoms.approval.deletedocument", "0").equals("1");

                rc = mbrdao.delete(tm, nDeleteApplID, 2,
                        fldrID, fldrMbrID);

                if (GWConstants.isSuccess(rc) && useRecvDeleteFolder) {
                    FMbrDeploy deploy = new FMbrDeploy();
                    rc = deploy.deployFldrMbr(tm, 1,
                            fldrMbrID, new HDDate(),
                            2,
                            5030, (byte) 50,
                            ownerID);
                }
                break;
            case 5030: // 접수문서삭제
                rc = mbrdao.delete(tm, nDeleteApplID,
                        2, fldrID, fldrMbrID);
                break;
            }

            // The action log is written before the commit, and the commit's code becomes rc.
            if (rc == 0) {
                ActionLogApprovalUtil alau = new ActionLogApprovalUtil(tm,
                        fldrMbrID, true);
                alau.setOnDeleteDocument(ownerID);

                rc = tm.exeTransaction();
            }
        } catch (Exception e) {
            if (null != tm) tm.rollback();
            rc = 3000;
            EL.DisplayErrorCode(rc, "Exception occurred.", "[ApprMsgImpl] OnDeleteDocument", e);
        }
        returnCode.setValue(rc);

        if (logger.isDebugEnabled()) logger.debug(
                "[ApprMsgImpl] OnDeleteDocument End rc_" + rc);
    }

    public void OnRecoverDocument(int nRecoverApplID, HS_ID ownerID,
            HS_ID fldrID, HS_ID fldrMbrID, ReturnCode returnCode)
    {
        // Only 5030 is handled: the member is deleted from the 5030 folder and redeployed as 5010.
        // Other values return 3000.
        int rc = 3000;
        TManagerIF tm = null;
        FldrMbrDAOIF mbrdao = null;

        if (logger.isDebugEnabled()) logger.debug(
                "[ApprMsgImpl] OnRecoverDocument Start" + " Owner_"
                        + ownerID.toString() + " fldrID_" + fldrID.toString()
                        + "fldrMbrID_" + fldrMbrID.toString());

        try {
            tm = TManagerFactory.getInstance();
            mbrdao = DAOFactory.getDAOFactory().getFldrMbrDAO();

            switch (nRecoverApplID) {
            case 5030:

                rc = mbrdao.delete(tm, nRecoverApplID,
                        5030, fldrID,
                        fldrMbrID);

                if (rc == 0) {
                    FMbrDeploy deploy = new FMbrDeploy();
                    rc = deploy.deployFldrMbr(tm, 1,
                            fldrMbrID, new HDDate(),
                            2,
                            5010,
                            (byte) 50, ownerID);
                }
                break;
            }

            if (rc == 0) {
                rc = tm.exeTransaction();
            }
        } catch (Exception e) {
            if (null != tm) tm.rollback();
            rc = 3000;
            EL.DisplayErrorCode(rc, "Exception occurred.", "[ApprMsgImpl] OnRecoverDocument", e);
        }
        returnCode.setValue(rc);

        if (logger.isDebugEnabled()) logger.debug(
                "[ApprMsgImpl] OnRecoverDocument End rc_" + rc);
    }

    public void OnGetApprIDByOrgApprIDAndDraftDeptID(HS_ID hsOrgApprID,
            HS_ID hsDraftDeptID, ReturnCode returnCode, ObjectHolder objHolder)
    {
        // Looks up the approval ID for hsOrgApprID drafted by hsDraftDeptID. The ID is copied out
        // whatever the DAO returns, and the second HS_ID output is discarded.
        int rc = 0;

        if (logger.isDebugEnabled()) logger.debug(
                "[ApprMsgImpl.OnGetApprIDByOrgApprIDAndDraftDeptID] START, hsOrgApprID = "
                        + hsOrgApprID + ", hsDraftDeptID = " + hsDraftDeptID);

        TManagerIF tm = TManagerFactory.getInstance();
        ApprFindDAOIF apprDao = DAOFactory.getDAOFactory().getApprFindDAO();

        HS_ID apprID = new HS_ID();
        rc = apprDao.getApprovalInfoByOrgApprID(tm, hsOrgApprID, hsDraftDeptID,
                apprID, new HS_ID());

        returnCode.setValue(rc);
        objHolder.setValue(apprID);

        if (logger.isDebugEnabled()) logger.debug(
                "[ApprMsgImpl.OnGetApprIDByOrgApprIDAndDraftDeptID] END rc = "
                        + rc + ", apprID = " + apprID);
    }

    /**
     * 로컬서버에 속한 부서의 문서만 체크하여 문서등록번호 제공.
     *
     * @param hsApprID
     *            결재문서ID.
     * @param hsSaveDeptID
     *            수신부서ID.
     * @param returnCode
     *            결과코드.
     * @param objHolder
     *            문서등록번호 문자열이 저장된다.
     */
    public void OnGetDocRegNumber(HS_ID hsApprID, HS_ID hsSaveDeptID,
            ReturnCode returnCode, ObjectHolder objHolder)
    {
        // rc is always 0. An empty string is returned when the department is not on this server or
        // the lookup throws.
        int rc = 0;

        if (logger.isDebugEnabled()) logger.debug(
                "[ApprMsgImpl] OnGetDocRegNumber() Start." + " hsApprID : "
                        + hsApprID + ", hsSaveDeptID : " + hsSaveDeptID);

        TManagerIF tm = null;
        String docRegNumber = "";

        try {
            tm = TManagerFactory.getInstance();

            // 수신부서의 서버아이디를 구한다.
            int svID = DAOFactory.getDAOFactory().getOrgFindDAO()
                    .getDeptSvID(tm, hsSaveDeptID);

            // 로컬서버에 해당하는 수신일때만 처리
            if (svID == ConnectionSourceRepository.getLocalServerId()) {
                // The registration number is read only for a receiving department on this server.
                ApprFindDAOIF apprDao = DAOFactory.getDAOFactory()
                        .getApprFindDAO();

                docRegNumber = apprDao.getDocRegNumber(tm, hsApprID);
            }
        } catch (Exception e) {
            logger.debug(
                    "[ApprMsgImpl] OnGetDocRegNumber() is filed." + " hsApprID : "
                            + hsApprID + ", hsSaveDeptID : " + hsSaveDeptID);
        } finally {
            returnCode.setValue(rc);
            objHolder.setValue(docRegNumber);
        }
    }

    /**
     * 일반우편/공문등록.
     *
     * @param hsApprID
     *            문서아이디.
     * @param hsRecvDeptID
     *            수신부서아이디.
     * @param enforceDate
     *            시행일자.
     * @param receiveDate
     *            접수일자.
     * @param ulCount
     *            수신할 파일 개수.
     * @param returnCode
     *            결과코드.
     * @param hsSendID
     *            생성된 발신아이디.
     */
    public void OnRegisterMisDocument(HS_ID hsApprID, HS_ID hsRecvDeptID,
            StringBuffer enforceDate, StringBuffer receiveDate, int ulCount,
            ReturnCode returnCode, HS_ID hsSendID)
    {
        // 변수 초기화
        int rc = 3000;
        // Registers a mail or official document for hsRecvDeptID. It receives ulCount files,
        // parses the two dates, calls registerMisDocument and commits. On success the new send ID
        // is copied into hsSendID.
        HNetTransport trans = null;
        TManagerIF tm = null;

        try {
            // 트랜스포트를 초기화한다.
            trans = getTransport();

            if (logger.isDebugEnabled()) logger.debug(
                    "[ApprMsgImpl.OnRegisterMisDocument] START, hsApprID = "
                            + hsApprID + ", hsRecvDeptID = " + hsRecvDeptID
                            + ", enforceDate = " + enforceDate.toString()
                            + ", receiveDate = " + receiveDate.toString()
                            + ", ulCount = " + ulCount);

            // TManager를 가져온다.
            tm = TManagerFactory.getInstance();

            if (null == tm) {
                EL.DisplayErrorCode(rc, hsApprID + " get TManager is failed",
                        "[ApprMsgImpl] OnRegisterMisDocument");

                rc = 4006;
                return;
            }

            // 첨부 파일을 수신한다.
            rc = tm.receiveFiles(4, ulCount, trans);
            if (0 != rc) {
                EL.DisplayErrorCode(rc, hsApprID
                        + " tm.receiveFiles is failed",
                        "[ApprMsgImpl] OnRegisterMisDocument");

                // A receive failure closes the files instead of rolling back.
                tm.closeFiles();
                return;
            }

            // Both date strings are parsed with HOXUtil.setHDDateValue into new HDDate objects
            // before registration.
            HDDate enDate = new HDDate();
            HOXUtil.setHDDateValue(enDate, enforceDate.toString());

            HDDate rvDate = new HDDate();
            HOXUtil.setHDDateValue(rvDate, receiveDate.toString());

            RegisterDocManager regDocManager = new RegisterDocManager();

            rc = regDocManager.registerMisDocument(tm, hsApprID, hsRecvDeptID,
                    enDate, rvDate);

            if (rc == 0) {
                rc = tm.exeTransaction();

                if (0 != rc) {
                    EL.DisplayErrorCode(rc, hsApprID
                            + " tm.exeTransaction is failed",
                            "[ApprMsgImpl] OnRegisterMisDocument");

                    tm.rollback();
                    return;
                }

                // The send ID is copied only after a successful commit.
                hsSendID.set(regDocManager.sendInfo.hsSendID);
            } else {
                EL.DisplayErrorCode(
                        rc,
                        "RegisterDocManger.registerMisDocument() failed."
                                + " hsApprID = " + hsApprID
                                + ", hsRecvDeptID = " + hsRecvDeptID
                                + ", enDate = " + enDate.toString()
                                + ", rvDate = " + rvDate.toString(),
                        "[ApprMsgImpl.OnRegisterMisDocument]");
            }
        } catch (Exception e) {
            if (null != tm) {
                tm.rollback();
            }

            EL.DisplayErrorCode(rc, hsApprID + " Exception occurred",
                    "[ApprMsgImpl.OnRegisterMisDocument]", e);

            rc = 3000;
        } finally {
            returnCode.setValue(rc);
        }

        if (logger.isDebugEnabled()) logger.debug(
                "[ApprMsgImpl.OnRegisterMisDocument] END, rc =" + rc);
    }

    /**
     * <p>
     * Title: home.net
     * </p>
     * <p>
     * Description: 결재 관련 메시지 처리 서비스
     * </p>
     */

    /**
     * 과거 그룹웨어와 연동을 위한 메서드 호출
     */
    @Override
	public void OnDeleteMisDocument(HS_ID hsUserID, HS_ID hsRecvDeptID, HS_ID hsApprID) {
        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.OnDeleteMisDocument] START, hsUserID = " + hsUserID + ", hsRecvDeptID = " + hsRecvDeptID + ", hsApprID = " + hsApprID);
        }

        // Deletes an unregistered broadcast document for hsRecvDeptID. It finds the send record by
        // approval and department, then removes the wait-folder entry and all approval data of the
        // record's approval and commits. Only HNetException is caught, and its fault code becomes
        // the reply.
        int rc = 0;
        TManagerIF tm = null;
        HNetTransport trans = null;

        try {
            trans = getTransport();

            tm = TManagerFactory.getInstance();
            if (null == tm) {
                rc = 4006;
                EL.DisplayErrorCode(rc, "TManagerFactory.getInstance() failed.", "[ApprMsgImpl.OnDeleteMisDocument]");
            	return;
            }

            SendFindDAOIF sendFinder = DAOFactory.getDAOFactory().getSendFindDAO();
            SendInfo sendInfo = new SendInfo();
            rc = sendFinder.getSendInfoByApprIDAndDeptID(sendInfo, hsApprID, hsRecvDeptID, tm);
            if (0 == rc) {
                // 등록되지 않았거나 회람문서(<> 외국인근로자용) 이면 수신대기함에서 삭제.
                if (!sendInfo.isRegNoValid() && (sendInfo.isDocTypeSendBroadForeignReady() || sendInfo.isDocTypeSendBroadReady())) {
                    // The wait-folder entry is removed only for a document with no valid reg
                    // number whose type is one of the two broad-ready kinds. Any other document is
                    // left alone and rc stays 0. The wait-folder member is the send ID from the lookup.
                    rc = ApprUtil.deleteReceiveWaitFolder(hsRecvDeptID, sendInfo.hsSendID, tm);
                    if (0 == rc) {
                        // The approval data is deleted for the record's approval ID on behalf of
                        // hsUserID after the folder entry is gone.
                        rc = ApprUtil.deleteAllApprovalInfo(tm, hsUserID, sendInfo.hsApprID);
                        if (0 == rc) {
                            rc = tm.exeTransaction();
                            if (0 == rc) {
                                if (logger.isDebugEnabled()) {
                                    logger.debug("[ApprMsgImpl.OnDeleteMisDocument] SUCCESSS!!!!");
                                }
                            } else {
                                EL.DisplayErrorCode(rc, "tm.exeTransaction() failed.", "[ApprMsgImpl.OnDeleteMisDocument]");
                            }
                        } else {
                            EL.DisplayErrorCode(rc, "ApprUtil.deleteAllApprovalInfo() failed. hsUserID = " + hsUserID + ", sendInfo.hsApprID = " + sendInfo.hsApprID,
                                    "[ApprMsgImpl.OnDeleteMisDocument]");
                        }
                    } else {
                        EL.DisplayErrorCode(rc, "ApprUtil.deleteReceiveWaitFolder() failed. hsRecvDeptID = " + hsRecvDeptID + ", sendInfo.hsApprID = " + sendInfo.hsApprID,
                                "[ApprMsgImpl.OnDeleteMisDocument]");
                    }
                } else if (logger.isDebugEnabled()) {
                    logger.debug("[ApprMsgImpl.OnDeleteMisDocument] DO NOTHING, sendInfo.ulRegNo = " + sendInfo.ulRegNo + ", sendInfo.ulRecDocStatus = " + sendInfo.ulRecDocStatus + ", sendInfo.uwSendType = " + sendInfo.uwSendType);
                }
            } else {
                EL.DisplayErrorCode(rc, "SendFindDAOIF.getSendInfoByApprIDAndDeptID() failed. hsApprID = " + hsApprID + ", hsRecvDeptID = " + hsRecvDeptID,
                        "[ApprMsgImpl.OnDeleteMisDocument]");
            }
            
        } catch (HNetException e) {
            rc = e.getFaultCode();
            EL.DisplayErrorCode(rc, "HNetException occurred.", "[ApprMsgImpl.OnDeleteMisDocument]", e);

        } finally {
            sendReturnCode(trans, rc);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.OnDeleteMisDocument] END, rc = " + rc);
        }
    }

    /**
     * 결재문에 이미 할당된 발송ID(또는 BroadID)와 채번 여부를 구한다.
     * 
     * @param hsApprID
     *            - 결재건에 대한 결재 할당 ID
     * @param hsDeptID
     *            - 회수 요청중인 사용자가 소속된 부서 ID
     * @param returnCode
     *            - 함수 리턴 값
     * @param nSendBroadFlag
     *            - 채번 여부
     * @param hsSendID
     *            - 이미 할당된 BroadID 또는 SendID
     */
    public void OnGetSendBroadIDByApprID(HS_ID hsApprID, HS_ID hsDeptID, ReturnCode returnCode, IntHolder nSendBroadFlag, HS_ID hsSendID) {
        if (logger.isDebugEnabled()) {
            logger.debug("[START](6199,CMDID_GET_SENDBROADID_BYAPPRID)");
            logger.debug(" hsApprID=" + hsApprID.toString() + ",hsDeptID=" + hsDeptID.toString());
        }

        // Create TManagerIF
        int rc = 0;
        // Asks the send DAO for the send or broadcast ID already assigned to hsApprID in hsDeptID
        // and for whether it was numbered. Both out-parameters are filled by the DAO.
        TManagerIF tm = TManagerFactory.getInstance();

        if (logger.isDebugEnabled()) {
            logger.debug("[6199 | CMDID_GET_SENDBROADID_BYAPPRID]-------------------------");
            logger.debug(" > hsApprID  : [" + hsApprID + "]");
            logger.debug(" > hsDeptID  : [" + hsDeptID + "]");
            logger.debug("------------------------------------------------------");
        }

        // Get SendFindDAOIF instance
        SendFindDAOIF find = DAOFactory.getDAOFactory().getSendFindDAO();
        rc = find.getSendBroadIDByApprID(tm, hsApprID, hsDeptID, nSendBroadFlag, hsSendID);

        returnCode.setValue(rc);

        if (logger.isDebugEnabled()) {
            logger.debug("[END](6199,CMDID_GET_SENDBROADID_BYAPPRID)D) rc(" + rc + ")" + " nSendBroadFlag=" + nSendBroadFlag + ",hsSendID=" + hsSendID.toString() + ")");
        }
    }

    /**
     * 
     * @param hsApprID
     * @param retCode
     * @param objDocumentAuthList
     *            - ArrayList[D]
     */
    public void OnGetDocumentAuthInfo(HS_ID hsApprID, ReturnCode retCode, ObjectHolder objDocumentAuthList) {
        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.OnGetDocumentAuthInfo] START. (apprid=" + hsApprID.toString() + ")");
        }

        // Get document authority list from db
        int rc = 3000;
        TManagerIF tm = null;
        ApprFindDAOIF find = null;
        ArrayList aDocumentAuthInfo;
        try {
            tm = TManagerFactory.getInstance();
            if (tm != null) {
                aDocumentAuthInfo = new ArrayList();
                find = DAOFactory.getDAOFactory().getApprFindDAO();
                rc = find.getDocumentAuthInfoByApprID(tm, hsApprID, aDocumentAuthInfo);

                if (rc == 0) {
                    objDocumentAuthList.setValue(aDocumentAuthInfo);
                } else {
                    EL.DisplayErrorCode(rc, "find.OnGetDocumentAuthInfo is failed", "[ApprMsgImpl] OnGetDocumentAuthInfo");
                }
            } else {
                rc = 4006;
                EL.DisplayErrorCode(rc, "TManagerFactory.getInstance is failed", "[ApprMsgImpl] OnGetDocumentAuthInfo");
            }
        } catch (Exception e) {
            rc = 3000;
            EL.DisplayErrorCode(rc, "[ApprMsgImpl] OnGetDocumentAuthInfo error, Exception occurred : " + e.getMessage(), "[ApprMsgImpl] OnGetDocumentAuthInfo", e);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl] OnGetDocumentAuthInfo End rc =" + rc);
        }
        retCode.setValue(rc);

        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.OnGetDocumentAuthInfo] END.(rc=" + rc + ")");
        }
        return;
    }

    /**
     * 다건적인 결과를 map 형식으로 리턴할 것!
     * 
     * @param aSendID
     * @param code
     */
    public void checkAvailableAppointment4web(HNetMarshalArrayList aSendID, ReturnCode code, ObjectHolder ohResultMap) {
        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.checkAvailableAppointment4web] START.");
        }

        // Reads the streamed send IDs and returns the DAO's code and its result map as is. On an
        // exception the code and the map are not set.
        int rc = 0;
        TManagerIF tm = null;
        InputStream in = null;
        HNetTransport trans = null;
        int count = 0;

        try {
            // unmarshalling
            trans = getTransport();
            in = trans.getInputStream();

            count = aSendID.unmarshalItemCount(in); // send id list
            for (int i = 0; i < count; i++) { // set instance
                aSendID.add(new HS_ID());
            }
            aSendID.unmarshal(in); // unmarshal

            if (logger.isDebugEnabled()) {
                for (int i = 0; i < aSendID.size(); i++) {
                    logger.debug("[ApprMsgImpl.checkAvailableAppointment4web] SendID[" + i + "]:" + (HS_ID) aSendID.get(i));
                }
            }

            tm = TManagerFactory.getInstance();
            HashMap resultMap = new HashMap();
            rc = DAOFactory.getDAOFactory().getSendFindDAO().getCheckedAvailableAppointmentResult(tm, aSendID, resultMap);
            code.setValue(rc);
            ohResultMap.setValue(resultMap);
        } catch (Exception e) {
            EL.DisplayErrorCode(rc, "Exception.", "[ApprMsgImpl.checkAvailableAppointment4web]", e);
        }
    }

    /**
     * 다건적인 ID를 체크해야 하는 경우에는 비지니스쪽에서 아래와 같은 메소드를 호출하여야 한다.
     * checkAvailableAppointment(sendIDList, rtnCode) : 체크를 한 후 하나의 건이라도 이미 지정이
     * 된 것이 존재하면 에러로 처리한다.
     * 
     * @param aSendID
     *            : 걸재 대상자 sendID'
     * @param code
     *            : 정상/비정상 처리 코드
     */
    public void checkAvailableAppointment(HNetMarshalArrayList aSendID, ReturnCode code) {
        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.checkAvaliableAppointment] START.");
        }

        // Same lookup as the web variant, but the map is reduced to one code.
        int rc = 0;
        TManagerIF tm = null;
        InputStream in = null;
        HNetTransport trans = null;
        int count = 0;

        try {
            // unmarshalling
            trans = getTransport();
            in = trans.getInputStream();

            count = aSendID.unmarshalItemCount(in); // send id list
            for (int i = 0; i < count; i++) { // set instance
                aSendID.add(new HS_ID());
            }
            aSendID.unmarshal(in); // unmarshal

            if (logger.isDebugEnabled()) {
                for (int i = 0; i < aSendID.size(); i++) {
                    logger.debug("[ApprMsgImpl.checkAvaliableAppointment] SendID[" + i + "]:" + (HS_ID) aSendID.get(i));
                }
            }

            tm = TManagerFactory.getInstance();
            HashMap resultMap = new HashMap();
            rc = DAOFactory.getDAOFactory().getSendFindDAO().getCheckedAvailableAppointmentResult(tm, aSendID, resultMap);

            // Any ID mapped to false or to nothing (no SEND row) overrides the DAO's code with 3000
            // and ends the scan. The DAO's code stands only when every ID maps to true.
            for (int i = 0; i < aSendID.size(); i++) {
                Boolean result = (Boolean) resultMap.get((HS_ID) aSendID.get(i));
                if (!Boolean.TRUE.equals(result)) {
                    logger.debug("[ApprMsgImpl.checkAvaliableAppointment] SendID[" + i + "]:" + (HS_ID) aSendID.get(i) + " 이미 지정된 문서입니다.");
                    rc = 3000;
                    break;
                }
            }
            code.setValue(rc);
        } catch (Exception e) {
            EL.DisplayErrorCode(rc, "Exception.", "[ApprMsgImpl.checkAvaliableAppointment]", e);
        }
    }

    /**
     * 결재 정보 구하여 리턴
     * 
     * @param hsApprID
     *            : Appoval id
     * @param returnCode
     *            : return code
     * @param ohApprovalInfo
     *            : ApprovalInfo 가 리턴됨
     */
    public void OnGetAppovalInfo(HS_ID hsApprID, ReturnCode returnCode, ObjectHolder ohApprovalInfo) {
        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.OnGetAppovalInfo] START, hsApprID = " + hsApprID);
        }

        // Reads the stored approval. ai is returned in finally even when the read failed.
        int rc = 0;
        ApprovalInfo ai = new ApprovalInfo();

        try {
            // Get TManagerIF
            TManagerIF tm = TManagerFactory.getInstance();

            if (null != tm) {
                // Get approval info from db
                rc = ApprUtil.getApprovalInfoFromDB(tm, hsApprID, ai);
                if (0 == rc) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("[ApprMsgImpl.OnGetAppovalInfo] SUCCESS!!!");
                    }
                } else {
                    EL.DisplayErrorCode(rc, "ApprUtil.getApprovalInfoFromDB() is failed. hsApprID = " + hsApprID, "[ApprMsgImpl.OnGetAppovalInfo]");
                }

            } else {
                rc = 4006;
                EL.DisplayErrorCode(rc, "get TManager is failed", "[ApprMsgImpl.OnGetAppovalInfo]");
            }
        } catch (Exception e) {
            rc = 3000;
            EL.DisplayErrorCode(rc, " Exception occured.", "[ApprMsgImpl.OnGetAppovalInfo]", e);

        } finally {
            returnCode.setValue(rc);
            ohApprovalInfo.setValue(ai);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.OnGetAppovalInfo] END, rc = " + rc);
        }
    }

    /**
     * 수신결재문서id와 원본결재문서id 매핑
     * 
     * @param hsApprID
     *            : 수신 결재 ID
     * @param returnCode
     *            : return code
     * @param hsOrgApprID
     *            : 원본결재 ID. 원본결재를 찾지 못한 경우 변경되지 않는다.
     */
    public void getOrgApprIDByReceiptApprID(HS_ID hsApprID, ReturnCode returnCode, HS_ID hsOrgApprID) {
        // Finds the first send whose receipt approval is hsApprID and copies its approval ID out.
        // A null TManager returns 3000.
        int rc = 3000;
        if (logger.isDebugEnabled()) {
            logger.debug("Start getOrgApprIDByReceiptApprID hsApprID+" + hsApprID.toString());
        }
        TManagerIF tm = TManagerFactory.getInstance();

        SendInfo si = null;
        if (tm != null) {
            si = new SendInfo();

            SendFindDAOIF find = DAOFactory.getDAOFactory().getSendFindDAO();
            rc = find.getFirstSendInfoByReceiptApprID(si, hsApprID, tm);
        } //end of if (tm!=null)

        returnCode.setValue(rc);
        if (rc == 0) {
            hsOrgApprID.set(si.hsApprID);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Start getOrgApprIDByReceiptApprID hsOrgApprID+" + hsOrgApprID.toString());
        }
    }

    /**
     * 답변건의 결재문서id 를 기준으로 결재문서 정보와 답변 리스트를 리턴한다.
     * 
     * @param hsParReplyID
     *            : 답변 ID
     * @param hsReplyID
     *            : 답변 ID
     * @param hsApprID
     *            : 결재문 ID
     * @param returnCode
     *            : outer param (return val)
     * @param ohListInfoOUT
     *            : outer param (return val) - ListInfo
     */
    public void OnGetReplyInfoList(HS_ID hsParReplyID, HS_ID hsReplyID, HS_ID hsApprID, HS_ID hsAPPLID, ReturnCode returnCode, ObjectHolder ohListInfoOUT) {
        // Returns the replies and approvals of an original approval. A non-null parent reply ID
        // replaces hsApprID with its original approval ID first.
        int rc = 0;

        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.OnGetReplyInfoList] START." // message
                    + " hsParReplyID:" + hsParReplyID + ", hsReplyID:" + hsReplyID + ", hsApprID:" + hsApprID + ", hsAPPLID:" + hsAPPLID);
        }

        // Create TManagerIF
        TManagerIF tm = TManagerFactory.getInstance();
        ArrayList list = new ArrayList();

        if (!hsParReplyID.isNullID()) {
        	hsApprID = DAOFactory.getDAOFactory().getReplyAssignFindDAO().getOrgApprIDByReplyID(tm, hsParReplyID);
        }
        rc = DAOFactory.getDAOFactory().getReplyAssignFindDAO().getReplyAndApprovalListByOrgApprID(tm, hsApprID, list);
        returnCode.setValue(rc);
        ohListInfoOUT.setValue(list);

        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.OnGetReplyInfoList] END." // message
                    + " rc:" + rc);
        }
    }

    /**
     * 결재문마다 "Exchange System V2" 결재 처리 변수가 읽히는지를 Boolean 리스트로 리턴한다. 다건 메세지 처리
     * 
     * @param aIDList
     *            : [in] parameter - HS_ID(결재문 ID)
     * @param code
     *            : 정상/비정상 처리 코드
     * @param objReturn
     *            : 리턴되는 데이터 : ArrayList[Boolean]
     */
    public void OnCheckAvailableDeleteDoc(HNetMarshalArrayList aIDList, ReturnCode code, ObjectHolder objReturn) {
        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.OnCheckAvailableDeleteDoc] START.");
        }

        // Reads the streamed approval IDs and returns one Boolean per ID: TRUE when its "Exchange
        // System V2" process variable is read with code 0, else FALSE.
        int rc = 0;
        TManagerIF tm = null;
        InputStream in = null;
        HNetTransport trans = null;
        int count = 0;
        ArrayList aResultList = new ArrayList();

        try {
            // unmarshalling
            trans = getTransport();
            in = trans.getInputStream();

            count = aIDList.unmarshalItemCount(in);
            for (int i = 0; i < count; i++) { // set instance
                aIDList.add(new HS_ID());
            }
            aIDList.unmarshal(in); // unmarshal

            // Get TManager instance
            tm = TManagerFactory.getInstance();
            HS_ID hsApprID = null;
            ApprProcVariableInfo apvi = null;
            for(int i=0; i<aIDList.size(); i++) {
            	hsApprID = (HS_ID) aIDList.get(i);
            	apvi = new ApprProcVariableInfo();
            	if (logger.isDebugEnabled()) {
            		logger.debug("[ApprMsgImpl.OnCheckAvailableDeleteDoc] ApprID["+i+"]:"+hsApprID);
            	}

                // 결재 처리 변수 정보를 읽어 온다.
                rc = DAOFactory.getDAOFactory().getApprFindDAO().getApprProcVariableByVarName(tm, hsApprID, "Exchange System V2", apvi);
                // Every non-zero lookup code counts as FALSE, not just 3000.
                if (0 == rc) {
                	aResultList.add(Boolean.TRUE);
                } else {
                	aResultList.add(Boolean.FALSE);
                }
            }

            // 마지막 건의 결과 코드만 리턴 코드에 반영된다.
            if(3000 == rc) {
            	code.setValue(3000);
            } else {
                code.setValue(0);
            }
            objReturn.setValue(aResultList);

        } catch (Exception e) {
            EL.DisplayErrorCode(rc, "Exception.", "[ApprMsgImpl.OnCheckAvailableDeleteDoc]", e);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.OnCheckAvailableDeleteDoc] END. " // message
                    + "aResultList.size() : " + aResultList.size() //
                    + ", code:" + code.getValue());
        }
    }

	public static void main(String[] args) throws Exception {
		// Standalone check that a database connection can be opened and handed to a TManager. A
		// failure to load the driver class is ignored, and the connection is closed right after
		// setConnection.
		Connection conn = null;
		
		try { 
			// Load Oracle JDBC Driver
			Class.forName("oracle.jdbc.driver.OracleDriver");
		} catch (Exception ex) {
		}
		
		conn = DriverManager.getConnection("jdbc:oracle:thin:@127.0.0.1:1521:ora816", "jhoms", "DB_PASSWORD_PLACEHOLDER");
		TManagerIF tm = TManagerFactory.getInstance();
		tm.setConnection(conn);
		
		conn.close();

	}
	// 검사 예외도 선언 없이 그대로 다시 던진다. 'throw rethrow$(t);' 형태로 쓴다 (T 는 RuntimeException 으로 추론됨).
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T {
		// The unchecked cast lets the original Throwable be thrown as is. The method never
		// returns, and its RuntimeException return type only allows callers to write throw.
		throw (T) t;
	}
}

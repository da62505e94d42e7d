package com.hs.gw.homs.services.server;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.bizproc.ActionLogApprovalUtil;
import com.hs.gw.appr.bizproc.DocInfoView;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.ApprNoticePublicInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.cabinet.fldr.bizproc.ApprFldrUtil;
import com.hs.gw.cabinet.fldr.info.ApprFldrInfo;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.ApprMsgIF;
import com.hs.gw.homs.services.client.ApprMsgStub;
import com.hs.gw.multiserver.consts.MultiServerApprConst;
import com.hs.gw.multiserver.ctrl.CommandSender;
import com.hs.gw.send.RejectReadyDoc;
import com.hs.gw.send.bizproc.RejectCommand;
import com.hs.gw.send.bizproc.SendUtil;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import java.util.ArrayList;

/**
 * Server-side handlers for approval messages. Each method reports its outcome through the
 * ReturnCode argument, which is set in a finally block.
 */
public class ApprMsgImpl extends AbsProxyBase implements ApprMsgIF, CommonConst, ApprConst, MultiServerApprConst {

	/**
	 * Rejects a ready document. It is handled here when the department's server is the local one,
	 * otherwise it is forwarded to that server as a RejectCommand. Codes are 4006 for no
	 * transaction manager, 3408 for a negative server ID, 3208 for a withdrawn document, 3422 if
	 * already processed, else the failing step's own code.
	 */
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
				TManagerIF tm2 = TManagerFactory.getInstance();
				HNetMarshalArrayList ahsSendIDList = new HNetMarshalArrayList();
				ahsSendIDList.setItemCountMarshalAsShort(true);
				ahsSendIDList.add(hsSendID);
			
				// Withdrawal is checked before anything is written, and a withdrawn document
				// returns 3208 without an error log.
				if(apprFindDao.isWithDrawaledSendDoc(tm2, ahsSendIDList)) {
					if(logger.isDebugEnabled()) logger.debug("[ApprMsgImpl.OnRejectReadyDoc] WithDrawaled SendDoc.");
					rc = 3208;
					return;
				}
				
				if(isAlreadyProcessed(tm, hsSendID, hsDeptID)){
					rc = 3422;
					return;
				}
				
				RejectReadyDoc rejectReadydoc = new RejectReadyDoc(tm, notify);
				SendInfo readyDocInfo = new SendInfo();
				readyDocInfo.hsSendID = hsSendID;
				readyDocInfo.bs.set(0);
				rc = SendUtil.getSendInfoBySendID(tm, readyDocInfo.hsSendID,readyDocInfo);
			
				if( 0 != rc ){
					EL.DisplayErrorCode(rc, " OnRejectReadyDoc.getSendInfoBySendID is failed. readyDocInfo.hsSendID= " + readyDocInfo.hsSendID + ", readyDocInfo= " + readyDocInfo, "[ApprMsgImpl.OnRejectReadyDoc]");
					return;
				}
			
				alau = new ActionLogApprovalUtil(tm, readyDocInfo.hsSendID, readyDocInfo);
				rc = rejectReadydoc.procRejectReadyDoc(hsSendID, hsUserID, szUserName.toString(), hsDeptID, tRejectTime, szReturnComment.toString());
			
				if( 0 != rc ){
					EL.DisplayErrorCode(rc, "rejectReadydoc.procRejectReadyDoc is failed.", "[ApprMsgImpl.OnRejectReadyDoc]");
					return;
				}
				
				// The commit runs before procMetaInfo and notify.send, so notifications go out
				// only after a committed rejection. A failed commit returns before anything is
				// sent.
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
				sender.executeCommand(tm, svrID, command);
			}
		
			logger.debug("[ApprMsgImpl.OnRejectReadyDoc]I Can't print ActionLog. please, pass me! ");
		} catch(TaskFailException tfe) {
			rc = tfe.getErrorCode();
			EL.DisplayErrorCode(rc, tfe.getMessage(), "[ApprMsgImple.OnRejectReadyDoc] ", tfe);
		} catch(Exception e ) {
			EL.DisplayErrorCode(rc, e.getMessage(), "[ApprMsgImple.OnRejectReadyDoc] ", e);
		} finally {
			// Runs on every path, including the early returns inside try, so the caller always
			// receives the last rc.
			retCode.setValue(rc);
		}
		if(logger.isDebugEnabled()) logger.debug("[ApprMsgImple.OnRejectReadyDoc] END."
									+ " hsSendID:" + hsSendID
									+ ", rc:" + rc);
	}

	/**
	 * Receiving side of a forwarded rejection.
	 */
	public void OnOtherServerRejectReadyDoc(HS_ID hsSendID, HS_ID hsDeptID, HS_ID hsUserID, StringBuffer szUserName , int tRejectTime, StringBuffer szReturnComment,  ReturnCode retCode) {
		if(logger.isDebugEnabled()) 
			logger.debug("[ApprMsgImple] OnOtherServerRejectReadyDoc Start hsSendID="+hsSendID
				+", hsDeptID="+hsDeptID+", hsUserID="+ hsUserID +", szUserName="+ szUserName.toString()
				+ ", tRejectTime="+tRejectTime +", szReturnComment="+szReturnComment.toString());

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
			// The department must live on this server. Anything else fails with 3408 instead of
			// being forwarded again, so a command cannot pass on from server to server.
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
			
			// Unlike the local path, this uses the no-argument exeTransaction and runs
			// procMetaInfo only when the commit succeeds.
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

	/**
	 * Puts a list into objHolder whose positions matter: approval info, send info, then the folder
	 * path or a placeholder text. The document-auth names follow only when the license property
	 * equals "lic", and the notice info comes last. The optional entry shifts the index of the
	 * last one.
	 */
	public void OnViewDocInfo( HS_ID hsDeptID,HS_ID hsApprID,HS_ID hsSendID, ReturnCode retCode, ObjectHolder objHolder) {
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
				// A null send ID skips the department lookup and treats the request as local.
				if(!hsSendID.isNullID())
				 	svrID = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptSvID(tm, hsDeptID);
				else 
					svrID = ConnectionSourceRepository.getLocalServerId();

				if( svrID < 0 ){
					rc = 3408;
					EL.DisplayErrorCode(rc, "Dept's ServerID is invalid DeptID"+hsDeptID, "[ApprMsgImpl] OnViewDocInfo");
				} else if( svrID == ConnectionSourceRepository.getLocalServerId() ){
					// Zero IDs are left unset, so getDocInfo gets only the IDs actually supplied.
					if( !hsApprID.equals(0, 0) )
						approvalInfo.hsApprID.set(hsApprID);
					
					if( !hsSendID.equals(0, 0) )
						sendInfo.hsSendID.set(hsSendID);
					
					rc = DocInfoView.getDocInfo(approvalInfo, sendInfo, tm);
					// The keep period is parsed as a Short only when szKeepingPeriod is non-empty.
					// Non-numeric text throws NumberFormatException, which ends in rc 3000 below.
					if( rc == 0 ) {
						//폴더정보 조회.
						ApprFldrUtil.getApprFolderInfo(approvalInfo.hsFolderID, apprFldrInfo);
						//보존연한
						if(apprFldrInfo != null)
							if(!apprFldrInfo.szKeepingPeriod.equals(""))
								approvalInfo.uwKeepPeriod = new Short(apprFldrInfo.szKeepingPeriod);
						aList.add(approvalInfo);
						aList.add(sendInfo);
						
						//폴더경로 정보 조회.
						folderPath = DocInfoView.getFolderPath(tm, hsApprID);
						if( null == folderPath ) {
							aList.add("폴더정보없음");
						} else {
							aList.add(folderPath);
						}
	
						//기안문서권한정보 조회.
						String useDocumentAuth = null;
						useDocumentAuth = System.getProperty("jhoms.system.license.esn3");
						ApprFindDAOIF find = DAOFactory.getDAOFactory().getApprFindDAO();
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
					// The remote call writes into the same retCode, so its value is read back as
					// rc and the finally block keeps it.
					stub.OnOtherServerViewDocInfo(hsDeptID, hsApprID, hsSendID, retCode, resultHolder);
					
					rc = retCode.getValue();
					if( rc == 0 ) {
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
			// Set after logging, so the log shows the code before the failure while the caller
			// receives 3000.
			rc = 3000;
			return;
		} finally {
			retCode.setValue(rc);
		}

	}
}

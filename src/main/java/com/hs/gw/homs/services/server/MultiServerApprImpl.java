/*
 * Applies approval work forwarded from other servers to this server's database through a
 * TManagerIF transaction obtained from TManagerFactory. The working methods share one pattern: get
 * a transaction manager, stage changes with a helper (received files, a Command, ApprUtil,
 * DMLMaker or ReplyAssignUtil), call exeTransaction only when staging returned 0, then
 * closeConnection. The department-scoped methods first check that the save department lives on
 * this server and report 3408 when it does not. Results go back through ReturnCode or ObjectHolder
 * parameters, not through return values.
 */
package com.hs.gw.homs.services.server;

import com.hs.frmwk.hnet.HNetException;
import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.frmwk.hrmi.ProxyBase;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.bizproc.SetField;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.MultiServerApprIF;
import com.hs.gw.multiserver.ctrl.MultiServerApprReceiver;
import com.hs.gw.multiserver.info.MultiServerApprMetaInfo;
import com.hs.gw.reply.bizproc.ReplyAssignUtil;
import com.hs.gw.reply.info.ReplyAssignInfo;
import com.hs.gw.service.command.Command;
import com.hs.gw.service.command.ReturnableCommand;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class MultiServerApprImpl extends ProxyBase implements MultiServerApprIF

{
	/**
	 * Shared by every method; debug messages are built only when isDebugEnabled, so the string
	 * concatenation costs nothing otherwise.
	 */
	static Logger logger = Logger.getLogger(MultiServerApprImpl.class); 

	/**
	 * Appr 정보를 받아서 CMS, APPR 서버에 반영한다.
	 * 
	 */
	public void processMSAppr(ObjectHolder metaInfoHolder, HNetFileArrayList aHNetFiles, ReturnCode ReturnCode1)
	{
		if(logger.isDebugEnabled()){
			logger.debug("[MultiServerApprImpl] processMSAppr is Start");
		}
		TManagerIF tm = null;
		int rc = 3000;

		HNetTransport transport = null;
		try{
			transport = getTransport();

			MultiServerApprMetaInfo msApprMetaInfo = (MultiServerApprMetaInfo)metaInfoHolder.getValue();

			//1.DB, FLDR TransactionFactory 객체를 구한다.
			tm = TManagerFactory.getInstance();
			// 2.transfer file receive
			rc = tm.receiveFiles(msApprMetaInfo.arrFileAction, aHNetFiles);
			// Reads the file list payload from the transport's input stream right after
			// receiveFiles is called, and before its rc is checked, so the stream is consumed on
			// both the success and the failure path.
			aHNetFiles.unmarshal(transport.getInputStream());
			if(0 != rc)
			{
				EL.DisplayErrorCode(rc," tm.receiveFiles is failed", "[MultiServerApprImpl] processMSAppr");
				ReturnCode1.setValue(rc);
				// The reply holding the failing rc is sent before the early return, so the caller
				// still gets a result.
				transport.sendAll();
				return;
			}

			//3. DB 위주 반영
			MultiServerApprReceiver msApprReceiver = new MultiServerApprReceiver(msApprMetaInfo,tm);
			// receiveMultiServer stages the DB changes on tm; exeTransaction runs only when it
			// returns 0, otherwise rc keeps the receive error.
			rc = msApprReceiver.receiveMultiServer();

			if(rc==0){
				rc = tm.exeTransaction();
				if(0 != rc)
				{
					EL.DisplayErrorCode(rc,"tm.exeTransaction is failed", "[MultiServerApprImpl] processMSAppr");
				}
			}else{
				EL.DisplayErrorCode(rc, "msApprReceiver.receiveMultiServer() is failed",
						"[MultiServerApprImpl] processMSAppr");
			}

			//4. 결과 값을 Client 에게 전송한다.
			ReturnCode1.setValue(rc);
			// Sent after ReturnCode1 is set, so the reply holds the final rc: 0, or the code of
			// the first failing step.
			transport.sendAll();

			if(logger.isDebugEnabled()){
				logger.debug("[MultiServerApprImpl] processMSAppr is End rc="+rc);
			}
		}catch(HNetException e){
			// Only HNetException is caught here; it is logged under code 3000 and ReturnCode1 is
			// not updated in this branch.
			EL.DisplayErrorCode(3000, "exception occured", "[MultiServerApprImpl] processMSAppr", e);
		} finally
		{
			// Being in finally, the connection is released on success, on the early return and
			// after the caught exception.
			tm.closeConnection();     //connection을 close시킨다.
		}
	}

	/**
	 * 이 구현에서는 아무 처리도 하지 않는다.
	 * 
	 */
	public void processMSAppr(ObjectHolder metaInfoHolder,HNetFileArrayList aHNetFiles, ArrayList fileIds, 
			ReturnCode ReturnCode) {
			
	}
	
	/**
	 * 전달받은 Command 를 실행하고 트랜잭션을 반영한다.
	 * 
	 */
	public void transferCommand(ObjectHolder commandHolder)
	{
		if(logger.isDebugEnabled()){
			logger.debug("[MultiServerApprImpl] transferCommand started..");
		}

		TManagerIF tm = null;

		try
		{
			// The holder must carry a Command; execute stages its work on tm and exeTransaction
			// then applies it. Neither call reports a result back to the caller.
			Command command = (Command)commandHolder.getValue();
			 
			tm	= TManagerFactory.getInstance();		
		
			command.execute(tm);
			
			tm.exeTransaction();
		}
		catch(TaskFailException e)
		{
			// TaskFailException is reported through its stack trace on the logger; any other
			// exception is logged with code 3000.
			e.printStackTrace(logger);
		}
		catch(Exception e)
		{
			logger.error("[MultiServerApprImpl] exception occured @ transferCommand with " + e.getMessage());
			EL.DisplayErrorCode(3000, "exception occured", "[MultiServerApprImpl] transferCommand");			
		}
		finally
		{
			tm.closeConnection();     //connection을 close시킨다.
		}


		if(logger.isDebugEnabled()){
			logger.debug("[MultiServerApprImpl] transferCommand finished..");
		}
	}

	/**
	 * Command 에 따라서 처리 후 처리 결과를 return 한다.
	 * 
	 */
	public void executeCommand(ObjectHolder commandHolder, ObjectHolder returnObjectHolder)
	{
		if(logger.isDebugEnabled()){
			logger.debug("[MultiServerApprImpl] transferCommand started..");
		}

		TManagerIF tm = null;

		try
		{
			// Unlike transferCommand, exeTransaction is not called here; only the command's return
			// value is handed back through returnObjectHolder, which stays unset if an exception
			// occurs.
			ReturnableCommand command = (ReturnableCommand)commandHolder.getValue();
			
			tm = TManagerFactory.getInstance();		
		
			Object returnvalue	= command.execute(tm);

			returnObjectHolder.setValue(returnvalue);
		}
		catch(TaskFailException e)
		{
			// TaskFailException supplies its own error code for the log entry instead of the
			// generic 3000.
			EL.DisplayErrorCode(e.getErrorCode(), "exception occured", "[MultiServerApprImpl] executeCommand", e);			
		}
		catch(Exception e)
		{
			EL.DisplayErrorCode(3000, "exception occured", "[MultiServerApprImpl] executeCommand", e);			
		}
		finally
		{
			tm.closeConnection();     //connection을 close시킨다.
		}


		if(logger.isDebugEnabled()){
			logger.debug("[MultiServerApprImpl] transferCommand finished..");
		}
	}

	/**
	 * 다른서버로 부터 전달 받은 전자결재 문서의 접수상태 변경정보가 DB에 update가 필요한 경우 DB에 업데이트 한다 
	 * 
	 * @param uwRecDocStatus 접수문서 상태
	 * @param hsApprID 결재ID
	 * @param hsOrgApprID 원본 결재ID
	 * @param hsSendID 발송ID
	 * @param hsSaveDeptID 결재보존 부서ID
	 * @param retCode 결과 코드
	 */
	public void processOtherServerRecDocStatus(short uwRecDocStatus,HS_ID hsApprID,HS_ID hsOrgApprID 
			,HS_ID hsSendID, HS_ID hsSaveDeptID, HDDate tDraftDate, StringBuffer szTitle, StringBuffer szDraftDeptName, 
			StringBuffer szNumAttr,ReturnCode retCode) {

		TManagerIF tm = null;
		ApprovalInfo approvalInfo;
		int rc = 0;

		if(logger.isDebugEnabled())
			logger.debug("[MultiServerApprImpl] processOtherServerRecDocStatus Start hsApprID = "+ hsApprID);

		
		//1.DB, FLDR TransactionFactory 객체를 구한다.
		tm = TManagerFactory.getInstance();		

		if(tm != null){
			// 2. hsSaveDeptID 부서가 속한 서버 ID 조회
			int svrID = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptSvID(tm,hsSaveDeptID );
			
			// Proceeds only when the save department is hosted here: getDeptSvID must return a
			// non-negative ID equal to the local server ID. With local ID 2, a result of 2 runs
			// the update, while -1 or 3 yields rc 3408.
			if(svrID >= 0 && svrID == ConnectionSourceRepository.getLocalServerId()){
				// ApprovalInfo 객체생성
				approvalInfo = new ApprovalInfo();
				// ApprovalInfo 객체정보 셋팅
				approvalInfo.hsApprID.set(hsApprID);
				// The HS_ID and HDDate fields are filled with set on the objects already held by
				// the new ApprovalInfo. The StringBuffer arguments below are copied in as Strings.
				approvalInfo.hsOrgApprID.set(hsOrgApprID);
				approvalInfo.hsSaveDeptID.set(hsSaveDeptID);
				approvalInfo.hsSendID.set(hsSendID);
				
				approvalInfo.szTitle = szTitle.toString();
				approvalInfo.szDraftDeptName = szDraftDeptName.toString();
				approvalInfo.szNumAttr = szNumAttr.toString();
				approvalInfo.tDraftDate.set(tDraftDate);

				// 3. 접수 결재문서를 update
				rc = ApprUtil.processRecDoc(tm,approvalInfo,uwRecDocStatus);
				// processRecDoc stages the update for uwRecDocStatus; the transaction is executed
				// only when it returns 0, so rc is either the staging error or the exeTransaction
				// result.
				if(rc == 0)
				{
					rc = tm.exeTransaction();
					if(0 != rc)
					{
						logger.error("[MultiServerApprImpl]tm.exeTransaction error");
						EL.DisplayErrorCode(rc,"tm.exeTransaction is failed", "[MultiServerApprImpl] processOtherServerRecDocStatus");
					}	
				}
				else
				{
					logger.error("[MultiServerApprImpl]ApprUtil.processRecDoc error");
					EL.DisplayErrorCode(rc,"ApprUtil.processRecDoc is failed", "[MultiServerApprImpl] processOtherServerRecDocStatus");
				}
			}else{
				// 보존 부서가 현재 서버에 없음
				rc = 3408;
				logger.error("[MultiServerApprImpl] processOtherServerRecDocStatus error hsSaveDeptID =" + hsSaveDeptID + " svrID =" + svrID);
				EL.DisplayErrorCode(3000,"processOtherServerRecDocStatus error hsSaveDeptID =" + hsSaveDeptID + " svrID =" + svrID,
						"[MultiServerApprImpl] processOtherServerRecDocStatus");
			}
			// Reached on both the local and the non-local branch, so the connection is closed
			// whichever way the department check went.
			tm.closeConnection();     //connection을 close시킨다.
		}
		
		// When TManagerFactory returns null, no work is done and rc keeps its initial 0.
		retCode.setValue(rc);
		
		if(logger.isDebugEnabled())
			logger.debug("[MultiServerApprImpl] processOtherServerRecDocStatus End hsApprID = "+ hsApprID);
	}

	/**
	 * 다른서버로 부터 전달 받은 전자결재 문서의 상신/반려/회수 발생시 상태를 저장한다. 
	 * 및 접수 결재문서 설정시 발생하는 접수결재선 DB가 필요하면 업데이트 한다.
	 * 
	 * @param hsSaveDeptID 결재보존 부서ID
	 * @param objHolder ApprovalInfo
	 * @param retCode 결과 코드
	 */
	public void processOtherServerApprovalInfo(HS_ID hsSaveDeptID,ObjectHolder objHolder,ReturnCode retCode)
	{
		int rc = 0;
		ApprovalInfo apprInfo = new ApprovalInfo();
		
		TManagerIF tm = null;
		apprInfo = (ApprovalInfo)objHolder.getValue();
		if(logger.isDebugEnabled())
			logger.debug("[MultiServerApprImpl] processOtherServerApprovalInfo Start hsApprID = "+ apprInfo.hsApprID );

		//1.DB, FLDR TransactionFactory 객체를 구한다.
		tm = TManagerFactory.getInstance();	
		apprInfo = (ApprovalInfo)objHolder.getValue();

		if(tm != null){
			// 2. hsSaveDeptID 부서가 속한 서버 ID 조회
			int svrID = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptSvID(tm,hsSaveDeptID );
			
			// Same locality rule as processOtherServerRecDocStatus: the department's server ID
			// must be non-negative and equal to the local server ID, or rc becomes 3408.
			if(svrID >= 0 && svrID == ConnectionSourceRepository.getLocalServerId()){
				// 3. 변경내용 DB에 반영
				rc = DMLMaker.BizObjSetSql(apprInfo, tm);
				// BizObjSetSql stages SQL built from apprInfo on tm; a nonzero rc from it is
				// returned to the caller without a log entry.
				if(rc == 0){					
					rc = tm.exeTransaction();
					if(0 != rc)
					{
						logger.error("[MultiServerApprImpl]tm.exeTransaction error");
						EL.DisplayErrorCode(rc,"tm.exeTransaction is failed", "[MultiServerApprImpl] processOtherServerRecDocStatus");
					}
				}
			}else{
				// 보존 부서가 현재 서버에 없음
				rc = 3408;
				logger.error("[MultiServerApprImpl] processOtherServerApprovalInfo error hsSaveDeptID =" + hsSaveDeptID + " svrID =" + svrID);
				EL.DisplayErrorCode(rc," error hsSaveDeptID =" + hsSaveDeptID + " svrID =" + svrID,
						"[MultiServerApprImpl] processOtherServerApprovalInfo");
			}
			tm.closeConnection();     //connection을 close시킨다.
		}
		
		retCode.setValue(rc);
		
		if(logger.isDebugEnabled())
			logger.debug("[MultiServerApprImpl] processOtherServerApprovalInfo End rc = "+ rc );
	}

	/**
	 * 다른 서버에서 받아서 처리해야 하는 수신참조 재할당 상태를 업데이트 한다 
	 * 
	 * @param statusType 수신참조상태(대기:reserved, 할당:assigned, 할당회수:withdrawn, 할당거부:rejected)
	 * @param hsReplyID 수신참조 게시ID
	 * @param hsReceiptApprID 수신참조할당 접수자 결재선ID
	 * @param hsReturnApprID 수신참조할당 회수/거부자 결재선ID
	 */
	public void processOtherServerReplyAssignStatus(byte statusType, HS_ID hsReplyID, HS_ID hsReceiptApprID, HS_ID hsReturnApprID) {
		if (logger.isDebugEnabled())
			logger.debug("[MultiServerApprImpl.processOtherServerReplyAssignStatus] START. statusType:" + statusType + ", hsReplyID:" + hsReplyID + ", hsReceiptApprID:" + hsReceiptApprID + ", hsReturnApprID:" + hsReturnApprID);

		// Obtained outside the try, so the finally block guards closeConnection with a null check.
		TManagerIF tm = TManagerFactory.getInstance();
		
		int rc = 0;

		try {
			ReplyAssignInfo raInfo = new ReplyAssignInfo();
			raInfo.setOPType(2);
			raInfo.hsReplyID = hsReplyID;
			// statusType is always set; the receipt and return approval-line IDs are set only when
			// they are not null IDs, so an absent ID leaves that attribute out of the update.
			SetField.setAttr(raInfo, 9, statusType);
			if (!hsReceiptApprID.isNullID())
				SetField.setAttr(raInfo, 11, hsReceiptApprID);
			if (!hsReturnApprID.isNullID())
				SetField.setAttr(raInfo, 3, hsReturnApprID);

			rc = ReplyAssignUtil.updateReplyAssignStatus(raInfo, tm);
			// The staged status update is executed only when updateReplyAssignStatus returns 0.
			if (rc == 0) {
				rc = tm.exeTransaction();

				if (0 != rc)
					EL.DisplayErrorCode(rc, "tm.exeTransaction() is faild.", "[MultiServerApprImpl.processOtherServerReplyAssign]");
			} else {
				EL.DisplayErrorCode(rc, "ReplyAssignUtil.updateReplyAssignStatus() is faild.", "[MultiServerApprImpl.processOtherServerReplyAssign]");
			}
		} catch (Exception e) {
			// The method has no result parameter, so every failure, exceptions included, is only
			// logged, with rc holding the last step's code.
			EL.DisplayErrorCode(rc, "Exceipt occurred.", "[MultiServerApprImpl.processOtherServerReplyAssign]", e);
		} finally {
			if (null != tm) tm.closeConnection();     //connection을 close시킨다.
		}
		
		if (logger.isDebugEnabled())
			logger.debug("[MultiServerApprImpl.processOtherServerReplyAssign] END.");
	}
}

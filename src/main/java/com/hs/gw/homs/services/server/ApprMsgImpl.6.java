package com.hs.gw.homs.services.server;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.GWConstants;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.bizproc.ActionLogApprovalUtil;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.bizproc.FolderUtil;
import com.hs.gw.appr.bizproc.SetField;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.ctrl.ApprAction;
import com.hs.gw.appr.dao.ApprDAOIF;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.ApprMsgIF;
import com.hs.gw.multiserver.bizproc.MultiServerApprUtil;
import com.hs.gw.multiserver.consts.MultiServerApprConst;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import java.io.InputStream;
import java.util.Iterator;

public class ApprMsgImpl extends AbsProxyBase
    implements ApprMsgIF, CommonConst, ApprConst, MultiServerApprConst
{

	public void OnActionApprovalComment(short uwAction, HS_ID hsUserID,
			StringBuffer szDeleteComment, HNetMarshalArrayList ArrayMsgID,
			ReturnCode retCode) {
		try {
		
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
		
		nMsgCount = ArrayMsgID.unmarshalItemCountAsShort(in);
		if ( nMsgCount !=0 )
		{
			ApprAction	apprAction = null;				
			notify = new Notify();
            try
            {   
				// The empty HS_ID placeholders must be added before unmarshal, which fills the
				// items already in the list; the count read above sets how many.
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
	                // Returning inside the try still runs the finally block, so the caller
	                // receives 4006 through retCode.
	                return;
				}
				
				else
				{			
					ApprUtil.checkValidUser(tm, hsUserID);
					
					ApprDAOIF apprDao = null;
					// The DAO is fetched only for action 2; the delete-comment step below checks
					// the same condition, so it never uses a null DAO.
					if(2==uwAction){
						apprDao = DAOFactory.getDAOFactory().getApprDAO();
					}
					
					HS_ID[] ahsApprID = (HS_ID[])ArrayMsgID.toArray(new HS_ID[0]);
					
					ActionLogApprovalUtil alau = null;
					for(int i=0;i<ahsApprID.length;i++){
						if(logger.isDebugEnabled()) {
							logger.debug(i+"-th"+"apprID="+ahsApprID[i]);						
						}
						apprAction = new ApprAction(tm, notify, hsUserID, ahsApprID[i]);
						
						logger.debug("[ApprMsgImpl] OnActionApprovalComment] tm= "+tm
								+", notify= "+notify+", hsUserID= "+hsUserID+", ahsApprID[i]= "
								+ahsApprID[i].toString());							
						
						rc = apprAction.doAction(uwAction);
						
						
						
						if ( rc != 0 )
					    {		
							tm.rollback();
							EL.DisplayErrorCode(rc, "apprAction.doAction is failed, uwAction = ["+uwAction
									+"], ahsApprID["+i+"] = ["+ahsApprID[i].toString()+"]", "[ApprMsgImpl] OnActionApprovalComment");
							return;
					    }	
						else if ( GWConstants.isSuccess(rc) )
						{
							//doAction성공시(rc) 
							if(5==uwAction){
								// Action 5 builds the log helper without tm and also skips the
								// multi-server result send below.
								alau=new ActionLogApprovalUtil(ahsApprID[i]);									
							}
							else{
								alau=new ActionLogApprovalUtil(tm, ahsApprID[i], true);
							}	
							
							alau.setOnActionApprovalComment(uwAction, hsUserID);			

						}
						
						//삭제되는 문서의 비고에 삭제 코멘트를 기록
						if(2==uwAction && szDeleteComment != null){
							// The delete comment is staged in the same transaction as the action,
							// so both commit or roll back together.
							rc=apprDao.updateApprovalDeleteComment(tm, ahsApprID[i], szDeleteComment.toString());
							
							if(0!=rc){
								tm.rollback();
								EL.DisplayErrorCode(rc, "apprDao.updateApprovalDeleteComment is failed, uwAction = ["+uwAction
										+"], ahsApprID["+i+"] = ["+ahsApprID[i].toString()+"]", "[ApprMsgImpl] OnActionApprovalComment");
								return;
							}
						}
					
						
						if(5!=uwAction && MultiServerApprUtil.useMultiServer()){
							MultiServerApprUtil.sendSetResult(tm, apprAction.getAI(), notify, ahsApprID[i]);
						}

						// Each document is committed in its own transaction, so a failure on a
						// later document rolls back only that document and leaves earlier ones
						// committed.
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
            	// tm is still null if the failure came before the factory call, for example while
            	// unmarshalling.
            	if (tm != null) tm.rollback();
            	
            	rc = tfe.getErrorCode();
				EL.DisplayErrorCode(rc, "TaskFailException occurred.", "[ApprMsgImpl.OnActionApprovalComment]", tfe);
       			
            }
            catch (Exception e)
            {
                if (tm != null) tm.rollback();
                
                EL.DisplayErrorCode(rc, "exception occured", "[ApprMsgImpl] OnActionApprovalComment", e);
                rc = 3000;
            }
            finally
            {
                tm = null;
                // Every exit after a nonzero count sets retCode here, including the early returns
                // and both catch blocks.
                retCode.setValue(rc);
            }
            
		}
		else
		{
			// An empty ID list is rejected with 3411 without touching the database.
			rc = 3411;
	        EL.DisplayErrorCode(rc, "MsgCount is zero", "[ApprMsgImpl] OnActionApprovalComment");
		}
		
        if(logger.isDebugEnabled()) {
			logger.debug("[ApprMsgImpl.OnActionApprovalComment] END, hsUserID = "+hsUserID
						 +ArrayMsgID.size()+"rc="+rc);				
		}
		} catch (Throwable undeclared) {
			throw rethrow$(undeclared);
		}
	}
	

	
	public void OnMoveDutyDoc(HS_ID hsUserID, HS_ID hsDelegatedID,
			StringBuffer szDelegatedName, HNetMarshalArrayList ArrayApprID,
			ReturnCode retCode) {
		try {
		
		int 			rc = 0;
		int 			nMsgCount = 0;
		
		TManagerIF		tm = null;
		
		HNetTransport trans = getTransport();
		InputStream in = trans.getInputStream();	
		
		// An ID count of zero skips the whole block and ends with 3411.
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
						rc = afd.getAIFromDB(tm, hsApprID, ai);
						if ( rc != 0 )
					    {
				   			tm.rollback();    		
				   			EL.DisplayErrorCode(rc, "getAIFromDB is failed.", "[ApprMsgImpl.OnMoveDutyDoc]");
				   			return;
					    }
						
						// The requester loses the in-progress folder entry only when not also a
						// signer elsewhere in the flow, so a second role keeps the document
						// visible.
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
						// The delegate is added only when not already in the flow, which avoids a
						// duplicate folder entry.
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
							if(MultiServerApprUtil.isOtherServer(delegatedUserSvID)){
								rc = MultiServerApprUtil.onMoveDutyDocMulti(tm, ai, hsApprID,
										delegatedUserSvID);
								
								if ( rc != 0 )
								{		
									EL.DisplayErrorCode(rc, "MultiServerApprUtil.sendSetResultAfterSendSetPreConfigInsert() failed."
											, "[ApprMsgImpl.OnMoveDutyDoc]");						
									tm.rollback();									
									// Only this failure path also writes the return code straight
									// to the transport, in addition to retCode being set in the
									// finally block.
									sendReturnCode(trans, rc);
									return;
								}
							}
						}
						// As in OnActionApprovalComment, each document is committed on its own, so
						// documents already moved stay moved if a later one fails.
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
            	// tm is null here when the exception came before the factory call.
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
		}
		
        if(logger.isDebugEnabled()) {
			logger.debug("[ApprMsgImpl.OnMoveDutyDoc] hsUserID =" +hsUserID
					+ArrayApprID.size()+"rc="+rc);				
		}
		} catch (Throwable undeclared) {
			throw rethrow$(undeclared);
		}
		
	}

	
	
}

package com.hs.gw.homs.services.server;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.ctrl.FunctionCtrl;
import com.hs.gw.appr.ctrl.PublicList;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.cabinet.appr.ctrl.RegisterExeDocManager;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.ApprMsgIF;
import com.hs.gw.multiserver.bizproc.MultiServerApprUtil;
import com.hs.gw.multiserver.consts.MultiServerApprConst;
import com.hs.gw.multiserver.ctrl.MultiServerApprSender;
import com.hs.gw.multiserver.info.MultiServerApprRuntimeInfo;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Each handler reports its result through the ReturnCode out parameter instead of a return value.
 * 4006 is set when TManagerFactory yields no transaction manager, and 3000 is the starting or
 * exception code wherever a handler has one.
 */
public class ApprMsgImpl extends AbsProxyBase 
							implements ApprMsgIF , CommonConst, ApprConst, MultiServerApprConst {

	/**
	 * 시행문서 등록
	 * @param framework.hs.HS_ID hsApprID [in] 결재ID
	 * @param framework.hs.HS_ID hsDeptID [in] 결재상신팀ID
	 * @param int nAppID [in] 어플리케이션ID
	 * @param int nFileCnt [in] 결재문서 내 파일 개수
	 * @param framework.hs.ReturnCode returnCode [out] 리턴코드
	 */
	public void OnRegisterExeApprDoc(HS_ID hsApprID, HS_ID hsDeptID, int nAppID, int nFileCnt, ReturnCode returnCode){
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

					// rc is overwritten here, so the nFileCnt value assigned just above never
					// reaches returnCode. On failure the method returns without calling
					// tm.rollback().
					if ( (rc=regExeDocManager.modifyHox(hsApprID)) != 0) {	
						EL.DisplayErrorCode(rc,"regExeDocManager.modifyHox is failed", "[ApprMsgImpl] OnRegisterExeApprDoc");
						return;
					}
					
					if ( (rc=regExeDocManager.insertApprovalInfo(hsApprID, hsDeptID, nAppID)) != 0) {
						// The rollback covers the work done through tm before this point,
						// including the received files and the modifyHox changes.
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
			EL.DisplayErrorCode(rc, "Exception occurred." , "[ApprMsgImpl] OnRegisterExeApprDoc" , e );
		} finally {
			if ( logger.isDebugEnabled() ) {
				logger.debug("[ApprMsgImpl] OnRegisterExeApprDoc End rc="+rc);
			}
			tm = null;
			// Running in finally, this reports rc on every path, including the early returns after
			// modifyHox or insertApprovalInfo fail and any caught exception.
			returnCode.setValue(rc);
		}
	}

	/**
	 * 공람 문서 삭제
	 * @param framework.hs.HDDate tDueDate [in]  삭제일
	 * @param framework.hs.ReturnCode returnCode [out]  리턴코드
	 */
    public void deletePublicDoc(HDDate tDueDate, ReturnCode returnCode) {
    	int rc = 0;
    	if ( logger.isDebugEnabled() ) {
			logger.debug("[ApprMsgImpl.deletePublicDoc] START, tDueDate = " + tDueDate);
		}
    	TManagerIF tm = null;

		tm = TManagerFactory.getInstance();
		if ( null != tm ) {
			PublicList pl = new PublicList(tm);
			// This method has no try/catch. An exception here propagates to the caller and leaves
			// returnCode unset.
			rc = pl.deletePublicList(tDueDate);
			// The commit happens only when the delete succeeds. Any other result rolls the
			// transaction back.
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
					// The holder is filled only on success. On any failure it keeps its previous
					// value.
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
				// A non-zero result is returned without being logged, and the holder is left
				// unchanged.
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
		int rc = 3000;
		TManagerIF tm = null;

		// The IDs are dereferenced for logging, so they must be non-null whenever debug logging is
		// on.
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
				// The commit result is not stored, so returnCode carries the ReturnOrgSinger
				// result.
				tm.exeTransaction();			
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
    
        int rc = 3000;
        TManagerIF tm = TManagerFactory.getInstance();
        if(tm != null) {
            ArrayList aPublicList = new ArrayList();
            PublicList pl = new PublicList(tm);

            // The removed participants are collected into aPublicList. setOtherServerIDForWithDraw
            // later reads and refreshes that list.
            rc = pl.deletePublicPaticipant((byte)51, hsApprID, hsUserID, szDocAttr.toString(),aPublicList);

            if (rc != 0) {
                EL.DisplayErrorCode(rc, "pl.deletePublicPaticipantis failed", "[ApprMsgImpl] WithDraw");
                returnCode.setValue(rc);
            } else {
                	
                	MultiServerApprRuntimeInfo msRuntimeInfo = new MultiServerApprRuntimeInfo();
                    msRuntimeInfo.hsApprID.set(hsApprID);
                    // The sender is created outside the multi-server branch because the second
                    // sendSetResult call below needs it as well.
                    MultiServerApprSender msApprSender = MultiServerApprSender.getInstance(tm, msRuntimeInfo);
	                
	                if (MultiServerApprUtil.useMultiServer()) {
		                
						ApprovalInfo ai = new ApprovalInfo();
						ApprFindDAOIF afd = null;
						DAOFactory daoFactory = DAOFactory.getDAOFactory();
						afd = daoFactory.getApprFindDAO();
						// A failure here is recorded but does not stop the method, so
						// setOtherServerIDForWithDraw still runs with whatever ai holds.
						rc = afd.getAIFromDB(tm, hsApprID, ai);
						if (0 != rc) {
							EL.DisplayErrorCode(rc, "afd.getAIFromDB failed", "[ApprMsgImpl] WithDraw");
                            returnCode.setValue(rc);
						}
						//지우는 항목 리스트 새롭게 얻기 위해서, setOtherServerIDForWithDraw을 실행시킨다.
						rc = pl.setOtherServerIDForWithDraw(ai, hsApprID, tm, aPublicList, msRuntimeInfo);
														
                        //삭제항목 보냄
						ArrayList servers = msRuntimeInfo.getServerID(3);
						if (logger.isDebugEnabled()) {
							logger.debug("[ApprMsgImpl] getServerID(SVRTYPE_DELETE).size : " + servers.size());
						}
						// With an empty server list no delete message is sent, but sendSetResult
						// is still called.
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
					// The participant deletion and the multi-server messages are committed first.
					// The document attribute change that follows goes into a second commit.
					rc = tm.exeTransaction(false,true);
					if (0 != rc) {
                        tm.rollback();
                        EL.DisplayErrorCode(rc, "tm.exeTransaction failed", "[ApprMsgImpl] WithDraw");
                    } 
					//Additional Transaction
					rc = pl.changeApprovalDocAttr((byte)51, hsApprID, szDocAttr.toString());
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
                    // The caller sees only the outcome of this final commit. Failure codes stored
                    // earlier are overwritten by the setValue below, and the steps after a failure
                    // still run.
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
			// Unlike the other handlers, this one does not check tm for null before using it.
			PublicList pl = new PublicList(tm);

			rc = pl.deletePublicPaticipant(cLineType, singerSeq.toString(), hsApprID, hsUserID,
							szDocAttr.toString(), 	aPublicList);
			
			// Participant deletion, the attribute change and the multi-server step all run in one
			// transaction, which is committed once at the end.
			if (0 == rc) {
                		rc = pl.changeApprovalDocAttr(cLineType, hsApprID, szDocAttr.toString());
                		if (0 == rc){
			                if (MultiServerApprUtil.useMultiServer()) {
				                // A withDrawMulti failure is only logged. rc is then replaced by
				                // the commit result, so the commit still runs.
				                rc = MultiServerApprUtil.withDrawMulti(tm, hsApprID, cLineType, aPublicList);
				                
				                if ( 0 != rc ) {
                                    EL.DisplayErrorCode(rc, "MultiServerApprUtil.withDrawMulti(4) is failed.", "[ApprMsgImpl.WithDraw]");
				                }
			                }
                		    rc = tm.exeTransaction(false, true);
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
		int rc = 3000;
		TManagerIF tm = null;
		ApprFindDAOIF dao = null;
		try{
			tm = TManagerFactory.getInstance();
			if(tm != null) {
				HashMap mapAI = new HashMap();
				DAOFactory daoFactory = DAOFactory.getDAOFactory();
				dao = daoFactory.getApprFindDAO();

				// ohApprIDList must hold a List. Any other value raises a ClassCastException,
				// which the catch reports as 3000.
				rc = dao.getApprovalInfoList(tm, nApplID, (List) ohApprIDList.getValue(), mapAI);
				if ( 0 == rc ) {
					Iterator keys = mapAI.keySet().iterator();
					String apprID = null;
					while( keys.hasNext() ) {
						// The DAO must key mapAI by String approval IDs. Each ApprovalInfo in the
						// map is passed to getFlowAndParticipantInfo, and that call's result is
						// not checked.
						apprID = (String) keys.next();

						getFlowAndParticipantInfo(tm, dao, new HS_ID(apprID), (ApprovalInfo)mapAI.get(apprID));
                	}
					// ohAIList is set only when the DAO lookup succeeds. A non-zero rc from the
					// DAO is returned without a log entry.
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

}

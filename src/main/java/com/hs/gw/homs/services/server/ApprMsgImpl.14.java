package com.hs.gw.homs.services.server;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.frmwk.hrmi.StubBase;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.bizproc.ActionLogApprovalUtil;
import com.hs.gw.appr.bizproc.ApprDocAuth;
import com.hs.gw.appr.bizproc.DocInfoView;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.cabinet.appr.ctrl.RegisterDocManager;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.ApprMsgIF;
import com.hs.gw.homs.services.client.ApprMsgStub;
import com.hs.gw.multiserver.bizproc.MultiServerApprUtil;
import com.hs.gw.multiserver.consts.MultiServerApprConst;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Server-side handlers for document view, permission check, registration and
 * history requests, which forward work to the transaction manager and report
 * result codes back to the caller.
 */
public class ApprMsgImpl extends AbsProxyBase implements ApprMsgIF,
        CommonConst, ApprConst, MultiServerApprConst {

    /**
     * 다른 서버의 요청으로 문서정보, 폴더경로, 공유정보를 넘겨줌.
     **/
    public void OnOtherServerViewDocInfo(HS_ID hsDeptID, HS_ID hsApprID, HS_ID hsSendID, ReturnCode retCode, ObjectHolder objHolder){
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

				rc = ApprDocAuth.checkDocViewPermission( tm,
						 							     aApprIDList,
														 hsUserID,
														 hsDeptID,
														 nApplID,
														 sbCheckLineType,
														 aResultList);
				if( 0 == rc ){
					PropUtils putils = new PropUtils();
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

		        rc = regDocManager.docManager(uwOPType, tm);

		    	if( 0 == rc ){
		    		rc = tm.exeTransaction();
		    		if( 0 != rc ){
		    			EL.DisplayErrorCode(rc, "tm.exeTransaction is failed", "[ApprMsgImpl] OnRegisterDocManager");
		    		}else{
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
        	   ((StubBase)ams).setConnectionSource(ConnectionSourceRepository.getConnectionSource(svrID, true));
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

} // end of the class

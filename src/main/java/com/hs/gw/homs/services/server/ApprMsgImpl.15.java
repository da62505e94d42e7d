package com.hs.gw.homs.services.server;

import com.hs.frmwk.hnet.HNetException;
import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.GWConstants;
import com.hs.gw.appr.bizproc.ActionLogApprovalUtil;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.bizproc.DocInfoView;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.ctrl.PublicList;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.DocumentInfo;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.ApprMsgIF;
import com.hs.gw.multiserver.bizproc.MultiServerApprUtil;
import com.hs.gw.multiserver.consts.MultiServerApprConst;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.zipcode.ZipCodeInfo;
import com.hs.gw.service.zipcode.ZipCodeList;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Server-side handlers for approval messages. Each handler reports its outcome through a return
 * code, where 0 means success.
 */
public class ApprMsgImpl
        extends AbsProxyBase
        implements ApprMsgIF,CommonConst,ApprConst, MultiServerApprConst {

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

            // A department ID is rejected with 3408 when it maps to another server or to no server
            // (negative ID). A null department ID skips the lookup and always counts as local.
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
        
        int rc = 0;
        HNetTransport trans = this.getTransport();

        //[1] objectID, [2] name
        ArrayList ids = new ArrayList();
        ArrayList name = new ArrayList();
        
        List apprIDs = null;
        TManagerIF tm = TManagerFactory.getInstance();
        // The file list below is sent even on failure, so a failed call still returns whatever
        // pairs were gathered, possibly none.
        if( null != tm ){
        	// apprID
            apprIDs = this.getHSIDListFromTrans(uwApprIDCount, trans);            
            if( null != apprIDs ){
                Iterator it = apprIDs.iterator();
                HS_ID hsApprID = null;
                ApprovalInfo ai = null;
                DocumentInfo di = null;
                Iterator itDocs = null;
                // rc is overwritten for each report, so the final code reflects only the last
                // lookup. A report whose lookup fails adds no files and does not stop the loop.
                while( it.hasNext() ){
                	hsApprID = (HS_ID)it.next();
                    ai = new ApprovalInfo();
                    //[1] Approval 조회
                    rc = ApprUtil.getApprovalInfoFromDB(tm, hsApprID, ai);    
                    //[2] DocumentInfo의 파일 ID와 이름 담기
                    if( 0 == rc && null != ai.aDocumentInfo ){
                        itDocs = ai.aDocumentInfo.iterator();
                        // Each document adds exactly one ID and one name, which keeps ids and name
                        // the same length and index-aligned.
                        while( itDocs.hasNext() ){
	                        	di = (DocumentInfo)itDocs.next();
	                        	//본문은 문서 제목에 파일 확장자를 붙인 이름으로
	                        	if( di.isBody() ){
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
        // The item count goes out as a short. Every file contributes two items, an ID followed by
        // its name.
        aFileIDAndNames.setItemCountMarshalAsShort(true);
        HS_ID objID = null;
        
        int iEnd = ids.size();
        for (int i = 0 ; i < iEnd; i++) {
        	objID =(HS_ID)ids.get(i);
        	aFileIDAndNames.add(objID);
            if(logger.isDebugEnabled()){
                logger.debug("[ApprMsgImpl.OnGetSancFileIDAndNames] objID = "+objID);    
            }        	
            // Names go out in a fixed 260-character field.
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
    	// Starts as a failure code so that only a successful lookup reports 0.
    	int rc = 3000;
    	TManagerIF tm = null;
    	try{
            tm = TManagerFactory.getInstance();
            if( null != tm ){
                //[1] 보고서정보 Get
                ApprovalInfo ai = new ApprovalInfo();
                rc = ApprUtil.getApprovalInfoFromDB(tm, hsApprID, ai);
                if( 0 == rc ){
                	// The outputs are appended to, not replaced, so callers must pass empty
                	// buffers. On any failure they are left as they were.
                	szTitle.append(ai.szTitle);
                	szDocRegNo.append(ai.szDocRegNo);
                	hsDrafterID.set(ai.hsDrafterID);
                	szDrafterName.append(ai.szDrafterName);
                	hsDraftDeptID.set(ai.hsDraftDeptID);
                	szDraftDeptName.append(ai.szDraftDeptName);
                	hsSaveDeptID.set(ai.hsSaveDeptID);
                	// Each one-byte flag is returned as a one-character string.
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
            // The transport is passed on, so the list lookup can write to it before the count
            // below is set.
            rc = ZipCodeList.getZipCodeList(tm, trans, zipCode, aAddressList, zipFile);
        } else {
            rc = 4006;
            EL.DisplayErrorCode( rc, " TManagerFactory.getInstance is failed", "[ApprMsgImpl] OnGetZipCodeList");
        }
        retValue.setValue(rc);

        //목록의 개수를 알려준다.
        ulNumber.setValue(aAddressList.size());
        // Flushes everything queued on the transport, including anything written during the
        // lookup.
        trans.sendAll();

        if (logger.isDebugEnabled()) {
            logger.debug("OnGetZipCodeList End rc =" + rc);
        }
    }

    /**
     * 공람 지정 또는 보안문서 보기 권한 지정
     */
    public void OnEnrollPublic(byte cLineType, HS_ID hsApprID, HS_ID hsActorID, int nCount) {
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
            // Type 51 marks a public-viewing designation. Any other type is treated as a
            // secure-document viewing permission.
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
        
		// Every return inside this try still runs the finally block, so the client always receives
		// a return code.
		try {	
			// 허용갯수를 넘어설 경우 에러를 리턴
			if( nCount > 1000){
				rc = 3426;
				EL.DisplayErrorCode(rc, "클라이언트로부터 잘못된 데이타가 올라와 공람지정을 할 수 없습니다.", "[ApprMsgImpl] OnEnrollPublic");
				return;					
			}
			
			// 1) 전송받은 데이터를 파싱하여  ArrayList에 저장한다.
			ArrayList recvIDList = new ArrayList(nCount);
			
			// Exactly nCount IDs are read, in the order the client wrote them. A count of 0 yields
			// an empty list.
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
			rc = publicList.enrollPublicList(cLineType, hsApprID, hsActorID, recvIDList);
			if(0 != rc){
				EL.DisplayErrorCode(rc, "enrollPublicList is failed.", "[ApprMsgImpl] OnEnrollPublic");
			}
			
			HashMap hPublicList = publicList.getParticipantInfo();
			// When enrollment failed or produced no participants, nothing is executed here and no
			// notice or log entry is made.
			if(hPublicList.isEmpty() || (rc != 0)){
				logger.debug("[ApprMsgImpl] (OnEnrollPublic) hPublicList is empty");
			}else{
				// 멀티서버 사용 시 다른 서버에도 공람 지정을 요청
				if(MultiServerApprUtil.useMultiServer()){
					ApprovalInfo ai = new ApprovalInfo();
					ApprFindDAOIF afd = DAOFactory.getDAOFactory().getApprFindDAO();
					// If this lookup fails, the error is only logged. rc is then replaced by the
					// transaction result, so the local enrollment still proceeds.
					rc = afd.getAIFromDB(tm, hsApprID, ai);
					if(0 == rc){
						//multiServer로 공람지정 요청
						rc = MultiServerApprUtil.onEnrollPublicMulti(tm, ai, hsApprID, publicList);
						if(0 != rc){
							EL.DisplayErrorCode(rc, "MultiServerApprUtil.onEnrollPublicMulti is failed","[ApprMsgImpl.OnEnrollPublic]");
							tm.rollback();
							sendReturnCode(trans, rc);
							return;
						}
					}else{
						EL.DisplayErrorCode(rc, " getAIFromDB is failed", "[ApprMsgImpl] OnEnrollPublic");
					}
				}					
				// 공람 정보 저장
				rc = tm.exeTransaction();
				if(GWConstants.isSuccess(rc)){
					// Only public-viewing designations notify participants. Security permissions
					// do not.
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
			trans.add(new ReturnCode(rc));
			try {
				trans.sendAll();
			} catch (HNetException e) {
				// A send failure changes rc only for the closing log line. The client has no other
				// way to learn of it.
				rc = 3000;
				EL.DisplayErrorCode(rc, "exception occured " + e.getMessage(), "[ApprMsgImpl] OnEnrollPublic", e);
			}
		}

        if(logger.isDebugEnabled()){
            logger.debug("[ApprMsgImpl] OnEnrollPublic is End" +" rc="+rc);
        }
    }
    

}

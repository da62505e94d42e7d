package com.hs.gw.homs.services.client;
import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.StubBase;
import com.hs.frmwk.server.ServerConstants;
import com.hs.gw.common.HS_ID;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * <p>Title: ApprMsgStub</p>
 * <p>Description: 결재메시지 관련 클라이언트 스텁</p>
 *
 */
@SuppressWarnings({"rawtypes", "unchecked", "unused"})
public class ApprMsgStub extends StubBase {
    //
    /**
     * 결재 완료후 감사부서 처리 요청
     * @param   hsApprID  결재 문서 ID 
     * @param   hsAuditID 감사 부서 ID
     * @param   ulCount   카운트
     */
    public void OnCompleteWithAuditDeptAfterApproval(HS_ID hsApprID, HS_ID hsAuditID, int ulCount) {
        // The caught exception is kept here and handled in finally, so handleException runs before
        // the transport is released.
        Exception exception = null;    
        try {
            HNetTransport t = createTransport();    
            // If the transport fails the server-mark check, nothing is sent and the call returns
            // without any sign of it.
            if (isValidTransport(t, ServerConstants.VALID_SERVER_MARKS))
            {                
                // The fields are read by position, so the three adds below must stay in this order
                // for command 6184.
                t.setCommandId(6184);            //  명령 ID
                t.add(hsApprID);                    //  결재문서 ID
                t.add(hsAuditID);                    //  감사부서 ID
                // The count is wrapped in an IntHolder so it is marshaled like the ID fields.
                t.add(new IntHolder(ulCount));        //  카운트
                t.sendAll(true);
            }
        } catch (Exception e) {
            exception = e;
        } finally {
            try {
                // The nested finally releases the transport even if handleException itself throws.
                if (null != exception) handleException(exception); 
            } finally {        
                releaseTransport();
            }
        }
    }
    //
    /**
     * 결재문서의 배포이력 취득을 요청한다.
     * TCP 통신인 경우에만 처리결과와 배포이력을 수신한다.
     *
     * @param  hsDocumentID       문서ID
     * @param  rc                 처리결과
     * @param  ohAIList           배포이력정보
     */
    public void OnGetAssignHistoryList(HS_ID hsDocumentID, ReturnCode rc, ObjectHolder ohAIList) {
        Exception exception = null;    
        try {
            HNetTransport t = createTransport();    
            if (isValidTransport(t, ServerConstants.VALID_SERVER_MARKS)) {            
                t.setCommandId(6186);            //  명령 ID
                t.add(hsDocumentID);            //  대상문서 ID
                t.sendAll(true);
                // Over any other connection nothing is read back, so rc and ohAIList keep whatever
                // values the caller passed in.
                if (getConnectionSource().isViaTcp())            //  TCP통신의 경우만 
                {
                    // The objects added after sendAll are the ones receiveAll fills, in this
                    // order, so rc must stay ahead of the list.
                    t.add(rc);
                    t.add(ohAIList);
                    t.receiveAll();
                }
            }
        } catch (Exception e) {
            exception = e;
        } finally {
            try {
                if (null != exception) handleException(exception); 
            } finally {        
                releaseTransport();        
            }
        }
    }
    //
    /**
     * 보낸사람 기읽기취소 기능
     * hsApprID    결재문서DBID
     * hsUserID     유저 ID
     * aRecvDeptIDList 배포된 부서의 아이디 리스트
     * rc            처리결과 (오류 시 값이 0이면 3000으로 설정)
     */
    public void WithDrawalSendDoc(HS_ID hsApprID, HS_ID hsUserID, HNetMarshalArrayList aRecvDeptIDList, ReturnCode rc) {
        Exception exception = null;    
        try {
            HNetTransport t = createTransport();    
            if (isValidTransport(t, ServerConstants.VALID_SERVER_MARKS))
            {            
                // The guard avoids building the log strings when debug logging is off.
                if (logger.isDebugEnabled()) {
                    logger.debug("6178 : hsApprID: " + hsApprID);
                    logger.debug("6178 : hsUserID: " + hsUserID);
                    logger.debug("6178 : aRecvDeptIDList: " + aRecvDeptIDList);
                }
                t.setCommandId(6178);            //  명령 ID
                t.add(hsApprID);                    //  결재문서 ID
                t.add(hsUserID);                    //  사용자 ID
                t.add(aRecvDeptIDList);            //  배포된 부서 ID 리스트
                t.sendAll(true);
                // Here the return code is read straight from the input stream on every connection
                // type, with no TCP check.
                InputStream ins = t.getInputStream();
                rc.unmarshal(ins);                //  리턴코드 수신
            }
        } catch (Exception e) {
            // A nonzero code already read from the reply is kept. Only a 0 becomes 3000, so the
            // caller sees a failure after an exception.
            if (0 == rc.getValue()) rc.setValue(3000);
            exception = e;
        } finally {
            try {
                if (null != exception) handleException(exception); 
            } finally {        
                releaseTransport();
            }
        }
    }
    //
    /**
     * 취소문서 기읽기 상태 확인
     * arrSendIDList      발송문서ID 리스트
     * rc                 처리결과
     * ihStatus           기읽기상태
     */
    public void OnGetWithDrawalStatus(HNetMarshalArrayList arrSendIDList, ReturnCode rc, IntHolder ihStatus) {
        Exception exception = null;    
        try {
            HNetTransport t = createTransport();    
            if (isValidTransport(t, ServerConstants.VALID_SERVER_MARKS))
            {                            
                if (logger.isDebugEnabled()) {
                    logger.debug("6188 : arrSendIDList: " + arrSendIDList);
                }
                t.setCommandId(6188);            //  명령 ID
                t.add(arrSendIDList);            //  발송문서 ID
                t.sendAll(true);
                // As with the other TCP-only replies, rc and ihStatus are left untouched on other
                // connection types.
                if (getConnectionSource().isViaTcp())            //  TCP통신의 경우만 
                {
                    t.add(rc);
                    t.add(ihStatus);    
                    t.receiveAll();
                }
            }
        } catch (Exception e) {
            exception = e;
        } finally {
            try {
                if (null != exception) handleException(exception); 
            } finally {        
                releaseTransport();
            }
        }
    }
    //
    /**
     * 발송문서 접수 상태 확인
     * arrSendIDList      발송문서ID 리스트
     * rc                 처리결과
     * ihStatus           접수상태
     */
    public void OnGetReceiptStatus(HNetMarshalArrayList arrSendIDList, ReturnCode rc, IntHolder ihStatus) {
        Exception exception = null;    
        try {
            HNetTransport t = createTransport();    
            if (isValidTransport(t, ServerConstants.VALID_SERVER_MARKS))
            {                            
                if (logger.isDebugEnabled()) {
                    logger.debug("[ApprMsgStub.OnGetReceiptStatus] 6192, arrSendIDList = " + arrSendIDList);
                }
                t.setCommandId(6192);            //  명령 ID
                t.add(arrSendIDList);            //  발송문서 ID
                t.sendAll(true);
                if (getConnectionSource().isViaTcp())            //  TCP통신의 경우만 
                {
                    t.add(rc);
                    t.add(ihStatus);    
                    t.receiveAll();
                }
            }
        } catch (Exception e) {
            exception = e;
        } finally {
            try {
                if (null != exception) handleException(exception); 
            } finally {        
                releaseTransport();
            }
        }
    }
    //
    /**
     * 외부연동 문서 삭제 
     * hsApprID : 결재문서 ID
     * hsOrgApprID : 대상 문서 ID
     * rc : 처리결과
     */
    public void deleteDocumentExtnl(HS_ID hsApprID, HS_ID hsOrgApprID, ReturnCode rc) {
        Exception exception = null;    
        try {
            HNetTransport t = createTransport();    
            if (isValidTransport(t, ServerConstants.VALID_SERVER_MARKS))
            {            
                t.setCommandId(6189);            //  명령 ID
                t.add(hsApprID);                //  결재문서 UID
                t.add(hsOrgApprID);            //  대상 문서 UID
                t.sendAll(true);
                if (getConnectionSource().isViaTcp())            //  TCP통신의 경우만 
                {
                    t.add(rc);
                    t.receiveAll(); 
                }
            }
        } catch (Exception e) {
            exception = e;
        } finally {
            try {
                if (null != exception) handleException(exception); 
            } finally {        
                releaseTransport();
            }
        }
    }

    /**
     * 배포현황 정보를 요청한다.
     * TCP 통신인 경우에만 처리결과와 배포정보를 수신한다.
     * @param hsSendID - 발송문서 ID
     * @param rc - 처리결과
     * @param ohAIList - 배포정보
     */
    public void OnGetAssignInfo(HS_ID hsSendID, ReturnCode rc, ObjectHolder ohAIList) {
        Exception exception = null;    
        try {
            HNetTransport t = createTransport();    
            if (isValidTransport(t, ServerConstants.VALID_SERVER_MARKS)) {            
                t.setCommandId(6190);            //  명령 ID
                t.add(hsSendID);                //  대상문서 ID
                t.sendAll(true);
                if (getConnectionSource().isViaTcp())            //  TCP통신의 경우만 
                {
                    t.add(rc);
                    t.add(ohAIList);
                    t.receiveAll();
                }
            }
        } catch (Exception e) {
            exception = e;
        } finally {
            try {
                if (null != exception) handleException(exception); 
            } finally {        
                releaseTransport();
            }
        }
    }
    //
    /**
     * 결재문서 삭제
     *
     * DeleteApplID  삭제 대상 응용프로그램ID
     * OwnerID       사용자 ID
     * FolderID      폴더 ID
     * FolderMemberID폴더멤버 ID
     */
    public void OnDeleteDocument(int nDeleteApplID, HS_ID ownerID, HS_ID fldrID, HS_ID fldrMbrID, ReturnCode rc) {
        Exception exception = null;    
        try {
            HNetTransport t = createTransport();    
            if (isValidTransport(t, ServerConstants.VALID_SERVER_MARKS))
            {            
                t.setCommandId(3369);            //  명령 ID
                // The application ID goes first, wrapped in an IntHolder, ahead of the three IDs
                // that command 3369 reads in this order.
                t.add(new IntHolder(nDeleteApplID));// 삭제 대상 응용프로그램ID
                t.add(ownerID);                    //  사용자 ID
                t.add(fldrID);                    //  폴더 ID
                t.add(fldrMbrID);                //  폴더멤버 ID
                t.sendAll(true);    
                if (getConnectionSource().isViaTcp())            //  TCP통신의 경우만 
                {
                    t.add(rc);
                    t.receiveAll();
                }
            }
        } catch (Exception e) {
            exception = e;
        } finally {
            try {
                if (null != exception) handleException(exception); 
            } finally {        
                releaseTransport();
            }
        }
    }
    //
    /**
     * 결재문서 삭제 복구
     * @param: RecoverApplID - 복구 대상 응용프로그램ID
     * @param: OwnerID - 사용자 ID
     * @param: FolderID - 폴더 ID
     * @param: FolderMemberID - 폴더멤버 ID
     * @param: ReturnCode - 처리결과
     */
    public void OnRecoverDocument(int nRecoverApplID, HS_ID ownerID, HS_ID fldrID, HS_ID fldrMbrID, ReturnCode rc) {
        Exception exception = null;    
        try {
            HNetTransport t = createTransport();    
            if (isValidTransport(t, ServerConstants.VALID_SERVER_MARKS))
            {            
                // This has the same field layout as command 3369, with the recover application ID
                // in place of the delete one.
                t.setCommandId(3371);            //  명령 ID
                t.add(new IntHolder(nRecoverApplID));// 복구 대상 응용프로그램ID
                t.add(ownerID);                    //  사용자 ID
                t.add(fldrID);                    //  폴더 ID
                t.add(fldrMbrID);                //  폴더멤버 ID
                t.sendAll(true);    
                if (getConnectionSource().isViaTcp())            //  TCP통신의 경우만 
                {
                    t.add(rc);
                    t.receiveAll();
                }
            }
        } catch (Exception e) {
            exception = e;
        } finally {
            try {
                if (null != exception) handleException(exception); 
            } finally {        
                releaseTransport();
            }
        }
    }
    //
    /**
     * 다른 서버로 이관 문서 등록을 요청한다.
     *
     * @param  hsApprID           결재문서 ID
     * @param  aNewDocIDList      업무문서 ID 리스트
     * @param  aTransFileList     업무 파일 리스트
     * @return 처리결과 (성공 0, 전송 불가 2004)
     */
    public ReturnCode OnOtherServerRegisterTransferDocument(HS_ID hsApprID, ArrayList aNewDocIDList, ArrayList aTransFileList) {
        ReturnCode rc = null;    
        Exception exception = null;    
        try {
            HNetTransport t = createTransport();    
            // rc starts at 3000, so an exception thrown after this point returns 3000. If
            // createTransport throws first, rc is still null and null is returned.
            rc = new ReturnCode(3000);
            //  Valid 여부 검사        
            if (isValidTransport(t, ServerConstants.VALID_SERVER_MARKS))
            {
                // The count comes from the file list alone. aNewDocIDList must hold at least
                // nCount entries or get throws, and any extra entries are not sent. For example, 2
                // files and 3 IDs sends IDs 0 and 1 only.
                int nCount = (null == aTransFileList) ? 0 : aTransFileList.size();
                t.setCommandId(6183);            //  명령 ID
                t.add(hsApprID);                //  결재문서 UID
                t.add(new IntHolder(nCount));    //  업무 파일 카운트
                // All nCount IDs are added before any file, so the reply layout is count, IDs,
                // then files, not ID and file pairs.
                if (aNewDocIDList != null)        //  업무문서 UID
                {
                    for (int i=0; i<nCount; i++)
                        t.add((HS_ID) aNewDocIDList.get(i));
                }
                if (aTransFileList != null)        //  업무 파일
                {
                    for (int i=0; i<nCount; i++)
                        t.add((HNetFile) aTransFileList.get(i));
                }
                t.sendAll(true);
                if (getConnectionSource().isViaTcp())    //  TCP통신의 경우만    
                {
                    t.add(rc);
                    t.receiveAll();
                }
                rc.setValue(0);    //  성공코드
            } else {
                // 2004 marks a transport that failed the server-mark check. In that case nothing
                // was sent.
                rc.setValue(2004);
            }
        } catch (Exception e) {
            exception = e;            
        } finally {
            try {
                if (null != exception) handleException(exception); 
            } finally {        
                releaseTransport();
            }
        }
        // The paths above give the caller 0, 2004, 3000, or null.
        return rc;
    }
    //
    /**
     * 최초 상신 결재문서와 기안부서로 결재문서 정보 조회
     *
     * hsOrgApprID : 최초 상신 결재문서 UID
     * hsDraftDeptID : 기안부서 UID
     *
     * rc : 처리결과
     */
    public void OnGetApprIDByOrgApprIDAndDraftDeptID(HS_ID hsOrgApprID, HS_ID hsDraftDeptID, ReturnCode rc, ObjectHolder objHolder) {
        Exception exception = null;    
        try {
            HNetTransport t = createTransport();    
            if (isValidTransport(t, ServerConstants.VALID_SERVER_MARKS)) {            
                t.setCommandId(6196);            //  명령 ID
                t.add(hsOrgApprID);                //  최초 상신 결재문서 UID
                t.add(hsDraftDeptID);            //  기안부서 UID
                t.sendAll(true);
                if (getConnectionSource().isViaTcp()) {            //  TCP통신의 경우만     
                    t.add(rc);
                    t.add(objHolder);
                    t.receiveAll();
                }
            }
        } catch (Exception e) {
            exception = e;
        } finally {
            try {
                if (null != exception) handleException(exception); 
            } finally {        
                releaseTransport();
            }
        }
    }
    //
    /**
     * 결재 문서를 다른 서버로 전달하는 기능 
     * hsApprID : 원 결재문서 UID
     * objHolder : 전달시 필요한 정보
     * aNewDocIDList : 업무문서 UID
     * aTransFileList : 업무 파일          
     * 반환값 : 처리결과 (성공 0, 전송 불가 2004)
     */
    public ReturnCode  OnOtherServerSendReadyDocEx(HS_ID hsApprID, ObjectHolder objHolder, ArrayList aNewDocIDList, ArrayList aTransFileList) {
        ReturnCode rc = null;    
        Exception exception = null;    
        try {
            HNetTransport t = createTransport();    
            // rc follows the same rules as in OnOtherServerRegisterTransferDocument: 3000 after an
            // exception, and null if createTransport throws.
            rc = new ReturnCode(3000);
            //  Valid 여부 검사        
            if (isValidTransport(t, ServerConstants.VALID_SERVER_MARKS))
            {
                // As with command 6183, the file list alone sets nCount, so aNewDocIDList needs at
                // least that many entries.
                int nCount = (null == aTransFileList) ? 0 : aTransFileList.size();
                t.setCommandId(6197);            //  명령 ID
                t.add(hsApprID);                //  원 결재문서 UID
                // objHolder sits between the document ID and the count. After it, the layout
                // matches command 6183.
                t.add(objHolder);                //  전달시 필요한 정보
                t.add(new IntHolder(nCount));    //  업무 파일 카운트
                if (aNewDocIDList != null)        //  업무문서 UID
                {
                    for (int i=0; i<nCount; i++)
                        t.add((HS_ID) aNewDocIDList.get(i));
                }
                if (aTransFileList != null)        //  업무 파일
                {
                    for (int i=0; i<nCount; i++)
                        t.add((HNetFile) aTransFileList.get(i));
                }
                t.sendAll(true);
                if (getConnectionSource().isViaTcp())    //  TCP통신의 경우만    
                {
                    t.add(rc);
                    t.receiveAll();
                }
                rc.setValue(0);    //  성공코드
            } else {
                rc.setValue(2004);
            }
        } catch (Exception e) {
            exception = e;            
        } finally {
            try {
                if (null != exception) handleException(exception); 
            } finally {        
                releaseTransport();
            }
        }
        return rc;
    }
}

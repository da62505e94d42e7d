package com.hs.gw.homs.services;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;

/**
 * Every method returns void except deleteReferenceApproval, which returns int. A ReturnCode is
 * passed in as an argument and is never a return value. StringBuffer arguments are mutable, so
 * text an implementation writes into them is visible to the caller.
 */
public interface ApprMsgIF
{
    void OnGetSancFile(HS_ID hsFormID, HS_ID hsUserID, short nSecureMode, short nFlag);

    /**
     * Unlike OnGetSancFile, this takes an approval ID in place of the user ID, and adds a file
     * number and a watermark flag.
     */
    void OnGetSancFileExApplID(HS_ID hsApprID, HS_ID hsFormID, short nSecureMode, int nFileNum, short bWatermark);

    void OnDraftMsg(HS_ID hsUserID, int nSize);

    void OnGetSancMsgID(HS_ID hsSancMsgID);

    /**
     * Takes a server ID and a ReturnCode that OnGetSancMsgID does not, so the two are not
     * interchangeable.
     */
    void OnGetOtherServerSancMsgID(HS_ID hsSvID, ReturnCode retCode, HS_ID hsSancMsgID);

    //자동 처리 설정 및 해제 (부서기안자에서 사용)
    void OnAutoProcessMsg(HS_ID hsApprID, HS_ID hsParentApprID, ReturnCode retCode);

    //결재중단, 시행중지, 부서내결재 취소
    void OnProcessMsg(HS_ID hsApprID, int nFlag);

    void OnGetAuditReceiptApprIDByOrgApprID(HS_ID hsOrgApprID, ReturnCode retCode, HS_ID hsReceiptApprID);

    void OnGetDeliberationApprIDByOrgApprID(HS_ID hsOrgApprID, ReturnCode retCode, HS_ID hsDeliberationApprID);
    
    /**
     * nType1 and nType2 are short here, so an int value needs an explicit cast.
     * OnGetOtherServerDocNumber has an identical parameter list; keep the two in step.
     */
    void OnGetDocNumber(short nType1, short nType2, HS_ID hsDeptID, HS_ID hsFormID, HS_ID hsApprID, ReturnCode retCode, IntHolder nLogNum, StringBuffer szDocNumber);

    void OnGetOtherServerDocNumber(short nType1, short nType2, HS_ID hsDeptID, HS_ID hsFormID, HS_ID hsApprID, ReturnCode retCode, IntHolder nLogNum, StringBuffer szDocNumber);

    void OnGetExamNumber(HS_ID hsUserID, HS_ID hsApprID, short nType1, short nType2, ReturnCode retCode, IntHolder nExamNum);
    
    //결재 중, 반송, 회수, 브리핑, 완결문서에 대한 처리 
    void OnActionApproval(short nAction, HS_ID hsApprID, HNetMarshalArrayList listUser, ReturnCode retCode);

    //결재 중, 반송, 회수, 브리핑, 완결문서에 대한 처리 (Comment Version)
    void OnActionApprovalComment(short nAction, HS_ID hsApprID, StringBuffer szComment, HNetMarshalArrayList listUser, ReturnCode retCode);

    //담당부서 이송
    void OnMoveDutyDoc(HS_ID hsApprID, HS_ID hsDeptID, StringBuffer szComment, HNetMarshalArrayList listUser, ReturnCode retCode);

    //협조부서 추가, 결재선 추가
    void OnModifyFlow(HS_ID hsApprID, int nSize);

    void OnNotifyRelay(HS_ID hsReceiverID, HS_ID hsSendDeptID, HS_ID hsSancMsgID, int nSize, StringBuffer szTitle, ReturnCode retCode);

    void OnSendReadyDoc(HS_ID hsSendDeptID, HS_ID hsSendUserID, short nFlag, StringBuffer szDocNumber, HS_ID hsRegDeptID, HNetMarshalArrayList listUser, ReturnCode retCode);

    /**
     * Unlike OnSendReadyDoc, this takes an original approval ID and a server ID, has nFlag as int
     * rather than short, and has no user list.
     */
    void OnSendReadyDocEx(HS_ID hsSendDeptID, HS_ID hsSendUserID, short nTransType, StringBuffer szDocNumber, HS_ID hsOrgApprID, HS_ID hsServerID, int nFlag, ReturnCode retCode);

    /**
     * Identical parameter list to OnSendReadyDoc; keep the two in step.
     */
    void OnOtherServerSendReadyDoc(HS_ID hsSendDeptID, HS_ID hsSendUserID, short nFlag, StringBuffer szDocNumber, HS_ID hsRegDeptID, HNetMarshalArrayList listUser, ReturnCode retCode);

    //유통 담당자의 접수처리 (배부)
    void OnAssignReadyDoc(HS_ID hsSendDeptID, HS_ID hsSendUserID, HS_ID hsServerID, StringBuffer szDocNumber, HNetMarshalArrayList listUser, ReturnCode retCode);

    void OnRunScript(StringBuffer szScriptName, short nType, HS_ID hsErrorSvrID, HS_ID hsErrorLogID, StringBuffer szDocNumber, HNetMarshalArrayList listUser, ReturnCode retCode);

    void OnGetBroadInfoList(HS_ID hsUserID, short nType, HS_ID hsBroadID, int nNumOfRequest, ReturnCode retCode, ObjectHolder listBrd);

    void OnGetReceiptNumber(HS_ID hsDeptID, HS_ID hsOrgApprID, ReturnCode retCode, HS_ID hsSvrID, IntHolder nReceiptNumer);

    /**
     * Differs from OnGetReceiptNumber: an ObjectHolder takes the place of its HS_ID server slot
     * before the IntHolder.
     */
    void OnGetOtherServerReceiptNumber(HS_ID hsDeptID, HS_ID hsOrgApprID, ReturnCode retCode, ObjectHolder staticHolder, IntHolder nHolder);

    void OnRejectReadyDoc(HS_ID hsSendDeptID, HS_ID hsSendUserID, HS_ID hsSancMsgID, StringBuffer szReason, int nType, StringBuffer szDocNumber, ReturnCode retCode);

    /**
     * Identical parameter list to OnRejectReadyDoc.
     */
    void OnOtherServerRejectReadyDoc(HS_ID hsSendDeptID, HS_ID hsSendUserID, HS_ID hsSancMsgID, StringBuffer szReason, int nType, StringBuffer szDocNumber, ReturnCode retCode);

    void OnViewDocInfo(HS_ID hsSendDeptID, HS_ID hsSendUserID, HS_ID hsSancMsgID, ReturnCode retCode, ObjectHolder infoHolder);

    /**
     * Identical parameter list to OnViewDocInfo.
     */
    void OnOtherServerViewDocInfo(HS_ID hsSendDeptID, HS_ID hsSendUserID, HS_ID hsSancMsgID, ReturnCode retCode, ObjectHolder infoHolder);

    void OnCheckDocViewPermisson(HS_ID hsSendDeptID, HS_ID hsSendUserID, int nType, StringBuffer szDocNumber, HNetMarshalArrayList listOfMarshal, ReturnCode retCode, ObjectHolder infoHolder);

    /**
     * Same parameter types and order as OnCheckDocViewPermisson.
     */
    void OnCheckDocViewPermissonForBoxAttach(HS_ID hsSendDeptID, HS_ID hsSendUserID, int nType, StringBuffer szDocNumber, HNetMarshalArrayList listUser, ReturnCode retCode, ObjectHolder infoHolder);

    void OnRegisterDocManager(int nFlag, short nStatus, ObjectHolder objStateInfoEx, HS_ID hsUserID, StringBuffer szDocNumber, StringBuffer szFileExt, int nIsReject, int nSaveType, ReturnCode retCode);

    void OnRegisterRejectDoc(HS_ID hsReceiverID, HS_ID hsSendDeptID, HS_ID hsSancMsgID, int nTextSize);

    void OnViewApprHistoryInfo(HS_ID hsUserID, HS_ID hsSancMsgID, ReturnCode retCode, ObjectHolder hisInfoHolder);

    void OnViewDocumentInfo(HS_ID hsSendUserID, HS_ID hsSancMsgID, ReturnCode retCode, ObjectHolder docInfoHolder);

    /**
     * Identical parameter list to OnViewDocumentInfo.
     */
    void OnOtherServerViewDocumentInfo(HS_ID hsSendUserID, HS_ID hsSancMsgID, ReturnCode retCode, ObjectHolder docInfoHolder);

    void OnGetSancFileIDAndNames(HS_ID hsDeptID, HS_ID hsReceiverID, short nSecureMode, ReturnCode retCode, HNetMarshalArrayList listOfSancFileIDAndNames);

    /**
     * Thirteen parameters, many of the same type, in a fixed order. Swapped StringBuffer or HS_ID
     * arguments still compile, so match them by name.
     */
    void OnGetApprovalInfo(HS_ID hsDeptID, ReturnCode retCode, StringBuffer szTitle, StringBuffer szDocNumber, HS_ID hsSendDeptID, StringBuffer szSendDeptName, HS_ID hsDraftUserID, StringBuffer szDraftUserName, HS_ID hsFormID, StringBuffer szFormName, StringBuffer szReceiverID, HDDate dateDraft, StringBuffer szTitleFlag);

    void OnGetZipCodeList(StringBuffer szZipCode, StringBuffer szWellegeoCode, StringBuffer szAreaCode, ReturnCode retCode, IntHolder nLen, HNetFile fileData);

    //즉시 등록, 즉시 고지일 때 호출됨
    void OnEnrollPublic(byte typeApproval, HS_ID hsDeptID, HS_ID hsAnnouncerID, int nTextSize);

    ///그룹웨어에서 발신되는 문서에 대해 DB에 기록되어 있는지 여부를 Check
    void OnCheckingPublicRead(HS_ID hsDeptID, HS_ID hsAnnouncerID, ReturnCode retCode);

    /**
     * Takes a server ID and an approval ID in place of the department and announcer IDs of
     * OnCheckingPublicRead.
     */
    void OnCheckingPublicReadByMultiServer(HS_ID hsSvrID, HS_ID hsApprID, ReturnCode retCode);

    ///그룹웨어에서 발신되는 Server IP 또는 Resolution, 그리고 주석을 DB에 저장
    void OnUpdateEnrollPublicComment(HS_ID hsDeptID, HS_ID hsAnnouncerID, StringBuffer szFlag, ReturnCode retCode);

    /**
     * Takes a server ID and an approval ID in place of the department and announcer IDs of
     * OnUpdateEnrollPublicComment, and szComment in place of szFlag.
     */
    void OnUpdateEnrollPublicCommentByMultiServer(HS_ID hsSvrID, HS_ID hsApprID, StringBuffer szComment, ReturnCode retCode);

    void OnActionPublicRead(ObjectHolder infoHolder, HS_ID hsApprID, int nFlag, ReturnCode retCode);

    //Broker서버 등을 통한 다른Cabinet(GroupAgent)서버와 교류
    //문서번호 Null Setting
    void OnReceiveSendDoc(ObjectHolder sendDocHolder, ObjectHolder infoHolder, HNetFileArrayList listOfFile, ReturnCode retCode);

    //다른 Cabinet (SrcSvrID)에서 수신부서에서 예약한 통보문서를 받아야 하는 경우
    //즉, 스케줄 Broker에게 받는 경우,
    //통보문서의 수신부서 중 접속된 부서원이 대상이 되며,
    //문서를 수신한 후 바로 열람함을 표시한다.
    void OnReceiveBroadInfo(ObjectHolder infoHolder, ReturnCode retCode);

    void OnRegisterApprDoc(int nKey1, short nKey2, ObjectHolder infoHolder, HS_ID hsApprID, StringBuffer szDocNumber, int nIsRejectDoc, int nReceiptEnforceFlag, ReturnCode retCode);

    void OnRegisterExeApprDoc(HS_ID hsApprID, HS_ID hsUserID, int nReceiptType, int nApprType, ReturnCode retCode);

    void deletePublicDoc(HDDate hdDate, ReturnCode retCode);

    void OnGetPublicReadingInfo(HS_ID hsDeptID, int nFlag, ReturnCode retCode, ObjectHolder infoHolder);

    /**
     * The type of the first argument, byte or HS_ID, selects the overload. A plain int literal in
     * that position matches neither without a (byte) cast.
     */
    void OnGetPublicReadingInfo(byte typeApproval, HS_ID hsUserID, ReturnCode retCode, ObjectHolder infoHolder);

    //결재선 복귀
    void ReturnOrgSigner(HS_ID hsDeptID, HS_ID hsUserID, HS_ID hsApprID, ReturnCode retCode);

    /**
     * The overload is chosen by argument count. This four-argument form takes the approval ID as a
     * StringBuffer. The six-argument form takes the server ID as text and adds a reason.
     */
    void WithDraw(HS_ID hsDeptID, HS_ID hsUserID, StringBuffer szSancMsgID, ReturnCode retCode);

    void WithDraw(byte bType, StringBuffer szSvrID, HS_ID hsSncMsgID, HS_ID hsUserID, StringBuffer szReason, ReturnCode retCode);

    void getApprovalInfoList(int typeFlag, ObjectHolder objInfoHolder, ReturnCode retCode, ObjectHolder listInfoHolder);

    void getDocBoxInfoList(ObjectHolder objInfoHolder, ReturnCode retCode, ObjectHolder listInfoHolder);

    //참조문서 삭제
    int deleteReferenceApproval(HS_ID hsUserID, HS_ID hsApprID);

  //부서 결재 완료이지만, 운영부서 저장만 사용하는 경우
    void OnCompleteWithAuditDeptAfterApproval(HS_ID hsReceiverID, HS_ID hsSendDeptID, int nTextSize);

    void OnGetAssignHistoryList(HS_ID hsUserID, ReturnCode retCode, ObjectHolder infoHolder);

    /**
     * OnGetWithDrawalStatus and OnGetReceiptStatus take the same list type of server IDs.
     */
    void WithDrawalSendDoc(HS_ID hsUserID, HS_ID hsBroadID, HNetMarshalArrayList listOfSvrIDs, ReturnCode retCode);

    void OnGetWithDrawalStatus(HNetMarshalArrayList listOfSvrIDs, ReturnCode retCode, IntHolder nHolder);

    void OnGetReceiptStatus(HNetMarshalArrayList listOfSvrIDs, ReturnCode retCode, IntHolder nHolder);

    void deleteDocumentExtnl(HS_ID hsDeptID, HS_ID hsApprID, ReturnCode retCode);

    void OnGetAssignInfo(HS_ID hsUserID, ReturnCode retCode, ObjectHolder listOfInfo);

    void OnCompleteUserMultiDoc(HS_ID hsSvrID, int nType, int nDocNumber, int nSpare);

    /**
     * Same as OnCompleteUserMultiDoc, with hsDeptID inserted after the server ID.
     */
    void OnCompleteDeptMultiDoc(HS_ID hsSvrID, HS_ID hsDeptID, int nType, int nDocNumber, int nSpare);

    void OnDeleteDocument(int nFlag, HS_ID hsDeptID, HS_ID hsUserID, HS_ID hsAnnouncerID, ReturnCode retCode);

    /**
     * Same parameters in the same order as OnDeleteDocument.
     */
    void OnRecoverDocument(int nFlag, HS_ID hsDeptID, HS_ID hsUserID, HS_ID hsAnnouncerID, ReturnCode retCode);

    void OnOtherServerRegisterTransferDocument(HS_ID hsSvrID, int nSancMsgID);

    //OrgApprID, DraftDeptID
    void OnGetApprIDByOrgApprIDAndDraftDeptID(HS_ID hsUserID, HS_ID hsSendDeptID, ReturnCode retCode, ObjectHolder listInfoHolder);

    void OnOtherServerSendReadyDocEx(ObjectHolder holder, int nSize);

    void OnGetDocRegNumber(HS_ID hsApprID, HS_ID hsDeptID, ReturnCode retCode, ObjectHolder infoHolder);

    void OnRegisterMisDocument(HS_ID hsSendDeptID, HS_ID hsSendUserID, StringBuffer szFormName, StringBuffer szAppData, int nSize, ReturnCode retCode, HS_ID hsMsgID);

    void OnDeleteMisDocument(HS_ID hsMsgID, HS_ID hsDeptID, HS_ID hsUserID);

    void OnGetSendBroadIDByApprID(HS_ID hsApprID, HS_ID hsUserID, ReturnCode retCode, IntHolder nHolder, HS_ID hsBroadID);

    void OnGetDocumentAuthInfo(HS_ID hsApprID, ReturnCode retCode, ObjectHolder infoHolder);

    /**
     * Adds an ObjectHolder after retCode. The plain checkAvailableAppointment takes only the list
     * and retCode.
     */
    void checkAvailableAppointment4web(HNetMarshalArrayList listIn, ReturnCode retCode, ObjectHolder objOut);

    void checkAvailableAppointment(HNetMarshalArrayList listIn, ReturnCode retCode);

    /**
     * Distinct from OnGetApprovalInfo. It takes one ObjectHolder in place of that method's
     * separate StringBuffer, HS_ID and HDDate parameters.
     */
    void OnGetAppovalInfo(HS_ID hsDeptID, ReturnCode retCode, ObjectHolder infoHolder);

    void getOrgApprIDByReceiptApprID(HS_ID hsDeptID, ReturnCode retCode, HS_ID hsSvrID);

    //결재선 정보 가져오기
    void OnGetReplyInfoList(HS_ID hsDeptID, HS_ID hsDraftDeptID, HS_ID hsDraftUserID, HS_ID hsFormID, ReturnCode retCode, ObjectHolder listInfoHolder);

    void OnCheckAvailableDeleteDoc(HNetMarshalArrayList listIn, ReturnCode retCode, ObjectHolder objOut);
}

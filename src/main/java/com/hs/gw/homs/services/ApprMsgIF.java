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
    void OnGetSancFile(HS_ID hsUserID, HS_ID hsDeptID, short uwApplicationType, short uwMsgCount);

    /**
     * Unlike OnGetSancFile, this adds an application ID, nApplID.
     */
    void OnGetSancFileExApplID(HS_ID hsUserID, HS_ID hsDeptID, short uwApplicationType, int nApplID, short uwMsgCount);

    void OnDraftMsg(HS_ID hsApprID, int ulCount);

    void OnGetSancMsgID(HS_ID hsUserID);

    /**
     * Takes a ReturnCode and a message ID that OnGetSancMsgID does not, so the two are not
     * interchangeable.
     */
    void OnGetOtherServerSancMsgID(HS_ID hsUserID, ReturnCode retCode, HS_ID hsMsgID);

    //자동 처리 설정 및 해제 (부서기안자에서 사용)
    void OnAutoProcessMsg(HS_ID hsApprID, HS_ID hsSignerID, ReturnCode retCode);

    //결재중단, 시행중지, 부서내결재 취소
    void OnProcessMsg(HS_ID hsApprID, int ulCount);

    void OnGetAuditReceiptApprIDByOrgApprID(HS_ID hsOrgApprID, ReturnCode retCode, HS_ID hsReceiptApprID);

    void OnGetDeliberationApprIDByOrgApprID(HS_ID hsOrgApprID, ReturnCode retCode, HS_ID hsDeliberationApprID);
    
    /**
     * nType1 and nType2 are short here, so an int value needs an explicit cast.
     * OnGetOtherServerDocNumber has an identical parameter list; keep the two in step.
     */
    void OnGetDocNumber(short nType1, short nType2, HS_ID hsDeptID, HS_ID hsApprID, HS_ID hsFldrID, ReturnCode retCode, IntHolder ulNumber, StringBuffer szClassNo);

    void OnGetOtherServerDocNumber(short nType1, short nType2, HS_ID hsDeptID, HS_ID hsApprID, HS_ID hsFldrID, ReturnCode retCode, IntHolder ulNumber, StringBuffer szClassNo);

    void OnGetExamNumber(HS_ID hsDeptID, HS_ID hsApprID, short nType1, short nType2, ReturnCode retCode, IntHolder nExamNum);
    
    //결재 중, 반송, 회수, 브리핑, 완결문서에 대한 처리 
    void OnActionApproval(short nAction, HS_ID hsUserID, HNetMarshalArrayList ArrayMsgID, ReturnCode retCode);

    //결재 중, 반송, 회수, 브리핑, 완결문서에 대한 처리 (Comment Version)
    void OnActionApprovalComment(short nAction, HS_ID hsUserID, StringBuffer szComment, HNetMarshalArrayList ArrayMsgID, ReturnCode retCode);

    //담당부서 이송
    void OnMoveDutyDoc(HS_ID hsUserID, HS_ID hsDelegatedID, StringBuffer szDelegatedName, HNetMarshalArrayList ArrayApprID, ReturnCode retCode);

    //협조부서 추가, 결재선 추가
    void OnModifyFlow(HS_ID hsApprID, int ulCount);

    void OnNotifyRelay(HS_ID hsDeptID, HS_ID hsApprID, HS_ID hsUserID, int type, StringBuffer text, ReturnCode retCode);

    void OnSendReadyDoc(HS_ID hsUserID, HS_ID hsReadyDeptID, short uwSendType, StringBuffer szBroadComment, HS_ID hsSendID, HNetMarshalArrayList aRecipientList, ReturnCode retCode);

    /**
     * Unlike OnSendReadyDoc, this takes an approval ID and an int ulCount, and has no recipient
     * list.
     */
    void OnSendReadyDocEx(HS_ID hsUserID, HS_ID hsReadyDeptID, short uwSendType, StringBuffer szBroadComment, HS_ID hsSendID, HS_ID hsApprID, int ulCount, ReturnCode retCode);

    /**
     * Identical parameter list to OnSendReadyDoc; keep the two in step.
     */
    void OnOtherServerSendReadyDoc(HS_ID hsUserID, HS_ID hsReadyDeptID, short uwSendType, StringBuffer szBroadComment, HS_ID hsID, HNetMarshalArrayList aRecipientList, ReturnCode retCode);

    //유통 담당자의 접수처리 (배부)
    void OnAssignReadyDoc(HS_ID hsAssigneeID, HS_ID hsAssignorID, HS_ID hsReadyDeptID, StringBuffer szAssignComment, HNetMarshalArrayList ahsSendIDList, ReturnCode retCode);

    void OnRunScript(StringBuffer szScriptName, short uwDocType, HS_ID hsUserID, HS_ID hsDeptID, StringBuffer sbParam, HNetMarshalArrayList ahsApprIDList, ReturnCode retCode);

    void OnGetBroadInfoList(HS_ID hsDeptID, short uwFldrType, HS_ID hsID, int nIDKind, ReturnCode retCode, ObjectHolder listBrd);

    void OnGetReceiptNumber(HS_ID hsSendID, HS_ID hsSaveDeptID, ReturnCode retCode, HS_ID hsApprID, IntHolder nReceiptNumer);

    /**
     * Differs from OnGetReceiptNumber: an ObjectHolder takes the place of its HS_ID approval slot
     * before the IntHolder.
     */
    void OnGetOtherServerReceiptNumber(HS_ID hsSendID, HS_ID hsSaveDeptID, ReturnCode retCode, ObjectHolder returnObj, IntHolder nHolder);

    void OnRejectReadyDoc(HS_ID hsSendID, HS_ID hsDeptID, HS_ID hsUserID, StringBuffer szUserName, int tRejectTime, StringBuffer szReturnComment, ReturnCode retCode);

    /**
     * Identical parameter list to OnRejectReadyDoc.
     */
    void OnOtherServerRejectReadyDoc(HS_ID hsSendID, HS_ID hsDeptID, HS_ID hsUserID, StringBuffer szUserName, int tRejectTime, StringBuffer szReturnComment, ReturnCode retCode);

    void OnViewDocInfo(HS_ID hsDeptID, HS_ID hsApprID, HS_ID hsSendID, ReturnCode retCode, ObjectHolder infoHolder);

    /**
     * Identical parameter list to OnViewDocInfo.
     */
    void OnOtherServerViewDocInfo(HS_ID hsDeptID, HS_ID hsApprID, HS_ID hsSendID, ReturnCode retCode, ObjectHolder infoHolder);

    void OnCheckDocViewPermisson(HS_ID hsUserID, HS_ID hsDeptID, int nApplID, StringBuffer sbCheckLineType, HNetMarshalArrayList listOfMarshal, ReturnCode retCode, ObjectHolder infoHolder);

    /**
     * Same parameter types and order as OnCheckDocViewPermisson.
     */
    void OnCheckDocViewPermissonForBoxAttach(HS_ID hsUserID, HS_ID hsDeptID, int nApplID, StringBuffer sbCheckLineType, HNetMarshalArrayList aIDList, ReturnCode retCode, ObjectHolder infoHolder);

    void OnRegisterDocManager(int nApplID, short uwOPType, ObjectHolder approvalHolder, HS_ID hsUserID, StringBuffer szUserName, StringBuffer szCause, int tCurTime, int ulFileCnt, ReturnCode retCode);

    void OnRegisterRejectDoc(HS_ID hsUserID, HS_ID hsDeptID, HS_ID hsApprID, int ulFileCnt);

    void OnViewApprHistoryInfo(HS_ID hsDeptID, HS_ID hsApprID, ReturnCode retCode, ObjectHolder hisInfoHolder);

    void OnViewDocumentInfo(HS_ID hsDeptID, HS_ID hsApprID, ReturnCode retCode, ObjectHolder docInfoHolder);

    /**
     * Identical parameter list to OnViewDocumentInfo.
     */
    void OnOtherServerViewDocumentInfo(HS_ID hsDeptID, HS_ID hsApprID, ReturnCode retCode, ObjectHolder docInfoHolder);

    void OnGetSancFileIDAndNames(HS_ID hsUserID, HS_ID hsDeptID, short uwApprIDCount, ReturnCode retCode, HNetMarshalArrayList listOfSancFileIDAndNames);

    /**
     * Thirteen parameters, many of the same type, in a fixed order. Swapped StringBuffer or HS_ID
     * arguments still compile, so match them by name.
     */
    void OnGetApprovalInfo(HS_ID hsApprID, ReturnCode retCode, StringBuffer szTitle, StringBuffer szDocNumber, HS_ID hsDrafterID, StringBuffer szDrafterName, HS_ID hsDraftDeptID, StringBuffer szDraftDeptName, HS_ID hsSaveDeptID, StringBuffer szExternalDocFlag, StringBuffer szPasswordFlag, HDDate tSecurityExpireDate, StringBuffer szWordType);

    void OnGetZipCodeList(StringBuffer sbAddr1, StringBuffer sbAddr2, StringBuffer sbAddr3, ReturnCode retCode, IntHolder nLen, HNetFile fileData);

    //즉시 등록, 즉시 고지일 때 호출됨
    void OnEnrollPublic(byte cLineType, HS_ID hsApprID, HS_ID hsActorID, int nCount);

    ///그룹웨어에서 발신되는 문서에 대해 DB에 기록되어 있는지 여부를 Check
    void OnCheckingPublicRead(HS_ID hsApprID, HS_ID hsUserID, ReturnCode retCode);

    /**
     * Same parameter list as OnCheckingPublicRead.
     */
    void OnCheckingPublicReadByMultiServer(HS_ID hsApprID, HS_ID hsUserID, ReturnCode retCode);

    ///그룹웨어에서 발신되는 Server IP 또는 Resolution, 그리고 주석을 DB에 저장
    void OnUpdateEnrollPublicComment(HS_ID hsApprID, HS_ID hsUserID, StringBuffer szCommonComment, ReturnCode retCode);

    /**
     * Same parameter list as OnUpdateEnrollPublicComment.
     */
    void OnUpdateEnrollPublicCommentByMultiServer(HS_ID hsApprID, HS_ID hsUserID, StringBuffer szCommonComment, ReturnCode retCode);

    void OnActionPublicRead(ObjectHolder infoHolder, HS_ID hsUserID, int nType, ReturnCode retCode);

    //Broker서버 등을 통한 다른Cabinet(GroupAgent)서버와 교류
    //문서번호 Null Setting
    void OnReceiveSendDoc(ObjectHolder sendDocHolder, ObjectHolder infoHolder, HNetFileArrayList listOfFile, ReturnCode retCode);

    //다른 Cabinet (SrcSvrID)에서 수신부서에서 예약한 통보문서를 받아야 하는 경우
    //즉, 스케줄 Broker에게 받는 경우,
    //통보문서의 수신부서 중 접속된 부서원이 대상이 되며,
    //문서를 수신한 후 바로 열람함을 표시한다.
    void OnReceiveBroadInfo(ObjectHolder infoHolder, ReturnCode retCode);

    void OnRegisterApprDoc(int nApplID, short uwOPType, ObjectHolder infoHolder, HS_ID hsUserID, StringBuffer szUserName, int tCurTime, int ulFileCnt, ReturnCode retCode);

    void OnRegisterExeApprDoc(HS_ID hsApprID, HS_ID hsDeptID, int nAppID, int nFileCnt, ReturnCode retCode);

    void deletePublicDoc(HDDate hdDate, ReturnCode retCode);

    void OnGetPublicReadingInfo(HS_ID hsApprID, int ulApprovalStatus, ReturnCode retCode, ObjectHolder infoHolder);

    /**
     * The type of the first argument, byte or HS_ID, selects the overload. A plain int literal in
     * that position matches neither without a (byte) cast.
     */
    void OnGetPublicReadingInfo(byte cLineType, HS_ID hsApprID, ReturnCode retCode, ObjectHolder infoHolder);

    //결재선 복귀
    void ReturnOrgSigner(HS_ID hsApprID, HS_ID hsOrgSignerID, HS_ID hsSignerID, ReturnCode retCode);

    /**
     * The overload is chosen by argument count. This four-argument form takes the document
     * attribute as a StringBuffer. The six-argument form adds a line type and takes the signer
     * sequence as text.
     */
    void WithDraw(HS_ID hsApprID, HS_ID hsUserID, StringBuffer szDocAttr, ReturnCode retCode);

    void WithDraw(byte cLineType, StringBuffer singerSeq, HS_ID hsApprID, HS_ID hsUserID, StringBuffer szDocAttr, ReturnCode retCode);

    void getApprovalInfoList(int nApplID, ObjectHolder objInfoHolder, ReturnCode retCode, ObjectHolder listInfoHolder);

    void getDocBoxInfoList(ObjectHolder objInfoHolder, ReturnCode retCode, ObjectHolder listInfoHolder);

    //참조문서 삭제
    int deleteReferenceApproval(HS_ID hsApprID, HS_ID hsUserID);

  //부서 결재 완료이지만, 운영부서 저장만 사용하는 경우
    void OnCompleteWithAuditDeptAfterApproval(HS_ID hsApprID, HS_ID hsAuditID, int ulCount);

    void OnGetAssignHistoryList(HS_ID hsDocumentID, ReturnCode retCode, ObjectHolder infoHolder);

    /**
     * OnGetWithDrawalStatus and OnGetReceiptStatus take the same list type of send IDs.
     */
    void WithDrawalSendDoc(HS_ID hsApprID, HS_ID hsUserID, HNetMarshalArrayList aRecvDeptIDList, ReturnCode retCode);

    void OnGetWithDrawalStatus(HNetMarshalArrayList arrSendIDList, ReturnCode retCode, IntHolder nHolder);

    void OnGetReceiptStatus(HNetMarshalArrayList arrSendIDList, ReturnCode retCode, IntHolder nHolder);

    void deleteDocumentExtnl(HS_ID apprID, HS_ID objectID, ReturnCode retCode);

    void OnGetAssignInfo(HS_ID hsSendID, ReturnCode retCode, ObjectHolder listOfInfo);

    void OnCompleteUserMultiDoc(HS_ID hsOrgApprID, int ulDeptIDCount, int ulDeptApprIDCount, int ulFileCount);

    /**
     * Same as OnCompleteUserMultiDoc, with hsLastEndApprID inserted after the first ID.
     */
    void OnCompleteDeptMultiDoc(HS_ID hsReqApprID, HS_ID hsLastEndApprID, int ulReferRecipCount, int ulReferApprIDCount, int ulCount);

    void OnDeleteDocument(int nDeleteApplID, HS_ID ownerID, HS_ID fldrID, HS_ID fldrMbrID, ReturnCode retCode);

    /**
     * Same parameters in the same order as OnDeleteDocument.
     */
    void OnRecoverDocument(int nRecoverApplID, HS_ID ownerID, HS_ID fldrID, HS_ID fldrMbrID, ReturnCode retCode);

    void OnOtherServerRegisterTransferDocument(HS_ID hsApprID, int nCount);

    //OrgApprID, DraftDeptID
    void OnGetApprIDByOrgApprIDAndDraftDeptID(HS_ID hsOrgApprID, HS_ID hsDraftDeptID, ReturnCode retCode, ObjectHolder listInfoHolder);

    void OnOtherServerSendReadyDocEx(ObjectHolder holder, int nCount);

    void OnGetDocRegNumber(HS_ID hsApprID, HS_ID hsDeptID, ReturnCode retCode, ObjectHolder infoHolder);

    void OnRegisterMisDocument(HS_ID hsApprID, HS_ID hsRecvDeptID, StringBuffer enforceDate, StringBuffer receiveDate, int ulCount, ReturnCode retCode, HS_ID hsSendID);

    void OnDeleteMisDocument(HS_ID hsUserID, HS_ID hsRecvDeptID, HS_ID hsApprID);

    void OnGetSendBroadIDByApprID(HS_ID hsApprID, HS_ID hsDeptID, ReturnCode retCode, IntHolder nHolder, HS_ID hsBroadID);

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
    void OnGetAppovalInfo(HS_ID hsApprID, ReturnCode retCode, ObjectHolder infoHolder);

    void getOrgApprIDByReceiptApprID(HS_ID hsApprID, ReturnCode retCode, HS_ID hsOrgApprID);

    //결재선 정보 가져오기
    void OnGetReplyInfoList(HS_ID hsParReplyID, HS_ID hsReplyID, HS_ID hsApprID, HS_ID hsAPPLID, ReturnCode retCode, ObjectHolder listInfoHolder);

    void OnCheckAvailableDeleteDoc(HNetMarshalArrayList listIn, ReturnCode retCode, ObjectHolder objOut);
}

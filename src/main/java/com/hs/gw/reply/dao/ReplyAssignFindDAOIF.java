package com.hs.gw.reply.dao;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.reply.info.ReplyAssignInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lookup side of the replyassign table, paired with ReplyAssignDAOIF for updates. All calls run
 * through the caller's TManagerIF. Some methods return the value directly.
 * getReplyAndApprovalListByOrgApprID, getReplyInfoByReturnApprID and GetForceClosableStatusMap
 * instead fill a list, info object or map supplied by the caller and return an int result code, so
 * callers must check that code before reading the container.
 */
public interface ReplyAssignFindDAOIF {
    /**
     * 회신결재문서의 마감일을 가져온다.
     *
     * @param hsReturnApprID HS_ID 회신결재문서의 ApprID
     * @param tm TManagerIF tm 데이타핸들링용 변수
     * @return HDDate 회신결재문서 마감일.
     */
    public HDDate getReturnDueDateFromDB(HS_ID hsReturnApprID, TManagerIF tm);

    /**
     * 주어진 ApprID를 가지고 회신대상 ReplyAssignInfo 리스트를 가져온다.
     *
     * @param tm TManagerIF 데이타핸들링 변수.
     * @param hsApprID HS_ID orgApprID
     * @return ArrayList 회신대상 리스트. replyassign Table Information List.
     */
    public ArrayList getReplyListByOrgApprID(TManagerIF tm, HS_ID hsApprID);

    /**
     * ApprID 와 부서 정보를 가지고 회신대상문서 데이타를 가져온다.
     *
     * @param tm TManagerIF 데이타핸들링 변수.
     * @param hsReceiptApprID HS_ID 접수결재 문서의 ApprID
     * @param hsDeptID HS_ID 조회할 부서ID
     * @return ReplyAssignInfo replyassign 회신대상 정보.
     */
    public ReplyAssignInfo getReplyInfoByReceiptDeptID(TManagerIF tm, HS_ID hsReceiptApprID, HS_ID hsDeptID);

    /**
     * 회신결재 문서의 ApprID를 이용하여 회신을 요청한 replyid를 가져온다.
     *
     * @param tm TManagerIF 데이타핸들링 변수.
     * @param hsReturnApprID HS_ID 회신결재 문서 ApprID
     * @return HS_ID 회신대상 문서 ReplyID
     */
    public HS_ID getReplyIDByReturnApprID(TManagerIF tm, HS_ID hsReturnApprID);

    /**
     * ApprID가 포함된 회신결재 문서에 대한 회신작성 여부를 가져온다.
     *
     * @param tm TManagerIF 데이타핸들링 변수.
     * @param hsApprID HS_ID 회신대상 문서 ApprID
     * @param hsDeptID HS_ID 결재문서의 부서정보.
     * @return boolean 회신작성상태. true:회신작성  false:회신대기
     */
    public boolean isReplyedDocument(TManagerIF tm, HS_ID hsApprID, HS_ID hsDeptID);

    /**
     * 회신대상문서 리스트와 그에 관련된 결재문서 리스트를 가져온다.
     *
     * @param tm TManagerIF 데이타핸들링 변수.
     * @param hsOrgApprID HS_ID 회신대상문서의 ApprID.
     * @param replyList ArrayList ReplyResultInfo List를 입력받는다.
     * @return int 처리 결과 값.
     */
    public int getReplyAndApprovalListByOrgApprID(TManagerIF tm, HS_ID hsOrgApprID, ArrayList replyList);

    /**
     * returnapprid 정보를 가지고 회신대상 문서정보를 가져온다.
     *
     * @param tm TManagerIF 데이타핸들링 변수.
     * @param hsReturnApprID HS_ID returnapprid
     * @param raInfo ReplyAssignInfo 회신대상 정보
     * @return int 처리결과 값.
     */
    public int getReplyInfoByReturnApprID(TManagerIF tm, HS_ID hsReturnApprID, ReplyAssignInfo raInfo);

    /**
     * replyid 정보를 가지고 원본 apprid 정보를 가져온다.
     *
     * @param tm TManagerIF 데이타핸들링 변수.
     * @param hsReplyID HS_ID replyid
     * @return HS_ID 원본 결재문서 ApprID.
     */
    public HS_ID getOrgApprIDByReplyID(TManagerIF tm, HS_ID hsReplyID);

    /**
     * statuslist 에 있는 상태정보가 있는 결재문서에 대해 강제종결이 가능한지 확인한다.
     *
     * @param tm TManagerIF 데이타핸들링 변수.
     * @param statusList List 처리해야 할 ApprID 리스트 정보.
     * @param statusMap HashMap 상태값이 담긴 리스트를 입력받음.
     * @return int 처리 결과 값.
     */
    public int GetForceClosableStatusMap(TManagerIF tm, List statusList, HashMap statusMap);
}

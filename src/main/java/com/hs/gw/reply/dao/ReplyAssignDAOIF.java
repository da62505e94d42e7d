package com.hs.gw.reply.dao;

import com.hs.gw.common.HS_ID;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

/**
 * <PRE>
 * 회신대상정보 핸들링 API 인터페이스 선언.
 *
 * </PRE>
 */
public interface ReplyAssignDAOIF {
    /**
     * 결재문서와 부서가 일치하는 회신대상문서의 회신결재정보를 수정한다.
     *
     * @param tm TManagerIF 데이타핸드링용 변수.
     * @param hsApprID HS_ID 회신처리하는 결재문서 ApprID
     * @param hsRreturnOrgApprID HS_ID 회신부서에 속하는 ApprID
     * @param hsDeptID HS_ID 회신부서.
     * @return int 처리 결과 코드.
     */
    public int updateReturnApprID(TManagerIF tm, HS_ID hsApprID, HS_ID hsRreturnOrgApprID, HS_ID hsDeptID);

    /**
     * 결재문서와 부서가 일치하는 모든 회신대상문서의 접수결재정보를 변경한다.
     *
     * @param tm TManagerIF 데이타핸드링용 변수.
     * @param hsApprID HS_ID 회신처리하는 결재문서 ApprID
     * @param hsOrgApprID HS_ID 회신부서에 속하는 ApprID
     * @param hsDeptID HS_ID 회신부서.
     * @return int 처리 결과 코드.
     */
    public int updateReceiptApprID(TManagerIF tm, HS_ID hsApprID, HS_ID hsOrgApprID,
                                   HS_ID hsDeptID);

    /**
     * 결재문서와 부서가 일치하는 모든 회신대상문서의 상태를 변경한다.
     *
     * @param tm TManagerIF 데이타핸드링용 변수.
     * @param status byte 변경할 상태값.
     * @param hsApprID HS_ID 회신대상문서의 결재문서ApprID
     * @param hsDeptID HS_ID 회신대상부서.
     * @return int 처리 결과 코드.
     */
    public int updateReplyStatus(TManagerIF tm, byte status, HS_ID hsApprID, HS_ID hsDeptID);

    /**
     * ReplyID를 사용하는 회신대상문서 상태 업데이트용
     *
     * @param tm TManagerIF 데이타핸드링용 변수.
     * @param status byte 변경할 상태값.
     * @param hsReplyID HS_ID 변경대상 replyid.
     * @return int 처리 결과 코드.
     */
    public int updateReplyStatus(TManagerIF tm, byte status, HS_ID hsReplyID);
    
    /**
     * ReplyID를 사용하는 회신대상문서 상태 업데이트용
     *
     * @param tm TManagerIF 데이타핸드링용 변수.
     * @param status byte 변경할 상태값.
     * @param sendList ArrayList replyid를 가진 SendInfo의 ArrayList.
     * @return int 처리 결과 값.
     */
    public int updateReplyStatus(TManagerIF tm, byte status, ArrayList sendList);
}

package com.hs.gw.reply.info;

import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds the replyassign rows loaded for one orgapprid when the object is built. They are never
 * reloaded, and setStatus changes only these in-memory copies.
 */
public class ReplyAssignInfoList {
    /** 담긴 ReplyAssignInfo List */
    private ArrayList infoList   = null;
    /** 기안/결재 문서 아이디 */
    private HS_ID     hsApprID   = new HS_ID();
    /** 처리해야 할 부서 */
    private HS_ID     hsDeptID   = new HS_ID();

    /** 회신요청이 완료되었는지에 대하여 검사 */
    private boolean isComplete = false;

    /**
     * private 생성자.
     *
     */
    private ReplyAssignInfoList() {}

    /**
     * ReplyAssignInfo 리스트를 만든다.
     *
     * @param tm TManagerIF 데이타베이스 tran처리용
     * @param hsApprID HS_ID 결재문서 ApprID
     * @param hsDeptID HS_ID 대상부서.
     */
    public ReplyAssignInfoList(TManagerIF tm, HS_ID hsApprID, HS_ID hsDeptID) {
        this.hsApprID   = hsApprID;
        this.hsDeptID   = hsDeptID;
        // Loaded once here, by orgapprid only. hsDeptID is kept for getHsDeptID.
        this.infoList   = getInfoList(tm);
    }

    /**
     * replyassign 테이블에서 회신대상정보 리스트를 가져온다.
     * @param tm TManagerIF
     * @return ArrayList orgapprid가 일치하는 replyassign 데이터 리스트.
     */
    private ArrayList getInfoList(TManagerIF tm) {
        return DAOFactory.getDAOFactory().getReplyAssignFindDAO()
                         .getReplyListByOrgApprID(tm, hsApprID);
    }
    /**
     * 처리할 결재문서의 HS_ID를 가져온다.
     *
     * @return HS_ID 처리할 결재문서의 HS_ID
     */
    public HS_ID getHsApprID() {
        return hsApprID;
    }

    /**
     * 처리할 문서의 부서ID 정보
     *
     * @return HS_ID 처리할 문서의 부서ID
     */
    public HS_ID getHsDeptID() {
        return hsDeptID;
    }

    /**
     * 처리 대상자 정보를 가져온다.
     *
     * @return ArrayList 처리해야 할 정보가 담긴 리스트를 가져온다.
     * @see ArrayList
     */
    public ArrayList getInfoList() {
        return infoList;
    }

    /**
     * 회신요청의 대한 회신요청부서가 회신 완료되었는지에 대하여 여부 검사.
     *
     * @param hsApprID 회신문서 접수 결재정보.
     * @return boolean 회신요청부서가 회신 완료되면 true 그렇지 않으면 false <BR>
     *                 회신문서 중 상태가 '6', '3', '4'가 아니고 <BR>
     *                 (returnapprid가 hsApprID인 '2' 상태도 아닌) 문서가 1건이라도 있으면 회신미완료(false)
     */
    public boolean isComplete(HS_ID hsApprID) {
        // Overwritten on every call. An empty list gives true.
        isComplete = true;

        ReplyAssignInfo raInfo = null;

        Iterator iter = infoList.iterator();

        while (iter.hasNext()) {
            raInfo = (ReplyAssignInfo) iter.next();

            // Rows with a null parreplyid are skipped. Any other row blocks completion unless its
            // status is '6', '3' or '4', or it is '2' with returnapprid equal to the argument. For
            // example, a '2' row whose returnapprid is another document keeps the result false.
            if (raInfo.hsParReplyID.isNullID() == false                                 // 회신문서일 경우
                    && (54 != raInfo.cStatus)
                    && (raInfo.hsReturnApprID.equals(hsApprID) == false || 50 != raInfo.cStatus)
                    && (51 != raInfo.cStatus)
                    && (52 != raInfo.cStatus)) {
                isComplete = false;

                break;
            }
        }

        return isComplete;
    }

    /**
     * 리스트 담긴 정보 중에 매치되는 상태정보를 입력하고 성공여부를 반환한다.
     *
     * @param hsApprID HS_ID 처리할 대상 결재문서의 ApprID
     * @param status byte 변경할 status 값
     * @return boolean 일치하는 ApprID를 가진 문서를 찾았을 경우 true 아니면 false.
     */
    public boolean setStatus(HS_ID hsApprID, byte status) {
        boolean        result = false;
        ReplyAssignInfo raInfo = null;
        Iterator       iter   = infoList.iterator();

        while (iter.hasNext()) {
            raInfo = (ReplyAssignInfo) iter.next();

            // Matches on returnapprid, not replyid. Only the first matching row is updated.
            if (raInfo.hsReturnApprID.equals(hsApprID)) {
                raInfo.cStatus = status;
                result         = true;

                break;
            }
        }

        return result;
    }
}

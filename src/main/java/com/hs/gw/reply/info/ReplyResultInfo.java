package com.hs.gw.reply.info;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;

import java.io.Serializable;

/**
 * <PRE>
 * 회신결과문서에 대한 원본 문서정보
 *
 * </PRE>
 */
public class ReplyResultInfo implements Serializable {
    /** serialVersionUID */
    private static final long serialVersionUID = 6005002000L;
    /** 회신결과문서 replyid */
    private HS_ID     hsReplyID;
    /** 회신결과문서 parreplyid */
    private HS_ID     hsParReplyID;
    /** 회신결과문서 return docstatus */
    private byte      cStatus;
    /** 회신결과문서 title */
    private String    szTitle;
    /** 회신결과문서 regno */
    private String    szDocRegNo;
    /** 회신결과결재문서 deptid */
    private HS_ID     hsReplyDeptID;
    /** 회신결과결재문서 deptname */
    private String    szReplyDeptName;
    /** 회신결과결재문서 rtnuserid */
    private HS_ID     hsRelyUserID;
    /** 회신결과결재문서 usename  */
    private String    szReplyUserName;
    /** 회신결과결재문서 docreceivedate */
    private HDDate    tReplyDate;

    /**
     * 초기화용 필드값 기본 입력.
     *
     */
    public ReplyResultInfo() {
        hsReplyID        = new HS_ID();
        hsParReplyID     = new HS_ID();
        // 48 is '0', which isReply does not count, so a new object is never a reply until
        // setCStatus is called.
        cStatus          = 48;
        szTitle          = "";
        szDocRegNo       = "";
        hsReplyDeptID    = new HS_ID();
        szReplyDeptName  = "";
        hsRelyUserID     = new HS_ID();
        szReplyUserName  = "";
        tReplyDate       = new HDDate();
    }

    /**
     * 회신문서정보 setter
     *
     * @param hsReplyID HS_ID
     */
    public void setHsReplyID(HS_ID hsReplyID) {
        // Setters keep the passed reference without copying, and getters return the same object.
        // Changing an HS_ID or HDDate after setting it changes this object too.
        this.hsReplyID = hsReplyID;
    }

    /**
     * 회신결재문서원본정보 setter
     *
     * @param hsParReplyID HS_ID
     */
    public void setHsParReplyID(HS_ID hsParReplyID) {
        this.hsParReplyID = hsParReplyID;
    }

    /**
     * 회신결과문서 문서상태 setter
     *
     * @param status byte
     */
    public void setCStatus(byte status) {
        // Codes are character values, for example '3' is 51 and '6' is 54.
        this.cStatus = status;
    }

    /**
     * 회신원본부서 회신자ID (UserID) setter
     *
     * @param hsRelyUserID HS_ID
     */
    public void setHsRelyUserID(HS_ID hsRelyUserID) {
        this.hsRelyUserID = hsRelyUserID;
    }

    /**
     * 회신자의 부서ID setter
     *
     * @param hsReplyDeptID HS_ID
     */
    public void setHsReplyDeptID(HS_ID hsReplyDeptID) {
        this.hsReplyDeptID = hsReplyDeptID;
    }

    /**
     * 회신결과문서 문서번호 setter
     *
     * @param szDocRegNo String
     */
    public void setSzDocRegNo(String szDocRegNo) {
        this.szDocRegNo = szDocRegNo;
    }

    /**
     * 회신자 부서명 setter
     *
     * @param szReplyDeptName String
     */
    public void setSzReplyDeptName(String szReplyDeptName) {
        this.szReplyDeptName = szReplyDeptName;
    }

    /**
     * 회신자 성명 setter
     *
     * @param szReplyUserName String
     */
    public void setSzReplyUserName(String szReplyUserName) {
        this.szReplyUserName = szReplyUserName;
    }

    /**
     * 회신결과문서 제목 setter
     *
     * @param szTitle String
     */
    public void setSzTitle(String szTitle) {
        this.szTitle = szTitle;
    }

    /**
     * 회신결과문서 회신일자 setter
     *
     * @param tReplyDate HDDate
     */
    public void setTReplyDate(HDDate tReplyDate) {
        this.tReplyDate = tReplyDate;
    }

    /**
     * 회신결과문서정보 getter
     *
     * @return HS_ID
     */
    public HS_ID getHsReplyID() {
        return hsReplyID;
    }

    /**
     * 회신결재문서 원본문서 정보 getter
     *
     * @return HS_ID
     */
    public HS_ID getHsParReplyID() {
        return hsParReplyID;
    }

    /**
     * 회신원본부서 회신결과문서 문서상태 getter
     *
     * @return byte
     */
    public byte getCStatus() {
        return cStatus;
    }

    /**
     * 회신원본부서 회신자ID (UserID) getter
     *
     * @return HS_ID
     */
    public HS_ID getHsRelyUserID() {
        return hsRelyUserID;
    }

    /**
     * 회신자의 부서ID getter
     *
     * @return HS_ID
     */
    public HS_ID getHsReplyDeptID() {
        return hsReplyDeptID;
    }

    /**
     * 회신결과문서 문서번호 getter
     *
     * @return String
     */
    public String getSzDocRegNo() {
        return szDocRegNo;
    }

    /**
     * 회신자 부서명 getter
     *
     * @return String
     */
    public String getSzReplyDeptName() {
        return szReplyDeptName;
    }

    /**
     * 회신자 성명 getter
     *
     * @return String
     */
    public String getSzReplyUserName() {
        return szReplyUserName;
    }

    /**
     * 회신결과문서 문서 제목 getter
     *
     * @return String
     */
    public String getSzTitle() {
        return szTitle;
    }

    /**
     * 회신결과문서 회신일자 getter
     *
     * @return HDDate
     */
    public HDDate getTReplyDate() {
        return tReplyDate;
    }

    /**
     * 원본문서(회신요청문서) 회신문서결재의 원본문서 정보인지 확인한다.
     *
     * @return boolean hsParReplyID가 null id면 true
     */
    public boolean isRequestDoc() {
        // A row with no parent reply id is the request document. Every other row is a reply
        // result.
        return hsParReplyID.isNullID();
    }

    /**
     * 상태가 '6', '3', '2' 중 하나인 회신문서인지 확인한다.
     *
     * @return boolean 회신문서이면 true 아니면 false
     */
    public boolean isReply() {
        // Accepts '6'(54), '3'(51) and '2'(50). '4'(52), which ReplyAssignInfoList.isComplete
        // treats as finished, does not count as a reply here.
        return (cStatus == 54)
               || (cStatus == 51)
               || (cStatus == 50);
    }
}

/*
 * Serializable record of who sent a document: the approval, content and send IDs, the send type,
 * the sender and their department, and receipt details. set fills the sender fields from an
 * approval or review object according to its concrete type. isResend, isSend and isBroadFamily
 * classify uwSendType.
 */
package com.hs.gw.send.info;

import com.hs.gw.appr.info.ApprInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ExamInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;

import java.io.Serializable;

public class SenderInfo implements Serializable {
 
    /**
     * 직렬화를 위한 유니크 UID
     */
    static final long serialVersionUID = 6005002000L;

	/** 
	 * 결재ID
	 */
	public HS_ID hsApprID;
    
	public HS_ID hsContentID;
	
	
    public HS_ID hsSendID;
    public HS_ID hsParSendID;
    
    /**
     * 유형
     */
    public short uwSendType;
    
	/** 
	 * 기안자ID
	 */
	public HS_ID hsSenderID;
	
	/** 
	 * 기안자
	 */
	public String szSenderName;
	
	/** 
	 * 기안부서ID
	 */
	public HS_ID hsSendDeptID;
	
	/** 
	 * 기안부서
	 */
	public String szSendDeptName;
	
    /**
     * 수신증기준일자
     */
    public HDDate tReceiptBaseDate;

    /**
     * 수신증번호
     */
    public String szReceiptNumber;
    
    public String szBroadComment;
    
    /**
     * 문서표준번호
     */
    public String szXDocID;         
    
    public String szXFromCode;
    
    /**
     * 회신정보 ID
     */
    public HS_ID hsReplyID;
    
    public HS_ID hsSaveDeptID;
    
    
	/**
	 * Every HS_ID, the date and every String are non-null after construction except hsReplyID,
	 * which stays null; uwSendType starts at 0, which none of the type checks match.
	 */
	public SenderInfo()
	{
	    hsApprID = new HS_ID();
	    hsContentID = new HS_ID();
	    hsSendID = new HS_ID();
	    hsParSendID = new HS_ID();
		hsSenderID = new HS_ID();
		hsSendDeptID = new HS_ID();
        tReceiptBaseDate = new HDDate();
        hsSaveDeptID = new HS_ID();
		
		szSenderName = "";
		szSendDeptName = "";
        
        szReceiptNumber = "";
        szBroadComment = "";
        
        szXDocID = "";
        szXFromCode = "";
	}

	
    /**
	 * @param ai
	 */
	public int set(ApprInfo ai)
	{
		// For an ApprovalInfo the drafter fields are copied directly. For an ExamInfo they come
		// from participant 0 of the last flow entry, where the *2 fields give the person and the
		// plain fields give the department. Any other type returns 3000 and leaves every field
		// unchanged.
		if (ai instanceof ApprovalInfo)
		{
			hsApprID           = ((ApprovalInfo)ai).hsApprID;
			hsSenderID         = ((ApprovalInfo)ai).hsDrafterID;
			szSenderName       = ((ApprovalInfo)ai).szDrafterName;
			hsSendDeptID       = ((ApprovalInfo)ai).hsDraftDeptID;
			szSendDeptName     = ((ApprovalInfo)ai).szDraftDeptName;
		}
		else if (ai instanceof ExamInfo)
		{
			hsApprID      = ((ExamInfo)ai).hsApprID;
			hsSenderID    = ai.getParticipantInfo(ai.getApprFlowInfoSize() - 1, 0).hsSignerID2;
			szSenderName  = ai.getParticipantInfo(ai.getApprFlowInfoSize() - 1, 0).szSignerName2;
			hsSendDeptID     = ai.getParticipantInfo(ai.getApprFlowInfoSize() - 1, 0).hsSignerID;
			szSendDeptName   = ai.getParticipantInfo(ai.getApprFlowInfoSize() - 1, 0).szSignerName;
		}
		else
		{
			return 3000;
		}
		
		return 0;
	}
	
    /**
     * Type 7 is resend, 1 or 2 is send, and 3, 4 or 11 is the broadcast family; the sets do not
     * overlap, so a type matches at most one check.
     */
    public boolean isResend() {
        return (uwSendType == 7);
    }
    
    public boolean isSend() {
        return (uwSendType == 1) || (uwSendType == 2);
    }
    
    public boolean isBroadFamily() {
        return ((uwSendType == 3) || (uwSendType == 4) ||
                (uwSendType == 11));
    }
}

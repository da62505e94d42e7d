/*
 * Declares the write operations of the approval data layer; each takes a TManagerIF as its first
 * argument and returns an int status, except deleteConnectedInfo, which returns nothing. In
 * InformixApprDAO the implementations hand their SQL to the manager through addTransaction and
 * return 0 once it is queued and 3000 when an exception is caught.
 */
package com.hs.gw.appr.dao;

import com.hs.gw.appr.info.ApprPrintSaveInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;
import java.util.List;

public interface ApprDAOIF {

	public int updateApprovalDeleteComment(TManagerIF tm, HS_ID hsApprID, String comment);
	
	
    public int updateApprovalDocAttr(TManagerIF tm, HS_ID hsApprID, int nPermission, char cExpose);

	
	public int updatePartForPublicReading(TManagerIF tm, HS_ID hsApprID, HS_ID hsUserID);


	
	public int updatePartForPublicDoc(TManagerIF tm, HS_ID hsApprID, HS_ID hsUserID, int nSeq);
	

   public int updatePartCommentForPublicReading(TManagerIF tm, HS_ID hsApprID, HS_ID hsUserID, String comment);
   
   
    /**
     * Takes a single folder ID; InformixApprDAO resolves it to the approval IDs filed beneath that
     * folder and updates each one.
     */
    public int updateDocRegStatus(TManagerIF tm, HS_ID hsFldrID, byte cDocRegStatus);
    
    
	
    /**
     * Overload taking a list of folder IDs instead of one.
     */
    public int updateDocRegStatus(TManagerIF tm, List aFldrIDs, byte cDocRegStatus);
    
         

	public int updatePartForReturnSigner(TManagerIF tm, HS_ID hsApprID, HS_ID hsSignerID, HS_ID hsUserID, ArrayList aParts);
	
	
	public int deleteFlow(TManagerIF tm, HS_ID hsApprID, int nFlowSeq);
       
	public int deleteParticipant(TManagerIF tm, HS_ID hsApprID, int nSeq);
       
	/**
	 * In the Informix form the flow row is deleted only while no participant shares its approval,
	 * line type and sequence.
	 */
	public int deleteFlowByLineType(TManagerIF tm, HS_ID hsApprID, byte cLineType, int nSeq);
	
	public int deleteParticipantByLineType(TManagerIF tm, HS_ID hsApprID, byte cLineType, int nSeq);
	
	/**
	 * Narrows the participant delete by a sub-sequence as well as a sequence.
	 */
	public int deleteParticipantByLineType(TManagerIF tm, HS_ID hsApprID, byte cLineType, int nSeq, int nSubSeq);
	
	public int deleteExam(TManagerIF tm, HS_ID hsApprID);
	
	public int deleteParticipantByLineType(TManagerIF tm, HS_ID hsApprID, byte cLineType);
	
	public int deleteFlowByLineType(TManagerIF tm, HS_ID hsApprID, byte cLineType);

	public int insertApprprocvariable(TManagerIF tm, HS_ID hsApprID, String varName, String varValue);
	
    public int insertApprNoticePublicInfo(TManagerIF tm, HS_ID hsApprID, String attachNo, String speId, String host, String name);
    
    public int updateOrgApprID(TManagerIF tm, HS_ID hsApprID, HS_ID hsOrgApprID);
    
	public int deleteParticipantByLineType(TManagerIF tm, HS_ID hsApprID, HS_ID hsUserID,  byte cLineType);

	public void deleteConnectedInfo(TManagerIF tm, HS_ID hsApprID);
	
	public int updateSendRecDocStatus(TManagerIF tm, HS_ID hsApprID, ArrayList aDocs);

	public int deleteAllDocAuthByApprID(TManagerIF tm, HS_ID hsApprID);
	
	public int updateRedraftedDeptAgreedApproval(TManagerIF manager, HS_ID hsApprID_src, HS_ID hsApprID_new);
		
	public int deleteRedraftedDeptAgreedDocmbr(TManagerIF manager, HS_ID hsApprID_src);

	public int insertRedraftedDeptAgreedDocmbr(TManagerIF manager, HS_ID hsApprID_src, HS_ID hsDeptID, int fldralteach);

	public int insertApprPrintSave(TManagerIF tm, ApprPrintSaveInfo saveInfo);

}

/*
 * Declares the read side of the approval data layer: lookups of approvals, flows, participants,
 * exam data, history and document authority, plus exports of those tables. Most methods return an
 * int status and deliver their data into a caller-supplied object such as an ApprovalInfo, an
 * ArrayList or a ShortHolder, BooleanHolder or IntHolder, so callers must check the code before
 * reading that object. A few return the value itself as a boolean, HS_ID, String, HDDate or list.
 * Each exported table has two overloads, one taking a list and one taking a where string.
 */
package com.hs.gw.appr.dao;

import com.hs.frmwk.hnet.BooleanHolder;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.gw.appr.info.ApprNoticePublicInfo;
import com.hs.gw.appr.info.ApprProcVariableInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ExamInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.crs.HRSFileInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface ApprFindDAOIF {
	
    /**
     * Fills the given ApprovalInfo for one approval ID; getApprovalInfoByApprID has the same
     * shape.
     */
    public int getAIFromDB(TManagerIF tm, HS_ID hsApprID, ApprovalInfo approvalinfo);

	public int getApprovalInfoByApprID(TManagerIF tm, HS_ID hsApprID, ApprovalInfo apprInfo);

	/**
	 * Overloaded below with a draft date in place of the temporary approval ID; both return only
	 * an int.
	 */
	public int getApprovalInfoByOrgApprID(TManagerIF tm, HS_ID hsTempApprID, HS_ID hsDeptID, HS_ID hsUserID, HS_ID hsOrgApprID);

	public int getFlowByApprID(TManagerIF tm, HS_ID hsApprID, ApprovalInfo apprInfo);

	public int getFlowInfoByLineType(TManagerIF tm, HS_ID hsApprID, byte cLineType, ArrayList aFlows);
	
	public int getParticipantInfoByApprID(TManagerIF tm, HS_ID hsApprID, ApprovalInfo apprInfo);

	public int getDocumentInfoByApprID(TManagerIF manager, HS_ID hsApprID, ArrayList aDocs);


	/**
	 * Returns a boolean directly rather than a status code, for one sequence of the given
	 * approval.
	 */
	public boolean checkCompleteForParallelProcess	(TManagerIF tm, HS_ID hsApprID, int seq);

	public int getParticipantInfoALL(TManagerIF tm, HS_ID hsApprID, ArrayList aParts);
	
	public int getParticipantInfoByLineType(TManagerIF tm, HS_ID hsApprID, byte cLineType, ArrayList aParts);
	
	/**
	 * Overload that matches any of several line types, given as a byte array, instead of one.
	 */
	public int getParticipantInfoByLineType(TManagerIF tm, HS_ID hsApprID, byte[] aLineTypes, ArrayList aParts);

    public int getParticipantPublicInfoByApprovalStatus(TManagerIF tm, HS_ID hsApprID, int nApprStatus, byte cLineType, ArrayList aParts);

	public int getParticipantInfo(TManagerIF tm, HS_ID hsApprID, short sSeq, byte cLineType, ArrayList aParts);

	public int getParticipantInfoByLineSeq(TManagerIF tm, HS_ID hsApprID, short sSeq, byte cLineType, ArrayList aParts);

	public boolean isExistUserInParticipantList(TManagerIF manager, HS_ID hsApprID, HS_ID hsUserID, int nSeq);
	
	public int getParticipantInfoByUser(TManagerIF tm, String usepType, HS_ID hsApprID, HS_ID hsCurUserID, byte cLineType, ArrayList aParts);

    /**
     * Writes the flow sequence found for the line type into the ShortHolder; the return value is
     * only the status.
     */
    public int getFlowSeq(TManagerIF tm, HS_ID hsApprID, byte cLineType, ShortHolder sSeq);

	public int getExamInfoByApprID(TManagerIF tm, HS_ID hsApprID, ExamInfo examInfo);

    /**
     * The number found goes into sDetachedDocNo, not into the return value, which is a status
     * code.
     */
    public int getMaxDetachedDocNo(TManagerIF tm,  String szRegNo, HDDate startDate, ShortHolder  sDetachedDocNo, HS_ID fldrId, int nType);

	public int getApprHistoryByApprID(TManagerIF tm, HS_ID apprID, ArrayList aHistory);

    /**
     * The status comes back as the int and the answer in the BooleanHolder, unlike the
     * boolean-returning isExistApproval below.
     */
    public int isHS_DONE(TManagerIF tm, HS_ID hsApprID, BooleanHolder holder);

	public boolean isExistApproval(TManagerIF tm, HS_ID hsApprID);
	
	public int getMoveApprList(TManagerIF manager, HS_ID ApprID, List  apprList );

	public int getMoveExamListByRequestDeptID(TManagerIF manager, HS_ID ReQuestDeptID, List  examList);

	public int getMoveExamListByOrgSignerID(TManagerIF tm, HS_ID hsApprID, List apprList);

	public int exportEXAM(TManagerIF manager, List aList, String subDir, HRSFileInfo fileInfo);

	public int exportEXAM(TManagerIF manager, String subDir, HRSFileInfo fileInfo, String where );

	

	
	/**
	 * The FLOW and PARTICIPANT exports also take an output file name, which the other export
	 * tables do not.
	 */
	public int exportFLOW(TManagerIF manager, List aList, String subDir, String strOutputFileName, HRSFileInfo fileInfo); 
	
	public int exportFLOW(TManagerIF manager, String subDir, String strOutputFileName, HRSFileInfo fileInfo, String where);
	
	public int exportPARTICIPANT(TManagerIF manager, List aList, String subDir, String strOutputFileName, HRSFileInfo fileInfo); 
	
	public int exportPARTICIPANT(TManagerIF manager, String subDir, String strOutputFileName, HRSFileInfo fileInfo, String where);
	
	public int exportAPPROVAL(TManagerIF manager, List aList, String subDir, HRSFileInfo fileInfo);
	
	public int exportAPPROVAL(TManagerIF manager, String subdir, HRSFileInfo fileInfo, String where);

	public int exportAPPRHISTORY(TManagerIF manager, List aList, String subDir, HRSFileInfo fileInfo);
	
	public int exportAPPRHISTORY(TManagerIF manager, String subDir, HRSFileInfo fileInfo, String where);
	
	public int exportDOCMBR(TManagerIF manager, List aList, String subDir, HRSFileInfo fileInfo);
	
	public int exportDOCMBR(TManagerIF manager, String subDir, HRSFileInfo fileInfo, String where);
	
	public int exportDOCUMENT(TManagerIF manager, List aList, String subDir, HRSFileInfo fileInfo);
	
	public int exportDOCUMENT(TManagerIF manager, String subDir, HRSFileInfo fileInfo, String where);


    public int getParticipantInfoForReturn(TManagerIF manager, HS_ID apprID, HS_ID userID, HS_ID signerID, ArrayList aParts);
	
     public int getApprovalInfoList(TManagerIF manager, int promiseType, List aApprovals, Map hsPublisher);

	 public int getApprovalInfoByOrgApprID(TManagerIF manager, HS_ID orgApprID, HS_ID deptID, HS_ID hsUserID, HDDate draftDate);

	/**
	 * Returns the approval ID directly, so a failure can only show through the returned value or
	 * an exception, not a status code.
	 */
	public HS_ID getApprIDByOrgApprID(TManagerIF manager, HS_ID hsOrgApprID); 

    public HS_ID getAuditApprIDByOrgApprID(TManagerIF tm, HS_ID hsOrgApprID);	

    public int getDeliberationApprIDByOrgApprID(TManagerIF tm, HS_ID hsOrgApprID, HS_ID hsApprID);

	/**
	 * Returns the department list instead of filling one the caller passes in.
	 */
	public ArrayList getAgreeDeptIDByOldParticipant(TManagerIF tm , HS_ID hsApprID);

	public ArrayList getDeptIDByOldParticipant(TManagerIF tm , HS_ID hsApprID);

	public boolean isPublishing(TManagerIF tm,  HS_ID hsApprID, HS_ID hsUserID);
	

	/**
	 * Returns nothing, so callers get no status back.
	 */
	public void setPublishStatusDone(TManagerIF manager, HS_ID hsApprID, HS_ID hsUserID);
	
	public List getMultiServerIds(TManagerIF tm, HS_ID hsApprID);
    
    /**
     * In OracleApprFindDAO this is true when a PARTICIPANT row for the approval has line type '3'.
     */
    public boolean isExistPublic(TManagerIF tm, HS_ID hsApprID);

	public int getApprProcVariable(TManagerIF tm, HS_ID hsApprID, ApprProcVariableInfo procVarInfo);

	public int getApprNoticePublicInfo(TManagerIF tm, HS_ID hsApprID, ApprNoticePublicInfo noticeInfo);
    
    /**
     * Takes the nested documents as an HNetMarshalArrayList rather than a single approval ID;
     * isReceiptedSendDoc does the same.
     */
    public boolean isWithDrawaledSendDoc(TManagerIF manager, HNetMarshalArrayList aNestedDocs);
    
    public boolean isReceiptedSendDoc(TManagerIF manager, HNetMarshalArrayList aNestedDocs);
    
    public boolean isRegClassGeneralReceiptAtDB(TManagerIF manager, HS_ID apprId);
    
	public boolean isExistApprProcVariable(TManagerIF tm, HS_ID hsApprID, String document);
   
	/**
	 * Takes the manager as its second argument, unlike the other methods here that take one.
	 */
	public HS_ID getAuditDocID(HS_ID hsApprID, TManagerIF manager);

	public String getDocRegNumber(TManagerIF manager, HS_ID hsApprID);
    
	/**
	 * The count is delivered through the IntHolder; the int return is the status.
	 */
	public int getApprovalCount(TManagerIF tm, int i, HS_ID hsApprID, IntHolder count);
	
	public boolean isDocumentAuthByID(TManagerIF tm, HS_ID hsApprID, HS_ID hsDocID, HS_ID hsUserID);

	public int getDocumentAuthInfoByApprID(TManagerIF manager, HS_ID hsApprID, ArrayList authDocs);

	public String getDocumentAuthInfoNameStringByApprID(TManagerIF manager, HS_ID hsApprID);
	
	public int getPublication(TManagerIF manager, ArrayList apprs, ArrayList statuses);

	public HDDate getDraftDateByOrgApprID(TManagerIF manager, HS_ID hsOrgApprID);
	public HDDate getDraftDateByApprID(TManagerIF manager, HS_ID hsApprID);
	public int getCompletedDeptAgreeApprID(TManagerIF manager, HS_ID hsApprID, ArrayList hsDeptAgreeApprIDs);

	/**
	 * Takes only the target user ID and no TManagerIF, and reports its outcome as a boolean.
	 */
	public boolean deleteDocAuthByDeleteUser(HS_ID hsTargetUserID);
	/**
	 * Takes a name string alongside the approval ID and fills procVarInfo.
	 */
	public int getApprProcVariableByVarName(TManagerIF tm, HS_ID hsApprID, String document,
			ApprProcVariableInfo procVarInfo);
	
}

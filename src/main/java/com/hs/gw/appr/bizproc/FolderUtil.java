/*
 * Adds approval documents to, or removes them from, per-user and per-department folders, each time
 * by calling FMbrDeploy.deployFldrMbr with a fixed numeric application code, an owner-type byte
 * and, for some folders, a year string. Single-target methods either return the deploy code, where
 * 0 means success, or throw the unchecked TaskFailException. The ApprovalInfo-based methods walk
 * every approval flow and its participants, skip ineligible or already-handled signers, and stop
 * at the first nonzero code. Insert-named methods deploy with operation code 1 and delete-named
 * ones with 3; insertUserAgreeSaveLevel is the exception and issues a 3 followed by a 1. Several
 * branches depend on configuration read through PropUtils, InitProperty or System properties on
 * every call. The class keeps no state besides a logger: most methods build a fresh FMbrDeploy per
 * call, and overloads that accept one let a caller reuse a single instance across calls.
 */
package com.hs.gw.appr.bizproc;

import com.hs.frmwk.util.PropUtils;
import com.hs.gw.GWConstants;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.info.ApprFlowInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.send.bizproc.SendUtil;
import com.hs.gw.service.fldr.ctrl.FMbrDeploy;
import com.hs.gw.service.fldr.dao.FldrFindDAOIF;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class FolderUtil
{
    /**
     * Logger for this class. Many methods here log through ApprUtil.logger instead, so their
     * messages go to that logger and not to this one.
     */
    static Logger logger = Logger.getLogger(FolderUtil.class);
    
	/**
	 * 상신문서를 결재진행함에 삽입.
	 */
	public static int insertAppringFolder(TManagerIF tm, HS_ID apprId, HS_ID signerId) {
		int rc = 0;		 
		if (ApprUtil.logger.isDebugEnabled()) {
			ApprUtil.logger.debug("[ApprUtil] static insertAppringFolder with tm, id Start: " + apprId );
		}
		 
		FMbrDeploy fmdeploy = new FMbrDeploy();
		 
		// Code 2020 is also used by deleteAppringFolder and by the isExistDoc check in
		// isValidInsertAppringFolder. Changing it here alone would leave inserts and deletes
		// pointing at different application codes.
		int nApplicationID = 2020;
		rc = fmdeploy.deployFldrMbr(tm, 1, apprId, new HDDate(System.currentTimeMillis()), 
				2, nApplicationID, (byte) 51, signerId);
		// A failure is only logged here. The nonzero code is returned so the caller can decide
		// what to do; insertAppringFolder(tm, ai), for example, turns it into a TaskFailException.
		if (0 != rc){
			ApprUtil.logger.error("[ApprUtil]FldrMbr:RECORD_INSERT, appid="+nApplicationID+"is failure: rc="+rc);
		}	 
		if (ApprUtil.logger.isDebugEnabled()) {
			ApprUtil.logger.debug("[ApprUtil]static insertAppringFolder End: " + apprId + " rc =" + rc);
		}
		return rc;	
	}
	
	public static int insertAppringFolderSafely(TManagerIF tm, HS_ID apprId, HS_ID ownerId) {
		int rc = 0;
		
		if (ApprUtil.logger.isDebugEnabled()) {
			ApprUtil.logger.debug("[ApprUtil] insertAppringFolderSafely Start...");
		}
		FMbrDeploy fmdeploy = new FMbrDeploy();
		// Uses the same operation, code 2020 and owner byte 51 as insertAppringFolder, but goes
		// through the deployFldrMbr overload that takes the extra "9999", true, true arguments.
		// Unlike insertAppringFolder, it does not log a nonzero result, so reporting is left to
		// the caller.
		rc = fmdeploy.deployFldrMbr(
			tm, 1, apprId, new HDDate(), 2,
			2020, (byte) 51,
			ownerId, "9999", true, true);
		
		if (ApprUtil.logger.isDebugEnabled()) {
			ApprUtil.logger.debug("[ApprUtil] insertAppringFolderSafely End with rc(" + rc + ")");
		}
		return rc;
	}
    
    public static int insertApprFolder(TManagerIF tm, HS_ID apprId, HS_ID signerId) {
        if (ApprUtil.logger.isDebugEnabled()) {
            ApprUtil.logger.debug("[FolderUtil.insertApprFolder] Start: " + apprId );
        }
        FMbrDeploy fmdeploy = new FMbrDeploy();
        // Delegates to the private overload with a default FMbrDeploy, so the existence check flag
        // is left at whatever FMbrDeploy's constructor sets.
        return insertApprFolder(tm, fmdeploy, apprId, signerId);
    }
    
    public static int insertApprFolderDoNotExistCheck(TManagerIF tm, HS_ID apprId, HS_ID signerId) {
        if (ApprUtil.logger.isDebugEnabled()) {
            ApprUtil.logger.debug("[FolderUtil.insertApprFolderDoNotExistCheck] Start: " + apprId );
        }
        FMbrDeploy fmdeploy = new FMbrDeploy();
        // The flag is set on this newly built deploy object before it is handed over. That is why
        // the private overload takes an FMbrDeploy instead of building its own: the setting has to
        // reach the actual deployFldrMbr call.
        fmdeploy.setBExistCheckForApprInsert(false);
        return insertApprFolder(tm, fmdeploy, apprId, signerId);
    }
    
    /**
     * Shared body of both public insertApprFolder variants. Code 2010 is the same one
     * deleteDocumentFromApprWaitFolder2 passes when deleteApprFolder removes the entry again.
     */
    private static int insertApprFolder(TManagerIF tm, FMbrDeploy fmdeploy, HS_ID apprId, HS_ID signerId) {
        int rc = 0;
        int nApplicationID = 2010;

        rc = fmdeploy.deployFldrMbr(
            tm, 1, apprId, new HDDate(),
            2, nApplicationID, (byte) 51, signerId);
        if (0 != rc) {
            ApprUtil.logger.error("[FolderUtil.insertApprFolder] FldrMbr:RECORD_INSERT, appid="+nApplicationID+"is failure: rc="+rc);
        }
        if (ApprUtil.logger.isDebugEnabled()) {
            ApprUtil.logger.debug("[FolderUtil.insertApprFolder] End: " + apprId + " rc =" + rc);
        }
        return rc;
    }
    
    /**
     * 검토문서를 검토대기함에 넣는다. 
     */
    public static int insertExamFolder(TManagerIF tm, HS_ID hsApprID, HS_ID hsCurID)
    {
        int rc = 0;    

        if (logger.isDebugEnabled())
        {
            logger.debug("[FolderUtil.insertExamFolder] START, hsApprID = " + hsApprID + ", hsCurID = " + hsCurID);
        }
        
        FMbrDeploy fmdeploy = new FMbrDeploy();
        // The owner byte is fixed at 50, the value getOwnerTypeByOwnerID picks for department IDs;
        // it is not derived from hsCurID. Code 4010 and byte 50 are the same ones deleteExamFolder
        // uses with operation 3.
        rc = fmdeploy.deployFldrMbr(tm, 1, hsApprID, new HDDate(), 2, 
                                               4010, (byte) 50, hsCurID);
        
        if (0 == rc)
        {
            if (logger.isDebugEnabled()) logger.debug("[FolderUtil.insertExamFolder] SUCCESS");
        }
        else
        {
            EL.DisplayErrorCode(rc, "FMbrDeploy.deployFldrMbr() failed. hsApprID = " + hsApprID + ", hsCurID = " + hsCurID, 
                                             "[FolderUtil.insertExamFolder]");
        }
        
        if (logger.isDebugEnabled()) logger.debug("[FolderUtil.insertExamFolder] END, rc = " + rc);
        
        return rc;
    }

    /**
     * 검토대기함에서 검토문서를 제거한다.
     */
    public static int deleteExamFolder(TManagerIF tm, HS_ID hsApprID, HS_ID hsCurID)
    {
        int rc = 0;    

        if (logger.isDebugEnabled()) {
            logger.debug("[FolderUtil.deleteExamFolder] START, hsApprID = " + hsApprID + ", hsCurID = " + hsCurID);
        }
        
        FMbrDeploy fmdeploy = new FMbrDeploy();
        // Mirrors insertExamFolder: same code 4010 and owner byte 50, but with operation 3.
        rc = fmdeploy.deployFldrMbr(tm, 3, hsApprID, new HDDate(System.currentTimeMillis()), 
                                               2, 4010, 
                                               (byte) 50, hsCurID);
        
        if (0 == rc)
        {
            if (logger.isDebugEnabled()) logger.debug("[FolderUtil.deleteExamFolder] SUCCESS");
        }
        else
        {
            EL.DisplayErrorCode(rc, "FMbrDeploy.deployFldrMbr() failed. hsApprID = " + hsApprID + ", hsCurID = " + hsCurID, 
                                             "[FolderUtil.deleteExamFolder]");
        }
        
        if (logger.isDebugEnabled()) logger.debug("[FolderUtil.deleteExamFolder] END, rc = " + rc);
        
        return rc;
    }
    
	/**
	 * 검토중인 문서를 저장
	 */
	public static int insertExamingFolder(TManagerIF tm, HS_ID hsApprID, HS_ID hsCurID)
	{
		int rc = 0;		

		if (logger.isDebugEnabled())
		{
            logger.debug("[FolderUtil.insertExamingFolder] Start: " + hsApprID);
		}
		
		FMbrDeploy fmdeploy = new FMbrDeploy();
		// Code 4020 with the user owner byte 51 is shared with deleteExamingFolder, which passes
		// operation 3 instead.
		rc = fmdeploy.deployFldrMbr(tm, 1, hsApprID, new HDDate(), 2, 
		                                       4020, (byte) 51, hsCurID);
        
		if (0 != rc)
		{
			EL.DisplayErrorCode(rc, "[FolderUtil]FldrMbr:RECORD_INSERT, Examing is failure: rc=" + rc, 
			                                 "[FolderUtil.insertExamingFolder]");
		}
        
		if (logger.isDebugEnabled()) logger.debug("[FolderUtil.insertExamingFolder] End: " + hsApprID + " rc =" + rc);
		
		return rc;
	}
    
    public static int deleteExamingFolder(TManagerIF tm, HS_ID hsApprID, HS_ID hsCurID)
    {
    	if (logger.isDebugEnabled()) logger.debug("[FolderUtil.deleteExamingFolder] START, hsApprID = " + hsApprID + ", hsCurID = " + hsCurID);
    	
        int rc = 0;
        FMbrDeploy fmdeploy = new FMbrDeploy();
        
        rc = fmdeploy.deployFldrMbr(tm, 3, hsApprID, new HDDate(), 2, 
                                               4020, (byte) 51, hsCurID);
        
        if (0 != rc)
        {
        	EL.DisplayErrorCode(rc, "FldrMbr:RECORD_DELETE, Examing is failure. hsApprID = " + hsApprID + ", hsCurID = " + hsCurID, 
                                             "[FolderUtil.deleteExamingFolder]");
        }

	    // The END line goes to ApprUtil.logger, while the START line above uses this class's
	    // logger.
	    if (ApprUtil.logger.isDebugEnabled()) ApprUtil.logger.debug("[FolderUtil.deleteExamingFolder] END, rc = " + rc);
        			
    	return rc;
    }
    
    public static int deleteExamWait(
            TManagerIF tm, HS_ID   hsApprID, HS_ID   hsCurID ) {
        int rc = 0;
        FMbrDeploy fmdeploy = new FMbrDeploy();

        if (ApprUtil.logger.isDebugEnabled())
        {
            ApprUtil.logger.debug("[FolderUtil]deleteExamWait Start hsApprID="+hsApprID);
        }
        // Code 4030 with owner byte 51 pairs this delete with insertExamWait. The End debug line
        // is written only when rc is 0.
        rc = fmdeploy.deployFldrMbr(tm, 3, hsApprID, new HDDate(), 2,
                              4030, (byte) 51, hsCurID);

        if (0 != rc) {
            ApprUtil.logger.error("[FolderUtil]Save folder is Faild ApprovalType: rc="+rc);
        } else {
            if (ApprUtil.logger.isDebugEnabled())
            {
                ApprUtil.logger.debug("[FolderUtil]deleteExamWait End hsApprID="+hsApprID);
            }
        }
        return rc;
    }
    
    public static int insertExamWait(
            TManagerIF tm, HS_ID   hsApprID, HS_ID   hsCurID ) {
        int rc = 0;
        FMbrDeploy fmdeploy = new FMbrDeploy();

        if (ApprUtil.logger.isDebugEnabled())
        {
            ApprUtil.logger.debug("[FolderUtil]insertExamWait Start hsApprID="+hsApprID);
        }
        // Same code and owner byte as deleteExamWait, but with operation 1. On failure only an
        // error line is logged and the code is returned.
        rc = fmdeploy.deployFldrMbr(tm, 1, hsApprID, new HDDate(), 2,
                              4030, (byte) 51, hsCurID);

        if (0 != rc) {
            ApprUtil.logger.error("[FolderUtil]Save folder is Faild rc="+rc);
        } else {
            if (ApprUtil.logger.isDebugEnabled())
            {
                ApprUtil.logger.debug("[FolderUtil]insertExamWait End hsApprID="+hsApprID);
            }
        }
        return rc;
    }
    
    /**
     * 협조문 시행후 보관함에 저장
     */
    public static int insertCorpSend(TManagerIF tm, ApprovalInfo ai)
    {
        // Passes operation 1 to deployCorpSend, so every configuration gate there applies equally
        // to inserts and deletes.
        return deployCorpSend(tm, ai, 1);
    }
    
    /**
     * 협조문 시행후 보관함에 삭제
     */
    public static int deleteCorpSend(TManagerIF tm, ApprovalInfo ai)
    {
    	return deployCorpSend(tm, ai, 3);
    }
    
    /**
     * Shared body for insertCorpSend (operation 1) and deleteCorpSend (operation 3), which
     * otherwise pass the same arguments. When either configuration gate below turns the call off,
     * it returns 0 without touching FMbrDeploy, so callers cannot tell a skipped deploy from a
     * successful one.
     */
    public static int deployCorpSend(TManagerIF tm, ApprovalInfo ai, int nOPType)
    {
    	if (ApprUtil.logger.isDebugEnabled()) {
    		ApprUtil.logger.debug("[FolderUtil.deployCorpSend] START hsApprID=" + ai.hsApprID + ", nOPType = " + nOPType);
    	}
    	
    	int rc = 0;
    	
    	PropUtils    putils = new PropUtils();
		// The property is read on every call and defaults to false. With no setting at all, this
		// method does nothing and returns 0.
		boolean use51box = 
			putils.getBooleanProperty("jhoms.approval.use51box", false);
		if (!use51box)    //51번 문서함 사용여부
		{
			if (logger.isDebugEnabled()) {
	    	    logger.debug("[FolderUtil.deployCorpSend] END, 품열발함을 사용하지 않습니다.");
			}
	        return rc;
		}
		
		// Defaults to true, which means documents without a registration number are deployed too.
		// Only an explicit false, combined with a null or empty ai.szRegNo, causes the early
		// return of 0 below.
		boolean nullregnodoc_insert51box =
			putils.getBooleanProperty("jhoms.approval.nullregnodoc_insert51box", true);

		// NULL 문서번호 51보관함 삽입하지 않으면 
		if (!nullregnodoc_insert51box &&
			(ai.szRegNo == null || ai.szRegNo.length() == 0 || ai.szRegNo.equals("")))
		{
			return rc;
		}
        FMbrDeploy fmdeploy = new FMbrDeploy();
        
        // ai.tIndexDate supplies both the member date and the year string from its getFullYear.
        // The owner is the saving department ai.hsSaveDeptID with the department byte 50, and the
        // call uses code 8540.
        rc = fmdeploy.deployFldrMbr(tm, nOPType, ai.hsApprID, ai.tIndexDate, 3, 
                                      8540, (byte) 50, ai.hsSaveDeptID, String.valueOf(ai.tIndexDate.getFullYear()));

        
        if (0 == rc)
        {
        	if (logger.isDebugEnabled()) {
        		logger.debug("[FolderUtil.deployCorpSend] END, rc = " + rc);
        	}
        }
        else
        {
        	EL.DisplayErrorCode(rc, "fmdeploy.deployFldrMbr(FD_APPLID_CORP_SEND) failed. hsApprID = " + ai.hsApprID, 
        	                                 "[FolderUtil.deployCorpSend] END");
        }

        return rc;
    }
    
    /**
     * Runs deleteAppringFolder over each flow's participant list in order and stops at the first
     * flow that returns nonzero. Deletions already made for earlier flows are left as they are,
     * and the failing code is returned after being reported.
     */
    public static int deleteAllAppringFolder(TManagerIF tm, ApprovalInfo ai) {
        int rc = 0;
        ApprFlowInfo flow = null;
        Iterator iter = ai.aApprFlowInfo.iterator();
        while (iter.hasNext()) {
            flow = (ApprFlowInfo)iter.next();
            rc = deleteAppringFolder(tm, ai.hsApprID, flow.aParticipantInfo);
            if (rc != 0) {
                break;
            }
        }
        flow = null;
        if (rc != 0) {
            EL.DisplayErrorCode(rc,
                                "deleteAppringFolder() is failed. hsApprID = " +
                                ai.hsApprID, "[FolderUtil.deleteAllAppringFolder]");
        }
        return rc;
    }
    
    /**
     * Returns 0 when the list is empty or holds no user IDs. After a failure the loop breaks, so
     * later participants are not processed and the failing code is returned.
     */
    public static int deleteAppringFolder(TManagerIF tm, HS_ID apprId, ArrayList participants) {
        int                rc = 0;
        ParticipantInfo participant = null;
        Iterator iter = participants.iterator();
        while (iter.hasNext()) {
            participant = (ParticipantInfo)iter.next();
            if (participant.hsSignerID.isUserID()) { // 유저만 처리한다.
                // The HS_ID overload builds a fresh FMbrDeploy for each participant.
                rc = deleteAppringFolder(tm, apprId, participant.hsSignerID);
                if (rc != 0) {
                    EL.DisplayErrorCode(rc,
                                        "[FolderUtil] error occured while delete "
                                        + participant.szSignerName +
                                        "'s appring folder",
                                        "[FolderUtil.deleteAppringFolder]");
                    break;
                }
            }
        }
        participant = null;
        return rc;
    }
    
    public static int deleteAppringFolder(TManagerIF tm, HS_ID apprId, HS_ID signerId) {
        int rc = 0;
        FMbrDeploy fmdeploy = new FMbrDeploy();
        rc = deleteAppringFolder(tm, fmdeploy, apprId, signerId);
        return rc;
    }
    
    /**
     * Code 2020 and owner byte 51 match insertAppringFolder, so this removes what that method
     * added, using operation 3. The caller-supplied FMbrDeploy lets a batch share one instance.
     */
    public static int deleteAppringFolder(
        TManagerIF tm, FMbrDeploy fmdeploy, HS_ID apprId, HS_ID signerId) {
        int rc = 0;
        int nApplicationID = 2020;

        rc = fmdeploy.deployFldrMbr(tm, 3, apprId,
                                    new HDDate(System.currentTimeMillis()),
                                    2, nApplicationID,
                                    (byte) 51, signerId);
        if (0 != rc) {
            ApprUtil.logger.error(
                "[ApprUtil] FldrMbr:RECORD_DELETE, appid=" + nApplicationID +
                "is failure: rc=" + rc);
        }
        return rc;
    }
    
    /**
     * Same walk as deleteAllAppringFolder, but through deleteApprFolder, which also touches the
     * public wait folder when that folder is enabled. The reported text still names
     * deleteAllAppringFolder.
     */
    public static int deleteAllApprFolder(TManagerIF tm, ApprovalInfo ai) {
        int rc = 0;
        ApprFlowInfo flow = null;
        Iterator iter = ai.aApprFlowInfo.iterator();
        while (iter.hasNext()) {
            flow = (ApprFlowInfo)iter.next();
            rc = deleteApprFolder(tm, ai.hsApprID, flow.aParticipantInfo);
            if (rc != 0) {
                break;
            }
        }
        flow = null;

        if (rc != 0) {
            EL.DisplayErrorCode(rc,
                                "[FolderUtil] error @ deleteAllAppringFolder " +
                                "while delete appring folder",
                                "[FolderUtil.deleteAllAppringFolder]");
        }
        return rc;
    }
    
    /**
     * Handles only user IDs, like deleteAppringFolder(list), and stops at the first nonzero code.
     * That failure is reported with this participant's szSignerName.
     */
    public static int deleteApprFolder(TManagerIF tm, HS_ID apprId, ArrayList participants) {
        int                rc = 0;
        ParticipantInfo participant = null;
        Iterator iter = participants.iterator();
        while (iter.hasNext()) {
            participant = (ParticipantInfo)iter.next();
            if (participant.hsSignerID.isUserID()) { // 유저만 처리한다.
                rc = deleteApprFolder(tm, apprId, participant.hsSignerID);
                if (rc != 0) {
                    EL.DisplayErrorCode(rc,
                                        "[FolderUtil] error occured while delete "
                                        + participant.szSignerName +
                                        "'s apprFolder",
                                        "[FolderUtil.deleteAllAppringFolder]");
                    break;
                }
            }
        }
        participant = null;
        return rc;
    }
    
    public static int deleteApprFolder(TManagerIF tm, HS_ID hsApprID, HS_ID hsCurID)
    {
		int rc = 0; 
		if (ApprUtil.logger.isDebugEnabled()) ApprUtil.logger.debug("[FolderUtil.deleteApprFolder] Start: " + hsApprID);

		FMbrDeploy fmdeploy = new FMbrDeploy();
		int nApplicationID = 2010;
		// Removes the entry from code 2010 with an owner byte chosen from hsCurID. A failure here
		// is logged but does not stop the public wait folder step below.
		rc = deleteDocumentFromApprWaitFolder2( 
			tm, fmdeploy, hsApprID, hsCurID);
		if (0 != rc)
		{
			ApprUtil.logger.error("[FolderUtil.deleteApprFolder] FldrMbr:RECORD_DELETE, appid=" + nApplicationID + "is failure: rc=" + rc);
		}

		// When the public wait folder is in use, rc is reassigned by the second delete. In that
		// case the returned code reflects only the 3020 delete, and a failure of the first delete
		// shows only in the log.
		if (ApprUtil.usePublicListWaitFolder())
		{
			rc = deleteDocumentFromPublicWaitFolder2(tm, fmdeploy, hsApprID, hsCurID);
			if (0 != rc)
			{
                EL.DisplayErrorCode(rc, 
                    "deleteDocumentFromPublicWaitFolder2 Failed.", "[FolderUtil.deleteApprFolder]");
			}
		}	
		

		if (ApprUtil.logger.isDebugEnabled())
		{
			ApprUtil.logger.debug("[FolderUtil.deleteApprFolder] End: " + hsApprID + " rc =" + rc);
		}

		
    	return rc;    	
    } 
    
    public static int addDocumentToPublicProcFolder(TManagerIF tm, FMbrDeploy fmdeploy, HS_ID hsApprID, HS_ID hsUserID)
    {    	    	
		// Code 3010 with the "9999", true, true overload, the same arguments
		// insertPublicCompleteFolder uses. This variant returns the code instead of throwing and
		// reuses the caller's FMbrDeploy.
		return fmdeploy.deployFldrMbr(
			tm, 1, hsApprID, new HDDate(), 2,
			3010, (byte) 51,
			hsUserID, "9999", true, true);
    }

	/**
	 * 결재대기함에서 문서를 삭제한다.
	 * @param  tm DB연결객체
	 * @param  fmdeploy 폴더처리관련객체
	 * @return int 처리 결과코드
	 *  0 : 정상
	 */
	public static int deleteDocumentFromApprWaitFolder(TManagerIF tm, FMbrDeploy fmdeploy, HS_ID hsApprID, HS_ID hsUserID)
	{
		return deleteDocumentFromFolder(tm, fmdeploy, hsApprID, hsUserID, 2010);
	}
	
	/**
	 * The suffix-2 variants differ from the unsuffixed ones only in calling the shorter
	 * deployFldrMbr overload, without the "9999", true, true arguments. Codes 2010, 3020 and 2020
	 * select the folder in each wrapper.
	 */
	public static int deleteDocumentFromApprWaitFolder2(TManagerIF tm, FMbrDeploy fmdeploy, HS_ID hsApprID, HS_ID hsUserID)
	{
		return deleteDocumentFromFolder2(tm, fmdeploy, hsApprID, hsUserID, 2010);
	}
	
	public static int deleteDocumentFromPublicWaitFolder(TManagerIF tm, FMbrDeploy fmdeploy, HS_ID hsApprID, HS_ID hsUserID)
	{
		return deleteDocumentFromFolder(tm, fmdeploy, hsApprID, hsUserID, 3020);
	}
	
    public static int deleteDocumentFromPublicWaitFolder2(TManagerIF tm, FMbrDeploy fmdeploy, HS_ID hsApprID, HS_ID hsUserID)
    {
        return deleteDocumentFromFolder2(tm, fmdeploy, hsApprID, hsUserID, 3020);
    }
	
    public static int deleteDocumentFromAppringFolder2(TManagerIF tm, FMbrDeploy fmdepoly, HS_ID hsApprID, HS_ID hsUserID)
    {
        return deleteDocumentFromFolder2(tm, fmdepoly, hsApprID, hsUserID, 2020);
    }    

	private static int deleteDocumentFromFolder(TManagerIF tm, FMbrDeploy fmdeploy, HS_ID hsApprID, HS_ID hsUserID, int applID)
	{	
		// Picks the owner byte from the ID itself, so one helper serves both user and department
		// owners. A department ID gives 50, anything else gives 51.
		return fmdeploy.deployFldrMbr(
			tm, 3, hsApprID, new HDDate(), 2,
			applID, getOwnerTypeByOwnerID(hsUserID),
			hsUserID, "9999", true, true);
	}     

    private static int deleteDocumentFromFolder2(TManagerIF tm, FMbrDeploy fmdeploy, HS_ID hsApprID, HS_ID hsUserID, int applID)
    {   
        return fmdeploy.deployFldrMbr(
            tm, 3, hsApprID, new HDDate(), 2,
            applID, getOwnerTypeByOwnerID(hsUserID),
            hsUserID);
    } 
    
    // 부서 ID이면 부서 소유자 유형, 아니면 사용자 소유자 유형
    private static byte getOwnerTypeByOwnerID(HS_ID hsOwnerID)
    {
        // Any ID that isDeptID rejects gets 51, whatever kind of ID it is.
        byte cOwnerType = 51;
        if (hsOwnerID.isDeptID()) 
            cOwnerType = 50;
        return cOwnerType;
    }
      
	/**
	 * Inserts the document into the folder for every distinct eligible signer in flows that come
	 * before the first flow holding approval right. Each signer is inserted through
	 * insertAppringFolder(tm, apprId, signerId). The first nonzero code is thrown as
	 * TaskFailException, and inserts made earlier in the loop are not undone here.
	 */
	public static void insertAppringFolder(
		TManagerIF tm, ApprovalInfo ai) throws TaskFailException
	{
		ArrayList participantIds = new ArrayList(); 
		int rc = 0;
		Iterator iter0 = ai.aApprFlowInfo.iterator();
		while (iter0.hasNext()) 
		{
			ApprFlowInfo flow = (ApprFlowInfo) iter0.next();
			// Breaking here also skips the flow that has the right itself, and every flow after
			// it. Example: with flows A, B and C where only B has approval right, only A's
			// participants are considered.
			if (flow.hasApprovalRight()) 
			{
				break;
			}
			Iterator iter1 = flow.aParticipantInfo.iterator();
			while (iter1.hasNext()) 
			{
				ParticipantInfo participant = (ParticipantInfo) iter1.next();
				//already inserted appring folder?
				if (participantIds.contains(participant.hsSignerID.toString())) 
				{
					continue;
				}
				//not valid approval type?
				if (!isValidInsertAppringFolder(tm, ai, participant)) 
				{
					continue;
				}
				// Signers are tracked by their toString form, so a signer who appears again in a
				// later flow is inserted only once.
				participantIds.add(participant.hsSignerID.toString());
				rc = insertAppringFolder(tm, ai.hsApprID, participant.hsSignerID);
				if (logger.isDebugEnabled()) 
				{
					logger.debug("[FolderUtil] insertAppringFolder to " + 
						participant.szSignerName);
				}
				if (0 != rc) 
				{
					throw new TaskFailException(rc);
				}
			}
		}
	}
    
    /**
     * Applies the checks in order and returns false at the first one that fails: the participant
     * must be an approval type, must not be a department ID, must have a blank szSignlessCode, and
     * must pass ApprUtil.isExistDoc with code 2020. szSignlessCode must be non-null, because trim
     * is called on it.
     */
    static boolean isValidInsertAppringFolder(
        TManagerIF tm, ApprovalInfo ai, ParticipantInfo participant) 
    {
        //not approval type?
        if (!participant.isApprovalType()) 
        {
            return false;
        }
        //department?
        if (participant.hsSignerID.isDeptID()) 
        {
            return false;
        }
        //signless?
        if (participant.szSignlessCode.trim().length() != 0) 
        {
            return false;
        }
        //someone is handling same document?
        if (!ApprUtil.isExistDoc(participant, 2020)) 
        {
            return false;
        }
        //not initiator?
        boolean useEditor = InitProperty.getProfileBool("Sanction", "UseEditor", true);
        // The first flow's first signer is read on every call, even when useEditor is true.
        HS_ID zeroth = ai.getParticipantInfo(0, 0).hsSignerID;    
        // Applies only when the Sanction/UseEditor profile is false. Example: if the participant
        // is that first signer and the drafter is someone else, the result is false; if the
        // drafter is that same signer, the check passes.
        if (!useEditor && participant.hsSignerID.equals(zeroth)) 
        {
            if (!ai.getDrafterId().equals(zeroth)) 
            {
                return false;
            }
        }
        return true;
    }
    
    /**
     * 접수문서가 접수된 부서 접수결재문서함에 저장.
     */
    public static void insertDeptAgreeFolderByReceiptApprID(TManagerIF tm, HS_ID receiptApprID, HS_ID deptID)
    {
        // 접수결재문서함
        insertDeptFolderByReceiptApprID(tm, receiptApprID, deptID, 8050);        
    }
    
    
    /**
     * 접수문서가 접수된 부서 협조문서함에 저장.
     */
    public static void insertDeptDeliberationFolderByReceiptApprID(TManagerIF tm, HS_ID receiptApprID, HS_ID deptID)
    {
    	// 협조문서함
    	insertDeptFolderByReceiptApprID(tm, receiptApprID, deptID, 8061);    	
    }
    
    /**
     * 1. 접수번호로 접수문서를 특정 부서 접수결재/협조문서함에 삽입한다.
     * 2. DEPT_SANCTION_AGREE, DEPT_DELIBERATION 참조함
     * @param tm TManagerIF
     * receiptApprID: 접수문서의 접수문서ID,  deptID 접수부서 ID,  nApplID 접수결재문서함/협조문서함 지정
     */
    private static void insertDeptFolderByReceiptApprID(TManagerIF tm, HS_ID receiptApprID, HS_ID deptID, int nApplID)
    {
    	if (logger.isDebugEnabled())
        {
            logger.debug("[FolderUtil.insertDeptFolderByReceiptApprID] START receiptApprID = " + receiptApprID + ", deptID = " + deptID);
        }
        
        HDDate agreeDate = new HDDate();
        // The draft date looked up here replaces the HDDate created on the line above. It is used
        // only for the year string in the else branch, although the lookup runs for both codes.
        agreeDate = (DAOFactory.getDAOFactory()).getApprFindDAO().getDraftDateByOrgApprID(tm, receiptApprID);
        
        FMbrDeploy fmdeploy = new FMbrDeploy();
        int rc = 0;
        
		// Code 8061 gets the "9999" year string. Every other code, in practice 8050 from
		// insertDeptAgreeFolderByReceiptApprID, gets the year of the looked-up draft date.
		if (8061 == nApplID)	// 협조문서함		
		{
			rc = fmdeploy.deployFldrMbr(tm, 1, receiptApprID, new HDDate(), 3, 
										nApplID, (byte) 50, deptID, "9999");
		}
		else                                                     			// 접수결재문서함
		{
			rc = fmdeploy.deployFldrMbr(tm, 1, receiptApprID, new HDDate(), 3, 
										nApplID, (byte) 50, deptID, String.valueOf(agreeDate.getFullYear()));
		}

		if (logger.isDebugEnabled())
        { 			
        	logger.debug("[FolderUtil.insertDeptFolderByReceiptApprID] END rc = " + rc );
        }
        
        // Failure is thrown as the unchecked TaskFailException; the method declares no throws
        // clause.
        if (rc != 0 )
        {
        	throw new TaskFailException(rc, "[FolderUtil.insertDeptFolderByReceiptApprID] can not deploy dept folder");
        }
    }
    
    public static void insertDeptDeliberationFolderByOrgApprID(TManagerIF tm, HS_ID orgApprID, HS_ID deptID)
    {
    	if (logger.isDebugEnabled())
        {
            logger.debug("[FolderUtil.insertDeptDeliberationFolderByOrgApprID] START, orgApprID = " + orgApprID + ", deptID = " + deptID);
        }
        // Unlike insertDeptAgreeFolderByOrgApprID, this method has no isNullID check; the
        // looked-up receipt ID is passed on as it is.
        HS_ID receiptApprID = SendUtil.getReceiptApprId(tm, orgApprID, deptID);
    	insertDeptDeliberationFolderByReceiptApprID(tm, receiptApprID, deptID);
    }
    
	/**
	 * 원문서ID와 부서ID로 해당부서의 접수아이디를 찾아내서 접수결재문서함에 저장한다.
	 */
	public static void insertDeptAgreeFolderByOrgApprID(TManagerIF tm, HS_ID orgApprID, HS_ID deptID)
	{
		if (logger.isDebugEnabled())
        {
            logger.debug("[FolderUtil.insertDeptAgreeFolderByOrgApprID] START, orgApprID = " + orgApprID + ", deptID = " + deptID);
        }
        
		HS_ID receiptApprID = SendUtil.getReceiptApprId(tm, orgApprID, deptID);
		// A missing receipt for this original document and department stops the insert with code
		// 3202, before any folder is touched.
		if (receiptApprID.isNullID())
		{
			throw new TaskFailException(3202, 
				"[FolderUtil.insertDeptAgreeFolderByOrgApprID] receiptApprID is NULLID, orgApprID = " + orgApprID + ", deptID = "  + deptID);
		}
		insertDeptAgreeFolderByReceiptApprID(tm, receiptApprID, deptID);
        
        if (logger.isDebugEnabled()) 
        {
        	logger.debug("[FolderUtil.insertDeptAgreeFolderByOrgApprID] END");
        }
	}


	public static void insertPublicCompleteFolder(
		TManagerIF tm, HS_ID apprId, HS_ID participantId) {
		FMbrDeploy fmdeploy = new FMbrDeploy();
		// Same target as addDocumentToPublicProcFolder (code 3010, byte 51, "9999", true, true),
		// but a nonzero code is thrown as TaskFailException instead of being returned.
		int        rc = fmdeploy.deployFldrMbr(tm,
											   1,
											   apprId,
											   new HDDate(),
											   2,
											   3010,
											   (byte) 51,
											   participantId,
											   "9999",
											   true, true);
		if (rc != 0) {
			throw new TaskFailException(rc,
										"[FolderUtil] can not deploy public complete folder");
		}
	}
    
    public static int insertPublicFolder(TManagerIF tm, HS_ID apprId, HS_ID signerId) 
    {
		int rc = 0;

        if (ApprUtil.logger.isDebugEnabled()) {
            ApprUtil.logger.debug("[FolderUtil.insertPublicFolder] Start: apprid = " + apprId + 
            ", signerid = " + signerId);
        }
        
		FMbrDeploy fmdeploy = new FMbrDeploy();
        int nApplicationID = 3020;
        
        // Code 3020 with owner byte 51 is the entry that deletePublicWait and the
        // deleteDocumentFromPublicWaitFolder variants remove with operation 3.
        rc = fmdeploy.deployFldrMbr(
            tm, 1, apprId, new HDDate(),
            2, nApplicationID, (byte) 51, signerId);
		if (0 != rc) {
            ApprUtil.logger.error("[FolderUtil.insertPublicFolder] FldrMbr:RECORD_INSERT, appid=" + nApplicationID + "is failure: rc=" + rc);
		}

        if (ApprUtil.logger.isDebugEnabled()) {
            ApprUtil.logger.debug("[FolderUtil.insertPublicFolder] End: " + apprId + " rc =" + rc);
        }
        return rc;
    }
    
    /**
     * Reports whether the current participant's signer already appears earlier in the current
     * flow. A flow with fewer than two participants always returns false.
     */
    public static boolean isDuplicatedParallelParticipant(ApprovalInfo ai) {
        ApprFlowInfo apprFlow = ai.getApprFlowInfo();
        if (apprFlow.aParticipantInfo.size() < 2) {
            return false;
        }
        ParticipantInfo participant = ai.getParticipantInfo();
        // Only indexes below ai.nParticipantIndex are compared. Example: with index 2, positions 0
        // and 1 are checked against the current signer, and later positions are never looked at.
        for (int i = 0; i < ai.nParticipantIndex; i++) {
            ParticipantInfo ptr = (ParticipantInfo)apprFlow.aParticipantInfo.
                get(i);
            if (ptr.hsSignerID.equals(participant.hsSignerID)) {
                return true;
            }
        }
        return false;
    }
   
	/**
	 * 모든 참여자 문서함 삽입
	 */
	public static int insertUserCompleteFolder(TManagerIF tm, ApprovalInfo ai)
	{
		if (logger.isDebugEnabled()) logger.debug("[FolderUtil.insertUserCompleteFolder(2)] START");
		
		//접수문서 여부
		boolean  receivedDoc = ai.isApprovalTypeSanctionDoc();
		int rc = 0;
		FMbrDeploy fmdeploy = new FMbrDeploy();
		HashMap idMap = new HashMap();

			// Each participant goes through the skip rules first and then the duplicate check. The
			// first nonzero code from either insert returns right away, leaving earlier inserts in
			// place.
			for (Iterator iter = ai.aApprFlowInfo.iterator(); iter.hasNext(); )
			{
				ApprFlowInfo flow = (ApprFlowInfo) iter.next(); 
				for (Iterator iter2 = flow.aParticipantInfo.iterator(); iter2.hasNext(); )
				{
					ParticipantInfo pi = (ParticipantInfo) iter2.next();
					if (isSkipInserUserCompleteFolder(pi))
					{
						continue;
					}

					// 중복 사용자 처리함.
					if (idMap.containsKey(pi.hsSignerID.toString()))
					    continue;
					
					// The document ID comes from each participant's hsApprID and the date from its
					// tSignDate, not from ai.hsApprID.
					rc = insertUserCompleteFolder(tm, fmdeploy, pi.hsApprID, pi.tSignDate, pi.hsSignerID, receivedDoc);
					if (0 != rc)
					{
						EL.DisplayErrorCode(rc, "Error occured while insert User Complete Folder", 
								"[FolderUtil.insertUserCompleteFolder(2)]");
						return rc;
					}

					// For these two approval types an extra department-level save may follow.
					// Whether it happens depends only on the system property read below.
					if (pi.ulApprovalType == 4352 ||
                        pi.ulApprovalType == 4354)
					{
						String szInsertUserAgree = null;
						// Read with System.getProperty, not PropUtils, and defaulting to
						// "nothing". Only the exact values "true" or "all" enable the extra
						// insert.
						szInsertUserAgree = System.getProperty("jhoms.approval.useragreesanclevel", "nothing"); 
						if (szInsertUserAgree.equals("true") || szInsertUserAgree.equals("all"))
						{
                            rc = insertUserAgreeSaveLevel(tm, fmdeploy, pi.hsApprID, pi.tSignDate, pi.hsSignerID);
                            if (0 != rc)
                            {
                                EL.DisplayErrorCode(rc, "Error occured while insert User Complete Folder", 
                                        "[FolderUtil.insertUserCompleteFolder(2)]");
                                return rc;                    	    
                            }
						}
					}
					
					if (logger.isDebugEnabled()) logger.debug("[FolderUtil.insertUserCompleteFolder(2)] insert user complete folder to "+pi.szSignerName);

					// 캐쉬 처리함. 
					idMap.put(pi.hsSignerID.toString(), pi.hsSignerID);
				}
			}			
		if (logger.isDebugEnabled()) logger.debug("[FolderUtil.insertUserCompleteFolder(2)] End rc =" +rc);

		return rc;
	}
	

	/**
	 * 사용자 발송완료문서함 삽입
	 */
	public static int insertUserSendCompleteFolder(TManagerIF tm, ApprovalInfo ai)
	{
		int rc = 0;
		PropUtils putils = new PropUtils();
		// When the property is unset or false, the whole walk is skipped and 0 is returned.
		boolean useSendDoneFolder = putils.getBooleanProperty("jhoms.send.use_send_done_folder", false); 
		if (useSendDoneFolder)	// 발송완료문서함 사용여부...
		{
			if (logger.isDebugEnabled()) logger.debug("[FolderUtil.insertUserSendCompleteFolder(2)] START");
	
			FMbrDeploy fmdeploy = new FMbrDeploy(); 
			HashMap idMap = new HashMap();
			
            for (Iterator iter = ai.aApprFlowInfo.iterator(); iter.hasNext(); )
            {
                ApprFlowInfo flow = (ApprFlowInfo) iter.next(); 
                for (Iterator iter2 = flow.aParticipantInfo.iterator(); iter2.hasNext(); )
                {
                    ParticipantInfo pi = (ParticipantInfo) iter2.next();
                    if (isSkipInserUserCompleteFolder(pi))
                    {
                        continue;
                    }
                    
					// 중복 처리함.
					if (idMap.containsKey(pi.hsSignerID.toString()))
					    continue;                    
                    
                    // Code 6040 with the participant's sign date and owner byte 51; the skip and
                    // duplicate rules are the same as in insertUserCompleteFolder.
                    rc = fmdeploy.deployFldrMbr(tm, 1, pi.hsApprID, pi.tSignDate,
                                                2, 6040, 
                                                (byte) 51, pi.hsSignerID);
                    
                    
                    // Returns early only when GWConstants.isFail reports failure and the code is
                    // nonzero. Any other nonzero code lets the loop continue, and the last such
                    // code is what the method returns.
                    if (GWConstants.isFail(rc) && 0 != rc)
                    {
                        EL.DisplayErrorCode(rc, "Error occured while insert User Complete Folder", 
                                "[FolderUtil.insertUserSendCompleteFolder(2)]");
                        return rc;
                    }
                    
                    if (logger.isDebugEnabled()) logger.debug("[FolderUtil.insertUserSendCompleteFolder(2)] insert user complete folder to "+pi.szSignerName);
                    
					// 캐쉬 처리함..
					idMap.put(pi.hsSignerID.toString(), pi.hsSignerID);
                }
            }                       
			if (logger.isDebugEnabled()) logger.debug("[FolderUtil.insertUserSendCompleteFolder(2)] End rc =" +rc);
		}
        
		return rc;					
	}
    
    /**
     * 개인별 참조/접수하여 처리된 문서 삽입
     */
    public static int insertUserCompleteFolder(TManagerIF tm, HS_ID hsApprID, HDDate signDate, HS_ID hsSignerID, boolean receivedDoc)
    {
        FMbrDeploy  fmdeploy = new FMbrDeploy();
        return insertUserCompleteFolder(tm, fmdeploy, hsApprID, signDate, hsSignerID, receivedDoc);
    }

	public static int insertUserCompleteFolder(TManagerIF tm, FMbrDeploy fmdeploy, HS_ID hsApprID, HDDate signDate, HS_ID hsSignerID, boolean receivedDoc)
	{
		if (logger.isDebugEnabled()) logger.debug("[FolderUtil.insertUserCompleteFolder(5)] START");
        
        int rc = 0;
        try
        {	
			// Read on every call, so a configuration change takes effect on the next deploy.
			boolean useReceiveDoneFolder = new PropUtils().getBooleanProperty("jhoms.send.use_receive_done_folder", false);
			// Example: when receivedDoc is true and use_receive_done_folder is true, the code is
			// 6050. If either one is false, the code is 6020.
			rc = fmdeploy.deployFldrMbr(tm, 1, hsApprID, signDate, 2, 
			                                       (receivedDoc && useReceiveDoneFolder) ? 6050 : 
			                                       6020, (byte) 51, hsSignerID);

			if (GWConstants.isFail(rc))
			{
				logger.error("[FolderUtil.insertUserCompleteFolder(5)] fmdeploy.deployFldrMbr() is failed. hsApprID = " + hsApprID + ", hsSignerID = " + hsSignerID); 
			}
		}
		catch (Exception e) 
		{
			logger.error("[FolderUtil.insertUserCompleteFolder error", e);
			// Any exception from the property read or the deploy is logged and turned into return
			// code 2005, so this method does not propagate exceptions.
			rc = 2005;
		}
		
		if (logger.isDebugEnabled()) logger.debug("[FolderUtil.insertUserCompleteFolder(5)] END, rc = " + rc);

		return rc;
	}
	
	
	/**
	 * 사용자 합의문 레벨에 따라 삽입
	 */
    public static int insertUserAgreeSaveLevel(TManagerIF tm, FMbrDeploy fmdeploy, HS_ID hsApprID, HDDate signDate, HS_ID hsSignerID)
    {
		if (logger.isDebugEnabled()) logger.debug("[FolderUtil.insertUserAgreeSaveLevel(5)] START");
        
        int rc = 0;
		HS_ID hsDeptID = new HS_ID(0,0);
        // 소속부서에 삽입....
		hsDeptID.set((DAOFactory.getDAOFactory()).getOrgFindDAO().GetFlagDeptID(hsSignerID, (short) 3, 1));
			
		// 이전문서삭제.						
		rc = fmdeploy.deployFldrMbr(tm, 3, hsApprID, signDate, 3, 
									   8050, (byte) 50, 
									   hsDeptID, String.valueOf(signDate.getFullYear()));
		// 신규삽입.
		rc = fmdeploy.deployFldrMbr(tm, 1, hsApprID, signDate, 3, 
										   8050, (byte) 50, 
										   hsDeptID, String.valueOf(signDate.getFullYear()));						
		if (0 != rc)
		{
			EL.DisplayErrorCode(rc, "fmdeploy.deployFldrMbr() is failed. hsApprID = " + hsApprID + ", hsSignerID = " + hsSignerID, 
			                                 "[FolderUtil.insertUserCompleteFolder(5)]");
		}

		if (logger.isDebugEnabled()) logger.debug("[FolderUtil.insertUserAgreeSaveLevel(5)] END, rc = " + rc);

		return rc;
    } 
    
    
    private static boolean isSkipInserUserCompleteFolder(ParticipantInfo pi)
    {
        // These approval types are always skipped, before any of the rules below are checked.
        switch(pi.ulApprovalType)
        {
            case 4098:
            case 4104:
            case 4168:
            case 8200:
            case 11008:
                return true;
        }
        
        // When save_refer_userdone is true, user-refer participants are kept only once isDone is
        // true. When it is false, every user-refer participant is skipped.
        if (isSaveReferUserDone())
        {
            if (pi.isUserRefer())
            {
                if (!pi.isDone())
                    return true;
            }
        }
        else
        {
            if (pi.isUserRefer())
            {
                return true;
            }            
        }

        // Department signers and public-line participants are excluded from per-user folders,
        // whatever the property says.
        if (pi.isSignerTypeDepartment())
        {
            return true;
        }

		if (pi.isPublicLine())	//공람선에 대한 처리는 제외한다.
		{
		    return true;	
		}
        
        return false;
    }
    
    public static boolean isSaveReferUserDone()
    {
        // A new PropUtils is built and the property read on every call, and this happens once per
        // participant during the walks above.
        PropUtils putils = new PropUtils();   
        return putils.getBooleanProperty("jhoms.cabinet.save_refer_userdone", false); 
    }

	public static void deleteReceivingFolder(
		TManagerIF tm, HS_ID sendId, HS_ID assignUserID) {
		FMbrDeploy fmdeploy = new FMbrDeploy();
		// Code 5020 with owner byte 51 is removed for the assigned user, and failure is thrown
		// instead of returned.
		int        rc = fmdeploy.deployFldrMbr(tm,
											   3,
											   sendId,
											   new HDDate(),
											   2,
											   5020,
											   (byte) 51,
											   assignUserID);
		if (rc != 0) {
			throw new TaskFailException(rc,
										"[FolderUtil] can not delete receiving folder");
		}
	}
    
    public static int deletePublicWait(
            TManagerIF tm, FMbrDeploy fmdeploy, HS_ID   hsApprID, HS_ID   hsSignerID )
    {
		// Always uses owner byte 51 and the shorter overload. deleteDocumentFromPublicWaitFolder,
		// by contrast, picks the byte from the ID.
		int rc = fmdeploy.deployFldrMbr(tm, 3, hsApprID,
							 			   new HDDate(), 
										   2,
										   3020,
										   (byte) 51,
										   hsSignerID);    
		
		if (rc != 0)
		{
		    EL.DisplayErrorCode(rc, "공람대기에서 삭제 실패", "[FolderUtil.deletePublicWait]");			
		}
		
		return rc;
    }
	
	public static boolean isExistFolder(TManagerIF tm, HS_ID hsFldrID)
	{
		FldrFindDAOIF finder = (DAOFactory.getDAOFactory()).getFldrFindDAO();
		return finder.isExistFolder(tm, hsFldrID);
	}
	
	/**
	 * 접수문서 접수완료문서함에 삽입한다.
	 * @param tm TManager 객체
	 * @param hsApprID 삽입할 접수문서의 문서 ID
	 * @param hsCurID 삽입할 접수문서함의 소유자 ID
	 * @return 성공/실패 코드값
	 */
	public static int insertReplyComplete(
        TManagerIF tm, HS_ID hsApprID, HS_ID hsCurID) 
	{
		int rc = 0;

		if (logger.isDebugEnabled())
		{
		    logger.debug("[FolderUtil.insertReplyComplete] START. hsApprID:" + hsApprID);
		} 
		
		FMbrDeploy fmdeploy = new FMbrDeploy();
		// The year string comes from a second HDDate built at call time, not from the document.
		// This call uses the "9999"-free overload that still takes true, true.
		rc = fmdeploy.deployFldrMbr(tm, 1, hsApprID, new HDDate(), 
				                               3, 5080, 
				                               (byte) 50, hsCurID, 
				                               String.valueOf((new HDDate()).getFullYear()), true, true);
		
		if (0 != rc)
		{
			EL.DisplayErrorCode(rc, "Save folder is Faild. hsApprID:" + hsApprID, "[FolderUtil.insertReplyComplete]");
			// On failure the method returns before the END debug line, so that line appears only
			// on success. The reply methods below do the same.
			return rc;		
		}		

		if (logger.isDebugEnabled())
		{
		    logger.debug("[FolderUtil.insertReplyComplete] END. rc:" + rc);
		}
		
		return rc;
	}
	
	/**
	 * 부서 답신 접수함 삽입.
	 * @param tm TManager 객체
	 * @param hsReplyID 삽입할 답신문서의 문서 ID
	 * @param hsCurID 삽입할 접수문서함의 소유자 ID 
	 * @return 성공/실패 코드값
	 */
    public static int insertReplyingFolder(
        TManagerIF tm, HS_ID   hsReplyID, HS_ID   hsCurID ) 
	{
		int rc = 0;

		if (logger.isDebugEnabled())
		{
		    logger.debug("[FolderUtil.insertReplyingFolder] START. hsReplyID:" + hsReplyID);
		} 
		
		FMbrDeploy fmdeploy = new FMbrDeploy();
		// Code 5060 with the department byte 50 is the entry that deleteReplyingFolder removes
		// with operation 3.
		rc = fmdeploy.deployFldrMbr(tm, 1, hsReplyID, new HDDate(), 2, 
				                               5060, (byte) 50, hsCurID);
		
		if (0 != rc)
		{
			EL.DisplayErrorCode(rc, "Save folder is Faild. hsReplyID:" + hsReplyID, "[FolderUtil.insertReplyingFolder]");
			return rc;		
		}		

		if (logger.isDebugEnabled())
		{
		    logger.debug("[FolderUtil.insertReplyingFolder] END. rc:" + rc);
		}
		
		return rc;
	}

	/**
	 * 기안자 답신대기함 삽입.
	 * @param tm TManager 객체
	 * @param hsApprID 삽입할 접수문서의 문서 ID
	 * @param hsCurID 삽입할 접수문서함의 소유자 ID
	 * @return 성공/실패 코드값
	 */
	public static int insertReplyWaitFolder(TManagerIF tm, HS_ID hsApprID, HS_ID hsCurID)
	{
		int rc = 0;

		if (logger.isDebugEnabled())
		{
		    logger.debug("[FolderUtil.insertReplyWaitFolder] START. hsApprID:" + hsApprID);
		} 
		
		FMbrDeploy fmdeploy = new FMbrDeploy();
		// Code 5070 with byte 50 pairs with deleteReplyWaitFolder.
		rc = fmdeploy.deployFldrMbr(tm, 1, hsApprID, new HDDate(), 2, 
				                               5070, (byte) 50, hsCurID);
		
		
		if (0 != rc)
		{
			EL.DisplayErrorCode(rc, "Save folder is Faild. hsReplyID:" + hsApprID, "[FolderUtil.insertReplyWaitFolder]");
			return rc;		
		}		

		if (logger.isDebugEnabled())
		{
		    logger.debug("[FolderUtil.insertReplyWaitFolder] END. rc:" + rc);
		}
		
		return rc;
	}

	/**
	 * 부서 답신 접수함 삭제.
	 * @param tm TManager 객체
	 * @param hsReplyID 삭제할 답신문서의 문서 ID
	 * @param hsCurID 삭제할 접수문서함의 소유자 ID
	 * @return 성공/실패 코드값
	 */
	public static int deleteReplyingFolder(TManagerIF tm, HS_ID hsReplyID, HS_ID hsCurID) 
	{
		int rc = 0;

		if (logger.isDebugEnabled())
		{
		    logger.debug("[FolderUtil.deleteReplyingFolder] START. hsReplyID:" + hsReplyID);
		} 
		
		FMbrDeploy fmdeploy = new FMbrDeploy();
		// Mirrors insertReplyingFolder's code 5060 and owner byte 50, with operation 3.
		rc = fmdeploy.deployFldrMbr(tm, 3, hsReplyID, new HDDate(), 
				                       2, 5060, 
					                  (byte) 50, hsCurID);
		
		if (0 != rc)
		{
			EL.DisplayErrorCode(rc, "delete folder is Faild. hsReplyID:" + hsReplyID, "[FolderUtil.deleteReplyingFolder]");
			return rc;		
		}		

		if (logger.isDebugEnabled())
		{
		    logger.debug("[FolderUtil.deleteReplyingFolder] END. rc:" + rc);
		}
		
		return rc;
	}    

	/**
	 * 기안자 답신대기함 삭제.
	 * @param tm TManager객체
	 * @param hsApprID 삭제할 접수문서의 문서 ID
	 * @param hsDeptID 삭제할 접수문서함의 소유자 부서ID
	 * @return 성공/실패 코드값
	 */
	public static int deleteReplyWaitFolder(TManagerIF tm, HS_ID hsApprID, HS_ID hsDeptID)	
	{
		int rc = 0;

		if (logger.isDebugEnabled())
		{
		    logger.debug("[FolderUtil.deleteReplyWaitFolder] START. hsApprID:" + hsApprID + ", hsDeptID:" + hsDeptID);
		} 
		
		FMbrDeploy fmdeploy = new FMbrDeploy();
		// Mirrors insertReplyWaitFolder's code 5070 and owner byte 50, with operation 3, owned by
		// hsDeptID.
		rc = fmdeploy.deployFldrMbr(tm, 3, hsApprID, new HDDate(), 
				                       2, 5070, 
					                  (byte) 50, hsDeptID);
		
		if (0 != rc)
		{
			EL.DisplayErrorCode(rc, "delete folder is Faild. hsApprID:" + hsApprID + ", hsDeptID:" + hsDeptID, 
			                                 "[FolderUtil.deleteReplyWaitFolder]");
			return rc;		
		}		

		if (logger.isDebugEnabled())
		{
		    logger.debug("[FolderUtil.deleteReplyWaitFolder] END. rc:" + rc);
		}
		
		return rc;
	}	
}

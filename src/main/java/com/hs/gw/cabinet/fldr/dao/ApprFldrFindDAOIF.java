/*
 * Declares read queries for approval folders, extending BaseAppFldrFindDAOIF. Results go into
 * caller-supplied containers: List, IntHolder, BooleanHolder or ApprFldrInfo/ApprFldrInfo2
 * objects, while the int return is a status code. Most lookups that take a folder info object come
 * in a pair of overloads, one for each info class. The two exportResultSet signatures match those
 * of ApprFldrHistoryFindDAOIF, folder IDs given either as a list or as SQL text.
 */
package com.hs.gw.cabinet.fldr.dao;

import com.hs.frmwk.hnet.BooleanHolder;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.gw.cabinet.fldr.info.ApprFldrInfo;
import com.hs.gw.cabinet.fldr.info.ApprFldrInfo2;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.crs.HRSFileInfo;
import com.hs.gw.service.fldr.dao.BaseAppFldrFindDAOIF;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.List;
import java.util.Map;

public interface ApprFldrFindDAOIF extends BaseAppFldrFindDAOIF {
    /**
     * Filtering conditions come in an untyped Map, and results are placed into the given list.
     */
    public int getApprFldrInfoList(TManagerIF tm, List lstFldrID, Map conditionMap);
    
    /**
     * The computed sequence is returned through the IntHolder; the int return is only the status.
     */
    public int getCurrentMaxYearSeqWithVolumeSeq(TManagerIF tm, ApprFldrInfo volApprFldrInfo, IntHolder nVolYearSeq);
    
    public int getCurrentMaxYearSeqWithVolumeSeq(TManagerIF tm, ApprFldrInfo2 volApprFldrInfo, IntHolder nVolYearSeq);
    
    public int getFldrInfoListHavingMaxYearSeq(TManagerIF tm, ApprFldrInfo volApprFldrInfo, List lstFldrInfo);
    
    public int getFldrInfoListHavingMaxYearSeq(TManagerIF tm, ApprFldrInfo2 volApprFldrInfo, List lstFldrInfo);
    
    /**
     * The count comes back in nFldrCount, limited to the folders in alTargetFolder and the given
     * status string.
     */
    public int getNumOfSameProcStatusApprFldrs(TManagerIF tm, HS_ID hsDeptID, List alTargetFolder, IntHolder nFldrCount, String szProcDraftStatus);
    
    public int getApprFldrInfoListForAssignBizUnit(TManagerIF tm, HS_ID hsDeptID, List alBizUnit) ;
    
    public int getBizUnitApprFldr(TManagerIF tm, HS_ID hsDeptID, ApprFldrInfo apprFldrInfo);
    
    public int getBizUnitApprFldr(TManagerIF tm, HS_ID hsDeptID, ApprFldrInfo2 apprFldrInfo);
        
    /**
     * This overload locates the folder by business-unit ID and name rather than by department.
     */
    public int getBizUnitApprFldr(TManagerIF tm, HS_ID hsBizUnitID, String szBUName, ApprFldrInfo apprFldrInfo) ;
    
    public int getBizUnitApprFldr(TManagerIF tm, HS_ID hsBizUnitID, String szBUName, ApprFldrInfo2 apprFldrInfo) ;
    
    public int checkTransferedCabinet(TManagerIF tm, FldrInfo baseFldrInfo, BooleanHolder bTransfered);
    
    public int checkVolRootApprFldr(TManagerIF tm, HS_ID hsFldrID, BooleanHolder bIsVolRoot);
        
    /**
     * nDepth bounds how far below hsFldrIDBase the search goes, and results are added to alResult.
     */
    public int getVolApprFldrOffsprs(TManagerIF tm, HS_ID hsFldrIDBase, int nDepth, List alResult);
    
    public int getApprFldrIDListWithIdenticalAttr(TManagerIF tm, ApprFldrInfo apprFldrInfo, List alApprFldrID);
    
    public int getApprFldrIDListWithIdenticalAttr(TManagerIF tm, ApprFldrInfo2 apprFldrInfo, List alApprFldrID);
    
    public int getApprFldrIDListWithLinkageTransfer(TManagerIF tm, HS_ID hsFldrID, List lstApprFldrID);
    
    public int checkExistIdenticalBUCabinet(TManagerIF tm, FldrInfo baseFldrInfo, ApprFldrInfo buCabinetFldrInfo, BooleanHolder bExist);
    
    public int checkExistIdenticalBUCabinet(TManagerIF tm, FldrInfo baseFldrInfo, ApprFldrInfo2 buCabinetFldrInfo, BooleanHolder bExist); 
    
	public int getUnclosedApprFldrs(TManagerIF tm, HS_ID hsDeptID, String szCloseYear, List lstUnclosedFldr);
	
    /**
     * The list overload passes folder IDs as values; the String overload takes SQL text for the IN
     * list.
     */
    public int exportResultSet(TManagerIF tm, List lstFldrID, String szBaseDir, HRSFileInfo hfi);
    
    public int exportResultSet(TManagerIF tm, String szListSql, String szBaseDir, HRSFileInfo hfi);
    
    public int getLowerCabinFolder(TManagerIF tm, HS_ID hsUpperID, List lstFldrInfo);
    
    /**
     * The folder ID is passed in as a plain HS_ID parameter rather than a holder.
     */
    public int getBUCabinetFldrID(TManagerIF tm, HS_ID hsCompID,String szBUName, HS_ID hsBUCabinetFldrID);
    
    /**
     * Folder IDs due for closing in szCloseYear are collected into lstFldrID for the given company
     * and department.
     */
    public int getFldrIDsToClose(TManagerIF tm, HS_ID hsCompID, HS_ID hsDeptID, String szCloseYear, List lstFldrID);
    
    public int getApprFldrInfo(TManagerIF tm, HS_ID hsFldrID, HS_ID hsCompID, ApprFldrInfo apprFldrInfo);
    
    public int getApprFldrInfo(TManagerIF tm, HS_ID hsFldrID, HS_ID hsCompID, ApprFldrInfo2 apprFldrInfo);
}

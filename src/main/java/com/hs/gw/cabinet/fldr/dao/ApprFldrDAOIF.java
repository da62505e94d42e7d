/*
 * Declares the update operations on approval folders, each run inside a caller-supplied
 * TManagerIF. They cover deleting single folders, trees or lists, and changing transfer type,
 * department, application ID, status fields, classification numbers, close years, report and
 * filing flags, and business-unit folder sets. Every method except the three removal methods
 * returns an int code. Several operations come in overloads for ApprFldrInfo and ApprFldrInfo2.
 */
package com.hs.gw.cabinet.fldr.dao;

import com.hs.frmwk.hnet.BooleanHolder;
import com.hs.gw.cabinet.fldr.info.ApprFldrInfo;
import com.hs.gw.cabinet.fldr.info.ApprFldrInfo2;
import com.hs.gw.cabinet.fldr.info.ApprFldrTransInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.List;

/**
 * 결재함이 갱신용 DAO
 * 
 */
public interface ApprFldrDAOIF {
    /**
     * Unlike the other methods here, tm is the second parameter rather than the first.
     */
    public void deleteApprFldr(HS_ID hsFldrID, TManagerIF tm);
    
    public void forceRemoveApprFldrTree(TManagerIF tm, HS_ID hsFldrID);
    
    public void forceRemoveApprFldrList(TManagerIF tm, List lstFldrID);
    
    public int updateBizTransType(TManagerIF tm, HS_ID hsFldrID, byte cBizTransType, String szUpdCause);
    
    public int updateToDeptIDFromDeptID(TManagerIF tm, HS_ID hsFldrID, HS_ID hsFromDeptID, HS_ID hsToDeptID, String szUpdCause);

    /**
     * Takes both the old and the new application ID, applied across the folder's sub-tree.
     */
    public int updateApplIDOfSubTree(TManagerIF tm, HS_ID hsFldrID, int nOldApplID, int nNewApplID);
    
    public int updateProcDeptIDOfSubTree(TManagerIF tm, HS_ID hsFldrID, HS_ID hsProcDeptID, String szUpdCause);

    public int setApprFldrToNotAllowFiling(TManagerIF tm, ApprFldrInfo apprFldrInfo);
        
    public int setApprFldrToNotAllowFiling(TManagerIF tm, ApprFldrInfo2 apprFldrInfo);
    
    public int updateClassificationNo(TManagerIF tm, ApprFldrInfo apprFldrInfo, String szUpdCause);
    
    public int updateClassificationNo(TManagerIF tm, ApprFldrInfo2 apprFldrInfo, String szUpdCause);
        
    public int setCloseYearOfFldr(TManagerIF tm, HS_ID hsFldrID, String szCloseYear);
    
    public int closeDeptApprFldrs(TManagerIF tm, HS_ID hsDeptID, String szCloseYear);
    
    public int updateProcStatus(TManagerIF tm, HS_ID hsFldrID, byte cProcStatus, HDDate tProcCompleteDate);
    
    public int updateApprProcConfirmStatus(TManagerIF tm, HS_ID hsFldrID, byte cConfirmStatus);
    
    public int insertToLedgerEnrollWhenTransfer(TManagerIF tm, HS_ID hsFldrID, ApprFldrTransInfo apprFldrTransInfo);
    
    public int updateApprProcFilingStatus(TManagerIF tm, HS_ID hsFldrID, byte cFilingStatus);
    
    public int updateReportFlag(TManagerIF tm, List lstFldrID, String szReportFlag);
    
    public int updateAfldrTree(TManagerIF tm, ApprFldrInfo taskFldrInfo, String szOldAfldr, HS_ID hsOldDeptID);
    
    /**
     * The flag comes before the folder ID, the reverse of most other methods.
     */
    public int updateFilingFlag(TManagerIF tm, String szFilingFlag, HS_ID hsFldrID);
    
    /**
     * The answer is returned through the BooleanHolder out-parameter, while the int return is a
     * status code.
     */
    public int isEnableApprFldrs(TManagerIF tm, HS_ID hsDeptID, BooleanHolder bEnableFolder);
    
    public int createBizUnitFolders(TManagerIF tm, HS_ID hsDeptID, List lstAppend ) ;
    
    public int deleteBizUnitFolders(TManagerIF tm, HS_ID hsDeptID, List lstRemove);
    
    /**
     * Same parameters as deleteBizUnitFolders, both taking a department and a list of items to
     * remove.
     */
    public int deleteAllFolders(TManagerIF tm, HS_ID hsDeptID, List lstRemove) ;
}

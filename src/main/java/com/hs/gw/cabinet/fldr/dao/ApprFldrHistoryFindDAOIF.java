/*
 * Declares the history lookups implemented by AnsiApprFldrHistoryFindDAO: one folder's change
 * history loaded into a caller's list, and two exports of several folders' history, given by ID
 * list or SQL text.
 */
package com.hs.gw.cabinet.fldr.dao;

import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.crs.HRSFileInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.List;

/**
 * 결재함 이력 정보 조회용 DAO
 * 
 */
public interface ApprFldrHistoryFindDAOIF {
    
	public int getApprFldrHistoryList(TManagerIF tm, HS_ID hsFldrID, List lstHistory);
	
    public int exportResultSet(TManagerIF tm, List lstFldrID, String szBaseDir, HRSFileInfo hfi );
    
    public int exportResultSet(TManagerIF tm, String szListSql, String szBaseDir, HRSFileInfo hfi );
        
}

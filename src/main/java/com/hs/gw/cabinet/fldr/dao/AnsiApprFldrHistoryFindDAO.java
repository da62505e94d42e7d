/*
 * Reads approval-folder change history from the APPRFLDRHISTORY table, either as one folder's rows
 * loaded into a caller's list, newest first, or as several folders' rows exported through
 * CachedRowSetUtil. getApprFldrHistoryList prepares the statement through the TManagerIF and binds
 * the folder ID. It hands the ResultSet to fetchApprFldrHistoryList, which builds one
 * ApprFldrHistoryInfo per row via makeRecordToApprFldrHistoryInfo. Return codes are 0 on success,
 * 3000 for a null argument or a failed prepare, and 20000 plus the JDBC vendor error code on
 * SQLException. Both export overloads put the folder list into an IN clause and set table name,
 * key column and commit mode on the HRSFileInfo before handing off.
 */
package com.hs.gw.cabinet.fldr.dao;

import com.hs.gw.cabinet.fldr.info.ApprFldrHistoryInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.crs.CachedRowSetUtil;
import com.hs.gw.common.dao.crs.HRSFileInfo;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 결재함 이력 정보 조회용 DAO
 * 공통 : ANSI
 * 
 */
public class AnsiApprFldrHistoryFindDAO implements ApprFldrHistoryFindDAOIF
{
	static Logger logger = Logger.getLogger(AnsiApprFldrHistoryFindDAO.class);
	
    /**
     * Fifteen columns, and makeRecordToApprFldrHistoryInfo reads them purely by position, so any
     * reordering or addition here must be matched there.
     */
    public static String	FIELDS_APPRFLDRHISTORY = 
    	" FLDRID, \t\t\t\tUPDDATE, \t\t UPDUSERID, \t\t\t\tUPDUSERNAME,\t" + 
    	" OFLDRNAME,\t  \t\t\tNFLDRNAME, \t\t ORECORDINGTYPE, \t\tNRECORDINGTYPE, " + 
    	" OKEEPINGPERIOD, \t\tNKEEPINGPERIOD,  OPROVISIONENDDATE, \t\tNPROVISIONENDDATE, " +
		" OPROVISIONCAUSE,\t\tNPROVISIONCAUSE,\t UPDCAUSE ";
    
	/**
	 * The single placeholder is bound to the folder ID; rows come back newest UPDDATE first.
	 */
	public static String SQL_SELECT_APPRFLDRHISTORY_FOR_A_FOLDER =
		new StringBuffer()
			.append(" select ").append( FIELDS_APPRFLDRHISTORY )
			.append(" from  \tAPPRFLDRHISTORY ")
			.append(" where \tFLDRID = ? ")
			.append(" order by UPDDATE desc" )
			.toString();

	/**
	 * Appends to lstHistory without clearing it, so a caller reusing a list keeps earlier entries;
	 * a folder with no history leaves the list unchanged and returns 0.
	 */
	public int getApprFldrHistoryList(TManagerIF tm, HS_ID hsFldrID, List lstHistory)
    {
    	int rc = 0;
    	
    	// Any null argument returns 3000 before the database is touched.
    	if ( null == tm || null == hsFldrID || null == lstHistory )
    	{
    		logger.warn( "[AnsiApprFldrHistoryFindDAO.getApprFldrHistoryList()]"
    				+ "\n\t - One of Arguments is NULL"
    				+ "\n" );
    		return 3000;
    	}
    	else
    	{
    		PreparedStatement pstmt = null;
    		ResultSet rs = null;
    		
    		try
    		{
    			pstmt = tm.getPreparedStatement(SQL_SELECT_APPRFLDRHISTORY_FOR_A_FOLDER);
    			if ( null == pstmt )
    			{
    				logger.error( "[AnsiApprFldrHistoryFindDAO.getApprFldrHistoryList()] tm.prepareStatement() Fail " );
    				// Returning here still runs the finally block, so closeConnection is called
    				// with a null ResultSet.
    				return 3000;
    			}
    			
    			DAOUtil.set(pstmt, 1, hsFldrID);
    			//실행
   				rs = pstmt.executeQuery();
    			rc = fetchApprFldrHistoryList( rs, lstHistory );
    		}
    		catch (SQLException ex)
    		{
    			logger.warn("[AnsiApprFldrHistoryFindDAO.getApprFldrHistoryList()]\n\t - Fail to Fetch", ex);
    			// The vendor code is added to the base, e.g. a SQLException with error code 1
    			// yields 20001, so callers can tell it from 3000.
    			rc = 20000 + ex.getErrorCode(); 
    		}
    		finally
    		{
    			// Runs on every path after the prepare attempt, including failures.
    			tm.closeConnection(rs, pstmt);
    		}
    	}
    	
        return rc;
    }
        
    /**
     * Rows converted before an SQLException stay in lstHistory, so on a nonzero rc the list may be
     * partly filled.
     */
    protected int fetchApprFldrHistoryList(ResultSet rs, List lstHistory)
    {
    	int rc = 0;
    	try
    	{
    		while (rs.next())
    		{
    			lstHistory.add( makeRecordToApprFldrHistoryInfo(rs) );
    		}
    	}
    	catch (SQLException ex)
    	{
    		logger.warn("[AnsiApprFldrHistoryFindDAO.fetchApprFldrHistoryList()]\n\t- Fail To Fetch", ex);
            rc = 20000 + ex.getErrorCode(); 
    	}
		return rc;
    }
    
    protected ApprFldrHistoryInfo makeRecordToApprFldrHistoryInfo(ResultSet rs)
    	throws SQLException
	{
    	ApprFldrHistoryInfo	historyInfo = new ApprFldrHistoryInfo();
    	
    	// JDBC columns are 1-based; idx++ advances once per field in the same order as
    	// FIELDS_APPRFLDRHISTORY.
    	int idx = 1;
    	
    	// The HS_ID, date and byte getters take the new object's current field value as a third
    	// argument, while the string getters take only the column index.
    	historyInfo.hsFldrID				= DAOUtil.getHS_ID(rs, idx++, historyInfo.hsFldrID);
        historyInfo.tUpdDate				= DAOUtil.getHDDate(rs, idx++, historyInfo.tUpdDate);
        historyInfo.hsUpdUserID				= DAOUtil.getHS_ID(rs, idx++, historyInfo.hsUpdUserID);
        historyInfo.szUpdUserName			= DAOUtil.getString(rs, idx++);
        historyInfo.szOFldrName				= DAOUtil.getString(rs, idx++);;
        historyInfo.szNFldrName				= DAOUtil.getString(rs, idx++);
        historyInfo.cORecordingType			= DAOUtil.getByte(rs, idx++, historyInfo.cORecordingType);
        historyInfo.cNRecordingType			= DAOUtil.getByte(rs, idx++, historyInfo.cNRecordingType);
        historyInfo.szOKeepingPeriod		= DAOUtil.getString(rs, idx++);
        historyInfo.szNKeepingPeriod		= DAOUtil.getString(rs, idx++);
        historyInfo.tOProvisionEndDate		= DAOUtil.getHDDate(rs, idx++, historyInfo.tOProvisionEndDate);
        historyInfo.tNProvisionEndDate		= DAOUtil.getHDDate(rs, idx++, historyInfo.tNProvisionEndDate);
        historyInfo.szOProvisionCause		= DAOUtil.getString(rs, idx++);
        historyInfo.szNProvisionCause		= DAOUtil.getString(rs, idx++);
        historyInfo.szUpdCause				= DAOUtil.getString(rs, idx++);
       
        return historyInfo;
    }
    
	/**
	 * {0} is filled by MessageFormat with either a placeholder list or caller SQL text; rows are
	 * grouped by folder with UPDDATE ascending, the opposite order to the single-folder query.
	 */
	public static String SQL_SELECT_APPRFLDRHISTORY_OF_MULTIPLE_FOLDERS =
		new StringBuffer()
			.append(" select ").append( FIELDS_APPRFLDRHISTORY )
			.append(" from  \tAPPRFLDRHISTORY ")
			.append(" where \tFLDRID in ({0}) ")
			.append(" order by FLDRID, UPDDATE " )
			.toString();
	
    public int exportResultSet(TManagerIF tm, List lstFldrID, String szBaseDir, HRSFileInfo hfi)
    {
    	int rc = 0;
    	
    	// The number of placeholders comes from the list size, and the same list is then passed as
    	// the bind values, so a null lstFldrID throws NullPointerException here.
    	String szInSQL = DAOUtil.getInParamSQLString( lstFldrID.size() );
    	String szSql = MessageFormat.format( SQL_SELECT_APPRFLDRHISTORY_OF_MULTIPLE_FOLDERS, szInSQL ).toString();
    	
    	// The same three settings are made in both overloads before the row set files are written.
    	hfi.setTableName( "APPRFLDRHISTORY" );
    	hfi.setKeyCols("1");
    	hfi.setCommitMode(1);
    	rc = CachedRowSetUtil.makeCachedRowSetFiles( tm, szSql, lstFldrID, szBaseDir, hfi );
    	
    	return rc;
    }

    /**
     * szListSql is pasted verbatim inside the IN (...) clause, e.g. a subquery, and an empty list
     * is passed as bind values, so the text is expected to be self-contained.
     */
    public int exportResultSet(TManagerIF tm, String szListSql, String szBaseDir, HRSFileInfo hfi)
    {
    	int rc = 0;
    	List lstFldrID = new ArrayList();
    	
    	String szSql = MessageFormat.format( SQL_SELECT_APPRFLDRHISTORY_OF_MULTIPLE_FOLDERS, szListSql ).toString();
    	
    	hfi.setTableName( "APPRFLDRHISTORY" );
    	hfi.setKeyCols("1");
    	hfi.setCommitMode(1);
    	rc = CachedRowSetUtil.makeCachedRowSetFiles( tm, szSql, lstFldrID, szBaseDir, hfi );
    	
    	return rc;
    }
}

/*
 * Builds an Informix query that groups completed approval documents by saving department, counts
 * how many were finished within 12, 24, 48, 72 or more hours, and averages their elapsed time.
 * getArrStatisticList binds the date range, runs the query and writes each row into the department
 * entries that StatisticUtil.initilizeAllDocTreatInfos prepares in a shared map and in the
 * caller's list. It then adds the same row's counts to every list entry whose child list contains
 * that department. serialize runs that pass and prints every resulting entry.
 */
package com.hs.gw.statistics.dao;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.statistics.info.DocAvgTimeInfo;
import com.hs.gw.statistics.info.StatisticQueryInfo;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class InformixDocAvgTimeDAO implements StatisticDAOIF
{
	static Logger logger = Logger.getLogger(AnsiDocAvgTimeDAO.class);
	
	/**
	 * Department ids that feed the IN clause of the query and the initialisation of the result
	 * entries; a null list is only logged here, not rejected.
	 */
	private List depts				;
	
	public InformixDocAvgTimeDAO(List depts)
	{
		this.depts = depts;
		if (this.depts == null) {
			logger.debug("[InformixDocAvgTimeDAO] this.depts is null");
		}
		
	}
	
	/**
	 * The derived table computes per document an elapsed interval (diff) and whole hours
	 * (proc_hour); for approval type 3 both are measured from indexdate, for the other selected
	 * types from draftdate.
	 */
	private String getSQL(StatisticQueryInfo qinfo)
	{
		StringBuffer sb = new StringBuffer();
		sb.append("\n SELECT                                                                                                                                                  ");
		sb.append("\n         count(a.apprid),                                                                                                                                ");
		// The buckets are right-closed: proc_hour 12 lands in h12, 13 in h24, 72 in h72 and 73 in
		// h72e; a bucket with no matching rows sums to NULL rather than 0.
		sb.append("\n         sum(case when proc_hour >= interval( 0) hour to hour and proc_hour <= interval(12) hour to hour then 1 end) as h12,  -- 12시간 이내 결재완료    ");
		sb.append("\n         sum(case when proc_hour >  interval(12) hour to hour and proc_hour <= interval(24) hour to hour then 1 end) as h24,                             ");
		sb.append("\n         sum(case when proc_hour >  interval(24) hour to hour and proc_hour <= interval(48) hour to hour then 1 end) as h48,                             ");
		sb.append("\n         sum(case when proc_hour >  interval(48) hour to hour and proc_hour <= interval(72) hour to hour then 1 end) as h72,                             ");
		sb.append("\n         sum(case when proc_hour >  interval(72) hour to hour                                            then 1 end) as h72e,  -- 72시간 초과 결재완료   ");
		// Average elapsed interval of the group, e.g. documents of 2, 4 and 6 hours give 12 hours
		// / 3 = 4 hours; count is never 0 because each group has at least one row.
		sb.append("\n         sum(a.diff) / count(a.apprid) as sum_diff ,a.savedeptid as dept_id                                                                                                ");
        sb.append("\n   FROM TABLE                                                                                                                                            ");
        sb.append("\n     (                                                                                                                                                   ");
        sb.append("\n         MULTISET                                                                                                                                        ");
        sb.append("\n         (                                                                                                                                               ");
        sb.append("\n         SELECT a.savedeptid, a.apprid,                                                                                                                  ");
        sb.append("\n                 case when a.approvaltype = 3 then a.approvaldate -  a.indexdate                                                                         ");
        sb.append("\n                                               else a.approvaldate -  a.draftdate end as diff,                                                           ");
        sb.append("\n                 case when a.approvaltype = 3 then between_hour(a.approvaldate, a.indexdate)                                                             ");
        sb.append("\n                                               else between_hour(a.approvaldate, a.draftdate) end as proc_hour                                           ");
        sb.append("\n           FROM approval a                                                                                                                               ");
        sb.append("\n          WHERE a.savedeptid in                                                                                                                          ");
        sb.append("\n              (                                                                                                                                          ");
        // The department list is spliced into the SQL text here, while only the two dates are
        // bound as parameters.
        sb.append(StatisticUtil.convertSQL_DeptList(depts, qinfo));
        sb.append("\n              )                                                                                                                                          ");
        sb.append("\n            AND a.indexdate BETWEEN (TO_DATE (?, '%Y%m%d%H%M%S')) AND (TO_DATE (?, '%Y%m%d%H%M%S') )                                                     ");
        sb.append("\n            -- 기안문서, 수신문서, 보고문서 : 결재완료                                                                                                   ");
        sb.append("\n            AND a.approvaltype in (1, 3, 7)                                                                                                              ");
        sb.append("\n            AND a.approvalstatus = 256                                                                                                                   ");
        sb.append("\n            AND a.externaldocflag = '0'                                                                                                                  ");
        sb.append("\n         )                                                                                                                                               ");
        sb.append("\n     ) a                                                                                                                                                 ");
        sb.append("\n GROUP BY a.savedeptid                                                                                                                                   ");
       
        return sb.toString();
	}
	
	
	/**
	 * Returns 0 on success, 3000 when no prepared statement is obtained, or 20000 plus the SQL
	 * error code on an SQLException, which is logged and not rethrown.
	 */
	public int getArrStatisticList(TManagerIF tm, StatisticQueryInfo qinfo, java.util.ArrayList aStatisticListInfo)
	{
		int rc = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PreparedStatement pstmtB = null;
		ResultSet rsB = null;
		ArrayList lstParam = new ArrayList();
		
		// The year fields must carry eight digits (year, month, day), since six more digits
		// complete the '%Y%m%d%H%M%S' format; the start is padded to midnight and the end to
		// 23:59:59 so the whole end day is included.
		lstParam.add(qinfo.szSYear + "000000"); //시작년도
		lstParam.add(qinfo.szEYear + "235959");	//종료년도
		
        try {
        	String sql = getSQL(qinfo);
        	logger.debug("AnsiDocAvgTimeDAO SQL : " + sql);
        	pstmt = tm.getPreparedStatement(sql);
        	if(pstmt == null){
            	logger.error("[AnsiDocAvgTimeDAO.getArrStatisticList()] tm.getPreparedStatement() Fail ");
        		rc = 3000;
        		// The finally block still runs on this early return and closes with a null result
        		// set.
        		return rc;
        	}
        	
        	DAOUtil.set(pstmt, lstParam);
        	rs = pstmt.executeQuery();
        	
        	DocAvgTimeInfo info = null;
        	Map map = new HashMap();
        	
        	// Must run before the loop, because it fills the map the loop looks up each department
        	// in and the list whose entries receive the sums.
        	StatisticUtil.initilizeAllDocTreatInfos(tm, aStatisticListInfo, depts, map, qinfo);
        	StatisticUtil.sortedDeptIds(depts);
        	
        	// Each row is one department; rows whose department has no entry in the map are
        	// skipped and so are added to no parent either.
        	while (StatisticUtil.next(rs)) {
                DocAvgTimeInfo aInfo = (DocAvgTimeInfo) map.get(rs.getString("DEPT_ID"));
                if (aInfo == null) {
                		logger.debug("dept_id " + rs.getString("DEPT_ID") + " is not found in DEPT MAP!!!");
                        continue;
                }
                
        		fetchDocAvgTimeInfo(rs, aInfo);
                
                for(int j = 0 ; j < aStatisticListInfo.size(); j++) {
                	DocAvgTimeInfo aInfoHap = (DocAvgTimeInfo)aStatisticListInfo.get(j);
                	if (aInfoHap.hasChild) {
                		// A non-negative index means the department belongs to this entry's
                		// children, so its counts are added into that parent entry as well as its
                		// own.
                		int sidx = StatisticUtil.binarySearch(aInfoHap.childList, rs.getString("DEPT_ID"));
                        
                		if (sidx >= 0) {
	            			fetchDocAvgTimeInfoSum(rs, aInfoHap);
                		}
                	}
                }
        	}
        }catch (SQLException e) {
        		String errMsg = "";
        		errMsg = "[AnsiDocAvgTimeDAO.getArrStatisticList()] SQLException(" + e.getErrorCode() + "," + e.getMessage() + ")";
        		logger.error(errMsg);
        		rc =  20000 + e.getErrorCode();
        }finally {
            try{
            	if( rsB != null)  rsB.close(); 
            	if( pstmtB != null) pstmtB.close();
            }catch(SQLException e){
            	logger.error("[AnsiApprElecCountDAO] error in closing Statement");
            }
        	// Closes the main result set and statement through the transaction manager in every
        	// path, including the failure and early-return paths.
        	tm.closeConnection(rs, pstmt);
        }
        return rc;
	}
	
    /*
     * ResultSet 으로 iterate 하면서 값을 set
     */
    protected int fetchDocAvgTimeInfo(ResultSet rs, DocAvgTimeInfo info) throws SQLException
    { 
		    int rc = 0   ;
		    int idx = 1  ;
			
			// Columns are read by position after the first: column 1 (the document count) is not
			// stored, and getInt turns a NULL bucket into 0.
			info.h12_cnt = rs.getInt(2);
			info.h24_cnt = rs.getInt(3);
			info.h48_cnt = rs.getInt(4);
			info.h72_cnt = rs.getInt(5);
			info.h72over_cnt = rs.getInt(6);
			logger.debug("sum_diff : " + rs.getString("sum_diff"));
			info.sDocAvgTime = rs.getString("sum_diff");
			
            return rc;
    }
    
    
    /**
     * Adds this row's five bucket counts onto the parent's running totals, so a parent with
     * several child departments ends with their summed counts.
     */
    protected int fetchDocAvgTimeInfoSum(ResultSet rs, DocAvgTimeInfo info) throws SQLException
    { 
		    int rc = 0   ;
			
			info.h12_cnt = info.h12_cnt + rs.getInt(2);
			info.h24_cnt = info.h24_cnt + rs.getInt(3);
			info.h48_cnt = info.h48_cnt + rs.getInt(4);
			info.h72_cnt = info.h72_cnt + rs.getInt(5);
			info.h72over_cnt = info.h72over_cnt + rs.getInt(6);
			info.sDocAvgTime = rs.getString("sum_diff");
            
            return rc;
    }

    /**
     * Same result and return code as getArrStatisticList; this is the entry point named by
     * StatisticDAOIF.
     */
    public int getStatisticList(TManagerIF tm, StatisticQueryInfo qinfo, ArrayList aStatisticListInfo)
    {
    		return this.getArrStatisticList(tm, qinfo, aStatisticListInfo);
    }

	/**
	 * Prints each entry with the false flag, even when the fetch returned a nonzero code, in which
	 * case the list may be partly filled or empty.
	 */
	public int serialize(com.hs.gw.common.publish.PrinterIF printer, TManagerIF tm, StatisticQueryInfo qinfo) {
		int rc = 0;
		
		ArrayList statList = new ArrayList();
		
		rc = getArrStatisticList(tm, qinfo, statList);
		
    	logger.debug("[AnsiDocRecCountDAO]serialize statList size...: " + statList.size());
    	
    	
		DocAvgTimeInfo info = null;
    	
    	for(int i=0; i<statList.size(); i++) {
    		info = (DocAvgTimeInfo)statList.get(i);
    		info.serialize(printer, false);
    	}
    	return rc;
	}
}

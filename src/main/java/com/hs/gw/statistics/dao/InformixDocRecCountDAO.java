/*
 * Builds an Informix query that counts, per saving department, completed approval documents in a
 * date range and splits them into inside, outside and non-electronic receipts. getArrStatisticList
 * binds the date range, runs the query and copies each row into the per-department entry that
 * StatisticUtil.initilizeAllDocTreatInfos places in a shared map. It also adds the same row into
 * every list entry whose child list contains that department. serialize runs this and prints each
 * entry.
 */
package com.hs.gw.statistics.dao;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.statistics.info.DocRecCountInfo;
import com.hs.gw.statistics.info.StatisticQueryInfo;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class InformixDocRecCountDAO implements StatisticDAOIF
{
	static Logger logger = Logger.getLogger(AnsiDocRecCountDAO.class);
	
	/**
	 * Department ids used both for the IN clause and for building the result entries; null is only
	 * logged in the constructor.
	 */
	private List depts				;
	
	public InformixDocRecCountDAO(List depts)
	{
		this.depts = depts;
		if (this.depts == null) {
			logger.debug("[InformixDocRecCountDAO] this.depts is null");
		}
		
	}
	
	private String getSQL(StatisticQueryInfo qinfo)
	{
		StringBuffer sb = new StringBuffer();
		sb.append("\n SELECT                                                                                               ");
		sb.append("\n        count(apprid) as tot_cnt,                                                                     ");
		// in_cnt needs externaldocflag '0' and a send row of type 1; out_cnt takes flag '0' with
		// type 2 or with no matching send row at all.
		sb.append("\n        sum(case when externaldocflag = '0' and sendtype = 1 then 1 end) as in_cnt,                   ");
		sb.append("\n        -- 발송에 없는 경우 대외전자결재로 간주 함(멀티사이트인 경우)                                 ");
		sb.append("\n        sum(case when externaldocflag = '0' and sendtype in (0, 2) then 1 end) as out_cnt,            ");
		sb.append("\n        sum(case when externaldocflag in ( '1', '2')  then 1 end) as nele_cnt, savedeptid as dept_id  ");
		sb.append("\n   FROM TABLE                                                                                         ");
		sb.append("\n     (                                                                                                ");
		sb.append("\n         MULTISET                                                                                     ");
		sb.append("\n \t    (                                                                                              ");
		sb.append("\n         SELECT savedeptid, apprid,                                                                   ");
		// The correlated lookup finds the send row linking this receipt to its originating
		// document; nvl turns a missing row into 0, e.g. a document with no such row and flag '0'
		// is counted in out_cnt.
		sb.append("\n                 nvl((                                                                                ");
		sb.append("\n                     SELECT sendtype                                                                  ");
		sb.append("\n                       FROM send s                                                                    ");
		sb.append("\n                      WHERE s.apprid = a.orgapprid                                                    ");
		sb.append("\n                        AND s.receiptapprid = a.apprid                                                ");
		sb.append("\n                        AND s.sendtype IN (1, 2)                                                      ");
		sb.append("\n                 ), 0) as sendtype,                                                                   ");
		sb.append("\n                externaldocflag                                                                       ");
		sb.append("\n           FROM approval a                                                                            ");
		sb.append("\n          WHERE savedeptid in                                                                         ");
		sb.append("\n              (                                                                                       ");
		// The department list is inserted as literal SQL text; only the two dates below are bound
		// parameters.
		sb.append("\n " + StatisticUtil.convertSQL_DeptList(depts, qinfo));
		sb.append("\n              )                                                                                       ");
		sb.append("\n            AND a.indexdate BETWEEN (TO_DATE (?, '%Y%m%d%H%M%S')) AND (TO_DATE (?, '%Y%m%d%H%M%S') )  ");
		sb.append("\n            AND approvaltype in (1, 2, 3) -- 일반/발신/수신문서 포함                                  ");
		sb.append("\n            AND approvalstatus = 256                                                                  ");
		sb.append("\n            AND regclass in ('2','4','7')                                                             ");
		sb.append("\n \t    )                                                                                              ");
		sb.append("\n     )                                                                                                ");
		sb.append("\n GROUP BY savedeptid                                                                                  ");
       
        return sb.toString();
	}
	
	
	/**
	 * SQL failures are logged and rethrown as IllegalArgumentException after the finally block
	 * closes resources, so the return value is only 0 or 3000 (no prepared statement).
	 */
	public int getArrStatisticList(TManagerIF tm, StatisticQueryInfo qinfo, java.util.ArrayList aStatisticListInfo)
	{
		int rc = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PreparedStatement pstmtB = null;
		ResultSet rsB = null;
		ArrayList lstParam = new ArrayList();
		
		// Eight-digit day values are padded to the first and last second of the day to match the
		// '%Y%m%d%H%M%S' format.
		lstParam.add(qinfo.szSYear + "000000"); //시작년도
		lstParam.add(qinfo.szEYear + "235959");	//종료년도
		
        try {
        	String sql = getSQL(qinfo);
        	logger.debug("AnsiDocSendCountDAO SQL : " + sql);
        	pstmt = tm.getPreparedStatement(sql);
        	if(pstmt == null){
            	logger.error("[AnsiDocRecCountDAO.getArrStatisticList()] tm.getPreparedStatement() Fail ");
        		rc = 3000;
        		return rc;
        	}
        	
        	DAOUtil.set(pstmt, lstParam);
        	rs = pstmt.executeQuery();
        	
        	DocRecCountInfo info = null;
        	Map map = new HashMap();
        	
        	// Has to run before reading rows, because it fills the map that each row's department
        	// is looked up in.
        	StatisticUtil.initilizeAllDocTreatInfos(tm, aStatisticListInfo, depts, map, qinfo);
        	StatisticUtil.sortedDeptIds(depts);
        	int totalCnt = 0;
        	
        	
        	while (StatisticUtil.next(rs)) {
                DocRecCountInfo aInfo = (DocRecCountInfo) map.get(rs.getString("DEPT_ID"));
                if (aInfo == null) {
                		logger.debug("dept_id " + rs.getString("DEPT_ID") + " is not found in DEPT MAP!!!");
                        continue;
                }
                
        		fetchDocRecCountInfo(rs, aInfo);
        		// Running total over mapped departments only, used just for the debug log after
        		// the loop.
        		totalCnt = totalCnt + aInfo.nTotalDoc;
                
                for(int j = 0 ; j < aStatisticListInfo.size(); j++) {
                	DocRecCountInfo aInfoHap = (DocRecCountInfo)aStatisticListInfo.get(j);
                	if (aInfoHap.hasChild) {
                		// A non-negative result means the row's department is a child of this
                		// entry, so the row is also summed into it.
                		int sidx = StatisticUtil.binarySearch(aInfoHap.childList, rs.getString("DEPT_ID"));
                        
                		if (sidx >= 0) {
	            			fetchDocRecCountInfoSum(rs, aInfoHap);
                		}
                	}
                }
        	}
        	logger.debug("totalCnt : " + totalCnt);
        } catch (SQLException e) {
        		String errMsg = "";
        		errMsg = "[AnsiDocSendCountDAO.getArrStatisticList()] SQLException(" + e.getErrorCode() + "," + e.getMessage() + ")";
        		logger.error(errMsg);
        		throw new IllegalArgumentException(errMsg);
        } finally {
            try{
            	if( rsB != null)  rsB.close(); 
            	if( pstmtB != null) pstmtB.close();
            }catch(SQLException e){
            	logger.error("[AnsiDocRecCountDAO] error in closing Statement");
            }
        	// Releases the main result set and statement on every path, including the thrown
        	// exception.
        	tm.closeConnection(rs, pstmt);
        }
        return rc;
	}
	
    /*
     * ResultSet 으로 iterate 하면서 값을 set
     */
    protected int fetchDocRecCountInfo(ResultSet rs, DocRecCountInfo info) throws SQLException
    { 
		    int rc = 0   ;
		    int idx = 1    ;
			
			// Column 1 is the group's count, which is never NULL, so it is parsed directly;
			// columns 2 to 4 follow in the order in_cnt, out_cnt, nele_cnt.
			info.nTotalDoc = Integer.parseInt(rs.getString(idx++));
			// the sum columns are NULL when no row of the group matches
			info.nInsideDocRec = rs.getInt(idx++);
			info.nOutsideDocRec = rs.getInt(idx++);
			info.nNote = rs.getInt(idx++);
            
            return rc;
    }
    
    
    /**
     * Adds the row's four columns, in the same positional order as fetchDocRecCountInfo, onto the
     * parent entry's existing totals through the DAOUtil and statistics Math helpers, so repeated
     * child rows accumulate.
     */
    protected int fetchDocRecCountInfoSum(ResultSet rs, DocRecCountInfo info) throws SQLException
    { 
        int rc = 0   ;
        int idx = 1;
        
		info.nTotalDoc = com.hs.gw.statistics.util.Math.add(info.nTotalDoc, DAOUtil.getInt(rs, idx++));
		info.nInsideDocRec = com.hs.gw.statistics.util.Math.add(info.nInsideDocRec, DAOUtil.getInt(rs, idx++));
		info.nOutsideDocRec = com.hs.gw.statistics.util.Math.add(info.nOutsideDocRec, DAOUtil.getInt(rs, idx++));
		info.nNote = com.hs.gw.statistics.util.Math.add(info.nNote, DAOUtil.getInt(rs, idx++));
        
        return rc;
    }


    /**
     * Delegates unchanged, so it has the same return codes and exception as getArrStatisticList.
     */
    public int getStatisticList(TManagerIF tm, StatisticQueryInfo qinfo, ArrayList aStatisticListInfo)
    {
    		return this.getArrStatisticList(tm, qinfo, aStatisticListInfo);
    }

	/**
	 * An SQLException raised while fetching propagates out of this method before anything is
	 * printed; otherwise every entry is printed with the false flag.
	 */
	public int serialize(com.hs.gw.common.publish.PrinterIF printer, TManagerIF tm, StatisticQueryInfo qinfo) {
		int rc = 0;
		
		ArrayList statList = new ArrayList();
		
		rc = getArrStatisticList(tm, qinfo, statList);
		
    	logger.debug("[AnsiDocRecCountDAO]serialize statList size...: " + statList.size());
    	
    	
		DocRecCountInfo info = null;
    	
    	for(int i=0; i<statList.size(); i++) {
    		info = (DocRecCountInfo)statList.get(i);
    		info.serialize(printer, false);
    	}
    	return rc;
	}
}

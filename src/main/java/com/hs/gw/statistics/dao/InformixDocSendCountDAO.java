/*
 * Counts, per saving department, approved documents sent within a date range and splits them into
 * internal and external sends, then adds each department's counts into every parent entry that
 * lists it as a child. getArrStatisticList builds the Informix query through getSQL, binds the
 * padded start and end timestamps, lets StatisticUtil fill the result list and an id-to-info map
 * for the departments in depts, and then walks the rows. Counts are read by column position, so
 * the SELECT order in getSQL must match the order in the fetch methods. serialize runs the same
 * collection into a fresh list and prints each entry.
 */
package com.hs.gw.statistics.dao;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.statistics.info.DocSendCountInfo;
import com.hs.gw.statistics.info.StatisticQueryInfo;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class InformixDocSendCountDAO implements StatisticDAOIF {
	static Logger logger = Logger.getLogger(AnsiDocSendCountDAO.class);
	/**
	 * Departments to report on; handed to StatisticUtil both for the query's IN list and for
	 * seeding the result entries.
	 */
	private List depts;
	
	/**
	 * A null list is only logged here, and it is still passed on to StatisticUtil later.
	 */
	public InformixDocSendCountDAO(List depts) {
		super();
		this.depts = depts;
		
		if(this.depts == null) {
			logger.debug("[InformixDocSendCountDAO] this.depts is null");
		}
	}

	/**
	 * Builds the grouped count query. The inner MULTISET selects approved drafts (type 1 or 2,
	 * status 256, regclass 1, 3 or 8) sent between the two bound timestamps, and the outer query
	 * counts them per savedeptid. tot_cnt counts every row, while the three CASE sums count only
	 * non-electronic rows (electronicdocflag '0').
	 */
	private String getSQL(StatisticQueryInfo qinfo) {
		StringBuffer sb = new StringBuffer();
		sb.append("\n SELECT                                                                                                                                "    );
		sb.append("\n            count(a.apprid) as tot_cnt,                                                                                                             "    );
		sb.append("\n            sum(case when a.electronicdocflag = '0' and send_flag = '1' then 1 end) as in_send_cnt,                                                 "    );
		sb.append("\n            sum(case when a.electronicdocflag = '0' and send_flag = '2' then 1 end) as out_send_cnt,                                                "    );
		sb.append("\n            sum(case when a.electronicdocflag = '0' then 1 end) as nele_cnt ,a.savedeptid as dept_id                                                                        "    );
		sb.append("\n       FROM TABLE                                                                                                                                   "    );
		sb.append("\n         (                                                                                                                                          "    );
	    sb.append("\n             MULTISET                                                                                                                               "    );
	    sb.append("\n             (                                                                                                                                      "    );
	    sb.append("\n             SELECT a.savedeptid, a.apprid,                                                                                                         "    );
	    // The sixth docattr character serves as the send flag: '1' feeds in_send_cnt and '2' feeds
	    // out_send_cnt in the outer query.
	    sb.append("\n                     a.electronicdocflag, substr(a.docattr, 6, 1) as send_flag                                                                      "    );
	    sb.append("\n               FROM approval a ,outer exam e                                                                                                                     "    );
	    sb.append("\n              WHERE a.savedeptid in                                                                                                                 "    );
	    sb.append("\n                  (                                                                                                                                 "    );
        sb.append("\n   ");
        // The department IN list is spliced into the SQL text, so only the two date placeholders
        // below take parameters.
        sb.append(StatisticUtil.convertSQL_DeptList(depts, qinfo));
        sb.append("\n                  )                                                                                                                                 "    );
	    // Both bounds are 14-digit timestamps built in getArrStatisticList, and BETWEEN includes
	    // both ends.
	    sb.append("\n                AND a.senddate BETWEEN (TO_DATE (?, '%Y%m%d%H%M%S')) AND (TO_DATE (?, '%Y%m%d%H%M%S') )                                             "    );
	    sb.append("\n                -- 기안문서 : 결재완료                                                                                                              "    );
	    sb.append("\n                AND a.approvaltype in (1, 2)                                                                                                              "    );
	    sb.append("\n                AND a.approvalstatus = 256                                                                                                          "    );
	    sb.append("\n                AND a.regclass in ('1', '3', '8')                                                                                                   "    );
	    // With the Informix outer join on exam, the examstatus test admits documents whose exam
	    // status is 256 or is null.
	    sb.append("\n                AND substr(a.docattr, 6, 1) in ('1', '2')   AND a.apprid = e.apprid AND (e.examstatus = 256 or e.examstatus is null)     "    );
	    sb.append("\n             )                                                                                                                                      "    );
	    sb.append("\n         ) a                                                                                                                                        "    );
	    sb.append("\n     GROUP BY a.savedeptid;                                                                                                                         "    );
	    return sb.toString();
	}
	
	/**
	 * Fills the caller's list and returns the code from getArrStatisticList: 0 on success, or 3000
	 * when no statement could be prepared.
	 */
	public int getStatisticList(TManagerIF tm, StatisticQueryInfo qinfo, ArrayList aStatisticListInfo) {		
		return getArrStatisticList(tm, qinfo, aStatisticListInfo);
	}	
	
	@Override
	public int serialize(PrinterIF printer, TManagerIF tm, StatisticQueryInfo qinfo) {
		ArrayList statList = new ArrayList();
		// Entries are printed in list order, and an entry that no row updated prints with whatever
		// values initialization gave it.
		int code = getArrStatisticList(tm, qinfo, statList);
		
		logger.debug(new StringBuffer().append("[AnsiDocSendCountDAO]serialize statList size...: ").append(statList.size()).toString());
		for(int i = 0; i < statList.size(); i++ ) {
			DocSendCountInfo info = (DocSendCountInfo)statList.get(i);
			info.serialize(printer, false);
		}
		return code;
	}	
	
	public int getArrStatisticList(TManagerIF tm, StatisticQueryInfo qinfo, ArrayList aStatisticListInfo) {
		int rc = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
        PreparedStatement pstmtB = null;
        ResultSet rsB = null;
        
        ArrayList lstParam = new ArrayList();
		// Pads the 8-digit day values to the 14-digit format in the query. The start gets 000000
		// and the end gets 235959, so the range runs from the first second of the start day to the
		// last second of the end day.
		lstParam.add(new StringBuffer().append(qinfo.szSYear).append("000000").toString());
		lstParam.add(new StringBuffer().append(qinfo.szEYear).append("235959").toString());

		try {
			String sql = getSQL(qinfo);			
			logger.debug(new StringBuffer().append("InformixDocSendCountDAO SQL : ").append(sql).toString());
			pstmt = tm.getPreparedStatement(sql);
			if(pstmt == null) {
				logger.error("[AnsiDocSendCountDAO.getCVSFileStatisticList()] tm.getPreparedStatement() Fail ");
				// 3000 reports the failed prepare to the caller; the finally block still runs on
				// this early return.
				rc = 3000;
				return rc;
			}			
			DAOUtil.set(pstmt, lstParam);
			rs = pstmt.executeQuery();
			
			DocSendCountInfo info = null;
			
			Map map = new HashMap();
			// Fills aStatisticListInfo with one entry per department and map with the same entries
			// keyed by department id. This must run before the loop, because rows are matched to
			// entries only through map.
			StatisticUtil.initilizeAllDocTreatInfos(tm, aStatisticListInfo, depts, map, qinfo);
			StatisticUtil.sortedDeptIds(depts);
			
			while(StatisticUtil.next(rs)) {
			    logger.debug(new StringBuffer().append("dept_id : ").append(rs.getString("DEPT_ID")).toString());
			    DocSendCountInfo aInfo = (DocSendCountInfo)map.get(rs.getString("DEPT_ID"));
			    
				// A row for a department outside the map is skipped, so it updates neither its own
				// entry nor any parent total.
				if(aInfo == null) {
				    logger.debug(new StringBuffer().append("dept_id ").append(rs.getString("DEPT_ID"))
				                    .append(" is not found in DEPT MAP!!!").toString());
					continue;					
				}
							    
			    // Assigns this row's values to the department's own entry, replacing what was
			    // there; the parent totals below are added to instead.
			    fetchDocSendCountInfo(rs, aInfo);
			    			    			
				//하위부서로 이 부서를 가진 상위부서 합계에 더함
				for(int k = 0; k < aStatisticListInfo.size(); k++) {
					DocSendCountInfo aInfoHap = (DocSendCountInfo)aStatisticListInfo.get(k);
					
					if(aInfoHap.hasChild) {					 
	                    // binarySearch needs each childList in sorted order, and a non-negative
	                    // index means this department is one of aInfoHap's children. For example,
	                    // a row with tot_cnt 5 for a department listed under two parents adds 5 to
	                    // both parents' nTotalDoc.
	                    int sidx = StatisticUtil.binarySearch(aInfoHap.childList, rs.getString("DEPT_ID"));
	                    if(sidx >= 0) {
		                    fetchDocSendCountInfoSum(rs, aInfoHap);	                    	                        
	                    }
					}
				}				
							
			}
		} catch (SQLException ex) {
			String errMsg = new StringBuffer().append("[AnsiDocSendCountDAO.getArrStatisticList()] SQLException(").append(
					ex.getErrorCode()).append(",").append(ex.getMessage()).append(")").toString();
			logger.error(errMsg);
			// SQL failures are logged and rethrown as an unchecked IllegalArgumentException
			// carrying the vendor code and message, so in that case the caller gets no return
			// code.
			throw new IllegalArgumentException(errMsg);
		} finally {
            try {
                if(rsB != null) rsB.close();
                if(pstmtB != null) pstmtB.close();   			        	                
            } catch(SQLException se) {
                logger.error("[AnsiApprElecCountDAO] error in closing Statement");
            }	        	        	        	        	        	        	            
			// Releases the main result set and statement through the transaction manager on every
			// exit path.
			tm.closeConnection(rs, pstmt);
		}
		
		return rc;
	}
	
	
	/**
	 * Reads the first four columns by position: total, internal send, external send and the
	 * non-electronic count, which goes into nEtc. rc is always 0.
	 */
	protected int fetchDocSendCountInfo(ResultSet rs, DocSendCountInfo info) throws SQLException {
		int rc = 0;		
		int idx = 1;		
		
		info.nTotalDoc = DAOUtil.getInt(rs, idx++);
		
		info.nInsideDocSend = DAOUtil.getInt(rs, idx++);
		info.nOutsideDocSend = DAOUtil.getInt(rs, idx++);
		info.nEtc = DAOUtil.getInt(rs, idx++);					
			
		return rc;
	}	
	
	protected int fetchDocSendCountInfoSum(ResultSet rs, DocSendCountInfo info) throws SQLException {
		int rc = 0;		
		int idx = 1;		
		
		// Uses the same column order as fetchDocSendCountInfo, but adds each value to the running
		// parent total through the statistics Math.add helper instead of assigning it.
		info.nTotalDoc = com.hs.gw.statistics.util.Math.add(info.nTotalDoc, DAOUtil.getInt(rs, idx++));
		info.nInsideDocSend = com.hs.gw.statistics.util.Math.add(info.nInsideDocSend, DAOUtil.getInt(rs, idx++));
		info.nOutsideDocSend = com.hs.gw.statistics.util.Math.add(info.nOutsideDocSend, DAOUtil.getInt(rs, idx++));
		info.nEtc = com.hs.gw.statistics.util.Math.add(info.nEtc, DAOUtil.getInt(rs, idx++));					
			
		return rc;
	}
}

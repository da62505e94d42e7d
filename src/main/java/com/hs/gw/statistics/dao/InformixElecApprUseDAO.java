/*
 * Reports, for each saving department over a day range, how many approvals were electronic and how
 * many were not, plus the electronic share as a percentage. getArrStatisticList runs
 * SQL_DOC_SEND_COUNT grouped by department and stores each row into the matching entry found
 * through the map that StatisticUtil builds. Then, for every entry with children, it runs a second
 * query from getSumSql over the child department list and overwrites that entry with the combined
 * result. Both queries return the same three leading columns, which fetchElecApprUseInfo reads by
 * position, and serialize collects into a fresh list and prints each entry.
 */
package com.hs.gw.statistics.dao;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.statistics.info.ElecApprUseInfo;
import com.hs.gw.statistics.info.StatisticQueryInfo;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class InformixElecApprUseDAO implements StatisticDAOIF {
	static Logger logger = Logger.getLogger(AnsiElecApprUseDAO.class);
    /**
     * Electronic approvals count rows with flag 1, and non-electronic approvals count flag-0 rows
     * only when REGCLASS is 1. The rate is electronic divided by the sum of both, times 100; the
     * inner decode turns a zero denominator into null, so a department with neither kind gets a
     * null rate instead of a division error. One day is added to the end date, so rows up to the
     * start of the following day fall in range.
     */
    public String SQL_DOC_SEND_COUNT = 
        "\n select  " +
        "\n sum(decode(a.ELECTRONICDOCFLAG,1,1,0)) 전자결재건수,  " +
        "\n sum(decode(ELECTRONICDOCFLAG,0,decode(REGCLASS,1,1,0),0)) 비전자결재건수,  " +
        "\n sum(decode(ELECTRONICDOCFLAG,1,1,0))/decode(sum(decode(ELECTRONICDOCFLAG,1,1,0))  " +
        "\n      +sum(decode(ELECTRONICDOCFLAG,0,decode(REGCLASS,1,1,0),0)),0,null,sum(decode(ELECTRONICDOCFLAG,1,1,0))  " +
        "\n      +sum(decode(ELECTRONICDOCFLAG,0,decode(REGCLASS,1,1,0),0)))*100 전자결재율,  " +
        "\n a.savedeptid as DEPT_ID " +
        "\n FROM Approval a  " +
        "\n WHERE   " +
        "\n IndexDate BETWEEN(TO_DATE(?,'%Y%m%d'))and (TO_DATE(?,'%Y%m%d')+1 UNITS day) " +
        "\n group by a.savedeptid ";
        
	/**
	 * Builds the roll-up query for one parent: the same columns as SQL_DOC_SEND_COUNT, but
	 * ungrouped and limited to the departments in childStrs. The caller binds the two date
	 * placeholders after preparing the statement.
	 */
	private String getSumSql(String deptId, String fromDate, String toDate, String childStrs) {
		StringBuffer sb = new StringBuffer();
		sb.append("select ");
		sb.append("\n sum(decode(a.ELECTRONICDOCFLAG,1,1,0)) 전자결재건수,   ");
		sb.append("\n sum(decode(ELECTRONICDOCFLAG,0,decode(REGCLASS,1,1,0),0)) 비전자결재건수,   ");
		sb.append("\n sum(decode(ELECTRONICDOCFLAG,1,1,0))/decode(sum(decode(ELECTRONICDOCFLAG,1,1,0))");
		sb.append("\n  +sum(decode(ELECTRONICDOCFLAG,0,decode(REGCLASS,1,1,0),0)),0,null,sum(decode(ELECTRONICDOCFLAG,1,1,0))");
		sb.append("\n  +sum(decode(ELECTRONICDOCFLAG,0,decode(REGCLASS,1,1,0),0)))*100 전자결재율,   ");
		// deptId is placed in the select list, so the single result row carries the parent's id as
		// DEPT_ID.
		sb.append(new StringBuffer().append("\n ").append(deptId).append(" as DEPT_ID ").toString());
		sb.append("\n from APPROVAL a");
		sb.append("\n where ");
        sb.append("\n IndexDate BETWEEN(TO_DATE(?,'%Y%m%d'))and (TO_DATE(?,'%Y%m%d')+1 UNITS day) ");
        sb.append(new StringBuffer().append("\n and savedeptid in (").append(childStrs).append(")").toString());
        
        return sb.toString();
	}

	
	
	private List depts;

	/**
	 * A null list is only logged; it still reaches StatisticUtil during collection.
	 */
	public InformixElecApprUseDAO(List depts) {
		super();
		this.depts = depts;
		if(this.depts == null) {
			logger.debug("[InformixElecApprUseDAO] this.depts is null");
		}
	}

	public int getStatisticList(TManagerIF tm, StatisticQueryInfo qinfo, ArrayList aStatisticListInfo) {
		return getArrStatisticList(tm, qinfo, aStatisticListInfo);
	}

	@Override
	public int serialize(PrinterIF printer, TManagerIF tm, StatisticQueryInfo qinfo) {
		ArrayList statList = new ArrayList();
		int code = getArrStatisticList(tm, qinfo, statList);
		
		logger.debug(new StringBuffer().append("[AnsiDocRecCountDAO]serialize statList size...: ").append(statList.size()).toString());
		for(int i = 0; i < statList.size(); i++ ) {
			ElecApprUseInfo info = (ElecApprUseInfo)statList.get(i);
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
		// Day values are bound unchanged here, matching the '%Y%m%d' format in both queries.
		lstParam.add(qinfo.szSYear);
		lstParam.add(qinfo.szEYear);

		try {
			logger.debug(new StringBuffer().append("AnsiElecApprUseDAO SQL : ").append(SQL_DOC_SEND_COUNT).toString());
			pstmt = tm.getPreparedStatement(SQL_DOC_SEND_COUNT);
			if(pstmt == null) {
				logger.error("[AnsiElecApprUseDAO] tm.getPreparedStatement() Fail ");
				rc = 3000;
				return rc;
			}						
			DAOUtil.set(pstmt, lstParam);
			rs = pstmt.executeQuery();
			
			ElecApprUseInfo info = null;
			Map map = new HashMap();
			StatisticUtil.initilizeAllDocTreatInfos(tm, aStatisticListInfo, depts, map, qinfo);
			StatisticUtil.sortedDeptIds(depts);
			
			// Each grouped row replaces only its own department's values, and rows for departments
			// not in the map are skipped.
			while(StatisticUtil.next(rs)) {
			    ElecApprUseInfo aInfo = (ElecApprUseInfo)map.get(rs.getString("DEPT_ID"));
			    
			    if(aInfo == null) {
			        logger.debug(new StringBuffer().append("dept_id ").append(rs.getString("DEPT_ID"))
			                .append(" is not found in DEPT MAP.....").toString());
			        continue;            
			    }

			    fetchElecApprUseInfo(rs, aInfo);
			}

            // This connection is used to prepare the per-parent roll-up queries below.
            Connection conn = tm.getConnection();

			//하위부서를 가진 부서는 하위부서 전체로 다시 집계
			for(int k = 0; k < aStatisticListInfo.size(); k++) {
				ElecApprUseInfo aInfoHap = (ElecApprUseInfo)aStatisticListInfo.get(k);
				
				if(aInfoHap.hasChild) {
                    logger.debug(new StringBuffer().append("hasChild(pstmtB.setString) : ").append(aInfoHap.hsDeptID.toOrgString()).toString());
                    String sql = getSumSql(aInfoHap.hsDeptID.toOrgString(), qinfo.szSYear, qinfo.szEYear, aInfoHap.strChilds);
                    logger.debug(new StringBuffer().append("child sql : ").append(sql).toString());
                    // The previous parent's result set and statement are closed before pstmtB is
                    // reused, so at most one pair is open at a time; the finally block closes the
                    // last pair.
                    if(rsB != null) rsB.close();
                    if(pstmtB != null) pstmtB.close();
                    pstmtB = conn.prepareStatement(sql);
                    pstmtB.setString(1, qinfo.szSYear);
                    pstmtB.setString(2, qinfo.szEYear);
                    rsB = pstmtB.executeQuery();
                    
                    logger.debug("InformixElecApprUseDao exec is done.......");
                    // The roll-up replaces the first-pass values instead of adding to them, and
                    // the rate is recomputed from the combined child counts rather than averaged
                    // over child rates. If no row comes back, the first-pass values stay.
                    if(rsB.next())
                        fetchElecApprUseInfo(rsB, aInfoHap);
				}				
			}
							
		} catch (SQLException ex) {
			String errMsg = new StringBuffer().append("[AnsiElecApprUseDAO.getArrStatisticList()] SQLException(").append(
					ex.getErrorCode()).append(",").append(ex.getMessage()).append(")").toString();
			logger.error(errMsg);
			// As in the first query, SQL errors surface as an unchecked IllegalArgumentException
			// instead of a return code.
			throw new IllegalArgumentException(errMsg);
		} finally {
            try {
                if(rsB != null) rsB.close();
                if(pstmtB != null) pstmtB.close();
            } catch(SQLException se) {
                logger.error("[AnsiDocRecCountDAO] error in closing Statement");
            }            						
			tm.closeConnection(rs, pstmt);
		}
		
		return rc;
	}
	
	/**
	 * Columns 1 to 3 map to the electronic count, the non-electronic count and the rate. getDouble
	 * returns 0.0 for SQL NULL, so a department with no counted approvals shows a rate of 0.0.
	 */
	protected int fetchElecApprUseInfo(ResultSet rs, ElecApprUseInfo info) throws SQLException {
		int rc = 0;		
		int idx = 1;
		
        info.nElecAppr = DAOUtil.getInt(rs, idx++);
        info.nNonElecAppr = DAOUtil.getInt(rs, idx++);
        info.dElecApprRate = rs.getDouble(idx++);
		return rc;
	}	
}

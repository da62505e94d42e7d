/*
 * Counts approval documents per saving department over a date range, split into electronic and
 * non-electronic, and rolls each department's counts into parent aggregate entries. serialize and
 * getStatisticList both delegate to getArrStatisticList. That method runs one grouped query and
 * looks up each row's department in a map prepared by StatisticUtil. It sets that entry's counts
 * through fetchElecApprUseInfo, then adds the same row to every aggregate whose child list
 * contains the department through fetchApprElecCountInfoSum. The depts list given to the
 * constructor is handed to StatisticUtil on every query.
 */
package com.hs.gw.statistics.dao;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.statistics.info.ElecApprUseInfo;
import com.hs.gw.statistics.info.StatisticQueryInfo;
import com.hs.gw.statistics.util.Math;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class AnsiElecApprUseDAO implements StatisticDAOIF {
	static Logger logger = Logger.getLogger(AnsiElecApprUseDAO.class);

	/**
	 * Columns are read by position (total, electronic, non-electronic), so their order must match
	 * the fetch methods, while DEPT_ID is read by name. Electronic counts rows with
	 * ELECTRONICDOCFLAG 1, and non-electronic needs flag 0 and REGCLASS 1, so the total can exceed
	 * their sum. The upper bound is TO_DATE(end)+1, midnight after the end day, so the whole last
	 * day is included.
	 */
	public String SQL_DOC_SEND_COUNT = 
"\n select  " + 
"\n count(*) as 총문서, " + 
"\n sum(decode(a.ELECTRONICDOCFLAG,1,1,0)) 전자결재건수,  " + 
"\n sum(decode(ELECTRONICDOCFLAG,0,decode(REGCLASS,1,1,0),0)) 비전자결재건수,  " + 
"\n a.savedeptid as DEPT_ID " +
"\n FROM Approval a  " +
"\n WHERE   " + 
"\n IndexDate BETWEEN(TO_DATE(?,'YYYYMMDD'))and (TO_DATE(?,'YYYYMMDD')+1) " +
"\n group by a.savedeptid ";

	private List depts = null;

	public AnsiElecApprUseDAO (List depts) {
		this.depts = depts;
		if (this.depts == null ) {
			logger.debug("[AnsiElecApprUseDAO] this.depts is null");
		}
	}

	public int getStatisticList (TManagerIF tm, StatisticQueryInfo qinfo, ArrayList aStatisticListInfo) {
		return getArrStatisticList(tm, qinfo, aStatisticListInfo);
	}

	/**
	 * Interface method
	 * 부서별 문서기안 전자결재 현황을 XML String으로 serialize한다.
	 * @param printer com.hs.gw.common.publish.XMLPrinter
	 * @param tm TManagerIF
	 * @param qinfo StatisticQueryInfo
	 * @return int
	 */
	public int serialize (PrinterIF printer, TManagerIF tm, StatisticQueryInfo qinfo) {
		ArrayList statList = new ArrayList ();
		int code = getArrStatisticList(tm, qinfo, statList);
		logger.debug("[AnsiDocRecCountDAO]serialize statList size...: "+statList.size());
		for (int i=0; i<statList.size(); i++) {
			ElecApprUseInfo info = (ElecApprUseInfo)statList.get(i);
			// Entries are written in list order, aggregates included, even when
			// getArrStatisticList returned a nonzero code.
			info.serialize(printer, false);
		}
		return code;
	}

	/**
	 * 부서별 전자결재 사용 현황을 조회하여 부서별 정보와 상위 부서 집계 정보에 채운다.
	 * @param tm TManagerIF
	 * @param qinfo StatisticQueryInfo
	 * @return int (code success = 0,fail > 0)
	 */
	public int getArrStatisticList (TManagerIF tm, StatisticQueryInfo qinfo, ArrayList aStatisticListInfo) {
		int rc = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PreparedStatement pstmtB = null;
		ResultSet rsB = null;

		ArrayList lstParam = new ArrayList();

		//----------------------//
		//   SQL parameter  //
		//----------------------//
		lstParam.add(qinfo.szSYear);
		// Bind values go in placeholder order: start day, then end day, both as YYYYMMDD strings.
		lstParam.add(qinfo.szEYear); 

		try {
			logger.debug("AnsiElecApprUseDAO SQL : " + SQL_DOC_SEND_COUNT);
			pstmt = tm.getPreparedStatement(SQL_DOC_SEND_COUNT);
			if (pstmt == null) {
				logger.error("[AnsiElecApprUseDAO] tm.getPreparedStatement() Fail ");
				// The finally block still runs closeConnection on this early return, with a null
				// result set.
				return 3000;
			}

			DAOUtil.set(pstmt, lstParam);

			rs = pstmt.executeQuery();
			
			ElecApprUseInfo info = null;
			Map map = new HashMap();
			// Rows are matched through the map keyed by department id, so this call must run
			// before the loop; it also receives the output list that holds the aggregate entries.
			StatisticUtil.initilizeAllDocTreatInfos(tm, aStatisticListInfo, depts, map, qinfo);
			StatisticUtil.sortedDeptIds(depts);
			int sidx = 0;
			while (rs.next()) {
					ElecApprUseInfo aInfo = (ElecApprUseInfo)map.get(rs.getString("DEPT_ID"));
					if (aInfo == null) {
						logger.debug("dept_id "+rs.getString("DEPT_ID")+" is not found in DEPT MAP!!!");
						// A row for a department absent from the map is skipped and touches no
						// aggregate.
						continue;
					} else {					
						fetchElecApprUseInfo(rs, aInfo);
						// 집계처리
						for (int i=0; i<aStatisticListInfo.size(); i++) {
							ElecApprUseInfo aInfoHap = (ElecApprUseInfo)aStatisticListInfo.get(i);
							if (!aInfoHap.hasChild) continue;
							
							// A result of zero or more is taken as membership, and each matching
							// aggregate gets this row added, so a department listed under several
							// parents adds to each.
							sidx = StatisticUtil.binarySearch(aInfoHap.childList, rs.getString("DEPT_ID"));
							if (sidx >= 0) {
								fetchApprElecCountInfoSum(rs, aInfoHap);
							} 
						}// end for
					}
			}// end while loop.
		}
		catch (SQLException sqlex) {
			String errMsg =  "[AnsiElecApprUseDAO.getArrStatisticList()] SQLException("+sqlex.getErrorCode()+","+sqlex.getMessage()+")";
			logger.error(errMsg);
			// SQL errors leave as an unchecked exception carrying the error code and message, not
			// as a return code.
			throw new IllegalArgumentException(errMsg);
		}
		finally {
			try {
				if (rsB != null) rsB.close();
				if (pstmtB != null) pstmtB.close();
			}
			catch (SQLException sqlex) {
				logger.error("[AnsiDocRecCountDAO] error in closing Statement");
			}
			tm.closeConnection(rs, pstmt);
		}		
		return rc;
	}


	/**
	 * ResultSet을 통해 기본정보를 setting한다.
	 * @param rs ResultSet
	 * @return int
	 * @exception SQLException
	 */
	protected int fetchElecApprUseInfo (ResultSet rs, ElecApprUseInfo info) throws SQLException {
		int rc = 0;
		int idx = 1;

		// "총문서, 전자결재건수, 비전자결재건수" 순으로 읽고 전자결재비율을 계산한다.
		int tcnt = DAOUtil.getInt(rs,idx++);
		info.nElecAppr = DAOUtil.getInt(rs,idx++);
		info.nNonElecAppr = DAOUtil.getInt(rs,idx++);
		// The rate comes from Math.calcRate over this row's electronic, non-electronic and total
		// counts.
		info.dElecApprRate = Math.calcRate(info.nElecAppr, info.nNonElecAppr, tcnt);

		return rc;
	}

	/**
	 * ResultSet을 통해 기본정보를 더한다.
	 * @param rs ResultSet
	 * @return int
	 * @exception SQLException
	 */
	protected int fetchApprElecCountInfoSum (ResultSet rs, ElecApprUseInfo info) throws SQLException {
		int rc = 0;
		int idx = 1;

		// "총문서, 전자결재건수, 비전자결재건수";
		int tcnt = DAOUtil.getInt(rs,idx++);
		// The first column is read so that idx advances to the electronic and non-electronic
		// columns, whose values are added to the aggregate's running totals.
		info.nElecAppr = Math.add(info.nElecAppr, DAOUtil.getInt(rs,idx++));
		info.nNonElecAppr = Math.add(info.nNonElecAppr, DAOUtil.getInt(rs,idx++));
		info.dElecApprRate = Math.calcRate(info.nElecAppr, info.nNonElecAppr, tcnt);

		return rc;
	}
	
}

/*
 * Reports completed, sent draft documents per saving department over a send-date range, split into
 * electronic and non-electronic with an electronic rate, and rolls each department's figures into
 * parent aggregate entries. getSQL builds the query with the department list placed in an IN
 * clause, getArrStatisticList binds the two date bounds and runs it, and serialize and
 * getStatisticList both delegate to it. Each row sets its department's entry through
 * fetchElecDocTreatInfo and is then added to every aggregate whose child list holds that
 * department through fetchElecDocTreatInfoSum. SQL failures come back as 20000 plus the driver's
 * error code rather than as an exception.
 */
package com.hs.gw.statistics.dao;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.statistics.info.ElecDocTreatInfo;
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

/**
 * 부서별 전자문서 처리 현황을 처리한다.
 */
public class AnsiElecDocTreatDAO implements ElecDocTreatDAOIF {
	static Logger logger = Logger.getLogger(AnsiElecDocTreatDAO.class);

	private List depts = null;

	public AnsiElecDocTreatDAO (List depts) {
		this.depts = depts;
		if (this.depts == null ) {
			logger.debug("[AnsiElecDocTreatDAO] this.depts is null");
		}
	}

	/**
	 * 부서별 발송 완료 기안문서의 전자/비전자 건수와 전자문서 비율을 구하는 SQL을 만든다.
	 * @param qinfo StatisticQueryInfo
	 * @return String
	 */
	private String getSQL (StatisticQueryInfo qinfo) {
		StringBuffer sb = new StringBuffer();
		sb.append("\n SELECT                                                                                       ");
		sb.append("\n     count(a.apprid) as tot_cnt,                                                                           ");
		sb.append("\n     sum(case when a.electronicdocflag = '1' then 1 else 0 end) ele_cnt,                                        ");
		sb.append("\n     sum(case when a.electronicdocflag = '0' then 1 else 0 end) as nele_cnt,                                    ");
		// The rate is electronic over total times 100, rounded to two places: 3 electronic out of
		// 8 gives 37.5. The fetch methods read the columns by position, so this order must stay;
		// DEPT_ID is read by name.
		sb.append("\n     round(sum(case when a.electronicdocflag = '1' then 1 else 0 end) / count(a.apprid) * 100, 2) as ele_rate, a.savedeptid as DEPT_ID   ");
		sb.append("\n   FROM approval a                                                                                         ");
		sb.append("\n             WHERE a.savedeptid in                                                                        ");
		// Department ids are written into the SQL text itself rather than bound, so only the two
		// dates below are parameters.
		sb.append("\n                 ( "+StatisticUtil.convertSQL_DeptList(depts, qinfo)+"                 " );
		sb.append("\n                 )                                                                                        ");
		// Both bounds are inclusive timestamps, and the caller appends times of day so the range
		// covers whole days.
		sb.append("\n    AND a.senddate BETWEEN (TO_DATE (?, 'YYYYMMDDhh24miss')) AND (TO_DATE (?, 'YYYYMMDDhh24miss') )        ");
		sb.append("\n    -- 기안문서 : 결재완료                                                                                 ");
		// Every row must pass all four filters; a row whose electronicdocflag is neither '0' nor
		// '1' still counts toward the total but toward neither split count.
		sb.append("\n    AND a.approvaltype = 1                                                                                 ");
		sb.append("\n    AND a.approvalstatus = 256                                                                             ");
		sb.append("\n    AND a.regclass in ('1', '3', '8')                                                                      ");
		sb.append("\n    AND substr(a.docattr, 6, 1) in ('1', '2') -- 발송문서                                                  ");
		sb.append("\n GROUP BY a.savedeptid                                                                                     ");
		return sb.toString();
	}

	/**
	 * Interface method
	 * @param tm TManagerIF
	 * @param qinfo StatisticQueryInfo
	 * @return int (code success = 0,fail > 0)
	 */
	public int getStatisticList (TManagerIF tm, StatisticQueryInfo qinfo, ArrayList aStatisticListInfo) {
		return getArrStatisticList(tm, qinfo, aStatisticListInfo);
	}

	/**
	 * 부서별 전자문서 처리 현황을 XML String으로 serialize한다.
	 * @param printer com.hs.gw.common.publish.XMLPrinter
	 * @param tm TManagerIF
	 * @param qinfo StatisticQueryInfo
	 * @return int
	 */
	public int serialize (PrinterIF printer, TManagerIF tm, StatisticQueryInfo qinfo) {
		ArrayList statList = new ArrayList ();
		int code = getArrStatisticList(tm, qinfo, statList);
		logger.debug("[AnsiElecDocTreatDAO]serialize statList size...: "+statList.size());
		for (int i=0; i<statList.size(); i++) {
			ElecDocTreatInfo info = (ElecDocTreatInfo)statList.get(i);
			// Entries are written in list order, aggregates included, even when
			// getArrStatisticList returned a nonzero code.
			info.serialize(printer, false);
		}
		return code;
	}

	/**
	 * 부서별 전자문서 처리 현황을 기초한 SQL을 처리한다.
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
		lstParam.add(qinfo.szSYear+"000000"); // senddate시간부여
		// Start day S becomes S000000 and end day E becomes E235959, so under YYYYMMDDhh24miss the
		// range runs from the first to the last second of those days.
		lstParam.add(qinfo.szEYear+"235959"); // senddate시간부여

		try {

			String sql = getSQL(qinfo);
			logger.debug("AnsiElecDocTreatDAO SQL : " + sql);
			pstmt = tm.getPreparedStatement(sql);
			if (pstmt == null) {
				logger.error("[AnsiElecDocTreatDAO] tm.getPreparedStatement() Fail ");
				// The finally block still runs closeConnection on this early return, with a null
				// result set.
				return 3000;
			}

			DAOUtil.set(pstmt, lstParam);

			rs = pstmt.executeQuery();
			
			ElecDocTreatInfo info = null;

			Map h = new HashMap();
			// Rows are matched through the map keyed by department id, so this call must run
			// before the loop; it also receives the output list holding the aggregate entries.
			StatisticUtil.initilizeAllDocTreatInfos(tm, aStatisticListInfo, depts, h, qinfo);
			StatisticUtil.sortedDeptIds(depts);
			int sidx = 0;
			int totalCnt = 0;
			while (rs.next()) {
				ElecDocTreatInfo aInfo = (ElecDocTreatInfo)h.get(rs.getString("DEPT_ID"));
				if (aInfo == null) {
					logger.debug("dept_id "+rs.getString("DEPT_ID")+" is not found in DEPT MAP!!!");
					// A row for a department absent from the map is skipped and touches no
					// aggregate.
					continue;
				} else {					
					fetchElecDocTreatInfo(rs, aInfo);
					// totalCnt sums the electronic counts of matched departments only and feeds
					// just the debug log after the loop.
					totalCnt += aInfo.nElecDoc;

					// 집계처리
					for (int i=0; i<aStatisticListInfo.size(); i++) {
						ElecDocTreatInfo aInfoHap = (ElecDocTreatInfo)aStatisticListInfo.get(i);
						if (!aInfoHap.hasChild) continue;
						
						// A result of zero or more is taken as membership, and each such aggregate
						// gets this row added, so a department under several parents adds to each.
						sidx = StatisticUtil.binarySearch(aInfoHap.childList, rs.getString("DEPT_ID"));
						if (sidx >= 0) {
							fetchElecDocTreatInfoSum(rs, aInfoHap);
						} 
					}// end for
				}
			}
			
			logger.debug("totalCnt : "+totalCnt);

		}
		catch (SQLException sqlex) {
			logger.error("[AnsiElecDocTreatDAO.getArrStatisticList()] SQLException("+sqlex.getErrorCode()+","+sqlex.getMessage()+")");
			// The driver code is offset by 20000, so code 17 returns 20017, and entries filled
			// before the failure stay in the output list.
			return 20000+sqlex.getErrorCode();
		}
		finally {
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
	protected int fetchElecDocTreatInfo (ResultSet rs, ElecDocTreatInfo info) throws SQLException {
		int rc = 0;
		int idx = 1;
		info.total = DAOUtil.getInt(rs,idx++); // select문 총문서별명비
		info.nElecDoc = DAOUtil.getInt(rs,idx++);// 날짜별 전자결재건수별명비
		info.nNonElecDoc = DAOUtil.getInt(rs,idx++);// 날짜별 비전자결재건수별명비
    // The fourth column is the rate already rounded by the SQL, taken as is rather than recomputed
    // here.
    info.dElecTreatRate = rs.getDouble(idx++);// 날짜별 전자결재율별명비

		return rc;
	}

	/**
	 * 총문서, 전자결재건수, 비전자결재건수에 대한 ResultSet의 값을 더하고
	 * 전자결재율을 다시 계산한다.
	 * @param rs ResultSet
	 * @return int
	 * @exception SQLException
	 */
	protected int fetchElecDocTreatInfoSum (ResultSet rs, ElecDocTreatInfo info) throws SQLException {
		int rc = 0;
		int idx = 1;
		// Columns are taken in SELECT order (total, electronic, non-electronic), and the SQL rate
		// column is not read.
		info.total = Math.add(info.total, DAOUtil.getInt(rs,idx++)); // select문 총문서별명비
		info.nElecDoc = Math.add(info.nElecDoc, DAOUtil.getInt(rs,idx++));// 날짜별 전자결재건수별명비
		info.nNonElecDoc = Math.add(info.nNonElecDoc, DAOUtil.getInt(rs,idx++));// 날짜별 비전자결재건수별명비
		// The rate is recomputed from the summed electronic and total counts instead of adding row
		// rates, because percentages of groups of different sizes do not add.
		info.dElecTreatRate = Math.calcRate(info.nElecDoc, info.total); // 날짜별 전자결재율별명비
		return rc;
	}
}

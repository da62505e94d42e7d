/*
 * Counts approved received documents per department over a date range and writes the counts into
 * the statistic entries of a department list. getSQL builds one grouped query. The department
 * filter in that query comes from StatisticUtil.convertSQL_DeptList, and its only two bind
 * parameters are the start and end timestamps. getArrStatisticList runs the query, copies each row
 * into that department's entry and adds the row into every parent entry whose child list holds the
 * department. serialize runs the same path into a fresh list and prints each entry. Every call
 * passes the depts list from the constructor to StatisticUtil.
 */
package com.hs.gw.statistics.dao;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.publish.PrinterIF;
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

public class AnsiDocRecCountDAO implements StatisticDAOIF {

	/**
	 * Department list kept for the object's life; a null value is only logged in the constructor,
	 * then handed to StatisticUtil on every query.
	 */
	private List depts;

	static Logger logger = Logger.getLogger(AnsiDocRecCountDAO.class);

	public AnsiDocRecCountDAO(List depts) {
		this.depts = depts;
		if (depts == null) {
			logger.debug("[AnsiDocRecCountDAO] this.depts is null");
		}
	}

	// 접수문서 조회
	private String getSQL(StatisticQueryInfo qinfo) {
		// Columns must stay in the order tot_cnt, in_cnt, out_cnt, nele_cnt, dept_id, because both
		// fetch methods read the first four by position.
		StringBuffer sb = new StringBuffer();

		sb.append("\n SELECT                                                                                                    ");
		sb.append("\n        count(apprid) as tot_cnt,                                                                          ");
		// COUNT(apprid) counts every row of the group, while each SUM(CASE ... THEN 1 END) counts
		// only matching rows and yields NULL, not zero, for a department where none match.
		sb.append("\n        sum(case when externaldocflag = '0' and sendtype = 1 then 1 end) as in_cnt,                        ");
		sb.append("\n        -- 발송에 없는 경우 대외전자결재로 간주 함(멀티사이트인 경우)                                      ");
		sb.append("\n        sum(case when externaldocflag = '0' and sendtype in (0, 2) then 1 end) as out_cnt,                 ");
		sb.append("\n        sum(case when externaldocflag in ( '1', '2')  then 1 end) as nele_cnt ,savedeptid as dept_id       ");
		sb.append("\n   FROM                                                                                                    ");
		sb.append("\n     (                                                                                                     ");
		sb.append("\n         SELECT savedeptid, apprid,                                                                        ");
		// NVL turns "no send row of type 1 or 2" into sendtype 0, which out_cnt counts. Example: a
		// received document with externaldocflag '0' and no such send row goes to out_cnt, and one
		// whose send row has type 1 goes to in_cnt. As a scalar subquery it must find at most one
		// matching send row.
		sb.append("\n                 nvl((                                                                                     ");
		sb.append("\n                     SELECT sendtype                                                                       ");
		sb.append("\n                       FROM send s                                                                         ");
		sb.append("\n                      WHERE s.apprid = a.orgapprid                                                         ");
		sb.append("\n                        AND s.receiptapprid = a.apprid                                                     ");
		sb.append("\n                        AND s.sendtype IN (1, 2)                                                           ");
		sb.append("\n                 ), 0) as sendtype,                                                                        ");
		sb.append("\n                externaldocflag                                                                            ");
		sb.append("\n           FROM approval a                                                                                 ");
		sb.append("\n          WHERE savedeptid in                                                                              ");
		sb.append("\n              (                                                                                            ");
		// The department list is spliced into the SQL text rather than bound, so the two '?'
		// timestamps below are the only bind parameters.
		sb.append("\n " + StatisticUtil.convertSQL_DeptList(depts, qinfo));
		sb.append("\n              )                                                                                            ");
		// BETWEEN includes both ends; with the suffixes added in getArrStatisticList the range
		// runs from 000000 on the start day to 235959 on the end day.
		sb.append("\n            AND indexdate BETWEEN (TO_DATE (?, 'YYYYMMDDhh24miss')) AND (TO_DATE (?, 'YYYYMMDDhh24miss') ) ");
		sb.append("\n            AND approvaltype in (1, 2, 3) -- 일반/발신/수신문서 포함                                       ");
		sb.append("\n            AND approvalstatus = 256                                                                       ");
		sb.append("\n            AND regclass in ('2','4','7')                                                                  ");
		sb.append("\n     )                                                                                                     ");
		sb.append("\n GROUP BY savedeptid                                                                                       ");

		return sb.toString();
	}

	public int getStatisticList(TManagerIF tm, StatisticQueryInfo qinfo,
			ArrayList aStatisticListInfo) {
		return getArrStatisticList(tm, qinfo, aStatisticListInfo);
	}

	@Override
	public int serialize(PrinterIF printer, TManagerIF tm,
			StatisticQueryInfo qinfo) {

		ArrayList statList = new ArrayList();
		// If the statement cannot be prepared, getArrStatisticList returns 3000 before anything
		// fills the list, so nothing is printed and 3000 is passed back.
		int code = getArrStatisticList(tm, qinfo, statList);

		logger.debug("[AnsiDocRecCountDAO]serialize statList size...: " + statList.size());

		for (int		i = 0;
				i < statList.size();
				i++) {
			// Every element is cast to DocRecCountInfo, so the list must hold only that type.
			DocRecCountInfo info = (DocRecCountInfo)statList.get(i);
			info.serialize(printer, false);
		} // end for. 

		return code;
	}

	public int getArrStatisticList(TManagerIF tm, StatisticQueryInfo qinfo,
			ArrayList aStatisticListInfo) {

		int rc = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		PreparedStatement pstmtB = null;
		ResultSet rsB = null;

		ArrayList lstParam = new ArrayList();
		// Each year field needs the day part already in it so that, with six time digits appended,
		// it fills the 14-character YYYYMMDDhh24miss pattern; 000000 and 235959 make the range
		// cover whole days. The list order matches the order of the placeholders.
		lstParam.add(qinfo.szSYear + "000000");
		lstParam.add(qinfo.szEYear + "235959");

		try {
			String sql = getSQL(qinfo);

			logger.debug("AnsiDocSendCountDAO SQL : " + sql);

			pstmt = tm.getPreparedStatement(sql);
			if (pstmt == null) {
				logger.error("[AnsiDocRecCountDAO.getArrStatisticList()] tm.getPreparedStatement() Fail ");
				// Returning here still runs the finally block, which calls closeConnection with rs
				// and pstmt both null.
				return 3000;
			}

			DAOUtil.set(pstmt, lstParam);

			rs = pstmt.executeQuery();

			DocRecCountInfo info = null;
			Map map = new HashMap();

			// The loop below looks up each row's DEPT_ID in this map, which is empty when created,
			// so any entry it finds can only come from this call.
			StatisticUtil.initilizeAllDocTreatInfos(tm, aStatisticListInfo, depts, map, qinfo);

			StatisticUtil.sortedDeptIds(depts);

			DocRecCountInfo aInfo = null;
			DocRecCountInfo aInfoHap = null;
			int sidx;

			int totalCnt = 0;

			// Each row is one department. Its counts replace that department's own entry and are
			// then added to every list entry that has hasChild set and holds the id in childList.
			// A row whose id is not in the map is logged and adds to nothing. Example: a parent
			// with children A and B, whose tot_cnt values are 3 and 5, gains 8 in nTotalDoc over
			// the two rows.
			while (rs.next()) {
				aInfo = (DocRecCountInfo)map.get(rs.getString("DEPT_ID"));

				if (aInfo == null) {
					logger.debug("dept_id " + rs.getString("DEPT_ID") + " is not found in DEPT MAP!!!");
				} else {
					fetchDocRecCountInfo(rs, aInfo);

					// totalCnt only feeds the debug log after the loop.
					totalCnt += aInfo.nTotalDoc;

					for (int i = 0; i < aStatisticListInfo.size(); i++) {
						aInfoHap = (DocRecCountInfo)aStatisticListInfo.get(i);

						if (aInfoHap.hasChild) {
							// A result of zero or more counts as found; a binary search gives a
							// sound answer only if childList is sorted consistently with the ids.
							sidx = StatisticUtil.binarySearch(aInfoHap.childList, rs.getString("DEPT_ID"));
							if (sidx >= 0) {
								fetchDocRecCountInfoSum(rs, aInfoHap);
							} // end if.
						} // end if.
					} // end for.
				} // end if.
			} // end while.

			logger.debug("totalCnt : " + totalCnt);
		} catch (SQLException e) {
			String errMsg = "[AnsiDocSendCountDAO.getArrStatisticList()] SQLException("
				+ e.getErrorCode() + "," + e.getMessage() + ")";
			logger.error(errMsg);
			// SQL errors leave as an unchecked IllegalArgumentException carrying the error code
			// and message, so the caller gets no return code for them.
			throw new IllegalArgumentException(errMsg);

		} finally {
			// A failure while closing these is only logged, so closeConnection below still runs.
			try {
				if (rsB != null) {
					rsB.close();
				}

				if (pstmtB != null) {
					pstmtB.close();

				}
			} catch (SQLException e) {
				logger.error("[AnsiDocRecCountDAO] error in closing Statement");
			}

			// Runs on success, on the 3000 return and on the exception path.
			tm.closeConnection(rs, pstmt);
		}

		// rc is never changed, so a completed run returns 0.
		return rc;
	}

	/**
	 * Assigns columns 1 to 4 by position, replacing earlier values; always returns 0.
	 */
	protected int fetchDocRecCountInfo(ResultSet rs, DocRecCountInfo info) throws SQLException {
		int rc = 0;
		int	idx = 1;
		info.nTotalDoc = DAOUtil.getInt(rs, idx++);       // tot_cnt
		info.nInsideDocRec = DAOUtil.getInt(rs, idx++);    // in_cnt
		info.nOutsideDocRec = DAOUtil.getInt(rs, idx++);   // out_cnt
		info.nNote = DAOUtil.getInt(rs, idx++);              // nele_cnt

		return rc;
	}

	protected int fetchDocRecCountInfoSum(ResultSet rs, DocRecCountInfo info) throws SQLException {
		int rc = 0;
		int	idx = 1;
		// Adds columns 1 to 4 onto the existing counts instead of replacing them. Math here is
		// com.hs.gw.statistics.util.Math, written in full because the simple name would otherwise
		// mean java.lang.Math.
		info.nTotalDoc = com.hs.gw.statistics.util.Math.add(info.nTotalDoc, DAOUtil.getInt(rs, idx++));       // tot_cnt
		info.nInsideDocRec = com.hs.gw.statistics.util.Math.add(info.nInsideDocRec, DAOUtil.getInt(rs, idx++));    // in_cnt
		info.nOutsideDocRec = com.hs.gw.statistics.util.Math.add(info.nOutsideDocRec, DAOUtil.getInt(rs, idx++));   // out_cnt
		info.nNote = com.hs.gw.statistics.util.Math.add(info.nNote, DAOUtil.getInt(rs, idx++));              // nele_cnt

		return rc;
	}

}

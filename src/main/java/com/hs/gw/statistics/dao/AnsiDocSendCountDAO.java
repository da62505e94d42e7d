/*
 * Counts approved, sent draft documents per department over a date range and writes them into the
 * statistic entries of a department list. getArrStatisticList takes its SQL from
 * AnsiQueryGenerator.getGeneralQuery with the depts list and binds start and end timestamps. It
 * copies each result row into its department's entry and adds the row into every parent entry
 * whose child list holds that department. getSQL holds a send-count query with the column order
 * the fetch methods read. serialize runs the query into a fresh list and prints each entry.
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

public class AnsiDocSendCountDAO implements StatisticDAOIF {

	/**
	 * Department list kept for the object's life; a null value is only logged in the constructor,
	 * then passed on to the query generator and StatisticUtil.
	 */
	private List depts;

	static Logger logger = Logger.getLogger(AnsiDocSendCountDAO.class);

	public AnsiDocSendCountDAO(List depts) {
		this.depts = depts;
		if (depts == null) {
			logger.debug("[AnsiDocSendCountDAO] this.depts is null");
		}
	}

	private String getSQL(StatisticQueryInfo qinfo) {
		// Column order tot_cnt, in_send_cnt, out_send_cnt, nele_cnt, dept_id matters, because both
		// fetch methods read the first four by position.
		StringBuffer sb = new StringBuffer();

		sb.append("\n SELECT \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t  ");
		sb.append("\n            count(a.apprid) as tot_cnt,                                                                          ");
		// send_flag is the sixth character of docattr (SUBSTR counts from 1). Example:
		// electronicdocflag '1' with a sixth character of '2' adds one to tot_cnt and
		// out_send_cnt. Every non-electronic row goes to nele_cnt whatever its flag.
		sb.append("\n            sum(case when a.electronicdocflag = '1' and send_flag = '1' then 1 end) as in_send_cnt,              ");
		sb.append("\n            sum(case when a.electronicdocflag = '1' and send_flag = '2' then 1 end) as out_send_cnt,             ");
		sb.append("\n            sum(case when a.electronicdocflag = '0' then 1 end) as nele_cnt, a.savedeptid as dept_id             ");
		sb.append("\n       FROM                                                                                                      ");
		sb.append("\n         (                                                                                                       ");
		sb.append("\n             SELECT a.savedeptid, a.apprid,                                                                      ");
		sb.append("\n                     a.electronicdocflag, substr(a.docattr, 6, 1) as send_flag                                   ");
		sb.append("\n               FROM approval a                                                                                   ");
		sb.append("\n              WHERE a.savedeptid in                                                                              ");
		sb.append("\n                  (                                                                                              ");
		// The department list is spliced into the text, so the two '?' timestamps are the only
		// bind parameters.
		sb.append("\n " + StatisticUtil.convertSQL_DeptList(depts, qinfo));
		sb.append("\n                  )                                                                                              ");
		// The range is on senddate and includes both ends.
		sb.append("\n                AND a.senddate BETWEEN (TO_DATE (?, 'YYYYMMDDhh24miss')) AND (TO_DATE (?, 'YYYYMMDDhh24miss') )  ");
		sb.append("\n                -- 기안문서 : 결재완료                                                                           ");
		sb.append("\n                AND a.approvaltype = 1                                                                           ");
		sb.append("\n                AND a.approvalstatus = 256                                                                       ");
		sb.append("\n                AND a.regclass in ('1', '3', '8')                                                                ");
		// Only rows whose sixth docattr character is '1' or '2' reach the outer query.
		sb.append("\n                AND substr(a.docattr, 6, 1) in ('1', '2') -- 발송문서                                            ");
		sb.append("\n         ) a                                                                                                     ");
		sb.append("\n     GROUP BY a.savedeptid                                                                                       ");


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
		// If the statement cannot be prepared, 3000 is returned before the list is filled, so
		// nothing is printed.
		int code = getArrStatisticList(tm, qinfo, statList);

		logger.debug("[AnsiDocSendCountDAO]serialize statList size...: " + statList.size());

		for (int		i = 0;
				i < statList.size();
				i++) {
			// Every element is cast to DocSendCountInfo, so the list must hold only that type.
			DocSendCountInfo info = (DocSendCountInfo)statList.get(i);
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
		lstParam.add(qinfo.szSYear + "000000");
		// The appended 000000 and 235959 make each value a full 14-character YYYYMMDDhh24miss
		// timestamp covering whole days.
		lstParam.add(qinfo.szEYear + "235959");

		try {
			// The generated query must take the start and end binds in that order and return the
			// four counts as columns 1 to 4 plus DEPT_ID, as the fetch methods expect.
			String sql = new AnsiQueryGenerator().getGeneralQuery(qinfo, depts);

			pstmt = tm.getPreparedStatement(sql);
			if (pstmt == null) {
				logger.error("[AnsiDocSendCountDAO.getCVSFileStatisticList()] tm.getPreparedStatement() Fail ");
				// The finally block still runs and calls closeConnection with null arguments.
				return 3000;
			}

			DAOUtil.set(pstmt, lstParam);

			rs = pstmt.executeQuery();

			DocSendCountInfo info = null;
			Map map = new HashMap();

			// The loop looks rows up in this freshly created map, so any entry it finds can only
			// come from this call.
			StatisticUtil.initilizeAllDocTreatInfos(tm, aStatisticListInfo, depts, map, qinfo);

			StatisticUtil.sortedDeptIds(depts);

			DocSendCountInfo aInfo = null;
			DocSendCountInfo aInfoHap = null;
			int sidx;

			// Each row replaces its own department's counts and is added into every list entry
			// with hasChild set whose childList holds the id. Rows whose id is not in the map add
			// to nothing.
			while (rs.next()) {
				logger.debug("dept_id : " + rs.getString("DEPT_ID"));
				aInfo = (DocSendCountInfo)map.get(rs.getString("DEPT_ID"));

				if (aInfo == null) {
					logger.debug("dept_id " + rs.getString("DEPT_ID") + " is not found in DEPT MAP!!!");
				} else {
					fetchDocSendCountInfo(rs, aInfo);

					for (int i = 0; i < aStatisticListInfo.size(); i++) {
						aInfoHap = (DocSendCountInfo)aStatisticListInfo.get(i);

						if (aInfoHap.hasChild) {
							// A result of zero or more counts as found; binary search needs
							// childList sorted consistently with the ids.
							sidx = StatisticUtil.binarySearch(aInfoHap.childList, rs.getString("DEPT_ID"));
							if (sidx >= 0) {
								fetchDocSendCountInfoSum(rs, aInfoHap);
							} // end if.
						} // end if.
					} // end for.
				} // end if.
			} // end while.

		} catch (SQLException e) {
			String errMsg = "[AnsiDocSendCountDAO.getArrStatisticList()] SQLException("
				+ e.getErrorCode() + "," + e.getMessage() + ")";
			logger.error(errMsg);
			// SQL errors surface as an unchecked IllegalArgumentException, not as a return code.
			throw new IllegalArgumentException(errMsg);

		} finally {
			try {
				if (rsB != null) {
					rsB.close();
				}

				if (pstmtB != null) {
					pstmtB.close();

				}
			} catch (SQLException e) {
				logger.error("[AnsiApprElecCountDAO] error in closing Statement");
			}

			// Runs on success, on the 3000 return and on the exception path.
			tm.closeConnection(rs, pstmt);
		}

		return rc;
	}

	protected int fetchDocSendCountInfo(ResultSet rs, DocSendCountInfo info) throws SQLException {
		int rc = 0;
		int	idx = 1;
		// Columns 1 to 4 fill nTotalDoc, nInsideDocSend, nOutsideDocSend and nEtc, replacing
		// earlier values; always returns 0.
		info.nTotalDoc = DAOUtil.getInt(rs, idx++);
		info.nInsideDocSend = DAOUtil.getInt(rs, idx++);
		info.nOutsideDocSend = DAOUtil.getInt(rs, idx++);
		info.nEtc = DAOUtil.getInt(rs, idx++);

		return rc;
	}

	protected int fetchDocSendCountInfoSum(ResultSet rs, DocSendCountInfo info) throws SQLException {
		int rc = 0;
		int	idx = 1;
		// Adds the same four columns onto the existing totals. Math here is
		// com.hs.gw.statistics.util.Math, written in full because the simple name would otherwise
		// mean java.lang.Math.
		info.nTotalDoc = com.hs.gw.statistics.util.Math.add(info.nTotalDoc, DAOUtil.getInt(rs, idx++));
		info.nInsideDocSend = com.hs.gw.statistics.util.Math.add(info.nInsideDocSend, DAOUtil.getInt(rs, idx++));
		info.nOutsideDocSend = com.hs.gw.statistics.util.Math.add(info.nOutsideDocSend, DAOUtil.getInt(rs, idx++));
		info.nEtc = com.hs.gw.statistics.util.Math.add(info.nEtc, DAOUtil.getInt(rs, idx++));

		return rc;
	}

}

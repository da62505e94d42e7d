package com.hs.gw.linkage.dao;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * REPORTRETURN 조회. Return codes: 0, 3000 when no statement, 20000 plus the vendor code on SQLException.
 */
public class AnsiReportReturnFindDAO implements ReportReturnFindDAOIF {
	static Logger logger = Logger.getLogger(AnsiReportReturnFindDAO.class);

	private final static String szGetReportReturnList =
		"SELECT CLASSFICATIONNO, RETURNDETAIL, REPROCSTATUS, REPORCDATE FROM REPORTRETURN "
		+ "WHERE JOBNO = ? AND PROCTYPE = ? AND PROCDATE = ? ORDER BY CLASSFICATIONNO";
	/**
	 * MAX over no rows yields one row holding NULL, which getInt reads as 0. For example, rows 1,
	 * 2 and 3 give 3.
	 */
	private final static String szGetMaxClassficationNo =
		"SELECT MAX(CLASSFICATIONNO) FROM REPORTRETURN WHERE JOBNO = ? AND PROCTYPE = ? AND PROCDATE = ?";

	/** aRows gets one HashMap a row: CLASSFICATIONNO (Integer), RETURNDETAIL, REPROCSTATUS (String), REPORCDATE (HDDate). */
	public int getReportReturnList(TManagerIF tm, long jobNo, String procType, HDDate procDate, ArrayList aRows) {
		// One HashMap per row is appended in CLASSFICATIONNO order. aRows is not cleared first.
		PreparedStatement stmt = null;
		ResultSet rs = null;
		if ((stmt = tm.getPreparedStatement(szGetReportReturnList)) == null) return 3000;
		try {
			setKey(stmt, jobNo, procType, procDate);
			rs = stmt.executeQuery();
			while (rs.next()) {
				HashMap row = new HashMap();
				row.put("CLASSFICATIONNO", Integer.valueOf(DAOUtil.getInt(rs, 1)));
				row.put("RETURNDETAIL", DAOUtil.getString(rs, 2));
				row.put("REPROCSTATUS", DAOUtil.getString(rs, 3));
				row.put("REPORCDATE", DAOUtil.getHDDate(rs, 4));
				aRows.add(row);
			}
			return 0;
		} catch (SQLException e) {
			logger.error("[AnsiReportReturnFindDAO] getReportReturnList error : " + e.getMessage());
			return 20000 + e.getErrorCode();
		} finally {
			tm.closeConnection(rs, stmt);
		}
	}

	/** classNo gets the highest classification number of the report's return rows, 0 when there is none. */
	public int getMaxClassficationNo(TManagerIF tm, long jobNo, String procType, HDDate procDate, IntHolder classNo) {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		if ((stmt = tm.getPreparedStatement(szGetMaxClassficationNo)) == null) return 3000;
		try {
			setKey(stmt, jobNo, procType, procDate);
			rs = stmt.executeQuery();
			// If the driver returns no row at all, the result is also 0.
			classNo.setValue(rs.next() ? rs.getInt(1) : 0);
			return 0;
		} catch (SQLException e) {
			logger.error("[AnsiReportReturnFindDAO] getMaxClassficationNo error : " + e.getMessage());
			return 20000 + e.getErrorCode();
		} finally {
			tm.closeConnection(rs, stmt);
		}
	}

	/**
	 * Both queries bind the same key in this order: JOBNO, PROCTYPE, PROCDATE.
	 */
	private void setKey(PreparedStatement stmt, long jobNo, String procType, HDDate procDate) throws SQLException {
		DAOUtil.set(stmt, 1, jobNo);
		DAOUtil.set(stmt, 2, procType);
		DAOUtil.set(stmt, 3, procDate);
	}
}

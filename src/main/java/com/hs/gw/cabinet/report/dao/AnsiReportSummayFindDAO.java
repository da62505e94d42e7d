package com.hs.gw.cabinet.report.dao;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * Return codes: 0 for success, 3000 when no statement could be prepared, 20000 plus the vendor
 * error code on an SQLException.
 */
public class AnsiReportSummayFindDAO implements ReportSummayFindDAOIF {

	static Logger logger = Logger.getLogger(AnsiReportSummayFindDAO.class);

	/**
	 * An empty REPORT table yields 1.
	 */
	private final static String szGetNextJobNo = " select NVL(MAX(JOBNO), 0) + 1 from REPORT ";

	public int getNextJobNo(TManagerIF tm, IntHolder nJobNo) {
		PreparedStatement stmt = null;
		ResultSet rs = null;

		if ((stmt = tm.getPreparedStatement(szGetNextJobNo)) == null) {
			logger.error("[REPORT] (getNextJobNo) getPreparedStatement() Fail");
			return 3000;
		}
		try {
			rs = stmt.executeQuery();
			// An aggregate query without GROUP BY always returns one row, so the result of next()
			// is not checked.
			rs.next();
			nJobNo.setValue(DAOUtil.getInt(rs, 1));
			return 0;
		} catch (SQLException e) {
			logger.error("[REPORT] (getNextJobNo) SQLException(" + e.getErrorCode() + "," + e.getMessage() + ")");
			return 20000 + e.getErrorCode();
		} finally {
			tm.closeConnection(rs, stmt);
		}
	}
}

package com.hs.gw.linkage.dao;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * REPORTDETAIL 조회. Return codes: 0, 3000 when no statement, 20000 plus the vendor code on SQLException.
 */
public class AnsiReportDetailFindDAO implements ReportDetailFindDAOIF {
	static Logger logger = Logger.getLogger(AnsiReportDetailFindDAO.class);

	private final static String szGetReportDetail =
		"SELECT FILETYPE, FILENAME FROM REPORTDETAIL WHERE JOBNO = ?";

	/** mFiles gets FILETYPE -> FILENAME for each file of the job. */
	public int getReportDetail(TManagerIF tm, long jobNo, HashMap mFiles) {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		if ((stmt = tm.getPreparedStatement(szGetReportDetail)) == null) return 3000;
		try {
			DAOUtil.set(stmt, 1, jobNo);
			// A repeated FILETYPE keeps the last row's FILENAME. Keys already in mFiles are
			// overwritten, never cleared.
			rs = stmt.executeQuery();
			while (rs.next()) mFiles.put(DAOUtil.getString(rs, 1), DAOUtil.getString(rs, 2));
			return 0;
		} catch (SQLException e) {
			logger.error("[AnsiReportDetailFindDAO] getReportDetail error : " + e.getMessage());
			return 20000 + e.getErrorCode();
		} finally {
			tm.closeConnection(rs, stmt);
		}
	}
}

package com.hs.gw.linkage.dao;

import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * 기록물철(FOLDER) 조회. Return codes: 0, 5 when no folder has the name, 3000 when no statement,
 * 20000 plus the vendor code on SQLException.
 */
public class AnsiGfileFldrFindDAO implements GfileFldrFindDAOIF {
	static Logger logger = Logger.getLogger(AnsiGfileFldrFindDAO.class);

	/**
	 * ORDER BY FLDRID keeps the pick stable when several folders share a name, so the lowest ID
	 * wins.
	 */
	private final static String szGetFldrIdByName =
		"SELECT FLDRID FROM FOLDER WHERE FLDRNAME = ? ORDER BY FLDRID";

	/** hsFldrID gets the first folder of that name. */
	public int getFldrIdByName(TManagerIF tm, String szFldrName, HS_ID hsFldrID) {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		if ((stmt = tm.getPreparedStatement(szGetFldrIdByName)) == null) return 3000;
		try {
			DAOUtil.set(stmt, 1, szFldrName);
			rs = stmt.executeQuery();
			// Returns 5 with hsFldrID left unchanged, and finally still closes the result set.
			if (!rs.next()) return 5;
			DAOUtil.getHS_ID(rs, 1, hsFldrID);
			return 0;
		} catch (SQLException e) {
			logger.error("[AnsiGfileFldrFindDAO] getFldrIdByName error : " + e.getMessage());
			return 20000 + e.getErrorCode();
		} finally {
			tm.closeConnection(rs, stmt);
		}
	}
}

package com.hs.gw.cabinet.report.dao;

import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Return codes: 0 for success, 3000 when no statement could be prepared, 20000 plus the vendor
 * error code on an SQLException.
 */
public class AnsiAFldrRecordFindDAO implements AFldrRecordFindDAOIF {

	static Logger logger = Logger.getLogger(AnsiAFldrRecordFindDAO.class);

	/**
	 * The select list is the column order of the FLDR file. FLDRID in the sort key keeps the line
	 * order stable when the other keys tie.
	 */
	private final static String szGetAFldrRecordList =
		" select af.FLDRID, f.FLDRNAME, af.BIZUNITCD, af.PRODYEAR, af.BIZUNITYEARSEQ, af.VOLUMESEQ, " +
		"        af.KEEPINGPERIOD, af.PUBLICFLAG " +
		"   from APPRFOLDER af, FOLDER f " +
		"  where f.FLDRID = af.FLDRID and af.PROCDEPTID = ? and af.PRODYEAR = ? " +
		"  order by af.BIZUNITCD, af.BIZUNITYEARSEQ, af.VOLUMESEQ, af.FLDRID ";

	public int getAFldrRecordList(TManagerIF tm, HS_ID hsDeptID, String szYear, List aRows) {
		return readRows(logger, tm, szGetAFldrRecordList, hsDeptID, szYear, aRows);
	}

	/**
	 * Runs a query bound to (dept ID, year) and adds each row as a String[] of all its columns,
	 * nulls as "".
	 */
	static int readRows(Logger log, TManagerIF tm, String szSql, HS_ID hsDeptID, String szYear, List aRows) {
		PreparedStatement stmt = null;
		ResultSet rs = null;

		// This return happens before the try, so closeConnection is not called on this path.
		if ((stmt = tm.getPreparedStatement(szSql)) == null) {
			log.error("[REPORT] getPreparedStatement() Fail");
			return 3000;
		}
		try {
			stmt.setString(1, hsDeptID.toString());
			stmt.setString(2, szYear);
			rs = stmt.executeQuery();
			// The row width comes from the query itself, so a column added to a select adds a
			// column to the file.
			int nCols = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				String[] row = new String[nCols];
				for (int i = 0; i < nCols; i++) {
					String s = DAOUtil.getString(rs, i + 1);
					// Null becomes "" because String.join would otherwise write the text "null"
					// into the file.
					row[i] = (s == null) ? "" : s;
				}
				aRows.add(row);
			}
			return 0;
		} catch (SQLException e) {
			log.error("[REPORT] SQLException(" + e.getErrorCode() + "," + e.getMessage() + ")");
			// Example: vendor code 904 gives 20904. Rows read before the exception stay in aRows.
			return 20000 + e.getErrorCode();
		} finally {
			// This is in finally so that, with debug enabled, the SQL and its binds are logged on
			// success and failure alike.
			if (log.isDebugEnabled()) {
				ArrayList parm = new ArrayList();
				parm.add(hsDeptID.toString());
				parm.add(szYear);
				DAOUtil.dumpSQL(log, "readRows", szSql, parm);
			}
			tm.closeConnection(rs, stmt);
		}
	}
}

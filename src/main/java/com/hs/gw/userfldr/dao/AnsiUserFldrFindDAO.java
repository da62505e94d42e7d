/*
 * Reads the USERDOCUMENT table: it finds a document by owner and title, loads rows for a set of
 * document IDs into UserDocumentInfo objects, sums an owner's stored size, exports an owner's rows
 * to cached row set files, and checks for a duplicate title. Each query method gets a
 * PreparedStatement from the TManagerIF and releases the result set and statement through
 * tm.closeConnection in a finally block. Errors come back as int codes: 0 for success, 3000 for
 * general failures and 20000 plus the driver error code for SQLException.
 * getSavedDocumentSizeByUser throws TaskFailException instead.
 */
package com.hs.gw.userfldr.dao;

import com.hs.gw.TaskFailException;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.crs.CachedRowSetUtil;
import com.hs.gw.common.dao.crs.HRSFileInfo;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.log.EL;
import com.hs.gw.service.fldr.consts.FldrCid;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.userfldr.info.UserDocumentInfo;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * 사용자 Folder Find DAO
 */
public class AnsiUserFldrFindDAO implements UserFldrFindDAOIF, FldrCid {

	static Logger logger = Logger.getLogger(AnsiUserFldrFindDAO.class);

	/**
	 *  사용자 문서함에 보관되어 있는 문서 Check
	 */
	public int isUserDocument(HS_ID hsDocInfoID, String szTitle, HS_ID hsOwnerID, TManagerIF tm) {

		// rc stays 0 whether or not a row matches, so the caller can only tell a match by whether
		// hsDocInfoID was set.
		int rc = 0;

		PreparedStatement stmt = null;
		ResultSet rs = null;

		StringBuffer sbSql = new StringBuffer();
		sbSql.append("	SELECT ud.DOCINFOID ").append("	FROM USERDOCUMENT ud ").append("	WHERE ud.TITLE=? and ud.OWNERID=?");

		stmt = tm.getPreparedStatement(sbSql.toString());
		// Returns before the try block, so closeConnection is not called on this path.
		if (stmt == null) {
			logger.error("[UserFldrFindDAO.isUserDocument] s() Fail ");
			return 3000;
		}
		try {
			stmt.setString(1, szTitle);
			stmt.setString(2, hsOwnerID.toString());

			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuffer().append("[UserFldrFindDAO.isUserDocument] QUERY[").append(sbSql.toString()).append("]").toString());
				logger.debug(new StringBuffer().append(" Param [szTitle]:").append(szTitle).toString());
				logger.debug(new StringBuffer().append(" Param [hsOwnerID]:").append(hsOwnerID.toString()).toString());
			}

			rs = stmt.executeQuery();
			// Only the first matching row is read; if several rows share owner and title, which
			// one is used depends on the database's row order.
			if (rs.next()) {
				// UserDocument sequence
				hsDocInfoID.set(DAOUtil.getString(rs, "DOCINFOID"));
			}
		} catch (SQLException sqlEx) {
			logger.error(new StringBuffer().append("[UserFldrFindDAO.isUserDocument] SQLException(").append(sqlEx.getErrorCode()).append(",").append(sqlEx.getMessage())
					.append(")").toString());
			// For example, driver error code 942 gives 20942.
			rc = 20000 + sqlEx.getErrorCode();
		} finally {
			tm.closeConnection(rs, stmt);
		}

		return rc;
	}

	/**
	 *  사용자 문서함(UserDocument)에 요청List
	 */
	public int getUserDocumentList(ArrayList aDocInfoIDs, TManagerIF tm, ArrayList aUserDocInfo) {
		int rc = 0;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String strIDLsit = "";

		// An empty list is rejected with 3000 before any SQL is built. It also keeps getIDList
		// from calling substring(0, -1) on an empty string.
		if (aDocInfoIDs.size() < 1) {
			logger.error(new StringBuffer().append("[UserFldrFindDAO.getUserDocumentList] aDocInfoIDs.size() : ").append(aDocInfoIDs.size()).toString());
			return 3000;
		}

		// The quoted ID string is used only in log messages; the query binds the IDs as
		// parameters.
		strIDLsit = getIDList(aDocInfoIDs);
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer().append("[UserFldrFindDAO.getUserDocumentList] start strIDLsit:").append(strIDLsit).toString());
		}

		StringBuffer sbSQLUserDocument = new StringBuffer();
		// The IN clause gets one placeholder per ID, and DAOUtil.set binds them in list order. The
		// column order here must match the positional indexes 1 to 10 that fetchUserDocument
		// reads.
		sbSQLUserDocument.append(" select ud.DOCINFOID, ud.TITLE, ud.APPLTYPE, ud.REMARK, ud.DOCCNT, ud.TOTALSIZE, ").append(" ud.OWNERID, ud.CREDATE, ud.WORDTYPE, ud.ATTACHFLAG ")
				.append(" from userdocument ud ").append(" where ud.DOCINFOID in (").append(DAOUtil.getInParamSQLString(aDocInfoIDs.size())).append(")");

		try {
			stmt = tm.getPreparedStatement(sbSQLUserDocument.toString());
			DAOUtil.set(stmt, aDocInfoIDs);

			rs = stmt.executeQuery();
			// This call moves to the first row, because fetchUserDocument reads the current row
			// before advancing. With no rows, rc stays 0 and aUserDocInfo is left as it was. Rows
			// are appended, never cleared.
			if (rs.next()) {
				rc = fetchUserDocument(rs, aUserDocInfo);
				logger.debug(new StringBuffer().append("[UserFldrFindDAO.getUserDocumentList] aUserDocInfo.size() : ").append(aUserDocInfo.size()).toString());
			} else {
				logger.debug(new StringBuffer().append("[UserFldrFindDAO.getUserDocumentList] ").append(strIDLsit).append("is not fount at UserDocument Table").toString());
			}
		} catch (SQLException e) {
			logger.error("[UserFldrFindDAO.getUserDocumentList] DB Processing error", e);
			rc = 20000 + e.getErrorCode();
		} catch (Exception ex) {
			logger.error(new StringBuffer().append("[UserFldrFindDAO.getUserDocumentList] Exception(").append(ex.getMessage()).append(")").toString(), ex);
			// Any failure that is not an SQLException maps to 3000.
			rc = 3000;
		} finally {
			tm.closeConnection(rs, stmt);
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer().append("[UserFldrFindDAO.getUserDocumentList] End strIDLsit:").append(strIDLsit).toString());
		}
		return rc;
	}

	/**
	 * id list getIDList.
	 */

	private String getIDList(ArrayList aDocInfoIDs) {
		String strIDList = "";
		HS_ID hsDocInfoID = new HS_ID();
		Iterator iter = aDocInfoIDs.iterator();
		while (iter.hasNext()) {
			hsDocInfoID = (HS_ID) iter.next();
			strIDList = new StringBuffer().append(strIDList).append("'").append(hsDocInfoID.toString()).append("',").toString();
		}
		// Drops the trailing comma; two IDs A and B build "'A','B'," and return "'A','B'".
		return strIDList.substring(0, strIDList.length() - 1);
	}

	/**
	 * resultset fetchUserDocument.
	 */
	private int fetchUserDocument(ResultSet rs, java.util.ArrayList aUserDocInfo) {
		int rc = 0;
		try {
			// A do-while loop, because the caller has already advanced to the first row.
			do {
				UserDocumentInfo udi = new UserDocumentInfo();
				udi.hsDocInfoID = DAOUtil.getHS_ID(rs, 1, udi.hsDocInfoID);
				udi.szTitle = DAOUtil.getString(rs, 2);
				udi.nApplType = DAOUtil.getInt(rs, 3);
				udi.szRemark = DAOUtil.getString(rs, 4);
				udi.nDocCnt = DAOUtil.getInt(rs, 5);
				udi.nTotalSize = DAOUtil.getInt(rs, 6);
				udi.hsOwnerID = DAOUtil.getHS_ID(rs, 7, udi.hsOwnerID);
				udi.tCreDate = DAOUtil.getHDDate(rs, 8);
				// Columns 9 and 10 are read as text and parsed to bytes. Text that is not a number
				// throws NumberFormatException, which is caught below as 3000.
				udi.cWordType = Byte.parseByte(DAOUtil.getString(rs, 9));
				udi.cAttachFlag = Byte.parseByte(DAOUtil.getString(rs, 10));

				// user document info object를 array list 에 넣는다.
				aUserDocInfo.add(udi);
			} while (rs.next());
		} catch (SQLException e) {
			// Rows added before an exception stay in aUserDocInfo, so the caller may get a partial
			// list along with a nonzero code.
			rc = 20000 + e.getErrorCode();
			logger.error(new StringBuffer().append("[UserFldrFindDAO.fetchUserDocument] SQLException(").append(rc).append(")").toString());
		} catch (Exception ex) {
			logger.error(new StringBuffer().append("[UserFldrFindDAO.fetchUserDocument] Exception(").append(ex.getMessage()).append(")").toString(), ex);
			rc = 3000;
		}
		return rc;
	}

	/**
	 * UserFolder의 Overdraft점검을 위해 사용자가 사용하고 있는 용량을 가짐
	 */
	public long getSavedDocumentSizeByUser(TManagerIF tm, HS_ID hsOwnerID) {

		// SUM yields NULL for an owner with no rows, and JDBC getLong returns 0 for SQL NULL, so
		// such an owner gives 0.
		StringBuffer sbuff = new StringBuffer().append("SELECT sum(totalsize) totalsize FROM userdocument WHERE ownerid = ?");

		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = tm.getPreparedStatement(sbuff.toString());
			stmt.setString(1, hsOwnerID.toString());

			rs = stmt.executeQuery();

			if (rs.next())
				return rs.getLong(1);

		} catch (SQLException sqlEx) {

			// Unlike the other methods, SQL errors are thrown with code 20000 plus the driver code
			// rather than returned.
			throw new TaskFailException(20000 + sqlEx.getErrorCode(), sqlEx);

		} finally {

			tm.closeConnection(rs, stmt);

		}

		// Reached only when the query returns no row.
		return 0;
	}

	/**
	 *  사용자별 문서함 정보 추출
	 */
	public int export(TManagerIF tm, HS_ID hsID, String szBaseDir, HRSFileInfo hfi) {
		if (logger.isDebugEnabled())
			logger.debug("[AnsiUserFldrFindDAO]export start ");

		int rc = 0;
		ArrayList lstApprID = new ArrayList();
		// The owner ID is written straight into the SQL text rather than bound, so lstApprID is
		// passed as an empty parameter list.
		String szSql = new StringBuffer().append(" select * from USERDOCUMENT ").append("  where OWNERID =").append(hsID.toString()).toString();

		// Table name, key column setting and commit mode must be set on hfi before
		// CachedRowSetUtil writes files under szBaseDir.
		hfi.setTableName("USERDOCUMENT");
		hfi.setKeyCols("1");
		hfi.setCommitMode(2);

		rc = CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, lstApprID, szBaseDir, hfi);
		// A nonzero code from the file writer is logged and returned unchanged.
		if (rc != 0) {
			logger.error(new StringBuffer().append("[AnsiUserFldrFindDAO] export error : ").append(rc).toString());
			return rc;
		}
		if (logger.isDebugEnabled())
			logger.debug("[AnsiUserFldrFindDAO]export end");

		return rc;
	}

	/**
	 * Returns 3403 if the owner already has a document with this exact title, 0 if not, and 3000
	 * on any exception.
	 */
	public int checkSameTitle(TManagerIF tm, HS_ID hsOwnerID, StringBuffer szTitle) {
		if (logger.isDebugEnabled())
			logger.debug("[AnsiUserFldrFindDAO] checkSameTitle");

		int rc = 0;
		String szSql = " select DOCINFOID from USERDOCUMENT where OWNERID=? and TITLE=?";

		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			stmt = tm.getPreparedStatement(szSql);
			stmt.setString(1, hsOwnerID.toString());
			stmt.setString(2, szTitle.toString());
			rs = stmt.executeQuery();

			if (rs.next()) {
				// Returning inside try still runs the finally block, so the statement is released.
				return 3403;
			}

		} catch (Exception ex) {
			// Every exception, SQL or not, maps to 3000 here. It is reported through EL rather
			// than the class logger.
			rc = 3000;
			EL.DisplayErrorCode(rc, "checkSameTitle error", "[AnsiUserFldrFindDAO.checkSameTitle]", ex);
			return rc;

		} finally {
			tm.closeConnection(rs, stmt);
		}

		if (logger.isDebugEnabled())
			logger.debug("[AnsiUserFldrFindDAO]checkSameTitle end");

		return rc;
	}
}

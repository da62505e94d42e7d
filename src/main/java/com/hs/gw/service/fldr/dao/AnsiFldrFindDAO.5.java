package com.hs.gw.service.fldr.dao;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.gw.TaskFailException;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.fldr.consts.FldrAuthConst;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fldr.info.FldrMngInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Folder lookup queries. Methods return 0 on success or a nonzero code; a SQL failure becomes
 * 20000 plus the driver's error code.
 */
public class AnsiFldrFindDAO implements FldrFindDAOIF, FldrConst, FldrAuthConst {

	public static String szSQLSelectPrevAndNextInfo_LOWER;
	public static String szSQLSelectMoveFldrList;

	public int getViewParFldrInfo(FldrMngInfo fmi, TManagerIF tm) {
		try {

			int rc = 0;

			PreparedStatement stmt = null;
			ResultSet rs = null;
			StringBuffer sbSql = new StringBuffer();
			ArrayList parm = new ArrayList();

			rc = setSQLForGetParFldrInfo(fmi, sbSql, parm);
			if (rc != 0) {

				logger.error("[FLDR] (getViewParFldrInfo) setQUERYForGetParFldrInfo Fail");
				return rc;
			}

			stmt = tm.getPreparedStatement(sbSql.toString());
			if (stmt == null) {
				logger.error("[FLDR] (getViewParFldrInfo) getPreparedStatement() Fail ");
				return 3000;
			}

			try {
				for (int i = 0; i < parm.size(); i++)
					stmt.setObject((i + 1), parm.get(i));

				rs = stmt.executeQuery();

				rc = fetchFldrInfo(rs, fmi.viewParFldrInfo);
				if (rc != 0) {

					logger.error("[FLDR] (getViewParFldrInfo) fetchFldrInfo Fail");
					return rc;
				}

			} catch (SQLException sqlEx) {

				logger.error("[FLDR] (getViewParFldrInfo) SQLException("
						+ sqlEx.getErrorCode() + "," + sqlEx.getMessage() + ")");

				return 20000 + sqlEx.getErrorCode();
			} finally {
				DAOUtil.dumpSQL(logger, "getViewParFldrInfo", sbSql.toString(),
						parm);
				tm.closeConnection(rs, stmt);
			}
			return rc;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public static int setSQLForPrevAndNextInfo(FldrMngInfo fmi,
			HS_ID hsParFldrID, StringBuffer sbSql, ArrayList parm) {

		int rc = 0;

		// Only cPos '1', '2' and '3' build a query; any other value returns 3000 and leaves sbSql
		// and parm untouched.
		switch (fmi.cPos) {
		case '1':

			// The subquery finds the largest VIEWSIBSEQ below the target's among the parent's
			// children, so this row is the preceding sibling. An aggregate with no GROUP BY still
			// returns one row, so with no preceding sibling FLDRID comes back null.
			sbSql.append("select 'P', max(fs.FLDRID) FLDRID, max(fs.VIEWSIBSEQ) VIEWSIBSEQ ");
			sbSql.append("  from FLDRSTRUCTURE fs ");
			sbSql.append(" where fs.VIEWPARID = ? and fs.USERID = ? ");
			sbSql.append("\t   and fs.VIEWSIBSEQ = ");
			sbSql.append("\t       (select max(fs2.VIEWSIBSEQ) ");
			sbSql.append("\t\t      from FLDRSTRUCTURE fs2 ");
			sbSql.append("\t\t     where fs2.VIEWPARID = ? and fs2.USERID = ? ");
			sbSql.append("\t\t           and fs2.VIEWSIBSEQ < ");
			sbSql.append("\t\t\t           (select VIEWSIBSEQ ");
			sbSql.append("\t\t\t              from FLDRSTRUCTURE ");
			sbSql.append("\t\t\t             where FLDRID = ? and USERID = ? ");
			sbSql.append(")");
			sbSql.append(") ");
			sbSql.append(" union ");
			// The 'N' half returns the target folder itself.
			sbSql.append("select 'N', FLDRID FLDRID, VIEWSIBSEQ VIEWSIBSEQ ");
			sbSql.append("  from FLDRSTRUCTURE ");
			sbSql.append(" where FLDRID = ? and USERID = ? ");
			// 'P' sorts after 'N', so the descending order puts the 'P' row first.
			sbSql.append(" order by 1 desc ");

			// Values are bound by position, so this order must match the eight placeholders:
			// parent/user twice, then target/user for the subquery and again for the union half.
			parm.add(hsParFldrID.toString());
			parm.add(fmi.getViewUserID().toString());

			parm.add(hsParFldrID.toString());
			parm.add(fmi.getViewUserID().toString());

			parm.add(fmi.hsTgtFldrID.toString());
			parm.add(fmi.getViewUserID().toString());

			parm.add(fmi.hsTgtFldrID.toString());
			parm.add(fmi.getViewUserID().toString());

			break;

		case '2':

			// Mirror of case '1': the smallest VIEWSIBSEQ above the target's is the following
			// sibling, and the 'P' half below returns the target itself.
			sbSql.append("select 'N', min(fs.FLDRID) FLDRID, min(fs.VIEWSIBSEQ) VIEWSIBSEQ ");
			sbSql.append("  from FLDRSTRUCTURE fs ");
			sbSql.append(" where fs.VIEWPARID = ? and fs.USERID = ? ");
			sbSql.append("\t   and fs.VIEWSIBSEQ = ");
			sbSql.append("\t       (select min(fs2.VIEWSIBSEQ) ");
			sbSql.append("\t\t      from FLDRSTRUCTURE fs2 ");
			sbSql.append("\t\t     where fs2.VIEWPARID = ? and fs2.USERID = ? ");
			sbSql.append("\t\t\t       and fs2.VIEWSIBSEQ > ");
			sbSql.append("\t\t\t\t\t   (select VIEWSIBSEQ ");
			sbSql.append("\t\t\t\t\t\t  from FLDRSTRUCTURE ");
			sbSql.append("\t\t\t\t\t\t where FLDRID = ? and USERID = ? ");
			sbSql.append(")");
			sbSql.append(") ");
			sbSql.append(" union ");
			sbSql.append("select 'P', FLDRID FLDRID, VIEWSIBSEQ VIEWSIBSEQ ");
			sbSql.append("  from FLDRSTRUCTURE ");
			sbSql.append(" where FLDRID = ? and USERID = ? ");
			sbSql.append(" order by 1 desc ");

			parm.add(hsParFldrID.toString());
			parm.add(fmi.getViewUserID().toString());

			parm.add(hsParFldrID.toString());
			parm.add(fmi.getViewUserID().toString());

			parm.add(fmi.hsTgtFldrID.toString());
			parm.add(fmi.getViewUserID().toString());

			parm.add(fmi.hsTgtFldrID.toString());
			parm.add(fmi.getViewUserID().toString());

			break;

		case '3':

			// This shared query must take exactly four placeholders, in the order parent, user,
			// parent, user.
			sbSql.append(szSQLSelectPrevAndNextInfo_LOWER);

			parm.add(hsParFldrID.toString());
			parm.add(fmi.getViewUserID().toString());

			parm.add(hsParFldrID.toString());
			parm.add(fmi.getViewUserID().toString());

			break;

		default:
			rc = 3000;
		}

		return rc;
	}

	public int getPrevAndNextInfo(FldrMngInfo fmi, HS_ID hsPrevFldrID,
			IntHolder ulPrevSibSeq, HS_ID hsNextFldrID,
			IntHolder ulNextSibSeq, TManagerIF tm) {
		try {

			int rc = 0;

			PreparedStatement stmt = null;
			ResultSet rs = null;
			StringBuffer sbSql = new StringBuffer();
			ArrayList parm = new ArrayList(5);

			// The parent ID comes from viewParFldrInfo, so it must already be filled, as
			// getViewParFldrInfo does.
			rc = setSQLForPrevAndNextInfo(fmi, fmi.viewParFldrInfo.hsFldrID,
					sbSql, parm);
			if (rc != 0) {

				logger.error("[FLDR] (getPrevAndNextInfo) setQUERYForPrevAndNextInfo Fail");
				return rc;
			}

			stmt = tm.getPreparedStatement(sbSql.toString());
			if (stmt == null) {
				logger.error("[FLDR] (getPrevAndNextInfo) getPreparedStatement() Fail ");
				return 3000;
			}

			try {
				// JDBC parameter indexes start at 1.
				for (int i = 0; i < parm.size(); i++)
					stmt.setObject((i + 1), parm.get(i));

				rs = stmt.executeQuery();

				rc = fetchPrevAndNextInfo(rs, hsPrevFldrID, ulPrevSibSeq,
						hsNextFldrID, ulNextSibSeq);
				if (rc != 0) {

					logger.error("[FLDR] (getPrevAndNextInfo) fetchPrevAndNextInfo Fail");
					return rc;
				}

			} catch (SQLException sqlEx) {

				logger.error("[FLDR] (getPrevAndNextInfo) SQLException("
						+ sqlEx.getErrorCode() + "," + sqlEx.getMessage() + ")");

				return 20000 + sqlEx.getErrorCode();
			} finally {
				tm.closeConnection(rs, stmt);
			}
			return rc;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public int getMoveFldrList(HS_ID hsViewUserID, HS_ID hsMoveRootID,
			ArrayList afi, TManagerIF tm) {
		try {

			int rc = 0;

			PreparedStatement stmt = null;
			ResultSet rs = null;

			// The shared query must take the viewing user at position 1 and the move root at
			// position 2.
			String szSql = szSQLSelectMoveFldrList;

			stmt = tm.getPreparedStatement(szSql);
			if (stmt == null) {
				logger.error("[FLDR] (getMoveFldrList) getPreparedStatement() Fail ");
				return 3000;
			}

			try {
				DAOUtil.set(stmt, 1, hsViewUserID);
				DAOUtil.set(stmt, 2, hsMoveRootID);

				rs = stmt.executeQuery();

				rc = fetchMultiRowFldrInfo(rs, afi);
				if (rc != 0) {

					logger.error("[FLDR] (getMoveFldrList) fetchMultiRowFldrInfo Fail");
					return rc;
				}

			} catch (SQLException sqlEx) {

				logger.error("[FLDR] (getMoveFldrList) SQLException("
						+ sqlEx.getErrorCode() + "," + sqlEx.getMessage() + ")");

				return 20000 + sqlEx.getErrorCode();
			} finally {
				tm.closeConnection(rs, stmt);
			}
			return rc;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public String getFolderID(TManagerIF tm, HS_ID ownerId, int folderType) {
		try {

			PreparedStatement statement = null;
			String sql = "select FLDRID from FOLDER where OWNERID = ? and APPLID = ?";
			ResultSet result = null;
			try {
				statement = tm.getPreparedStatement(sql);
				// This binds the toOrgString form of the owner ID, while the other lookups here
				// bind toString.
				statement.setString(1, ownerId.toOrgString());
				statement.setInt(2, folderType);

				result = statement.executeQuery();

				// Only the first row is read. With no ORDER BY, the database decides which folder
				// wins when several match.
				if (result.next()) {
					return result.getString(1);
				} else {
					// Unlike the methods that return a code, a missing folder here throws with
					// code 7225.
					throw new TaskFailException(7225,
							"Can not find folder with applid : " + folderType
									+ " ownerid :" + ownerId.toOrgString());
				}

			} catch (SQLException sqlEx) {
				throw new TaskFailException(20000 + sqlEx.getErrorCode(), sqlEx);
			} finally {
				tm.closeConnection(result, statement);
			}
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public int getFolderIDByOwnerApplIDYear(TManagerIF tm, HS_ID hsOwnerID,
			int nApplID, String szYear, HS_ID hsFldrID) {
		try {

			int rc = 0;

			PreparedStatement stmt = null;
			ResultSet rs = null;

			String szSql = "select FLDRID from FOLDER where APPLID = ? and YEAR = ? and OWNERID = ? ";

			stmt = tm.getPreparedStatement(szSql);
			if (stmt == null) {
				logger.error("[AnsiFldrFindDAO] (getFldrIDForBasicDeployment) getPreparedStatement() Fail ");
				return 3000;
			}

			try {
				stmt.setInt(1, nApplID);
				stmt.setString(2, szYear);
				stmt.setString(3, hsOwnerID.toString());

				rs = stmt.executeQuery();

				if (rs.next()) {
					hsFldrID.set(rs.getString(1));
				} else {
					// A missing folder is reported as 3202 and hsFldrID is left unchanged.
					rc = 3202;
				}

			} catch (SQLException sqlEx) {

				logger.error("[AnsiFldrFindDAO] (getFolderIDByOwnerApplIDYear) SQLException("
						+ sqlEx.getErrorCode() + "," + sqlEx.getMessage() + ")", sqlEx);

				return 20000 + sqlEx.getErrorCode();
			} finally {
				// This logs the SQL on success and on failure alike. Parameters are passed as
				// null, so their values only appear in the debug line.
				DAOUtil.dumpSQL(logger, "getFolderIDByOwnerApplIDYear", szSql, null);
				if (logger.isDebugEnabled()) {
					logger.debug("getFolderIDByOwnerApplIDYear 1st=" + nApplID + " 2nd=" + szYear + " 3rd=" + hsOwnerID.toString());
				}
				tm.closeConnection(rs, stmt);
			}
			return rc;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public int getFldrIDForPolicyDeployment(TManagerIF tm,
			int nApplicationID, byte cOwnerType, HS_ID hsOwnerID,
			HS_ID hsFldrID, String szYear) {
		try {

			int rc = 0;

			PreparedStatement stmt = null;
			ResultSet rs = null;

			String szSql = "select FLDRID from FOLDER where APPLID = ? and OWNERTYPE = ? ";
			// A year of "9999" drops the YEAR filter, so a folder from any year can match.
			if (szYear.equals("9999") == false)
				szSql = new StringBuffer().append(szSql).append("and YEAR = ? ").toString();
			// For application 14000 the APPLTYPE filter is added and, below, owner type '3' is
			// bound instead of cOwnerType.
			if (nApplicationID == 14000)
				szSql = new StringBuffer().append(szSql).append("and APPLTYPE = '3' ").toString();

			stmt = tm.getPreparedStatement(szSql);
			if (stmt == null) {
				logger.error("[FLDR] (getFldrIDForPolicyDeployment) getPreparedStatement() Fail ");
				return 3000;
			}

			try {
				stmt.setInt(1, nApplicationID);
				if (nApplicationID == 14000)
					stmt.setString(2, new Character('3').toString());
				else
					stmt.setString(2, new Character((char) cOwnerType).toString());
				// YEAR is placeholder 3 only when the filter was appended above. Otherwise the
				// query has just two placeholders.
				if (szYear.equals("9999") == false)
					stmt.setString(3, szYear);

				rs = stmt.executeQuery();

				if (rs.next()) {
					hsFldrID.set(rs.getString(1));
				} else {
					rc = 3202;
				}

			} catch (SQLException sqlEx) {

				logger.error("[FLDR] (getFldrIDForPolicyDeployment) SQLException("
						+ sqlEx.getErrorCode() + "," + sqlEx.getMessage() + ")");

				return 20000 + sqlEx.getErrorCode();
			} finally {
				DAOUtil.dumpSQL(logger, "getFldrIDForPolicyDeployment", szSql, null);
				if (logger.isDebugEnabled()) {
					logger.debug("getFldrIDForPolicyDeployment 1st=" + nApplicationID
							+ " 2nd=" + (new Character('3')).toString() + " 3rd=" + szYear);
				}
				tm.closeConnection(rs, stmt);
			}
			return rc;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
}

package com.hs.gw.service.fldr.dao;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.fldr.consts.FldrAuthConst;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Methods return 0 on success, 3000 when a statement cannot be prepared or another failure occurs,
 * 3202 where noted when no row matches, and 20000 plus the vendor error code on a SQLException;
 * results go into the holder or list arguments.
 */
public class AnsiFldrFindDAO implements FldrFindDAOIF, FldrConst, FldrAuthConst {

	public static String SQL_GET_FLDRMBRPARTICIPANT;

	/**
	 * max() yields one row even when nothing matches. Its NULL reads as 0 through getInt, so the
	 * holder then receives 1. If the largest id is 41, the holder receives 42. When it already
	 * equals maxValue, rc is 3000 and the holder is left unchanged.
	 */
	public int getSeqLargestApplID(TManagerIF tm, HS_ID ownerID, int minValue, int maxValue, IntHolder rtHolder, String szYear) {
		int rc = 0;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		StringBuffer sbSubQry = new StringBuffer();
		sbSubQry.append("select max(applid) from folder " +
				"where (ownerid = ? or ownerid = '00000000000000000000') " + "and applid >= ? and applid <= ? and year = ?");

		// On a failed prepare the method returns 3000 at once, before the try, so closeConnection
		// is not called.
		if ((stmt = tm.getPreparedStatement(sbSubQry.toString())) == null) {
			logger.error("[FLDR] (getSeqLargestApplID) getPreparedStatement() Fail ");
			return 3000;
		}

		try {
			stmt.setString(1, ownerID.toString());
			stmt.setInt(2, minValue);
			stmt.setInt(3, maxValue);
			stmt.setString(4, szYear);

			rs = stmt.executeQuery();
			if (rs.next()) {
				// the range is exhausted when the largest id already equals maxValue
				if (rs.getInt(1) == maxValue) {
					rc = 3000;
				} else {
					rtHolder.setValue(rs.getInt(1) + 1);
				}
			} else {
				rtHolder.setValue(-1);
			}
		} catch (SQLException e) {
			logger.error("[FLDR] (getSeqLargestApplID) SQLException(" + e.getErrorCode() + "," + e.getMessage() + ")");
			rc = e.getErrorCode() + 20000; // SQL errors are reported as 20000 + vendor code
		} finally {
			tm.closeConnection(rs, stmt);
		}

		return rc;
	}

	/**
	 * METHOD : getOwnerIDbyFldrIDfrFOLDER <BR>
	 * FOLDER 테이블에서 폴더의 소유자 ID를 조회한다.
	 */
	public int getOwnerIDbyFldrIDfrFOLDER(TManagerIF tm, HS_ID hsFldrID, HS_ID hsOwnerID) {
		int rc = 0;
		StringBuffer sbSql = new StringBuffer();
		PreparedStatement stmt = null;
		ResultSet rs = null;

		sbSql.append(" select OWNERID from FOLDER where FLDRID = ?");

		if ((stmt = tm.getPreparedStatement(sbSql.toString())) == null) {
			logger.error("[FLDR] (getOwnerIDbyFldrIDfrFOLDER) getPreparedStatement() Fail ");
			return 3000;
		}

		try {
			stmt.setString(1, hsFldrID.toString());

			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuffer().append("[FMbrDeploy] getOwnerIDbyFldrIDfrFOLDER : Sql=").append((Object) sbSql).append(" hsFldrID=").append(hsFldrID.toString()).toString());

			}
			rs = stmt.executeQuery();
			// When no row matches, rc stays 0 and hsOwnerID is not touched.
			if (rs.next()) {
				hsOwnerID = DAOUtil.getHS_ID(rs, 1, hsOwnerID);
			}
		} catch (SQLException e) {
			logger.error("[FLDR] (pickOutExistingFldrMbrList) SQLException(" + e.getErrorCode() + "," + e.getMessage() + ")");
			rc = e.getErrorCode() + 20000; // SQL errors are reported as 20000 + vendor code
		} catch (Exception ex) {
			logger.error("[FLDR] (pickOutExistingFldrMbrList) Exception(" + ex.getMessage() + ")");
			rc = 3000;
		} finally {
			tm.closeConnection(rs, stmt);
		}

		return rc;
	}

	/**
	 * METHOD : getFldrMbrParticipantInfo <BR>
	 * 1. 폴더사용자의 결재 참여정보를 조회하여 api에 담는다.
	 * 
	 * @return int
	 *         0 : 성공
	 *         3202 : 참여정보 없음
	 */
	public int getFldrMbrParticipantInfo(TManagerIF tm, HS_ID hsFldrID, HS_ID hsApprID, HS_ID hsOwnerID, ArrayList api) {

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer().append("[AnsiFldrFindDAO.getFldrMbrParticipantInfo] START, hsFldrID = ").append(hsFldrID).append(", hsApprID = ").append(hsApprID).append(", hsOwnerID = ").append(hsOwnerID).toString());
		}

		int rc = 3000;

		PreparedStatement stmt = null;
		ResultSet rs = null;

		// The placeholders of SQL_GET_FLDRMBRPARTICIPANT must take the folder, approval and owner
		// IDs in that order, as bound below.
		if ((stmt = tm.getPreparedStatement(SQL_GET_FLDRMBRPARTICIPANT)) == null) {
			logger.error("[FLDR] (checkExistFldrMbr) getPreparedStatement() Fail ");
			return 3000;
		}

		try {
			stmt.setString(1, hsFldrID.toString());
			stmt.setString(2, hsApprID.toString());
			stmt.setString(3, hsOwnerID.toString());
			rs = stmt.executeQuery();
			if (rs.next()) {
				// 프로세스를 처리할 결재선 주임자가 있음.
				// rs가 return한 값을 담아서 return해야함.
				rc = fetchParticipantInfo(rs, api);
			} else {
				// 프로세스를 처리할 결재선 주임자 없음.
				rc = 3202;
			}
		} catch (SQLException e) {
			logger.error("[FLDR] (checkExistFldrMbr) SQLException(" + e.getErrorCode() + "," + e.getMessage() + ")");
			rc = e.getErrorCode() + 20000; // SQL errors are reported as 20000 + vendor code
			return rc;
		} finally {
			tm.closeConnection(rs, stmt);
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer().append("[AnsiFldrFindDAO.getFldrMbrParticipantInfo] END, rc = ").append(rc).toString());
		}

		return rc;
	}

	/**
	 * The caller must already have moved rs onto its first row, because the do-while reads that
	 * row before calling next(). Column positions 1 to 23 must match the select list of
	 * SQL_GET_FLDRMBRPARTICIPANT. Rows read before a SQLException stay in apa.
	 */
	private int fetchParticipantInfo(ResultSet rs, ArrayList apa) {
		int rc = 0;

		try {
			do {
				ParticipantInfo pa = new ParticipantInfo();

				pa.hsApprID = DAOUtil.getHS_ID(rs, 1, pa.hsApprID);
				pa.uwSignerSeq = DAOUtil.getShort(rs, 2);
				pa.cLineType = DAOUtil.getByte(rs, 3);
				pa.uwSeq = DAOUtil.getShort(rs, 4);
				pa.ulSignerType = DAOUtil.getInt(rs, 5);
				pa.ulApprovalType = DAOUtil.getInt(rs, 6);
				pa.ulApprovalStatus = DAOUtil.getInt(rs, 7);
				pa.szPosition = DAOUtil.getString(rs, 8);
				pa.hsSignerID = DAOUtil.getHS_ID(rs, 9, pa.hsSignerID);
				pa.szSignerName = DAOUtil.getString(rs, 10);
				pa.uwSignerLevel = DAOUtil.getStringShort(rs, 11);
				pa.fAbsentFlag = DAOUtil.getByte(rs, 12);
				pa.hsOrgSignerID = DAOUtil.getHS_ID(rs, 13, pa.hsOrgSignerID);
				pa.szOrgSignerName = DAOUtil.getString(rs, 14);
				pa.szSignlessCode = DAOUtil.getString(rs, 15);
				pa.tSignDate = DAOUtil.getHDDate(rs, 16, pa.tSignDate);
				pa.tDueDate = DAOUtil.getHDDate(rs, 17, pa.tDueDate);
				pa.szCellName = DAOUtil.getString(rs, 18);
				pa.hsSignerID2 = DAOUtil.getHS_ID(rs, 19, pa.hsSignerID2);
				pa.szSignerName2 = DAOUtil.getString(rs, 20);
				pa.szSignerRegNo = DAOUtil.getString(rs, 21);
				pa.nServerID = DAOUtil.getInt(rs, 22);
				pa.szCommonComment = DAOUtil.getString(rs, 23);

				apa.add(pa);
			} while (rs.next());
		} catch (SQLException e) {
			rc = e.getErrorCode() + 20000;
			logger.error("Cannot fetch participant info!", e);
		}

		return rc;
	}

	/**
	 * 폴더아이디 리스트를 가져오는 메서드
	 * 
	 * @param tm
	 *          TManagerIF
	 * @param nApplicationID
	 *          int
	 * @param hsOwnerID
	 *          HS_ID
	 * @param szYear
	 *          String
	 * @param fldrIdList
	 *          List
	 * @return int RC
	 */
	public int getFldrIDList(TManagerIF tm, int nApplicationID, HS_ID hsOwnerID, String szYear, List fldrIdList) {
		int rc = 0;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String szSql = "select FLDRID from FOLDER where APPLID = ? and OWNERID = ? ";

		// This condition must stay in step with the one that binds parameter 3. A null year or
		// "9999" drops the YEAR filter and returns the folders of every year, ordered by YEAR.
		if (szYear != null && !szYear.equals("9999")) {
			szSql = new StringBuffer().append(szSql).append("and YEAR = ? ").toString();
		} else {
			szSql = new StringBuffer().append(szSql).append(" order by YEAR ").toString();
		}

		if ((stmt = tm.getPreparedStatement(szSql)) == null) {
			logger.error("[FLDR] (getFldrIDForBasicDeployment) getPreparedStatement() Fail ");
			return 3000;
		}

		try {
			stmt.setInt(1, nApplicationID);
			stmt.setString(2, hsOwnerID.toString());

			if (szYear != null && !szYear.equals("9999")) {
				stmt.setString(3, szYear);
			}
			rs = stmt.executeQuery();
			// IDs are appended, so entries already in fldrIdList are kept.
			while (rs.next()) {
				fldrIdList.add(new HS_ID(rs.getString(1)));
			}
		} catch (SQLException e) {
			logger.error("[AnsiFldrFind.getFldrIDList]SQLException", e);
			rc = e.getErrorCode() + 20000;
		} finally {
			tm.closeConnection(rs, stmt);
		}
		return rc;
	}

	/**
	 * 폴더아이디 리스트를 가져오는 메서드
	 * 
	 * @param tm
	 *          TManagerIF
	 * @param nApplicationID
	 *          int
	 * @param hsOwnerID
	 *          HS_ID
	 * @param fldrIdList
	 *          List
	 * @param fldrYearList
	 *          List
	 * @return int RC
	 */
	public int getFldrIDList(TManagerIF tm, int nApplicationID, HS_ID hsOwnerID, List fldrIdList, List fldrYearList) {
		int rc = 0;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		// Both lists grow together, so the same index holds a folder ID and its YEAR.
		String szSql = "select FLDRID, YEAR from FOLDER where APPLID = ? and OWNERID = ? order by YEAR";

		if ((stmt = tm.getPreparedStatement(szSql)) == null) {
			logger.error("[FLDR] (getFldrIDForBasicDeployment) getPreparedStatement() Fail ");
			return 3000;
		}

		try {
			stmt.setInt(1, nApplicationID);
			stmt.setString(2, hsOwnerID.toString());

			rs = stmt.executeQuery();
			while (rs.next()) {
				fldrIdList.add(new HS_ID(rs.getString(1)));
				fldrYearList.add(rs.getString(2));
			}
		} catch (SQLException e) {
			logger.error("[AnsiFldrFind.getFldrIDList]SQLException", e);
			rc = e.getErrorCode() + 20000;
		} finally {
			tm.closeConnection(rs, stmt);
		}
		return rc;
	}

	/**
	 * 폴더아이디를 파라미터로 받아서, 해당폴더가 존재하는지 여부를 판별
	 * 
	 * @param tm
	 *          TManagerIF
	 * @param hsFldrID
	 *          HS_ID
	 * @return boolean true : 폴더가 존재, false : 폴더가 미존재
	 */
	public boolean isExistFolder(TManagerIF tm, HS_ID hsFldrID) {
		// False is returned both when no row matches and when the connection cannot be opened or
		// the query fails.
		int rc = 3000;

		String query = "select 1 from folder where fldrid = ?";
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer().append("[AnsiFldrFindDAO.isExistFolder] START, hsFldrID = ").append(hsFldrID).toString());
		}

		try {
			rc = tm.openConnection();

			if (0 == rc) {
				pstmt = tm.prepareStatement(query);
				pstmt.setString(1, hsFldrID.toString());
				rs = pstmt.executeQuery();
				// The finally block still closes rs and pstmt after this return.
				return rs.next();
			}

		} catch (SQLException e) {
			logger.error(new StringBuffer().append("[AnsiFldrFindDAO.isExistFolder] SQLException occured..").append(query).append(" , ").append(hsFldrID.toString()).toString());
		} finally {
			tm.closeConnection(rs, pstmt);
		}

		return false;
	}

	/**
	 * Owner, 문서형태, 년도 로 폴더 ID 가져오기 Ex) FF FN 2008 ==> XXXX
	 * 
	 * @param hsOwnerID
	 *          HS_ID
	 * @param nApplID
	 *          int
	 * @param hsFldrID
	 *          HS_ID
	 * @param szYear
	 *          String
	 * @param hsTgtFldrID
	 *          HS_ID
	 * @return int
	 */
	public int getFolderIDByOwnerApplIDFldrYear(HS_ID hsOwnerID, int nApplID, HS_ID hsFldrID, String szYear, HS_ID hsTgtFldrID) {
		TManagerIF tm = TManagerFactory.getInstance();
		int rc = 0;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		// When the reference folder's YEAR is '0000', decode substitutes the bound current year;
		// otherwise that folder's own YEAR is matched.
		String szSqlWithFldrID = "select FLDRID from FOLDER  where APPLID = ? and OWNERID = ? and YEAR = (   select decode(year, '0000', ?, year)  from folder where fldrid = ? )";
		String szSqlWithYear = "select FLDRID from FOLDER  where APPLID = ? and OWNERID = ? and YEAR = ? ";

		boolean isYear = true;
		// An empty szYear selects the lookup through the reference folder hsFldrID; any other
		// value filters on YEAR directly.
		if (szYear.length() == 0 || szYear.equals("")) {
			isYear = false;

		}

		if (isYear) {
			if ((stmt = tm.getPreparedStatement(szSqlWithYear)) == null) {
				logger.error("[AnsiFldrFindDAO] (getFolderIDByOwnerApplIDFldrYear) getPreparedStatement() Fail ");
				return 3000;
			}
		} else {
			if ((stmt = tm.getPreparedStatement(szSqlWithFldrID)) == null) {
				logger.error("[AnsiFldrFindDAO] (getFolderIDByOwnerApplIDFldrYear) getPreparedStatement() Fail ");
				return 3000;
			}
		}
		try {
			stmt.setInt(1, nApplID);
			stmt.setString(2, hsOwnerID.toString());

			if (isYear) {
				stmt.setString(3, szYear);
			} else {
				// The placeholder count differs between the two queries: three here for the year
				// query, four for the folder query.
				stmt.setInt(3, new HDDate().getFullYear());
				stmt.setString(4, hsFldrID.toString());
			}
			rs = stmt.executeQuery();
			if (rs.next()) {
				// Only the first matching folder is taken; any further rows are ignored.
				hsTgtFldrID.set(rs.getString(1));
			} else {
				rc = 3202;
			}
		} catch (SQLException e) {
			logger.error(new StringBuffer().append("[AnsiFldrFindDAO] (getFolderIDByOwnerApplIDFldrYear) SQLException(").append(e.getErrorCode()).append(",").append(e.getMessage()).append(")").toString(), e);
			rc = 20000 + e.getErrorCode();
		} finally {
			if (isYear) {
				DAOUtil.dumpSQL(logger, "getFolderIDByOwnerApplIDYear", szSqlWithYear, null);
			} else {
				DAOUtil.dumpSQL(logger, "getFolderIDByOwnerApplIDYear", szSqlWithFldrID, null);
			}
			if (logger.isDebugEnabled()) {

				if (isYear) {
					logger.debug(new StringBuffer().append("getFolderIDByOwnerApplIDYear SQL( ").append(szSqlWithYear).append(" )").toString());
				} else {
					logger.debug(new StringBuffer().append("getFolderIDByOwnerApplIDYear SQL( ").append(szSqlWithFldrID).append(" )").toString());
				}
				// The third parameter is the folder ID or the year, depending on which query ran,
				// so both are printed.
				logger.debug(new StringBuffer().append(" Param :1st=").append(nApplID).append(" 2nd=").append(hsOwnerID.toString()).append(" 3rd=").append(hsFldrID.toString()).append(" or ").append(szYear).append(" rs=").append(hsTgtFldrID.toString()).toString());
			}
			tm.closeConnection(rs, stmt);
		}
		return rc;
	}

}

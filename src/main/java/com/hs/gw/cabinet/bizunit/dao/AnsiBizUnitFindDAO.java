package com.hs.gw.cabinet.bizunit.dao;

import com.hs.gw.cabinet.bizunit.info.BizUnitInfo;
import com.hs.gw.cabinet.bizunit.info.BizUnitInfo2;
import com.hs.gw.cabinet.bizunit.info.BizUnitUserInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.crs.CachedRowSetUtil;
import com.hs.gw.common.dao.crs.HRSFileInfo;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.pagemgr.dao.util.PageQueryUnitSet;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 업무단위 조회 DAO (BIZUNIT, 25 컬럼 배치)
 * 공통 : ANSI
 */
public class AnsiBizUnitFindDAO implements BizUnitFindDAOIF {

	static Logger logger = Logger.getLogger(AnsiBizUnitFindDAO.class);

	/** 업무단위 캐비닛 폴더가 없는 조건 (bu 별칭) */
	static final String SQL_NOT_BU_CABINET =
		"   AND bu.ABOLITIONFLAG <> '2' " +
		"   AND NOT EXISTS ( SELECT 1 FROM FOLDER f, APPRFOLDER ap " +
		"                     WHERE f.APPLID = 7020 AND f.FLDRID = ap.FLDRID " +
		"                       AND ap.PROCDEPTID = bu.PROCDEPTID AND ap.BIZUNITCD = bu.BIZUNITCD ) ";

	/**
	 * columns and newInfo must be overridden together. fetch reads by position, so the column list
	 * and the info class must match.
	 */
	protected String columns() {
		return PageQueryUnitSet.COLUMNS_BIZUNIT;
	}

	protected BizUnitInfo newInfo() {
		return new BizUnitInfo();
	}

	public int filterBizUnitListWhichNOTBUCabinet(TManagerIF tm, HS_ID hsProcDeptID, List lstBizUnitInfo) {
		// Abolished units (ABOLITIONFLAG '2') are left out, as well as units that already have an
		// APPLID 7020 folder for the same department and code.
		String sql = "SELECT " + columns() + " FROM BIZUNIT bu WHERE bu.PROCDEPTID = ? " + SQL_NOT_BU_CABINET
				+ " ORDER BY bu.BIZUNITCD";
		// Only the department is bound. The subquery is correlated to bu, so its constants stay in
		// the SQL text.
		return select(tm, sql, Arrays.asList(hsProcDeptID.toString()), lstBizUnitInfo);
	}

	public int getBizUnitInfoList(TManagerIF tm, List lstBizUnitCode, HS_ID hsProcDeptID, List lstBizUnitInfo) {
		// An empty code list returns 0 at once, because "IN ()" is not valid SQL.
		if (lstBizUnitCode.isEmpty())
			return 0;
		String sql = "SELECT " + columns() + " FROM BIZUNIT bu WHERE bu.BIZUNITCD IN ("
				+ DAOUtil.getInParamSQLString(lstBizUnitCode.size()) + ") AND bu.PROCDEPTID = ? ORDER BY bu.BIZUNITCD";
		// Parameters bind in placeholder order, codes first and the department last; three codes
		// give four parameters.
		List params = new ArrayList(lstBizUnitCode);
		params.add(hsProcDeptID.toString());
		return select(tm, sql, params, lstBizUnitInfo);
	}

	public int getBizUnitInfoList(TManagerIF tm, HS_ID hsProcDeptID, List lstBizUnitInfo) {
		// A null department lists the units of every department, ordered by department and then by
		// code.
		if (null == hsProcDeptID)
			return select(tm, "SELECT " + columns() + " FROM BIZUNIT bu ORDER BY bu.PROCDEPTID, bu.BIZUNITCD",
					new ArrayList(), lstBizUnitInfo);
		return select(tm, "SELECT " + columns() + " FROM BIZUNIT bu WHERE bu.PROCDEPTID = ? ORDER BY bu.BIZUNITCD",
				Arrays.asList(hsProcDeptID.toString()), lstBizUnitInfo);
	}

	public int getBizUnitInfo(TManagerIF tm, String szBizUnitCD, HS_ID hsProcDeptID, BizUnitInfo info) {
		List lst = new ArrayList();
		// The first row is read into info itself; lst only serves to count rows.
		int rc = select(tm, "SELECT " + columns() + " FROM BIZUNIT bu WHERE bu.BIZUNITCD = ? AND bu.PROCDEPTID = ?",
				Arrays.asList(szBizUnitCD, hsProcDeptID.toString()), lst, info);
		// No row gives 7225; a query error keeps its own code.
		if (rc == 0 && lst.isEmpty())
			rc = 7225;
		return rc;
	}

	public int exportResultSet(TManagerIF tm, HS_ID hsDeptID, String szBaseDir, HRSFileInfo hfi) {
		List params = new ArrayList();
		params.add(hsDeptID.toString());
		hfi.setTableName("BIZUNIT");
		// 키 컬럼: BIZUNITCD, PROCDEPTID
		hfi.setKeyCols("1;2");
		hfi.setCommitMode(1);
		// SELECT * is exported, so the files follow the table's own column order rather than
		// COLUMNS_BIZUNIT.
		return CachedRowSetUtil.makeCachedRowSetFiles(tm, "SELECT * FROM BIZUNIT WHERE PROCDEPTID = ?", params, szBaseDir, hfi);
	}

	protected int select(TManagerIF tm, String sql, List params, List out) {
		return select(tm, sql, params, out, null);
	}

	/**
	 * Runs the query and adds one info per row to out; the first row goes into first when it is given.
	 * Returns 0, 3000 (no statement) or 20000 + the driver's error code.
	 */
	protected int select(TManagerIF tm, String sql, List params, List out, BizUnitInfo first) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		int rc = 0;
		try {
			pstmt = tm.getPreparedStatement(sql);
			// No statement gives 3000, and nothing is added to out.
			if (null == pstmt)
				return 3000;
			// An empty list binds nothing; this is for queries without placeholders.
			if (!params.isEmpty())
				DAOUtil.set(pstmt, params);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				// first is filled only while out is still empty. A caller that passes a non-empty
				// out never gets first filled.
				BizUnitInfo info = (null != first && out.isEmpty()) ? first : newInfo();
				fetch(rs, info);
				out.add(info);
			}
		} catch (SQLException e) {
			logger.error("[AnsiBizUnitFindDAO.select] " + sql, e);
			// The driver code is offset by 20000, so driver error 942 gives 20942. Rows read
			// before the failure stay in out.
			rc = 20000 + e.getErrorCode();
		} finally {
			tm.closeConnection(rs, pstmt);
		}
		return rc;
	}

	/** Reads a row of COLUMNS_BIZUNIT, COLUMNS_BIZUNIT2 or COLUMNS_BIZUNITUSER by the info's class. */
	static void fetch(ResultSet rs, BizUnitInfo info) throws SQLException {
		// Positions start at 1 and follow the column list: 23 common columns, then either the
		// eight BizUnitInfo2 columns or the work code and job number.
		int idx = 1;
		info.szBizUnitCD = DAOUtil.getString(rs, idx++);
		DAOUtil.getHS_ID(rs, idx++, info.hsProcDeptID);
		info.szProcDeptName = DAOUtil.getString(rs, idx++);
		DAOUtil.getHDDate(rs, idx++, info.tBaseTime);
		DAOUtil.getHDDate(rs, idx++, info.tBizOpenDate);
		info.szBizUnitName = DAOUtil.getString(rs, idx++);
		info.szBizUnitDesc = DAOUtil.getString(rs, idx++);
		DAOUtil.getHS_ID(rs, idx++, info.hsBizUnitChargeID);
		info.szKeepingPeriod = DAOUtil.getString(rs, idx++);
		info.szKeepingPeriodCause = DAOUtil.getString(rs, idx++);
		info.fKeepingMethod = DAOUtil.getByte(rs, idx++);
		info.fKeepingPlace = DAOUtil.getByte(rs, idx++);
		info.fProvisionFlag = DAOUtil.getByte(rs, idx++);
		info.szProvisionTransTime = DAOUtil.getString(rs, idx++);
		info.fExpectedReadFreq = DAOUtil.getByte(rs, idx++);
		info.fReadPropose = DAOUtil.getByte(rs, idx++);
		info.fSpecialLoc = DAOUtil.getByte(rs, idx++);
		info.szKeyword1 = DAOUtil.getString(rs, idx++);
		info.szKeyword2 = DAOUtil.getString(rs, idx++);
		info.szKeyword3 = DAOUtil.getString(rs, idx++);
		info.fAbolitionFlag = DAOUtil.getByte(rs, idx++);
		info.fModifyFlag = DAOUtil.getByte(rs, idx++);
		info.fTmpFlag = DAOUtil.getByte(rs, idx++);
		// BizUnitInfo2 rows have no work code or job number columns, so the method returns here.
		if (info instanceof BizUnitInfo2) {
			BizUnitInfo2 info2 = (BizUnitInfo2) info;
			info2.szChrgNm = DAOUtil.getString(rs, idx++);
			info2.fBizCl = DAOUtil.getByte(rs, idx++);
			info2.fOpenFl = DAOUtil.getByte(rs, idx++);
			info2.fWarMngCl = DAOUtil.getByte(rs, idx++);
			info2.fPrsrvFl = DAOUtil.getByte(rs, idx++);
			info2.szRltnLaw = DAOUtil.getString(rs, idx++);
			info2.szBindDesc = DAOUtil.getString(rs, idx++);
			info2.szFilePath = DAOUtil.getString(rs, idx++);
			return;
		}
		info.nWorkCode = DAOUtil.getInt(rs, idx++);
		info.lJobNo = DAOUtil.getLong(rs, idx++);
		// User rows carry three more columns after the job number: folder name, folder ID and
		// auth.
		if (info instanceof BizUnitUserInfo) {
			BizUnitUserInfo user = (BizUnitUserInfo) info;
			user.FLDRNAME = DAOUtil.getString(rs, idx++);
			DAOUtil.getHS_ID(rs, idx++, user.FLDRID);
			user.auth = DAOUtil.getInt(rs, idx++);
		}
	}
}

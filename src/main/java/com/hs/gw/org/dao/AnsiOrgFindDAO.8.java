package com.hs.gw.org.dao;

import com.hs.frmwk.adapters.crypt.Crypt;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.gw.TaskFailException;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.log.EL;
import com.hs.gw.org.consts.DsConstants;
import com.hs.gw.org.info.Dept;
import com.hs.gw.org.info.Member;
import com.hs.gw.org.info.User;
import com.hs.gw.org.info.UserAuthInfo;
import com.hs.gw.org.info.UserInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.util.StringUtils;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnsiOrgFindDAO implements OrgFindDAOIF,
		DsConstants {

	public static String SQL_DS_GET_USER_SANC_METHOD = "SELECT sanc_method FROM usr_global WHERE user_id = ?";

	/**
	 * nvl yields '00' when appr_profile is null, so a found row always gives a value.
	 */
	public static String SQL_DS_GET_USER_APPR_INI = "SELECT nvl(appr_profile,'00') FROM usr_global WHERE user_id = ?";

	/**
	 * Looks up the department of the group whose abbreviation matches the
	 * given document record symbol.
	 */
	public int getMemberByDocRecSymbol(TManagerIF tm, HS_ID hsGrpID, String docRecSymbol,
			Member member) {
		// 1204 is returned when no row matches. Only the first matching row is copied into member.
		int rc = 1204;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String szSql = "select dept_id,dept_name,sv_id from dept_global a, g_member b where a.dept_id = b.member_id and b.group_id = ? and a.abbreviation2 = ?  ";

		if ((stmt = tm.getPreparedStatement(szSql)) == null) {
			logger.error("[AnsiOrgFindDAO] (getFldrIDForBasicDeployment) getPreparedStatement() Fail ");
			return 3000;
		}

		try {
			stmt.setString(1, hsGrpID.toOrgString());
			stmt.setString(2, docRecSymbol);
			rs = stmt.executeQuery();

			if (rs.next()) {
				member.uwMemberType = 2048;
				member.hsMemberID.ulSupID = 0x00010001;
				// dept_id is read as a string and parsed, so it must hold an integer value.
				member.hsMemberID.ulID = Integer.parseInt(rs.getString(1));
				member.szMemberName = rs.getString(2);
				member.ulServerID = rs.getInt(3);
				rc = 0;
			}
		} catch (SQLException e) {
			logger.error("[AnsiOrgFindDAO]getFldrIDForBasicDeployment SQLException", e);
			// SQL failures throughout this class are reported as 20000 plus the driver's error
			// code.
			rc = 20000 + e.getErrorCode();
		} finally {
			tm.closeConnection(rs, stmt);
		}

		return rc;
	}

	public int getDaeriSubalUserInfo(TManagerIF tm, HS_ID hsID, UserInfo ui) {
		int rc = 1204;
		ResultSet rs = null;
		PreparedStatement pstmt = null;

		try {
			Connection cn = tm.getConnection();
			pstmt = cn.prepareStatement(SQL_DS_GET_DAERISUBAL_USER);
			pstmt.setString(1, hsID.toOrgString());
			rs = pstmt.executeQuery();

			// Only the first row is used. With no row the result stays 1204 and ui is left
			// unchanged.
			if (rs.next()) {
				rc = getUserInfo(rs, ui);
			}
		} catch (SQLException e) {
			rc = 20000 + e.getErrorCode();
			logger.error("Error : " + e);
		} finally {
			tm.closeConnection(rs, pstmt);
		}
		return rc;
	}

	public int getSubalUsersByDeptID(TManagerIF tm, HS_ID hsID, List users) {
		if (logger.isDebugEnabled()) {
			logger.debug("[getSubalUsersByDeptID] hsID.toOrgString()=" + hsID.toOrgString());
		}

		int rc = 0;
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		try {
			Connection cn = tm.getConnection();

			pstmt = cn.prepareStatement(SQL_DS_GET_SUBAL_USERS_BY_DEPTID);

			// rc is still 0 here, so this branch always runs; the result code comes from getUsers.
			if (0 == rc) {
				pstmt.setString(1, hsID.toOrgString());
				rs = pstmt.executeQuery();

				rc = getUsers(rs, users);
			}
		} catch (SQLException e) {
			rc = 20000 + e.getErrorCode();
			logger.error("Error : " + e);
		} finally {
			tm.closeConnection(rs, pstmt);
		}

		return rc;
	}

	public int getBalsongUsersByDeptID(TManagerIF tm, HS_ID hsID, List users) {
		if (logger.isDebugEnabled()) {
			logger.debug("[getBalsongUsersByDeptID] hsID.toOrgString()=" + hsID.toOrgString());
		}

		int rc = 0;
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		try {
			Connection cn = tm.getConnection();
			String query1 = SQL_DS_GET_BALSONG_USERS_BY_DEPTID;

			pstmt = cn.prepareStatement(query1);

			if (0 == rc) {
				pstmt.setString(1, hsID.toOrgString());
				rs = pstmt.executeQuery();

				rc = getUsers(rs, users);
			}
		} catch (SQLException e) {
			rc = 20000 + e.getErrorCode();
			logger.error("Error : " + e);
		} finally {
			tm.closeConnection(rs, pstmt);
		}
		return rc;
	}

	/**
	 * Returns 0 both when the user has no row and when the query fails, so callers cannot tell
	 * these apart from a stored 0.
	 */
	public int getUserSancMethod(TManagerIF tm, HS_ID hsID) {
		int nSancMethod = 0;
		ResultSet rs = null;
		PreparedStatement pstmt = null;

		try {
			Connection cn = tm.getConnection();
			pstmt = cn.prepareStatement(SQL_DS_GET_USER_SANC_METHOD);

			pstmt.setString(1, hsID.toOrgString());
			rs = pstmt.executeQuery();

			if (rs.next()) {
				nSancMethod = rs.getInt("sanc_method");
			}
		} catch (SQLException e) {
			logger.error("Error : " + e);
		} finally {
			tm.closeConnection(rs, pstmt);
		}
		return nSancMethod;
	}

	/**
	 * Opens its own TManagerIF and DAO from the factories rather than taking them from the caller.
	 */
	public HS_ID GetFlagDeptID(HS_ID hsBaseID, short scope, int flag) {
		if (logger.isDebugEnabled()) {
			logger.debug("[AnsiOrgFindDAO.GetFlagDeptID] START, hsBaseID = " + hsBaseID
					+ ", scope = " + scope + ", flag = " + flag);
		}

		int rc = 0;
		HS_ID hsBoxDeptID = new HS_ID();
		ArrayList depts = new ArrayList();

		try {
			TManagerIF tm = TManagerFactory.getInstance();
			OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();

			// A user ID is replaced by the user's hsPID. The caller's hsBaseID is changed in
			// place, because set() is called on it.
			if (hsBaseID.isUserID()) {
				User user = new User();
				rc = orgDao.getUser(tm, hsBaseID, user);

				if (0 == rc)
					hsBaseID.set(user.hsPID);
			}

			rc = orgDao.getDeptList(tm, scope, flag, hsBaseID, depts);

			if (0 != rc) {
				logger.error("[AnsiOrgFindDAO.GetFlagDeptID]error hsBaseID = " + hsBaseID
						+ ", scope = " + scope + ", flag = " + flag);
			}
		} catch (Exception e) {
			rc = 3000;
			logger.error("[AnsiOrgFindDAO.GetFlagDeptID]error", e);
		}

		// Returns the first department found. When the lookup fails or finds nothing, the base ID
		// is returned, which may already be the replaced hsPID. Errors are only logged and never
		// reach the caller.
		if (depts.size() > 0) {
			Dept hsDept = (Dept) depts.get(0);
			hsBoxDeptID.set(hsDept.hsID);
		} else
			hsBoxDeptID.set(hsBaseID);

		if (logger.isDebugEnabled()) {
			logger.debug("[AnsiOrgFindDAO.GetFlagDeptID] END, hsBaseID = " + hsBaseID + ", scope = "
					+ scope + ", flag = " + flag);
		}

		return hsBoxDeptID;
	}

	public int getSignlessCode(TManagerIF tm, HS_ID hsUserID, StringHolder shSignlessCode) {
		if (logger.isDebugEnabled()) {
			logger.debug("[AnsiOrgFindDAO.getSignlessCode] START, hsUserID = " + hsUserID);
		}

		int rc = 0;
		PreparedStatement psmt = null;
		ResultSet rs = null;

		String query1 = "SELECT NS.REASON "
				+ "FROM NOT_SANC NS, ABS_TYPE AT WHERE NS.NOT_SANC_ID = AT.NOT_SANC_ID AND AT.USER_ID = ?";

		if (null != (psmt = tm.getPreparedStatement(query1))) {
			try {
				psmt.setString(1, hsUserID.toOrgString());
				rs = psmt.executeQuery();

				// Only the first matching reason is used. With no row, the holder is set to an
				// empty string and 3202 is returned.
				if (rs.next()) {
					shSignlessCode.setValue(DAOUtil.getString(rs, 1));
					if (logger.isDebugEnabled()) {
						logger.debug("[AnsiOrgFindDAO.getSignlessCode] signlesscode = "
								+ shSignlessCode.getValue());
					}
				} else {
					shSignlessCode.setValue("");
					rc = 3202;
					EL.DisplayErrorCode(rc, "signless reason does not exist!, hsUserID = "
							+ hsUserID, "[AnsiOrgFindDAO.getSignlessCode]");
				}
			} catch (SQLException e) {
				rc = 20000 + e.getErrorCode();
				EL.DisplayErrorCode(rc, "SQLException occurred. hsUserID = " + hsUserID,
						"[AnsiOrgFindDAO.getSignlessCode]", e);
			} finally {
				tm.closeConnection(rs, psmt);
			}
		} else {
			rc = 3000;
			EL.DisplayErrorCode(rc, "tm.openConnection() Fail",
					"[AnsiOrgFindDAO.getSignlessCode]");
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[AnsiOrgFindDAO.getSignlessCode] END, rc = " + rc);
		}

		return rc;
	}

	// Compares plainly when no crypt class is configured, otherwise compares the encoded argument.
	private boolean internalCheckPassword(String pwdArg, String pwdStored) {
		boolean valid = false;
		String cryptClassName = System.getProperty(Crypt.PROP_CODE_CRYPT_CLASS);
		if (null == cryptClassName) {
			if (null != pwdArg) {
				valid = pwdArg.equals(pwdStored);
			}
		} else {
			try {
				Crypt crypt = new Crypt();
				String encodedPwdArg = crypt.Encode(pwdArg);
				valid = encodedPwdArg.equals(pwdStored);
			} catch (Exception e) {
				logger.error("Cannot instantiate Crypt: ", e);
			}
		}
		return valid;
	}

	/**
	 * Returns 3202 when the user has no row. An SQLException maps to 3000 here instead of 20000
	 * plus the error code.
	 */
	public int getUserApprINI(TManagerIF tm, HS_ID hsUserID, StringHolder value) {
		int rc = 0;
		ResultSet rs = null;
		PreparedStatement pstmt = null;

		if ((pstmt = tm.getPreparedStatement(SQL_DS_GET_USER_APPR_INI)) == null) {
			logger.error("[AnsiOrgFindDAO.getUserApprINI]getPreparedStatement() Fail ");

			return 3000;
		}

		try {
			pstmt.setString(1, hsUserID.toOrgString());
			rs = pstmt.executeQuery();

			if (rs.next()) {
				value.setValue(rs.getString(1));
			} else {
				rc = 3202;
			}
		} catch (SQLException e) {
			logger.error("Error : " + e);
			rc = 3000;
		} finally {
			tm.closeConnection(rs, pstmt);
		}
		return rc;
	}

	/**
	 * 사용자 정보를 조회한다.
	 * 
	 * @throws TaskFailException
	 */
	public User getUser(TManagerIF tm, HS_ID userId) {
		if (logger.isDebugEnabled()) {
			logger.debug("[AnsiOrgFindDAO.getUser] START, userId = " + userId);
		}

		int rc = 1204;
		ResultSet rs = null;
		User user = null;
		PreparedStatement pstmt = null;

		try {
			Connection cn = tm.getConnection();
			pstmt = cn.prepareStatement(SQL_DS_GET_USER);
			pstmt.setString(1, userId.toOrgString());
			rs = pstmt.executeQuery();

			if (rs.next()) {
				user = new User();
				rc = getUser(rs, user);
			}
		} catch (SQLException e) {
			logger.error("Error ", e);
			throw new TaskFailException(20000 + e.getErrorCode(), e);
		} finally {
			tm.closeConnection(rs, pstmt);
		}

		if ((0 == rc) && (user != null)) {
			if (logger.isDebugEnabled()) {

				logger.debug("[AnsiOrgFindDAO.getUser] END, rc = " + rc + ", username = "
						+ user.szNodeName);

			}
		} else {
			throw new TaskFailException(3101);
		}

		return user;
	}

	/**
	 * Returns 1204 when no row matches. On the first row that fails to fetch, reading stops, and
	 * the rows already added stay in aUserAuth.
	 */
	public int getUserAuthList(TManagerIF tm, HS_ID hsUserID, HS_ID hsDeptID,
			String szAuthList, List aUserAuth) {
		int rc = 1204;
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		ArrayList aParam = new ArrayList();
		boolean bCond = false;

		// The WHERE clause is built from whichever filters are set: a null user ID, a null dept ID
		// or an empty auth list adds no condition, and with none set every USR_AUTH row is read.
		// Parameters are queued in clause order (user, dept, then each auth), which DAOUtil.set
		// must bind in the same order.
		StringBuffer sbSql = new StringBuffer();
		sbSql.append(" select USER_ID, AUTH, REL_ID, REL_COMMUNITY_ID, AUTH_NUM ").append(
				"\t from USR_AUTH ");
		if (!hsUserID.isNullID()) {
			if (!bCond) {
				sbSql.append(" where ");
				bCond = true;
			} else
				sbSql.append(" and ");
			sbSql.append(" USER_ID = ? ");
			aParam.add(hsUserID.toOrgString());
		}

		if (!hsDeptID.isNullID()) {
			if (!bCond) {
				sbSql.append(" where ");
				bCond = true;
			} else
				sbSql.append(" and ");
			sbSql.append(" REL_ID = ? ");
			aParam.add(hsDeptID.toOrgString());
		}

		if (!"".equals(szAuthList)) {
			String[] authlist = StringUtils.split(szAuthList, ",");
			if (authlist.length > 0) {
				if (!bCond) {
					sbSql.append(" where ");
					bCond = true;
				} else
					sbSql.append(" and ");

				sbSql.append(" AUTH in (").append(DAOUtil.getInParamSQLString(authlist.length))
						.append(")");
				for (int i = 0; i < authlist.length; i++)
					aParam.add(authlist[i]);
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[DsaFindDAO.getUserAuthList]---------");
			DAOUtil.dumpSQL(logger, "[DsaFindDAO]", sbSql.toString(), aParam);
		}

		pstmt = tm.getPreparedStatement(sbSql.toString());
		if (null == pstmt) {
			rc = 3000;
			return rc;
		}

		try {
			if (aParam.size() > 0)
				DAOUtil.set(pstmt, aParam);

			rs = pstmt.executeQuery();

			UserAuthInfo uai = null;

			while (rs.next()) {
				uai = new UserAuthInfo();
				rc = fetchUSR_AUTH(rs, uai);
				if (rc != 0)
					break;

				aUserAuth.add(uai);
			}
		} catch (SQLException e) {
			logger.error("Error ", e);
			rc = 20000 + e.getErrorCode();
		} finally {
			tm.closeConnection(rs, pstmt);
		}

		return rc;
	}

	/**
	 * Unlike getUserAuthList, this returns 0 when the user has no rows, and 4002 when no statement
	 * can be prepared.
	 */
	public int getAllUserAuthList(TManagerIF tm, HS_ID hsUserID, Map mUserAuth) {
		if (logger.isDebugEnabled()) {
			logger.debug("[AnsiOrgFindDAO.getAllUserAuthList] START, hsUserID = " + hsUserID);
		}

		int rc = 0;
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		ArrayList aParam = new ArrayList();
		String query1 = "";

		query1 = "select USER_ID, AUTH, REL_ID, REL_COMMUNITY_ID, AUTH_NUM from USR_AUTH "
				+ " where USER_ID = ? and AUTH not in ( 'U1', 'B1', 'B2', 'B3' ) ";

		String szAuth = null;
		aParam.add(hsUserID.toOrgString());
		if (logger.isDebugEnabled()) {
			DAOUtil.dumpSQL(logger, "[AnsiOrgFindDAO.getAllUserAuthList]", query1, aParam);
		}

		pstmt = tm.getPreparedStatement(query1);

		if (null != pstmt) {
			try {
				DAOUtil.set(pstmt, aParam);

				rs = pstmt.executeQuery();

				UserAuthInfo uai = null;

				while (rs.next()) {
					uai = new UserAuthInfo();
					rc = fetchUSR_AUTH(rs, uai);

					if (0 != rc) {
						EL
								.DisplayErrorCode(rc, "fetchUSR_AUTH() is failed.",
										"[AnsiOrgFindDAO.getAllUserAuthList]");
						break;
					}

					// Several USR_AUTH rows may share a REL_ID, so their AUTH values are joined
					// with commas in row order; rows giving "A1" then "A2" leave "A1,A2" under
					// that key. Keys already in the caller's map are appended to, not replaced.
					if (mUserAuth.containsKey(uai.szRelID)) {
						szAuth = (String) mUserAuth.get(uai.szRelID);
						szAuth = szAuth + "," + uai.szAuth;
						mUserAuth.put(uai.szRelID, szAuth);
						if (logger.isDebugEnabled()) {
							logger.debug("[AnsiOrgFindDAO.getAllUserAuthList] szRelID = "
									+ uai.szRelID + ", szAuth = " + szAuth);
						}
					} else {
						mUserAuth.put(uai.szRelID, uai.szAuth);
						if (logger.isDebugEnabled()) {
							logger.debug("[AnsiOrgFindDAO.getAllUserAuthList] szRelID = "
									+ uai.szRelID + ", szAuth = " + uai.szAuth);
						}
					}
				}
			} catch (SQLException e) {
				rc = 20000 + e.getErrorCode();
				EL.DisplayErrorCode(rc, "SQLException occurred.",
						"[AnsiOrgFindDAO.getAllUserAuthList]");
			} catch (Exception e) {
				rc = 2005;
				EL.DisplayErrorCode(rc, "Exception occurred.",
						"[AnsiOrgFindDAO.getAllUserAuthList]");
			} finally {
				tm.closeConnection(rs, pstmt);
			}
		} else {
			rc = 4002;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[AnsiOrgFindDAO.getAllUserAuthList] END, rc = " + rc);
		}

		return rc;
	}

	public int fetchUSR_AUTH(ResultSet rs, UserAuthInfo uai) {
		int rc = 0;

		try {
			// Column positions follow the select lists of both auth queries; changing either
			// column order needs this to change too.
			int i = 1;
			uai.szUserID = DAOUtil.getString(rs, i++); // USER_ID
			uai.szAuth = DAOUtil.getString(rs, i++); // AUTH
			uai.szRelID = DAOUtil.getString(rs, i++); // REL_ID
			uai.szRelCommunityID = DAOUtil.getString(rs, i++); // REL_COMMUNITY_ID
			uai.ulAuthNum = DAOUtil.getInt(rs, i++); // AUTH_NUM
		} catch (SQLException e) {
			logger.error("Error ", e);
			rc = 20000 + e.getErrorCode();
		} catch (Exception e) {
			logger.error("Error ", e);
			rc = 3000;
		}

		return rc;
	}

}

package com.hs.gw.org.dao;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.TaskFailException;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.log.EL;
import com.hs.gw.org.consts.DsConstants;
import com.hs.gw.org.info.Dept;
import com.hs.gw.org.info.Group;
import com.hs.gw.service.fldr.info.DeptFldrInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class AnsiOrgFindDAO implements OrgFindDAOIF, DsConstants {

	// /////////////////////////////////////////////////////////////////////////////
	//
	// Department
	//
	// /////////////////////////////////////////////////////////////////////////////
	private static String SQL_DS_GET_DEPT_BY_NAME_AND_PID = "SELECT dept_id FROM dept_global where par_id=? AND dept_name=?";

	/**
	 * When dept_column1 is null, the query returns "0000000/0000000" instead of null.
	 */
	private static String SQL_DS_GET_SUBDEPT_LDAPCODE = "SELECT NVL(dept_column1,'0000000/0000000') FROM dept_global WHERE dept_id = ?";
	public static String SQL_DS_GET_DEPT_SVID = "SELECT sv_id FROM dept_global WHERE dept_id=?";
	public static String SQL_DS_GET_SVIP_SVID = "SELECT ip_addr FROM sv_list WHERE sv_id=?";
	public static String SQL_DS_GET_SVPORT_SVID = "SELECT web_port FROM community";

	public static String SQL_DS_GET_UCORG_TOP = "SELECT * FROM ucorg WHERE oulevel=1 ORDER BY ouorder";
	public static String SQL_DS_GET_UCORG_ONELEVEL = "SELECT * FROM ucorg WHERE parentoucode=? ORDER BY ouorder";

	public static String SQL_DS_GET_UCORG2_TOP = "SELECT * FROM ucorg2 WHERE oulevel=1 ORDER BY ouorder";
	public static String SQL_DS_GET_UCORG2_ONELEVEL = "SELECT * FROM ucorg2 WHERE parentoucode=? ORDER BY ouorder";

	// group
	public static String SQL_DS_GET_GROUP_ID = "SELECT seq_num from id_table WHERE name='USR_GROUP' for update ";
	public static String SQL_DS_UPDATE_GROUP_ID = "UPDATE id_table SET seq_num=seq_num+1 WHERE name='USR_GROUP'";
	public static String SQL_DS_INSERT_GROUP = "INSERT INTO usr_group(group_id,user_id,application,name,g_desc) VALUES(?,?,?,?,?)";

	public int getDeptByFullName(TManagerIF tm, String nameList, HNetMarshalArrayList idList) {
		int rc = 0;
		ResultSet rs = null;
		PreparedStatement stmt = null;

		try {
			Connection cn = tm.getConnection();
			stmt = cn.prepareStatement(SQL_DS_GET_DEPT_BY_NAME_AND_PID);

			// nameList: comma-separated paths, each path a "/"-separated list of dept names
			StringTokenizer st1 = new StringTokenizer(nameList, ",");
			while (st1.hasMoreTokens()) {
				// rc is reset for every path, so the value returned reflects only the last path.
				// Paths that fail are left out of idList.
				rc = 0;
				rs = null;

				String path = st1.nextToken();

				StringTokenizer st2 = new StringTokenizer(path, "/");

				// Each path is walked from the root id (65537, 101), and each name is looked up
				// under the id found for the name before it. For "A/B,C", B is looked up under A's
				// id, and C is looked up under the root.
				HS_ID hsDID = new HS_ID(65537, 101);
				while (st2.hasMoreTokens()) {
					String name = st2.nextToken();
					stmt.setString(1, hsDID.toOrgString());
					stmt.setString(2, name);
					rs = stmt.executeQuery();

					if (!rs.next()) {
						// If any name in a path is missing, that path gets 1204 and the rest of
						// its names are not looked up.
						rc = 1204;
						break;
					}
					// Only ulID moves down the tree. ulSupID stays 65537 for every department
					// reached this way.
					hsDID.ulID = Integer.parseInt(DAOUtil.getString(rs, 1));

					if (rs != null) {
						rs.close();
					}
				}

				if (0 == rc) {
					idList.add(new HS_ID(hsDID));
				}
			}

			return rc;
		} catch (SQLException e) {
			// SQL errors map to 20000 plus the driver's vendor error code. Any other exception
			// maps to 3000.
			rc = 20000 + e.getErrorCode();
			logger.error(new StringBuffer("[AnsiOrgFindDAO]getDeptByFullName Error").append('(').append(nameList)
					.append(')').append(e).toString());
			return rc;
		} catch (Exception e) {
			rc = 3000;
			logger.error(new StringBuffer("[AnsiOrgFindDAO]getDeptByFullName Error").append('(').append(nameList)
					.append(')').append(e).toString());
			return rc;
		} finally {
			tm.closeConnection(rs, stmt);
		}
	}

	/**
	 * scope 1 gives one level, 2 the subtree and 3 the upward chain. The base id is bound as the
	 * only parameter.
	 */
	public int getDeptList(TManagerIF tm, short scope, HS_ID hsBaseID, List depts) {
		int rc = 0;
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		String sql = "";

		try {
			Connection cn = tm.getConnection();
			switch (scope) {
			case 1:
				sql = SQL_DS_GET_DEPT_LIST_ONELEVEL;
				pstmt = cn.prepareStatement(sql);
				break;
			case 2:
				sql = SQL_DS_GET_DEPT_LIST_SUBTREE;
				pstmt = cn.prepareStatement(sql);
				break;
			case 3:
				sql = SQL_DS_GET_DEPT_LIST_UPWARD;
				pstmt = cn.prepareStatement(sql);
				break;
			default:
				rc = 1225;
				break;
			}

			pstmt.setString(1, hsBaseID.toOrgString());
			rs = pstmt.executeQuery();

			rc = getDepts(rs, depts);
		} catch (SQLException e) {
			rc = 20000 + e.getErrorCode();
			logger.error(new StringBuilder("[AnsiOrgFind]getDeptList Error").append(sql).toString());
			logger.error(
					new StringBuilder("[AnsiOrgFind]getDeptList Error(").append(scope).append(':').append(hsBaseID.toString()).append(')').toString());
			logger.error(new StringBuilder("[AnsiOrgFind]getDeptList Error").append(e).toString());
			return rc;
		} catch (Exception e) {
			rc = 3000;
			logger.error(new StringBuilder("[AnsiOrgFind]getDeptList Error").append(sql).toString());
			logger.error(
					new StringBuilder("[AnsiOrgFind]getDeptList Error(").append(scope).append(':').append(hsBaseID.toString()).append(')').toString());
			logger.error(new StringBuilder("[AnsiOrgFind]getDeptList Error").append(e).toString());
			return rc;
		} finally {
			tm.closeConnection(rs, pstmt);
		}
		return rc;
	}

	public int getLdapCode(TManagerIF tm, HS_ID hsBaseID, StringHolder shLdapDode) {
		int rc = 3202;
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		pstmt = tm.getPreparedStatement(SQL_DS_GET_SUBDEPT_LDAPCODE);
		// 3000 is returned when tm cannot supply a statement.
		if (pstmt == null) {
			tm.closeConnection(pstmt);
			return 3000;
		}

		try {
			pstmt.setString(1, hsBaseID.toOrgString());
			rs = pstmt.executeQuery();
			if (rs.next()) {
				shLdapDode.setValue(rs.getString(1));
				rc = 0;
			} else {
				// A missing department also returns 0 and leaves the holder unchanged.
				rc = 0;
			}
		} catch (SQLException e) {
			rc = 20000 + e.getErrorCode();
			logger.error(
					new StringBuilder("[AnsiOrgFindDAO.getLdapCode]Error").append(" (").append(hsBaseID.toOrgString()).append(')').toString(), e);
			return rc;
		} catch (Exception e) {
			rc = 3000;
			logger.error(
					new StringBuilder("[AnsiOrgFindDAO.getLdapCode]").append(" Error").append('(').append(hsBaseID.toOrgString()).append(')').toString(), e);
			return rc;
		} finally {
			tm.closeConnection(rs, pstmt);
		}
		return rc;
	}

	/**
	 * The first matching bit wins, in the order 8, 1, 0x10, 0xc00, 0x40000. 0xc00 matches when
	 * either 0x400 or 0x800 is set. A flag with none of these bits yields an empty string.
	 */
	public String getCondition(int flag) {
		if ((flag & 8) != 0) {
			return "recv_box_f='1'";
		} else if ((flag & 1) != 0) {
			return "box_f='1'";
		} else if ((flag & 0x10) != 0) {
			return "audit_f='1'";
		} else if ((flag & 0xc00) != 0) {
			return "in_controller_f='1' OR out_controller_f='1'";
		} else if ((flag & 0x40000) != 0) {
			return "inke_dept_f='1'";
		}

		return "";
	}

	public int getParentIDByFlag(TManagerIF tm, int flag, HS_ID hsID, HS_ID hsPID) {
		int rc = 0;
		ResultSet rs = null;
		PreparedStatement pstmt = null;

		try {
			Connection cn = tm.getConnection();
			pstmt = cn
					.prepareStatement(hsID.isUserID() ? SQL_DS_GET_PID_BY_FLAG_USER(getCondition(flag))
							: SQL_DS_GET_PID_BY_FLAG_DEPT(getCondition(flag)));
			pstmt.setString(1, hsID.toOrgString());

			rs = pstmt.executeQuery();
			if (rs.next()) {
				// A match always yields a department id under 65537. When no row matches, hsPID is
				// left as it was and 0 is still returned.
				hsPID.ulSupID = 65537;
				hsPID.ulID = Integer.parseInt(rs.getString("dept_id"));
			}
		} catch (SQLException e) {
			rc = 20000 + e.getErrorCode();
			logger.error(new StringBuilder("[AnsiOrgFindDAO]getParentIDByFlag").append(" error").append('(')
					.append(flag).append(':').append(hsID.toString()).append(')').toString(), e);
			return rc;
		} finally {
			tm.closeConnection(rs, pstmt);
		}
		return rc;
	}

	/**
	 * Scope 5 lists all departments that meet the flag condition, and scopes 1 to 3 match the
	 * other getDeptList.
	 */
	public int getDeptList(TManagerIF tm, short scope, int flag, HS_ID hsBaseID, List depts) {
		int rc = 0;
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		String cond, sql = "";

		cond = getCondition(flag);
		try {
			Connection cn = tm.getConnection();
			switch (scope) {
			case 1:
				sql = SQL_DS_GET_DEPT_LIST_ONELEVEL(cond);
				pstmt = cn.prepareStatement(sql);
				break;
			case 2:
				sql = SQL_DS_GET_DEPT_LIST_SUBTREE(cond);
				pstmt = cn.prepareStatement(sql);
				break;
			case 3:
				sql = SQL_DS_GET_DEPT_LIST_UPWARD(cond);
				pstmt = cn.prepareStatement(sql);
				break;
			case 5:
				sql = SQL_DS_GET_DEPT_LIST_ALL(cond);
				pstmt = cn.prepareStatement(sql);
				break;
			default:
				rc = 1225;
				break;
			}

			// the "all" query takes no base id
			if (scope != 5)
				pstmt.setString(1, hsBaseID.toOrgString());

			rs = pstmt.executeQuery();
			rc = getDepts(rs, depts);
		} catch (SQLException e) {
			rc = 20000 + e.getErrorCode();
			logger.error(new StringBuilder("[AnsiOrgFind]getDeptList").append(" Error").append('(')
					.append(hsBaseID.toOrgString()).append(')').toString(), e);
			return rc;
		} catch (Exception e) {
			rc = 3000;
			logger.error(new StringBuilder("[AnsiOrgFind]getDeptList").append(" Error").append('(')
					.append(hsBaseID.toOrgString()).append(')').toString(), e);
			return rc;
		} finally {
			tm.closeConnection(rs, pstmt);
		}
		return rc;
	}

	private int getLdapDept(ResultSet rs, Dept dept) {
		int rc = 0;
		try {
			// Rows from ucorg and ucorg2 get ulSupID 65536, unlike dept_global rows, which use
			// 65537. The parent id is cleared because it is not resolved here.
			dept.hsID.ulSupID = 65536;
			dept.hsID.ulID = Integer.parseInt(rs.getString("id"));

			String val = null;
			if ((val = rs.getString("fousendoutdoc")) != null) {
				// fousendoutdoc "1" gives node type 2049. Any other value, or null, gives 2048.
				dept.uwNodeType = (short) ((val.equals("1")) ? 2049 : 2048);
			} else {
				dept.uwNodeType = 2048;
			}

			if ((val = rs.getString("foureceivedoc")) != null) {
				// foureceivedoc "1" sets flag 8, the same bit getCondition maps to recv_box_f.
				dept.ulFlag = (val.equals("1")) ? 8 : 0;
			} else {
				dept.ulFlag = 0;
			}

			dept.ulServerID = 0;
			dept.uwLevel = rs.getShort("oulevel");
			dept.hsPID.set(0, 0);
			dept.uwSeq = rs.getShort("ouorder");
			dept.uwDirty = rs.getShort("filetype");

			dept.szNodeName = rs.getString("ouname");
			dept.szAlias = rs.getString("topoucode");
			dept.szCode = rs.getString("oucode");
			dept.szChiefTitle = rs.getString("ucchieftitle");
			dept.szDocRecSymbol = "";
			dept.szChiefTitle2 = "";
			dept.szNodeName2 = "";
		} catch (SQLException e) {
			rc = 20000 + e.getErrorCode();
			EL.DisplayErrorCode(rc, "SQLException occurred.", "[AnsiOrgFindDAO.getLdapDept]", e);
		} catch (Exception e) {
			rc = 3000;
			EL.DisplayErrorCode(rc, "Exception occurred.", "[AnsiOrgFindDAO.getLdapDept]", e);
		}
		return rc;
	}

	private int getLdapDepts(ResultSet rs, List depts) {
		int rc = 0;
		try {
			while (rs.next()) {
				Dept dept = new Dept();
				rc = getLdapDept(rs, dept);
				if (0 != rc) {
					// The whole list is cleared at the first failing row, including any entries
					// the caller added before. The caller never sees a partial result.
					depts.clear();
					return rc;
				}
				depts.add(dept);
			}
		} catch (SQLException e) {
			rc = 20000 + e.getErrorCode();
			EL.DisplayErrorCode(rc, "SQLException occurred.", "[AnsiOrgFindDAO.getLdapDepts]", e);
		} catch (Exception e) {
			rc = 3000;
			EL.DisplayErrorCode(rc, "Exception occurred.", "[AnsiOrgFindDAO.getLdapDepts]", e);
		}
		return rc;
	}

	public int getDeptListByOuCode(short type, TManagerIF tm, String ouCode, List depts) {
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("[AnsiOrgFindDAO.getDeptListByOuCode] START.").append(" type:").append(type)
					.append(", ouCode:").append(ouCode).toString());
		}
		int rc = 0;
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		try {
			Connection cn = tm.getConnection();

			// Type 6 reads ucorg and any other type reads ucorg2. An ouCode of "0" selects the top
			// level (oulevel 1). Otherwise it is used as the parent code, so it must not be null.
			if (6 == type) {
				if (ouCode.equals("0")) {
					pstmt = cn.prepareStatement(SQL_DS_GET_UCORG_TOP);
				} else {
					pstmt = cn.prepareStatement(SQL_DS_GET_UCORG_ONELEVEL);
					pstmt.setString(1, ouCode);
				}
			} else {
				if (ouCode.equals("0")) {
					pstmt = cn.prepareStatement(SQL_DS_GET_UCORG2_TOP);
				} else {
					pstmt = cn.prepareStatement(SQL_DS_GET_UCORG2_ONELEVEL);
					pstmt.setString(1, ouCode);
				}
			}

			rs = pstmt.executeQuery();

			rc = getLdapDepts(rs, depts);

		} catch (SQLException e) {
			rc = 20000 + e.getErrorCode();
			EL.DisplayErrorCode(rc, "SQLException occurred.", "[AnsiOrgFindDAO.getDeptListByOuCode]", e);
		} finally {
			tm.closeConnection(rs, pstmt);
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("[AnsiOrgFindDAO.getDeptListByOuCode] END.").append(" depts.size:")
					.append(depts.size()).append(", rc:").append(rc).toString());
		}
		return rc;
	}

	public int getDocAdminDeptList(TManagerIF tm, HS_ID hsUserID, List deptFldrs) {
		int rc = 0;
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		try {
			Connection cn = tm.getConnection();
			pstmt = cn.prepareStatement(SQL_DS_GET_DOC_ADMIN_DEPT_LIST);
			// Both placeholders take the same user id.
			pstmt.setString(1, hsUserID.toOrgString());
			pstmt.setString(2, hsUserID.toOrgString());
			rs = pstmt.executeQuery();
			while (rs.next()) {
				DeptFldrInfo info = new DeptFldrInfo();
				info.hsDeptID.ulSupID = 65537;
				info.hsDeptID.ulID = Integer.parseInt(rs.getString("dept_id"));
				info.szDeptName = rs.getString("dept_name");
				info.nSID = DAOUtil.getInt(rs, "sv_id");

				deptFldrs.add(info);
			}
		} catch (SQLException e) {
			rc = 20000 + e.getErrorCode();
			logger.error("Error : ", e);
		} finally {
			tm.closeConnection(rs, pstmt);
		}
		return rc;
	}

	/**
	 * Server정보를 가져옴
	 */
	public int getDeptSvID(TManagerIF tm, HS_ID hsID) {
		// When the singleserver property reads "true" in any case, 0 is returned without a query.
		// Otherwise the result is -1 when no row exists, and failures are thrown as
		// TaskFailException instead of returned as codes.
		String singleserver = System.getProperty("singleserver");
		if (null != singleserver && Boolean.valueOf(singleserver)) {
			return 0;
		}
		int ret = -1;
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		try {
			Connection cn = tm.getConnection();
			pstmt = cn.prepareStatement(SQL_DS_GET_DEPT_SVID);
			pstmt.setString(1, hsID.toOrgString());

			rs = pstmt.executeQuery();
			if (rs.next())
				ret = rs.getInt("sv_id");
		} catch (SQLException e) {
			logger.error(
					new StringBuilder("[AnsiOrgFindDAO]getDeptSvID").append(" error").append('(').append(hsID.toString())
							.append(')').toString(), e);
			throw new TaskFailException(20000 + e.getErrorCode(),
					"Exception occured while get DeptSvID");
		} catch (Exception e) {
			logger.error(
					new StringBuilder("[AnsiOrgFindDAO]getDeptSvID").append(" error").append('(').append(hsID.toString())
							.append(')').toString(), e);
			throw new TaskFailException(3408, "Exception occured while get DeptSvID");
		} finally {
			tm.closeConnection(rs, pstmt);
		}
		return ret;
	}

	/**
	 * Server의 IP, Port 정보를 가져옴
	 */
	public String getSvIPbySvID(TManagerIF tm, int iSvID) {
		String ret = null;
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		try {
			Connection cn = tm.getConnection();
			pstmt = cn.prepareStatement(SQL_DS_GET_SVIP_SVID);
			pstmt.setInt(1, iSvID);

			rs = pstmt.executeQuery();
			if (rs.next())
				ret = rs.getString("IP_ADDR");

			// The port comes from the community table and does not depend on iSvID. The result has
			// the form "ip:port".
			pstmt = cn.prepareStatement(SQL_DS_GET_SVPORT_SVID);

			rs = pstmt.executeQuery();
			if (rs.next())
				ret = ret + ":" + rs.getString("WEB_PORT");
		} catch (SQLException e) {
			logger.error(
					new StringBuilder("[AnsiOrgFindDAO]getSvIPbySvID").append(" error").append('(').append(iSvID)
							.append(')').toString(), e);
			// On error, whatever was built so far is returned: null or the IP alone.
			return ret;
		} catch (Exception e) {
			logger.error(
					new StringBuilder("[AnsiOrgFindDAO]getSvIPbySvID").append(" error").append('(').append(iSvID)
							.append(')').toString(), e);
			return ret;
		} finally {
			tm.closeConnection(rs, pstmt);
		}
		return ret;
	}

	/**
	 * 새로운 group id 를 생성하여 id_table seq_num 을 1 증가 시킨다.
	 */
	private int fetchAndIncGroupID(Group group) {
		try {
			int rc = 0;
			TManagerIF tm = TManagerFactory.getInstance();

			ResultSet rs = null;
			PreparedStatement pstmt = null;
			int nSvID;
			int nSeq;
			String szID;
			try {
				// FOR UPDATE locks the USR_GROUP row while the id is built. The increment is
				// queued and run through tm only after a row was read.
				pstmt = tm.getPreparedStatement(SQL_DS_GET_GROUP_ID);
				if (pstmt == null) {
					rc = 4002;
					return rc;
				}
				rs = pstmt.executeQuery();
				if (rs.next()) {
					// 1. Server ID
					nSvID = ConnectionSourceRepository.getLocalServerId();
					String szSvID = new DecimalFormat("00").format(nSvID);
					// 2. SEQ
					nSeq = rs.getInt(1); // 0 ~ 999999999
					String szSeq = new DecimalFormat("000000000").format(nSeq);
					// 3. ID
					szID = szSvID + szSeq.substring(2, 9); // 7 자리 serial
					// number 생성
					group.hsID.ulID = Integer.parseInt(szID);
					if (logger.isDebugEnabled())
						logger.debug(new StringBuilder("new group id is ").append(group.hsID).toString());

					ArrayList param = new ArrayList();
					tm.addTransaction(SQL_DS_UPDATE_GROUP_ID, param);
					tm.exeTransaction();
				} else {
					rc = 3202;
				}
			} catch (SQLException e) {
				rc = 20000 + e.getErrorCode();
				logger.error("Error : ", e);
			} finally {
				tm.closeConnection(rs, pstmt);
			}
			return rc;
		} catch (Throwable thrown) {
			// passes any other exception on unchanged
			throw rethrow$(thrown);
		}
	}

	/**
	 * usr_group table 에 insert 한다. 1. group_id 2. user_id 3. application
	 * 4. name 5. g_desc
	 */
	private int add_Group(TManagerIF tm, HS_ID hsID, Group group) {
		// The parameter order must match the column order in SQL_DS_INSERT_GROUP. The insert is
		// queued on tm and not run here.
		ArrayList param = new ArrayList(5);
		param.add(group.hsID.toOrgString());
		param.add(hsID.toOrgString());
		param.add(getApplication(group.uwNodeType));
		param.add(group.szNodeName);
		param.add(group.szGroupDesc);
		return tm.addTransaction(true, SQL_DS_INSERT_GROUP, param);
	}

	/**
	 * Node types 5 to 10 map to one-letter application codes. Any other type yields an empty
	 * string, which is stored as is.
	 */
	private String getApplication(short nodeType) {
		switch (nodeType) {
		case 5:
			return "S";
		case 6:
			return "L";
		case 7:
			return "G";
		case 8:
			return "O";
		case 9:
			return "U";
		case 10:
			return "T";
		}
		return "";
	}

}

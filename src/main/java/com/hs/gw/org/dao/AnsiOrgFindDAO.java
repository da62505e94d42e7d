/*
 * Reads organisation data from SQL tables: departments, users, positions, ranks, groups and their
 * members, stamps, authorities, absence, login and server details. It maps result rows into info
 * objects such as Dept, User, Position, Group and Member. SQL text sits in static fields or is
 * built by static helpers; most public methods take a TManagerIF, bind ids as toOrgString, run one
 * statement, pass rows to the shared mappers (getDept/getDepts, getUser/getUsers, getPosition,
 * getGroup, getMember), and call tm.closeConnection in a finally block. Results go into lists or
 * holders supplied by the caller. The int status is 0 on success, 20000 plus the driver's error
 * code for SQLException, and fixed codes such as 1204, 3000 or 3202 otherwise. Group and stamp
 * writes are queued through tm.addTransaction, and the user list queries take their ORDER BY from
 * getSortType when the class loads.
 */
package com.hs.gw.org.dao;
import com.hs.frmwk.adapters.crypt.Crypt;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.info.AbsenceInfo;
import com.hs.gw.appr.info.AnniversInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.log.EL;
import com.hs.gw.org.consts.DsConstants;
import com.hs.gw.org.info.Dept;
import com.hs.gw.org.info.Group;
import com.hs.gw.org.info.Login;
import com.hs.gw.org.info.Member;
import com.hs.gw.org.info.Position;
import com.hs.gw.org.info.StampInfo;
import com.hs.gw.org.info.UcorgInfo;
import com.hs.gw.org.info.User;
import com.hs.gw.org.info.UserAuthInfo;
import com.hs.gw.org.info.UserInfo;
import com.hs.gw.service.fldr.info.DeptFldrInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.util.StringUtils;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import lombok.SneakyThrows;
import org.apache.log4j.Logger;

/**
 * <p> Title: 결재자 검색 DAO </p>
 * <p> Description: ANSI 향 DAO 구현 </p>
 */
public class AnsiOrgFindDAO implements OrgFindDAOIF, DsConstants {
	
	/**
	 * Declared before the SQL fields whose initialisers call getSortType, which logs through this
	 * logger. Static fields initialise in textual order, so moving this declaration below them
	 * would leave it null when getSortType runs.
	 */
	static Logger logger = Logger.getLogger(AnsiOrgFindDAO.class);

	// 삭제 상태
	protected static final String IS_DELETED = "4"; 

	// 숨김 상태
	protected static final String IS_HIDDEN = "8";
	// 결재 미사용 상태
	protected static final String IS_NOT_USE_APPROVAL = "9";
	
	//컬럼
	protected static final String m_colU = "u.user_id,u.sv_id,u.audit_f,u.log_make_f,u.in_controller_f,u.out_controller_f,u.signer_f,u.report_control_f,u.law_control_f,u.abs_f,u.alias,u.name,u.emp_code,u.sec_level,u.dept_name,u.dept_id,u.seq,u.pos_id,p.pos_name,u.duty_name,p.sanc_level, '' rank_name";
	/**
	 * The three m_colU lists keep the same 22 columns in the same order, because getUser and
	 * getUserFlag read by position (1 user_id, 16 dept_id, 18 pos_id, 22 rank_name and so on).
	 * This variant takes rank_name from the joined rank table r and duty_name from usr_global
	 * itself.
	 */
	protected static final String m_colU_TYPE2 = "u.user_id,u.sv_id,u.audit_f,u.log_make_f,u.in_controller_f,u.out_controller_f,u.signer_f,u.report_control_f,u.law_control_f,u.abs_f,u.alias,u.name,u.emp_code,u.sec_level,u.dept_name,u.dept_id,u.seq,u.pos_id,p.pos_name,u.duty_name,p.sanc_level, r.rank_name";

	/**
	 * Same layout as m_colU_TYPE2, but duty_name comes from the duty table, so a query using it
	 * must join duty as du. The nTypeofDuty profile value picks between the TYPE1 and TYPE2
	 * queries.
	 */
	protected static final String m_colU_TYPE1 = "u.user_id,u.sv_id,u.audit_f,u.log_make_f,u.in_controller_f,u.out_controller_f,u.signer_f,u.report_control_f,u.law_control_f,u.abs_f,u.alias,u.name,u.emp_code,u.sec_level,u.dept_name,u.dept_id,u.seq,u.pos_id,p.pos_name,du.duty_name,p.sanc_level, r.rank_name";
	/**
	 * getDept and getDeptFlag read these columns by name, so every query that feeds getDept must
	 * select all of them. The trailing space matters: SQL_DS_GET_DEPT_LIST_ONELEVEL_MF appends
	 * "FROM" with no leading blank.
	 */
	protected static final String m_colD =
		"dept_id,sv_id,rep_f,box_f,recv_box_f,audit_f,log_make_f,inke_dept_f,in_controller_f,out_controller_f,report_control_f,law_control_f,def_flow_end_f,dept_name,dept_code,abbreviation,abbreviation2,sender1,sender2,dept_name2,par_id,seq ";

	/**
	 * Used by getDept(tm, deptID, dept) with the id bound as toOrgString. Status is not filtered,
	 * so deleted departments are still found.
	 */
	public static String SQL_DS_GET_DEPT =
		"SELECT "
			+ m_colD
			+ " FROM dept_global WHERE dept_id=?";
	
	/**
	 * Used by getDeptByCode; only the first matching row is mapped.
	 */
	public static String SQL_DS_GET_DEPT_BY_CODE = 		
		"SELECT "
		+ m_colD
		+ " FROM dept_global WHERE dept_code=?";		
	
	/**
	 * Several departments can share a name, so getDeptListByName maps every row through getDepts.
	 */
	public static String SQL_DS_GET_DEPT_LIST_BY_NAME =
		"SELECT "
			+ m_colD 
			+ " FROM dept_global WHERE dept_name=?";
	
	// /////////////////////////////////////////////////////////////////////////////
	//
	// Department
	//
	// /////////////////////////////////////////////////////////////////////////////
	private static String SQL_DS_GET_DEPT_BY_NAME_AND_PID =
		"SELECT dept_id FROM dept_global where par_id=? AND dept_name=?" ;		

	/**
	 * Direct children of par_id, skipping IS_DELETED and IS_NOT_USE_APPROVAL. The constants are
	 * concatenated without quotes, so status is compared with numeric literals here. getDeptList
	 * uses this for scope 1.
	 */
	public static String SQL_DS_GET_DEPT_LIST_ONELEVEL =
		"SELECT "
			+ m_colD
			+ " FROM dept_global WHERE par_id=? AND status <> "+IS_DELETED+" AND status <> "+IS_NOT_USE_APPROVAL+" ORDER BY seq";

	/**
	 * NVL returns the fixed default text when dept_column1 is null, so getLdapCode always gets a
	 * value for an existing department.
	 */
	private static String SQL_DS_GET_SUBDEPT_LDAPCODE =
		"SELECT NVL(dept_column1,'0000000/0000000') FROM dept_global WHERE dept_id = ?";
	/**
	 * Oracle hierarchical query that walks down from the start department (CONNECT BY PRIOR
	 * dept_id=par_id). It includes the start row and every descendant, with no status filter.
	 * getDeptList uses this for scope 2.
	 */
	private static String SQL_DS_GET_DEPT_LIST_SUBTREE =
		"SELECT "
		+ m_colD 
			+ " FROM dept_global CONNECT BY PRIOR dept_id=par_id START WITH dept_id=?";
	/**
	 * Walks up from the start department through par_id to the root, including the start row. It
	 * is used for scope 3 and by getDeptStamps to collect the stamps of upper departments.
	 */
	private static String SQL_DS_GET_DEPT_LIST_UPWARD =
		"SELECT "
			+ m_colD 
			+ " FROM dept_global CONNECT BY PRIOR par_id=dept_id START WITH dept_id=?";
	/**
	 * The {0} placeholder takes an extra condition. MessageFormat treats single quotes as quoting
	 * characters, so after format() the status values appear as bare 4 and 9.
	 */
	public static MessageFormat SQL_DS_GET_DEPT_LIST_ONELEVEL_MF =
		new MessageFormat(
			"SELECT "
				+ m_colD
				+ "FROM dept_global WHERE par_id=? AND status <> '"+IS_DELETED+"' AND status <> '"+IS_NOT_USE_APPROVAL+"' AND {0}  ORDER BY seq");

	/**
	 * Returns the UCORG units whose (TOPOUCODE, PARENTOUCODE) pair matches either the (TOPOUCODE,
	 * OUCODE) of the row with ID = ? or the literal pair bound to parameters 2 and 3. Ordering by
	 * OUORDER is what getLapDeptList relies on when it links each unit to an earlier parent in the
	 * list.
	 */
	private static String SEL_UCORG_FOR_LDAP_DIST =	
		"SELECT ID,OUFULLNAME,OUNAME,TOPOUCODE,OUCODE,PARENTOUCODE,OULEVEL,OUORDER,FOUSENDOUTDOC,FOURECEIVEDOC,UCCHIEFTITLE,OUSMTPADDR,OUDOCRECSYMBOL,DN,LEVEL " + 
		"  FROM UCORG " +
		" WHERE (TOPOUCODE, PARENTOUCODE) IN " +
		"       (SELECT TOPOUCODE, OUCODE from UCORG WHERE ID = ? " +
		"        UNION select ?,? FROM DUAL) " + 
		" ORDER BY OUORDER ";		


	/**
	 * Used by getUserSvID, which reads column 1 of the first row.
	 */
	public static String SQL_DS_GET_USER_SVID = "SELECT sv_id FROM usr_global WHERE user_id=?";
	/**
	 * Used by getDeptSvID, which reads sv_id by name.
	 */
	public static String SQL_DS_GET_DEPT_SVID = "SELECT sv_id FROM dept_global WHERE dept_id=?";
	/**
	 * First of the two lookups in getSvIPbySvID; the address is read as IP_ADDR.
	 */
	public static String SQL_DS_GET_SVIP_SVID = "SELECT ip_addr FROM sv_list WHERE sv_id=?";
	/**
	 * Takes no parameter; getSvIPbySvID appends the web_port of the first community row to the
	 * address.
	 */
	public static String SQL_DS_GET_SVPORT_SVID = "SELECT web_port FROM community";

	/**
	 * The ANSI left outer join keeps users with no rank (rank_name is null), while the comma join
	 * to pos drops users whose pos_id matches no position. Deleted users are excluded.
	 */
	public static String SQL_DS_GET_USER = 
		"SELECT "
			+ m_colU_TYPE2
			+ "  FROM usr_global u LEFT OUTER JOIN rank r ON u.rank_id = r.rank_id, pos p " + 
			" WHERE u.pos_id=p.pos_id AND u.user_id=? AND u.status <> "+IS_DELETED;

	/**
	 * Oracle (+) outer joins keep users that have no duty row or no rank. getUser(tm, hsID, user)
	 * uses this when the Sanction/nTypeofDuty profile value is not 0.
	 */
	public static String SQL_DS_GET_USER_TYPE1 = 
		"SELECT "
			+ m_colU_TYPE1
			+ "  FROM usr_global u, pos p, duty du, rank r " + 
			" WHERE u.user_id = du.user_id(+) " +
			"   AND u.rank_id = r.rank_id(+) " +
			"   AND u.pos_id=p.pos_id AND u.user_id=? AND u.status <> "+IS_DELETED;
	
	/**
	 * Finds users by the duty_id stored in usr_global; getUserByDutyID maps every row through
	 * getUsers.
	 */
	public static String SQL_DS_GET_USER_BY_DUTY= 
			"SELECT "
				+ m_colU_TYPE2
				+ " FROM usr_global u, pos p, rank r WHERE u.rank_id = r.rank_id(+) AND u.pos_id=p.pos_id AND u.duty_id=? AND u.status <> "+IS_DELETED;
	
	/**
	 * Because du.duty_id is compared in the WHERE clause, only users with a matching duty row are
	 * returned, even though the join is written with (+).
	 */
	public static String SQL_DS_GET_USER_BY_DUTY_TYPE1= 
			"SELECT "
				+ m_colU_TYPE1
				+ " FROM usr_global u, pos p, duty du, rank r " + 
				" WHERE u.user_id = du.user_id(+) " +
				"   AND u.rank_id = r.rank_id(+) " +
				"   AND u.pos_id=p.pos_id AND du.duty_id=? AND u.status <> "+IS_DELETED;
		
	/**
	 * Shared by getUserName and getUserName2; both read only the first row.
	 */
	public static String SQL_DS_GET_USER_NAME = "SELECT name FROM usr_global WHERE user_id = ?";

	private static final String SQL_DS_GET_USER_STATUS = "SELECT status FROM usr_global WHERE user_id = ?";
	
	/**
	 * Used by getUserMngrType, which returns the raw column text or null.
	 */
	public static String SQL_DS_GET_USER_MNGR_TYPE = "SELECT mngr_type FROM usr_global WHERE user_id = ?";

	/**
	 * m_colU supplies an empty rank_name. getUserIDByCode and getUserByCode take only the first
	 * non-deleted user with this employee code.
	 */
	public static String SQL_DS_GET_USER_BY_CODE = "SELECT "
		+ m_colU
		+ " FROM usr_global u, pos p WHERE u.pos_id=p.pos_id AND u.emp_code=? AND u.status <> "+IS_DELETED;

	/**
	 * Exact-name match over non-deleted users. It uses m_colU, so rank names come back empty.
	 */
	public static String SQL_DS_GET_USER_LIST_BY_NAME =
		"SELECT "
		+ m_colU
			+ " FROM usr_global u, pos p WHERE u.pos_id=p.pos_id AND name=? AND u.status <> "+IS_DELETED;
		/**
		 * ORDER BY clauses for user lists, chosen by getSortType().
		 */
	public static String SQL_ORDERBY_TYPE0 = " ORDER BY u.seq, p.sanc_level, decode(r.rank_level,null,0,r.rank_level), p.pos_name, decode(r.rank_name,null,'0',r.rank_name) ,decode(u.emp_code,null,'0',u.emp_code),u.name";
	/**
	 * Same as TYPE0 without u.seq first. decode(x,null,0,x) and decode(x,null,'0',x) turn nulls
	 * into 0 or '0', so rows with missing rank or code sort together instead of by the database's
	 * null placement.
	 */
	public  static String SQL_ORDERBY_TYPE1 = " ORDER BY p.sanc_level, decode(r.rank_level,null,0,r.rank_level), p.pos_name, decode(r.rank_name,null,'0',r.rank_name) ,decode(u.emp_code,null,'0',u.emp_code),u.name";
	/**
	 * Like TYPE1, but u.name sorts before emp_code.
	 */
	public static String SQL_ORDERBY_TYPE2 = " ORDER BY p.sanc_level, decode(r.rank_level,null,0,r.rank_level), p.pos_name, decode(r.rank_name,null,'0',r.rank_name), u.name, decode(u.emp_code,null,'0',u.emp_code)";
	/**
	 * Ignores rank entirely: sanction level, position name, employee code, then name.
	 */
	public static String SQL_ORDERBY_TYPE3 = " ORDER BY p.sanc_level,p.pos_name, decode(u.emp_code,null,'0',u.emp_code),u.name";
	/**
	 * Like TYPE3, but name sorts before employee code.
	 */
	public static String SQL_ORDERBY_TYPE4 = " ORDER BY p.sanc_level,p.pos_name,u.name , decode(u.emp_code,null,'0',u.emp_code)";
	
	
	
	/**
	 * getDeptInfoForGroupMember reads columns 1 and 2 by position. A department that is deleted or
	 * not used for approval returns no row.
	 */
	static String SQL_DEPT_INFO_FOR_GRP_MEMBER = "select DEPT_NAME, SV_ID from DEPT_GLOBAL where DEPT_ID = ? and STATUS <> '"+IS_DELETED+"' and STATUS <> '"+IS_NOT_USE_APPROVAL+"'";
		
	
	/**
	 * getSortType runs once, while the class initialises, so the ORDER BY chosen from
	 * nUserSortType is fixed for the life of the class. Later profile changes do not affect this
	 * text. mngr_type=0 limits the list to rows with that manager type.
	 */
	public static String SQL_DS_GET_USER_LIST_ONELEVEL =
		"SELECT "+ m_colU_TYPE2 + "  FROM usr_global u, pos p, rank r WHERE u.pos_id=p.pos_id AND u.rank_id=r.rank_id(+) AND u.dept_id=? AND u.mngr_type=0 AND u.status <> "+IS_DELETED
			+ getSortType();
	
	/**
	 * The duty outer join keeps users without a duty row. The string before getSortType ends in a
	 * space, and every ORDER BY constant starts with one, so the clause joins cleanly.
	 */
	public static String SQL_DS_GET_USER_LIST_ONELEVEL_TYPE1 =
		"SELECT "+ m_colU_TYPE1 + "  FROM usr_global u, pos p, rank r, duty du  WHERE u.pos_id=p.pos_id AND u.rank_id=r.rank_id(+) AND u.dept_id=? AND u.mngr_type=0 AND u.status <> "+IS_DELETED + " "
			+ "  AND u.user_id = du.user_id(+) "	
			+ getSortType();
	
	/**
	 * Same text as SQL_DS_GET_USER_LIST_ONELEVEL; getUserList uses this for scope 6 and the other
	 * for scope 1.
	 */
	public static String SQL_DS_GET_USER_LIST_ONELEVEL2 =
		"SELECT "+ m_colU_TYPE2 + "  FROM usr_global u, pos p, rank r WHERE u.pos_id=p.pos_id AND u.rank_id=r.rank_id(+) AND u.dept_id=? AND u.mngr_type=0 AND u.status <> "+IS_DELETED
			+ getSortType();
	
	/**
	 * TYPE1 twin of SQL_DS_GET_USER_LIST_ONELEVEL2, chosen when nTypeofDuty is not 0.
	 */
	public static String SQL_DS_GET_USER_LIST_ONELEVEL2_TYPE1 =
		"SELECT "+ m_colU_TYPE1 + "  FROM usr_global u, pos p, rank r, duty du  WHERE u.pos_id=p.pos_id AND u.rank_id=r.rank_id(+) AND u.dept_id=? AND u.mngr_type=0 AND u.status <> "+IS_DELETED + " "
			+ "  AND u.user_id = du.user_id(+) "	
			+ getSortType();
	
	/**
	 * Users of the base department and all its descendants, found through the hierarchical
	 * subquery on dept_global. No ORDER BY is appended, so row order is whatever the database
	 * returns.
	 */
	public static String SQL_DS_GET_USER_LIST_SUBTREE =
		"SELECT "+ m_colU_TYPE2 + "  FROM usr_global u, pos p, rank r " + 
			" WHERE u.mngr_type=0 AND u.pos_id=p.pos_id AND u.status <> "+IS_DELETED + " "
			+ "  AND u.rank_id = r.rank_id(+) "
			+ "   AND u.dept_id IN (SELECT dept_id FROM dept_global CONNECT BY PRIOR dept_id=par_id START WITH dept_id=?)";
	
	/**
	 * TYPE1 form of the subtree list, with duty_name from the duty table.
	 */
	public static String SQL_DS_GET_USER_LIST_SUBTREE_TYPE1 =
		"SELECT "+ m_colU_TYPE1 + "  FROM usr_global u, pos p, duty du, rank r " + 
		" WHERE u.mngr_type=0 AND u.pos_id=p.pos_id AND u.status <> "+IS_DELETED + " "
		+ "  AND u.rank_id = r.rank_id(+) "
		+ "   AND u.user_id = du.user_id(+) "
		+ "   AND u.dept_id IN (SELECT dept_id FROM dept_global CONNECT BY PRIOR dept_id=par_id START WITH dept_id=?)";

	/**
	 * Users of the base department and every ancestor up to the root, ordered only by u.seq and
	 * not by getSortType.
	 */
	public static String SQL_DS_GET_USER_LIST_UPWARD =
	"SELECT "+ m_colU_TYPE2 + "  FROM usr_global u, pos p, rank r " + 
		" WHERE u.mngr_type = 0 AND u.pos_id=p.pos_id AND u.status <> "+IS_DELETED + " "
		+ "  AND u.rank_id = r.rank_id(+) "
		+ "   AND u.dept_id IN (SELECT dept_id FROM dept_global CONNECT BY PRIOR par_id=dept_id START WITH dept_id=?) ORDER by u.seq";
	
	/**
	 * TYPE1 form of the upward list.
	 */
	public static String SQL_DS_GET_USER_LIST_UPWARD_TYPE1 =
			"SELECT "+ m_colU_TYPE1 + "  FROM usr_global u, pos p, duty du, rank r " + 
			" WHERE u.mngr_type = 0 AND u.pos_id=p.pos_id AND u.status <> "+IS_DELETED + " "
			+ "  AND u.rank_id = r.rank_id(+) "
			+ "   AND u.user_id = du.user_id(+) "
			+ "   AND u.dept_id IN (SELECT dept_id FROM dept_global CONNECT BY PRIOR par_id=dept_id START WITH dept_id=?) ORDER by u.seq";

	/**
	 * Returns only (user_id, rel_id, auth) triples, one per S1 or S3 grant on the base department
	 * or an ancestor. getUserIdPairs maps these rows, because getUser would need the full
	 * 22-column layout.
	 */
	public static String SQL_DS_GET_USER_LIST_UPWARD2 =
		"SELECT user_id,rel_id,auth FROM usr_auth where (auth='S1' OR auth='S3') AND rel_id IN (SELECT dept_id FROM dept_global CONNECT BY PRIOR par_id=dept_id START WITH dept_id=?)";

	/**
	 * Joins the user's own department and drops it when its status is IS_HIDDEN, so a hidden
	 * department yields an empty list. getUserListWithHidden picks this when the viewer has no
	 * tree relation to the department.
	 */
	public static String SQL_DS_GET_USER_LIST_ONELEVEL_WITH_HIDDEN =
			"SELECT "+ m_colU_TYPE2 + "  FROM usr_global u, pos p, rank r, dept_global d WHERE u.pos_id=p.pos_id AND u.rank_id=r.rank_id(+) AND u.dept_id=? AND u.mngr_type=0 AND u.status <> "+IS_DELETED+" AND d.status <> "+IS_HIDDEN+" AND u.dept_id = d.dept_id"
				+ getSortType();
	
	/**
	 * Hidden-filtered twin of SQL_DS_GET_USER_LIST_ONELEVEL2, used for scope 6.
	 */
	public static String SQL_DS_GET_USER_LIST_ONELEVEL2_BY_WITH_HIDDEN = 
			"SELECT "+ m_colU_TYPE2 + "  FROM usr_global u, pos p, rank r, dept_global d WHERE u.pos_id=p.pos_id AND u.rank_id=r.rank_id(+) AND u.dept_id=? AND u.mngr_type=0 AND u.status <> "+IS_DELETED+" AND d.status <> "+IS_HIDDEN+" AND u.dept_id = d.dept_id"
				+ getSortType();

	/**
	 * Chains scalar subqueries: user to their dept_id, that department's rep_dept_id, then the id
	 * and name of the representative department. The '=' comparisons need each step to yield at
	 * most one row.
	 */
	public static String SQL_DS_GET_REP_DEPT_NAME_USER =
		"SELECT dept_id,dept_name FROM dept_global WHERE dept_id=(" + "\tSELECT rep_dept_id FROM dept_global WHERE dept_id=(" + "\t\tSELECT dept_id FROM usr_global WHERE user_id=?))";
	/**
	 * Department form of the representative lookup: base dept_id to rep_dept_id to its id and
	 * name.
	 */
	public static String SQL_DS_GET_REP_DEPT_NAME_DEPT =
		"SELECT dept_id,dept_name FROM dept_global WHERE dept_id=(" + "\tSELECT rep_dept_id FROM dept_global WHERE dept_id=?)";

	/* UCORG */
	public static String SQL_DS_GET_UCORG_TOP = "SELECT * FROM ucorg WHERE oulevel=1 ORDER BY ouorder";
	/**
	 * SELECT * because getLdapDept reads many named ucorg columns, including filetype.
	 */
	public static String SQL_DS_GET_UCORG_ONELEVEL = "SELECT * FROM ucorg WHERE parentoucode=? ORDER BY ouorder";

	/* UCORG2 */
	public static String SQL_DS_GET_UCORG2_TOP = "SELECT * FROM ucorg2 WHERE oulevel=1 ORDER BY ouorder";
	/**
	 * ucorg2 twin of SQL_DS_GET_UCORG_ONELEVEL, with the same column needs.
	 */
	public static String SQL_DS_GET_UCORG2_ONELEVEL = "SELECT * FROM ucorg2 WHERE parentoucode=? ORDER BY ouorder";

	/**
	 * The stored value is compared with internalCheckPassword, once for the user and, on mismatch,
	 * again for the administrator id.
	 */
	public static String SQL_DS_GET_SANC_PASSWORD = "SELECT sanc_passwd FROM usr_global WHERE user_id=?";
	
	/**
	 * getLogin(rs, login) reads user_id, sv_id, login_status, user_key and client_name by name, so
	 * the table must hold those columns.
	 */
	public static String SQL_DS_GET_LOGIN = "SELECT * FROM usr_cache_info WHERE user_id=?";


		/**
		 * SQL text constants and the helpers that build SQL strings for organisation, department,
		 * position, group and user lookups.
		 */

        
		/**
		 * SQL Query that checks a user's document admin authorities, without a department.
		 */
		public static String SQL_DS_CHECK_IF_DOC_ADMIN_NULLID = 
		"SELECT auth FROM usr_auth WHERE user_id=? "
		+"AND auth IN ('D1','D4','D5', 'Da') UNION "
		+"SELECT auth FROM usr_auth WHERE user_id IN ("
		+"\tSELECT rel_id FROM usr_auth WHERE user_id=? AND auth='D6') "
		+"AND auth='D1'";

		/**
		 * SQL Query that checks a user's document admin authorities for a department.
		 */
		public static String SQL_DS_CHECK_IF_DOC_ADMIN = 
		"SELECT auth FROM usr_auth WHERE user_id=? AND auth IN "
		+"('D1','D4','D5', 'Da') AND rel_id=? UNION "
		+"SELECT auth FROM usr_auth WHERE user_id IN ("
		+"\tSELECT rel_id FROM usr_auth WHERE user_id=? AND auth='D6') "
		+"AND auth='D1' AND rel_id=?"
		+" UNION SELECT auth FROM usr_auth WHERE user_id IN ("
		+"   SELECT rel_id FROM usr_auth WHERE user_id=? AND auth='D7') "
		+"AND auth='Da' AND rel_id=?";
       

		/**
		 * SQL Query for the document admins (D1) of a department.
		 */
		public static String SQL_DS_GET_DOC_ADMIN_LIST =
		"SELECT u.user_id,u.sv_id,u.audit_f,u.log_make_f,u.in_controller_f,"
		+"u.out_controller_f,u.signer_f,u.report_control_f,u.law_control_f,"
		+"u.abs_f,u.alias,u.name,u.emp_code,u.sec_level,u.dept_name,u.dept_id,"
		+"u.seq,u.pos_id,p.pos_name,u.duty_name,p.sanc_level, '' rank_name "
		+" FROM usr_global u,pos p "
		+"WHERE u.pos_id=p.pos_id AND u.user_id IN ("
		+"\tSELECT user_id FROM usr_auth WHERE auth='D1' AND rel_id=?)";
		
		/**
		 * SQL Query for the departments a user administers as document admin, directly or through D6.
		 */
		// 파라미터 docadminid, docadminid
		public static String SQL_DS_GET_DOC_ADMIN_DEPT_LIST =
		"SELECT dept_id,dept_name, sv_id"
		+" FROM dept_global WHERE dept_id IN ("		
			+"   SELECT rel_id FROM usr_auth WHERE user_id=?"
		+" AND auth='D1'"
		+"   UNION"
		+"   SELECT rel_id FROM usr_auth WHERE user_id IN ("
		+"      SELECT rel_id FROM usr_auth WHERE user_id=?"
		+" AND auth='D6') AND auth='D1')";
			
		/**
		 * SQL Query for a position by ID.
		 */
		// 파라미터 posid
		public static String SQL_DS_GET_POSITION =
		 "SELECT pos_id,pos_name,sec_level,sanc_level,sec_levelstr FROM pos WHERE pos_id=?";

		/**
		 * SQL Query for all positions.
		 */
		public static String SQL_DS_GET_POSITION_LIST =
		"SELECT pos_id,pos_name,sec_level,sanc_level,sec_levelstr FROM pos ORDER BY sec_level,pos_name";
		/**
		 * SQL Query for one position per sec_levelstr, the one with the highest sanc_level.
		 */
		public static String SQL_DS_GET_POSITION_LEVELSTR_LIST =
		"\tSELECT pos_id,pos_name,sec_level,sanc_level,sec_levelstr FROM pos" +
		"\twhere pos_id in (" +
		"\t  select  max(pos_id) from pos where (sanc_level, sec_levelstr) in" +
		"\t    (select max(sanc_level) sanc_level, sec_levelstr from pos where sec_levelstr is not null group by sec_levelstr ) " +
		"\t  group by sanc_level, sec_levelstr )" +
		"\tORDER BY sec_level,sec_levelstr";
		
		/**
		 * SQL Query for the position code of a user.
		 */
		// 파라미터 userid
		public static String SQL_DS_GET_POSITION_BY_USERID =
		"SELECT p.POS_CODE FROM USR_GLOBAL u, POS p WHERE u.POS_ID = p.POS_ID and u.USER_ID=?";

		/**
		 * SQL Query for the sanction level of a user's position.
		 */
		// 파라미터 userid
		public static String SQL_DS_GET_SANC_LEVEL_BY_USERID =
		"SELECT p.SANC_LEVEL FROM USR_GLOBAL u, POS p WHERE u.POS_ID = p.POS_ID and u.USER_ID=?";

		
		/**
		 * SQL Query for all ranks.
		 */
		public static String SQL_DS_GET_RANK_LIST =
		 "SELECT rank_id,rank_name,rank_level FROM rank ORDER BY rank_level,rank_name";

		/**
		 * SQL Query for the stamps of a type owned by a department or its upper departments.
		 */
		public static String SQL_DS_GET_DEPT_STAMPS_COMMON =
		 "SELECT id,fno,type,name FROM stamp WHERE type=? AND substr(id,12,9) IN ("
		+"\tSELECT dept_id"
		+" FROM dept_global"
		+" CONNECT BY PRIOR par_id=dept_id"
		+" START WITH dept_id=?)";
		
		/**
		 * SQL Query for the stamps of a type by ID.
		 */
		public static String SQL_DS_GET_DEPT_STAMPS = 
					 "SELECT id,fno,type,name FROM stamp WHERE type=? AND id = ? order by fno ";

		/**
		 * SQL Query that deletes stamps by ID and type.
		 */
		public static String SQL_DS_DELETE_DEPT_STAMPS =
		 "DELETE FROM stamp WHERE id=? AND type=?";

		/**
		 * SQL Query that inserts a stamp.
		 */
		public static String SQL_DS_INSERT_DEPT_STAMP =
		 "INSERT INTO stamp(id,fno,type,name) VALUES(?,?,?,?)";

	// group
		/**
		 * SQL Query that locks and reads the user group ID counter.
		 */ 
		public static String SQL_DS_GET_GROUP_ID =
		"SELECT seq_num from id_table WHERE name='USR_GROUP' for update ";

		/**
		 * SQL Query that increments the user group ID counter.
		 */
		public static String SQL_DS_UPDATE_GROUP_ID =
		 "UPDATE id_table SET seq_num=seq_num+1 WHERE name='USR_GROUP'";

		/**
		 * SQL Query that inserts a user group.
		 */
		public static String SQL_DS_INSERT_GROUP =
		 "INSERT INTO usr_group(group_id,user_id,application,name,g_desc)"
		+" VALUES(?,?,?,?,?)";

		/**
		 * SQL Query for Group Information Update.
		 */
		public static String SQL_DS_UPDATE_GROUP =
		 "UPDATE usr_group SET user_id=?, application=?, name=?, g_desc=? WHERE group_id=? ";

		/**
		 * SQL Query for Group Deletion.
		 */
		public static String SQL_DS_DELETE_GROUP =
		 "DELETE FROM usr_group WHERE group_id=?";

		/**
		 * SQL Query that inserts a group member.
		 */
		public static String SQL_DS_INSERT_GROUP_MEMBERS =
		 "INSERT INTO g_member(group_id,seq,user_id,member_id,type,e_mail)"
		+" VALUES(?,?,?,?,?,?)";
		/**
		 * SQL Query that deletes all members of a group.
		 */
		public static String SQL_DS_DELETE_GROUP_MEMBERS =
		 "DELETE FROM g_member WHERE group_id=?";

		/**
		 * SQL Query for the members of a group, in order.
		 */
		public static String SQL_DS_GET_MEMBER_LIST =
		 "SELECT member_id, type, e_mail FROM g_member WHERE group_id=? ORDER BY seq";
		/**
		 * SQL Query for the members of a group, in order.
		 */
		public static String SQL_DS_GET_MEMBER_LIST2 =
		 "SELECT member_id,type,e_mail FROM g_member WHERE group_id=? ORDER BY seq ";

		/**
		 * SQL Query for the active users of a group, as members or through their department.
		 */
		public static String SQL_DS_GET_GROUP_USER_LIST =
		"SELECT "
		+"u.user_id,u.sv_id,u.audit_f,u.log_make_f,u.in_controller_f,"
		+"u.out_controller_f,u.signer_f,u.report_control_f,u.law_control_f,"
		+"u.abs_f,u.alias,u.name,u.emp_code,u.sec_level,u.dept_name,u.dept_id,"
		+"u.seq,u.pos_id,p.pos_name,u.duty_name,p.sanc_level, '' rank_name"
		+"  FROM usr_global u, pos p, g_member g"
		+" WHERE u.pos_id=p.pos_id "
		+" AND u.status <> 4"
		+" AND ((g.type = ? and g.member_id=u.user_id)"
		+" OR (g.type != ? and g.member_id=u.dept_id) )"
		+" AND g.group_id=?";
	// not_sanc_id 앞뒤 공백을 없애고 비교
		/**
		 * SQL Query for the reason of a not-sanction code.
		 */
		public static String SQL_SIGNLESS_CODE =
		"SELECT reason FROM not_sanc WHERE trim(both from not_sanc_id)=?";
		/**
		 * Same text as the inline query in getSignlessCode(tm, hsUserID, holder): the reason of
		 * the not-sanction id recorded in the user's ABS_TYPE row.
		 */
		public static final String SQL_SIGNLESS_CODE2 = "SELECT NS.REASON FROM NOT_SANC NS, ABS_TYPE AT WHERE NS.NOT_SANC_ID = AT.NOT_SANC_ID AND AT.USER_ID = ?";
		
		/**
		 * SQL Query for the users a user is related to by U1 authority.
		 */
		public static String SQL_DS_GET_GYUMJIK_USER_LIST =
		"SELECT "
		+"u.user_id,u.sv_id,u.audit_f,u.log_make_f,u.in_controller_f,"
		+"u.out_controller_f,u.signer_f,u.report_control_f,u.law_control_f,"
		+"u.abs_f,u.alias,u.name,u.emp_code,u.sec_level,u.dept_name,u.dept_id,"
		+"u.seq,u.pos_id,p.pos_name,u.duty_name,p.sanc_level, '' rank_name"
		+"  "
		+"FROM usr_global u, pos p "
		+" WHERE u.pos_id=p.pos_id AND u.user_id in (SELECT rel_id"
		+" FROM usr_auth WHERE user_id = ? AND auth = 'U1')";
		
		/**
		 * SQL Query for the notification settings of a user.
		 */
		public static String SQL_DS_GET_USER_NOTIFY_SET = 
			"SELECT noty_type, sanc_ret_noty_f, sanc_end_noty_f, sanc_arv_noty_f, sanc_proc_noty_f FROM usr_global WHERE user_id = ?";

		
    // 임의설정 패스워드 확인 Flag 테이블 정보를 조회하는 쿼리문
		/**
		 * SQL Query for the sanction password check flag of a user.
		 */
		public static String SQL_CHECK_SANC_PASSWD_F = 
			"SELECT sanc_passwd_chk_f FROM usr_global WHERE user_id = ?";

		/**
		 * SQL Query for the user that holds D6 authority for the given ID.
		 */
		public static String SQL_DS_GET_DAERISUBAL_USER =
		"SELECT "
		+"u.user_id,u.sv_id,u.audit_f,u.log_make_f,u.in_controller_f,"
		+"u.out_controller_f,u.signer_f,u.report_control_f,u.law_control_f,"
		+"u.abs_f,u.alias,u.name,u.emp_code,u.sec_level,u.dept_name,u.dept_id,"
		+"u.seq,u.pos_id,p.pos_name,u.duty_name,p.sanc_level, '' rank_name"
		+" FROM usr_global u, pos p "
		+"   WHERE u.pos_id=p.pos_id AND u.user_id = "
		+"   (select user_id from usr_auth where rel_id = ? and auth = 'D6')";

		/**
		 * SQL Query for the users of a department that hold D1 authority.
		 */
		public static String SQL_DS_GET_SUBAL_USERS_BY_DEPTID =
		"SELECT "
		+"u.user_id,u.sv_id,u.audit_f,u.log_make_f,u.in_controller_f,"
		+"u.out_controller_f,u.signer_f,u.report_control_f,u.law_control_f,"
		+"u.abs_f,u.alias,u.name,u.emp_code,u.sec_level,u.dept_name,u.dept_id,"
		+"u.seq,u.pos_id,p.pos_name,u.duty_name,p.sanc_level, '' rank_name"
		+" from usr_global u, pos p WHERE u.pos_id=p.pos_id AND u.dept_id = ? "
		+"and user_id in (select user_id from usr_auth where auth = 'D1')";
			/**
		 * SQL Query for the users that hold Da authority for a department.
		 */
		public static String SQL_DS_GET_BALSONG_USERS_BY_DEPTID =
			"SELECT "
			+"u.user_id,u.sv_id,u.audit_f,u.log_make_f,u.in_controller_f,"
			+"u.out_controller_f,u.signer_f,u.report_control_f,u.law_control_f,"
			+"u.abs_f,u.alias,u.name,u.emp_code,u.sec_level,u.dept_name,u.dept_id,"
			+"u.seq,u.pos_id,p.pos_name,u.duty_name,p.sanc_level,"
			+" '' rank_name from usr_global u, pos p WHERE u.pos_id=p.pos_id and user_id in ("
			+"select user_id from usr_auth where auth = 'Da' "
			+"AND rel_id = ? )";

    // 휴일조회를 위한 SQL Statement
		public static String SQL_GET_HOLIDAYS =  
		  "select "
		 +"OWNER_ID,OWNER_TYPE,ANN_MONTH,ANN_DATE,BEFORE_DAYS,AFTER_DAYS,SOLAR_F,HOLIDAY_TYPE "
		 +"from ANNIVERS where OWNER_TYPE = 'U' and WRITER_ID = '000000001' ";
        
		/**
		 * SQL Query for the sanction method of a user.
		 */
		public static String SQL_DS_GET_USER_SANC_METHOD =
		"SELECT sanc_method FROM usr_global WHERE user_id = ?";
		
		/**
		 * SQL Query for the approval profile of a user, '00' when unset.
		 */
		public static String SQL_DS_GET_USER_APPR_INI =
		"SELECT nvl(appr_profile,'00') FROM usr_global WHERE user_id = ?";
		
		/**
		 * The {0} slot takes a list of placeholders; getAbs builds the same text inline with
		 * MessageFormat.format.
		 */
		public static final String SQL_GET_ABS = "SELECT USER_ID, ABS_F FROM USR_GLOBAL WHERE USER_ID IN ( {0} )";
			
		/**
		 * Same text as the query built inside getAllUserAuthList; the U1 and B1 to B3 grants are
		 * left out.
		 */
		public static final String SQL_GET_ALL_USER_AUTH = 
				"select USER_ID, AUTH, REL_ID, REL_COMMUNITY_ID, AUTH_NUM from USR_AUTH " 
				+ " where USER_ID = ? and AUTH not in ( 'U1', 'B1', 'B2', 'B3' ) ";   				
        
        /**
		 * SQL Query for the dept_id of a user.
		 */
		public static String SQL_DS_GET_USER_DEPTID =
		"SELECT dept_id FROM usr_global WHERE user_id = ?";

		/**
		 * SQL Query for the representative department of a department.
		 */
		private static final String SQL_DS_GET_REP_DEPT =
		"SELECT "
		+"dept_id,sv_id,rep_f,box_f,recv_box_f,audit_f,log_make_f,inke_dept_f,in_controller_f,"
		+"out_controller_f,report_control_f,law_control_f,def_flow_end_f,dept_name,dept_code,"
		+"abbreviation,abbreviation2,sender1,sender2,dept_name2,par_id,seq "
		+" FROM dept_global WHERE dept_id=("
		+"   SELECT rep_dept_id FROM dept_global WHERE dept_id=?)";

		/**
		 * ucorg2 lookup by unit code; getDeptByOuCode writes the same text inline for memberType
		 * 4.
		 */
		private static final String SQL_DS_GET_DEPT_BY_UCORG2_OUCODE =
		"SELECT * FROM ucorg2 WHERE oucode=? ORDER BY ouorder";

		/**
		 * ucorg lookup by unit code; getDeptByOuCode writes the same text inline for memberType 5.
		 */
		private static final String SQL_DS_GET_DEPT_BY_UCORG_OUCODE =
		"SELECT * FROM ucorg WHERE oucode=? ORDER BY ouorder";
        
		/**
		 * Returns SQL Query for the departments directly under a parent that match a condition.
		 */
		public static String SQL_DS_GET_DEPT_LIST_ONELEVEL(String orgCondition)
		{  
		   // The literals 4 and 9 match IS_DELETED and IS_NOT_USE_APPROVAL. orgCondition is
		   // inserted verbatim after AND; getDeptList(tm, scope, flag, ...) passes the text from
		   // getCondition.
		   String SQL_DS_GET_DEPT_LIST_ONELEVEL =
		 new StringBuffer("SELECT ")
		 .append("dept_id,sv_id,rep_f,box_f,recv_box_f,audit_f,log_make_f,inke_dept_f,in_controller_f,")
		 .append("out_controller_f,report_control_f,law_control_f,def_flow_end_f,dept_name,dept_code,")
		 .append("abbreviation,abbreviation2,sender1,sender2,dept_name2,par_id,seq ")
		 .append("FROM dept_global ")
		 .append("WHERE par_id=? AND status <> 4 AND status <> 9 AND ")
		 .append(orgCondition).append(" ORDER BY seq").toString();
		   return SQL_DS_GET_DEPT_LIST_ONELEVEL;	
		}

		/**
		 * Returns SQL Query for the departments in the subtree of a department that match a condition.
		 */
		public static String SQL_DS_GET_DEPT_LIST_SUBTREE(String orgCondition)
		{  
		   // In Oracle the WHERE clause is applied after CONNECT BY builds the tree, so
		   // departments that fail orgCondition are dropped from the output while their
		   // descendants are still reached and returned if they match.
		   String SQL_DS_GET_DEPT_LIST_SUBTREE = 
		 new StringBuffer("SELECT ")
		 .append("dept_id,sv_id,rep_f,box_f,recv_box_f,audit_f,log_make_f,inke_dept_f,in_controller_f,")
		 .append("out_controller_f,report_control_f,law_control_f,def_flow_end_f,dept_name,dept_code,")
		 .append("abbreviation,abbreviation2,sender1,sender2,dept_name2,par_id,seq ")
		 .append("  FROM dept_global WHERE ").append(orgCondition)
		 .append(" CONNECT BY PRIOR dept_id=par_id START WITH dept_id=?").toString();
		   return SQL_DS_GET_DEPT_LIST_SUBTREE;
		}

		/**
		 * Returns SQL Query for a department and its upper departments that match a condition.
		 */
		public static String SQL_DS_GET_DEPT_LIST_UPWARD(String orgCondition)
		{  
		   // Upward walk with the condition applied to each row; GetFlagDeptID takes the first
		   // returned department as its answer.
		   String SQL_DS_GET_DEPT_LIST_UPWARD =
		 new StringBuffer("SELECT ")
		 .append("dept_id,sv_id,rep_f,box_f,recv_box_f,audit_f,log_make_f,inke_dept_f,in_controller_f,")
		 .append("out_controller_f,report_control_f,law_control_f,def_flow_end_f,dept_name,dept_code,")
		 .append("abbreviation,abbreviation2,sender1,sender2,dept_name2,par_id,seq ")
		 .append("  FROM dept_global").append(" WHERE ").append(orgCondition)
		 .append(" CONNECT BY PRIOR par_id=dept_id START WITH dept_id=?").toString();
		   return SQL_DS_GET_DEPT_LIST_UPWARD;
		}

		/**
		 * Returns SQL Query for all departments that match a condition.
		 */
		public static String SQL_DS_GET_DEPT_LIST_ALL(String orgCondition)
		{  
		   // Has no placeholder, which is why getDeptList skips binding for scope 5; every
		   // department matching orgCondition is returned.
		   String SQL_DS_GET_DEPT_LIST_ALL = 
		 new StringBuffer("SELECT ")
		 .append("dept_id,sv_id,rep_f,box_f,recv_box_f,audit_f,log_make_f,inke_dept_f,in_controller_f,")
		 .append("out_controller_f,report_control_f,law_control_f,def_flow_end_f,dept_name,dept_code,")
		 .append("abbreviation,abbreviation2,sender1,sender2,dept_name2,par_id,seq ")
		 .append("  FROM dept_global").append(" WHERE ").append(orgCondition).toString();
		   return SQL_DS_GET_DEPT_LIST_ALL;
		}

		/**
		 * <pre>
		 * In the case of a user, returns SQL Query that verifies the condition of upper department and returns the ID that meets conditions. 
		 * </pre>
		 */
		public static String SQL_DS_GET_PID_BY_FLAG_USER(String orgCondition)
		{  
		   // Starts at the department of the user bound to the parameter and walks up through
		   // par_id. The parentheses keep an OR condition from getCondition grouped ahead of
		   // CONNECT BY. getParentIDByFlag keeps only the first row's dept_id.
		   String SQL_DS_GET_PID_BY_FLAG_USER = 
			  new StringBuffer(
			"SELECT dept_id,box_f,recv_box_f,audit_f,inke_dept_f,in_controller_f,out_controller_f")
			.append(",report_control_f,law_control_f,def_flow_end_f")
			.append("  FROM dept_global").append(" WHERE (").append(orgCondition)
			.append(") CONNECT BY PRIOR par_id=dept_id START WITH dept_id=(")
			.append("\tSELECT dept_id FROM usr_global WHERE user_id=?)").toString();
		   return SQL_DS_GET_PID_BY_FLAG_USER;
		}

		/**
		 * <pre>
		 * In the case of the department,returns SQL Query that verifies upper department and returns the ID that meets conditions. 
		 * </pre>
		 */
		public static String SQL_DS_GET_PID_BY_FLAG_DEPT(String orgCondition)
		{  
		   // Department form of SQL_DS_GET_PID_BY_FLAG_USER: the walk starts at the bound
		   // department itself.
		   String SQL_DS_GET_PID_BY_FLAG_DEPT =
			 new StringBuffer(
			 "SELECT dept_id,box_f,recv_box_f,audit_f,inke_dept_f,in_controller_f,out_controller_f"
			)
			.append(",report_control_f,law_control_f,def_flow_end_f")
			.append("  FROM dept_global").append(" WHERE (").append(orgCondition)
			.append(") CONNECT BY PRIOR par_id=dept_id START WITH dept_id=?").toString();
		   return SQL_DS_GET_PID_BY_FLAG_DEPT;
		}

		/**
		 * Returns from the Property File a variable that signifies user sort conditions.
		 */
		public static String getSortType()
		{
			// Reads nUserSortType from the System profile section, defaulting to 0
			// (SQL_ORDERBY_TYPE0).
			int sortType = InitProperty.getProfileInt("System","nUserSortType",0);
			
			if( logger.isDebugEnabled() ) 
                logger.debug("AnsiOrgFindDAO.getSortType-->" + sortType);


			// Values 0 to 4 pick SQL_ORDERBY_TYPE0 to TYPE4. Any other value returns null, and
			// string concatenation in the field initialisers turns that null into the text "null".
			switch (sortType) {
			   case 0 :
				  return SQL_ORDERBY_TYPE0;
			   case 1 :
				  return SQL_ORDERBY_TYPE1;
			   case 2 :
				  return SQL_ORDERBY_TYPE2;
			   case 3 :
				  return SQL_ORDERBY_TYPE3;
				  case 4 :
				  return SQL_ORDERBY_TYPE4;          
			   default :
			      return null;
			}
		}

		/**
		 * Returns SQL Query for the users of a department whose given flag column is '1'.
		 * <pre>
		 * @param type the flag column name.
		 * @return the SQL text.
		 * </pre>
		 */
		public static String SQL_DS_GET_EXAMINER_ID(String type)
		{  
		   // The flag column name is inserted twice, once so getExaminerID can read it back by
		   // name. For example, type "signer_f" gives SELECT user_id,signer_f  FROM usr_global
		   // WHERE dept_id=? AND signer_f='1'.
		   return new StringBuffer("SELECT user_id,").append(type)
			.append("  FROM usr_global WHERE dept_id=? AND ").append(type).append("='1'").toString();
		}

		/**
		 * Returns SQL Query for active users, with an extra condition appended.
		 */
		public static String SQL_DS_GET_USERLISTBYFLAG(String flagg)
		{  
		   // flagg is appended right after the status test, so it must begin with a space and AND;
		   // getUserListByFlag passes either "" or " AND u.audit_f = '1'".
		   String SQL_DS_GET_USERLISTBYFLAG = "SELECT "
		 + "u.user_id,u.sv_id,u.audit_f,u.log_make_f,u.in_controller_f,"
		 + "u.out_controller_f,u.signer_f,u.report_control_f,u.law_control_f,"
		 + "u.abs_f,u.alias,u.name,u.emp_code,u.sec_level,u.dept_name,u.dept_id,"
		 + "u.seq,u.pos_id,p.pos_name,u.duty_name,p.sanc_level, '' rank_name"
		 + " FROM usr_global u, pos p WHERE u.pos_id=p.pos_id AND u.status <> '4'"
		 + flagg; 

		   return SQL_DS_GET_USERLISTBYFLAG;
		}

		/**
		 * Returns SQL Query for the extra information of a user; the columns can be set
		 * with the system property jhoms.sql.userinfo.column.
		 */
		public static String SQL_DS_GET_USER_INFO()
		{  
		   // The system property can replace the column list. getUserInfo reads columns 2 to 7, so
		   // an override has to supply exactly six columns after user_id.
		   String column = null;
		   if( ( column = System.getProperty("jhoms.sql.userinfo.column") ) == null  )
		 column = "fax,phone,ssn,home_url,e_mail,user_column1";

		   return new StringBuffer("SELECT user_id,").append(column)
		 .append("  FROM usr_global").append(" WHERE user_id=?").toString();
		}

		/**
		 * Returns SQL Query for the extra information of a department; the columns can be set
		 * with the system property jhoms.sql.deptinfo.column.
		 */
		public static String SQL_DS_GET_DEPT_INFO()
		{  
		   // Same shape as SQL_DS_GET_USER_INFO: id plus six columns, because getUserInfo maps
		   // department rows with the same positional reads.
		   String column = null;
		   if( ( column = System.getProperty("jhoms.sql.deptinfo.column") ) == null  )
		 column = "fax,phone,zip,home_url,e_mail,address";

		   return new StringBuffer("SELECT dept_id,").append(column)
		 .append("  FROM dept_global WHERE dept_id=?").toString();
		}

		/**
		 * <pre>
		 * Returns the "application" condition for a group menu type.
		 * </pre>
		 */
		private static String getConditionFromGroupType( short gType)
		{
				// Group type 4 matches several applications at once (S, L, O, T, U, but not G);
				// types 6, 7, 8, 9 and 10 match one letter each, and any other value, 5 included,
				// falls back to 'S'. For example, gType 9 yields application = 'U'.
				if(4 ==  gType)
				  return "application in ('S','L','O','T','U')";
				else if(6 == gType )
				 return "application = 'L'" ;
				else if(8 == gType )
				 return "application = 'O'" ;
				else if(7 == gType )
				 return "application = 'G'" ;
				else if(10 == gType )
				  return "application = 'T'";
				else if(9 == gType )
				  return "application = 'U'";
				else
				 return "application = 'S'";
		}


		/**
		 * <pre>
		 *     Returns SQL Query for the groups of a menu type owned by a user.
		 * </pre>
		 */
		public static String SQL_DS_GET_GROUP_LIST(short gType)
		{
		   // Groups of the selected application(s) owned by the single bound user id, sorted by
		   // name.
		   String condi = getConditionFromGroupType( gType );
		   return new StringBuffer("SELECT * FROM usr_group WHERE ").append(condi)
		 .append(" AND user_id=? ORDER BY name").toString();
		}

		/**
		 * <pre>
		 *     Returns SQL Query for the groups of a menu type owned by a user, or by the D5 admins
		 *     of the upper departments of the user's department other than the user.
		 * </pre>
		 */
		public static final String SQL_DS_GET_GROUP_LIST2( short gType )
		{
		   // Three parameters: the owner id, the user whose department is looked up, and a user id
		   // to exclude. getGroupList binds the caller twice and the administrator id last,
		   // because the administrator's groups were already fetched by its first query. dept_tree
		   // rows with b.dept_id equal to the user's department supply the parent departments
		   // whose D5 holders' groups are added.
		   String condi = getConditionFromGroupType( gType );
		   return new StringBuffer("SELECT * FROM usr_group WHERE ").append(condi)
		 .append(" AND (user_id=? OR user_id IN (")
		 .append("\tSELECT user_id FROM usr_auth WHERE auth='D5' AND rel_id IN (")
		 .append("\t\tSELECT a.dept_id FROM dept_global a, dept_tree b WHERE b.dept_id=(")
		 .append("\t\t\tSELECT dept_id FROM usr_global WHERE user_id=?) AND a.dept_id=b.par_id) AND user_id <> ?)) ORDER BY name")
		 .toString();
		}

		/**
		 * Returns SQL Query for the groups of a menu type owned by the D5 admins of the upper
		 * departments of a department, other than the given user.
		 */
		public static final String SQL_DS_GET_GROUP_LIST3( short gType )
		{
		   // Two parameters: the department whose parents are found through dept_tree, and the
		   // user id whose groups are excluded. Only groups of D5 holders on those parent
		   // departments are returned.
		   String condi = getConditionFromGroupType( gType );
		   return new StringBuffer("SELECT * FROM usr_group WHERE ").append(condi)
		 .append(" AND user_id IN (")
		 .append("\tSELECT user_id FROM usr_auth WHERE auth='D5' AND rel_id IN (")
		 .append("\t\tSELECT a.dept_id FROM dept_global a, dept_tree b ")
		 .append("\t     WHERE b.dept_id=? and a.dept_id=b.par_id) AND user_id <> ?) ORDER BY name")
		 .toString();
		}
		/**
		 * Returns SQL Query for the groups of a menu type owned by a user.
		 */
		public static final String SQL_DS_GET_GROUP_LIST4( short gType )
		{
		   // Same SQL as SQL_DS_GET_GROUP_LIST; getGroupList calls this one on the "비공개" path.
		   String condi = getConditionFromGroupType( gType );
		   return new StringBuffer("SELECT * FROM usr_group WHERE ").append(condi).append(" AND user_id=? ORDER BY name").toString();
		}



	/**
	 * Looks up a GRP row by application letter, group type and owner. rc comes from
	 * tm.openConnection, so it is 0 when the connection opens and a row is found, 3000 when no row
	 * matches, and 20000 plus the error code on SQLException. A non-zero openConnection result is
	 * returned unchanged, and no query runs.
	 */
	public int getGroupID(TManagerIF tm, byte cGrpApplCD, int nGrpType, HS_ID hsOwnerID, HS_ID hsID) {
        int rc = 3000;

        if (logger.isDebugEnabled()) {
            logger.debug("[AnsiOrgFindDAO] getGroupId start ("+(char)cGrpApplCD+":"+nGrpType+":"+hsOwnerID.toString()+":"+hsID.toString()+")");
        }

        PreparedStatement psmt = null;
		ResultSet rs = null;

        String sql = "select"
                   + " GROUP_ID"
                   + " from GRP"
                   + " where APPLICATION=?"
                   + " and GROUP_TYPE=?"
                   + " and USER_ID=?"
                   ;

        if ((rc=tm.openConnection()) == 0) {
        	psmt = tm.prepareStatement( sql );
        	if (null != psmt) {
                try {
                    // The byte is widened to a char and turned into a one-letter string; for
                    // example, (byte)'S' binds "S".
                    psmt.setString(1, Character.toString((char)cGrpApplCD));
                    psmt.setInt(2, nGrpType);
                    psmt.setString(3, hsOwnerID.toOrgString());
                    rs = psmt.executeQuery();

                    if (rs.next()) {
                    	// A found row sets ulSupID to 65538 and parses the GROUP_ID text into
                    	// ulID; hsID is untouched when nothing matches.
                    	hsID.ulSupID = 65538;
                    	hsID.ulID = Integer.parseInt(rs.getString(1));
                    } else rc = 3000;

                } catch (SQLException e) {
                	logger.error("[AnsiOrgFindDAO] getGroupId SQLException", e);
                	rc = 20000 + e.getErrorCode();
                } catch (Exception ex) {
                	logger.error("[AnsiOrgFindDAO] getGroupId SQLException", ex);
                	rc = 3000;
                } finally {
                	// Closes the result set and statement on every path through the try, before
                	// the connection-level close below.
                	tm.closeConnection(rs,psmt);
                }
        	}else{
        		// Reached when prepareStatement returned null; rc becomes 3000 and no query runs.
        		logger.error("[AnsiOrgFindDAO] getGroupId : tm.openConnection() Fail ");
        		rc = 3000;
        	}

        	// Runs only when openConnection returned 0, pairing each open with this no-argument
        	// close.
        	tm.closeConnection();
        }
        if (logger.isDebugEnabled()) {
        	logger.debug("[AnsiOrgFindDAO] getGroupId end rc="+rc);
        }
        
        return rc;
    }

    /**
     * Returns "" rather than null when the user has no row or the query fails, so getAbsenceInfo
     * can store the result without a null check.
     */
    private String getUserName2(TManagerIF tm, HS_ID hsID) {
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            pstmt = tm.getPreparedStatement(SQL_DS_GET_USER_NAME);

            pstmt.setString(1, hsID.toOrgString());

            rs = pstmt.executeQuery();

            if (rs.next()) {
                return DAOUtil.getString(rs, 1);
            }
        } catch (Exception e) {
        	logger.error("[AnsiOrgFindDAO]getUserName2 Error : ", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }

        return "";

    }

    /**
     * Maps the current row of the query in getAbsenceInfo(tm, userID, absinfo) by position: 1 user
     * id, 3 ABS_F, 4 and 10 the two alternate-receive flags, 5 server, 6 and 7 absence dates, 8
     * trimmed not-sanction id, 9 alternate user, 11 position name, 12 reason. Column 2, the name,
     * is not read.
     */
    protected int getAbsenceInfo(TManagerIF tm, ResultSet rs, AbsenceInfo absinfo) {
        int rc = 0;

        try {
            absinfo.hsID.ulSupID = 1;
            absinfo.hsID.ulID = Integer.parseInt(DAOUtil.getString(rs, 1));
            absinfo.cAbsFlag = DAOUtil.getByte(rs, 3);
            absinfo.cSancAltRecv1 = DAOUtil.getByte(rs, 4);
            absinfo.nSvrID = DAOUtil.getInt(rs, 5);
            absinfo.tAbsSDate.set(DAOUtil.getHDDate(rs, 6));
            absinfo.tAbsEDate.set(DAOUtil.getHDDate(rs, 7));

            
            // The absence columns come from a left join, so a user without an ABS_TYPE row gives
            // null here. A value that does not parse as a short is ignored and uwNotSancID keeps
            // its previous value.
            String notSancID = DAOUtil.getString(rs, 8);
            
            if (null != notSancID) {
            	 try {
                    absinfo.uwNotSancID = Short.parseShort(notSancID.trim());
                } catch (Exception e) {
                }
            }

            absinfo.cSancAltRecv2 = DAOUtil.getByte(rs, 10);

            // 49 is the character '1'
            if (49 == absinfo.cAbsFlag && isAgentConfig(absinfo)) {
                absinfo.hsAltSancUserID.ulSupID = 1;
                absinfo.hsAltSancUserID.ulID = Integer.parseInt(DAOUtil.getString(rs, 9));

                // The name lookup goes through a fresh instance from TManagerFactory, not through
                // the tm whose result set is still open here.
                TManagerIF tm2 = TManagerFactory.getInstance();

                absinfo.szAltSancUserName = getUserName2(tm2, absinfo.hsAltSancUserID);
            }

            absinfo.szPosName = DAOUtil.getString(rs, 11);
            absinfo.szReason = DAOUtil.getString(rs, 12);

        } catch (SQLException e) {
        	logger.error("[AbsenceInfo] set error : ", e);
            rc = 20000 + e.getErrorCode();
        } catch (Exception ex) {
        	logger.error("[AbsenceInfo] set error : ", ex);
            rc = 3000;
        }

        return rc;
    }

    /**
     * True when either alternate-receive byte holds 49, the character '1'.
     */
    private boolean isAgentConfig(AbsenceInfo absinfo) {
        return (49 == absinfo.cSancAltRecv1 || 49 == absinfo.cSancAltRecv2);
    }

    /**
     * The left joins keep users without absence data, with those columns null; the comma join to
     * POS still needs a valid position. When no row matches, absinfo is left unchanged and 0 is
     * returned.
     */
    public int getAbsenceInfo(TManagerIF tm, HS_ID userID, AbsenceInfo absinfo) {
        int rc = 0;
        PreparedStatement psmt = null;
        ResultSet rs = null;
        String sql = "select "
                     + "b.user_id,"
                     + "b.NAME,"
                     + "b.ABS_F,"
                     + "b.SANC_ALT_RECV,"
                     + "b.SV_ID,"
                     + " a.ABS_SDATE,"
                     + "a.ABS_EDATE,"
                     + "rtrim(a.NOT_SANC_ID),"
                     + "a.ALT_SANC_USER_ID,"
                     + "b.SANC_ALT_RECV2,"
                     + " p.POS_NAME,"
                     + " c.REASON "
                     + "from USR_GLOBAL b left join ABS_TYPE a on a.user_id=b.user_id left join NOT_SANC c on a.not_sanc_id = c.not_sanc_id, POS p "
                     + "where b.pos_id=p.pos_id and b.user_id = ?";

        // A null statement from tm.getPreparedStatement returns 3000 without running the query.
        if (null != (psmt = tm.getPreparedStatement( sql ))) {
            try {
                psmt.setString(1, userID.toOrgString());
                rs = psmt.executeQuery();

                if (rs.next()) {
                    rc = getAbsenceInfo(tm, rs, absinfo);
                }
            } catch (SQLException e) {
            	logger.error("[AnsiOrgFindDAO] getAbsenceInfo error", e);
                rc = 20000 + e.getErrorCode();
            } catch (Exception ex) {
            	logger.error("[AnsiOrgFindDAO] getAbsenceInfo error", ex);
                rc = 3000;
            } finally {
                tm.closeConnection(rs, psmt);
            }
        }else{
        	logger.error("[AnsiOrgFindDAO] getAbsenceInfo : tm.openConnection() Fail ");
        	rc = 3000; 
        }

        return rc;
    }

    /**
     * Builds the department flag mask: box_f 1, recv_box_f 8, audit_f 0x10, log_make_f 0x20,
     * in_controller_f 0x800, out_controller_f 0x400, report_control_f 0x2000, law_control_f
     * 0x8000, def_flow_end_f 0x20000. For example, box_f and audit_f set give 0x11 (17). A null
     * column throws on equals; the catch then returns the bits set before that column.
     */
    public int getDeptFlag(ResultSet rs) {
        int ret = 0;

        try {
            if (rs.getString("box_f").equals("1")) {
                ret |= 1;
            }

            if (rs.getString("recv_box_f").equals("1")) {
                ret |= 8;
            }

            if (rs.getString("audit_f").equals("1")) {
                ret |= 0x10;
            }

            if (rs.getString("log_make_f").equals("1")) {
                ret |= 0x20;
            }

            if (rs.getString("in_controller_f").equals("1")) {
                ret |= 0x800;
            }

            if (rs.getString("out_controller_f").equals("1")) {
                ret |= 0x400;
            }

            if (rs.getString("report_control_f").equals("1")) {
                ret |= 0x2000;
            }

            if (rs.getString("law_control_f").equals("1")) {
                ret |= 0x8000;
            }

            if (rs.getString("def_flow_end_f").equals("1")) {
                ret |= 0x20000;
            }

        } catch (Exception ex) {
        	EL.DisplayErrorCode(3000,"getDeptFlag error.","[AnsiOrgFindDAO.getDeptFlag]",ex);
        }

        return ret;
    }

    /**
     * Maps one dept_global row by column name. rep_f '1' gives node type 2049, anything else 2048.
     * SQLException yields 20000 plus the error code; a parse failure such as a non-numeric dept_id
     * yields 3000.
     */
    public int getDept(ResultSet rs, Dept dept) {
        int rc = 0;

        try {
            dept.hsID.ulSupID = 65537;
            dept.hsID.ulID = Integer.parseInt(rs.getString("dept_id"));

            if (rs.getString("rep_f").equals("1")) {
                dept.uwNodeType = 2049;
            } else {
                dept.uwNodeType = 2048;
            }

            dept.ulFlag = getDeptFlag(rs);
            dept.ulServerID = rs.getInt("sv_id");
            dept.uwLevel = 0;
            // par_id text such as "000000101" parses to 101. The parent's ulSupID is set only when
            // the id is non-zero, so a top department with par_id 0 keeps whatever ulSupID the
            // Dept already had.
            dept.hsPID.ulID = Integer.parseInt(rs.getString("par_id"));

            if (0 != dept.hsPID.ulID) {
                dept.hsPID.ulSupID = 65537;
            }

            dept.uwSeq = rs.getShort("seq");
            dept.uwDirty = 0;
            dept.szNodeName = rs.getString("dept_name");
            dept.szAlias = rs.getString("abbreviation");
            dept.szCode = rs.getString("dept_code");
            dept.szDocRecSymbol = rs.getString("abbreviation2");
            dept.szChiefTitle = rs.getString("sender1");
            dept.szChiefTitle2 = rs.getString("sender2");
            dept.szNodeName2 = rs.getString("dept_name2");
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();

            EL.DisplayErrorCode(rc, "getDept error", "[AnsiOrgFindDAO.getDept]", e);
        } catch (Exception ex) {
            rc = 3000;

            EL.DisplayErrorCode(rc, "getDept error", "[AnsiOrgFindDAO.getDept]", ex);
        }

        return rc;
    }

    /**
     * Maps every remaining row through getDept. On the first mapping failure it clears the whole
     * list, including anything the caller put there before, and returns that code. An empty result
     * set gives 0 and an unchanged list.
     */
    public int getDepts(ResultSet rs, List depts) {
        int rc = 0;

        try {
            while (rs.next()) {
                Dept dept = new Dept();

                if ((rc=getDept(rs, dept)) != 0){
                	depts.clear();
                	break;
                }else{
                	depts.add(dept);
                }
            }
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error("[AnsiOrgFindDAO]getDepts Error : ", e);
        }  catch (Exception ex) {
            rc = 3000;
            logger.error("[AnsiOrgFindDAO]getDepts Error : ", ex);
        }
        
        return rc;
    }

      /**
       * Replaces the tm argument with a fresh factory instance before querying. szTopOuCode must
       * hold at least 15 characters, split as characters 0 to 6 and 8 to 14; for example,
       * "1234567/7654321" binds "1234567" and "7654321". A shorter string throws, and the method
       * returns 3000.
       */
      public int getLapDeptList( TManagerIF tm, HS_ID baseID, String szTopOuCode, List depts )
      {
    	  int rc = 0;
    	  
    	  PreparedStatement pstmt = null;
    	  ResultSet rs = null;
    	  List ldapDepts = null;
    	  
    	  try{

          	  tm = TManagerFactory.getInstance();
          	  
              ldapDepts = new ArrayList();

              pstmt = tm.getPreparedStatement(SEL_UCORG_FOR_LDAP_DIST);
              pstmt.setInt(1, baseID.ulID);
              pstmt.setString(2, szTopOuCode.substring(0, 7));
              pstmt.setString(3, szTopOuCode.substring(8, 15) );
              
              rs = pstmt.executeQuery();
              
              while (rs.next() ) {
                  // Each unit gets an HS_ID with ulSupID 65541 and the UCORG ID; addLdapDept later
                  // reads MaxID, nParID and the text fields from these objects.
                  UcorgInfo uoi = new UcorgInfo(
                    rs.getInt("ID"), 
                    rs.getString("OUFULLNAME") , 
                    rs.getString("OUNAME") , 
                    rs.getString("TOPOUCODE"), 
                    rs.getString("OUCODE"), 
                    rs.getString("PARENTOUCODE"), 
                    rs.getInt("OULEVEL"), 
                    rs.getInt("OUORDER"), 
                    rs.getString("FOUSENDOUTDOC"), 
                    rs.getString("FOURECEIVEDOC"), 
                    rs.getString("UCCHIEFTITLE"),
                    rs.getString("OUSMTPADDR"),
                    rs.getString("OUDOCRECSYMBOL"),
                    rs.getString("DN"),
                    0, 
                    new HS_ID( 65541, rs.getInt("ID") )
                  );
                  ldapDepts.add(uoi );
              }
              
              // link each unit to the parent that precedes it in the list
              for (int i = 0; i < ldapDepts.size(); i++) {
                  UcorgInfo uoi = (UcorgInfo) ldapDepts.get(i);
                  // Only entries earlier in the list are searched, so a parent must come before
                  // its child in OUORDER order. Units with no earlier parent keep the nParID they
                  // were constructed with; the nested loop costs n squared comparisons.
                  for (int j = 0; j < i; j++) {
                      UcorgInfo uoi2 = (UcorgInfo) ldapDepts.get(j);
    
                      if (uoi2.szOuCode.equals(uoi.szParentOuCode)) {
                          uoi.nParID = uoi2.MaxID;
                          break;
                      }
                  }
              }
              
              addLdapDept(ldapDepts, depts);
    		  
    	  }catch(Exception e){
    		  rc = 3000;
    		  // The error is logged only when debug logging is on; the 3000 return code is the
    		  // only other trace.
    		  if(logger.isDebugEnabled()){
    			  logger.error("[AnsiOrgFindDAO.getLapDeptList]Error : ", e);
    		  }
    	  }finally{
    		  tm.closeConnection(rs,pstmt);
    	  }
      
          return rc;
      }
      
      /**
       * Turns each linked UcorgInfo into a Dept with ulSupID 65539 for both the id and the parent.
       * The code field joins the top code and unit code with "/"; for example, top "1234567" and
       * unit "7654321" give "1234567/7654321".
       */
      private void addLdapDept(List ldapDepts, List depts) throws Exception {
       for (int i = 0; i < ldapDepts.size(); i++) {
                 UcorgInfo uoi = (UcorgInfo) ldapDepts.get(i);
                 Dept dept = new Dept();
    
                 dept.hsID.ulSupID = 65539;
                 dept.hsID.ulID = uoi.MaxID;
                 dept.uwNodeType = 2049;
                 // These flag bits and the node type 2049 above are replaced further down: the
                 // final ulFlag is 8 or 0, taken only from fOuReceiveDoc, and the node type comes
                 // only from fOuSendOutDoc.
                 dept.ulFlag |= 1;
                 dept.ulFlag |= 8;
                 dept.ulFlag |= 0x10;
                 dept.ulFlag |= 0x20;
                 dept.ulFlag |= 0x800;
                 dept.ulFlag |= 0x400;
                 dept.ulFlag |= 0x2000;
                 dept.ulFlag |= 0x8000;
                 dept.ulFlag |= 0x20000;
                 dept.ulServerID = 0;
                 dept.uwLevel = 0;
    
                 dept.hsPID.ulSupID = 65539;
                 dept.hsPID.ulID = uoi.nParID;
    
                 dept.uwSeq = (short) uoi.uwOuOrder;
                 dept.uwDirty = 0;
                 dept.szNodeName = uoi.szOuName;
                 dept.szAlias = uoi.szOuDocRecSymbol;
                 dept.szCode = uoi.szTopOuCode + "/" + uoi.szOuCode;
                 dept.szDocRecSymbol = uoi.szOuDocRecSymbol;
                 dept.szChiefTitle = uoi.szUcChiefTitle;
                 dept.szChiefTitle2 = uoi.szUcChiefTitle;
                 dept.szNodeName2 = uoi.szOuDocRecSymbol;
    
                 if (uoi.fOuSendOutDoc != null) {
                     dept.uwNodeType = uoi.fOuSendOutDoc.trim().equals("1") ? (short) 2049 : (short) 2048;
                 } else {
                     dept.uwNodeType = 2048;
                 }
    
                 if (uoi.fOuReceiveDoc != null) {
                     dept.ulFlag = uoi.fOuReceiveDoc.trim().equals("1") ? 8 : 0;
                 } else {
                     dept.ulFlag = 0;
                 }
    
                 depts.add(dept);
             }
      }

    /**
     * rc starts at 1204 and stays there when no department has this id; otherwise it is getDept's
     * result. The end-of-method debug log reads dept fields even when nothing was found.
     */
    public int getDept(TManagerIF tm, HS_ID deptID, Dept dept) {
        if (logger.isDebugEnabled()) {
            logger.debug("[AnsiOrgFindDAO.getDept] START. deptID:" + deptID);
        }

        int rc = 1204;
        ResultSet rs = null;
        PreparedStatement pstmt = null;

        try {
            Connection cn = tm.getConnection();
            pstmt = cn.prepareStatement(SQL_DS_GET_DEPT);
            pstmt.setString(1, deptID.toOrgString());
            rs = pstmt.executeQuery();

            if (rs.next()) {
                rc = getDept(rs, dept);
            }
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error("[AnsiOrgFindDAO] getDept error", e);
        } catch (Exception ex) {
            rc = 3000;
            logger.error("[AnsiOrgFindDAO] getDept error", ex);
        } finally {
        	tm.closeConnection(rs, pstmt);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("[AnsiOrgFindDAO.getDept] END. deptName:" + dept.szNodeName + ", deptCode:" + dept.szCode + ", rc:" + rc);
        }

        return rc;
    }

    /**
     * Same flow as getDept(tm, ...) keyed by dept_code: 1204 when no row, getDept's code
     * otherwise, with failures sent to EL.DisplayErrorCode.
     */
    public int getDeptByCode(TManagerIF tm, String szDeptCode, Dept dept) {
        int rc = 1204;
        ResultSet rs = null;
        PreparedStatement pstmt = null;

        try {
            Connection cn = tm.getConnection();
            pstmt = cn.prepareStatement(SQL_DS_GET_DEPT_BY_CODE);
            pstmt.setString(1, szDeptCode);
            rs = pstmt.executeQuery();

            if (rs.next()) {
                rc = getDept(rs, dept);
            }
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();

            EL.DisplayErrorCode(
                rc,
                "getDeptByCode Error (" + szDeptCode + ")",
                "[AnsiOrgFindDAO.getDeptByCode]",
                e);
        } catch (Exception ex) {
            rc = 3000;

            EL.DisplayErrorCode(
                rc,
                "getDeptByCode Error (" + szDeptCode + ")",
                "[AnsiOrgFindDAO.getDeptByCode]",
                ex);
        } finally {
        	tm.closeConnection(rs, pstmt);
        }

        return rc;
    }

    /**
     * Returns getDepts' code, so an unknown name gives 0 and an empty list rather than 1204.
     */
    public int getDeptListByName(TManagerIF tm, String szDeptName, List depts) {
        int rc = 3000;
        ResultSet rs = null;
        PreparedStatement pstmt = null;

        try {
            Connection cn = tm.getConnection();
            pstmt = cn.prepareStatement(SQL_DS_GET_DEPT_LIST_BY_NAME);
            pstmt.setString(1, szDeptName);
            rs = pstmt.executeQuery();

            rc = getDepts(rs, depts);
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error("[AnsiOrdFindDAO]getDeptListByName error(" + szDeptName + ')',e);
        } catch (Exception ex) {
            rc = 3000;
            logger.error("[AnsiOrdFindDAO]getDeptListByName error(" + szDeptName + ')',ex);
        } finally {
        	tm.closeConnection(rs, pstmt);
        }

        return rc;
    }

    /**
     * Lists the departments whose ids appear as rel_id in the user's usr_auth rows carrying the
     * given authority code. Only SQLException is caught here; other exceptions leave the method,
     * with the finally close still run.
     */
    public int getDeptListByAuth(TManagerIF tm, HS_ID hsUserID, String szAuthCode, List depts) {
        int rc = 3000;
        ResultSet rs = null;
        PreparedStatement pstmt = null;

        try {
        	StringBuffer sbSql = new StringBuffer();
        	sbSql.append(" SELECT ");
        	sbSql.append("dept_id,sv_id,rep_f,box_f,recv_box_f,audit_f,log_make_f,inke_dept_f,in_controller_f,out_controller_f,report_control_f,law_control_f,def_flow_end_f,dept_name,dept_code,abbreviation,abbreviation2,sender1,sender2,dept_name2,par_id,seq ");
        	sbSql.append(" FROM dept_global ");
        	sbSql.append("  WHERE dept_id IN ");
        	sbSql.append(" ( ");
        	sbSql.append(" SELECT rel_id FROM usr_auth ");
        	sbSql.append("  WHERE user_id = ? ");
        	sbSql.append("    AND auth = ? ");
        	sbSql.append(" ) ");
        	
            Connection cn = tm.getConnection();
            pstmt = cn.prepareStatement(sbSql.toString());
            pstmt.setString(1, hsUserID.toOrgString());
            pstmt.setString(2, szAuthCode);
            
            rs = pstmt.executeQuery();

            rc = getDepts(rs, depts);
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error("Error : " + e);
        } finally {
        	tm.closeConnection(rs, pstmt);
        }

        return rc;
    }


	/**
	 * nameList is a comma-separated list of paths; each path is resolved from department 101
	 * downward, one name at a time, using SQL_DS_GET_DEPT_BY_NAME_AND_PID. For example, "A/B"
	 * finds child A of 101, then child B of A, and adds B's id to idList.
	 */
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
				// rc is reset for each path, so the returned code describes only the last path;
				// earlier paths that failed simply add nothing.
				rc = 0;
				rs = null;

				String path = st1.nextToken();

				StringTokenizer st2 = new StringTokenizer(path, "/");

				HS_ID hsDID = new HS_ID(65537, 101);
				while (st2.hasMoreTokens()) {
					String name = st2.nextToken();
					stmt.setString(1, hsDID.toOrgString());
					stmt.setString(2, name);
					rs = stmt.executeQuery();

					// A missing name stops this path with 1204. When several children share a
					// name, the first row returned decides the next parent.
					if (!rs.next()) {
						rc = 1204;
						break;
					}
					hsDID.ulID = Integer.parseInt(DAOUtil.getString(rs, 1));

					// The statement is reused for every step, so each result set is closed before
					// the next query. One left open by the break is closed by the next
					// executeQuery on the same statement or by the finally block.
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
	 * scope 1 lists the direct children of hsBaseID, 2 the subtree including it, and 3 the
	 * department and its ancestors. Rows are mapped by getDepts, whose code becomes the result.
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

	/**
	 * Returns 0 whether or not a row exists; the holder is set only when the department is found.
	 * The NVL in the SQL supplies the default text when dept_column1 is null.
	 */
	public int getLdapCode(TManagerIF tm, HS_ID hsBaseID, StringHolder shLdapDode) {
		int rc = 3202;
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		pstmt = tm.getPreparedStatement(SQL_DS_GET_SUBDEPT_LDAPCODE);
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
	 * Only one condition is returned, tested in this order: recv_box (8), box (1), audit (0x10),
	 * either controller (0x800 or 0x400, mask 0xc00), inke_dept (0x40000). For example, flag 9 (1
	 * plus 8) yields recv_box_f='1', and a flag with none of these bits yields "".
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

	/**
	 * Picks the user or department form of the upward query from hsID.isUserID() and keeps the
	 * first returned department. hsPID is left unchanged and 0 is returned when nothing matches;
	 * only SQLException is caught.
	 */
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
	 * Same scopes as getDeptList(tm, scope, hsBaseID, depts), plus scope 5 for every department
	 * matching the condition built from flag by getCondition.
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

	/**
	 * Maps a ucorg or ucorg2 row by name. fousendoutdoc '1' gives node type 2049, else 2048;
	 * foureceivedoc '1' gives flag 8, else 0. topoucode goes into szAlias and filetype into
	 * uwDirty, and the parent id is zeroed.
	 */
	private int getLdapDept(ResultSet rs, Dept dept) {
		int rc = 0;
		try {
			dept.hsID.ulSupID = 65536;
			dept.hsID.ulID = Integer.parseInt(rs.getString("id"));

			String val = null;
			if ((val = rs.getString("fousendoutdoc")) != null) {
				dept.uwNodeType = (short) ((val.equals("1")) ? 2049 : 2048);
			} else {
				dept.uwNodeType = 2048;
			}

			if ((val = rs.getString("foureceivedoc")) != null) {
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

	/**
	 * Stops at the first row getLdapDept cannot map, clearing the caller's list and returning that
	 * code.
	 */
	private int getLdapDepts(ResultSet rs, List depts) {
		int rc = 0;
		try {
			while (rs.next()) {
				Dept dept = new Dept();
				rc = getLdapDept(rs, dept);
				if (0 != rc) {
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

	/**
	 * type 6 reads ucorg and any other value reads ucorg2. ouCode "0" selects the top-level units
	 * (oulevel 1) instead of the children of that code.
	 */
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

	/**
	 * Binds the same user twice: once for departments where the user holds D1 directly, once for
	 * D1 departments of the users for whom this user holds D6. Each row becomes a DeptFldrInfo
	 * with ulSupID 65537.
	 */
	public int getDocAdminDeptList(TManagerIF tm, HS_ID hsUserID, List deptFldrs) {
		int rc = 0;
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		try {
			Connection cn = tm.getConnection();
			pstmt = cn.prepareStatement(SQL_DS_GET_DOC_ADMIN_DEPT_LIST);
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
		// When the singleserver system property parses as true (Boolean.valueOf ignores case), 0
		// is returned without a query. Otherwise -1 means no row, and failures throw
		// TaskFailException instead of returning a code.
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

			// The first result set and statement are closed here because the variables are reused;
			// the finally block only sees the second pair.
			rs.close();
			pstmt.close();
			pstmt = cn.prepareStatement(SQL_DS_GET_SVPORT_SVID);

			rs = pstmt.executeQuery();
			if (rs.next())
				ret = ret + ":" + rs.getString("WEB_PORT");
		} catch (SQLException e) {
			logger.error(
					new StringBuilder("[AnsiOrgFindDAO]getSvIPbySvID").append(" error").append('(').append(iSvID)
							.append(')').toString(), e);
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
	@SneakyThrows
	private int fetchAndIncGroupID(Group group) {
		int rc = 0;
		TManagerIF tm = TManagerFactory.getInstance();

		ResultSet rs = null;
		PreparedStatement pstmt = null;
		int nSvID;
		int nSeq;
		String szID;
		try {
			// Uses its own factory instance, not the caller's tm, so the increment is executed
			// separately from whatever the caller has queued.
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
				// Padding to nine digits and taking characters 2 to 8 keeps the last seven digits;
				// counter values of ten million or more lose their leading digits.
				String szSeq = new DecimalFormat("000000000").format(nSeq);
				// 3. ID
				szID = szSvID + szSeq.substring(2, 9); // 7 자리 serial
				// number 생성
				group.hsID.ulID = Integer.parseInt(szID);
				if (logger.isDebugEnabled())
					logger.debug(new StringBuilder("new group id is ").append(group.hsID).toString());

				ArrayList param = new ArrayList();
				// The UPDATE has no placeholders, so the parameter list is empty.
				tm.addTransaction(SQL_DS_UPDATE_GROUP_ID, param);
				tm.exeTransaction();
			} else {
				// No counter row named USR_GROUP gives 3202, and the group keeps id 0.
				rc = 3202;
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
	 * usr_group table 에 insert 한다. 1. group_id 2. user_id 3. application
	 * 4. name 5. g_desc
	 */
	private int add_Group(TManagerIF tm, HS_ID hsID, Group group) {
		// Parameters follow the INSERT column order: group id, owner, application letter, name,
		// description. The owner written is the hsID argument, not group.hsOwnerID.
		ArrayList param = new ArrayList(5);
		param.add(group.hsID.toOrgString());
		param.add(hsID.toOrgString());
		param.add(getApplication(group.uwNodeType));
		param.add(group.szNodeName);
		param.add(group.szGroupDesc);
		return tm.addTransaction(true, SQL_DS_INSERT_GROUP, param);
	}

	/**
	 * Inverse of the mapping in getGroup: node type 5 gives S, 6 L, 7 G, 8 O, 9 U, 10 T, and any
	 * other value gives an empty string.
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


    /**
     * OrgFindDAO for ANSI
     */
    /**
     * 그룹 ID가 없으면 새로 할당한 뒤 그룹을 추가한다.
     * @param tm TManagerIF
     * @param hsID HS_ID
     * @param group Group
     */
    public int addGroup(TManagerIF tm, HS_ID hsID, Group group) {
        // A group with ulID 0 first gets a new id from fetchAndIncGroupID, and a failure there
        // stops before the insert. A non-zero id is inserted as given.
        int rc = 0;
        // 1. Group ID 획득
        if (group.hsID.ulID == 0) {
            rc = this.fetchAndIncGroupID(group);
            if (0 != rc) {
                return rc;
            }
        }
        // 2. Group 추가
        rc = this.add_Group(tm, hsID, group);

        return rc;
    }

    /**
    * 그룹 정보를 갱신한다.
    * @param tm TManagerIF
    * @param hsID HS_ID
    * @param group Group
    */
    public int modifyGroup(TManagerIF tm, HS_ID hsID, Group group) {

        // Parameters must follow the UPDATE placeholders: owner, application, name, description,
        // then the group id used in WHERE. The owner written comes from group.hsOwnerID.
        int rc = 0;
        // 1. UPDATE한다.
        ArrayList param = new ArrayList(5);
        // user_id
        param.add(group.hsOwnerID.toOrgString());
        // application
        param.add(getApplication(group.uwNodeType));
        // name
        param.add(group.szNodeName);
        // g_desc
        param.add(group.szGroupDesc);
        // group_id
        param.add(group.hsID.toOrgString());
        // The statement is queued through addTransaction with true as the first argument; its
        // return code is passed back unchanged.
        rc = tm.addTransaction(true, SQL_DS_UPDATE_GROUP, param);

        return rc;

    }

    /**
    * 그룹과 그룹멤버를 삭제한다.
    *
    * @param tm TManagerIF
    * @param hsID 그룹 ID
    */
    public int deleteGroup(TManagerIF tm, HS_ID hsID) {
        // Queues the group delete, then the delete of all its members. The returned code is the
        // one from the second call.
        int rc = 0;

        // 1. Group테이블 삭제 시킨다.
        ArrayList param1 = new ArrayList(1);
        param1.add(hsID.toOrgString());
        rc = tm.addTransaction(true, SQL_DS_DELETE_GROUP, param1);

        // 2. 그룹멤버 삭제
        ArrayList param2 = new ArrayList(1);
        param2.add(hsID.toOrgString());
        rc = tm.addTransaction(true, SQL_DS_DELETE_GROUP_MEMBERS, param2);

        return rc;

    }

    /**
    * ResultSet의 현재 행으로 Group 정보를 채운다.
    */
    private int getGroup(short type, ResultSet rs, Group group) {
        // Picks node type and ulSupID from the first letter of application: L gives 6/65540, O
        // 8/65542, G 7/65538, U 9/65546, T 10/65545, anything else 5/65538. The owner always gets
        // ulSupID 1 and the parent is fixed at 65537/101.
        int rc = 0;
        try {
            // NodeType
            if (rs.getString("application").startsWith("L")) {
                group.uwNodeType = 6;
                group.hsID.ulSupID = 65540;

            } else if (rs.getString("application").startsWith("O")) {
                group.uwNodeType = 8;
                group.hsID.ulSupID = 65542;
            } else if (rs.getString("application").startsWith("G")) {
                group.uwNodeType = 7;
                group.hsID.ulSupID = 65538;
            } else if (rs.getString("application").startsWith("U")) {
                group.uwNodeType = 9;
                group.hsID.ulSupID = 65546;
            } else if (rs.getString("application").startsWith("T")) {
                group.uwNodeType = 10;
                group.hsID.ulSupID = 65545;
            } else {
                group.uwNodeType = 5;
                group.hsID.ulSupID = 65538;
            }
            // Node ID
            group.hsID.ulID = Integer.parseInt(rs.getString("group_id"));

            // Node Flag
            group.ulFlag = 8;
            // Owner Node ID
            group.hsOwnerID.ulSupID = 1;
            group.hsOwnerID.ulID = Integer.parseInt(rs.getString("user_id"));

            // Parent Node ID
            group.hsPID.ulSupID = 65537;
            group.hsPID.ulID = 101;

            // Node Name
            group.szNodeName = rs.getString("name");
            // Node Description
            group.szGroupDesc = rs.getString("g_desc");
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error(e);
        }
        return rc;
    }

    /**
    * 유저의 그룹리스트 데이타를 GroupList에 넣어준다.
     * @param type Group Type
    * @param rs ResultSet
    * @param groups Group list
    */
    private int getGroups(short type, ResultSet rs, List groups) {
        // Maps each row through getGroup; the first SQL failure clears the caller's whole list and
        // returns its code.
        int rc = 0;
        try {
            while (rs.next()) {
                Group group = new Group();
                if ((rc = getGroup(type, rs, group)) != 0) {
                    groups.clear();
                    return rc;
                }
                groups.add(group);
            }
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error("Error : ", e);
        }
        return rc;
    }

    /**
     * 주어진 ID가 볼 수 있는 그룹 리스트를 얻어온다.
     */
    public int getGroupList(TManagerIF tm, short type, HS_ID hsID, List groups) {
        // A caller that is not the administrator first gets the groups owned by HS_ID(1,1). The
        // Sanction/DeptAdminGroupType profile value (default "공개") then decides the rest. A user
        // id with "비공개" adds only its own groups (LIST4), while any other value adds its own plus
        // those of D5 holders on parent departments (LIST2). A department id with "비공개" adds
        // nothing, while any other value adds LIST3. Later queries overwrite rc.
        int rc = 0;
        ResultSet rs = null;
        PreparedStatement pstmt = null;

        try {
            Connection cn = tm.getConnection();
            if (!hsID.isAdminID()) {
                // 관리자가 소유한 그룹 리스트
                HS_ID hsAdminID = new HS_ID(1, 1);
                pstmt = cn.prepareStatement(SQL_DS_GET_GROUP_LIST(type));
                pstmt.setString(1, hsAdminID.toOrgString());
                rs = pstmt.executeQuery();
                rc = this.getGroups(type, rs, groups);
                // The first result set and statement are closed here because the same variables
                // are reused for the second query.
                rs.close();
                pstmt.close();
            }

            String szDeptAdminGroupType = InitProperty.getProfileString( "Sanction", "DeptAdminGroupType", "공개");

            if (hsID.isUserID()) { // HS_ID가 USER지정 데이터가 오기 때문에 여기서 처리할 수 있다

            	if ("비공개".equals(szDeptAdminGroupType)) {
                    pstmt = cn.prepareStatement(SQL_DS_GET_GROUP_LIST4(type));
                    pstmt.setString(1, hsID.toOrgString());
                    if (logger.isDebugEnabled()) {
                        logger.debug("[AnsiOrgFindDAO.getGroupList] szDeptAdminGroupType = 비공개(" + szDeptAdminGroupType + ") : hsID = userid");
                    }
	            }
	            else {
	                pstmt = cn.prepareStatement(SQL_DS_GET_GROUP_LIST2(type));
	                pstmt.setString(1, hsID.toOrgString());
	                pstmt.setString(2, hsID.toOrgString());
	                HS_ID hsAdminID = new HS_ID(1, 1);
	                pstmt.setString(3, hsAdminID.toOrgString());
	                if (logger.isDebugEnabled()) {
	                    logger.debug("[AnsiOrgFindDAO.getGroupList] szDeptAdminGroupType = 공개(" + szDeptAdminGroupType + ") : hsID = userid");
	                }
	            }
	            rs = pstmt.executeQuery();
	            rc = this.getGroups(type, rs, groups);
            }
            else {
            	// 부서의 경우 비공개일 경우 null을 생성 공개일경우에만 사용되도록 처리
                if ("비공개".equals(szDeptAdminGroupType)) {
    				rs = null;
    				pstmt = null;
    				if (logger.isDebugEnabled()) {
    					logger.debug("[AnsiOrgFindDAO.getGroupList] szDeptAdminGroupType = 비공개(" + szDeptAdminGroupType + ") : hsID <> userid");
    				}
    			}
                else {
    	            pstmt = cn.prepareStatement(SQL_DS_GET_GROUP_LIST3(type));
    	            pstmt.setString(1, hsID.toOrgString());
    	            HS_ID hsAdminID = new HS_ID(1, 1);
    	            pstmt.setString(2, hsAdminID.toOrgString());
    	            rs = pstmt.executeQuery();
    	            rc = this.getGroups(type, rs, groups);
    	            if (logger.isDebugEnabled()) {
                        logger.debug("[AnsiOrgFindDAO.getGroupList] szDeptAdminGroupType = 공개(" + szDeptAdminGroupType + ") : hsID <> userid");
                    }
    			}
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
    * Group의 멤버를 전부 지우고 새로 등록한다.
    */
    public int addMembers(
        TManagerIF tm,
        HS_ID hsID,
        HS_ID hsGrpID,
        short type,
        List members) {
        // Deletes every member of the group, then queues one insert per member in list order with
        // seq 0, 1, 2 and so on. The e_mail column stores "code name" plus "|flag" when the flag
        // is positive; for example, code X1, name Sales and flag 3 give "X1 Sales|3". A failed
        // delete skips all inserts, and the returned code is the last insert's.
        int rc = 0;

        // Group에 소속된 멤버의 정보를 전부 삭제한다.
        ArrayList param1 = new ArrayList(1);
        param1.add(hsGrpID.toOrgString());
        rc = tm.addTransaction(true, SQL_DS_DELETE_GROUP_MEMBERS, param1);

        if (0 == rc) {
            Iterator it = members.iterator();
            int seq = 0;

            while (it.hasNext()) {
                Member m = (Member) it.next();

                StringBuffer s =
                    new StringBuffer(m.szMemberCode).append(' ').append(
                        m.szMemberName);
                if (m.ulFlag > 0) {
                    s.append('|').append(m.ulFlag);
                }

                // Group에 소속된 멤버 정보를 등록한다.
                ArrayList param = new ArrayList();
                // group_id
                param.add(hsGrpID.toOrgString());
                // seq
                param.add(new Integer(seq++));
                // user_id
                param.add(hsID.toOrgString());
                // member_id
                param.add(m.hsMemberID.toOrgString());
                // type
                param.add(new Short(m.uwMemberType).toString());
                // code:name
                param.add(s.toString().trim());

                rc = tm.addTransaction(true, SQL_DS_INSERT_GROUP_MEMBERS, param);
            }
        }

        return rc;
    }

    /**
    * Member의 code문자열로 멤버의 플래그정보를 추출한다.
    *
    * @param szCodeStr Member의 code문자열
    * @return '|' 뒤의 플래그 값, 없으면 0
    */
    private int getMemberFlag(String szCodeStr) {
        // Reads the number after '|'; for example, "X1 Sales|3" gives 3, and a string without '|'
        // gives 0. A non-numeric tail throws, which getMember turns into 2005.
        int codeIndex = szCodeStr.indexOf('|');
        if (codeIndex != -1) {
            return Integer.parseInt(szCodeStr.substring(codeIndex + 1).trim());
        }
        return 0;
    }

    /**
    * Member의 code문자열로 멤버의 이름을 추출한다.
    *
    * @param szCodeStr Member의 code문자열
    * @return 멤버의 이름 (에러시 "ERROR")
    */
    private String getMemberName(String szCodeStr) {
        // Takes the text between the first space and '|', or up to the end when there is no '|'.
        // For example, "X1 Sales Dept|3" gives "Sales Dept"; a string with no space gives "ERROR".
        int nameIndex = szCodeStr.indexOf(' ');
        int codeIndex = szCodeStr.indexOf('|');
        if (codeIndex == -1)
            codeIndex = szCodeStr.length();
        if (nameIndex != -1) {
            return szCodeStr.substring(nameIndex + 1, codeIndex);
        }
        return "ERROR";
    }

    /**
    * Member의 code문자열로 멤버의 코드를 추출한다.
    *
    * @param szCodeStr Member의 code문자열
    * @return 멤버의 코드 (에러시 null)
    */
    private String getMemberCode(String szCodeStr) {
        // Takes the text before the first space, so "X1 Sales|3" gives "X1"; it returns null when
        // there is no space.
        int nameIndex = szCodeStr.indexOf(' ');
        if (nameIndex != -1) {
            return szCodeStr.substring(0, nameIndex);
        }
        return null;
    }
    
	/**
	 * Reads the dept_name and sv_id columns that getDeptMemberList selects; the type column is
	 * parsed as a short.
	 */
	private void getDeptMember(ResultSet rs, Member member) throws SQLException {
		
		member.hsMemberID.ulSupID = 65537;
		member.hsMemberID.ulID = Integer.parseInt(rs.getString("member_id"));
        member.uwMemberType =  Short.parseShort(rs.getString("type"));

		member.szMemberName = rs.getString("dept_name");
		// ServerID
		member.ulServerID = rs.getInt("sv_id");

	}
	
	/**
	 * Reads the name and sv_id columns of the getUserMemberList query; every member built here
	 * gets type 0 and ulSupID 1.
	 */
	private void getUserMember(ResultSet rs, Member member) throws SQLException {
		
		member.hsMemberID.ulSupID = 1;
		member.hsMemberID.ulID = Integer.parseInt(rs.getString("member_id"));
		member.uwMemberType = 0;
		
		member.szMemberName = rs.getString("name");
		// ServerID
		member.ulServerID = rs.getInt("sv_id");

	}

    /**
    * 멤버 리스트에 해당 멤버의 정보를 넣어준다.
     * @param type Group Type
    * @param rs ResultSet
    * @param member Member
    */
    private int getMember(short type, ResultSet rs, Member member) {
        // A null or empty member_id is treated as "0". Type 1 looks up the department name and
        // server with a separate query. Types 4 and 5 unpack code, name and flag from the e_mail
        // text stored by addMembers, and type 7 uses e_mail as the name. Other types take only the
        // name, leaving ulSupID unchanged. Any exception, including a non-numeric id, gives 2005.
        int rc = 0;
        String s = "";
        try {
            member.uwMemberType =
                Short.parseShort(rs.getString("type"));

            String tpMemberID = DAOUtil.getString(rs, "member_id");
			if(tpMemberID == null || "".equals(tpMemberID)){
				tpMemberID = "0";
			}

            member.hsMemberID.ulID =
                Integer.parseInt(tpMemberID);
            switch (member.uwMemberType) {
                case 1 :
                    member.hsMemberID.ulSupID = 65537;
					rc = this.getDeptInfoForGroupMember(member);
                    break;
                case 4 :
                    member.hsMemberID.ulSupID = 6;
                    s = rs.getString("e_mail");
                    member.szMemberCode = this.getMemberCode(s);
                    member.szMemberName = this.getMemberName(s);
                    member.ulFlag = this.getMemberFlag(s);
                    break;
                case 5 :
                    member.hsMemberID.ulSupID = 65539;
                    s = rs.getString("e_mail");
                    member.szMemberCode = this.getMemberCode(s);
                    member.szMemberName = this.getMemberName(s);
                    member.ulFlag = this.getMemberFlag(s);
                    break;
				case 7 :
					member.hsMemberID.ulSupID = 9;
					member.szMemberName = rs.getString("e_mail");
					break;
                default :
					member.szMemberName = rs.getString("e_mail");
                    break;
            }
        } catch (Exception e) {
            rc = 2005;
            logger.error("[AnsiOrgFindDAO]getMember error", e);
        }
        return rc;
    }
    /**
     * 부서 멤버의 정보를 얻어온다.
     *
     */
    private int getDeptInfoForGroupMember(Member member) {
        // Uses its own factory instance. A department that is missing, deleted or not used for
        // approval returns no row; rs.next() is not checked, so the following getString throws and
        // the method returns 2005.
        int rc = 0;
        TManagerIF tm = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            tm = TManagerFactory.getInstance();
            pstmt = tm.getPreparedStatement(SQL_DEPT_INFO_FOR_GRP_MEMBER);
                pstmt.setString(1, member.hsMemberID.toOrgString());
                rs = pstmt.executeQuery();
                rs.next();
                member.szMemberName = rs.getString(1);
                member.ulServerID = rs.getInt(2);
            } catch (Exception e) {
            rc = 2005;
            logger.error("[AnsiOrgFindDAO]getDeptInfoForGroupMember error", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }
        tm = null;
        return rc;
    }

    /**
    * 멤버 리스트를 얻어온다.
    * @param type Group Type
    * @param rs ResultSet
    * @param members Members
    */
    private int getMembers(short type, ResultSet rs, List members) {
        // A member code of 3007 skips that row and keeps going. Any other non-zero code clears the
        // list and stops. On SQLException the driver's error code is returned as is, without the
        // 20000 offset.
        int rc = 0;

        try {
            while (rs.next()) {
                Member member = new Member();
                // 그룹 멤버를 얻어온다.
                rc = getMember(type, rs, member);
                if (0 == rc) {
                    members.add(member);
                } else if (3007 != rc){
                    // 오류가 발생하면 이전까지 추가된 멤버들을 전부 clear한다.
                    members.clear();
                    return rc;
                }
            }
        } catch (SQLException e) {
            rc = e.getErrorCode();
            logger.error("Error : ", e);
        }

        return rc;
    }

    /**
     * 그룹의 멤버 리스트를 얻어온다.
     */
    public int getMemberList(
        TManagerIF tm,
        short type,
        HS_ID hsID,
        List members) {
        // Lists every member of the group in seq order, mapping each row with getMembers.
        int rc = 0;
        ResultSet rs = null;
        PreparedStatement pstmt = null;

        try {
            Connection cn = tm.getConnection();
            if (logger.isDebugEnabled()) {
                logger.debug(
                    new StringBuffer()
                        .append("{AnsiOrgFindDAO]getMemberList parm type-->")
                        .append(type)
                        .append("groupid-->")
                        .append(hsID.toOrgString())
                        .toString());
            }
            pstmt = cn.prepareStatement(SQL_DS_GET_MEMBER_LIST);
            pstmt.setString(1, hsID.toOrgString());
            rs = pstmt.executeQuery();
            rc = this.getMembers(type, rs, members);
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error("Error : ", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }

        return rc;
    }

    /**
     * Gongram 멤버의 ID를 사용자와 부서로 나누어 얻어온다.
     */
    public int getGongramMemberList(
        TManagerIF tm,
        short type,
        HS_ID hsGID,
        List users,
        List depts) {

        // Splits members by type: "0" goes into users and every other type into depts. Both lists
        // receive raw member_id strings, which getUserMemberList and getDeptMemberList then bind
        // as IN-list values.
        int rc = 0;
        ResultSet rs = null;
        PreparedStatement pstmt = null;

        try {
            pstmt =
                tm.getPreparedStatement(
                    "SELECT type, member_id FROM g_member WHERE group_id = ?");
            if (pstmt != null) {
                String memberType = null;
                pstmt.setString(1, hsGID.toOrgString());
                rs = pstmt.executeQuery();

                while (rs.next()) {
                    memberType = rs.getString("type");
                    // 0:user, 그 외:dept
                    if ("0".equals(memberType)) {
                        users.add(rs.getString("member_id"));
                    } else {
                        depts.add(rs.getString("member_id"));
                    }
                }
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuffer().append("[AnsiOrgFindDAO.getGongramMemberList] users = ").append(users.toString()).append(", depts = ").append(depts.toString()).toString());
                }
            } else {
                return 3000;
            }
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error(new StringBuffer().append("[AnsiOrgFindDAO]getGongramMemberList error(").append(hsGID.toOrgString()).append(')').toString(), e);
            EL.DisplayErrorCode(rc, "SQLException Occurred.", "[AnsiOrgFindDAO] getGongramMemberList", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("[AnsiOrgFindDAO]getGongramMemberList end (").append(hsGID.toOrgString()).append(") rc = ").append(rc).toString());
        }

        return rc;
    }

    /**
     * Gongram에 포함된 유저들의 리스트를 얻어온다.
     * 
     * @return int
     * members에 users의 공그램 회원 정보를 채운다.
     */
    public int getUserMemberList(TManagerIF tm, short type, HS_ID hsGID, List users, List members) {
    	
        // Returns 0 at once for an empty user list, since an empty IN list would not be valid SQL.
        // With three users the IN list is "?, ?, ?": parameter 1 is the group id and the member
        // ids fill 2 to 4. Deleted users are dropped, and an SQLException clears the caller's
        // whole members list.
        int rc = 0;
        ResultSet rs = null;
        PreparedStatement pstmt = null;

    	// user list 검증
    	int userListSize = users.size();
    	if( userListSize == 0 ){
    		return rc;
    	}
    	
		try{
        try {
           	int index = 1;
           	Connection cn = tm.getConnection();
            // SQL 생성
            String sql = new StringBuffer()
            	.append(" SELECT g.member_id, g.type, u.name, u.sv_id ")
            	.append(" FROM g_member g, usr_global u ")
            	.append(" WHERE u.status <> 4 AND g.member_id = u.user_id ")
            	.append(" AND g.group_id = ? ")
            	.append(" AND g.member_id in (").append(makePrepareParamByNumber(userListSize)).append(") ").toString();

            pstmt = cn.prepareStatement(sql);
            pstmt.setString(index++, hsGID.toOrgString());

            Iterator it = users.iterator();
            String memberId = null;
            while (it.hasNext()) {
            	memberId = (String) it.next();
            	pstmt.setString(index++, memberId);
            }
            
            rs = pstmt.executeQuery();
            while(rs.next()) {
        		Member member = new Member();
        		getUserMember(rs, member);
        		members.add(member);
        	}
        } catch (SQLException e) {
        	members.clear();
            rc = 20000 + e.getErrorCode();
            EL.DisplayErrorCode(rc,	"SQLException Occurred.", "[AnsiOrgFindDAO] getUserMemberList", e);
        }
	}finally{
        tm.closeConnection(rs, pstmt);
	}
        return rc;
    }

    /**
     * Gongram에 포함된 부서들의 리스트를 얻어온다.
     * 
     * @return int
     */
    public int getDeptMemberList(TManagerIF tm, short type, HS_ID hsGID, List depts, List members) {
    	
        // Department counterpart of getUserMemberList. Departments with status 4 or 9 are left
        // out, and the ids come from the depts list filled by getGongramMemberList.
        int rc = 0;
        ResultSet rs = null;
        PreparedStatement pstmt = null;

    	// dept list 검증
    	int deptsListSize = depts.size();
    	if( deptsListSize == 0 ){
    		return rc;
    	}
    	
	try{
        try {
           	int index = 1;
           	Connection cn = tm.getConnection();
            // SQL 생성
            String sql = new StringBuffer()
            	.append(" SELECT g.member_id, g.type, d.dept_name, d.sv_id ")
            	.append(" FROM g_member g, dept_global d ")
            	.append(" WHERE d.status <> 4 AND d.status <> 9 AND g.member_id = d.dept_id ")
            	.append(" AND g.group_id = ? ")
            	.append(" AND g.member_id in (").append(makePrepareParamByNumber(deptsListSize)).append(") ").toString();

            pstmt = cn.prepareStatement(sql);
            pstmt.setString(index++, hsGID.toOrgString());

            Iterator it = depts.iterator();
            String memberId = null;
            while (it.hasNext()) {
            	memberId = (String) it.next();
            	pstmt.setString(index++, memberId);
            }
            
            rs = pstmt.executeQuery();
            while(rs.next()) {
        		Member member = new Member();
        		getDeptMember(rs, member);
        		members.add(member);
        	}
        } catch (SQLException e) {
        	members.clear();
            rc = 20000 + e.getErrorCode();
            EL.DisplayErrorCode(rc,	"SQLException Occurred.", "[AnsiOrgFindDAO] getUserMemberList", e);
        }
	}finally{
        tm.closeConnection(rs, pstmt);
	}
        return rc;
    }

    // number개의 "?"를 ", "로 이어 IN 절의 파라미터 목록을 만든다.
    private String makePrepareParamByNumber(int number){
    	// Joins number question marks with ", "; for example, 3 gives "?, ?, ?" and 0 gives "".
    	StringBuffer result = new StringBuffer();
    	for(int i = 0; i < number; i++){
    		if(result.length() > 0){
    			result.append(", ");
    		}
    		result.append("?");
    	}
    	return result.toString();
    }
	
    public int getGroupUserList(
        TManagerIF tm,
        HS_ID hsTmpGroupID,
        ArrayList users) {
        // Binds 0 to both type parameters, so type-0 rows match users by user id and rows of any
        // other type match every user whose dept_id equals the member id. A department member is
        // thus expanded into its non-deleted users.
        int rc = 0;
        ResultSet rs = null;
        PreparedStatement pstmt = null;

        try {
            Connection cn = tm.getConnection();

            pstmt = cn.prepareStatement(SQL_DS_GET_GROUP_USER_LIST);
            if (0 == rc) {
                pstmt.setShort(1, (short) 0);
                pstmt.setShort(2, (short) 0);
                pstmt.setString(3, hsTmpGroupID.toOrgString());

                rs = pstmt.executeQuery();
                rc = this.getUsers(rs, users);
            }
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            EL.DisplayErrorCode(
                rc,
                new StringBuffer()
                    .append("SQLException. hsTmpGroupID:")
                    .append(hsTmpGroupID)
                    .append(", Query:")
                    .append(SQL_DS_GET_GROUP_USER_LIST)
                    .toString(),
                "[AnsiOrgFindDAO.getGroupUserList]",
                e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }

        return rc;
    }
    /**
    * ResultSet의 현재 행으로 Position 정보를 채운다.
    */
    public int getPosition(ResultSet rs, Position position) {
        // Maps one pos row; only SQLException is caught, so a non-numeric pos_id propagates to the
        // caller.
        int rc = 0;
        try {
            // NodeID
            position.ulPosiID = Integer.parseInt(rs.getString("pos_id"));
            // SecurityLevel
            position.uwSecurity = rs.getShort("sec_level");
            // SancLevel
            position.uwSancLevel = rs.getShort("sanc_level");
            // Position Name
            position.szPosiName = rs.getString("pos_name");
            // szSecLevelStr
            position.szSecLevelStr = rs.getString("sec_levelstr");
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error("Error : ", e);
        }

        return rc;
    }

    /**
     * <p>Title:AnsiOrgFindDAO</p>
     * <p>Description: Ansi Sql를 이용하여 DB로 부터 Org Data를 조회한다.</p>
     */

    public int getRank( ResultSet rs, Position rank )
    {
        // Ranks reuse the Position class: rank_id goes into ulPosiID, rank_level into uwSecurity
        // and rank_name into szPosiName, and sanction level is always 0.
        int rc = 0;

        try
        {
            rank.ulPosiID     = Integer.parseInt( rs.getString("rank_id") );
            rank.uwSecurity   =                   rs.getShort( "rank_level"  );
            rank.uwSancLevel  =                              0;
            rank.szPosiName   =                   rs.getString("rank_name" );
        }
        catch( SQLException e )
        {
            rc = 20000 + e.getErrorCode();
            logger.error( "Error ", e );
        }

        return rc;
    }

    /**
     * Same clear-on-first-failure pattern as getDepts, using getPosition for each row.
     */
    public int getPositions( ResultSet rs, List positions )
    {
        int rc = 0;

        try
        {
            while( rs.next() )
            {
                Position position = new Position();

                if ( (rc = getPosition(rs, position)) != 0 )
                {
                    positions.clear();
                    return rc;
                }

                positions.add( position );
            }
        }
        catch( SQLException e )
        {
            rc = 20000 + e.getErrorCode();
            logger.error( "Error : ", e );
        }

        return rc;
    }

    /**
     * Same pattern as getPositions, using getRank for each row.
     */
    public int getRanks( ResultSet rs, List ranks )
    {
        int rc = 0;

        try
        {
            while( rs.next() )
            {
                Position rank = new Position();

                if ( (rc = getRank(rs, rank)) != 0 )
                {
                    ranks.clear();
                    return rc;
                }

                ranks.add( rank );
            }
        }
        catch( SQLException e )
        {
            rc = 20000 + e.getErrorCode();
            logger.error( "Error : ", e );
        }

        return rc;
    }

    /**
     * The numeric id is zero-padded to nine digits before binding; for example, 12 becomes
     * "000000012". rc stays 1204 when no position matches.
     */
    public int getPosition( TManagerIF tm, int id, Position position )
    {
        int rc = 1204;
        ResultSet rs = null;
        PreparedStatement pstmt = null;

        try
        {
            Connection cn = tm.getConnection();

            pstmt = cn.prepareStatement( SQL_DS_GET_POSITION );

            DecimalFormat fmt = new DecimalFormat("000000000");

            pstmt.setString( 1, fmt.format(id) );

            rs = pstmt.executeQuery();

            if( rs.next() )
            {
                rc = getPosition( rs, position );
            }
        }
        catch( SQLException e )
        {
            rc = 20000 + e.getErrorCode();
            logger.error( "Error : ", e );
        }
        finally
        {
            tm.closeConnection( rs, pstmt );
        }

        return rc;
    }

    public int getPositionList( TManagerIF tm, List positions )
    {
        int rc = 0;
        ResultSet rs = null;

        PropUtils putils = new PropUtils();
        // When jhoms.approval.useseclevelstr is true, the list has one position per non-null
        // sec_levelstr (the one with the highest sanc_level, the largest pos_id on ties) instead
        // of every position.
        boolean bUseSecLevelStr = putils.getBooleanProperty( "jhoms.approval.useseclevelstr", false );

        PreparedStatement pstmt = null;

        try
        {
            Connection cn = tm.getConnection();

            // 직렬명 표시일경우
            if ( bUseSecLevelStr )
                pstmt = cn.prepareStatement( SQL_DS_GET_POSITION_LEVELSTR_LIST );
            else
                pstmt = cn.prepareStatement( SQL_DS_GET_POSITION_LIST );

            rs = pstmt.executeQuery();

            rc = getPositions( rs, positions );
        }
        catch( SQLException e )
        {
            rc = 20000 + e.getErrorCode();
            logger.error( "Error : ", e );
        }
        finally
        {
            tm.closeConnection( rs, pstmt );
        }

        return rc;
    }

    /**
     * Reads every rank ordered by level and name and maps the rows with getRanks.
     */
    public int getRankList( TManagerIF tm, List ranks )
    {
        int rc = 0;
        ResultSet rs = null;
        PreparedStatement pstmt = null;

        try
        {
            Connection cn = tm.getConnection();

            pstmt = cn.prepareStatement( SQL_DS_GET_RANK_LIST );

            rs = pstmt.executeQuery();

            rc = getRanks( rs, ranks );
        }
        catch( SQLException e )
        {
            rc = 20000 + e.getErrorCode();
            logger.error( "Error : ", e );
        }
        finally
        {
            tm.closeConnection( rs, pstmt );
        }

        return rc;
    }

    /**
     * Fills id, fno, type and name from the row, then calls setPath so szStampPath is ready for
     * the existence check in getStampInfos.
     */
    public int getStampInfo(ResultSet rs, StampInfo stamp)
    {
        int rc = 0;

        try
        {
            stamp.hsID.set        (  rs.getString( "id" )  );
            stamp.fno          =  rs.getShort ( "fno"  );
            stamp.type         =  rs.getShort ( "type" );
            stamp.szStampName  =  rs.getString( "name" );

            stamp.setPath();

            File f = new File(stamp.szStampPath);

            if ( !f.exists() ) {
                rc = 0;
            }
        }
        catch ( SQLException e )
        {
            rc = 20000 + e.getErrorCode();
            logger.error( "Error : ", e );
        }

        return rc;
    }

    /**
     * A stamp whose file does not exist at szStampPath is skipped without an error, so the list
     * holds only stamps with a file on disk.
     */
    public int getStampInfos( ResultSet rs, List stamps )
    {
        int rc = 0;

        try
        {
            while( rs.next() )
            {
                StampInfo stamp = new StampInfo();

                if ( (rc = getStampInfo( rs, stamp )) != 0 )
                {
                    stamps.clear();
                    return rc;
                }

                File file = new File( stamp.szStampPath );

                if ( file.exists() )
                    stamps.add( stamp );
            }
        }
        catch ( SQLException e )
        {
            rc = 20000 + e.getErrorCode();
            logger.error( "Error : ", e );
        }

        return rc;
    }

    /**
     * When incCommon is set and the id is not the root, stamps are gathered from the department
     * and all its ancestors; otherwise only from hsID itself.
     */
    public int getDeptStamps( TManagerIF tm, short type, HS_ID hsID, boolean incCommon, List stamps )
    {
        if ( incCommon && !hsID.isRootID() )
            return getDeptStamps( tm, type, hsID, stamps );
        else
            return getDeptStamp( tm, type, hsID, stamps );
    }

    /**
     * Fetches the upward department list (scope 3) and appends each department's stamps.
     * jhoms.org.stamp_upward_sort (default true) keeps the list order; false walks it in reverse.
     * The first failing department stops the loop, and stamps added before it stay in the list.
     */
    private int getDeptStamps( TManagerIF tm, short type, HS_ID deptId, List stamps )
    {
        if(logger.isDebugEnabled()){
            logger.debug("[AnsiOrgFindDAO]getUpwordDeptStamps Start deptId =" +  deptId.toString());
        }
        int rc = 0;
        try{

            List depts = new ArrayList();
            PropUtils putils = new PropUtils();
            boolean upwardSort = putils.getBooleanProperty("jhoms.org.stamp_upward_sort",true);

            rc = getDeptList(tm, (short) 3, deptId, depts);
            int deptCnt = depts.size();
            if(0 == rc && deptCnt > 0 ){
                Dept dept = null;
                if(upwardSort)
                {
                    for(int i=0; i < deptCnt; i++){
                        dept = (Dept)depts.get(i);
                        rc = getDeptStamp( tm, type, dept.hsID, stamps );
                        if(0 != rc) break;
                    }
                }
                else
                {
                    for(int i=deptCnt; i>0; i--){
                        dept = (Dept)depts.get(i-1);
                        rc = getDeptStamp( tm, type, dept.hsID, stamps );
                        if(0 != rc) break;
                    }
                }
            }
        }catch(Exception e){
            logger.error("[AnsiOrgFindDAO]getUpwordDeptStamps error", e);
            rc = 2005;
        }
        if(logger.isDebugEnabled()){
            logger.debug("[AnsiOrgFindDAO]getUpwordDeptStamps Start deptId =" +  deptId.toString() + " rc =" + rc);
        }
        return rc;
    }

    /**
     * Binds hsID.toString(), the same form setDeptStamps writes as the stamp id, not toOrgString.
     * Math.abs keeps the SQL error code positive before the 20000 offset; other exceptions give
     * 2005.
     */
    private int getDeptStamp( TManagerIF tm, short type, HS_ID hsID, List stamps )
    {
        int rc = 0;
        ResultSet rs = null;

        PreparedStatement pstmt = null;

        try
        {
            pstmt = tm.getPreparedStatement( SQL_DS_GET_DEPT_STAMPS );
            if ( null == pstmt ) {
                logger.error("[AnsiOrgFindDAO]getDeptStamp Fail to get PreparedStatement");
                return 4002;
            }

            pstmt.setShort( 1, type );
            pstmt.setString( 2, hsID.toString() );

            rs = pstmt.executeQuery();

            rc = getStampInfos( rs, stamps );
        }
        catch ( SQLException e )
        {
            logger.error("[AnsiOrgFindDAO]getDeptStamp error", e );
            rc = 20000 + Math.abs( e.getErrorCode() );
        } catch(Exception e){
            logger.error("[AnsiOrgFindDAO]getDeptStamp error",e);
            rc = 2005;
        }
        finally
        {
            tm.closeConnection( rs, pstmt );
        }

        return rc;
    }

    /**
     * Only queues the insert; nothing runs until exeTransaction is called, as setDeptStamps does.
     * The position i becomes the stamp's fno.
     */
    public void setDeptStamp( TManagerIF tm, HS_ID hsID, int i, short type, StampInfo stamp )
    {
        ArrayList param = new ArrayList( 4 );

        param.add( hsID.toString() );
        param.add ( new Integer(i) );
        param.add ( new Integer(type) );
        param.add( stamp.szStampName );

        tm.addTransaction( SQL_DS_INSERT_DEPT_STAMP, param );
    }

    /**
     * Queues a delete of every stamp of this type for the id, then one insert per list entry with
     * fno 0 to n-1. The queue runs with one exeTransaction call, whose result is returned.
     */
    public int setDeptStamps( TManagerIF tm, HS_ID hsID, short type, ArrayList stamps )
    {
        ArrayList param = new ArrayList( 2 );

        param.add( hsID.toString() );
        param.add( new Integer(type) );

        tm.addTransaction( SQL_DS_DELETE_DEPT_STAMPS, param );

        for ( int i=0; i < stamps.size(); i++ )
        {
            setDeptStamp( tm, hsID, i, type, (StampInfo)stamps.get(i) );
        }

        return tm.exeTransaction();
    }

    /**
     * Reads flags by column position, which fits every m_colU layout: 3 audit 0x10, 4 log 0x20, 5
     * in-controller 0x800, 7 signer 0x1000, 8 report 0x2000, 9 law 0x8000, 10 absent 0x10000.
     * Column 6, out-controller, is not read. For example, audit and absent set give 0x10010. A
     * null column stops at that point and keeps the bits already set.
     */
    public int getUserFlag( ResultSet rs )
    {
        int ret = 0;

        try
        {
            if( rs.getString(3).equals("1") )
                ret |= 0x10;

            if( rs.getString(4).equals("1") )
                ret |= 0x20;

            if( rs.getString(5).equals("1") )
                ret |= 0x800;
            if( rs.getString(7).equals("1") )
                ret |= 0x1000;
            if( rs.getString(8).equals("1") )
                ret |= 0x2000;
            if( rs.getString(9).equals("1") )
                ret |= 0x8000;
            if( rs.getString(10).equals("1") )
                ret |= 0x10000;
        }
        catch( Exception e )
        {
            logger.error( "Error : ", e );
        }

        return ret;
    }

    /**
     * Maps the 22-column user layout by position. Both hsDID and hsPID get the dept_id from column
     * 16, so a user's parent is its department. Only SQLException is caught, so a non-numeric id
     * propagates to the caller.
     */
    public int getUser( ResultSet rs, User user )
    {
        int rc = 0;

        try
        {
            user.hsID.ulSupID     = 1;
            user.hsID.ulID        =   Integer.parseInt( rs.getString(1) );
            user.uwNodeType       =   0;
            user.ulFlag           =   getUserFlag( rs );
            user.ulServerID       =              rs.getInt(    2  );

            user.hsDID.ulSupID    = 65537;
            user.hsDID.ulID       = Integer.parseInt( rs.getString(16) );

            user.ulPositionID     = Integer.parseInt( rs.getString(18) );
            user.uwSecurity       =              rs.getShort( 14 );
            user.uwSancLevel      =              rs.getShort( 21 );

            user.hsPID.ulSupID    = 65537;
            user.hsPID.ulID       = Integer.parseInt( rs.getString(16) );

            user.uwSeq            =              rs.getShort( 17 );
            user.uwDirty          =                         0;
            user.szNodeName       =              rs.getString( 12 );
            user.szAlias          =              rs.getString( 11 );
            user.szCode           =              rs.getString( 13 );
            user.szDeptName       =              rs.getString( 15 );
            user.szPositionName   =              rs.getString( 19 );
            user.szDutyName       =              rs.getString( 20 );
            user.szRankName       =              rs.getString( 22 );

        }
        catch( SQLException e )
        {
            rc = 20000 + e.getErrorCode();
            logger.error( "Error : ", e );
        }

        return rc;
    }

    /**
     * Maps each row with getUser; the first failure clears the caller's whole list and returns its
     * code.
     */
    public int getUsers( ResultSet rs, List users )
    {
        int rc = 0;

        try
        {
            while( rs.next() )
            {
                User user = new User();

                if ( (rc = getUser( rs, user )) != 0 ) {
                    users.clear();
                    return rc;
                }

                users.add( user );
            }
        }
        catch( SQLException e )
        {
            rc = 20000 + e.getErrorCode();
            logger.error( "Error : ", e );
        }

        return rc;
    }

    /**
     * Maps the rows of SQL_DS_GET_USER_LIST_UPWARD2: user id with ulSupID 1, rel_id as the parent
     * department with ulSupID 65537. Only S3 grants set ulFlag 64; S1 leaves the default.
     */
    private int getUserIdPairs(ResultSet rs, List users)
    {
        int rc = 0;

        try {
            while( rs.next() ) {
                User user = new User();

                user.hsID.ulSupID = 1;
                user.hsID.ulID = Integer.parseInt(rs.getString("user_id"));

                user.hsPID.ulSupID = 65537;
                user.hsPID.ulID = Integer.parseInt(rs.getString("rel_id"));

                if( rs.getString("auth").equals("S3") )
                    user.ulFlag = 64;

                users.add(user);
            }
        }catch( SQLException e ){
            users.clear();
            rc = 20000 + e.getErrorCode();
            logger.error("Error : ", e);
        }

        return rc;
    }

    /**
     * The Sanction/nTypeofDuty profile value 0 picks SQL_DS_GET_USER; any other value picks the
     * duty-table variant. rc stays 1204 when no non-deleted user matches.
     */
    public int getUser( TManagerIF tm, HS_ID hsID, User user )
    {
        int rc = 1204;
        ResultSet rs = null;
        PreparedStatement pstmt = null;

        try
        {
            Connection cn = tm.getConnection();

            pstmt = cn.prepareStatement( InitProperty.getProfileInt("Sanction", "nTypeofDuty", 0) == 0 ? SQL_DS_GET_USER : SQL_DS_GET_USER_TYPE1);

            pstmt.setString( 1, hsID.toOrgString() );

            rs = pstmt.executeQuery();

            if ( rs.next() )
            {
                rc = getUser( rs, user );
            }
        }
        catch( SQLException e )
        {
            rc = 20000 + e.getErrorCode();
            logger.error( "[AnsiOrgFindDAO] getUser error : ", e );
        }
        catch ( Exception e )
        {
            rc = 3000;
            logger.error( "[AnsiOrgFindDAO] getUser error : ", e );
        }
        finally
        {
            tm.closeConnection( rs, pstmt );
        }

        return rc;
    }

    /**
     * Fills only hsID from the first non-deleted user with this employee code; rc is 1204 when
     * none matches.
     */
    public int getUserIDByCode( TManagerIF tm, String empcode, HS_ID hsID )
    {
        int rc = 1204;
        ResultSet rs = null;
        PreparedStatement pstmt = null;

        try
        {
            Connection cn = tm.getConnection();

            pstmt = cn.prepareStatement( SQL_DS_GET_USER_BY_CODE );

            pstmt.setString( 1, empcode );

            rs = pstmt.executeQuery();

            if ( rs.next() )
            {
                hsID.ulSupID = 1;
                hsID.ulID = Integer.parseInt( rs.getString("user_id") );
                rc = 0;
            }
        }
        catch( SQLException e )
        {
            rc = 20000 + e.getErrorCode();
            logger.error( "Error : ", e );
        }
        finally
        {
            tm.closeConnection( rs, pstmt );
        }

        return rc;
    }

    /**
     * An unknown name yields 0 and an empty list.
     */
    public int getUserListByName( TManagerIF tm, String name, List users )
    {
        int rc = 0;
        ResultSet rs = null;
        PreparedStatement pstmt = null;

        try
        {
            Connection cn = tm.getConnection();

            pstmt = cn.prepareStatement( SQL_DS_GET_USER_LIST_BY_NAME );

            pstmt.setString( 1, name );

            rs = pstmt.executeQuery();

            rc = getUsers( rs, users );
        }
        catch( SQLException e )
        {
            rc = 20000 + e.getErrorCode();
            logger.error( "Error : ", e );
        }
        finally
        {
            tm.closeConnection( rs, pstmt );
        }

        return rc;
    }

    /**
     * Only the 0x10 (audit) bit is honoured; any other flag value lists every non-deleted user.
     */
    public int getUserListByFlag( TManagerIF tm, int ulFlag, List users )
    {
        int rc = 0;
        String cond = "";
        ResultSet rs = null;
        PreparedStatement pstmt = null;

        if ( (ulFlag & 0x10) != 0 )
            cond = " AND u.audit_f = '1'";

        try
        {
            Connection cn = tm.getConnection();

            pstmt = cn.prepareStatement( SQL_DS_GET_USERLISTBYFLAG(cond) );

            rs = pstmt.executeQuery();

            rc = getUsers( rs, users );
        }
        catch( SQLException e )
        {
            rc = 20000 + e.getErrorCode();
            logger.error( "Error : ", e );
        }
        finally
        {
            tm.closeConnection( rs, pstmt );
        }

        return rc;
    }

    /**
     * Lists the users named as rel_id in the caller's U1 grants; the 0 == rc guard is always true
     * at that point.
     */
    public int getGyumjikUserByUserID( TManagerIF tm, HS_ID hsID, List users )
    {
        if(logger.isDebugEnabled())logger.debug("[getGyumjikUserByUserID] hsID.toOrgString()=" + hsID.toOrgString());

        int rc = 0;

        ResultSet rs = null;
        PreparedStatement pstmt = null;

        try
        {
            Connection cn = tm.getConnection();

            pstmt = cn.prepareStatement( SQL_DS_GET_GYUMJIK_USER_LIST );

            if(0 == rc){
                pstmt.setString( 1, hsID.toOrgString() );
                rs = pstmt.executeQuery();

                rc = getUsers( rs, users );
            }
        }
        catch( SQLException e )
        {
            rc = 20000 + e.getErrorCode();
            logger.error( "Error : ", e );
        }
        finally
        {
            tm.closeConnection( rs, pstmt );
        }

        return rc;
    }

    /**
     * Stores the notification columns under fixed keys: "NOTY_TYPE", "3" return, "5" end, "1"
     * arrival, "2" processing. The map is untouched when the user has no row.
     */
    public int getUserNotifySet(TManagerIF tm, HS_ID hsID, HashMap notifyset)
    {
        int rc = 0;

        ResultSet rs = null;
        PreparedStatement pstmt = null;

        try
        {
            Connection cn = tm.getConnection();

            pstmt = cn.prepareStatement( SQL_DS_GET_USER_NOTIFY_SET );

            if(logger.isDebugEnabled()) logger.debug("[AnsiOrgFindDAO] hsID.toOrgString()=" + hsID.toOrgString());
            pstmt.setString( 1, hsID.toOrgString() );

            rs = pstmt.executeQuery();

            if(rs.next()){
                notifyset.put("NOTY_TYPE", rs.getString("noty_type"));
                notifyset.put("3", rs.getString("sanc_ret_noty_f"));
                notifyset.put("5", rs.getString("sanc_end_noty_f"));
                notifyset.put("1", rs.getString("sanc_arv_noty_f"));
                notifyset.put("2", rs.getString("sanc_proc_noty_f"));
            }

            if(logger.isDebugEnabled()) logger.debug("[AnsiOrgFindDAO] notifyset=" + notifyset);

        }
        catch( SQLException e )
        {
            rc = 20000 + e.getErrorCode();
            logger.error( "Error : ", e );
        }
        finally
        {
            tm.closeConnection( rs, pstmt );
        }

        return rc;
    }

    /*
     * 사용자 설정이 없으면 def 값을 반환
     */
    public boolean checkSancPasswd(TManagerIF tm, HS_ID hsID, boolean def )
    {
        boolean ret = def;
        ResultSet  rs    = null;
        PreparedStatement pstmt = null;

        try {
            Connection cn = tm.getConnection();

            pstmt = cn.prepareStatement( SQL_CHECK_SANC_PASSWD_F );

            pstmt.setString( 1, hsID.toOrgString() );

            rs = pstmt.executeQuery();

            if( rs.next() ) {
                ret = ( rs.getString("sanc_passwd_chk_f").equals("1") );
            }
        } catch( SQLException e ) {
            logger.error("Error : ", e);
        } finally {
            tm.closeConnection( rs, pstmt );
        }

        return ret;
    }

	
	/**
	 * Get user list of dept_id by specified scope. dept_id is specified by <CODE>hsBaseID</CODE>.<BR>
	 * <DL>
	 * <DT>typical <CODE>SCOPE</CODE> value:
	 * 		<DD><CODE>1</CODE>: one level of hsBaseID
	 * 		<DD><CODE>2</CODE>: sub level of hsBaseID
	 * 		<DD><CODE>3</CODE>: upward level of hsBaseID
	 * 		<DD><CODE>6</CODE>: one level of hsBaseID with a slight difference in ordering
	 * 		<DD><CODE>7</CODE>: users with S1/S3 authority in upward departments
	 * </DL>
	 * @param tm TManager
	 * @param scope search scope
	 * @param hsBaseID base ID
	 * @param users UserInfo list
	 * @return error code
	 */
	public int getUserList(TManagerIF tm, short scope, HS_ID hsBaseID, List users){
		
		// scope 1 and 6 list one department, 2 the subtree, 3 the department and its ancestors,
		// each using the duty-table query when nTypeofDuty is not 0. scope 7 returns S1/S3 pairs
		// through getUserIdPairs. Any other scope gives 1225 with no query.
		int				rc = 0;
		ResultSet		rs = null;
		PreparedStatement pstmt = null;
		
		try {
			Connection c = tm.getConnection();
		
			switch( scope ) {	        
		    	case 6:			//부서장 등록 스케줄 부서장 리스트 다운
		    		pstmt = c.prepareStatement(InitProperty.getProfileInt("Sanction",  "nTypeofDuty", 0) == 0 ?SQL_DS_GET_USER_LIST_ONELEVEL2:SQL_DS_GET_USER_LIST_ONELEVEL2_TYPE1);
		    		break;
		    	case 2:		//서브 트리 부서원 + 당해부서
		    		pstmt = c.prepareStatement(InitProperty.getProfileInt("Sanction",  "nTypeofDuty", 0) == 0 ?SQL_DS_GET_USER_LIST_SUBTREE:SQL_DS_GET_USER_LIST_SUBTREE_TYPE1);
		    		break;
		    	case 3:	//처리과~장관
		    		pstmt = c.prepareStatement(InitProperty.getProfileInt("Sanction",  "nTypeofDuty", 0) == 0 ?SQL_DS_GET_USER_LIST_UPWARD:SQL_DS_GET_USER_LIST_UPWARD_TYPE1);
		    		break;
		    	case 1:		//당해부서원
		    		pstmt = c.prepareStatement(InitProperty.getProfileInt("Sanction",  "nTypeofDuty", 0) == 0 ?SQL_DS_GET_USER_LIST_ONELEVEL:SQL_DS_GET_USER_LIST_ONELEVEL_TYPE1);
		    		break;
				case 7:	//상위 부서들의 S1/S3 권한 사용자
					pstmt = c.prepareStatement(SQL_DS_GET_USER_LIST_UPWARD2);
					break;
		    	default:
		    		rc=1225;
		    		break;
			}   
			
			if ( 0 == rc ) {
				pstmt.setString(1, hsBaseID.toOrgString());  							
			    rs    = pstmt.executeQuery();

			    if ( 7 == scope ){
			      rc = getUserIdPairs(rs, users);
			    } else {
			      rc = getUsers(rs, users);
			    }
			}
			
		} catch ( SQLException e ) {
			rc = 20000 + e.getErrorCode();
			logger.error("Error : ", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }

		return rc;
	}
	
	/**
	 * 숨김문서 조회를 위한 부서원 목록조회하기 
	 * @param tm TManager
	 * @param scope search scope (1: 당해부서원, 6: 부서원 목록2)
	 * @param hsBaseID 상위 부서 ID
	 * @param hsUserDeptID 조회자 부서 ID
	 * @param users 부서원
	 * @return error code
	 */
	public int getUserListWithHidden(TManagerIF tm, short scope, HS_ID hsBaseID, HS_ID hsUserDeptID, List users){
		
		// First checks whether a dept_tree row links the base department and the viewer's
		// department in either direction. If so, the unfiltered one-level query runs; if not, the
		// variant that returns nothing for a hidden department runs. An SQL error in the check
		// leaves rc non-zero, so the list query is skipped and that code is returned.
		int				rc = 0;
		ResultSet		rs = null;
		PreparedStatement pstmt = null;
		PreparedStatement pstmt2 = null;
		String sql = null;
		boolean bViewAuth = false;
		
		// 1) 조회권한이 있는지 확인하기
		try {
			String SQL_DS_IS_ANCESTORS_AND_DESCENDANT = " SELECT par_id, dept_id FROM dept_tree WHERE par_id = ? AND dept_id = ? ";
			Connection c = tm.getConnection();
			
			// 조회자부서가 상위부서의 하위부서인지, 또는 상위부서가 조회자부서의 하위부서인지 확인 조회					
			pstmt2 = c.prepareStatement(SQL_DS_IS_ANCESTORS_AND_DESCENDANT + " UNION " +SQL_DS_IS_ANCESTORS_AND_DESCENDANT);
						
			// The UNION repeats the same SELECT, so parameters 1 and 2 test (base as par_id,
			// viewer as dept_id) and 3 and 4 test the reverse pair.
			pstmt2.setString(1, hsBaseID.toOrgString());					
			pstmt2.setString(2,	hsUserDeptID.toOrgString());
			pstmt2.setString(3,	hsUserDeptID.toOrgString());
			pstmt2.setString(4, hsBaseID.toOrgString());
			
			rs    = pstmt2.executeQuery();
			
			if ( rs.next() ) {
				bViewAuth = true;
			}
		} catch ( SQLException e ) {
			rc = 20000 + e.getErrorCode();
			logger.error("Error(Ancestors & Descendant) : ", e);
		} finally {
			tm.closeConnection(rs, pstmt2);
		}
	
		
		
		// 2) 리스트 가져오기
		try {
			Connection c = tm.getConnection();
		
			switch( scope ) {	        		    	
		    	case 6:			//부서장 등록 스케줄 부서장 리스트 다운
		    		if(bViewAuth){ // 상속일때 하위부서를 조회할 수 있다
		    			sql = SQL_DS_GET_USER_LIST_ONELEVEL2;
		    		}else{		    			
		    			sql = SQL_DS_GET_USER_LIST_ONELEVEL2_BY_WITH_HIDDEN;
		    		}	    		
		    		break;
		    	case 1:		//당해부서원
		    		if(bViewAuth){ // 상속일때 하위부서를 조회할 수 있다		    			
		    			sql = SQL_DS_GET_USER_LIST_ONELEVEL;
		    		}else{
		    			sql = SQL_DS_GET_USER_LIST_ONELEVEL_WITH_HIDDEN;
		    		}
		    		break;
		    	default:		    		
		    		rc=1225;
		    		break;
			}   
			
			if ( 0 == rc ) {

				if(logger.isDebugEnabled()) logger.debug("AnsiOrgFindDAo.getUserListWithHidden-->"+sql);
				pstmt = c.prepareStatement(sql);
				pstmt.setString(1, hsBaseID.toOrgString());  							
			    rs = pstmt.executeQuery();
			    
			    if ( 7 == scope ){			    	
			      rc = getUserIdPairs(rs, users);
			    } else {
			      rc = getUsers(rs, users);			      
			    }
			}
			
		} catch ( SQLException e ) {
			rc = 20000 + e.getErrorCode();
			logger.error("Error : ", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }
		
		
		return rc;
	}
	

	/**
	 * Resets hsID to 0/0 first, so callers see a zero id whenever nothing is found. The returned
	 * name is null when there is no row or an error occurs.
	 */
	public String getRepDeptName(TManagerIF tm, HS_ID hsBaseID, HS_ID hsID){
	
		ResultSet		rs = null;
		hsID.ulSupID = 0;
		hsID.ulID = 0;
		String deptName = null;
		PreparedStatement pstmt = null;
	
		try {
			Connection c = tm.getConnection();
		
			if ( hsBaseID.isUserID() ) {
            	pstmt = c.prepareStatement(SQL_DS_GET_REP_DEPT_NAME_USER);
            } else {
            	pstmt = c.prepareStatement(SQL_DS_GET_REP_DEPT_NAME_DEPT);
            }
			
  					
			pstmt.setString(1, hsBaseID.toOrgString());  							
		    rs    = pstmt.executeQuery();

		    if ( rs.next() ) {
		    	hsID.ulSupID = 65537;
		    	hsID.ulID = Integer.parseInt( rs.getString("dept_id") );
		    	deptName = rs.getString("dept_name");
		    }
			
		} catch( Exception e ) {
			logger.error("Error : ", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }
		
		return deptName;
	}

		
	/**
	 * Maps a single flag bit to its usr_global column, with the same values getUserFlag and
	 * getDeptFlag use: 1024 out-controller, 2048 in-controller, 4096 signer, 8192 report, 32768
	 * law. Combined bits or any other value give null.
	 */
	public String getExamColumnName(int flag){
		StringBuffer		sb;
		
		switch(flag){
		case 1024:    
			sb = new StringBuffer("out_controller_f");
			return sb.toString();
		case 2048:
			sb = new StringBuffer("in_controller_f");
			return sb.toString();
		case 4096: 
			sb = new StringBuffer("signer_f");
			return sb.toString();
		case 8192: 
			sb = new StringBuffer("report_control_f");
			return sb.toString();
		case 32768: 
			sb = new StringBuffer("law_control_f");
			return sb.toString();
		default:
			return null;
		}
	}	
	
	/**
	 * Sets hsUID to (1, user_id) from the first user in the department whose flag column is '1'. A
	 * null column name returns early, and hsUID is untouched when no row matches or an error
	 * occurs.
	 */
	public void getExaminerID(TManagerIF tm, HS_ID hsDID, int flag, HS_ID hsUID){
		
		ResultSet		rs = null;
		PreparedStatement pstmt = null;
		
		try {
			String colname = getExamColumnName(flag);
			if(colname == null) return;
			Connection c = tm.getConnection();
			pstmt = c.prepareStatement(SQL_DS_GET_EXAMINER_ID(colname));
			pstmt.setString(1, hsDID.toOrgString());
		    rs    = pstmt.executeQuery();
		    if ( rs.next() ) {
		    	String colval = rs.getString(colname);
		    	if( colval.equals("1") ) {
		    		hsUID.set(1, Integer.parseInt( rs.getString("user_id") ));
		    	}
		    }
			
		} catch( Exception e ) {
			logger.error("Error : ", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }
	}	

	/**
	 * Check if the password in the parameter is correct or wrong.<BR>
	 * If password is not matched with the password of hsID, check if its password is matched with System manager.<BR>
	 * @param tm TManager
	 * @param hsID target ID
	 * @param password being verified password
	 * @return true/false
	 */
	public boolean isCorrectPassword(TManagerIF tm, HS_ID hsID, String password){
		
		// Compares the password with the user's stored sanction password. On a mismatch it
		// re-executes the same statement for HS_ID(1,1) and compares again, so the administrator's
		// password also passes. Any exception gives false.
		boolean			ret = false;
		ResultSet		rs = null;
		PreparedStatement pstmt = null;
	
		try {
			Connection c = tm.getConnection();
			pstmt = c.prepareStatement(SQL_DS_GET_SANC_PASSWORD);
			pstmt.setString(1, hsID.toOrgString());
		    rs    = pstmt.executeQuery();
		    
			if ( rs.next() ) {
				ret = internalCheckPassword(password, rs.getString(1) );
				
				if ( !ret ) {
					rs.close();
					HS_ID hsAdminID =	new HS_ID(1, 1);
					pstmt.setString(1, hsAdminID.toOrgString() );
				    rs    = pstmt.executeQuery();
				    
				    if ( rs.next() ) {
						ret = internalCheckPassword(password, rs.getString(1));
					}
				}
			}		    
		} catch( Exception e ) {
			logger.error("Cannot check password: ", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }

		return ret;
	}
	
	/**
	 * login_status "1" sets uwLogCheck 1, and null or any other value leaves 0. Login and logout
	 * times are always reset to 0.
	 */
	public int getLogin(ResultSet rs, Login login){
		
		int 			rc = 0;
		String			s;
		
		try {
			login.hsID.ulSupID = 1;
	        login.hsID.ulID    = Integer.parseInt(rs.getString("user_id"));
	        login.ulServerID = rs.getInt("sv_id");
	        
	        login.uwLogCheck = 0;
	        if ((s=rs.getString("login_status")) != null) {
	          	if (s.equals("1")) login.uwLogCheck = 1;
	        }

            login.tLoginTime   = 0;
            login.tLogoutTime  = 0; 
            login.szPasswd	   = rs.getString("user_key");
            login.inetAddr(rs.getString("client_name"));
            
		} catch( SQLException e ) {
			rc = 20000 + e.getErrorCode();
			logger.error("Error : ", e);
	    }
		
		return rc;
	}

	
	/**
	 * Get login information.<BR>
	 * @param tm TManager
	 * @param hsID target ID
	 * @param login Login
	 * @return error code
	 */
	public int getLogin(TManagerIF tm, HS_ID hsID, Login login){
		
		// rc stays 1204 when usr_cache_info has no row for the id.
		int 			rc = 1204;
		ResultSet		rs = null;
		PreparedStatement pstmt = null;
		
		try {
			Connection c = tm.getConnection();
			pstmt = c.prepareStatement(SQL_DS_GET_LOGIN);
			pstmt.setString(1, hsID.toOrgString());
		    rs    = pstmt.executeQuery();
		    
			if ( rs.next() ) {
				rc = getLogin(rs, login);
			}
		} catch( SQLException e ) {
			rc = 20000 + e.getErrorCode();
			logger.error("Error : ", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }

		return rc;
	}

	
	/**
	 * Maps column 1 as a user id (ulSupID 1) and columns 2 to 7 into szField0 to szField5. It is
	 * also used for department rows and for the full user row in getDaeriSubalUserInfo, where
	 * those fields take whatever the six columns after the id hold.
	 */
	public int getUserInfo(ResultSet rs, UserInfo ui){

		int 			rc=0;

		try {
			ui.hsID.ulSupID = 1;
			ui.hsID.ulID = Integer.parseInt( DAOUtil.getString(rs, 1) );
            
			ui.szField0	= DAOUtil.getString(rs, 2);
			ui.szField1	= DAOUtil.getString(rs, 3);
			ui.szField2	= DAOUtil.getString(rs, 4);
			ui.szField3	= DAOUtil.getString(rs, 5);
			ui.szField4	= DAOUtil.getString(rs, 6);
			ui.szField5	= DAOUtil.getString(rs, 7);
		           
		} catch( SQLException e ) {
			rc = 20000 + e.getErrorCode();
			logger.error("Error : ", e);
	    }
		
		return rc;
	}
	
	/**
	 * Get user information.<BR>
	 * @param tm TManager
	 * @param hsID target ID
	 * @param ui UserInfo
	 * @return error code
	 */
	public int getUserInfo(TManagerIF tm, HS_ID hsID, UserInfo ui){
		
		// User ids read the columns from SQL_DS_GET_USER_INFO; any other id reads
		// SQL_DS_GET_DEPT_INFO. rc stays 1204 when no row matches.
		int 			rc = 1204;
		
		ResultSet		rs = null;
		PreparedStatement pstmt = null;
		
		try {
			Connection c = tm.getConnection();
			
			if ( hsID.isUserID() ) {
            	pstmt = c.prepareStatement( SQL_DS_GET_USER_INFO());
            } else {
            	pstmt = c.prepareStatement( SQL_DS_GET_DEPT_INFO());
            }
			
			pstmt.setString(1, hsID.toOrgString());
		    rs    = pstmt.executeQuery();
		    
			if ( rs.next() ) {
				rc = getUserInfo(rs, ui);
			}
		} catch( SQLException e ) {
			rc = 20000 + e.getErrorCode();
			logger.error("Error : ", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }

		return rc;
	}
	
	/**
	 * Check if user is document administrator ot not.<BR>
	 * @param tm TManager
	 * @param hsDID target group ID
	 * @param hsUID user ID
	 * @return bit flags of the document administrator rights
	 */
	public int checkIfDocAdmin(TManagerIF tm, HS_ID hsDID, HS_ID hsUID){
		
		// A null department id checks the grants for any department (two parameters); otherwise
		// six parameters pair the user with the department. Each returned grant adds a bit: D1
		// 0x100, D4 0x200, D5 4, Da 0x800. For example, D1 and Da rows give 0x900. Errors are
		// logged and return 0.
		ResultSet		rs = null;
		PreparedStatement pstmt = null;		
		String 			buf;
		int				ret=0;

		try {
			Connection c = tm.getConnection();
            if ( hsDID.isNullID()) {
            	pstmt = c.prepareStatement( SQL_DS_CHECK_IF_DOC_ADMIN_NULLID);
				pstmt.setString(1, hsUID.toOrgString());
				pstmt.setString(2, hsUID.toOrgString());
            } else {
				pstmt = c.prepareStatement( SQL_DS_CHECK_IF_DOC_ADMIN);
				pstmt.setString(1, hsUID.toOrgString());
				pstmt.setString(2, hsDID.toOrgString());
				pstmt.setString(3, hsUID.toOrgString());
				pstmt.setString(4, hsDID.toOrgString());
				pstmt.setString(5, hsUID.toOrgString());
				pstmt.setString(6, hsDID.toOrgString());
            }
			rs    = pstmt.executeQuery();

			while ( rs.next() ) {
				buf = rs.getString("auth");

				if ( buf.equals("D1") ) {
				    ret |= 0x100;
			    }
				if ( buf.equals("D4") ) {
				    ret |= 0x200;
				}
				if ( buf.equals("D5") ) {
				    ret |= 4;
				}
				if ( buf.equals("Da") ) {
				    ret |= 0x800;
				}
			}
		} catch( Exception e ) {
			logger.error("Error : ", e);
      	} finally {
          	tm.closeConnection(rs, pstmt);
      	}
		
		return ret;
	}
	
	/**
	 * Get document administrator user list of special department.<BR>
	 * @param tm TManager
	 * @param hsDID target group ID
	 * @param users UserInfo list
	 * @return error code
	 */
	public int getDocAdminList(TManagerIF tm, HS_ID hsDID, List users){

		// Lists the users holding D1 for the department; since the query uses the '' rank_name
		// layout, rank names are empty.
		int 			rc = 0;
		ResultSet		rs = null;
		PreparedStatement pstmt = null;		
		
		try {
			Connection c = tm.getConnection();
			pstmt = c.prepareStatement( SQL_DS_GET_DOC_ADMIN_LIST);
			pstmt.setString(1, hsDID.toOrgString());
		    rs    = pstmt.executeQuery();
			rc = getUsers(rs, users);
		} catch( SQLException e ) {
			rc = 20000 + e.getErrorCode();
			logger.error("Error : ", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }
		
		return rc;
	}
	
	/**
	 * Get user svid.<BR>
	 * @param tm TManager
	 * @param hsID target ID
	 * @return server id
	 */
	public int getUserSvID(TManagerIF tm, HS_ID hsID){
		
		// A singleserver property equal to "TRUE" in any case returns 0 without a query; otherwise
		// -1 means no row or an SQL error.
		int ret = -1;
		
		if(System.getProperty("singleserver") != null && "TRUE".equalsIgnoreCase(System.getProperty("singleserver")) == true) {
			return 0;
		}

		ResultSet		rs = null;
		PreparedStatement pstmt = null;		
		try {
			Connection c = tm.getConnection();
			pstmt = c.prepareStatement( SQL_DS_GET_USER_SVID);
			pstmt.setString(1, hsID.toOrgString());
		    rs    = pstmt.executeQuery();

			if ( rs.next() ) {
		        ret = rs.getInt(1);
		    }
		} catch( SQLException e ) {
			logger.error("Error : ", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }
		
		return ret; 
	}
	
	/**
	 * Get user name.<BR>
	 * @param tm TManager
	 * @param hsID target ID
	 * @return name
	 */
	public String getUserName(TManagerIF tm, HS_ID hsID){
		
		// Returns null when the user has no row or the query fails.
		String name = null;
		ResultSet		rs = null;
		PreparedStatement pstmt = null;		
		try {
			Connection c = tm.getConnection();
			pstmt = c.prepareStatement( SQL_DS_GET_USER_NAME);
			pstmt.setString(1, hsID.toOrgString());
		    rs    = pstmt.executeQuery();

			if ( rs.next() ) {
		        name = rs.getString("name"); 
		    }
		} catch( SQLException e ) {
			logger.error("Error : ", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }
		
		return name;
	}

	/**
	 * A missing user is turned into an SQLException so it goes through the same
	 * EL.DisplayErrorCode path as driver errors; the method then returns "".
	 */
	public String getUserStatus(TManagerIF tm, HS_ID hsID){
		
		String status = "";
		ResultSet		rs = null;
		PreparedStatement pstmt = null;		
		
		StringBuffer sbSql = new StringBuffer();
		
		try {
			sbSql.append("SELECT status");
			sbSql.append(" FROM usr_global");
			sbSql.append(" WHERE user_id = ?");
			
			Connection c = tm.getConnection();
			pstmt = c.prepareStatement( sbSql.toString());
			pstmt.setString(1, hsID.toOrgString());
		    rs = pstmt.executeQuery();

			if ( rs.next() ) {
				status = DAOUtil.getString(rs, 1);
			} else {
                throw new SQLException("Cann't found data by user_id = " + hsID.toOrgString());
            }
		} catch( SQLException e ) {
			int rc = 20000 + e.getErrorCode();
			EL.DisplayErrorCode(rc, "SQLException occurred. user_id = " + hsID.toOrgString(), "[AnsiOrgFindDAO.getUserStatus]", e);
		} finally {
			tm.closeConnection(rs, pstmt);
		}
		
		return status;
	}

	/**
	 * Get user mngr_type.<BR>
	 * @param tm TManager
	 * @param hsID target ID
	 * @return mngr_type
	 */
	public String getUserMngrType(TManagerIF tm, HS_ID hsID){
		
		// Returns the mngr_type text, or null when the user has no row or the query fails.
		String mngrtype = null;
		ResultSet		rs = null;
		PreparedStatement pstmt = null;		
		try {
			Connection c = tm.getConnection();
			pstmt = c.prepareStatement( SQL_DS_GET_USER_MNGR_TYPE);
			pstmt.setString(1, hsID.toOrgString());
		    rs    = pstmt.executeQuery();

			if ( rs.next() ) {
				mngrtype = rs.getString("mngr_type");
		    }
		} catch( SQLException e ) {
			logger.error("Error : ", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }
		
		return mngrtype;
	}
	
	/**
	 * get the content for not_sanc_id.
	 * @param tm TManager
	 * @param szNotSancID :not_sanc_id
	 * @param shSignlessCode :the content for not_sanc
	 * @return error code 
	 */
	public int getSignlessCode(TManagerIF tm, String szNotSancID, StringHolder shSignlessCode){
		
		// The stored id is trimmed on both sides in SQL before comparison. A missing reason sets
		// the holder to "" and still returns 0, while a null statement returns 3000.
		int 				rc = 0;
		PreparedStatement 	psmt = null;
		ResultSet 			rs = null;
		
		if((psmt = tm.getPreparedStatement(SQL_SIGNLESS_CODE)) != null) {
		
			try {									
				logger.debug("[AnsiOrgFindDAO] "+"getSinnlessCode sql : "+SQL_SIGNLESS_CODE+":"+szNotSancID+":");
				
				psmt.setString(1, szNotSancID);
				rs = psmt.executeQuery();
				if ( rs.next() ) {
					shSignlessCode.setValue( DAOUtil.getString(rs, 1) );
				} else {
					shSignlessCode.setValue("");
					logger.error("[AnsiOrgFindDAO] getSignlessCode error : signless reason does not exist!");
				}
			} catch (SQLException sqlEx) {
				logger.error("[AnsiOrgFindDAO] getSignlessCode error : ", sqlEx);
				rc = 20000 + sqlEx.getErrorCode();
			} finally {
				tm.closeConnection( rs, psmt );
			}
		} else {
			logger.error("[AnsiOrgFindDAO] getSignlessCode : tm.openConnection() Fail ");
			rc = 3000;
		}	
		
		return rc;
	}


	/**
	 * Looks up the department of the group whose abbreviation matches the
	 * given document record symbol.
	 */
	public int getMemberByDocRecSymbol(TManagerIF tm, HS_ID hsGrpID, String docRecSymbol,
			Member member) {
		// Finds the first department in the group's members whose abbreviation2 equals
		// docRecSymbol. It fills member type 2048 and ulSupID 0x00010001 (65537). rc stays 1204
		// when none matches, and a null statement returns 3000.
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
				member.hsMemberID.ulID = Integer.parseInt(rs.getString(1));
				member.szMemberName = rs.getString(2);
				member.ulServerID = rs.getInt(3);
				rc = 0;
			}
		} catch (SQLException e) {
			logger.error("[AnsiOrgFindDAO]getFldrIDForBasicDeployment SQLException", e);
			rc = 20000 + e.getErrorCode();
		} finally {
			tm.closeConnection(rs, stmt);
		}

		return rc;
	}

	/**
	 * Maps the user holding D6 for the given rel_id through getUserInfo. The scalar subquery with
	 * '=' expects at most one such user; rc stays 1204 when none exists.
	 */
	public int getDaeriSubalUserInfo(TManagerIF tm, HS_ID hsID, UserInfo ui) {
		int rc = 1204;
		ResultSet rs = null;
		PreparedStatement pstmt = null;

		try {
			Connection cn = tm.getConnection();
			pstmt = cn.prepareStatement(SQL_DS_GET_DAERISUBAL_USER);
			pstmt.setString(1, hsID.toOrgString());
			rs = pstmt.executeQuery();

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

	/**
	 * Lists users of the department who hold a D1 grant on any rel_id, not only on this
	 * department.
	 */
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
	 * Lists users holding Da for this department, wherever their own department is.
	 */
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
	 * Returns 0 when the user has no row or the query fails.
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
	 * A user id is replaced in place with that user's department (hsPID), which changes the
	 * caller's hsBaseID object. The flagged department list then comes through the DAO from
	 * DAOFactory. The first department found is returned, or hsBaseID when the list is empty or
	 * the lookup failed.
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

	/**
	 * Finds the reason through the user's ABS_TYPE row. No row sets the holder to "" and returns
	 * 3202; a null statement returns 3000.
	 */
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
	 * NVL in the query gives '00' when appr_profile is null. No user row gives 3202, a null
	 * statement 3000, and an SQLException also 3000.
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
		// Always uses SQL_DS_GET_USER, whatever nTypeofDuty holds. It throws TaskFailException on
		// SQL errors, and with code 3101 when no row is found or getUser fails, so a non-null User
		// is returned only on success.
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
	 * Adds a WHERE part for each filter present: USER_ID when hsUserID is not null, REL_ID when
	 * hsDeptID is not null, and AUTH IN when szAuthList is not empty. For example, a user plus
	 * "D1,D5" binds [user, "D1", "D5"]. With no filter every USR_AUTH row is returned. The first
	 * fetch failure stops the loop and keeps the rows already added.
	 */
	public int getUserAuthList(TManagerIF tm, HS_ID hsUserID, HS_ID hsDeptID,
			String szAuthList, List aUserAuth) {
		int rc = 1204;
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		ArrayList aParam = new ArrayList();
		boolean bCond = false;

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
	 * Groups the user's grants by rel_id, joining authority codes with commas in row order. For
	 * example, rows (A, D1) and (A, D5) leave "D1,D5" under key A. A null statement gives 4002 and
	 * other exceptions 2005.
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

	/**
	 * Reads by position, so the query must select USER_ID, AUTH, REL_ID, REL_COMMUNITY_ID,
	 * AUTH_NUM in that order.
	 */
	public int fetchUSR_AUTH(ResultSet rs, UserAuthInfo uai) {
		int rc = 0;

		try {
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



    /**
     * The duty-table variant is used when nTypeofDuty is not 0; a null statement returns 3000.
     */
    public int getUserByDutyID(TManagerIF tm, HS_ID hsID, List users)
    {
        int rc = 1204;
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        try
        {
            if( InitProperty.getProfileInt("Sanction", "nTypeofDuty", 0) == 0)
                pstmt = tm.getPreparedStatement(SQL_DS_GET_USER_BY_DUTY);
            else
                pstmt = tm.getPreparedStatement(SQL_DS_GET_USER_BY_DUTY_TYPE1);

            if (pstmt == null)
            {
                logger.error("[AnsiOrgFindDAO.getUserByDutyID]getPreparedStatement() Fail ");
                return 3000;
            }
            pstmt.setString(1, hsID.toOrgString());
            rs = pstmt.executeQuery();
            rc = getUsers(rs, users);
            
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error("[AnsiOrgFindDAO.getUserByDutyID]Error : ", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }
        return rc;
    }
    
    /**
     * <pre>
     * 1. 개요 : HS_Signer ID로 사용자 부서의 부서 ID를 조회한다.
     * </pre>
     *   @param tm
     *   @param hsSignerID
     *   @return 부서 ID, 없거나 오류가 나면 null
     */
    public HS_ID getUserDeptID( TManagerIF tm, HS_ID hsSignerID)
    {
        if (logger.isDebugEnabled()) {
            logger.debug("[AnsiOrgFindDAO.getUserDeptID] Start. hsSignerID : " + hsSignerID.toString());
        }
        int rc = 0;
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        HS_ID  hsDeptID = null;
        try
        { 
            pstmt = tm.getPreparedStatement(SQL_DS_GET_USER_DEPTID);
            pstmt.setString(1, hsSignerID.toString());
            rs = pstmt.executeQuery();
            
            if(rs.next())
            	hsDeptID = new HS_ID(rs.getString(1));
        } catch( SQLException e )
        {
            EL.DisplayErrorCode(20000 + e.getErrorCode(), "SQLException occured.", "[AnsiOrgFindDAO.getUserDeptID]", e);
        } finally
        {
            if( logger.isDebugEnabled() )
                logger.debug("[AnsiOrgFindDAO.getUserDeptID] End. rc is "+ rc);
            tm.closeConnection( rs, pstmt );
        }
        return hsDeptID;
    }

    /**
     * Sets rc to 0 as soon as a row is found, whatever getUser returns.
     */
    public int getUserByCode(TManagerIF tm, String emp_code, User user)
    {
        int rc = 1204;
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        try
        {
            Connection cn = tm.getConnection();
            pstmt = cn.prepareStatement(SQL_DS_GET_USER_BY_CODE);
            pstmt.setString(1, emp_code);

            rs = pstmt.executeQuery();
            if (rs.next())
            {
                getUser(rs, user);
                rc = 0;
            }    
        } catch (SQLException e) {
            rc = e.getErrorCode() + 20000;
            EL.DisplayErrorCode(rc, "SQLException.", "[AnsiOrgFindDAO.getUserByCode]", e);            
        }
        finally
        {
            tm.closeConnection(rs, pstmt);
        }
        return rc;
    }

    /**
     * Parses the user's POS_CODE as an int into the holder. A null statement returns 0 with the
     * holder untouched.
     */
    public int getPosition(TManagerIF tm, HS_ID userID, IntHolder position)
    {
        int rc = 0;

        ResultSet rs = null;
        PreparedStatement pstmt = null;

        try
        {
            pstmt = tm.getPreparedStatement(SQL_DS_GET_POSITION_BY_USERID);

            if (pstmt == null)
                return rc;

            pstmt.setString(1, userID.toOrgString());
            rs = pstmt.executeQuery();
            if (rs.next())
                position.setValue(Integer.parseInt(rs.getString(1)));

        } catch (SQLException e) {
            rc = e.getErrorCode() + 20000;
            logger.error("Error : ", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }
        return rc;
    }

    /**
     * Same flow as getPosition(tm, userID, position), reading the position's SANC_LEVEL instead.
     */
    public int getSancLevel(TManagerIF tm, HS_ID userID, IntHolder level)
    {
        int rc = 0;

        ResultSet rs = null;
        PreparedStatement pstmt = null;

        try
        {
            pstmt = tm.getPreparedStatement(SQL_DS_GET_SANC_LEVEL_BY_USERID);

            if (pstmt == null)
                return rc;

            pstmt.setString(1, userID.toOrgString());
            rs = pstmt.executeQuery();
            if (rs.next())
                level.setValue(Integer.parseInt(rs.getString(1)));

        } catch (SQLException e) {
            rc = e.getErrorCode() + 20000;
            EL.DisplayErrorCode(rc, "SQLException occurred.", "[AnsiOrgFindDAO.getSancLevel]", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }
        return rc;
    }

    /**
     * <pre>
     * 1. 개요 : Server ID 리스트를 읽어온다.
     * </pre>
     *   @param tm
     *   @param liSvList
     *   @return 오류 코드
     */
    public int getServerList(TManagerIF tm, ArrayList liSvList)
    {
        if (logger.isDebugEnabled()) {
        	logger.debug("[AnsiOrgFindDAO.getServerList] Start.");
        }
        int rc = 0;
        ResultSet rs = null;
        PreparedStatement pstmt = null;

        try {
            pstmt = tm.getPreparedStatement("SELECT SV_ID FROM SV_LIST");

            rs = pstmt.executeQuery();

            while (rs.next()) {
                liSvList.add(new Integer(rs.getInt(1)));
            }
        } catch (SQLException e) {
            rc = e.getErrorCode() + 20000;
            logger.error("[AnsiOrgFindDAO.getServerList]Error : ", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }
        if (logger.isDebugEnabled()) {
        	logger.debug("[AnsiOrgFindDAO.getServerList] End.");
        }
        return rc;
    }
    
    /**
     * <pre>
     * 1. 개요 : 휴일 정보를 조회한다.
     * </pre>
     *   @param tm
     *   @param ownerID
     *   @param holidays
     *   @return 오류 코드
     */
    public int getHolidays(TManagerIF tm, HS_ID ownerID, ArrayList holidays)
    {
        if (logger.isDebugEnabled()) {
        	logger.debug("[AnsiOrgFindDAO.getHolidays] Start.");
        }
        int rc = 0;
       
        ResultSet rs = null;
        PreparedStatement pstmt = null;
    	StringBuffer sbSql = new StringBuffer();
        try{
	        sbSql.append(SQL_GET_HOLIDAYS);
            pstmt = tm.getPreparedStatement(sbSql.toString());

            rs = pstmt.executeQuery();
            
            if(rs.next()){
            	do{
                    AnniversInfo aii = new AnniversInfo();
                    aii.ownerId = DAOUtil.getString(rs, 1);
                    aii.ownerType = DAOUtil.getString(rs, 2);
                    aii.annMonth = DAOUtil.getInt(rs, 3);
                    aii.annDate = DAOUtil.getInt(rs, 4);
                    aii.beforeDays = DAOUtil.getInt(rs, 5);
                    aii.afterDays = DAOUtil.getInt(rs, 6);
                    aii.solarFlag = DAOUtil.getString(rs, 7);
                    aii.holidayType = DAOUtil.getString(rs, 8);

                    holidays.add(aii);
            	}while(rs.next());
            }
        } catch (SQLException e) {
            rc = e.getErrorCode() + 20000;
            logger.error("[AnsiOrgFindDAO.getgetHolidays]Error : ", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }
        return rc;
    }
    
    /**
     * <pre>
     * 1. 개요 : 결재선의 부재여부를 USR_GLOBAL 테이블에서 조회한다.
     * </pre>
     *   @param tm
     *   @param participantInfos
     *   @param result
     *   @return 오류 코드
     */
    public int getAbs( TManagerIF tm, ArrayList participantInfos, HashMap result )
    {
        if (logger.isDebugEnabled())
            logger.debug("[AnsiOrgFindDAO.getAbs] START, participantInfos.size() = " + participantInfos.size());
        
        int rc = 0;
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        String sql = null;
        try
        {            
            sql = MessageFormat.format( "SELECT USER_ID, ABS_F FROM USR_GLOBAL WHERE USER_ID IN ( {0} )", DAOUtil.getInParamSQLString(participantInfos.size()) );
                    
            if (logger.isDebugEnabled())
                logger.debug("[AnsiOrgFindDAO.getAbs] sql = " + sql);
            
            pstmt = tm.getPreparedStatement(sql);
            
            ParticipantInfo pi = null;
            int iEnd = participantInfos.size();
            //  값을 MAPPING한다.
            for( int i=0; i<iEnd; i++ )
            {
                pi = (ParticipantInfo)participantInfos.get(i);
                pstmt.setString( 1+i, pi.hsSignerID.toOrgString() );
            }
           
            rs = pstmt.executeQuery();
            HS_ID hsUserID = null;
            String szAbsF = null;
            
            while(rs.next())
            {
                hsUserID = new HS_ID();
                hsUserID.ulSupID = 1;
                hsUserID.ulID = Integer.parseInt(rs.getString(1));
                szAbsF = DAOUtil.getString(rs,2);
                result.put( (Object)hsUserID, (Object)szAbsF );
                
                if (logger.isDebugEnabled())
                    logger.debug("[AnsiOrgFindDAO.getAbs] hsUserID = " + hsUserID + ", szAbsF = " + szAbsF);
            }
        } catch (SQLException e) {
            rc = e.getErrorCode() + 20000;
            EL.DisplayErrorCode(rc, "SQLException occurred.", "[AnsiOrgFindDAO.getAbs]", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }
        if (logger.isDebugEnabled())
            logger.debug("[AnsiOrgFindDAO.getAbs] result = " + result);
        
        if (logger.isDebugEnabled())
            logger.debug( "[AnsiOrgFindDAO.getAbs] END, rc = " + rc );
        
        return rc;
    }
    
    /**
     * <pre>
     * 1. 개요 : 부서, 사용자 권한 Key List를 조회한다.
     * </pre>
     *   @param tm
     *   @param hsDeptID
     *   @param szAuthList
     *   @param ohUserAuth
     *   @return 오류 코드
     */
    public int getUserListByAuth( TManagerIF tm, HS_ID hsDeptID, String szAuthList, ObjectHolder ohUserAuth )
    {
        if (logger.isDebugEnabled()) {
            logger.debug("[AnsiOrgFindDAO.getUserListByAuth] is START ");
        }
        int rc = 0;
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        HS_ID hsUserID = null;
        ArrayList aUserAuth = new ArrayList();
        ArrayList aParam = new ArrayList();
        StringBuffer sbSql = new StringBuffer();
        
        sbSql.append(" select USER_ID from USR_AUTH ");
        
        if( !"".equals(szAuthList) )
        {
            String authlist[] = StringUtils.split( szAuthList, ","); 
            if( authlist.length > 0 )
            {
                sbSql.append("where AUTH in (").append(DAOUtil.getInParamSQLString(authlist.length)).append(")");
                for( int i=0; i<authlist.length; i++ )
                    aParam.add( (Object)authlist[i] );
            }
        }
        // 권한 조건이 없으면 WHERE로 시작한다.
        sbSql.append(aParam.isEmpty() ? " where REL_ID = ? " : " AND REL_ID = ? ");
        aParam.add( hsDeptID.toString().substring(11) );
        
        if( logger.isDebugEnabled() )
        {
            logger.debug("[AnsiOrgFindDAO.getUserListByAuth]---------");
            DAOUtil.dumpSQL(logger, "[AnsiOrgFindDAO]", sbSql.toString(),  aParam);
        }
        
        pstmt = tm.getPreparedStatement(sbSql.toString());
        
        if( null == pstmt )
        {
            return 3000;
        }
        try
        {
            if (aParam.size() > 0)
                DAOUtil.set(pstmt, aParam);

            rs = pstmt.executeQuery();
            while( rs.next() )
            {
                hsUserID = new HS_ID( 1, Integer.parseInt(rs.getString(1)) );
                aUserAuth.add( (Object)hsUserID );
            }
            ohUserAuth.setValue( (Object)aUserAuth );
        }catch (SQLException sqlEx)
        {
            logger.error("Error ", sqlEx);
            return sqlEx.getErrorCode() + 20000;
        } finally {
            tm.closeConnection(rs, pstmt);
        }
        if (logger.isDebugEnabled())
            logger.debug("[AnsiOrgFindDAO.getUserListByAuth] is END rc =  " + rc);
        return rc;
    }
    
    /**
     * <pre>
     * 1. 개요 : 대표부서의 부서정보를 조회한다
     * 2. 처리내용 : 상신자 부서의 대표부서를 찾는다.
     * </pre>
     *   @param tm
     *   @param sendDeptID
     *   @param dept
     *   @return 오류 코드
     */
    public int getRepDeptInfo(TManagerIF tm, HS_ID sendDeptID, Dept dept) 
    {
        if (logger.isDebugEnabled()) {
        	logger.debug("[AnsiOrgFindDAO.getRepDeptInfo] START. sendDeptID:" + sendDeptID );
        }
        StringBuffer sbSql = new StringBuffer();
        
        int rc = 0;
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        
        try{
        	
            Connection cn = tm.getConnection();
            sbSql.append( "SELECT dept_id,sv_id,rep_f,box_f,recv_box_f,audit_f,log_make_f,inke_dept_f,in_controller_f,out_controller_f,")
                 .append( "report_control_f,law_control_f,def_flow_end_f,dept_name,dept_code,abbreviation,abbreviation2,sender1,sender2,dept_name2,par_id,seq " )
                 .append( " FROM dept_global WHERE dept_id=( ")
                 .append( "  SELECT rep_dept_id FROM dept_global WHERE dept_id=?)" );
                 
            pstmt = cn.prepareStatement(sbSql.toString());
            pstmt.setString(1, sendDeptID.toOrgString());
            
            rs = pstmt.executeQuery();
            if (rs.next())
            {
                rc = getDept(rs, dept);
            }         
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            EL.DisplayErrorCode(rc, "SQLException.", "[AnsiOrgFindDAO.getRepDeptInfo]", e);            
        }
        finally
        {
            tm.closeConnection(rs, pstmt);  
        }
        if (logger.isDebugEnabled()) {
            logger.debug("[AnsiOrgFindDAO.getRepDeptInfo] END. rc:" + rc + ", deptID:" + dept.hsID + ", deptName:" + dept.szNodeName
                    + ", deptCode:" +dept.szCode);
        }
        return rc;
    }
    
    /**
     * <pre>
     * 1. 개요 : OU 코드로 부서 정보를 조회한다.
     * 2. 처리내용 : memberType 4는 ucorg2, 5는 ucorg 테이블을 조회한다.
     * </pre>
     *   @param tm
     *   @param ouCode
     *   @param memberType
     *   @param dept
     *   @return 오류 코드
     */
    public int getDeptByOuCode(TManagerIF tm, String ouCode, short memberType, Dept dept)
    {
        if (logger.isDebugEnabled()) {
            logger.debug("[AnsiOrgFindDAO.getDeptByOuCode] START. ouCode:" + ouCode + ", memberType:" + memberType );
        }
        
        int rc = 0;
        String sql = "";
        // Only memberType 4 (ucorg2) and 5 (ucorg) set a query. Any other value leaves sql empty,
        // prepareStatement refuses it and the SQL error code is returned.
        if(4 == memberType)
        	sql = "SELECT * FROM ucorg2 WHERE oucode=? ORDER BY ouorder";
        else if(5 == memberType)
        	sql = "SELECT * FROM ucorg WHERE oucode=? ORDER BY ouorder";
        
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        try{
            Connection cn = tm.getConnection();
            pstmt = cn.prepareStatement(sql);
            pstmt.setString(1, ouCode);
                        
            rs = pstmt.executeQuery();
            if(rs.next())
                rc = getLdapDept(rs, dept);       
            else
                rc = 3202;
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            EL.DisplayErrorCode(rc, "SQLException.", "[AnsiOrgFindDAO.getDeptByOuCode]", e);            
        }
        finally
        {
            tm.closeConnection(rs, pstmt);  
        }
        if (logger.isDebugEnabled()) {
            logger.debug("[AnsiOrgFindDAO.getDeptByOuCode] END. rc:" + rc + ", deptID:" + dept.hsID + ", deptName:" + dept.szNodeName
                    + ", deptCode:" +dept.szCode);
        }
        return rc;
    }
}

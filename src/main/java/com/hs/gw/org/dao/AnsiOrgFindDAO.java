package com.hs.gw.org.dao;
import com.hs.gw.org.consts.DsConstants;
import java.text.MessageFormat;
import org.apache.log4j.Logger;

/**
 * <p> Title: 결재자 검색 DAO </p>
 * <p> Description: ANSI 향 DAO 구현 </p>
 */
public class AnsiOrgFindDAO implements OrgFindDAOIF, DsConstants {
	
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
	 * All three column lists give the same columns in the same order. m_colU returns an empty
	 * rank_name, so it needs no rank join. TYPE2 takes duty_name from usr_global; TYPE1 takes it
	 * from the duty table joined as du.
	 */
	protected static final String m_colU_TYPE2 = "u.user_id,u.sv_id,u.audit_f,u.log_make_f,u.in_controller_f,u.out_controller_f,u.signer_f,u.report_control_f,u.law_control_f,u.abs_f,u.alias,u.name,u.emp_code,u.sec_level,u.dept_name,u.dept_id,u.seq,u.pos_id,p.pos_name,u.duty_name,p.sanc_level, r.rank_name";

	protected static final String m_colU_TYPE1 = "u.user_id,u.sv_id,u.audit_f,u.log_make_f,u.in_controller_f,u.out_controller_f,u.signer_f,u.report_control_f,u.law_control_f,u.abs_f,u.alias,u.name,u.emp_code,u.sec_level,u.dept_name,u.dept_id,u.seq,u.pos_id,p.pos_name,du.duty_name,p.sanc_level, r.rank_name";
	/**
	 * The trailing space is needed because the MessageFormat query appends "FROM" straight after
	 * these columns.
	 */
	protected static final String m_colD =
		"dept_id,sv_id,rep_f,box_f,recv_box_f,audit_f,log_make_f,inke_dept_f,in_controller_f,out_controller_f,report_control_f,law_control_f,def_flow_end_f,dept_name,dept_code,abbreviation,abbreviation2,sender1,sender2,dept_name2,par_id,seq ";

	public static String SQL_DS_GET_DEPT =
		"SELECT "
			+ m_colD
			+ " FROM dept_global WHERE dept_id=?";
	
	public static String SQL_DS_GET_DEPT_BY_CODE = 		
		"SELECT "
		+ m_colD
		+ " FROM dept_global WHERE dept_code=?";		
	
	public static String SQL_DS_GET_DEPT_LIST_BY_NAME =
		"SELECT "
			+ m_colD 
			+ " FROM dept_global WHERE dept_name=?";
	
	/**
	 * Parameters are bound in order: parent id, then department name.
	 */
	private static String SQL_DS_GET_DEPT_BY_NAME_AND_PID =
		"SELECT dept_id FROM dept_global where par_id=? AND dept_name=?" ;		

	/**
	 * Status values are compared unquoted here but quoted in SQL_DEPT_INFO_FOR_GRP_MEMBER.
	 */
	public static String SQL_DS_GET_DEPT_LIST_ONELEVEL =
		"SELECT "
			+ m_colD
			+ " FROM dept_global WHERE par_id=? AND status <> "+IS_DELETED+" AND status <> "+IS_NOT_USE_APPROVAL+" ORDER BY seq";

	/**
	 * NVL returns a fixed default text instead of null when dept_column1 is empty.
	 */
	private static String SQL_DS_GET_SUBDEPT_LDAPCODE =
		"SELECT NVL(dept_column1,'0000000/0000000') FROM dept_global WHERE dept_id = ?";
	/**
	 * PRIOR dept_id=par_id walks down from the start department, and the result includes the start
	 * row.
	 */
	private static String SQL_DS_GET_DEPT_LIST_SUBTREE =
		"SELECT "
		+ m_colD 
			+ " FROM dept_global CONNECT BY PRIOR dept_id=par_id START WITH dept_id=?";
	/**
	 * PRIOR par_id=dept_id walks up through the ancestors, starting with the given department
	 * itself.
	 */
	private static String SQL_DS_GET_DEPT_LIST_UPWARD =
		"SELECT "
			+ m_colD 
			+ " FROM dept_global CONNECT BY PRIOR par_id=dept_id START WITH dept_id=?";
	/**
	 * MessageFormat treats single quotes as quoting, so the quotes around the status values are
	 * consumed and the formatted SQL compares status to bare 4 and 9. {0} is spliced in as raw SQL
	 * text, while par_id is still bound as a JDBC parameter.
	 */
	public static MessageFormat SQL_DS_GET_DEPT_LIST_ONELEVEL_MF =
		new MessageFormat(
			"SELECT "
				+ m_colD
				+ "FROM dept_global WHERE par_id=? AND status <> '"+IS_DELETED+"' AND status <> '"+IS_NOT_USE_APPROVAL+"' AND {0}  ORDER BY seq");

	/**
	 * Binds three parameters: an ID, then a (TOPOUCODE, PARENTOUCODE) pair. It returns the
	 * children of the org with that ID plus the rows under the supplied pair.
	 */
	private static String SEL_UCORG_FOR_LDAP_DIST =	
		"SELECT ID,OUFULLNAME,OUNAME,TOPOUCODE,OUCODE,PARENTOUCODE,OULEVEL,OUORDER,FOUSENDOUTDOC,FOURECEIVEDOC,UCCHIEFTITLE,OUSMTPADDR,OUDOCRECSYMBOL,DN,LEVEL " + 
		"  FROM UCORG " +
		" WHERE (TOPOUCODE, PARENTOUCODE) IN " +
		"       (SELECT TOPOUCODE, OUCODE from UCORG WHERE ID = ? " +
		"        UNION select ?,? FROM DUAL) " + 
		" ORDER BY OUORDER ";		


	public static String SQL_DS_GET_USER_SVID = "SELECT sv_id FROM usr_global WHERE user_id=?";
	public static String SQL_DS_GET_DEPT_SVID = "SELECT sv_id FROM dept_global WHERE dept_id=?";
	public static String SQL_DS_GET_SVIP_SVID = "SELECT ip_addr FROM sv_list WHERE sv_id=?";
	/**
	 * Takes no parameter and reads web_port from every row of community.
	 */
	public static String SQL_DS_GET_SVPORT_SVID = "SELECT web_port FROM community";

	public static String SQL_DS_GET_USER = 
		"SELECT "
			+ m_colU_TYPE2
			+ "  FROM usr_global u LEFT OUTER JOIN rank r ON u.rank_id = r.rank_id, pos p " + 
			" WHERE u.pos_id=p.pos_id AND u.user_id=? AND u.status <> "+IS_DELETED;

	/**
	 * The (+) outer joins keep users who have no duty or rank row.
	 */
	public static String SQL_DS_GET_USER_TYPE1 = 
		"SELECT "
			+ m_colU_TYPE1
			+ "  FROM usr_global u, pos p, duty du, rank r " + 
			" WHERE u.user_id = du.user_id(+) " +
			"   AND u.rank_id = r.rank_id(+) " +
			"   AND u.pos_id=p.pos_id AND u.user_id=? AND u.status <> "+IS_DELETED;
	
	public static String SQL_DS_GET_USER_BY_DUTY= 
			"SELECT "
				+ m_colU_TYPE2
				+ " FROM usr_global u, pos p, rank r WHERE u.rank_id = r.rank_id(+) AND u.pos_id=p.pos_id AND u.duty_id=? AND u.status <> "+IS_DELETED;
	
	/**
	 * Matches du.duty_id, the duty table's column, rather than u.duty_id.
	 */
	public static String SQL_DS_GET_USER_BY_DUTY_TYPE1= 
			"SELECT "
				+ m_colU_TYPE1
				+ " FROM usr_global u, pos p, duty du, rank r " + 
				" WHERE u.user_id = du.user_id(+) " +
				"   AND u.rank_id = r.rank_id(+) " +
				"   AND u.pos_id=p.pos_id AND du.duty_id=? AND u.status <> "+IS_DELETED;
		
	public static String SQL_DS_GET_USER_NAME = "SELECT name FROM usr_global WHERE user_id = ?";

	private static final String SQL_DS_GET_USER_STATUS = "SELECT status FROM usr_global WHERE user_id = ?";
	
	public static String SQL_DS_GET_USER_MNGR_TYPE = "SELECT mngr_type FROM usr_global WHERE user_id = ?";

	public static String SQL_DS_GET_USER_BY_CODE = "SELECT "
		+ m_colU
		+ " FROM usr_global u, pos p WHERE u.pos_id=p.pos_id AND u.emp_code=? AND u.status <> "+IS_DELETED;

	public static String SQL_DS_GET_USER_LIST_BY_NAME =
		"SELECT "
		+ m_colU
			+ " FROM usr_global u, pos p WHERE u.pos_id=p.pos_id AND name=? AND u.status <> "+IS_DELETED;
	/**
	 * The decode calls turn a null rank level, rank name or employee code into 0 or '0', so those
	 * rows sort as that value instead of by the database's null placement. TYPE0 sorts by u.seq
	 * first; TYPE2 and TYPE4 sort by name before employee code.
	 */
	public static String SQL_ORDERBY_TYPE0 = " ORDER BY u.seq, p.sanc_level, decode(r.rank_level,null,0,r.rank_level), p.pos_name, decode(r.rank_name,null,'0',r.rank_name) ,decode(u.emp_code,null,'0',u.emp_code),u.name";
	public  static String SQL_ORDERBY_TYPE1 = " ORDER BY p.sanc_level, decode(r.rank_level,null,0,r.rank_level), p.pos_name, decode(r.rank_name,null,'0',r.rank_name) ,decode(u.emp_code,null,'0',u.emp_code),u.name";
	public static String SQL_ORDERBY_TYPE2 = " ORDER BY p.sanc_level, decode(r.rank_level,null,0,r.rank_level), p.pos_name, decode(r.rank_name,null,'0',r.rank_name), u.name, decode(u.emp_code,null,'0',u.emp_code)";
	public static String SQL_ORDERBY_TYPE3 = " ORDER BY p.sanc_level,p.pos_name, decode(u.emp_code,null,'0',u.emp_code),u.name";
	public static String SQL_ORDERBY_TYPE4 = " ORDER BY p.sanc_level,p.pos_name,u.name , decode(u.emp_code,null,'0',u.emp_code)";
	
	
	
	static String SQL_DEPT_INFO_FOR_GRP_MEMBER = "select DEPT_NAME, SV_ID from DEPT_GLOBAL where DEPT_ID = ? and STATUS <> '"+IS_DELETED+"' and STATUS <> '"+IS_NOT_USE_APPROVAL+"'";
		
	
	/**
	 * getSortType() runs once, when the class initializes, so the sort order is fixed for the life
	 * of the class. These ORDER BY clauses reference r, so every query built with them must join
	 * rank r.
	 */
	public static String SQL_DS_GET_USER_LIST_ONELEVEL =
		"SELECT "+ m_colU_TYPE2 + "  FROM usr_global u, pos p, rank r WHERE u.pos_id=p.pos_id AND u.rank_id=r.rank_id(+) AND u.dept_id=? AND u.mngr_type=0 AND u.status <> "+IS_DELETED
			+ getSortType();
	
	public static String SQL_DS_GET_USER_LIST_ONELEVEL_TYPE1 =
		"SELECT "+ m_colU_TYPE1 + "  FROM usr_global u, pos p, rank r, duty du  WHERE u.pos_id=p.pos_id AND u.rank_id=r.rank_id(+) AND u.dept_id=? AND u.mngr_type=0 AND u.status <> "+IS_DELETED + " "
			+ "  AND u.user_id = du.user_id(+) "	
			+ getSortType();
	
	public static String SQL_DS_GET_USER_LIST_ONELEVEL2 =
		"SELECT "+ m_colU_TYPE2 + "  FROM usr_global u, pos p, rank r WHERE u.pos_id=p.pos_id AND u.rank_id=r.rank_id(+) AND u.dept_id=? AND u.mngr_type=0 AND u.status <> "+IS_DELETED
			+ getSortType();
	
	public static String SQL_DS_GET_USER_LIST_ONELEVEL2_TYPE1 =
		"SELECT "+ m_colU_TYPE1 + "  FROM usr_global u, pos p, rank r, duty du  WHERE u.pos_id=p.pos_id AND u.rank_id=r.rank_id(+) AND u.dept_id=? AND u.mngr_type=0 AND u.status <> "+IS_DELETED + " "
			+ "  AND u.user_id = du.user_id(+) "	
			+ getSortType();
	
	public static String SQL_DS_GET_USER_LIST_SUBTREE =
		"SELECT "+ m_colU_TYPE2 + "  FROM usr_global u, pos p, rank r " + 
			" WHERE u.mngr_type=0 AND u.pos_id=p.pos_id AND u.status <> "+IS_DELETED + " "
			+ "  AND u.rank_id = r.rank_id(+) "
			+ "   AND u.dept_id IN (SELECT dept_id FROM dept_global CONNECT BY PRIOR dept_id=par_id START WITH dept_id=?)";
	
	public static String SQL_DS_GET_USER_LIST_SUBTREE_TYPE1 =
		"SELECT "+ m_colU_TYPE1 + "  FROM usr_global u, pos p, duty du, rank r " + 
		" WHERE u.mngr_type=0 AND u.pos_id=p.pos_id AND u.status <> "+IS_DELETED + " "
		+ "  AND u.rank_id = r.rank_id(+) "
		+ "   AND u.user_id = du.user_id(+) "
		+ "   AND u.dept_id IN (SELECT dept_id FROM dept_global CONNECT BY PRIOR dept_id=par_id START WITH dept_id=?)";

	/**
	 * Ordered only by u.seq; getSortType() does not apply here.
	 */
	public static String SQL_DS_GET_USER_LIST_UPWARD =
	"SELECT "+ m_colU_TYPE2 + "  FROM usr_global u, pos p, rank r " + 
		" WHERE u.mngr_type = 0 AND u.pos_id=p.pos_id AND u.status <> "+IS_DELETED + " "
		+ "  AND u.rank_id = r.rank_id(+) "
		+ "   AND u.dept_id IN (SELECT dept_id FROM dept_global CONNECT BY PRIOR par_id=dept_id START WITH dept_id=?) ORDER by u.seq";
	
	public static String SQL_DS_GET_USER_LIST_UPWARD_TYPE1 =
			"SELECT "+ m_colU_TYPE1 + "  FROM usr_global u, pos p, duty du, rank r " + 
			" WHERE u.mngr_type = 0 AND u.pos_id=p.pos_id AND u.status <> "+IS_DELETED + " "
			+ "  AND u.rank_id = r.rank_id(+) "
			+ "   AND u.user_id = du.user_id(+) "
			+ "   AND u.dept_id IN (SELECT dept_id FROM dept_global CONNECT BY PRIOR par_id=dept_id START WITH dept_id=?) ORDER by u.seq";

	/**
	 * Returns S1 and S3 authorities held on the given department or any of its ancestors.
	 */
	public static String SQL_DS_GET_USER_LIST_UPWARD2 =
		"SELECT user_id,rel_id,auth FROM usr_auth where (auth='S1' OR auth='S3') AND rel_id IN (SELECT dept_id FROM dept_global CONNECT BY PRIOR par_id=dept_id START WITH dept_id=?)";

	/**
	 * The join to dept_global drops users whose department has status IS_HIDDEN.
	 */
	public static String SQL_DS_GET_USER_LIST_ONELEVEL_WITH_HIDDEN =
			"SELECT "+ m_colU_TYPE2 + "  FROM usr_global u, pos p, rank r, dept_global d WHERE u.pos_id=p.pos_id AND u.rank_id=r.rank_id(+) AND u.dept_id=? AND u.mngr_type=0 AND u.status <> "+IS_DELETED+" AND d.status <> "+IS_HIDDEN+" AND u.dept_id = d.dept_id"
				+ getSortType();
	
	public static String SQL_DS_GET_USER_LIST_ONELEVEL2_BY_WITH_HIDDEN = 
			"SELECT "+ m_colU_TYPE2 + "  FROM usr_global u, pos p, rank r, dept_global d WHERE u.pos_id=p.pos_id AND u.rank_id=r.rank_id(+) AND u.dept_id=? AND u.mngr_type=0 AND u.status <> "+IS_DELETED+" AND d.status <> "+IS_HIDDEN+" AND u.dept_id = d.dept_id"
				+ getSortType();

	/**
	 * Returns no row when the user's department has no rep_dept_id, because comparing with null
	 * matches nothing.
	 */
	public static String SQL_DS_GET_REP_DEPT_NAME_USER =
		"SELECT dept_id,dept_name FROM dept_global WHERE dept_id=(" + "\tSELECT rep_dept_id FROM dept_global WHERE dept_id=(" + "\t\tSELECT dept_id FROM usr_global WHERE user_id=?))";
	public static String SQL_DS_GET_REP_DEPT_NAME_DEPT =
		"SELECT dept_id,dept_name FROM dept_global WHERE dept_id=(" + "\tSELECT rep_dept_id FROM dept_global WHERE dept_id=?)";

	/* UCORG */
	public static String SQL_DS_GET_UCORG_TOP = "SELECT * FROM ucorg WHERE oulevel=1 ORDER BY ouorder";
	public static String SQL_DS_GET_UCORG_ONELEVEL = "SELECT * FROM ucorg WHERE parentoucode=? ORDER BY ouorder";

	/* UCORG2 */
	public static String SQL_DS_GET_UCORG2_TOP = "SELECT * FROM ucorg2 WHERE oulevel=1 ORDER BY ouorder";
	public static String SQL_DS_GET_UCORG2_ONELEVEL = "SELECT * FROM ucorg2 WHERE parentoucode=? ORDER BY ouorder";

	public static String SQL_DS_GET_SANC_PASSWORD = "SELECT sanc_passwd FROM usr_global WHERE user_id=?";
	
	public static String SQL_DS_GET_LOGIN = "SELECT * FROM usr_cache_info WHERE user_id=?";

}

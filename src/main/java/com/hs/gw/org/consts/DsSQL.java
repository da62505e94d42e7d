/*
 * Builds the SQL text for reads and writes on departments, users, positions, ranks, authorities,
 * stamps and groups, one static method per statement, each returning a new string with ?
 * placeholders for the caller to bind. Department and user reads share two column lists, so each
 * query of a kind returns the same columns. Hierarchy queries use Oracle CONNECT BY: PRIOR
 * dept_id=par_id walks down from the start department, PRIOR par_id=dept_id walks up through its
 * ancestors, and both include the start row itself.
 */
package com.hs.gw.org.consts;

public class DsSQL {

    /**
     * Column list shared by the user queries; it reads usr_global as u and pos as p, so any query
     * using it must join those tables under these aliases, and editing it changes the result shape
     * of all of them.
     */
    private static final String m_colU = "u.user_id,u.sv_id,u.audit_f,u.log_make_f,u.in_controller_f,u.out_controller_f,u.signer_f,u.report_control_f,u.law_control_f,u.abs_f,u.alias,u.name,u.emp_code,u.sec_level,u.dept_name,u.dept_id,u.seq,u.pos_id,p.pos_name,p.sanc_level";

    /**
     * Column names here are unqualified, so the list fits queries that read dept_global alone.
     */
    private static final String m_colD = "dept_id,sv_id,rep_f,box_f,recv_box_f,audit_f,log_make_f,inke_dept_f,in_controller_f,out_controller_f,report_control_f,law_control_f,def_flow_end_f,dept_name,dept_code,abbreviation,abbreviation2,sender1,par_id,seq";

	public static final String SQL_DS_GET_DEPT() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT " + m_colD);
        sb.append("  FROM dept_global");
        sb.append(" WHERE dept_id=?");
        return sb.toString();
	}

	public static final String SQL_DS_GET_DEPT_BY_CODE() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT " + m_colD);
        sb.append("  FROM dept_global");
        sb.append(" WHERE dept_code=?");
        return sb.toString();
	}

	public static final String SQL_DS_GET_DEPT_LIST_BY_NAME() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT " + m_colD);
        sb.append("  FROM dept_global");
        sb.append(" WHERE dept_name=?");
        return sb.toString();
	}

	/**
	 * Direct children of the bound department in seq order; rows whose status is 4 are left out.
	 */
	public static final String SQL_DS_GET_DEPT_LIST_ONELEVEL() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT " + m_colD);
        sb.append("  FROM dept_global");
        sb.append(" WHERE par_id=? AND status <> 4");
        sb.append(" ORDER BY seq");
        return sb.toString();
	}
    
	/**
	 * Returns the bound department and all its descendants, since each step picks rows whose
	 * par_id equals the previous row's dept_id.
	 */
	public static final String SQL_DS_GET_DEPT_LIST_SUBTREE() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT " + m_colD);
        sb.append("  FROM dept_global");
        sb.append(" CONNECT BY PRIOR dept_id=par_id START WITH dept_id=?");
        return sb.toString();
	}
    
	/**
	 * Walks from the bound department up to the root: for a chain 1 > 20 > 30, starting at 30
	 * yields 30, 20 and 1.
	 */
	public static final String SQL_DS_GET_DEPT_LIST_UPWARD() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT " + m_colD);
        sb.append("  FROM dept_global");
        sb.append(" CONNECT BY PRIOR par_id=dept_id START WITH dept_id=?");
        return sb.toString();
	}
    
	/**
	 * cond is pasted in verbatim inside parentheses, so an OR within it stays grouped. Oracle
	 * applies the WHERE after the walk, so ancestors failing cond are dropped without cutting the
	 * chain; the walk starts at the bound user's own department.
	 */
	public static final String SQL_DS_GET_PID_BY_FLAG_USER(String cond) {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT dept_id,box_f,recv_box_f,audit_f,inke_dept_f,in_controller_f,out_controller_f,report_control_f,law_control_f,def_flow_end_f");
        sb.append("  FROM dept_global");
        sb.append(" WHERE (");
        sb.append(cond);
        sb.append(") CONNECT BY PRIOR par_id=dept_id START WITH dept_id=(");
        sb.append("	SELECT dept_id FROM usr_global WHERE user_id=?)");				
        return sb.toString();
	}

	/**
	 * Same ancestor search as the user variant, but it starts at a bound department id.
	 */
	public static final String SQL_DS_GET_PID_BY_FLAG_DEPT(String cond) {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT dept_id,box_f,recv_box_f,audit_f,inke_dept_f,in_controller_f,out_controller_f,report_control_f,law_control_f,def_flow_end_f");
        sb.append("  FROM dept_global");
        sb.append(" WHERE (");
        sb.append(cond);
        sb.append(") CONNECT BY PRIOR par_id=dept_id START WITH dept_id=?");
        return sb.toString();
	}

	/**
	 * Keyed on dept_id, so this returns the sv_id of every user in the bound department: many
	 * rows, one, or none.
	 */
	public static final String SQL_DS_GET_USER_SVID() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT sv_id ");
        sb.append("  FROM usr_global");
        sb.append(" WHERE dept_id=?");
        return sb.toString();
	}

	public static final String SQL_DS_GET_DEPT_SVID() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT sv_id ");
        sb.append("  FROM dept_global");
        sb.append(" WHERE dept_id=?");
        return sb.toString();
	}

	/**
	 * Inner join on pos_id: a user whose pos_id has no pos row is not returned.
	 */
	public static final String SQL_DS_GET_USER() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT " + m_colU);
        sb.append("  FROM usr_global u, pos p");
        sb.append(" WHERE u.pos_id=p.pos_id AND u.user_id=?");
        return sb.toString();
	}

	public static final String SQL_DS_GET_USER_BY_CODE() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT " + m_colU);
        sb.append("  FROM usr_global u, pos p");
        sb.append(" WHERE u.pos_id=p.pos_id AND u.emp_code=?");
        return sb.toString();
	}

	public static final String SQL_DS_GET_USER_LIST_BY_NAME() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT " + m_colU);
        sb.append("  FROM usr_global u, pos p");
        sb.append(" WHERE u.pos_id=p.pos_id AND name=?");
        return sb.toString();
	}

	/**
	 * Only mngr_type 0 users of the single bound department; the subtree and upward variants apply
	 * the same filter over a department set taken from a CONNECT BY subquery.
	 */
	public static final String SQL_DS_GET_USER_LIST_ONELEVEL() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT " + m_colU);
        sb.append("  FROM usr_global u, pos p ");
        sb.append(" WHERE u.pos_id=p.pos_id AND u.dept_id=? AND u.mngr_type=0");
        sb.append(" ORDER BY seq");
        return sb.toString();
	}
    
	public static final String SQL_DS_GET_USER_LIST_SUBTREE() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT " + m_colU);
        sb.append("  FROM usr_global u, pos p");
        sb.append(" WHERE u.mngr_type=0 AND u.pos_id=p.pos_id AND u.dept_id IN (");
        sb.append("SELECT dept_id");
        sb.append("  FROM dept_global");

        sb.append(" CONNECT BY PRIOR dept_id=par_id START WITH dept_id=?)");
        return sb.toString();
	}

	/**
	 * Users of the bound department and each of its ancestors come back as one list ordered by
	 * u.seq, not grouped by department.
	 */
	public static final String SQL_DS_GET_USER_LIST_UPWARD() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT " + m_colU);
        sb.append("  FROM usr_global u, pos p");
        sb.append(" WHERE u.mngr_type=0 AND u.pos_id=p.pos_id AND u.dept_id IN (");
        sb.append("	SELECT dept_id");        
        sb.append("  	  FROM dept_global");
        sb.append(" CONNECT BY PRIOR par_id=dept_id START WITH dept_id=?)");
        sb.append(" ORDER by u.seq");
        return sb.toString();
	}

	/**
	 * Three nested lookups: the user's dept_id, that department's rep_dept_id, then the id and
	 * name of the department it points to; each = subquery must yield at most one row.
	 */
	public static final String SQL_DS_GET_REP_DEPT_NAME_USER() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT dept_id,dept_name");
        sb.append("  FROM dept_global");
        sb.append(" WHERE dept_id=(");
        sb.append("	SELECT rep_dept_id FROM dept_global WHERE dept_id=(");
        sb.append("		SELECT dept_id FROM usr_global WHERE user_id=?))");
        return sb.toString();
	}
    
	public static final String SQL_DS_GET_REP_DEPT_NAME_DEPT() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT dept_id,dept_name");
        sb.append("  FROM dept_global");
        sb.append(" WHERE dept_id=(");
        sb.append("	SELECT rep_dept_id FROM dept_global WHERE dept_id=?)");
        return sb.toString();
	}

	/**
	 * column is inserted twice, as a selected column and as the field tested against '1'; audit_f,
	 * for example, gives SELECT user_id,audit_f FROM usr_global WHERE dept_id=? AND audit_f='1'.
	 */
	public static final String SQL_DS_GET_EXAMINER_ID(String column) {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT user_id,");
        sb.append(column);
        sb.append("  FROM usr_global");
        sb.append(" WHERE dept_id=? AND ");
        sb.append(column);
        sb.append("='1'");
        return sb.toString();
	}

	public static final String SQL_DS_GET_SANC_PASSWORD() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT sanc_passwd FROM usr_global WHERE user_id=?");
        return sb.toString();
	}

	/**
	 * SELECT * makes the result columns follow the usr_cache_info table definition.
	 */
	public static final String SQL_DS_GET_LOGIN() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT * FROM usr_cache_info WHERE user_id=?");
        return sb.toString();
    }

	public static final String SQL_DS_GET_USER_INFO() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT user_id,user_column1,user_column2,user_column3,user_column4,user_column5");
        sb.append("  FROM usr_global");
        sb.append(" WHERE user_id=?");
        return sb.toString();
    }

	/**
	 * Binds the same user id twice: first for that user's own D1, D4 or D5 rows under any rel_id,
	 * then for the D1 rows of each user named in rel_id of the given user's D6 rows. These codes
	 * equal AUTH_RECVSEND_MANAGER, AUTH_DEPT_DOC_MANAGER, AUTH_DEPT_MANAGER and
	 * AUTH_RECVSEND_DEPUTY; UNION drops duplicate auth values.
	 */
	public static final String SQL_DS_CHECK_IF_DOC_ADMIN_NULLID() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT auth");
        sb.append("  FROM usr_auth");
        sb.append(" WHERE user_id=? AND auth IN ('D1','D4','D5')");
        sb.append(" UNION ");
        sb.append("SELECT auth FROM usr_auth WHERE user_id IN (");
        sb.append("	SELECT rel_id");
        sb.append("	  FROM usr_auth");
        sb.append(" 	 WHERE user_id=? AND auth='D6')");
        sb.append("   AND auth='D1'");
        return sb.toString();
	}

	/**
	 * Same check narrowed to one rel_id, so four parameters bind in order: user id, rel_id, user
	 * id, rel_id.
	 */
	public static final String SQL_DS_CHECK_IF_DOC_ADMIN() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT auth");
        sb.append("  FROM usr_auth");
        sb.append(" WHERE user_id=? AND auth IN ('D1','D4','D5') AND rel_id=?");
        sb.append(" UNION ");
        sb.append("SELECT auth FROM usr_auth WHERE user_id IN (");
        sb.append("	SELECT rel_id");
        sb.append("	  FROM usr_auth");
        sb.append("	 WHERE user_id=? AND auth='D6')");
        sb.append("   AND auth='D1' AND rel_id=?");
        return sb.toString();
	}
    
	/**
	 * Users holding D1 whose rel_id equals the bound value, returned with the shared user columns.
	 */
	public static final String SQL_DS_GET_DOC_ADMIN_LIST() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT " + m_colU);
        sb.append("  FROM usr_global u,pos p");
        sb.append(" WHERE u.pos_id=p.pos_id AND u.user_id IN (");
        sb.append("	SELECT user_id FROM usr_auth WHERE auth='D1' AND rel_id=?)");
        return sb.toString();
	}

	/**
	 * Departments reached through the user's own D1 rows or through D1 rows of users their D6 rows
	 * point to; both placeholders take the same user id.
	 */
	public static final String SQL_DS_GET_DOC_ADMIN_DEPT_LIST() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT dept_id,dept_name, sv_id ");
        sb.append("  FROM dept_global");
        sb.append(" WHERE dept_id IN (");
        sb.append("   SELECT rel_id FROM usr_auth WHERE user_id=? AND auth='D1'");
        sb.append("   UNION");
        sb.append("   SELECT rel_id FROM usr_auth ");
        sb.append("    WHERE user_id IN (");
        sb.append("      SELECT rel_id FROM usr_auth WHERE user_id=? AND auth='D6')");
        sb.append("      AND auth='D1')");
        return sb.toString();
	}
    
	public static final String SQL_DS_GET_POSITION() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT pos_id,pos_name,sec_level,sanc_level");
        sb.append("  FROM pos");
        sb.append(" WHERE pos_id=?");
        return sb.toString();
	}

	/**
	 * Ordered by sec_level, with pos_name breaking ties.
	 */
	public static final String SQL_DS_GET_POSITION_LIST() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT pos_id,pos_name,sec_level,sanc_level");
        sb.append("  FROM pos");
        sb.append(" ORDER BY sec_level,pos_name");
        return sb.toString();
	}

	public static final String SQL_DS_GET_RANK_LIST() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT rank_id,rank_name,rank_level");
        sb.append("  FROM rank");
        sb.append(" ORDER BY rank_level,rank_name");
        return sb.toString();
	}

	/**
	 * substr(id,12,9) takes characters 12 through 20 of the stamp id and compares them with
	 * dept_id, so stamps of the bound department and all its ancestors match; type binds first,
	 * then the department id.
	 */
	public static final String SQL_DS_GET_DEPT_STAMPS_COMMON() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT id,fno,type,name");
        sb.append("  FROM stamp");
        sb.append(" WHERE type=? AND substr(id,12,9) IN (");
        sb.append("	SELECT dept_id");
        sb.append("	  FROM dept_global");
        sb.append(" CONNECT BY PRIOR par_id=dept_id START WITH dept_id=?)");
        return sb.toString();
	}

	public static final String SQL_DS_GET_DEPT_STAMPS() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT id,fno,type,name");
        sb.append("  FROM stamp");
        sb.append(" WHERE type=? AND substr(id,12,9)=?");
        return sb.toString();
	}

	/**
	 * Binds id first, then type.
	 */
	public static final String SQL_DS_DELETE_DEPT_STAMPS() {
        StringBuffer sb = new StringBuffer();
        sb.append("DELETE FROM stamp WHERE id=? AND type=?");
        return sb.toString();
	}

	/**
	 * Values bind in order id, fno, type, name.
	 */
	public static final String SQL_DS_INSERT_DEPT_STAMP() {
        StringBuffer sb = new StringBuffer();
        sb.append("INSERT INTO stamp(id,fno,type,name) VALUES(?,?,?,?)");
        return sb.toString();
	}

	/**
	 * Only rows with application 'S' for the bound user, sorted by name; SELECT * follows the
	 * usr_group table layout.
	 */
	public static final String SQL_DS_GET_GROUP_LIST() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT *");
        sb.append("  FROM usr_group");
        sb.append(" WHERE application='S' AND user_id=?");
        sb.append(" ORDER BY name");
        return sb.toString();
	}

	/**
	 * Inner join on dept_global, so only members whose member_id is a dept_id come back, with that
	 * department's name and sv_id.
	 */
	public static final String SQL_DS_GET_MEMBER_LIST() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT g.member_id,g.type,d.dept_name,d.sv_id");
        sb.append("  FROM g_member g,dept_global d");
        sb.append(" WHERE g.member_id=d.dept_id AND g.group_id=?");
        return sb.toString();
	}
}

package com.hs.gw.org.dao;

import com.hs.gw.common.InitProperty;
import com.hs.gw.org.consts.DsConstants;

/**
 * SQL text constants and the helpers that build SQL strings for organisation, department,
 * position, group and user lookups.
 */
public class AnsiOrgFindDAO implements OrgFindDAOIF, DsConstants {

		/**
		 * ORDER BY clauses for user lists, chosen by getSortType().
		 */
		public static String SQL_ORDERBY_TYPE0  =" ORDER BY u.seq, p.sanc_level, decode(r.rank_level,null,0,r.rank_level), p.pos_name, decode(r.rank_name,null,'0',r.rank_name) ,decode(u.emp_code,null,'0',u.emp_code),u.name";

		/**
		 * Same as type 0 but without the leading u.seq key. decode maps a null rank_level to 0, so
		 * users without a rank sort before any positive rank level.
		 */
		public static String SQL_ORDERBY_TYPE1  =" ORDER BY p.sanc_level, decode(r.rank_level,null,0,r.rank_level), p.pos_name, decode(r.rank_name,null,'0',r.rank_name) ,decode(u.emp_code,null,'0',u.emp_code),u.name";

		/**
		 * Same keys as type 1, but name is compared before emp_code.
		 */
		public static String SQL_ORDERBY_TYPE2  =" ORDER BY p.sanc_level, decode(r.rank_level,null,0,r.rank_level), p.pos_name, decode(r.rank_name,null,'0',r.rank_name), u.name, decode(u.emp_code,null,'0',u.emp_code)";
		/**
		 * Rank is ignored. Ties are broken by employee code, with null codes treated as '0', then
		 * by name.
		 */
		public static String SQL_ORDERBY_TYPE3  =" ORDER BY p.sanc_level,p.pos_name, decode(u.emp_code,null,'0',u.emp_code),u.name" ;
		/**
		 * Rank is ignored. Ties are broken by name, then by employee code.
		 */
		public static String SQL_ORDERBY_TYPE4  =" ORDER BY p.sanc_level,p.pos_name,u.name , decode(u.emp_code,null,'0',u.emp_code)";

        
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
		+"UNION SELECT auth FROM usr_auth WHERE user_id IN ("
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
		/**
		 * SQL Query for the reason of a not-sanction code.
		 */
		public static String SQL_SIGNLESS_CODE =
		"SELECT reason FROM not_sanc WHERE trim(both from not_sanc_id)=?";
		/**
		 * Unlike SQL_SIGNLESS_CODE, this finds the reason through the user's abs_type rows, so it
		 * returns one row for each abs_type row the user has.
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

		/**
		 * The owner type and writer ID are fixed in the text, so this statement takes no bind
		 * parameters.
		 */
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
		 * {0} is a text placeholder, not a bind parameter, so the ID list must be substituted into
		 * the string before the statement is prepared. An empty list would leave "IN ( )", which
		 * is not valid SQL.
		 */
		public static final String SQL_GET_ABS = "SELECT USER_ID, ABS_F FROM USR_GLOBAL WHERE USER_ID IN ( {0} )";
			
		/**
		 * Returns every authority of the user except U1, B1, B2 and B3.
		 */
		public static final String SQL_GET_ALL_USER_AUTH = 
				"select USER_ID, AUTH, REL_ID, REL_COMMUNITY_ID, AUTH_NUM from USR_AUTH " 
				+ " where USER_ID = ? and AUTH not in ( 'U1', 'B1', 'B2', 'B3' ) ";   				
        
        /**
		 * SQL Query for the name in dept_id of a user.
		 */
		public static String SQL_DS_GET_USER_DEPTID =
		"SELECT name FROM dept_id WHERE user_id = ?";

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
		 * SELECT * means the column order follows the ucorg2 table definition. Rows are returned
		 * in ouorder.
		 */
		private static final String SQL_DS_GET_DEPT_BY_UCORG2_OUCODE =
		"SELECT * FROM ucorg2 WHERE oucode=? ORDER BY ouorder";

		/**
		 * The same as the ucorg2 query but against ucorg. The column order follows the ucorg table
		 * definition.
		 */
		private static final String SQL_DS_GET_DEPT_BY_UCORG_OUCODE =
		"SELECT * FROM ucorg WHERE oucode=? ORDER BY ouorder";
        
		/**
		 * Returns SQL Query for the departments directly under a parent that match a condition.
		 */
		public static String SQL_DS_GET_DEPT_LIST_ONELEVEL(String orgCondition)
		{  
		   // orgCondition is appended after AND without parentheses, so a condition containing OR
		   // must bring its own parentheses or the par_id and status filters stop applying to
		   // every row. An empty condition would leave a trailing AND. Departments with status 4
		   // or 9 are always excluded.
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
		   // In a CONNECT BY query the WHERE filter is applied after the tree is walked, so a
		   // department that fails orgCondition is dropped but its matching descendants are still
		   // returned. Any bind parameters inside orgCondition come before the START WITH
		   // parameter.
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
		   // The starting department itself is included if it matches, and the walk goes up
		   // through par_id to the root. Bind parameters in orgCondition precede the START WITH
		   // parameter.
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
		   // The only bind parameters are those inside orgCondition. There is no ORDER BY, so the
		   // row order is not fixed.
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
		   // Unlike the list builders, orgCondition is parenthesised here, so an OR inside it
		   // cannot escape. The walk starts at the user's own department and goes upward, so the
		   // nearest matching department comes first in hierarchical order.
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
		   // Same upward walk as the user variant, but it starts from the given department instead
		   // of looking it up from usr_global.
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
			// Read from the "nUserSortType" key of the "System" section on every call, defaulting
			// to 0 when it is absent, so a changed profile value takes effect without a restart.
			int sortType = InitProperty.getProfileInt("System","nUserSortType",0);
			
			if( logger.isDebugEnabled() ) 
                logger.debug("AnsiOrgFindDAO.getSortType-->" + sortType);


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
			      // Any value outside 0 to 4 returns null instead of falling back to type 0, so a
			      // caller that appends the result gets no usable ORDER BY.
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
		   // type is placed into the SQL twice as a column name, not bound, so it must be a real
		   // flag column of usr_global. The only bind parameter is the department ID.
		   return new StringBuffer("SELECT user_id,").append(type)
			.append("  FROM usr_global WHERE dept_id=? AND ").append(type).append("='1'").toString();
		}

		/**
		 * Returns SQL Query for active users, with an extra condition appended.
		 */
		public static String SQL_DS_GET_USERLISTBYFLAG(String flagg)
		{  
		   // flagg is appended right after the status test with no separator, so it must start
		   // with a space and AND, for example " AND u.dept_id=?". Users with status 4 are always
		   // excluded.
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
		   String column = null;
		   // The property is read on every call and replaces the whole column list. user_id is
		   // always the first column, so readers can rely on column 1 being the ID.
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
		   String column = null;
		   // The property is read on every call and replaces the whole column list. dept_id always
		   // stays the first column.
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
				// Type 4 combines several application codes in one IN list. Every type not listed
				// here falls back to 'S'.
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
		   // Takes three bind parameters, all user IDs: the owner, the user whose department is
		   // looked up, and the user excluded from the D5 branch. The exclusion does not drop the
		   // user's own groups, because the first branch still matches them.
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
		   // Takes two bind parameters: the department whose upper departments are searched in
		   // dept_tree, then the user whose D5 groups are left out.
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
		   String condi = getConditionFromGroupType( gType );
		   return new StringBuffer("SELECT * FROM usr_group WHERE ").append(condi).append(" AND user_id=? ORDER BY name").toString();
		}

}

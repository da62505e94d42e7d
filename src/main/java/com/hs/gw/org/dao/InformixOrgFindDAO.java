/*
 * Reads organization data from an Informix database through a TManagerIF connection holder:
 * departments, users, groups, positions, ranks, stamps, login, absence and signless-reason
 * records. It also writes department stamps as a queued transaction. Most lookups follow one
 * pattern: get a connection or prepared statement from tm, bind id strings from
 * HS_ID.toOrgString(), run the query, pass the ResultSet to a row mapper such as getDept, getUser,
 * getGroup, getPosition or getStampInfo, and close the result and statement in finally. Results go
 * into caller-supplied objects or lists, and most int returns are status codes: 0 on success,
 * 20000 plus the driver error code on SQLException, 1204 when no row is found, 1225 for an
 * unsupported scope, 3000 for other failures.
 */
package com.hs.gw.org.dao;

import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.appr.info.AbsenceInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.log.EL;
import com.hs.gw.org.info.Dept;
import com.hs.gw.org.info.Group;
import com.hs.gw.org.info.Login;
import com.hs.gw.org.info.Position;
import com.hs.gw.org.info.StampInfo;
import com.hs.gw.org.info.User;
import com.hs.gw.org.info.UserInfo;
import com.hs.gw.service.fldr.info.DeptFldrInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Informix-specific subclass of AnsiOrgFindDAO. SQL constants such as SQL_DS_GET_DEPT,
 * SQL_DS_GET_USER and SQL_DS_GET_USER_NAME, and the logger, are not declared here, so they resolve
 * from the superclass chain. The statements declared here cover Informix procedure calls and
 * queries that build their SQL from condition strings. Several mappers read columns by position,
 * so any query whose rows reach getDept or getUser must keep the select-list order these
 * statements use.
 */
public class InformixOrgFindDAO extends AnsiOrgFindDAO {
    
    private static final String IS_DELETED = "4";
    private static final String IS_HIDDEN  = "8";
    private static final String IS_NOT_USE_APPROVAL  = "9";
    
    final static private String m_colU = "u.user_id,u.sv_id,u.audit_f,u.log_make_f,"+
                         "u.in_controller_f,u.out_controller_f,u.signer_f,"+
                         "u.report_control_f,u.law_control_f,u.abs_f,"+
                         "u.alias,u.name,u.emp_code,u.sec_level,u.dept_name,u.dept_id,"+
                         "u.seq,u.pos_id,p.pos_name,u.duty_name,p.sanc_level";

    /**
     * Selects departments where the user holds auth 'D1' directly, plus departments where some
     * user holds 'D1' while the given user holds 'D6' with that user as rel_id. Both placeholders
     * take the same user id, which is why getDocAdminDeptList binds it twice.
     */
    private static String SQL_DS_GET_DOC_ADMIN_DEPT_LIST =
        "SELECT dept_id,dept_name, sv_id "+
        "  FROM dept_global WHERE dept_id IN ("+
        "   SELECT rel_id FROM usr_auth WHERE user_id=? AND auth='D1'"+
        " )   OR "+
        "   dept_id IN (SELECT rel_id FROM usr_auth "+
        "    WHERE user_id IN ("+
        "      SELECT rel_id FROM usr_auth WHERE user_id=? AND auth='D6')"+
        "      AND auth='D1')";

    /**
     * Informix stored-procedure call taking one department id. getDeptList binds the base id to it
     * for scope 2, and getDepts maps its rows, so the procedure must return columns in the same
     * 22-column order as the builder below.
     */
    private static String SQL_DS_GET_DEPT_LIST_SUBTREE = 
        "EXECUTE PROCEDURE GET_DEPT_LIST_SUBTREE( ? )";

    /**
     * Builds a filter query that keeps only the departments in ids that also satisfy cond. ids
     * must already be a quoted, comma-separated list, such as 'a','b'. cond is pasted directly
     * after WHERE, so it must be a complete predicate. The select order puts dept_id at 1, sv_id
     * at 2, rep_f at 3, the flag columns at 4 to 13, names and codes at 14 to 20, par_id at 21 and
     * seq at 22. This order matches the indexes that getDept and getDeptFlag read.
     */
    private static String SQL_DS_GET_DEPT_LIST_SUBTREE( String ids, String cond )
    {
        return new StringBuffer()
        .append("SELECT ")
        .append("dept_id,sv_id,rep_f,box_f,recv_box_f,audit_f,log_make_f,inke_dept_f,in_controller_f,out_controller_f,report_control_f,law_control_f,def_flow_end_f,")
        .append("dept_name,dept_code,abbreviation,abbreviation2,sender1,sender2,dept_name2,par_id,seq ")
        .append("  FROM dept_global WHERE ").append(cond)
        .append(" AND DEPT_ID IN (")
        .append(ids)
        .append(") ")
        .toString();
    }

    /**
     * Stored-procedure call for the upward scope, bound with one department id in getDeptList when
     * scope is 3.
     */
    private static String SQL_DS_GET_DEPT_LIST_UPWARD = 
        "EXECUTE PROCEDURE GET_DEPT_LIST_UPWARD( ? )";
    /**
     * Produces the same SQL text as the subtree builder above. The two scopes differ only in which
     * procedure supplied the candidate ids, so the filter step is identical for both.
     */
    private static String SQL_DS_GET_DEPT_LIST_UPWARD( String ids, String cond )
    {
        return new StringBuffer()
        .append("SELECT ")
        .append("dept_id,sv_id,rep_f,box_f,recv_box_f,audit_f,log_make_f,inke_dept_f,in_controller_f,out_controller_f,report_control_f,law_control_f,def_flow_end_f,")        
        .append("dept_name,dept_code,abbreviation,abbreviation2,sender1,sender2,dept_name2,par_id,seq ")
        .append("  FROM dept_global WHERE ").append(cond)
        .append(" AND DEPT_ID IN (")
        .append(ids)
        .append(") ")
        .toString();
    }    
    
    /**
     * Finds the parent departments of the given user's own department, via dept_tree rows whose
     * dept_id is that department and whose par_id joins to dept_global, and keeps those matching
     * cond. cond is wrapped in parentheses so that an OR condition, such as the controller one
     * from getCondition, cannot escape the following ANDs. The one placeholder takes a user id.
     */
    public static String SQL_DS_GET_PID_BY_FLAG_USER(String cond)
    {
        return new StringBuffer()
        .append("SELECT a.dept_id,box_f,recv_box_f,audit_f,inke_dept_f,in_controller_f,out_controller_f,report_control_f,law_control_f,def_flow_end_f")
        .append("  FROM dept_global a, dept_tree b")
        .append(" WHERE (")
        .append(cond)
        .append(")  and b.dept_id =(")
        .append("\tSELECT dept_id FROM usr_global WHERE user_id=?) and a.dept_id = b.par_id ")
        .toString();
    }

    /**
     * Same parent-department search as the user variant, except the placeholder is the department
     * id itself instead of being looked up from usr_global.
     */
    public static String SQL_DS_GET_PID_BY_FLAG_DEPT(String cond)
    {
        return new StringBuffer()
        .append("SELECT a.dept_id,box_f,recv_box_f,audit_f,inke_dept_f,in_controller_f,out_controller_f,report_control_f,law_control_f,def_flow_end_f")
        .append("  FROM dept_global a, dept_tree b ")
        .append(" WHERE (")
        .append(cond)
        .append(") and b.dept_id = ? and a.dept_id = b.par_id")
        .toString();
    }    

    /**
     * Lists users directly in one department, limited to mngr_type 0 and excluding status 4. The
     * select list order is the one getUser and getUserFlag read by index, for example user_id at
     * 1, dept_id at 16 and sanc_level at 21. Rows are ordered by approval level, then position
     * name, employee code and name.
     */
    private static String SQL_DS_GET_USER_LIST_ONELEVEL =
        "SELECT u.user_id,u.sv_id,u.audit_f,u.log_make_f,"+
        "u.in_controller_f,u.out_controller_f,u.signer_f,"+
        "u.report_control_f,u.law_control_f,u.abs_f,"+
        "u.alias,u.name,u.emp_code,u.sec_level,u.dept_name,u.dept_id,"+
        "u.seq,u.pos_id,p.pos_name,u.duty_name,p.sanc_level "+
        " FROM usr_global u, pos p "+
        " WHERE u.pos_id=p.pos_id AND u.dept_id=? AND u.mngr_type=0" + " AND u.status <> 4" +
        " ORDER BY p.sanc_level,p.pos_name,u.emp_code,u.name";

    /**
     * Same rows as the one-level user query, but ordered first by the user's seq column.
     * getUserList uses it for scope 6.
     */
    private static String SQL_DS_GET_USER_LIST_ONELEVEL2 =
        "SELECT u.user_id,u.sv_id,u.audit_f,u.log_make_f,"+
        "u.in_controller_f,u.out_controller_f,u.signer_f,"+
        "u.report_control_f,u.law_control_f,u.abs_f,"+
        "u.alias,u.name,u.emp_code,u.sec_level,u.dept_name,u.dept_id,"+
        "u.seq,u.pos_id,p.pos_name,u.duty_name,p.sanc_level "+
        " FROM usr_global u, pos p "+
        " WHERE u.pos_id=p.pos_id AND u.dept_id=? AND u.mngr_type=0"+ " AND u.status <> 4" +        
        " ORDER BY u.seq,p.sanc_level,p.pos_name,u.emp_code,u.name";

    /**
     * Procedure call returning users for the subtree scope (3 in getUserList is upward, 2 is
     * this). Its rows go through getUsers, so they need the same column order as the one-level
     * user query.
     */
    private static String SQL_DS_GET_USER_LIST_SUBTREE = 
        "EXECUTE PROCEDURE GET_USER_LIST_SUBTREE( ? )";

    private static String SQL_DS_GET_USER_LIST_UPWARD = 
        "EXECUTE PROCEDURE GET_USER_LIST_UPWARD( ? )";

    /**
     * Returns raw (user_id, rel_id, auth) triples for users holding 'S1' or 'S3' on any parent
     * department of the bound department. These rows do not have the user column layout, so
     * getUserList maps them with getUserIdPairs for scope 7.
     */
    private static String SQL_DS_GET_USER_LIST_UPWARD2 =
        "SELECT user_id,rel_id,auth FROM usr_auth where (auth='S1' OR auth='S3') " +
        "and rel_id IN ("+
              "SELECT a.dept_id FROM dept_global a, dept_tree b WHERE b.dept_id = ? and a.dept_id = b.par_id)";

    /**
     * One-level user query that also joins dept_global and drops users whose department has status
     * 8. getUserListWithHidden uses it for scope 1 when the base and the caller's departments are
     * not in an ancestor/descendant relation.
     */
    private static String SQL_DS_GET_USER_LIST_ONELEVEL_WITH_HIDDEN =
            "SELECT u.user_id,u.sv_id,u.audit_f,u.log_make_f,"+
            "u.in_controller_f,u.out_controller_f,u.signer_f,"+
            "u.report_control_f,u.law_control_f,u.abs_f,"+
            "u.alias,u.name,u.emp_code,u.sec_level,u.dept_name,u.dept_id,"+
            "u.seq,u.pos_id,p.pos_name,u.duty_name,p.sanc_level "+
            " FROM usr_global u, pos p, dept_global d "+
            " WHERE u.pos_id=p.pos_id AND u.dept_id=? AND u.mngr_type=0" + " AND u.status <> 4" +
            " AND d.status <> 8 AND u.dept_id = d.dept_id"     +    
            " ORDER BY p.sanc_level,p.pos_name,u.emp_code,u.name";  

        /**
         * seq-first ordered variant of the status-8 filtered query, used by getUserListWithHidden
         * for scope 6.
         */
        private static String SQL_DS_GET_USER_LIST_ONELEVEL2_BY_WITH_HIDDEN =
            "SELECT u.user_id,u.sv_id,u.audit_f,u.log_make_f,"+
            "u.in_controller_f,u.out_controller_f,u.signer_f,"+
            "u.report_control_f,u.law_control_f,u.abs_f,"+
            "u.alias,u.name,u.emp_code,u.sec_level,u.dept_name,u.dept_id,"+
            "u.seq,u.pos_id,p.pos_name,u.duty_name,p.sanc_level "+
            " FROM usr_global u, pos p, dept_global d "+
            " WHERE u.pos_id=p.pos_id AND u.dept_id=? AND u.mngr_type=0" + " AND u.status <> 4" +        
            " AND d.status <> 8 AND u.dept_id = d.dept_id"                            +
            " ORDER BY u.seq,p.sanc_level,p.pos_name,u.emp_code,u.name";
    
    
    /**
     * Two-parameter procedure call, bound with stamp type first and department id second.
     * getDeptStamps uses it when common stamps are requested for a non-root department.
     */
    private static String SQL_DS_GET_DEPT_STAMPS_COMMON =
        "EXECUTE PROCEDURE GET_DEPT_STAMPS_COMMON( ?, ? )";


    /**
     * Looks up the id of the group with the given application code, type and owner, and writes it
     * into grpID. Unlike most methods here, it opens and closes its own connection with
     * openConnection/closeConnection. It returns 0 when found, 3000 when no row matches or the
     * statement cannot be prepared, the openConnection code when that fails, and 20000 plus the
     * driver code on SQLException.
     */
    public int getGroupID( TManagerIF tm, byte cGrpApplCD, int grpType, HS_ID grpOwner, HS_ID grpID )
    {   
        int    rc = 3000;
        PreparedStatement   psmt = null;
        ResultSet             rs = null;
        String sql = "select GROUP_ID from GRP where APPLICATION=? and GROUP_TYPE=? and USER_ID=?";
    
        // rc is reassigned from openConnection, so after a successful open it holds 0. The initial
        // 3000 only matters in the no-row branch, which sets it again.
        if ( (rc = tm.openConnection()) != 0 ) return rc;
        // A failed prepare must release the connection opened just above before returning, because
        // the finally block further down is not reached from here.
        if ( (psmt = tm.prepareStatement( sql )) == null ) {
            logger.error("[AnsiOrgFindDAO] getGroupId : tm.openConnection() Fail " );
            tm.closeConnection();
            return 3000;
        }        
        try {
            // The application code byte is bound as a one-character string, the char with that
            // byte's value.
            psmt.setString(1, (new Character((char)cGrpApplCD)).toString());
            psmt.setInt(   2, grpType);
            psmt.setString(3, grpOwner.toOrgString());                 
            rs = psmt.executeQuery();
            if ( rs.next() ) {
                // Only the first matching row is used; the supplied grpID is filled in place and
                // gets the fixed supplier id 65538 together with the parsed GROUP_ID.
                grpID.ulSupID = 65538;
                grpID.ulID    = Integer.parseInt(rs.getString(1));        
            } else {
                rc = 3000;
            }        
        }                
        catch (SQLException e) {
            logger.error("[AnsiOrgFindDAO] getGroupId SQLException");
            rc = 20000 + e.getErrorCode();
        }
        finally {   
            if ( logger.isDebugEnabled() ) {    
                logger.debug( new StringBuffer().
                    append("[AnsiOrgFindDAO] getGroupId QUERY[").
                    append( sql ).
                    append("]").toString() 
                );    
            }         
            // Statement and result are released in finally, and the connection itself is closed
            // afterwards. On the success and SQL-error paths, both release steps run in that
            // order.
            tm.closeConnection(rs, psmt);
        } 
        tm.closeConnection();
        return rc;
    }    
    
    /**
     * Returns a user's name, or an empty string when there is no row or any exception occurs.
     * getAbsenceInfo calls it while its own result set is still open, so it takes a separate
     * statement from tm and closes only that statement and its result, not the connection.
     */
    private String getUserName2( TManagerIF tm, HS_ID hsID )
    {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String name = "";
    
        try {
            pstmt = tm.getPreparedStatement(SQL_DS_GET_USER_NAME );
            pstmt.setString( 1,hsID.toOrgString());
            rs = pstmt.executeQuery();
            if ( rs.next() ) 
                name = DAOUtil.getString( rs,1 );
        }
        catch (Exception e) {
            logger.error("Error : " + e);    
        } 
        finally {
            // Both closes share one try. If the query never ran, rs is null and the resulting
            // exception is ignored along with any close failure.
            try { rs.close();pstmt.close(); } catch( Exception ignore ) {}
        }
        return name;
    }
    
    /**
     * Fills absinfo for one user from the user, position, absence-type and not-signed-reason
     * tables. It returns 0 both when a row is found and when none is, in which case absinfo is
     * left untouched. It returns 3000 when tm cannot supply a statement, and 20000 plus the driver
     * code on SQLException.
     */
    public int getAbsenceInfo( TManagerIF tm, HS_ID hsUserID, AbsenceInfo absinfo )
    {
        int    rc = 0;
        PreparedStatement   psmt = null;
        ResultSet             rs = null;
        // ABS_TYPE is marked OUTER in Informix join syntax. Column 2 (NAME) is selected but never
        // read below, and column 8 is trimmed in SQL and trimmed again before parsing.
        String sql = "select b.USER_ID,b.NAME,b.ABS_F,b.SANC_ALT_RECV,b.SV_ID,"+
        "       a.ABS_SDATE,a.ABS_EDATE,trim(a.NOT_SANC_ID),a.ALT_SANC_USER_ID,b.SANC_ALT_RECV2, p.POS_NAME, c.REASON "+
        "  from outer ABS_TYPE a, USR_GLOBAL b, POS p, NOT_SANC c "+
        " where a.USER_ID = b.USER_ID and b.pos_id=p.pos_id and a.not_sanc_id = c.not_sanc_id and b.USER_ID = ?";

        if ( (psmt = tm.getPreparedStatement( sql )) != null ) {
            try {
                psmt.setString(1, hsUserID.toOrgString());
                rs = psmt.executeQuery();
                // Only the first row is mapped; the user id gets supplier id 1, and the two
                // alternate-receiver bytes and the absence flag are read as single bytes.
                if ( rs.next() ) {
                    absinfo.hsID.ulSupID  = 1;
                    absinfo.hsID.ulID     = Integer.parseInt(DAOUtil.getString(rs, 1));
                    absinfo.cAbsFlag      = DAOUtil.getByte(rs,3);
                    absinfo.cSancAltRecv1 = DAOUtil.getByte(rs,4);
                    absinfo.nSvrID        = DAOUtil.getInt(rs,5);
                    absinfo.tAbsSDate.set( DAOUtil.getHDDate(rs, 6) );
                    absinfo.tAbsEDate.set( DAOUtil.getHDDate(rs, 7));
                    // A null or non-numeric reason id leaves uwNotSancID at whatever value absinfo
                    // already held, because the parse failure is swallowed.
                    String notSancID      = DAOUtil.getString(rs,8);
                    if (notSancID!= null){
                        try {
                            absinfo.uwNotSancID  = Short.parseShort(notSancID.trim());
                        }catch (Exception ignore){}
                    }
                    absinfo.cSancAltRecv2 = DAOUtil.getByte(rs,10);
                    // The alternate approver is read only when the absence flag is 49 and at least
                    // one alternate-receiver byte is also 49 (see isAgentConfig). In that case
                    // column 9 is parsed, and the name is fetched with a second query through
                    // getUserName2.
                    if (49 == absinfo.cAbsFlag && isAgentConfig(absinfo)) {
                        absinfo.hsAltSancUserID.ulSupID = 1;
                        absinfo.hsAltSancUserID.ulID    = Integer.parseInt(DAOUtil.getString(rs, 9));
                        absinfo.szAltSancUserName       = getUserName2(tm, absinfo.hsAltSancUserID);
                     }
                    absinfo.szPosName = DAOUtil.getString(rs,11);
                    absinfo.szReason = DAOUtil.getString(rs,12);
                }
            }
            catch (SQLException e) {
                logger.error(new StringBuffer().
                    append("[InformixOrgFindDAO] getAbsenceInfo error : ").
                    append(e.getMessage()).toString());
                 // The SQL error is logged, printed and turned into 20000 plus the driver code.
                 // Fields assigned before the failure stay in absinfo.
                 rc = 20000 + e.getErrorCode();
                 e.printStackTrace();
            }
            finally {   
                tm.closeConnection(rs, psmt);
            } 
        } 
        else {
            logger.error("[InformixOrgFindDAO] getAbsenceInfo : tm.openConnection() Fail " );
            rc = 3000;
        }
        return rc;
    }

    /**
     * Turns the department flag columns of a row in the 22-column department layout into a bit
     * mask. Each column equal to "1" sets one bit. For example, box_f and audit_f set and the rest
     * "0" gives 0x1 | 0x10 = 0x11. Column 8 (inke_dept_f) is not mapped. Any exception, such as a
     * null column, is reported and the bits gathered so far are returned.
     */
    public int getDeptFlag( ResultSet rs )
    {
        int    ret = 0;
        // DEPT_FLAG
        try {
            if ( rs.getString(4).equals("1") ) ret |= 1;          //접수함
            if ( rs.getString(5).equals("1") ) ret |= 8;          //배부함
            if ( rs.getString(6).equals("1") ) ret |= 0x10;       //결재가능부서
            if ( rs.getString(7).equals("1") ) ret |= 0x20;       //문서생산부서
            // in_controller_f maps to 0x800 and out_controller_f to 0x400. getCondition tests both
            // bits together with mask 0xc00, and getExamColumnName uses the same values (2048,
            // 1024).
            if ( rs.getString(9).equals("1") ) ret |= 0x800;
            if ( rs.getString(10).equals("1") ) ret |= 0x400;
            if ( rs.getString(11).equals("1") ) ret |= 0x2000;    //원격종결가능부서
            if ( rs.getString(12).equals("1") ) ret |= 0x8000;    //법무행정부서
            if ( rs.getString(13).equals("1") ) ret |= 0x20000;   //기본결재루트종결자
        }
        catch ( Exception e ) {
            EL.DisplayErrorCode(3000, "occurred Exception.", "[InformixOrgFindDAO.getDeptFlag]", e);
        }
        return ret;
    }

   /**
    * Maps the current row of the 22-column department layout into dept without moving the cursor.
    * It returns 0, 20000 plus the driver code on SQLException, or 3000 on any other exception,
    * such as a non-numeric id. On failure, fields assigned before the error remain set.
    */
   public int getDept( ResultSet rs, Dept dept )
    {
        int rc = 0;

        try {          
            dept.hsID.ulSupID   = 65537;
            dept.hsID.ulID      = Integer.parseInt(rs.getString( 1 ));
            // rep_f decides the node type: "1" gives 2049, anything else gives 2048. A null rep_f
            // throws here and yields 3000.
            if (rs.getString(3).equals("1")) {
                dept.uwNodeType     = 2049;
            } else {
                dept.uwNodeType     = 2048;
            }
            dept.ulFlag         = getDeptFlag( rs );
            dept.ulServerID     = rs.getInt( 2 );
            dept.uwLevel        = (short)0;
            // par_id is parsed into the parent id, but the parent's supplier id is set only when
            // par_id is nonzero. A top-level department therefore keeps whatever supplier id hsPID
            // already had, normally its default.
            dept.hsPID.ulID     = Integer.parseInt(rs.getString( 21 ));
            if (dept.hsPID.ulID != 0)
                dept.hsPID.ulSupID  = 65537;
            dept.uwSeq          = rs.getShort( 22 );
            dept.uwDirty        = 0;
            dept.szNodeName     = rs.getString( 14 );
            dept.szAlias        = rs.getString( 16 );
            dept.szCode         = rs.getString( 15 );
            dept.szDocRecSymbol = rs.getString( 17 );
            dept.szChiefTitle   = rs.getString( 18 );
            dept.szChiefTitle2  = rs.getString( 19 );
            dept.szNodeName2    = rs.getString( 20 );
        }
        catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            EL.DisplayErrorCode(rc, "occurred SQLException.", "[InformixOrgFindDAO.getDept]", e);
        }
        catch ( Exception e ) {
            rc = 3000;
            EL.DisplayErrorCode(rc, "occurred Exception.", "[InformixOrgFindDAO.getDept]", e);
        }
        return rc;
    }

    /**
     * Appends one Dept per row, skipping rows whose dept_id is null, as the existing comment
     * explains. If any row fails to map, the list is cleared, including entries the caller had put
     * in before, and that row's code is returned.
     */
    public int getDepts( ResultSet rs, List depts )
    {
        int      rc = 0;
        Dept dept;

        try {
            while ( rs.next() ) {
                //예전에 자식 부서가 있던 부서 ( Dept_global 에 데이터 없음. Dept_global 에서 삭제 되지 않음. ) 조회 방지
                if (rs.getString(1) != null) {
                    dept = new Dept();
                    // Clearing on failure means callers never receive a partially mapped list, but
                    // they also lose anything the list held on entry.
                    if ( (rc = getDept(rs, dept)) != 0 ) {
                        depts.clear();
                        return rc;
                    }
                    depts.add(dept);
                }
            }
        }
        catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error(e);
        }
        return rc;
    }

    /**
     * Loads one department by id with the superclass SQL_DS_GET_DEPT, whose rows must follow the
     * 22-column layout. It returns 1204 when no row matches, otherwise the getDept result.
     */
    public int getDept( TManagerIF tm, HS_ID hsID, Dept dept )
    {
        int    rc = 1204;
        ResultSet        rs = null;
        PreparedStatement pstmt = null;
        try {
            Connection cn = tm.getConnection();
            pstmt = cn.prepareStatement(SQL_DS_GET_DEPT);
            pstmt.setString(1, hsID.toOrgString());
            rs = pstmt.executeQuery();
            if ( rs.next() )
                rc = getDept( rs, dept );
        }
        catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            e.printStackTrace();
            logger.error(e);
        }
        finally {
            tm.closeConnection(rs, pstmt);
        }
        return rc;
    }

    /**
     * Same as the id lookup but keyed by department code. The SQL error report includes the
     * statement text and the code that was searched for.
     */
    public int getDeptByCode(TManagerIF tm,String code,Dept dept)
    {
        int rc = 1204;
        ResultSet rs = null;
        PreparedStatement pstmt = null;

        try {
            Connection cn = tm.getConnection();
            pstmt = cn.prepareStatement(SQL_DS_GET_DEPT_BY_CODE);
            pstmt.setString(1,code);
            rs = pstmt.executeQuery();
            if ( rs.next() )
                rc = getDept( rs,dept );
        }
        catch ( SQLException e ) {
            rc = 20000 + e.getErrorCode();
            EL.DisplayErrorCode(rc,
                new StringBuffer().
                append("occurred SQLException. sql:").
                append(SQL_DS_GET_DEPT_BY_CODE).
                append(", code:").
                append(code).toString(),
                "[InformixOrgFindDAO.getDeptByCode]", e);
        }
        finally {
            tm.closeConnection( rs, pstmt );
        }
        return rc;
    }

    /**
     * Appends every department whose name matches the superclass name query. The initial 3000 is
     * always replaced, either by the getDepts result or by the SQL error code.
     */
    public int getDeptListByName( TManagerIF tm, String name, List depts )
    {
        int    rc = 3000;
        ResultSet        rs = null;
        PreparedStatement pstmt = null;

        try {
            Connection cn = tm.getConnection();
            pstmt = cn.prepareStatement(SQL_DS_GET_DEPT_LIST_BY_NAME);
            pstmt.setString(1,name);
            rs = pstmt.executeQuery();
            rc = getDepts(rs, depts);
        }
        catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error(e);
        }
        finally {
            tm.closeConnection(rs, pstmt);
        }
        return rc;
    }
    
    /**
     * Appends departments around hsBaseID for scope 1 (one level), 2 (subtree procedure) or 3
     * (upward procedure). Any other scope returns 1225 without running a query. The filtered
     * overload below calls this one to get its candidate list before applying its flag condition.
     */
    public int getDeptList( TManagerIF tm, short scope, HS_ID hsBaseID, List depts )
    {
        ResultSet        rs = null;
        PreparedStatement pstmt = null;
        int    rc = 0;
        logger.info("informixOrgFindDAO.getDeptList start...");
        try {
            Connection cn = tm.getConnection();
            switch ( scope ) {
            case 1 :
                pstmt = cn.prepareStatement(SQL_DS_GET_DEPT_LIST_ONELEVEL);
                break;
            case 2 :
                pstmt = cn.prepareStatement(SQL_DS_GET_DEPT_LIST_SUBTREE);
                break;
            case 3 :
                pstmt = cn.prepareStatement(SQL_DS_GET_DEPT_LIST_UPWARD);
                break;
            default  :
                // With rc set to 1225 no statement was prepared, so the rc check below skips the
                // bind and execute steps.
                rc = 1225;
                break;
            }    
            if ( rc == 0 ) {
                logger.debug("[DEBUG]-[" + hsBaseID.toOrgString() + "]");
                pstmt.setString(1,hsBaseID.toOrgString());

                logger.info("hsBaseID.toOrgString() ==> " + hsBaseID.toOrgString());
                rs = pstmt.executeQuery();
                logger.info("executeQuery OK!!");
                rc = getDepts(rs, depts);
            }
        }
        catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error(e);
        }
        finally {
            tm.closeConnection(rs, pstmt);
        }
        return( rc );
    }
    
    
    /**
     * Picks a single SQL predicate for a flag mask by fixed priority: 8, then 1, then 0x10, then
     * either 0x800 or 0x400. For example, flag 0x19 returns the recv_box_f condition even though
     * bits 1 and 0x10 are also set. A mask with none of these bits returns an empty string.
     */
    public String getCondition(int flag) {
        if ( (flag & 8) != 0) {//배부함조직
            return "recv_box_f='1'";
        }
        if ( (flag & 1) != 0) {     //접수함조직
            return "box_f='1'";
        }    
        if ( (flag & 0x10) != 0) {    //결재가능조직
            return "audit_f='1'";
        }
        if ( (flag & 0xc00) != 0) {//등록담당자
            return "in_controller_f='1' OR out_controller_f='1'";
        }    
        return "";
    }
    
    
    /**
     * Writes into hsPID the parent department of hsID that matches the flag condition. A user id
     * uses the user variant of the query and a department id uses the department variant. The
     * query has no ORDER BY, so when several parents match, the first row the database returns is
     * used. When none match, hsPID is left unchanged and rc stays 0.
     */
    public int getParentIDByFlag(TManagerIF tm, int flag, HS_ID hsID, HS_ID hsPID) {
        int rc = 0;
        ResultSet        rs = null;
        PreparedStatement pstmt = null;
        try {
            Connection cn = tm.getConnection();
            pstmt = cn.prepareStatement((hsID.isUserID())? SQL_DS_GET_PID_BY_FLAG_USER(getCondition(flag)) : 
                                        SQL_DS_GET_PID_BY_FLAG_DEPT(getCondition(flag)));
            pstmt.setString(1, hsID.toOrgString());
            rs = pstmt.executeQuery();
            if ( rs.next() ){
                hsPID.ulSupID   = 65537;
                hsPID.ulID      = Integer.parseInt(rs.getString( "dept_id" ));
            }
        }
        catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error(e);
        }
        finally {
            tm.closeConnection(rs, pstmt);
        }
        return rc;
    }

    /**
     * Flag-filtered department list. Scope 1 uses the superclass one-level builder with the
     * condition. Scopes 2 and 3 first collect the unfiltered list with the overload above, then
     * query dept_global again with the condition restricted to those ids, and remove from depts
     * every department missing from that second result. The surviving departments keep the order
     * of the first query.
     */
    public int getDeptList( TManagerIF tm, short scope, int flag, HS_ID hsBaseID, List depts )
    {
        int    rc = 0;
        ResultSet        rs = null;
        PreparedStatement pstmt = null;
        // The condition comes from getCondition. An unmatched flag yields an empty string, which
        // the builders paste straight after WHERE.
        String cond = getCondition(flag);
        try {
            Connection cn = tm.getConnection();
            switch ( scope ) {
            case 1 :
                pstmt = cn.prepareStatement(SQL_DS_GET_DEPT_LIST_ONELEVEL(cond));
                if ( rc == 0 ) {
                    pstmt.setString(1, hsBaseID.toOrgString());
                    rs = pstmt.executeQuery();
                    rc = getDepts(rs, depts);
                }
                break;
            case 2 :
                // tempDepts2 holds the departments that passed the condition. It is declared under
                // case 2, but a switch body is a single scope, so case 3 can reuse the name; it
                // must assign it before use, as case 3 does.
                ArrayList tempDepts2 = new ArrayList();
                // Appends the unfiltered subtree into depts. That call closes its own statement
                // and result in its finally, which is why a connection is fetched again before the
                // second query.
                rc = getDeptList( tm, scope,hsBaseID, depts);
                if ( rc == 0 ) {
                    logger.debug("[InformixOrgFindDAO.getDeptList.DSP_SCOPE_SUBTREE]-[depts.size()]-[" + depts.size() + "]");
                    // Builds the IN list by wrapping each id in quotes and adding a comma, then
                    // drops the final comma. For ids 101 and 205, it grows "'101'," then
                    // "'101','205'," and becomes "'101','205'". Entries already in depts before
                    // the call are included too.
                    String ids = "";
                    for ( int nIndex = 0; nIndex < depts.size(); nIndex ++ ) {
                        ids = ids.concat("\'").concat(((Dept)depts.get(nIndex)).hsID.toOrgString()).concat("\',");
                    }
                    if ( ids.length() > 0 )
                        ids = ids.substring(0, ids.length()-1);
                    logger.debug("[InformixOrgFindDAO.getDeptList.DSP_SCOPE_SUBTREE]-[ids]-[" + ids + "]");
                    cn = tm.getConnection();
                    pstmt = cn.prepareStatement(SQL_DS_GET_DEPT_LIST_SUBTREE(ids, cond));
                    rs = pstmt.executeQuery();
                    rc = getDepts(rs, tempDepts2);
                    if ( rc == 0 ) {
                        logger.debug("[InformixOrgFindDAO.getDeptList.DSP_SCOPE_SUBTREE]-[final tempDepts2.size()]-[" + tempDepts2.size() + "]");
                        // Walks depts from the end, so removing an index never shifts an element
                        // that has not been visited yet. Each entry is kept only if some
                        // department in tempDepts2 has an equal org id string. The inner scan is a
                        // linear search over tempDepts2 for every entry.
                        for ( int nIndex = (depts.size() - 1); nIndex >= 0; nIndex-- ) {
                            boolean bFind = false;
                            for ( int nIndex2 = 0; nIndex2 < tempDepts2.size(); nIndex2++ ) {
                                Dept tmpDept = (Dept)tempDepts2.get(nIndex2);
                                if ( ((Dept)depts.get(nIndex)).hsID.toOrgString().equals(tmpDept.hsID.toOrgString()) ) {
                                    bFind = true;
                                }
                            }
                            if ( !bFind ) {
                                depts.remove(nIndex);
                            }
                        }
                        logger.debug("[InformixOrgFindDAO.getDeptList.DSP_SCOPE_SUBTREE]-[final depts.size()]-[" + depts.size() + "]");
                    }
                }
                break;
            case 3 :
                // Same procedure as case 2, using the upward candidate list and the upward filter
                // builder.
                tempDepts2 = new ArrayList();
                rc = getDeptList( tm, scope,hsBaseID, depts);
                if ( rc == 0 ) {
                    logger.debug("[InformixOrgFindDAO.getDeptList.DSP_SCOPE_UPWARD]-[depts.size()]-[" + depts.size() + "]");
                    String ids = "";
                    for ( int nIndex = 0; nIndex < depts.size(); nIndex ++ ) {
                        ids = ids.concat("\'").concat(((Dept)depts.get(nIndex)).hsID.toOrgString()).concat("\',");
                    }
                    if ( ids.length() > 0 )
                        ids = ids.substring(0, ids.length()-1);
                    logger.debug("[InformixOrgFindDAO.getDeptList.DSP_SCOPE_UPWARD]-[ids]-[" + ids + "]-[" + cond + "]");
                    cn = tm.getConnection();
                    pstmt = cn.prepareStatement(SQL_DS_GET_DEPT_LIST_UPWARD(ids, cond));
                    rs = pstmt.executeQuery();
                    rc = getDepts(rs, tempDepts2);
                    if ( rc == 0 ) {
                        logger.debug("[InformixOrgFindDAO.getDeptList.DSP_SCOPE_UPWARD]-[final tempDepts2.size()]-[" + tempDepts2.size() + "]");
                        for ( int nIndex = (depts.size() - 1); nIndex >= 0; nIndex-- ) {
                            boolean bFind = false;
                            for ( int nIndex2 = 0; nIndex2 < tempDepts2.size(); nIndex2++ ) {
                                Dept tmpDept = (Dept)tempDepts2.get(nIndex2);
                                if ( ((Dept)depts.get(nIndex)).hsID.toOrgString().equals(tmpDept.hsID.toOrgString()) ) {
                                    bFind = true;
                                }
                            }
                            if ( !bFind ) {
                                depts.remove(nIndex);
                            }
                        }
                        logger.debug("[InformixOrgFindDAO.getDeptList.DSP_SCOPE_UPWARD]-[final depts.size()]-[" + depts.size() + "]");
                    }
                }
                break;
            default  :
                rc = 1225;
                break;

            }
        }
        catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            e.printStackTrace();
            
            logger.error(new StringBuffer().
            	     append("Error : ").append(e).toString());            
        }
        finally {
            tm.closeConnection(rs, pstmt);
        }
        return( rc );
    }    

    /**
     * Appends a DeptFldrInfo for each department the user administers, either directly or through
     * users it holds 'D6' on, as defined by the query above. Each entry gets supplier id 65537,
     * and its columns are read by name.
     */
    public int getDocAdminDeptList( TManagerIF tm, HS_ID hsUserID, List deptFldrs )
    {
        int   rc = 0;
        DeptFldrInfo info = null;
        ResultSet         rs = null;
        PreparedStatement pstmt = null;
        try {
            Connection cn = tm.getConnection();
            pstmt = cn.prepareStatement(SQL_DS_GET_DOC_ADMIN_DEPT_LIST);
            // The query has two placeholders and both take the same user id.
            pstmt.setString(1, hsUserID.toOrgString());
            pstmt.setString(2, hsUserID.toOrgString());
            rs = pstmt.executeQuery();
            while( rs.next()) {
                info = new DeptFldrInfo();
                info.hsDeptID.ulSupID = 65537;
                info.hsDeptID.ulID = Integer.parseInt(rs.getString("dept_id"));
                info.szDeptName = rs.getString("dept_name");
                info.nSID = DAOUtil.getInt( rs, "sv_id" );
                deptFldrs.add(info);
            }
        }
        catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error(e);
        }
        finally {
            tm.closeConnection(rs, pstmt);
        }
        return( rc );
    }

    /**
     * Returns the department's sv_id, or -1 when there is no row or an SQL error occurs. The error
     * is only logged, so callers cannot tell the two -1 cases apart.
     */
    public int getDeptSvID( TManagerIF tm, HS_ID hsID )
    {
        int ret = -1;
        ResultSet        rs = null;
        PreparedStatement pstmt = null;
        try {
            Connection cn = tm.getConnection();
            pstmt = cn.prepareStatement(SQL_DS_GET_DEPT_SVID);
            pstmt.setString(1, hsID.toOrgString());
            rs = pstmt.executeQuery();
            if ( rs.next() )
                ret = rs.getInt("sv_id");
        }
        catch ( SQLException e ) {
            logger.error(e);
        }
        finally {
            tm.closeConnection( rs, pstmt );
        }
        return ret;
    }

    /**
     * Maps one group row, read by column name, into group. Besides the parsed group and owner ids,
     * it always sets flag 8, node type 5 and parent 65537/101. It returns 0 or 20000 plus the
     * driver code; a non-numeric id throws out of this method instead.
     */
    private int getGroup( ResultSet rs, Group group )
    {
        int rc = 0;

        try {
            group.hsID.ulSupID  = 65538;
            group.hsID.ulID     = Integer.parseInt(rs.getString("group_id"));
            group.ulFlag        = 8;        
            group.hsOwnerID.ulSupID = 1;
            group.hsOwnerID.ulID    = Integer.parseInt(rs.getString("user_id"));        
            group.hsPID.ulSupID     = 65537;
            group.hsPID.ulID        = 101;
            group.uwNodeType        = 5;
            group.szNodeName        = rs.getString("name");
        }
        catch ( SQLException e ) {
            rc = 20000 + e.getErrorCode();
            logger.error(e);
        }
        return( rc );
    }

    /**
     * Appends one Group per row. On the first mapping failure the list is cleared and that code
     * returned.
     */
    private int getGroups( ResultSet rs, List groups )
    {
        int rc = 0;
        Group group;

        try {
            while ( rs.next() ) {
                group = new Group();
                if ( (rc = getGroup(rs, group)) != 0 ) {
                    groups.clear();
                    return( rc );
                }
                groups.add( group );
            }
        }
        catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error(e);
        }
        return( rc );
    }

    /**
     * Appends groups of the given type for hsID, using the superclass statement builder. For a
     * non-admin id, the admin id's groups are loaded first and the id's own groups are appended
     * after them. The statement is reused with a new bind, and the returned code is that of the
     * second getGroups call.
     */
    public int getGroupList( TManagerIF tm, short type, HS_ID hsID, List groups )
    {
        int    rc = 0;
        ResultSet        rs = null;
        PreparedStatement pstmt = null;
        try {
            Connection cn = tm.getConnection();
            pstmt = cn.prepareStatement(
                AnsiOrgFindDAO.SQL_DS_GET_GROUP_LIST( type ) );
            // If not administration group, get the administration group.
            if ( !hsID.isAdminID() ) {
                // HS_ID(1, 1) is the id whose groups are added for every non-admin caller, and
                // isCorrectPassword also uses it as the fallback account.
                HS_ID hsAdminID = new HS_ID( 1, 1 );
                pstmt.setString(1, hsAdminID.toOrgString());
                rs = pstmt.executeQuery();
                rc = getGroups(rs, groups);
            }
            pstmt.setString(1, hsID.toOrgString());
            rs = pstmt.executeQuery();
            rc = getGroups( rs, groups );
        }
        catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error(e);
        }
        finally {
            tm.closeConnection(rs, pstmt);
        }
        return( rc );
    }

    /**
     * Maps a position row read by column name. getString on a column the result does not contain
     * raises SQLException, so every query whose rows pass through here must supply sec_levelstr,
     * or the method returns 20000 plus the driver code.
     */
    public int getPosition( ResultSet rs, Position position )
    {
        int rc = 0;
        try {
            position.ulPosiID   = Integer.parseInt(rs.getString( "pos_id" ));
            position.uwSecurity = rs.getShort( "sec_level" );
            position.uwSancLevel= rs.getShort( "sanc_level" );
            position.szPosiName = rs.getString( "pos_name" );
            position.szSecLevelStr = rs.getString("sec_levelstr");
      }
        catch ( SQLException e ) {
            rc = 20000 + e.getErrorCode();
            e.printStackTrace();
         }
        return rc;
    }

    /**
     * Reuses Position for ranks: rank_level goes into uwSecurity and the approval level is forced
     * to 0. There is no rank counterpart to sec_levelstr.
     */
    public int getRank( ResultSet rs, Position rank )
    {
        int rc = 0;
        try {
            rank.ulPosiID   = Integer.parseInt(rs.getString( "rank_id" ));
            rank.uwSecurity = rs.getShort( "rank_level" );
            rank.uwSancLevel= (short) 0;
            rank.szPosiName = rs.getString( "rank_name" );
      }
        catch ( SQLException e ) {
            rc = 20000 + e.getErrorCode();
            logger.error(e);
        }
        return rc;
    }

    /**
     * Appends positions row by row; the first mapping failure clears the list and returns that
     * code.
     */
    public int getPositions( ResultSet rs, List positions )
    {
        int rc = 0;
        Position position;
        try {
            while( rs.next() ) {
                position = new Position();
                if ( (rc = getPosition(rs, position)) != 0 ) {
                    positions.clear();
                    return( rc );
                }
                positions.add( position );
            }
        }
        catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error(e);
        }
        return rc;
    }

    public int getRanks( ResultSet rs, List ranks )
    {
        int rc = 0;
        Position rank;

        try {
            while( rs.next() ) {
                rank = new Position();
                if ( (rc = getRank(rs, rank)) != 0 ) {
                    ranks.clear();
                    return( rc );
                }
                ranks.add( rank );
            }
        }
        catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error(e);
        }
        return( rc );
    }

    /**
     * Loads one position by numeric id, returning 1204 if no row matches.
     */
    public int getPosition( TManagerIF tm, int id, Position position )
    {
        int     rc = 1204;
        ResultSet         rs = null;
        PreparedStatement pstmt = null;
        try {
            Connection cn = tm.getConnection();
            pstmt = cn.prepareStatement(SQL_DS_GET_POSITION);
            // The id is bound as a nine-digit zero-padded string, so 42 is sent as "000000042".
            // The pos_id column is matched in that text form.
            DecimalFormat fmt= new DecimalFormat("000000000");
            pstmt.setString(1, fmt.format(id));
            rs = pstmt.executeQuery();
            if ( rs.next() )
            rc = getPosition( rs, position );
        }
        catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error(e);
        }
        finally {
            tm.closeConnection(rs, pstmt);
        }
        return rc;
    }

   /**
    * Chooses between the plain position list and the sec-level-string list based on the
    * jhoms.approval.useSecLevelStr property, which defaults to false when unset. Both results are
    * mapped by getPositions.
    */
   public int getPositionList( TManagerIF tm, List positions )
   {
        int    rc = 0;
        ResultSet        rs = null;
        PreparedStatement pstmt = null;
        PropUtils putils = new PropUtils();
        boolean bUseSecLevelStr = putils.getBooleanProperty("jhoms.approval.useSecLevelStr",false);
        try {
            Connection cn = tm.getConnection();
            if (bUseSecLevelStr){
                pstmt = cn.prepareStatement(SQL_DS_GET_POSITION_LEVELSTR_LIST);
            }else{
                pstmt = cn.prepareStatement(SQL_DS_GET_POSITION_LIST);
            }
            rs = pstmt.executeQuery();
            rc = getPositions(rs, positions);
        }
        catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error(e);
        }
        finally {
          tm.closeConnection(rs, pstmt);
        }
        return( rc );
   }

   /**
    * Appends all ranks from the superclass rank query using getRanks.
    */
   public int getRankList( TManagerIF tm, List ranks )
   {
        int    rc = 0;
        ResultSet         rs = null;
        PreparedStatement pstmt = null;
        try {
            Connection cn = tm.getConnection();
            pstmt = cn.prepareStatement(SQL_DS_GET_RANK_LIST);
            rs = pstmt.executeQuery();
            rc = getRanks(rs, ranks);
        }
        catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error(e);
        }
        finally {
          tm.closeConnection(rs, pstmt);
        }
        return( rc );
   }

   /**
    * Maps one stamp row by position: id string, file number, type and name. setPath is then called
    * before szStampPath is read here and in getStampInfos. Only SQLException changes rc.
    */
   public int getStampInfo( ResultSet rs, StampInfo stamp )
   {
      int rc = 0;
      try {
            stamp.hsID.set( rs.getString( 1 ) );
            stamp.fno  = rs.getShort( 2 );
            stamp.type = rs.getShort( 3 );
          stamp.szStampName = rs.getString( 4 );
            stamp.setPath();
            File f = new File( stamp.szStampPath );
            // rc is 0 whether or not the file exists. Stamps with missing files are dropped by
            // getStampInfos instead.
            if ( !f.exists() ) rc = 0;
      }
      catch (SQLException e) {
                rc = 20000 + e.getErrorCode();
                logger.error(e);
      }
      return rc;
   }

   /**
    * Maps every stamp row but appends only those whose file path exists on disk. A row without a
    * file is silently skipped, while a mapping failure clears the list and returns that code.
    */
   public int getStampInfos( ResultSet rs, List stamps )
   {
      int rc = 0;
      StampInfo stamp = null;

      try {
            while( rs.next() ) {
                stamp = new StampInfo();
                if ( (rc = getStampInfo( rs, stamp )) != 0 ) {
                    stamps.clear();
                    return( rc );
                }
                File file = new File(stamp.szStampPath);
                if ( file.exists() ) stamps.add( stamp );
          }
      }
      catch (SQLException e) {
          rc = 20000 + e.getErrorCode();
          logger.error(e);
      }
      return rc;
   }

   /**
    * Appends a department's stamps of one type. When incCommon is true and the department is not
    * the root, the two-parameter common procedure is used. Both statements take the type first and
    * the department id second.
    */
   public int getDeptStamps( TManagerIF tm, short type, HS_ID hsID, boolean incCommon, List stamps )
   {
       int    rc = 0;
       ResultSet         rs = null;
       PreparedStatement pstmt = null;
       try {
           Connection cn = tm.getConnection();
           if ( incCommon && (!hsID.isRootID()) ) // 최상위 조직 도장은 공통도장을 
                                                  // 가져올 필요가 없다.
               pstmt = cn.prepareStatement( SQL_DS_GET_DEPT_STAMPS_COMMON );
           else
               pstmt = cn.prepareStatement( SQL_DS_GET_DEPT_STAMPS );
           pstmt.setShort(1, type );
           pstmt.setString(2, hsID.toOrgString() );
           rs = pstmt.executeQuery();
           rc = getStampInfos( rs, stamps );
       }
       catch (SQLException e) {
           rc = 20000 + e.getErrorCode();
           logger.error(e);
       }
       finally {
           tm.closeConnection(rs, pstmt);
       }
       return( rc );
   }
       
   /**
    * Queues, without executing, one insert into the transaction held by tm. The parameters are the
    * department id from HS_ID.toString(), the stamp's index, the type and the stamp name.
    */
   public void setDeptStamp( TManagerIF tm, HS_ID hsID, int i, short type, StampInfo stamp )
   {
      ArrayList param = new ArrayList( 4 );
      param.add( hsID.toString() );
      param.add( new Integer( i ));
      param.add( new Integer( type ));
      param.add( stamp.szStampName );
      tm.addTransaction(SQL_DS_INSERT_DEPT_STAMP,param );
   }

   /**
    * Replaces a department's stamps of one type in one transaction. It queues the delete, queues
    * an insert per stamp with index 0..n-1, then runs them together with exeTransaction, whose
    * code is returned. The delete must be queued first so the inserts are not removed by it. An
    * empty list queues only the delete.
    */
   public int setDeptStamps( TManagerIF tm, HS_ID hsID, short type, ArrayList stamps )
   {
      ArrayList param = new ArrayList( 2 );
      param.add( hsID.toString() );
      param.add( new Integer( type ) );
      tm.addTransaction(SQL_DS_DELETE_DEPT_STAMPS,param );
      for ( int i = 0; i < stamps.size(); i++ ) 
          setDeptStamp( tm, hsID, i, type, (StampInfo) stamps.get( i ) );
      return tm.exeTransaction();
   }
   
    /**
     * Builds the user flag mask from the user column layout. Each "1" sets a bit. For example,
     * audit_f and signer_f set and the rest "0" gives 0x10 | 0x1000 = 0x1010. Column 6
     * (out_controller_f) is not mapped, unlike the department mask. abs_f (column 10) sets
     * 0x10000. Exceptions are logged and the bits gathered so far are returned.
     */
    public int getUserFlag( ResultSet rs )
    {
        int ret = 0;
        try {
            if ( rs.getString(3).equals("1") ) ret |= 0x10;       //결재자
            if ( rs.getString(4).equals("1") ) ret |= 0x20;       //생산자
            if ( rs.getString(5).equals("1") ) ret |= 0x800;
            if ( rs.getString(7).equals("1") ) ret |= 0x1000;     //서명자
            if ( rs.getString(8).equals("1") ) ret |= 0x2000;     //원격종결담당자 
            if ( rs.getString(9).equals("1") ) ret |= 0x8000;     //법무담당자
            if ( rs.getString(10).equals("1") ) ret |= 0x10000;
        }
        catch ( Exception e )
        {
            logger.error("getUserFlag");
            e.printStackTrace();
        }
        return ret;
    }  
    
    /**
     * Maps the current row of the user layout into user without moving the cursor. It returns 0,
     * 20000 plus the driver code on SQLException, or 3000 for other exceptions, such as a null or
     * non-numeric id column.
     */
    public int getUser( ResultSet rs, User user )
    {
        int rc = 0;
        try {
            user.hsID.ulSupID   = 1;
            user.hsID.ulID      = Integer.parseInt(rs.getString(1));
            user.uwNodeType     = 0;
            user.ulFlag         = getUserFlag( rs );
            user.ulServerID     = rs.getInt(2);
            user.hsDID.ulSupID  = 65537;
            // dept_id (column 16) is parsed twice: into the department id hsDID and into the
            // parent id hsPID, both with supplier id 65537.
            user.hsDID.ulID     = Integer.parseInt(rs.getString(16));
            user.ulPositionID   = Integer.parseInt(rs.getString(18));
            user.uwSecurity     = rs.getShort(14); 
            user.uwSancLevel    = rs.getShort(21); 
            user.hsPID.ulSupID  = 65537;
            user.hsPID.ulID     = Integer.parseInt(rs.getString(16));
            user.uwSeq          = rs.getShort(17);
            user.uwDirty        = 0;
            user.szNodeName     = rs.getString(12);
            user.szAlias        = rs.getString(11);
            user.szCode         = rs.getString(13);  //emp_code 
            user.szDeptName     = rs.getString(15);
            user.szPositionName = rs.getString(19);
            user.szDutyName     = rs.getString(20);
        }
        catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error(new StringBuffer().
               append("[InformixOrgFindDAO] getUser SQLException : ").append(e).toString());
            e.printStackTrace();
        } 
        catch (Exception e) {
            rc = 3000;
            logger.error(new StringBuffer().
               append("[InformixOrgFindDAO] getUser Exception : ").append(e).toString());
            e.printStackTrace();
        }
        return( rc );
    }



    /**
     * Appends one User per row. On the first mapping failure the list is cleared, including
     * entries the caller supplied, and that code is returned.
     */
    public int getUsers( ResultSet rs, List users )
    {
        int    rc = 0;
        User user;

        try {
            while ( rs.next() ) {
                user = new User();
                if ( (rc = getUser(rs, user)) != 0 ) {
                    users.clear();
                    return( rc );
                }
                users.add( user );
            }
        }
        catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error(e);
        }
        return( rc );
    }
    
    /**
     * Maps the three-column (user_id, rel_id, auth) rows of the scope-7 query into bare User
     * objects. Only the user id, parent id and flag are filled. On SQL error the whole list is
     * cleared.
     */
    private int getUserIdPairs( ResultSet rs, List users )
    {
        int    rc = 0;
        User user;

        try {
            while ( rs.next() ) {                
                user = new User();
                
                user.hsID.ulSupID   = 1;
                user.hsID.ulID      = Integer.parseInt(rs.getString(1));   
                
                user.hsPID.ulSupID  = 65537;
                user.hsPID.ulID     = Integer.parseInt(rs.getString(2));
                
                // Only auth "S3" sets the flag, to 64. "S1" rows keep the flag a new User starts
                // with.
                if (rs.getString(3).equals("S3")) user.ulFlag = 64;
                
                users.add(user);
            }
        }
        catch (SQLException e) {
            users.clear();
            rc = 20000 + e.getErrorCode();
            logger.error(new StringBuffer().
                append("Error : ").append(e).toString());            
        }
        return( rc );
    }

    /**
     * Loads one user by id with the superclass SQL_DS_GET_USER. It returns 1204 when no row
     * matches, otherwise the getUser result.
     */
    public int getUser( TManagerIF tm, HS_ID hsID, User user )
    {
        int            rc = 1204;
        ResultSet        rs = null;
        PreparedStatement pstmt = null;
        try {
            Connection cn = tm.getConnection();
            pstmt = cn.prepareStatement(SQL_DS_GET_USER);
            pstmt.setString(1, hsID.toOrgString());
            rs = pstmt.executeQuery();
            if ( rs.next() )
            rc = getUser( rs, user );
        }
        catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error(e);
        }
        finally {
            tm.closeConnection(rs, pstmt);
        }
        return rc;
    }


    /**
     * Appends every user matching the superclass name query, mapped by getUsers.
     */
    public int getUserListByName( TManagerIF tm, String name, List users )
    {
        int    rc = 0;
        ResultSet        rs = null;
        PreparedStatement pstmt = null;

        try {
            Connection cn = tm.getConnection();
            pstmt = cn.prepareStatement(SQL_DS_GET_USER_LIST_BY_NAME);
            pstmt.setString(1, name);
            rs = pstmt.executeQuery();
            rc = getUsers(rs, users);
        }
        catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error(e);
        }
        finally {
            tm.closeConnection(rs, pstmt);
        }
        return( rc );
    }
    
    /**
     * Appends users around hsBaseID for scopes 1, 2, 3, 6 and 7. Any other scope returns 1225
     * without a query. Every statement takes the base id as its only parameter.
     */
    public int getUserList( TManagerIF tm, short scope, HS_ID hsBaseID, List users )
    {
        int    rc = 0;
        ResultSet        rs = null;
        PreparedStatement pstmt = null;
        try {
            Connection cn = tm.getConnection();
            switch ( scope ) {
            case 1 :
                pstmt = cn.prepareStatement(SQL_DS_GET_USER_LIST_ONELEVEL);
                break;
            case 2 :
                pstmt = cn.prepareStatement(SQL_DS_GET_USER_LIST_SUBTREE);
                break;
            case 3 :
                pstmt = cn.prepareStatement(SQL_DS_GET_USER_LIST_UPWARD);
                break;
            case 6 :
                pstmt = cn.prepareStatement(SQL_DS_GET_USER_LIST_ONELEVEL2);
                break;
            case 7 :
                pstmt = cn.prepareStatement(SQL_DS_GET_USER_LIST_UPWARD2);
                break;        
            default  :
                rc = 1225;
                break;
            }
            if ( rc == 0 ) {
                pstmt.setString(1,hsBaseID.toOrgString());
                rs = pstmt.executeQuery();
                // Scope 7 returns raw id/auth triples instead of full user rows, so it needs the
                // dedicated mapper. Every other scope uses getUsers.
                if (7 == scope) {
                    rc = getUserIdPairs( rs, users );
                }else {
                    rc = getUsers( rs, users );
                }
            }
        }
        catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error(e);
            e.printStackTrace();
        }
        finally {
            tm.closeConnection(rs, pstmt);
        }
        return( rc );
    }
    
    /**
     * Lists users of hsBaseID for scope 1 or 6. A first query decides whether users of status-8
     * departments may be included: when hsBaseID and hsUserDeptID are related in dept_tree in
     * either direction, the unfiltered queries run; otherwise the status-8-excluding variants run.
     * Any other scope returns 1225.
     */
    public int getUserListWithHidden(TManagerIF tm, short scope, HS_ID hsBaseID, HS_ID hsUserDeptID, List users)
    {
        int rc = 0;
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        PreparedStatement pstmt2 = null;
        
        boolean bViewAuth = false;
        try{
            //상하위관계 조회
        	String SQL_DS_IS_ANCESTORS_AND_DESCENDANT = 
                " SELECT par_id, dept_id FROM dept_tree WHERE par_id = ? AND dept_id = ? ";   
        	
        	Connection cn = tm.getConnection();
            // The same query is joined to itself with UNION and the binds are swapped in the
            // second half. The result therefore has a row if base is a par_id of the user's
            // department or the user's department is a par_id of base.
            pstmt2 = cn.prepareStatement(SQL_DS_IS_ANCESTORS_AND_DESCENDANT + " UNION " + SQL_DS_IS_ANCESTORS_AND_DESCENDANT);
            pstmt2.setString(1, hsBaseID.toOrgString());
            pstmt2.setString(2, hsUserDeptID.toOrgString());
            pstmt2.setString(3, hsUserDeptID.toOrgString());
            pstmt2.setString(4, hsBaseID.toOrgString());
            rs = pstmt2.executeQuery();
            
            // One row of either kind is enough to allow the unfiltered lists.
            if ( rs.next() ) {
                bViewAuth = true; 
            }   
        }catch (SQLException e) {
            // If the relation check fails, rc keeps this error code. The second block still
            // prepares a statement, but its rc check then skips the query, so the method returns
            // the check's error with no users added.
            rc = 20000 + e.getErrorCode();
            logger.error(new StringBuffer().
               append("Error(Ancestors & Descendant) : ").append(e).toString());            
        }
        finally {
            tm.closeConnection(rs, pstmt2);
        }
        
        try {
            Connection cn = tm.getConnection();
            // The second query gets its own connection from tm, because the check's statement and
            // result were closed in the finally above.
            switch ( scope ) {
            case 1 :
                /*bViewAuth는 상하위 관계일 경우 결과를 조회 허용함*/
                if (bViewAuth == true) {
                    pstmt = cn.prepareStatement(SQL_DS_GET_USER_LIST_ONELEVEL);
                } else {
                    pstmt = cn.prepareStatement(SQL_DS_GET_USER_LIST_ONELEVEL_WITH_HIDDEN);
                }             
                break;
            case 6 :
                if (bViewAuth == true) {
                    pstmt = cn.prepareStatement(SQL_DS_GET_USER_LIST_ONELEVEL2);
                } else {
                    pstmt = cn.prepareStatement(SQL_DS_GET_USER_LIST_ONELEVEL2_BY_WITH_HIDDEN);    
                }               
                break;
            default  :
                rc = 1225;
                break;
            }
            if ( rc == 0 ) {
                pstmt.setString(1,hsBaseID.toOrgString());
                rs = pstmt.executeQuery();
                if (7 == scope) {
                    rc = getUserIdPairs( rs, users );
                }else {
                    rc = getUsers( rs, users );
                }
            }
        }
        catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error(new StringBuffer().
               append("Error : ").append(e).toString());  
        }
        finally {
            tm.closeConnection(rs, pstmt);
        }
        return (rc);
    }

    /**
     * Returns the name of the department found by the representative-department query, choosing
     * the user or department variant by hsID's type, and writes its id into hsID. Any failure is
     * logged and yields null.
     */
    public String getRepDeptName( TManagerIF tm, HS_ID hsBaseID, HS_ID hsID )
    {
        ResultSet        rs = null;
        String deptName = null;
        PreparedStatement pstmt = null;
        // hsID is zeroed first, so a caller that gets null back also sees a 0/0 id rather than a
        // stale value.
        hsID.ulSupID = 0;
        hsID.ulID    = 0;
        try {
            Connection cn = tm.getConnection();
            pstmt =  (hsBaseID.isUserID())?
                  cn.prepareStatement(SQL_DS_GET_REP_DEPT_NAME_USER) : 
                  cn.prepareStatement(SQL_DS_GET_REP_DEPT_NAME_DEPT);
            pstmt.setString(1, hsBaseID.toOrgString());            
            rs = pstmt.executeQuery();
            if ( rs.next() ) {
                hsID.ulSupID = 65537;
                hsID.ulID    = Integer.parseInt(rs.getString("dept_id"));
                deptName     = rs.getString("dept_name");
            }
        }
        catch (Exception e) {
            logger.error(e);
        }
        finally {
            tm.closeConnection(rs, pstmt);
        }
        return deptName;
    }

    /**
     * Maps one flag value to the user column that marks that duty, using the same bits as
     * getUserFlag and getDeptFlag (for example 2048 gives in_controller_f). Only these five exact
     * values match; a mask with several bits set returns null.
     */
    public String getExamColumnName(int flag) {
        switch (flag) {
        case 2048   :
            return new StringBuffer("in_controller_f").toString(); 
        case 1024  :
            return new StringBuffer("out_controller_f").toString();
        case 4096       :
            return new StringBuffer("signer_f").toString();
        case 8192    :
            return new StringBuffer("report_control_f").toString();
        case 32768       :
            return new StringBuffer("law_control_f").toString();
        }
        return null;
    }

    /**
     * Writes into hsUID the user from the superclass examiner query for department hsDID, but only
     * if that row's duty column is "1". The column name is built into the SQL, which is why only
     * the fixed names from getExamColumnName are passed. An unmapped flag returns before any query
     * runs. In every non-matching case hsUID is left unchanged.
     */
    public void getExaminerID( TManagerIF tm, HS_ID hsDID, int flag, HS_ID hsUID ) {
        ResultSet         rs = null;
        PreparedStatement pstmt = null;
        try {
            String column = getExamColumnName(flag);
            if (column == null) return;
            Connection cn = tm.getConnection();
            pstmt = cn.prepareStatement(SQL_DS_GET_EXAMINER_ID(column));
            pstmt.setString(1, hsDID.toOrgString());
            rs = pstmt.executeQuery();
            // Only the first row is checked. If its duty column is null, the equals call throws,
            // the exception is logged, and hsUID is left as it was.
            if ( rs.next() && rs.getString(column).equals("1") )
                hsUID.set( 1, Integer.parseInt(rs.getString("user_id") ) );
        }
        catch (Exception e) {
            logger.error(e);
        }
        finally {
            tm.closeConnection(rs, pstmt);
        }
    }
    
    /**
     * Returns true when password equals the stored value read for hsID. If hsID has a row and the
     * value differs, the same statement is rerun for HS_ID(1, 1), and a match with that stored
     * value also returns true. When hsID has no row at all, no second lookup happens. A null
     * password throws inside the try and yields false.
     */
    public boolean isCorrectPassword( TManagerIF tm, HS_ID hsID, String password )
    {
        boolean    ret = false;
        ResultSet         rs = null;
        PreparedStatement pstmt = null;
        try {
            Connection cn = tm.getConnection();
            pstmt = cn.prepareStatement(SQL_DS_GET_SANC_PASSWORD);
            pstmt.setString(1, hsID.toOrgString());
            rs = pstmt.executeQuery();
            if ( rs.next() ) {
                if (password.equals(rs.getString(1))) {
                    ret = true;
                }
                else {
                    // The first result is closed before the statement is re-executed with the
                    // admin id, and the new result replaces it in rs so that finally closes it.
                    rs.close();
                    HS_ID hsAdminID = new HS_ID(1, 1);
                    pstmt.setString(1, hsAdminID.toOrgString());
                    rs = pstmt.executeQuery();
                    if ( rs.next() ) {
                        if (password.equals(rs.getString(1)))
                            ret =  true;
                    }
                }
            }
        }
        catch (Exception e) {
            logger.error(e);
        }
        finally {
            tm.closeConnection(rs, pstmt);
        }
        return ret;
    }

    /**
     * Maps a login row by column name. Login and logout times are set to 0 rather than read, and
     * client_name is handed to inetAddr.
     */
    public int getLogin( ResultSet rs, Login login )
    {
        int rc = 0;

        try {
            login.hsID.ulSupID = 1;
            login.hsID.ulID    = Integer.parseInt(rs.getString( "user_id" ));
            login.ulServerID   = rs.getInt("sv_id");
            login.uwLogCheck   = rs.getShort( "login_status" );
            login.tLoginTime   = 0;
            login.tLogoutTime  = 0;
            login.szPasswd     = rs.getString( "user_key" );
            login.inetAddr(rs.getString( "client_name" ));
        }
        catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error(e);
        }
        return rc;
    }

    /**
     * Loads the login row for a user through the superclass SQL_DS_GET_LOGIN, returning 1204 if
     * none exists.
     */
    public int getLogin( TManagerIF tm, HS_ID hsID, Login login )
    {
        int     rc = 1204;
        ResultSet         rs = null;
        PreparedStatement pstmt = null;
        try {
            Connection cn = tm.getConnection();
            pstmt = cn.prepareStatement(SQL_DS_GET_LOGIN);
            pstmt.setString(1, hsID.toOrgString());
            if ( logger.isDebugEnabled() ) {    
                logger.debug( "[AnsiOrgFindDAO] getLogin" );    
            }         
            rs = pstmt.executeQuery();
            if ( rs.next() )
                rc = getLogin( rs, login );
        }
        catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error(e);
        }
        finally {
            tm.closeConnection( rs, pstmt );
        }
        return rc;
    }

    /**
     * Copies the id from column 1 and six text fields from columns 2 to 7 into ui, always with
     * supplier id 1 even when the row came from the department variant of the query.
     */
    public int getUserInfo( ResultSet rs, UserInfo ui )
    {
        int rc = 0;
        try {
            ui.hsID.ulSupID    = 1;
            ui.hsID.ulID        = Integer.parseInt(DAOUtil.getString(rs, 1));
            ui.szField0        = DAOUtil.getString(rs, 2);
            ui.szField1        = DAOUtil.getString(rs, 3);
            ui.szField2        = DAOUtil.getString(rs, 4);
            ui.szField3        = DAOUtil.getString(rs, 5);
            ui.szField4        = DAOUtil.getString(rs, 6);
            ui.szField5        = DAOUtil.getString(rs, 7);
       }
       catch (SQLException e) {
             rc = 20000 + e.getErrorCode();
            logger.error(new StringBuffer().
               append("Error : ").append(e).toString());
        }
        return rc;
    }

    /**
     * Chooses the user or the department info query by hsID's type, binds its id and maps the
     * first row. It returns 1204 when no row matches.
     */
    public int getUserInfo( TManagerIF tm, HS_ID hsID, UserInfo ui )
    {
        int     rc = 1204;
        ResultSet         rs = null;
        PreparedStatement pstmt = null;
        try {
            Connection cn = tm.getConnection();
            pstmt = (hsID.isUserID())?
                        cn.prepareStatement(SQL_DS_GET_USER_INFO()) :
                        cn.prepareStatement(SQL_DS_GET_DEPT_INFO());
            pstmt.setString(1, hsID.toOrgString());
            rs = pstmt.executeQuery();
            if ( rs.next() )
            rc = getUserInfo( rs, ui );
        }
        catch (SQLException e) {
             rc = 20000 + e.getErrorCode();
            logger.error(new StringBuffer().
               append("Error : ").append(e).toString());
        }
        finally {
            tm.closeConnection(rs, pstmt);
        }
        return rc;
    }

    /**
     * Collects the document-admin rights that hsUID holds, as a bit mask: each row's auth "D1"
     * adds 0x100, "D4" adds 0x200 and "D5" adds 4. For example, rows D1 and D5 give 0x104.
     * Duplicate rows change nothing, since the bits are OR-ed. Errors are logged as warnings and
     * the bits gathered so far are returned.
     */
    public int checkIfDocAdmin( TManagerIF tm, HS_ID hsDID, HS_ID hsUID )
    {
        ResultSet         rs = null;
        PreparedStatement pstmt = null;
        int 		ret = 0;
        String 		buf = "";
        try {
            Connection cn = tm.getConnection();
            // A null department id selects the variant with two placeholders, both bound to the
            // user.
            if (hsDID.isNullID()) {
                pstmt = cn.prepareStatement(SQL_DS_CHECK_IF_DOC_ADMIN_NULLID);
                pstmt.setString(1, hsUID.toOrgString());
                pstmt.setString(2, hsUID.toOrgString());                
            }
            else {
                // The department-specific query takes four placeholders, bound in the order user,
                // department, user, department.
                pstmt = cn.prepareStatement(SQL_DS_CHECK_IF_DOC_ADMIN);
                pstmt.setString(1, hsUID.toOrgString());
                pstmt.setString(2, hsDID.toOrgString());
                pstmt.setString(3, hsUID.toOrgString());
                pstmt.setString(4, hsDID.toOrgString());
            }
            rs = pstmt.executeQuery();
            while (rs.next()) {
                buf = rs.getString( "auth" );
                if ( buf.equals( "D1" ) ) {
                    ret |= 0x100;
                }
                if ( buf.equals( "D4" ) ) {
                    ret |= 0x200;
               }
                if ( buf.equals( "D5" ) ) {
                        ret |= 4;
                }
            }
        }
        catch (Exception e) {
            logger.warn(e);
        }
        finally {
            tm.closeConnection(rs, pstmt);
        }
        return ret;
    }

    /**
     * Appends the document administrators of a department, using the superclass list query mapped
     * by getUsers, so its rows need the user column layout.
     */
    public int getDocAdminList( TManagerIF tm, HS_ID hsDID, List users )
    {
        int    rc = 0;
        ResultSet        rs = null;
        PreparedStatement pstmt = null;
        try {
            Connection cn = tm.getConnection();
            pstmt = cn.prepareStatement(SQL_DS_GET_DOC_ADMIN_LIST);
            pstmt.setString(1, hsDID.toOrgString());
            rs = pstmt.executeQuery();
            rc = getUsers( rs, users );
        }
        catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error(e);
        }
        finally {
            tm.closeConnection(rs, pstmt);
        }
        return( rc );
    }

    /**
     * Returns the user's sv_id, or -1 when there is no row or an SQL error occurs.
     */
    public int getUserSvID( TManagerIF tm, HS_ID hsID )
    {
        int ret = -1;
        ResultSet         rs = null;
        PreparedStatement pstmt = null;
        try {
            Connection cn = tm.getConnection();
            pstmt = cn.prepareStatement(SQL_DS_GET_USER_SVID);
            pstmt.setString(1, hsID.toOrgString());
            rs = pstmt.executeQuery();
            if ( rs.next() )
                ret = rs.getInt("sv_id");
        }
        catch (SQLException e) {
            logger.error(e);
        }
        finally {
            tm.closeConnection(rs, pstmt);
        }
        return ret;
    }

    /**
     * Returns the user's name, read by column name, or null when there is no row or an SQL error
     * occurs. getUserName2 returns an empty string in the same cases.
     */
    public String getUserName( TManagerIF tm, HS_ID hsID )
    {
        String name = null;
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        try {
            Connection cn = tm.getConnection();
            pstmt = cn.prepareStatement(SQL_DS_GET_USER_NAME);
            pstmt.setString(1, hsID.toOrgString());
            rs = pstmt.executeQuery();
            if ( rs.next() )
                name = rs.getString("name");
        }
        catch (SQLException e) {
            logger.error(e);
        }
        finally {
            tm.closeConnection(rs, pstmt);
        }
        return name;
    }

    
    /**
     * True when either alternate-receiver byte equals 49. getAbsenceInfo reads the alternate
     * approver only when this holds and the absence flag is also 49.
     */
    private boolean isAgentConfig(AbsenceInfo absinfo) {
        return (absinfo.cSancAltRecv1 == 49) || 
               (absinfo.cSancAltRecv2 == 49) ;
    }
    
    /**
     * Matches against the trimmed not_sanc_id, so ids stored with padding still match the caller's
     * unpadded text.
     */
    public static String SQL_SIGNLESS_CODE = "SELECT reason FROM not_sanc WHERE trim(not_sanc_id)=?";

    /**
     * Puts the reason text for a not-signed id into shSignlessCode. When no row matches, it stores
     * an empty string, logs an error and still returns 0. It returns 3000 when tm gives no
     * statement and 20000 plus the driver code on SQLException.
     */
    public int getSignlessCode (TManagerIF tm, String szNotSancID, StringHolder shSignlessCode)
    {
        int    rc = 0;
        PreparedStatement   psmt = null;
        ResultSet             rs = null;
        if ( (psmt = tm.getPreparedStatement( SQL_SIGNLESS_CODE )) != null ) {
            try {
                logger.debug(new StringBuffer().
                   append("[AnsiOrgFindDAO] getSinnlessCode sql : ").
                   append(SQL_SIGNLESS_CODE).
                   append(":").
                   append(szNotSancID).
                   append(":").
                   toString());
                psmt.setString(1, szNotSancID);
                rs = psmt.executeQuery();
                // Only the first matching row is used, read as a string through DAOUtil.
                if ( rs.next() ) 
                    shSignlessCode.setValue(DAOUtil.getString(rs,1));
                else {
                    shSignlessCode.setValue("");
                    logger.error("[AnsiOrgFindDAO] getSignlessCode error : signless reason does not exist!");
                }
            }
            catch (SQLException e) {
                logger.error("[AnsiOrgFindDAO] getSignlessCode error : ", e);
                rc = 20000 + e.getErrorCode();
            }
            finally {
                tm.closeConnection(rs, psmt);
            }
        }
        else {
            logger.error("[AnsiOrgFindDAO] getSignlessCode : tm.openConnection() Fail " );
            rc = 3000;
        }
        return rc;
    }
}

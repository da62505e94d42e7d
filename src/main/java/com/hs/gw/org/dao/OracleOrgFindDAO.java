/*
 * Oracle versions of user and absence lookups, written with (+) outer joins, on top of
 * AnsiOrgFindDAO. Each method runs one query through the caller's TManagerIF. It hands the first
 * row to an inherited mapper (getUser on a ResultSet, or getAbsenceInfo with the ResultSet) and
 * closes the ResultSet and statement in finally. SQL failures become 20000 plus the vendor error
 * code: the int methods return it, while the User-returning getUser throws TaskFailException.
 */
package com.hs.gw.org.dao;

import com.hs.gw.TaskFailException;
import com.hs.gw.appr.info.AbsenceInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;
import com.hs.gw.common.log.EL;
import com.hs.gw.org.info.User;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class OracleOrgFindDAO extends AnsiOrgFindDAO {

    /**
     * Rank is outer-joined, so a user without a rank row still matches with a null rank_name. Pos
     * is inner-joined, so a user without a matching position returns no row. Rows with status 4
     * are never returned.
     */
    public static String SQL_DS_GET_USER = "SELECT u.user_id,u.sv_id,u.audit_f,u.log_make_f," +
            "u.in_controller_f,u.out_controller_f,u.signer_f,u.report_control_f,u.law_control_f,u.abs_f," +
            "u.alias,u.name,u.emp_code,u.sec_level,u.dept_name,u.dept_id,u.seq,u.pos_id,p.pos_name,u.duty_name," +
            "p.sanc_level, r.rank_name " +
            " FROM usr_global u, pos p, rank r  WHERE u.rank_id = r.rank_id(+) AND u.pos_id=p.pos_id AND u.user_id=? AND u.status <> 4";

    public OracleOrgFindDAO() {
    }

    /**
     * No row or a non-zero mapper code throws TaskFailException(3101). A SQLException throws with
     * 20000 plus its code, e.g. vendor code 942 becomes 20942.
     */
    public User getUser( TManagerIF   tm,
            HS_ID        userID ) {
        if ( logger.isDebugEnabled() ) {
            logger.debug("[OracleOrgFindDAO.getUser] START. userId:"+userID);
        }

        int             rc = 1204;
        ResultSet       rs   = null;
        User            user = null;
        PreparedStatement stmt = null;

        try {
            Connection cn = tm.getConnection();
            stmt = cn.prepareStatement( SQL_DS_GET_USER );
            stmt.setString( 1, userID.toOrgString() );
            rs = stmt.executeQuery();

            if ( rs.next() ) {
                user = new User();
                rc = getUser( rs, user );
            }

        } catch ( SQLException se ) {
            logger.error("Error ",se);
            rc = 20000 + se.getErrorCode();
            throw new TaskFailException( rc,se);
        } finally{
            tm.closeConnection( rs, stmt );
        }

        // Both cases collapse to 3101, so callers cannot tell a missing user from a mapping
        // failure.
        if ( 0 != rc || user == null )
            throw new TaskFailException( 3101 );

        if ( logger.isDebugEnabled() ) {
            logger.debug("[OracleOrgFindDAO.getUser] END, rc = "+rc+", username = "+user.szNodeName);
        }

        return user;
    }


  public int getUser( TManagerIF tm,HS_ID hsID, User hsUser ){

    if ( logger.isDebugEnabled() ) {
        logger.debug("[OracleOrgFindDAO.getUser] START. hsId:"+hsID);
    }

    int             rc = 1204 ;
    ResultSet            rs   = null;
    PreparedStatement    stmt = null;

    try{
		Connection cn = tm.getConnection();
    // When the profile value Sanction/nTypeofDuty is 0 (its default), SQL_DS_GET_USER is used; any
    // other value selects SQL_DS_GET_USER_TYPE1, which this class does not declare.
    if (InitProperty.getProfileInt("Sanction","nTypeofDuty",0) == 0 ){
      stmt = cn.prepareStatement( SQL_DS_GET_USER );
    } else {
      stmt = cn.prepareStatement( SQL_DS_GET_USER_TYPE1 );
    }
      
      stmt.setString( 1, hsID.toOrgString() );
      rs = stmt.executeQuery();
      // With no matching row, rc stays 1204 and hsUser is left untouched.
      if (rs.next())
         rc = getUser( rs, hsUser ) ;
    } catch ( SQLException e ) {
        rc = 20000 + e.getErrorCode();
		EL.DisplayErrorCode(rc,  
                     "SQLException ocurred.",
                     "[OracleOrgFindDAO.getUser]",
                      e ) ;
		// Returning here still runs finally, which closes the statement and logs the END line.
		return rc;
	} catch (Exception ex) {
        // Any other exception, such as one from a null hsID, returns 3000.
        rc = 3000;
	EL.DisplayErrorCode(rc,
                      "SQLException ocurred.",
                      "[OracleOrgFindDAO.getUser]",
                       ex );
		return rc;
	} finally{
		tm.closeConnection( rs, stmt );
		if ( logger.isDebugEnabled() ) {
			logger.debug("[OracleOrgFindDAO.getUser] END. rc:"+rc);
		}
	}
    return rc;
  }


    public int getAbsenceInfo( TManagerIF      tm, 
                                    HS_ID           userID,
                                    AbsenceInfo     absenceInfo )
       {
    // Starts at 0, so a user with no row returns 0 and absenceInfo is left as passed in.
    int             rc = 0 ;
    PreparedStatement    psmt = null;
    ResultSet            rs   = null;

       // ABS_TYPE and NOT_SANC are outer-joined, so a user with no absence record still yields one
       // row with null absence columns; POS is inner-joined.
       String sql="select b.USER_ID,b.NAME,b.ABS_F,b.SANC_ALT_RECV,b.SV_ID, a.ABS_SDATE,a.ABS_EDATE,rtrim(a.NOT_SANC_ID),a.ALT_SANC_USER_ID,b.SANC_ALT_RECV2, p.POS_NAME, c.REASON " +
           "  from ABS_TYPE a, USR_GLOBAL b, POS p, NOT_SANC c where a.USER_ID(+) = b.USER_ID and b.pos_id=p.pos_id and a.not_sanc_id = c.not_sanc_id(+) and b.USER_ID = ?";
       if ((psmt = tm.getPreparedStatement(sql)) != null) //부재상태로 설정후 대결재자 지정유무 
       {
         try {
            psmt.setString( 1, userID.toOrgString() );
            rs = psmt.executeQuery();
            if (rs.next())
               rc = getAbsenceInfo( tm, rs, absenceInfo ) ;
         } catch ( SQLException e ) {
           logger.error(sql+':'+userID.toOrgString());
           logger.error("[AnsiOrgFindDAO] getAbsenceInfo error : ",e);
           rc = 20000 + e.getErrorCode();
           e.printStackTrace();
         } finally{
           tm.closeConnection( rs, psmt );
         }
       } else {
         // A null statement skips the query and returns 3000.
         logger.error("[AnsiOrgFindDAO] getAbsenceInfo : tm.openConnection() Fail ");
         rc =  3000;
       }
       return rc;
    }

}

package com.hs.gw.org.dao;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.gw.appr.info.AnniversInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.log.EL;
import com.hs.gw.org.consts.DsConstants;
import com.hs.gw.org.info.Dept;
import com.hs.gw.org.info.User;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.util.StringUtils;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lookup DAO whose methods return an int status: 0 on success, 20000 plus the driver's error code
 * on SQLException, and other fixed codes as noted. SQL_DS_GET_USER_BY_DUTY,
 * SQL_DS_GET_USER_BY_DUTY_TYPE1, SQL_DS_GET_USER_BY_CODE and logger are not declared in this
 * class, so they come from the implemented interfaces.
 */
public class AnsiOrgFindDAO implements OrgFindDAOIF, DsConstants {

    public static String SQL_DS_GET_POSITION_BY_USERID =
        "SELECT p.POS_CODE FROM USR_GLOBAL u, POS p WHERE u.POS_ID = p.POS_ID and u.USER_ID=?";

    public static String SQL_DS_GET_SANC_LEVEL_BY_USERID =
        "SELECT p.SANC_LEVEL FROM USR_GLOBAL u, POS p WHERE u.POS_ID = p.POS_ID and u.USER_ID=?";

    public static String SQL_DS_GET_USER_DEPTID =
        "SELECT name FROM dept_id WHERE user_id = ?";
    // 휴일조회를 위한 SQL Statement
    public static String SQL_GET_HOLIDAYS =
        "select OWNER_ID,OWNER_TYPE,ANN_MONTH,ANN_DATE,BEFORE_DAYS,AFTER_DAYS,SOLAR_F,HOLIDAY_TYPE from ANNIVERS where OWNER_TYPE = 'U' and WRITER_ID = '000000001' ";

    public int getUserByDutyID(TManagerIF tm, HS_ID hsID, List users)
    {
        int rc = 1204;
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        try
        {
            // The Sanction/nTypeofDuty profile value picks the statement: 0 (also the default)
            // uses SQL_DS_GET_USER_BY_DUTY, and any other value uses the TYPE1 variant.
            if( InitProperty.getProfileInt("Sanction", "nTypeofDuty", 0) == 0)
                pstmt = tm.getPreparedStatement(SQL_DS_GET_USER_BY_DUTY);
            else
                pstmt = tm.getPreparedStatement(SQL_DS_GET_USER_BY_DUTY_TYPE1);

            if (pstmt == null)
            {
                logger.error("[AnsiOrgFindDAO.getUserByDutyID]getPreparedStatement() Fail ");
                // 3000 marks a statement that could not be obtained. 1204 stays only if the query
                // is never reached by another path.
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
            
            // Only the first row is used. If there is no row or an SQLException occurs, null is
            // returned.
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
            // 1204 is returned when no user has this employee code. 0 is set only after the row is
            // copied into user.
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
            // If no row is found, position is left as the caller set it and rc stays 0. POS_CODE
            // is read as a string and parsed to int.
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
            // If no row is found, level keeps its prior value and 0 is returned. SANC_LEVEL is
            // parsed from its string form.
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

            // Server IDs are appended without clearing liSvList first. After a failure, rows read
            // so far remain in the list.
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
            
            // The first next() is tested once, then the do-while reads each row, including the
            // first. Entries are appended to holidays, which is not cleared.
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
            // One placeholder is made per participant, so the bind loop below must cover exactly
            // participantInfos.size() values. MessageFormat treats single quotes specially, so
            // quoted literals added to this pattern would need doubling.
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
                // JDBC parameters are 1-based, so participant i fills placeholder i+1. For three
                // participants, this binds indexes 1, 2 and 3.
                pstmt.setString( 1+i, pi.hsSignerID.toOrgString() );
            }
           
            rs = pstmt.executeQuery();
            HS_ID hsUserID = null;
            String szAbsF = null;
            
            while(rs.next())
            {
                // Result keys are rebuilt with ulSupID fixed at 1 and ulID parsed from USER_ID.
                // Lookups by callers only match IDs built the same way.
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
        
        // An empty auth list means no AUTH filter, and every user with the REL_ID is returned.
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
        // The REL_ID value is the department ID's string form from index 11 onward. A string
        // shorter than 11 characters throws StringIndexOutOfBoundsException, which is not caught
        // here.
        aParam.add( hsDeptID.toString().substring(11) );
        
        if( logger.isDebugEnabled() )
        {
            logger.debug("[AnsiOrgFindDAO.getUserListByAuth]---------");
            DAOUtil.dumpSQL(logger, "[AnsiOrgFindDAO]", sbSql.toString(),  aParam);
        }
        
        // The statement is obtained before the try, so the 3000 return skips closeConnection.
        // ohUserAuth is set only after every row is read.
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
            // An SQL error returns at once with ohUserAuth unchanged. The finally block still
            // closes the result set and statement.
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
            // When no row matches, rc stays 0 and dept is not filled, so callers cannot tell a
            // miss from success by rc.
            if (rs.next())
            {
                rc = getDept(rs, dept);
            }         
        } catch (SQLException e) {
            // rc is not set from the exception here. It holds 0, or getDept's result if the
            // failure came later.
            EL.DisplayErrorCode(rc, "SQLException.", "[AnsiOrgFindDAO.getRepDeptInfo]", e);            
        }
        finally
        {
            tm.closeConnection(rs, pstmt);  
        }
        if (logger.isDebugEnabled()) {
            // dept fields are read after closeConnection, so they show whatever was filled before
            // any failure.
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
        // Only memberType 4 (ucorg2) and 5 (ucorg) set a query. Any other value leaves sql empty
        // and goes to prepareStatement as is.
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
            // Rows are ordered by ouorder, and only the first is used. No row gives 3202.
            if(rs.next())
                rc = getLdapDept(rs, dept);       
            else
                rc = 3202;
        } catch (SQLException e) {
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

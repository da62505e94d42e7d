package com.hs.gw.org.dao;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;
import com.hs.gw.org.consts.DsConstants;
import com.hs.gw.org.info.Dept;
import com.hs.gw.org.info.Position;
import com.hs.gw.org.info.StampInfo;
import com.hs.gw.org.info.User;
import com.hs.gw.service.tmanager.TManagerIF;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>Title:AnsiOrgFindDAO</p>
 * <p>Description: Ansi Sql를 이용하여 DB로 부터 Org Data를 조회한다.</p>
 */
public class AnsiOrgFindDAO implements OrgFindDAOIF, DsConstants
{

    /**
     * The stamp SELECT binds type before id, but the DELETE binds id before type. Keep the
     * parameter order of each string in step with its caller.
     */
    public static String SQL_DS_GET_POSITION          =	"SELECT pos_id,pos_name,sec_level,sanc_level,sec_levelstr FROM pos WHERE pos_id=?";
    public static String SQL_DS_GET_POSITION_LIST     =	"SELECT pos_id,pos_name,sec_level,sanc_level,sec_levelstr FROM pos ORDER BY sec_level,pos_name";
    public static String SQL_DS_GET_RANK_LIST         =	"SELECT rank_id,rank_name,rank_level FROM rank ORDER BY rank_level,rank_name";
    public static String SQL_DS_GET_DEPT_STAMPS       =	"SELECT id,fno,type,name FROM stamp WHERE type=? AND id = ? order by fno ";
    public static String SQL_DS_DELETE_DEPT_STAMPS	 =	"DELETE FROM stamp WHERE id=? AND type=?";
    public static String SQL_DS_INSERT_DEPT_STAMP     =	"INSERT INTO stamp(id,fno,type,name) VALUES(?,?,?,?)";
    /**
     * Each flag column is read by name in getUserNotifySet, so renaming a column breaks that
     * lookup.
     */
    public static String SQL_DS_GET_USER_NOTIFY_SET   =  "SELECT noty_type, sanc_ret_noty_f, sanc_end_noty_f, " +
                                                        "sanc_arv_noty_f, sanc_proc_noty_f " +
                                                        "FROM usr_global WHERE user_id = ?";
    // 임의설정 패스워드 확인 Flag 테이블 정보를 조회하는 쿼리문
    public static String SQL_CHECK_SANC_PASSWD_F =  "SELECT sanc_passwd_chk_f FROM usr_global WHERE user_id = ?";

    public int getRank( ResultSet rs, Position rank )
    {
        int rc = 0;

        try
        {
            rank.ulPosiID     = Integer.parseInt( rs.getString("rank_id") );
            rank.uwSecurity   =                   rs.getShort( "rank_level"  );
            // Ranks have no sanction level, so it is always 0. rank_level is stored as the
            // security value.
            rank.uwSancLevel  =                              0;
            rank.szPosiName   =                   rs.getString("rank_name" );
        }
        catch( SQLException e )
        {
            // SQL failures are reported as 20000 plus the vendor error code.
            rc = 20000 + e.getErrorCode();
            logger.error( "Error ", e );
        }

        return rc;
    }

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
                    // This clears the caller's whole list, including entries that were in it
                    // before this call.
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

    public int getPosition( TManagerIF tm, int id, Position position )
    {
        // 1204 is returned when no row has this id.
        int rc = 1204;
        ResultSet rs = null;
        PreparedStatement pstmt = null;

        try
        {
            Connection cn = tm.getConnection();

            pstmt = cn.prepareStatement( SQL_DS_GET_POSITION );

            // The id is bound as a nine-digit zero-padded string, e.g. 42 becomes "000000042".
            // This makes it match the text form of pos_id.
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
        // When true, positions are listed with the LEVELSTR query. The property defaults to false.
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

            // The result of getPositions is passed back unchanged, so a failing row yields its
            // code and an emptied list.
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

    public int getStampInfos( ResultSet rs, List stamps )
    {
        int rc = 0;

        try
        {
            while( rs.next() )
            {
                StampInfo stamp = new StampInfo();

                // A failing row clears the whole list, which is shared across departments by
                // getDeptStamps, so stamps already collected from earlier departments are dropped
                // as well.
                if ( (rc = getStampInfo( rs, stamp )) != 0 )
                {
                    stamps.clear();
                    return rc;
                }

                // Rows whose stamp file is not on disk are skipped silently. They count neither as
                // an error nor as a result, so the list can be shorter than the row count.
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

    public int getDeptStamps( TManagerIF tm, short type, HS_ID hsID, boolean incCommon, List stamps )
    {
        // The department list is walked only when common stamps are requested for a non-root id. A
        // root id, or incCommon false, reads just that department's stamps.
        if ( incCommon && !hsID.isRootID() )
            return getDeptStamps( tm, type, hsID, stamps );
        else
            return getDeptStamp( tm, type, hsID, stamps );
    }

    private int getDeptStamps( TManagerIF tm, short type, HS_ID deptId, List stamps )
    {
        if(logger.isDebugEnabled()){
            logger.debug("[AnsiOrgFindDAO]getUpwordDeptStamps Start deptId =" +  deptId.toString());
        }
        int rc = 0;
        try{

            List depts = new ArrayList();
            PropUtils putils = new PropUtils();
            // The walk order over departments defaults to upward when the property is absent.
            boolean upwardSort = putils.getBooleanProperty("jhoms.org.stamp_upward_sort",true);

            // Every department returned by getDeptList is queried in turn. The first non-zero rc
            // stops the walk, and the stamps gathered before it are kept.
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
                    // With upward sorting turned off, the same list is walked from its last entry
                    // to its first.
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

    private int getDeptStamp( TManagerIF tm, short type, HS_ID hsID, List stamps )
    {
        int rc = 0;
        ResultSet rs = null;

        PreparedStatement pstmt = null;

        try
        {
            pstmt = tm.getPreparedStatement( SQL_DS_GET_DEPT_STAMPS );
            // A null statement is reported as 4002, and no query is run.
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
            // The error code is made positive here, e.g. -904 gives 20904. Elsewhere in this class
            // the raw code is added, so a negative vendor code can give a value below 20000.
            rc = 20000 + Math.abs( e.getErrorCode() );
        } catch(Exception e){
            // Any non-SQL failure, such as a runtime exception, is reported as 2005.
            logger.error("[AnsiOrgFindDAO]getDeptStamp error",e);
            rc = 2005;
        }
        finally
        {
            tm.closeConnection( rs, pstmt );
        }

        return rc;
    }

    public void setDeptStamp( TManagerIF tm, HS_ID hsID, int i, short type, StampInfo stamp )
    {
        // The order of the parameters matches the insert columns id, fno, type and name.
        ArrayList param = new ArrayList( 4 );

        param.add( hsID.toString() );
        param.add ( new Integer(i) );
        param.add ( new Integer(type) );
        param.add( stamp.szStampName );

        tm.addTransaction( SQL_DS_INSERT_DEPT_STAMP, param );
    }

    public int setDeptStamps( TManagerIF tm, HS_ID hsID, short type, ArrayList stamps )
    {
        ArrayList param = new ArrayList( 2 );

        param.add( hsID.toString() );
        param.add( new Integer(type) );

        // The delete is queued before the inserts so that the rows written in this transaction
        // replace every stamp of this type. If the order were reversed, the new rows would be
        // deleted too. An empty list just removes them all.
        tm.addTransaction( SQL_DS_DELETE_DEPT_STAMPS, param );

        for ( int i=0; i < stamps.size(); i++ )
        {
            // fno is the list index starting at 0, so the stored order follows the list order that
            // getDeptStamp reads back with ORDER BY fno.
            setDeptStamp( tm, hsID, i, type, (StampInfo)stamps.get(i) );
        }

        return tm.exeTransaction();
    }

    public int getUserFlag( ResultSet rs )
    {
        int ret = 0;

        // Each flag column counts as set only when its value is exactly "1". Column 6 is not read.
        // Example: columns 3 and 5 set give 0x10 | 0x800 = 0x810. A null column throws, and the
        // catch returns the bits gathered so far.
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

    public int getUser( ResultSet rs, User user )
    {
        int rc = 0;

        try
        {
            // Columns are read by position, so the select list of the user query must keep this
            // order. Column 16 fills both hsDID and hsPID.
            user.hsID.ulSupID     = 1;
            // A non-numeric id throws NumberFormatException, which this catch does not handle.
            // getUser(tm, ...) turns it into rc 3000.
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

                // Only auth "S3" sets flag 64. Any other value leaves ulFlag at the User default.
                // A null auth throws and is not caught here.
                if( rs.getString("auth").equals("S3") )
                    user.ulFlag = 64;

                users.add(user);
            }
        }catch( SQLException e ){
            // Unlike getUsers, an SQL error here also clears users, including any entries the
            // caller passed in.
            users.clear();
            rc = 20000 + e.getErrorCode();
            logger.error("Error : ", e);
        }

        return rc;
    }

    public int getUser( TManagerIF tm, HS_ID hsID, User user )
    {
        // This stays 1204 when no row matches. If more than one row matches, only the first is
        // used.
        int rc = 1204;
        ResultSet rs = null;
        PreparedStatement pstmt = null;

        try
        {
            Connection cn = tm.getConnection();

            // The profile value Sanction/nTypeofDuty picks the query: 0 uses SQL_DS_GET_USER, and
            // any other value uses SQL_DS_GET_USER_TYPE1.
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
                // Only the first matching employee code is used. The id is parsed as a number, and
                // the root sup id 1 is set alongside it.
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

    public int getUserListByName( TManagerIF tm, String name, List users )
    {
        int rc = 0;
        ResultSet rs = null;
        PreparedStatement pstmt = null;

        try
        {
            Connection cn = tm.getConnection();

            pstmt = cn.prepareStatement( SQL_DS_GET_USER_LIST_BY_NAME );

            // The name is bound as given. Any wildcard matching depends on the caller's string and
            // on the query.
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

    public int getUserListByFlag( TManagerIF tm, int ulFlag, List users )
    {
        int rc = 0;
        String cond = "";
        ResultSet rs = null;
        PreparedStatement pstmt = null;

        // Only bit 0x10 changes the query, by adding an audit_f filter. All other bits of ulFlag
        // are ignored. cond is built only from literals.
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

            // The keys "1", "2", "3" and "5" carry the arrival, process, return and end flags.
            // When no row is found the map is left unchanged and rc is still 0.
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

            // When there is no row, or on an SQL error, def is returned. Only the exact value "1"
            // turns the check on. A null column throws and is not caught here.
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
}

package com.hs.gw.service.fldr.dao;

import com.hs.frmwk.hnet.BooleanHolder;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.fldr.consts.FldrAuthConst;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fldr.info.FldrAuthInfo;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.fldr.info.TreeInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Category;

/**
 * The static SQL fields are assigned elsewhere and must be set before the methods that read them.
 * Failures come back as 3000 or as 20000 plus the driver error code.
 */
public class AnsiFldrFindDAO implements FldrFindDAOIF,
                                        FldrConst,
                                        FldrAuthConst
{
    public static String  szSQLIsTerminalAuth;
    public static StringBuffer sbSQLGetShareUsers;
    public static StringBuffer sbSQLGetShareDepts;

    /**
     * Appends the ancestors of hsFldrID, as seen by hsViewUserID, to aParFldrs. Only ancestors
     * deeper than nDepth are included, ordered by depth. It returns 0, 3000 if no statement is
     * available, or 20000 plus the driver error code.
     */
    public int getAncestors(
                              HS_ID hsViewUserID,
                              HS_ID hsFldrID,
                              int   nDepth,
                              boolean bAscending,
                              boolean bSelfAncestor,
                              ArrayList aParFldrs,
                              TManagerIF tm)
    {
        try
        {
            int rc = 0;
            PreparedStatement stmt = null;
            ResultSet rs = null;
            StringBuffer sbSql = new StringBuffer();
            ArrayList parm = new ArrayList();

            sbSql.append(" select f.FLDRID ")
                    .append("   from FOLDER f, FLDROFFSPRS fo ")
                    .append("  where fo.FLDRID = ? ")
                    .append("        and fo.USERID = ? ")
                    .append("        and fo.PARFLDRID = f.FLDRID ");

            // Each folder has a FLDROFFSPRS row naming itself as parent, so it is excluded unless
            // bSelfAncestor is set.
            if( !bSelfAncestor )
                sbSql.append(" and fo.PARFLDRID <> fo.FLDRID ");

            sbSql.append("        and f.FLDRDEPTH > ? ")
                    .append(" order by f.FLDRDEPTH ");

            if( !bAscending )
                sbSql.append(" desc ");

            // 3.parm setting
            parm.add(hsFldrID.toString());
            parm.add(hsViewUserID.toString());
            parm.add(new Integer(nDepth).toString());

            if( (stmt=tm.getPreparedStatement(sbSql.toString())) == null )
            {
                ((Category) logger).error("[FLDR] (getAncestors) getPreparedStatement() Fail ");
                return 3000;
            }

            try
            {
                // 4.set parm
                DAOUtil.set( stmt, parm );

                // 5.execute
                rs = stmt.executeQuery();

                // 6.fetch
                HS_ID hsParFldrID = null;
                while( rs.next() )
                {
                    // A new HS_ID is made for every row, so list entries never share one instance.
                    hsParFldrID = new HS_ID();
                    hsParFldrID = DAOUtil.getHS_ID(rs,1,hsParFldrID);
                    aParFldrs.add(hsParFldrID);
                }
            }
            catch(SQLException sqlEx)
            {
                ((Category) logger).error( "[FLDR] (getAncestors) SQLException(" +
                                      sqlEx.getErrorCode() + "," +
                                      sqlEx.getMessage() + ")" );
                return 20000+sqlEx.getErrorCode();
            }
            finally
            {
                // 7.close connection
                tm.closeConnection( rs, stmt );
            }
            return rc;
        }
        catch(Throwable undeclared$)
        {
            // Any other throwable is rethrown unchecked, so only SQL errors become return codes.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Finds the deepest proper ancestor of fai.hsFldrID holding the same person and unit grant.
     * nMaxDepth is left unchanged when no row is returned.
     */
    public int getMaxParDepthWithSameAuth(
                              HS_ID hsViewUserID,
                              FldrAuthInfo fai,
                              IntHolder nMaxDepth,
                              TManagerIF tm)
    {
        try
        {
            int rc = 0;
            PreparedStatement stmt = null;
            ResultSet rs = null;
            StringBuffer sbSql = new StringBuffer();
            ArrayList parm = new ArrayList();

            // Appending '' to AUTHPERSON and AUTHUNIT makes them expressions, so indexes on those
            // columns are not chosen and the hinted FLDROFFSPRS index drives the join.
            sbSql.append(" select /*+ index(fo XPKFLDROFFSPRS) */ max(f.FLDRDEPTH) ")
                    .append("   from FLDROFFSPRS fo, FLDRAUTH fa, FOLDER f ")
                    .append("  where fo.FLDRID = ? ")
                    .append("        and fo.USERID = ? ")
                    .append("\t\t and fo.FLDRID <> fo.PARFLDRID ")
                    .append("\t\t and fo.PARFLDRID = fa.FLDRID ")
                    .append("\t\t and fa.AUTHPERSON||'' = ? ")
                    .append("\t\t and fa.AUTHUNIT||''= ? ")
                    .append("\t\t and fa.GRANTER <> ").append('3')
                    .append("        and f.FLDRID = fo.PARFLDRID ");

            // 3.parm setting
            parm.add(fai.hsFldrID.toString());
            parm.add(hsViewUserID.toString());
            parm.add(fai.hsAuthPerson.toString());
            // The auth unit goes in as a one-character string.
            parm.add(new Character((char)fai.cAuthUnit).toString());

            if( (stmt=tm.getPreparedStatement(sbSql.toString())) == null )
            {
                ((Category) logger).error("[FLDR] (getMaxParDepthWithSameAuth) getPreparedStatement() Fail ");
                return 3000;
            }

            try
            {
                // 4.set parm
                DAOUtil.set( stmt, parm );

                // 5.execute
                rs = stmt.executeQuery();

                // 6.fetch
                if( rs.next() )
                    nMaxDepth.setValue(DAOUtil.getInt(rs,1));
            }
            catch(SQLException sqlEx)
            {
                ((Category) logger).error( "[FLDR] (getMaxParDepthWithSameAuth) SQLException(" +
                                      sqlEx.getErrorCode() + "," +
                                      sqlEx.getMessage() + ")" );
                return 20000+sqlEx.getErrorCode();
            }
            finally
            {
                // 7.close connection
                tm.closeConnection( rs, stmt );
            }
            return rc;
        }
        catch(Throwable undeclared$)
        {
            throw rethrow$(undeclared$);
        }
    }

    public int isTerminalAuth(
                              HS_ID hsViewUserID,
                              FldrAuthInfo fai,
                              TManagerIF tm)
    {
        try
        {
            int rc = 0;
            PreparedStatement stmt = null;
            ResultSet rs = null;
            // szSQLIsTerminalAuth must be assigned before the first call, and its four
            // placeholders must take folder, user, auth person and auth unit in that order.
            String sbSql = szSQLIsTerminalAuth;
            ArrayList parm = new ArrayList();

            // 3.parm setting
            parm.add(fai.hsFldrID.toString());
            parm.add(hsViewUserID.toString());
            parm.add(fai.hsAuthPerson.toString());
            parm.add(new Character((char)fai.cAuthUnit).toString());

            if( (stmt=tm.getPreparedStatement(sbSql.toString())) == null )
            {
                ((Category) logger).error("[FLDR] (isTerminalAuth) getPreparedStatement() Fail ");
                return 3000;
            }

            try
            {
                // 4.set parm
                DAOUtil.set( stmt, parm );

                // 5.execute
                rs = stmt.executeQuery();

                // 6.fetch
                if( rs.next() )
                    rc = 7142;
                else
                    rc = 7141;
            }
            catch(SQLException sqlEx)
            {
                ((Category) logger).error( "[FLDR] (isTerminalAuth) SQLException(" +
                                      sqlEx.getErrorCode() + "," +
                                      sqlEx.getMessage() + ")" );
                return 20000+sqlEx.getErrorCode();
            }
            finally
            {
                // This runs in finally, so the statement and its parameters are logged after
                // errors as well.
                DAOUtil.dumpSQL(logger,"isTerminalAuth", sbSql.toString(),parm);

                // 7.close connection
                tm.closeConnection( rs, stmt );
            }
            return rc;
        }
        catch(Throwable undeclared$)
        {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Builds the share-owner query into sbSql and parm, which are appended to, not cleared. An
     * owner type of 51 selects users and 50 selects departments. Any other type returns 3000 with
     * nothing appended.
     */
    public int setSQLForGetShareFldrOwner(
        HS_ID       hsUserID,
        HS_ID       hsDeptID,
        int         nApplType,
        int         nOwnerType,
        StringBuffer sbSql,
        ArrayList   parm)
    {
        int rc = 0;

        if( nOwnerType == 51 )
            sbSql.append(sbSQLGetShareUsers.toString());
        else if( nOwnerType == 50 )
            sbSql.append(sbSQLGetShareDepts.toString());
        else
        {
            ((Category) logger).error( "[FLDR] (setSQLForGetShareFldrOwner) Unknown OwnerType(" + nOwnerType + ")" );
            return 3000;
        }

        // parm setting
        parm.add(hsUserID.toString());
        parm.add(hsDeptID.toString());
        parm.add(new Character('1').toString());
        parm.add(hsUserID.toString());
        parm.add(hsDeptID.toString());

        // An application type of 1 adds no application filter. Any other value narrows by APPLTYPE
        // and is bound as an Integer.
        if( nApplType != 1 )
        {
            sbSql.append(" and f.APPLTYPE = ? ");
            parm.add(new Integer(nApplType));
        }

        // group by comes after the optional filter, so the static SQL must end inside its where
        // clause.
        if( nOwnerType == 51 )
            sbSql.append(" group by f.OWNERID, ug.NAME, ug.DEPT_ID, ug.DEPT_NAME ");
        else if( nOwnerType == 50 )
            sbSql.append(" group by f.OWNERID, dg.DEPT_NAME ");

        return rc;
    }

    public int getShareFldrOwnerByType(
        HS_ID       hsUserID,
        HS_ID       hsDeptID,
        int         nApplType,
        int         nOwnerType,
        ArrayList   auni,
        TManagerIF  tm
    )
    {
        try
        {
            int rc = 0;
            PreparedStatement stmt = null;
            ResultSet rs = null;
            StringBuffer sbSql = new StringBuffer();
            ArrayList parm = new ArrayList();

            // A non-zero code from building the SQL is returned unchanged, and no statement is
            // prepared.
            rc = setSQLForGetShareFldrOwner(hsUserID,hsDeptID,nApplType,nOwnerType,sbSql,parm);
            if( rc != 0 )
            {
                ((Category) logger).error( "[FLDR] (getShareFldrOwnerByType) setSQL Fail");
                return rc;
            }

            if( (stmt=tm.getPreparedStatement(sbSql.toString())) == null )
            {
                ((Category) logger).error("[FLDR] (getShareFldrOwnerByType) getPreparedStatement() Fail ");
                return 3000;
            }

            try
            {
                // 4.set parm
                DAOUtil.set( stmt, parm );

                // 5.execute
                rs = stmt.executeQuery();

                // 6.fetch
                rc = fetchMultiRowUserNameInfo(rs,auni);
                if( rc != 0 )
                {
                    ((Category) logger).error( "[FLDR] (getShareUsers) fetchMultiRowUserNameInfo Fail");
                    return rc;
                }
            }
            catch(SQLException sqlEx)
            {
                ((Category) logger).error( "[FLDR] (isEmptyFldr) SQLException(" +
                                      sqlEx.getErrorCode() + "," +
                                      sqlEx.getMessage() + ")" );
                return 20000+sqlEx.getErrorCode();
            }
            finally
            {
                DAOUtil.dumpSQL(logger,"getShareFldrOwnerByType", sbSql.toString(),parm);

                // 7.close connection
                tm.closeConnection( rs, stmt );
            }
            return rc;
        }
        catch(Throwable undeclared$)
        {
            throw rethrow$(undeclared$);
        }
    }

    public int getDeptIDs(
        List  aDeptIDs,
        int   nSvrID,
        TManagerIF tm)
    {
        try
        {
            int rc = 0;
            PreparedStatement stmt = null;
            ResultSet rs = null;
            // The fixed prefix is joined in SQL so each row reads back as a full HS_ID string.
            // Results are appended to aDeptIDs.
            String szSql = " select '00000655370'||dept_id from dept_global where sv_id = ? ";

            if( (stmt=tm.getPreparedStatement(szSql)) == null )
            {
                ((Category) logger).error("[FLDR] (getDeptIDs) getPreparedStatement() Fail ");
                return 3000;
            }

            try
            {
                // 4.set parm
                stmt.setInt(1,nSvrID);

                // 5.execute
                rs = stmt.executeQuery();

                // 6.fetch
                HS_ID hsDeptID = null;
                while( rs.next() )
                {
                    hsDeptID = new HS_ID();
                    hsDeptID = DAOUtil.getHS_ID(rs,1,hsDeptID);
                    aDeptIDs.add(hsDeptID);
                }
            }
            catch(SQLException sqlEx)
            {
                ((Category) logger).error( "[FLDR] (getDeptIDs) SQLException(" +
                                      sqlEx.getErrorCode() + "," +
                                      sqlEx.getMessage() + ")" );
                return 20000+sqlEx.getErrorCode();
            }
            finally
            {
                DAOUtil.dumpSQL(logger,"getDeptIDs", szSql,null);

                // 7.close connection
                tm.closeConnection( rs, stmt );
            }
            return rc;
        }
        catch(Throwable undeclared$)
        {
            throw rethrow$(undeclared$);
        }
    }

    public int getUserIDs(
        List  aUserIDs,
        int   nSvrID,
        TManagerIF tm)
    {
        try
        {
            int rc = 0;
            PreparedStatement stmt = null;
            ResultSet rs = null;
            // Same scheme as getDeptIDs, with the user prefix. Results are appended to aUserIDs.
            String szSql= " select '00000000010'||user_id from usr_global where sv_id = ? ";

            if( (stmt=tm.getPreparedStatement(szSql)) == null )
            {
                ((Category) logger).error("[FLDR] (getUserIDs) getPreparedStatement() Fail ");
                return 3000;
            }

            try
            {
                // 4.set parm
                stmt.setInt(1,nSvrID);

                // 5.execute
                rs = stmt.executeQuery();

                // 6.fetch
                HS_ID hsUserID = null;
                while( rs.next() )
                {
                    hsUserID = new HS_ID();
                    hsUserID = DAOUtil.getHS_ID(rs,1,hsUserID);
                    aUserIDs.add(hsUserID);
                }
            }
            catch(SQLException sqlEx)
            {
                ((Category) logger).error( "[FLDR] (getUserIDs) SQLException(" +
                                      sqlEx.getErrorCode() + "," +
                                      sqlEx.getMessage() + ")" );
                return 20000+sqlEx.getErrorCode();
            }
            finally
            {
                DAOUtil.dumpSQL(logger,"getUserIDs", szSql,null);

                // 7.close connection
                tm.closeConnection( rs, stmt );
            }
            return rc;
        }
        catch(Throwable undeclared$)
        {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Elements must be Integer. An empty list excludes nothing.
     */
    private static boolean isExcludedAppl(int nApplID,ArrayList aExcludeAppl)
    {
        for( int i=0; i < aExcludeAppl.size(); i++ )
        {
            if( nApplID == ((Integer)aExcludeAppl.get(i)).intValue() )
            {
                if (((Category) logger).isDebugEnabled())
                    ((Category) logger).debug( "[FLDR] (isExcludeAppl) Exclude ApplID:("+((Integer)aExcludeAppl.get(i)).intValue() + ")");
                return true;
            }
        }
        return false;
    }

    /**
     * Skips excluded folders together with their subtrees. The result set must already be on a row
     * and ordered so that each folder's descendants follow it with greater FLDRDEPTH. On return
     * the set sits on the first kept row, or bhMoreRow is false when no rows remain. For example,
     * with depths 2(excluded), 3, 3, 2 it stops on the second depth-2 row.
     */
    public static int filterTree(
        ResultSet rs,
        TreeInfo ti,
        BooleanHolder bhMoreRow)
    {
        int rc = 0;
        boolean bExclude = false;
        short uwDepth=0;

        bhMoreRow.setValue(true);
        while(true)
        {
            bExclude = false;

            try
            {
                // A FLDRVIEW of 50, or an APPLID found in ti.aExcludeAppl, hides the folder.
                if( DAOUtil.getByte(rs,"FLDRVIEW") == 50 ||
                    isExcludedAppl(DAOUtil.getInt(rs,"APPLID"),ti.aExcludeAppl) )
                {
                    bExclude = true;
                }
                if( bExclude )
                {
                    // The depth of the excluded folder is the bound: every following row deeper
                    // than it is one of its descendants.
                    uwDepth = DAOUtil.getShort(rs,"FLDRDEPTH");
                    //go to next
                    while( true )
                    {
                        // The result of rs.next() is kept in bhMoreRow, so the caller learns the
                        // set ran out during a skip.
                        bhMoreRow.setValue(rs.next());
                        if( bhMoreRow.getValue() )
                        {
                            // skip the rows below the excluded folder
                            if( uwDepth < DAOUtil.getShort(rs,"FLDRDEPTH") )
                                continue;
                        }
                        break;
                    }
                }
            }
            catch(SQLException sqlEx)
            {
                ((Category) logger).error( "[FLDR] (filterTree) SQLException(" +
                                      sqlEx.getErrorCode() + "," +
                                      sqlEx.getMessage() + ")" );
                return 20000+sqlEx.getErrorCode();
            }
            // The row the skip stopped on may itself be excluded, for example an excluded sibling,
            // so the check repeats until a row is kept or the rows run out.
            if( !bExclude || bhMoreRow.getValue() == false )
                break;
        }
        return rc;
    }

    /**
     * Rows already read stay in afi if a later row fails. A null list returns 3000 before any row
     * is read.
     */
    private static int fetchMultiRowFldrInfo(ResultSet rs,ArrayList afi)
    {
        int rc = 0;
        IntHolder idx = new IntHolder();

        if( afi == null )
        {
            ((Category) logger).error( "[FLDR] (fetchMultiRowFldrInfo) aFldrInfo is null" );
            return 3000;
        }

        try
        {
            FldrInfo fi;
            while( rs.next() )
            {
                // The column index restarts at 0 for each row. fetchFOLDER must run before
                // fetchFLDRSTRUCTURE because the two read consecutive columns through the shared
                // idx.
                idx.setValue(0);

                fi = new FldrInfo();

                if( (rc=fetchFOLDER(rs,fi,idx)) != 0 )
                {
                    ((Category) logger).error( "[FLDR] (fetchMultiRowFldrInfo) fetchFldrInfo Fail" );
                    return rc;
                }

                if( (rc=fetchFLDRSTRUCTURE(rs,fi.fldrStrInfo,idx)) != 0 )
                {
                    ((Category) logger).error( "[FLDR] (fetchMultiRowFldrInfo) fetchFldrInfo Fail" );
                    return rc;
                }
                afi.add(fi);
            }
        }
        catch(SQLException sqlEx)
        {
            ((Category) logger).error( "[FLDR] (fetchMultiRowFldrInfo) SQLException(" +
                                  sqlEx.getErrorCode() + "," +
                                  sqlEx.getMessage() + ")" );
            return 20000+sqlEx.getErrorCode();
        }
        return rc;
    }

    private static int fetchMultiRowFLDRAUTH(ResultSet rs,ArrayList afai)
    {
        // This overload passes false for the extra flag.
        return fetchMultiRowFLDRAUTH(rs,afai,false);
    }

}

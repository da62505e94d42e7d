/*
 * Keeps each user's FLDROFFSPRS pairs of parent folder and folder in step with folder changes,
 * including delete, move and insert. Reads run at once on a TManagerIF from
 * TManagerFactory.getInstance(), not on the caller's one. Writes are queued on the caller's tm.
 * Each delete first fills a list of folder IDs through a helper query, then builds an IN clause
 * sized to that list. Inserting asks the shared fldrFindDAO for the parent folders and queues one
 * row per parent.
 */
package com.hs.gw.service.fldr.dao;

import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 (*) DAO 내의 SQL은 될수록 Oracle, Informix, Mssql 간의 SQL 을 동일하게 맞추어주세요.
 */
public class InformixFldrOffsDAO extends AnsiFldrOffsDAO {

    static Logger logger              = Logger.getLogger(InformixFldrOffsDAO.class);
    /**
     * Obtained once from the factory when the class loads and shared by every instance.
     */
    static FldrFindDAOIF fldrFindDAO = DAOFactory.getDAOFactory().getFldrFindDAO();

    /**
     * 북마크 권한이 없는 경우는 삭제함
     */
    public String szSQLDeleteNoAuthBookmark = new StringBuffer()
                        .append("")
                        .append("\tdelete from FLDROFFSPRS ")
                        .append(" where USERID = ? ")
                        .append("       and FLDRID = ? ")
                        .append("       and 'have auth' not in ")
                        .append(" ( select 'have auth' ")
                        .append("     from FLDRAUTH fa ")
                        .append("    where fa.FLDRID = ? ")
                        .append(" and fa.GRANTER <> '").append('3').append("' ")
                        .append(" and (  (fa.AUTHUNIT = '").append('1').append("') ")
                        .append("     or (fa.AUTHUNIT = '").append('2').append("' and fa.AUTHPERSON = ? ) ")
                        .append("     or (fa.AUTHUNIT = '").append('3').append("' and fa.AUTHPERSON = ? ) ")
                        .append("     or (fa.AUTHUNIT = '").append('4').append("' and fa.AUTHPERSON ")
                        .append(" in (select lpad(rel_id,10,'0')||lpad(auth_num,10,'0')  ")
                        .append("       from usr_auth ua ").append("       where user_id = ? ) ) ) ) ")
                        .toString();



    /**
     * The subquery yields the literal 'have auth' once per matching FLDRAUTH row. Any match makes
     * the NOT IN false and keeps the row, so the row is deleted only when none match. Rows with
     * GRANTER '3' never count. Unit '1' needs no person. Unit '2' compares AUTHPERSON with the
     * department ID. Unit '3' compares it with the user ID. Unit '4' checks it against usr_auth
     * keys built by padding rel_id 12 and auth_num 5 to '0000000012' and '0000000005' and joining
     * them.
     */
    public int deleteNoAuthBookmark(HS_ID hsUserID, HS_ID hsDeptID, HS_ID hsFldrID, TManagerIF tm) {
        String szSql = szSQLDeleteNoAuthBookmark;

        ArrayList parm = new ArrayList();

        // Six values fill the placeholders in order: row USERID, row FLDRID, FLDRAUTH FLDRID, the
        // unit '2' person, the unit '3' person and usr_auth user_id.
        parm.add(hsUserID.toString());
        parm.add(hsFldrID.toString());
        parm.add(hsFldrID.toString());
        parm.add(hsDeptID.toString());
        parm.add(hsUserID.toString());
        // usr_auth is matched on the user ID text from index 11 onward; a string shorter than 11
        // characters makes substring throw StringIndexOutOfBoundsException.
        parm.add(hsUserID.toString().substring(11));

        tm.addTransaction(szSql, parm);//Save Job at TManager
        return 0;
    }

    /**
     * 사용자의 폴더목록에서 데이터를 삭제한다.( FLDROFFSPRS )
     *
     * @param  hsFldrID
     * @param  hsViewUserID
     * @param  tm
     * @return void
     */
    public void deleteFldrOffs(HS_ID hsFldrID, HS_ID hsViewUserID, TManagerIF tm) {
        StringBuffer sbSql  = new StringBuffer();
        ArrayList       parm = new ArrayList();
        ArrayList       aFldrID = new ArrayList();

        // The helper's return code is ignored; after a query error it leaves the list empty.
        getFldrIDListForDeleteFldrOffs(hsFldrID, hsViewUserID, aFldrID);

        // The IN list gets one placeholder per folder found. Rows whose FLDRID is any of those
        // folders are deleted for this user, whatever their parent.
        sbSql.append("delete from FLDROFFSPRS  ")
                 .append("      where FLDRID IN (")
                 .append(DAOUtil.getInParamSQLString(aFldrID.size()))
                 .append(") ")
                 .append("      and USERID = ? ");
        // The folder IDs fill the IN placeholders first and the user ID fills the last one,
        // matching their order in the SQL.
        if(aFldrID.size() > 0)
            parm.addAll(aFldrID);
        parm.add(hsViewUserID.toString());

        tm.addTransaction(sbSql.toString(), parm);//Save Job at TManager
    }

    /**
     * 사용자의 폴더목록에서 해당 폴더 아래의 폴더 id 목록을 얻어온다.
     *
     * @param  hsFldrID
     * @param  hsViewUserID
     * @param  aFldrID
     * @return int
     */
    public int getFldrIDListForDeleteFldrOffs(HS_ID hsFldrID, HS_ID hsViewUserID, ArrayList aFldrID) {
        // Finds the FLDRID values recorded under hsFldrID for one user and appends them to
        // aFldrID.
        StringBuffer  sbSql = new StringBuffer();               //SQL String
        ArrayList  aParam   = new ArrayList();                  //SQL String parameter

        TManagerIF          tmgr   = TManagerFactory.getInstance();
        PreparedStatement pstmt = null;
        ResultSet            rs = null;

        sbSql.append(" select FLDRID \t\t")
             .append("\t from FLDROFFSPRS \t")
             .append("  where PARFLDRID = ? ")
             .append(" \t  and USERID \t= ? ");

        aParam.add(hsFldrID.toString());
        aParam.add(hsViewUserID.toString());

        pstmt = tmgr.getPreparedStatement(sbSql.toString());
        if (null == pstmt) {
            logger.error("(InformixFldrOffsDAO.getFldrIDListForDeleteFldrOffs) Fail to tm.getPreparedStatement()");
            return 3000;
        }

        try {
            DAOUtil.set(pstmt, aParam);

            rs = pstmt.executeQuery();
            while (rs.next()) {
                aFldrID.add(DAOUtil.getString(rs, 1));
            }
        } catch (SQLException sqle) {
            logger.error(new StringBuffer()
                             .append("(InformixFldrOffsDAO.getFldrIDListForDeleteFldrOffs) SQLException(")
                             .append(sqle.getErrorCode())
                             .append(",")
                             .append(sqle.getMessage())
                             .append(")")
                             .toString() );
            // The list is cleared after a failure, so the caller never works from a partial
            // result.
            aFldrID.clear();
        } catch (Exception ex) {
              logger.error("(InformixFldrOffsDAO.getFldrIDListForDeleteFldrOffs) Exception", ex);
              aFldrID.clear();
        } finally {
            DAOUtil.dumpSQL(logger, "(InformixFldrOffsDAO.getFldrIDListForDeleteFldrOffs)", sbSql.toString(), aParam);
            tmgr.closeConnection(rs, pstmt);
        }

        // Returns 3000 only when no statement can be prepared; a query error still returns 0 with
        // an empty list.
        return 0;
    }

    /**
     * 사용자의 폴더목록에서 데이터를 삭제한다.

     * @param  hsFldrID
     * @param  hsViewUserID
     * @param  tm
     * @return void
     */
    public void deleteFldrOffsForMove(HS_ID hsFldrID, HS_ID hsViewUserID, TManagerIF tm) {
        StringBuffer sbSql = new StringBuffer();
        ArrayList       parm = new ArrayList();

        ArrayList aParFldrID = new ArrayList();
        ArrayList aFldrID     = new ArrayList();

        // Both lists are filled before the SQL is built, because their sizes fix the number of IN
        // placeholders. The first list holds the parents of hsFldrID and the second holds the rows
        // listed under it.
        getParFldrIDListForDeleteOffsprsToMove(hsFldrID, hsViewUserID, aParFldrID);
        getFldrIDListForDeleteOffsprsToMove(hsFldrID, hsViewUserID, aFldrID);

        // Only pairs linking an old parent to a folder under hsFldrID are removed. With rows
        // (A,B), (B,B), (A,C) and (B,C), moving B finds parents {A} and folders {B,C}, so (A,B)
        // and (A,C) go while (B,C) stays.
        sbSql.append(" delete from FLDROFFSPRS ")
                 .append("       where PARFLDRID IN (")
                 .append(DAOUtil.getInParamSQLString(aParFldrID.size())).append(")")
                 .append("\t\t   and FLDRID IN (").append(DAOUtil.getInParamSQLString(aFldrID.size())).append(")")
                 .append("\t\t   and USERID = ? ");

        // Values are added in placeholder order: parents, then folders, then the user.
        parm.addAll(aParFldrID);
        parm.addAll(aFldrID);
        parm.add(hsViewUserID.toString());

        tm.addTransaction(sbSql.toString(), parm);//Save Job at TManager
    }

    /**
     * 추후 폴더를 이동하게 되었을때 사용자의 폴더목록에서 데이터를 삭제하기 위해 해당되는 상위 폴더 id 를 얻어온다.

     * @param  hsFldrID
     * @param  hsViewUserID
     * @param  aParFldrID
     * @return int
     */
    protected int  getParFldrIDListForDeleteOffsprsToMove(HS_ID hsFldrID, HS_ID hsViewUserID, List aParFldrID){

        // Collects the PARFLDRID values that point at hsFldrID for this user, leaving out the row
        // whose parent is the folder itself.
        StringBuffer        sbSql = new StringBuffer();     //SQL String
        ArrayList             aParam   = new ArrayList();     //SQL String parameter

        TManagerIF              tmgr  = TManagerFactory.getInstance();
        PreparedStatement pstmt = null;
        ResultSet                rs     = null;

        sbSql.append(" select PARFLDRID ")
                 .append("\t from FLDROFFSPRS ")
                 .append("  where FLDRID = ? ")
                 .append("\t  and PARFLDRID <> FLDRID ")
                 .append(" \t  and USERID = ? ");

        aParam.add(hsFldrID.toString());
        aParam.add(hsViewUserID.toString());

        pstmt = tmgr.getPreparedStatement(sbSql.toString());
        if (null == pstmt) {
            logger.error("(InformixFldrOffsDAO.getParfldrIDListForMove) Fail to tm.getPreparedStatement()");
            return 3000;
        }
        try {
            DAOUtil.set(pstmt, aParam);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                aParFldrID.add(DAOUtil.getString(rs, 1));
            }
        } catch (SQLException sqle) {
            logger.error(new StringBuffer()
                             .append("(InformixFldrOffsDAO.getParfldrIDListForMove) SQLException(")
                             .append(sqle.getErrorCode())
                             .append(",")
                             .append(sqle.getMessage())
                             .append(")")
                             .toString() );
        }catch(Exception ex){
              logger.error("(InformixFldrOffsDAO.getParfldrIDListForMove) Exception", ex);

        } finally {
            DAOUtil.dumpSQL(logger, "(InformixFldrOffsDAO.getParfldrIDListForMove)", sbSql.toString(), aParam);
            tmgr.closeConnection(rs, pstmt);
        }
        return 0;
    }

    /**
     * 추후 폴더를 이동하게 되었을때 사용자의 폴더목록에서 데이터를 삭제하기 위해 해당되는 하위 폴더 id 를 얻어온다.
     *
     * @param  hsFldrID
     * @param  hsViewUserID
     * @param  aFldrID
     * @return int
     */
    protected int getFldrIDListForDeleteOffsprsToMove(HS_ID hsFldrID, HS_ID hsViewUserID, List aFldrID){
        // This query has no PARFLDRID <> FLDRID filter, so a row pairing hsFldrID with itself puts
        // hsFldrID into the list as well.
        StringBuffer        sbSql = new StringBuffer();     //SQL String
        ArrayList             aParam   = new ArrayList();     //SQL String parameter

        TManagerIF              tmgr  = TManagerFactory.getInstance();
        PreparedStatement pstmt = null;
        ResultSet                rs     = null;

        sbSql.append(" select FLDRID ")
                 .append("\t from FLDROFFSPRS ")
                 .append("  where PARFLDRID = ? ")
                 .append(" \t  and USERID = ? ");

        aParam.add(hsFldrID.toString());
        aParam.add(hsViewUserID.toString());

        pstmt = tmgr.getPreparedStatement(sbSql.toString());
        if (null == pstmt) {
            logger.error("(InformixFldrOffsDAO.getFldrIDListForDeleteOffsprsToMove) Fail to tm.getPreparedStatement()");
            return 3000;
        }

        try {
            DAOUtil.set(pstmt, aParam);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                aFldrID.add(DAOUtil.getString(rs, 1));
            }
        } catch (SQLException sqle) {
            logger.error(new StringBuffer()
                             .append("(InformixFldrOffsDAO.getFldrIDListForDeleteOffsprsToMove) SQLException(")
                             .append(sqle.getErrorCode())
                             .append(",")
                             .append(sqle.getMessage())
                             .append(")")
                             .toString() );
        }catch(Exception ex){
              logger.error("(InformixFldrOffsDAO.getFldrIDListForDeleteOffsprsToMove) Exception", ex);

        } finally {
            DAOUtil.dumpSQL(logger, "(InformixFldrOffsDAO.getFldrIDListForDeleteOffsprsToMove)", sbSql.toString(), aParam);
            tmgr.closeConnection(rs, pstmt);
        }
        return 0;
    }

    /**
     * 자신이 속한 각각의 상위 폴더에 대해 FLDROFFSPRS 행을 추가한다.
     *
     * @param  hsFldrID
     * @param  hsParFldrID
     * @param  hsUserID
     * @param  tm
     * @return void
     */
    public void insertFldrOffs(HS_ID hsFldrID, HS_ID hsParFldrID, HS_ID hsUserID, TManagerIF tm) {
        if (logger.isDebugEnabled()) {
            logger.debug("[FLDR](insertFldrOffsprs) informix.insertFldrOffsprs (new-version) ");
        }

        int rc = 0;
        ArrayList aParFldrIDs = new ArrayList();

        // The list is filled with HS_ID objects, which the loop below casts back. On a non-zero
        // return nothing is queued.
        rc = fldrFindDAO.getOffsprsToInsert(hsFldrID, hsParFldrID, hsUserID, aParFldrIDs, tm);
        if (rc != 0){
            logger.error("[FLDR](insertFldrOffs.informix) getOffsprsToInsert Fail ");
            return ;
        }

        for (int i = 0; i < aParFldrIDs.size(); i++) {
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuffer()
                               .append(">> FLDROFFSPRS : ")
                               .append(((HS_ID)aParFldrIDs.get(i)).toString())
                               .append(",")
                               .append(hsFldrID.toString())
                               .append(",")
                               .append(hsUserID.toString())
                               .toString() );
            }

            StringBuffer sbSql = new StringBuffer();
            ArrayList       parm = new ArrayList();

            // The folder and user IDs are written into the SQL as quoted literals; only the parent
            // ID is bound, as the one placeholder.
            sbSql.append(" insert into FLDROFFSPRS (PARFLDRID, FLDRID, USERID) ");
            sbSql.append(" values ( ? , '");
            sbSql.append(hsFldrID.toString());
            sbSql.append("','");
            sbSql.append(hsUserID.toString());
            sbSql.append("') ");

            parm.add(((HS_ID)aParFldrIDs.get(i)).toString());
            // One insert is queued per parent, so three parents produce three FLDROFFSPRS rows for
            // the same folder and user.
            tm.addTransaction(sbSql.toString(), parm);//Save Job at TManager

        }


    }
}

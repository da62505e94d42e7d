package com.hs.gw.service.fldr.dao;

import com.hs.frmwk.hnet.BooleanHolder;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.log.EL;
import com.hs.gw.service.fldr.bizproc.FldrMngUtil;
import com.hs.gw.service.fldr.consts.FldrAuthConst;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Every method returns 0 on success or an error code: 3000 when no prepared statement can be
 * obtained, and 20000 plus the driver's error code when an SQLException is caught. Results come
 * back through the holder arguments.
 */
public class AnsiFldrFindDAO implements FldrFindDAOIF, FldrConst, FldrAuthConst {

    public static String szSQLGetBookmarkUsers;
    
    public int getOwnerIDByFolderID(TManagerIF tm, HS_ID hsFldrID, HS_ID hsOwnerID) {
    	
    	int rc = 0;
    	
    	PreparedStatement stmt = null;
        ResultSet         rs = null;
        
        String 		szSql = "select FLDRID " +
        								"from FOLDER " +
    									"where APPLID = ? " +
    									"and OWNERTYPE = ? "; 
    	
    	return rc;
    }

    /**
     * 지정된 결재양식과 소유자에 해당하는 폴더의 FldrID를 리턴
     *
     * @param   tm                TManager 객체
     * @param   nApplicationID    결재양식ID
     * @param   cOwnerType        소유권 구분
     * @param   hsOwnerID         소유자 ID
     * @param   hsFldrID          성공적으로 처리되었을 경우에 해당 폴더의
     *                            FldrID가 저장될 인자
     * @param   szYear            조회할 연도, "9999"이면 연도 조건 없음
     *                            (결재양식ID 14000은 현재 연도로 조회)
     * @return                    성공했을 경우에는 0
     *                            실패했을 경우에는 해당 에러코드
     */
    public int getFldrIDForBasicDeployment(
        TManagerIF    tm,
        int           nApplicationID,
        byte          cOwnerType,
        HS_ID         hsOwnerID,
        HS_ID         hsFldrID,
        String        szYear) {
        if (logger.isDebugEnabled()) logger.debug
            ("[AnsiFldrFindDAO.getFldrIDForBasicDeployment] START" +
             ", nApplicationID = " + nApplicationID +
             ", cOwnerType = " + cOwnerType +
             ", hsOwnerID = " + hsOwnerID +
             ", hsFldrID = " + hsFldrID +
             ", szYear = " + szYear);
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet         rs = null;
        String szSql = "select FLDRID from FOLDER where APPLID = ? and OWNERTYPE = ? and OWNERID = ? ";
        // szYear must not be null. The YEAR clause is added here and bound at 90, and both
        // conditions must stay identical so that parameter 4 exists only when the clause does.
        // With 14000 and "9999", YEAR is bound to the current year. Other applications with "9999"
        // have no year filter and only three parameters.
        if(!szYear.equals("9999")) {
            szSql = szSql + "and YEAR = ? ";
        }else if(szYear.equals("9999") && nApplicationID == 14000) {
            szSql = szSql + "and YEAR = ? ";
        }
        if(nApplicationID == 14000){
        	// This is a literal, not a bind, so it does not change the parameter count.
        	szSql = szSql + "and APPLTYPE = '3' ";
        }
        if((stmt = tm.getPreparedStatement(szSql)) == null) {

            logger.error("[FLDR] (getFldrIDForBasicDeployment) getPreparedStatement() Fail ");
            return 3000;
        }
        try {
            stmt.setInt(1, nApplicationID);
            // The owner type byte is bound as a one-character string, e.g. byte 65 becomes "A".
            stmt.setString(2, (new Character((char)cOwnerType)).toString());
            stmt.setString(3, hsOwnerID.toString());
            if(!szYear.equals("9999")) {
                stmt.setString(4, szYear);
            }else if(szYear.equals("9999") && nApplicationID == 14000) {
                stmt.setInt(4, (new HDDate()).getFullYear());
            }
            rs = stmt.executeQuery();
            // If several folders match, the first row returned is used, and the query sets no
            // order.
            if (rs.next()) {
                hsFldrID.set(rs.getString(1));
            } else {
                rc = 3202;
                EL.DisplayErrorCode(rc,
                    "해당 폴더ID를 찾지 못했습니다." +
                    " nApplicationID = " + nApplicationID +
                    ", cOwnerType = " + cOwnerType +
                    ", hsOwnerID = " + hsOwnerID +
                    ", hsFldrID = " + hsFldrID +
                    ", szYear = " + szYear,
                    "[AnsiFldrFindDAO.getFldrIDForBasicDeployment]");
            }
        } catch (SQLException sqlEx) {
            // Error code example: driver code 1 gives rc 20001. The return below skips the END
            // log, but finally still closes rs and stmt.
            rc = 20000 + sqlEx.getErrorCode();
            EL.DisplayErrorCode(rc,
                "SQLException occurred." +
                " nApplicationID = " + nApplicationID +
                ", cOwnerType = " + cOwnerType +
                ", hsOwnerID = " + hsOwnerID +
                ", hsFldrID = " + hsFldrID +
                ", szYear = " + szYear,
                "[AnsiFldrFindDAO.getFldrIDForBasicDeployment]",
                sqlEx);
            return rc;
        } finally {
            DAOUtil.dumpSQL(logger,
                "AnsiFldrFindDAO.getFldrIDForBasicDeployment",
                szSql,
                null);
            if (logger.isDebugEnabled()) logger.debug
                ("getFldrIDForBasicDeployment 1st=" + nApplicationID + " 2nd=" + cOwnerType + " 3rd=" + hsOwnerID.toString() + " 4th=" + szYear);
            tm.closeConnection(rs, stmt);
        }
        if (logger.isDebugEnabled()) logger.debug
            ("[AnsiFldrFindDAO.getFldrIDForBasicDeployment] END" +
             ", rc = " + rc);
        return rc;
    }

    /**
     * hsFldrID 가 말단 폴더인지 아닌지를 리턴
     *
     * @param   hsViewUserID      열람을 요청한 사용자 ID
     * @param   hsFldrID          말단 폴더인지 아닌지를 판별할 기준 폴더ID
     * @param   tm                TManager 객체
     *
     * @return                    말단일 경우 0
     *                            말단이 아닐 경우 해당 에러코드
     */
    public int isTerminalFldr(
        HS_ID       hsViewUserID,
        HS_ID       hsFldrID,
        TManagerIF  tm) {
        int rc = 0;
        BooleanHolder  bhDelGarbage = new BooleanHolder(false);
        PreparedStatement stmt = null;
        ResultSet         rs = null;
        // FLDRID <> ? leaves out a row where the folder is listed as its own child, so that row
        // does not count as a child.
        String szSql =
            "select FLDRID, USERID " +
            "  from FLDROFFSPRS " +
            " where USERID = ? and PARFLDRID = ? and FLDRID <> ? ";
        if((stmt = tm.getPreparedStatement(szSql)) == null) {
            logger.error("[FLDR] (isTerminalFldr) getPreparedStatement() Fail ");
            return 3000;
        }
        if (logger.isDebugEnabled()) logger.debug("[AnsiFldrFindDAO.isTerminalFldr]" + "parameters :" + hsViewUserID.toString() + ":" + hsFldrID.toString() + ":" + hsFldrID.toString());
        try {
            stmt.setString(1, hsViewUserID.toString());
            stmt.setString(2, hsFldrID.toString());
            stmt.setString(3, hsFldrID.toString());
            rs = stmt.executeQuery();
            if (rs.next()) {
                HS_ID hsGarabageCheckFldrID = DAOUtil.getHS_ID(rs, 1);
                HS_ID hsGarabageCheckUserID = DAOUtil.getHS_ID(rs, 2);
                // deleteGarbageFldrOffsprs gets its own TManager from TManagerFactory rather than
                // using tm. Its return code is ignored and only the flag is read, so an SQL
                // failure there leaves the flag false and ends in 7106.
                deleteGarbageFldrOffsprs(hsGarabageCheckFldrID, hsGarabageCheckUserID, bhDelGarbage);
                if(!bhDelGarbage.getValue()) {
                    // The first child row names a folder that still exists in FOLDER, so hsFldrID
                    // has a real child.
                    rc = 7106;
                } else {
                    // Garbage Data를 지웠으므로 다시 검사
                    rc = isTerminalFldr(hsViewUserID, hsFldrID, tm);
                }
            }
        } catch(SQLException ex) {
            logger.error("[FLDR] (isTerminalFldr) SQLException(" +
                         ex.getErrorCode() + "," + ex.getMessage() + ")");
            rc = 20000 + ex.getErrorCode();
        } finally {
            tm.closeConnection(rs, stmt);
        }
        return rc;
    }
    
    /**
     * FOLDER에 해당 폴더가 없으면 FLDROFFSPRS의 Garbage Data로 보고 삭제한다.
     *
     * @param   hsFldrID          존재 여부를 확인할 폴더ID
     * @param   hsUserID          삭제할 FLDROFFSPRS Data의 사용자 ID
     * @param   bhDelGarbage		   FLDROFF Data삭제 여부지시자 true이면 삭제한 상태, false면 삭제하지 않은상태
     * @return                    성공했을 경우에는 0, 실패했을 경우에는 해당 에러코드
     */
    public int deleteGarbageFldrOffsprs(
        HS_ID          hsFldrID,
        HS_ID          hsUserID,
        BooleanHolder  bhDelGarbage) {
        TManagerIF tm = TManagerFactory.getInstance();
        int rc = 0;
        int iCount = 0;
        PreparedStatement stmt = null;
        ResultSet         rs = null;
        StringBuffer sbSql = new StringBuffer();
        sbSql.append(" select count(fldrID) ")
             .append("   from FOLDER f ")
             .append(" where f.FLDRID = ? ");
        if ((stmt = tm.getPreparedStatement(sbSql.toString())) == null) {
            logger.error("[FLDR] (deleteGarbageFldrOffsprs) getPreparedStatement() Fail ");
            return 3000;
        }
        try {
            stmt.setString(1, hsFldrID.toString());
            rs = stmt.executeQuery();
            if (rs.next()) {
                iCount = DAOUtil.getInt(rs, 1);
            }
            // iCount stays 0 if no row comes back, which is also treated as the folder being gone.
            if(iCount == 0) {

                // The flag is set before the delete runs and the delete's result is not checked,
                // so true means a delete was attempted.
                bhDelGarbage.setValue(true);
                FldrOffsDAOIF fldrOffsDAO = DAOFactory.getDAOFactory().getFldrOffsDAO();
                fldrOffsDAO.deleteFldrOffs(hsFldrID, hsUserID, tm);
            }
        } catch(SQLException ex) {
            logger.error("[FLDR] (deleteGarbageFldrOffsprs) SQLException(" +
                         ex.getErrorCode() + "," + ex.getMessage() + ")");
            rc = 20000 + ex.getErrorCode();
        } finally {
            // exeTransaction runs on both the success path and the SQLException path.
            tm.exeTransaction();
        }
        return rc;
    }

    /**
     * Returns 7107 if any member of the folder joins to an APPROVAL row, otherwise 0. Members
     * without an approval row do not make the folder non-empty. The member table name is chosen
     * from fldrInfo's application type and ID and concatenated into the SQL.
     */
    public int isEmptyFldr(FldrInfo fldrInfo, TManagerIF tm) {
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet         rs = null;
        StringBuffer sbSql = new StringBuffer();
        sbSql.append(" select fm.FLDRMBRID ")
             .append(" from APPROVAL ai, ").append(FldrMngUtil.getFldrmbrTableName(fldrInfo.ulApplType, fldrInfo.ulApplID)).append(" fm ")
             .append(" WHERE fm.FLDRID = ? AND fm.FLDRMBRID = ai.APPRID ");
        if ((stmt = tm.getPreparedStatement(sbSql.toString())) == null) {
            logger.error("[FLDR] (isEmptyFldr) getPreparedStatement() Fail ");
            return 3000;
        }
        try {
            stmt.setString(1, fldrInfo.hsFldrID.toString());
            rs = stmt.executeQuery();
            if (rs.next()) {
                rc = 7107;
            }
        } catch (SQLException sqlEx) {
            logger.error("[FLDR] (isEmptyFldr) SQLException(" +
                         sqlEx.getErrorCode() + "," + sqlEx.getMessage() + ")");
            rc = 20000 + sqlEx.getErrorCode();
        } finally {
            tm.closeConnection(rs, stmt);
        }
        return rc;
    }

    /**
     * bFlag is set to true or false only when the query runs. On an SQLException it keeps its
     * previous value.
     */
    public int isBookmarkedFldr(
        HS_ID         hsUserID,
        HS_ID         hsFldrID,
        BooleanHolder bFlag,
        TManagerIF    tm) {
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet         rs = null;
        StringBuffer sbSql = new StringBuffer();
        sbSql.append(" select fs.FLDRID ")
             .append("   from FLDRSTRUCTURE fs ")
             .append("  where fs.FLDRID = ? and fs.USERID = ? ");
        if ((stmt = tm.getPreparedStatement(sbSql.toString())) == null) {
            logger.error("[FLDR] (isBookmarkedFldr) getPreparedStatement() Fail ");
            return 3000;
        }
        try {
            stmt.setString(1, hsFldrID.toString());
            stmt.setString(2, hsUserID.toString());
            rs = stmt.executeQuery();
            if (rs.next()) {
                bFlag.setValue(true);
            } else {
                bFlag.setValue(false);
            }
        } catch(SQLException ex) {
            logger.error("[FLDR] (isBookmarkedFldr) SQLException(" +
                         ex.getErrorCode() + "," + ex.getMessage() + ")");
            rc = 20000 + ex.getErrorCode();
        } finally {
            tm.closeConnection(rs, stmt);
        }
        return rc;
    }

    /**
     * Counts approvals in the folder whose APPROVALSTATUS is not 32. Any such approval gives 7107,
     * the same code that isEmptyFldr uses. A caught SQLException returns early and skips the End
     * log.
     */
    public int isDoingApproval(FldrInfo fldrInfo, TManagerIF tm) {
        if (logger.isDebugEnabled()) logger.debug("[AnsiFldrFindDAO] isDoingApproval is Start");
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet         rs = null;
        StringBuffer sbSql = new StringBuffer();
        sbSql.append(" select count(APPRID) ")
             .append("   from APPROVAL approval ")
             .append("  where approval.FOLDERID = ? and approval.APPROVALSTATUS != ? ");
        if((stmt = tm.getPreparedStatement(sbSql.toString())) == null) {
            EL.DisplayErrorCode(3000,
                "[AnsiFldrFindDAO.isDoingApproval()] tm.prepareStatement() Fail",
                "[AnsiFldrFindDAO.isDoingApproval()]");
            return 3000;
        }
        try {
            stmt.setString(1, fldrInfo.hsFldrID.toString());
            stmt.setInt(2, 32);
            rs = stmt.executeQuery();
            if (rs.next()) {
                int iApprCount = DAOUtil.getInt(rs, 1);
                if (iApprCount > 0) {
                    rc = 7107;
                }
            }
        } catch (SQLException sqlEx) {
            rc = 20000 + sqlEx.getErrorCode();
            EL.DisplayErrorCode(rc,
                "[AnsiFldrFindDAO.isDoingApproval()]" +
                " SQLException(" + sqlEx.getErrorCode() + "," +
                sqlEx.getMessage() + ")",
                "[AnsiFldrFindDAO.isDoingApproval()]");
            return rc;
        } finally {
            tm.closeConnection(rs, stmt);
        }
        if (logger.isDebugEnabled()) logger.debug("[AnsiFldrFindDAO] isDoingApproval is End");
        return rc;
    }
    
    /**
     * 지정된 폴더에 적용된 즐겨찾기 사용자 리스트를 리턴
     *
     * @param   hsFldrID       즐겨찾기 사용자 리스트를 가져올 폴더ID
     * @param   aBookmarkUsers 즐겨찾기 사용자 리스트가 저장될 ArrayList 객체
     * @param   tm             TManager 객체
     *
     * @return                 성공했을 경우에는 0
     *                         실패했을 경우에는 해당 에러코드
     */
    public int getBookmarkUsers(HS_ID hsFldrID, ArrayList aBookmarkUsers, TManagerIF tm) {
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet         rs = null;
        // szSQLGetBookmarkUsers must be assigned before this call, and its first parameter must be
        // the folder ID.
        String szSql = szSQLGetBookmarkUsers;
        if((stmt = tm.getPreparedStatement(szSql)) == null) {
            logger.error("[FLDR] (getBookmarkUsers) getPreparedStatement() Fail ");
            return 3000;
        }
        try {
            stmt.setString(1, hsFldrID.toString());
            rs = stmt.executeQuery();
            // The result code of fetchMultiRowUserNameInfo becomes this method's result.
            rc = fetchMultiRowUserNameInfo(rs, aBookmarkUsers);
            if(rc != 0) {
                logger.error("[FLDR] (getBookmarkUsers) fetchMultiRowUserNameInfo Fail ");
            }
        } catch(SQLException ex) {
            logger.error("[FLDR] (getBookmarkUsers) SQLException(" +
                         ex.getErrorCode() + "," + ex.getMessage() + ")");
            rc = 20000 + ex.getErrorCode();
        } finally {
            tm.closeConnection(rs, stmt);
        }
        return rc;
    }

}

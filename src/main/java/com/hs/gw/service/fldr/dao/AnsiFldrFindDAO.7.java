package com.hs.gw.service.fldr.dao;

import com.hs.frmwk.hnet.BooleanHolder;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.fldr.bizproc.FldrMngUtil;
import com.hs.gw.service.fldr.consts.FldrAuthConst;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Folder lookups in ANSI SQL. Methods return 0 on success, 3000 on a local failure, 3202 when no
 * row matches, and 20000 plus the driver's error code on SQLException (vendor code 942 gives
 * 20942).
 */
public class AnsiFldrFindDAO implements FldrFindDAOIF, FldrConst, FldrAuthConst {

    /**
     * Wrapper for the list-based interface. The folder ID is added to aOutParm only when rc is 0.
     */
    public int getSysFldrID(TManagerIF tm, ArrayList aInParm, ArrayList aOutParm) {
        int rc = 0;
        HS_ID hsUserID = (HS_ID) aInParm.get(1);
        HS_ID hsDeptID = (HS_ID) aInParm.get(2);
        int nApplID = ((IntHolder) aInParm.get(3)).getValue();
        String szYear = ((StringHolder) aInParm.get(3)).getValue();
        HS_ID hsFldrID = new HS_ID();
        rc = this.getSysFldrID(hsUserID, hsDeptID, nApplID, szYear, hsFldrID, tm);
        if (rc == 0) {
            aOutParm.add(hsFldrID);
        }
        return rc;
    }

    /**
     * At most one of hsUserID and hsDeptID may be set; both set returns 3000. With neither set, no
     * owner filter is added, so only the application ID and year narrow the match.
     */
    public int getSysFldrID(HS_ID hsUserID, HS_ID hsDeptID, int nApplID, String szYear, HS_ID hsFldrID, TManagerIF tm) {
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        StringBuffer sbSql = new StringBuffer(sbSQLSelectSysFldrID.toString());
        if ((hsUserID != null) && (hsDeptID != null)) {
            logger.error("[FLDR] (getSysFldrID) both UserID & DeptID are not null");
            return 3000;
        }
        // The owner placeholder is appended only when a value will be bound, keeping the
        // placeholder count equal to the bound parameters.
        if ((hsUserID != null) || (hsDeptID != null)) {
            sbSql.append(" and f.OWNERID = ? ");
        }
        if ((stmt = tm.getPreparedStatement(sbSql.toString())) == null) {
            logger.error("[FLDR] (getSysFldrID) getPreparedStatement() Fail ");
            return 3000;
        }
        try {
            int idx = 1;
            // Bind order follows the SQL: the base query takes the application ID and year first,
            // then the appended owner clause.
            stmt.setInt(idx++, nApplID);
            stmt.setString(idx++, szYear);
            if (hsUserID != null) {
                stmt.setString(idx++, hsUserID.toString());
            } else if (hsDeptID != null) {
                stmt.setString(idx++, hsDeptID.toString());
            }
            rs = stmt.executeQuery();
            if (rs.next()) {
                hsFldrID = DAOUtil.getHS_ID(rs, 1, hsFldrID);
                // Exactly one folder is expected. This early return still runs the finally block,
                // so the result set and statement are closed.
                if (rs.next()) {
                    logger.error("[FLDR] (getSysFldrID) : multiple rows selected");
                    return 3000;
                }
            } else {
                rc = 3202;
            }
        } catch (SQLException e) {
            logger.error("[FLDR] (getSysFldrID) SQLException(" + e.getErrorCode() + "," + e.getMessage() + ")");
            rc = 20000 + e.getErrorCode();
        } finally {
            tm.closeConnection(rs, stmt);
        }
        return rc;
    }

    /**
     * Same lookup, but it always filters on the owner built from HS_ID(0, 0).
     */
    public int getSysFldrID(int nApplID, String szYear, HS_ID hsFldrID, TManagerIF tm) {
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        StringBuffer sbSql = new StringBuffer(sbSQLSelectSysFldrID.toString());
        sbSql.append(" and f.OWNERID = ? ");
        if ((stmt = tm.getPreparedStatement(sbSql.toString())) == null) {
            logger.error("[FLDR] (getSysFldrID) getPreparedStatement() Fail ");
            return 3000;
        }
        try {
            int idx = 1;
            stmt.setInt(idx++, nApplID);
            stmt.setString(idx++, szYear);
            stmt.setString(idx++, new HS_ID(0, 0).toString());
            rs = stmt.executeQuery();
            if (rs.next()) {
                hsFldrID = DAOUtil.getHS_ID(rs, 1, hsFldrID);
                if (rs.next()) {
                    logger.error("[FLDR] (getSysFldrID) : multiple rows selected");
                    return 3000;
                }
            } else {
                rc = 3202;
            }
        } catch (SQLException e) {
            logger.error("[FLDR] (getSysFldrID) SQLException(" + e.getErrorCode() + "," + e.getMessage() + ")");
            rc = 20000 + e.getErrorCode();
        } finally {
            tm.closeConnection(rs, stmt);
        }
        return rc;
    }

    /**
     * Reads the user from index 1, the department from index 2 and the holders from index 3.
     * Output is added only when rc is 0.
     */
    public int getSysFldrInfo(TManagerIF tm, ArrayList aInParm, ArrayList aOutParm) {
        int rc = 0;
        HS_ID hsUserID = (HS_ID) aInParm.get(1);
        HS_ID hsDeptID = (HS_ID) aInParm.get(2);
        int nApplID = ((IntHolder) aInParm.get(3)).getValue();
        String szYear = ((StringHolder) aInParm.get(3)).getValue();
        FldrInfo fldrInfo = new FldrInfo();
        rc = this.getSysFldrInfo(hsUserID, hsDeptID, nApplID, szYear, fldrInfo, tm);
        if (rc == 0) {
            aOutParm.add(fldrInfo);
        }
        return rc;
    }

    public int getSysFldrInfo(HS_ID hsUserID, HS_ID hsDeptID, int nApplID, String szYear, FldrInfo fldrInfo, TManagerIF tm) {
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        StringBuffer sbSql = new StringBuffer(sbSQLSelectSysFldrInfo.toString());
        if (hsUserID != null && hsDeptID != null) {
            logger.error("[FLDR] (getSysFldrInfo) both UserID & DeptID are not null");
            return 3000;
        }
        if (hsUserID != null || hsDeptID != null) {
            sbSql.append(" and f.OWNERID = ? ");
        }
        if ((stmt = tm.getPreparedStatement(sbSql.toString())) == null) {
            logger.error("[FLDR] (getSysFldrID) getPreparedStatement() Fail ");
            return 3000;
        }
        try {
            int idx = 1;
            stmt.setInt(idx++, nApplID);
            stmt.setString(idx++, szYear);
            if (hsUserID != null) {
                stmt.setString(idx++, hsUserID.toString());
            } else if (hsDeptID != null) {
                stmt.setString(idx++, hsDeptID.toString());
            }
            rs = stmt.executeQuery();
            if (rs.next()) {
                idx = 0;
                rc = fetchFOLDER(rs, fldrInfo, new IntHolder(idx));
                if (rc != 0) {
                    logger.error("[FLDR] (getSysFldrInfo) fetchFOLDER Fail");
                    return rc;
                }
                // application IDs 1010 to 1090 may have more than one matching folder
                if (rs.next() && !(1010 <= nApplID && nApplID <= 1090)) {
                    logger.error("[FLDR] (getSysFldrInfo) : multiple rows selected");
                    return 3000;
                }
            } else {
                rc = 3202;
            }
        } catch (SQLException e) {
            logger.error("[FLDR] (getSysFldrInfo) SQLException(" + e.getErrorCode() + "," + e.getMessage() + ")");
            rc = 20000 + e.getErrorCode();
        } finally {
            tm.closeConnection(rs, stmt);
        }
        return rc;
    }

    /**
     * Sets the holder to true when at least one row links the member to the folder. On
     * SQLException it returns at once and leaves the holder unchanged.
     */
    public int checkExistFldrMbr(TManagerIF tm, int nApplID, int nApplType, HS_ID hsFldrID, HS_ID hsFldrMbrID, BooleanHolder bExistFldrMbr) {
        if (logger.isDebugEnabled()) {
            logger.debug("[AnsiFldrFindDAO.checkExistFldrMbr] START" + ", nApplID = " + nApplID + ", nApplType = " + nApplType + ", hsFldrID = " + hsFldrID + ", hsFldrMbrID = " + hsFldrMbrID);
        }
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        StringBuffer sbSql = new StringBuffer();
        // The table name is joined into the text because identifiers cannot be bound. It depends
        // on both the application type and ID.
        sbSql.append("select FLDRID from ").append(FldrMngUtil.getFldrmbrTableName(nApplType, nApplID)).append(" where FLDRID = ? and FLDRMBRID = ?");
        if ((stmt = tm.getPreparedStatement(sbSql.toString())) == null) {
            logger.error("[FLDR] (checkExistFldrMbr) getPreparedStatement() Fail ");
            return 3000;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("[AnsiFldrFindDAO.checkExistFldrMbr] SQL = " + sbSql.toString() + ", hsFldrID = " + hsFldrID.toString() + ", hsFldrMbrID = " + hsFldrMbrID.toString());
        }
        try {
            int idx = 1;
            stmt.setString(idx++, hsFldrID.toString());
            stmt.setString(idx++, hsFldrMbrID.toString());
            rs = stmt.executeQuery();
            if (rs.next()) {
                bExistFldrMbr.setValue(true);
                if (logger.isDebugEnabled()) {
                    logger.debug("[AnsiFldrFindDAO.checkExistFldrMbr] bExistFldrMbr SET TRUE");
                }
            } else {
                bExistFldrMbr.setValue(false);
                if (logger.isDebugEnabled()) {
                    logger.debug("[AnsiFldrFindDAO.checkExistFldrMbr] bExistFldrMbr SET FALSE");
                }
            }
        } catch (SQLException e) {
            logger.error("[FLDR] (checkExistFldrMbr) SQLException(" + e.getErrorCode() + "," + e.getMessage() + ")");
            return 20000 + e.getErrorCode();
        } finally {
            tm.closeConnection(rs, stmt);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("[AnsiFldrFindDAO.checkExistFldrMbr] bExistFldrMbr.getValue() = " + bExistFldrMbr.getValue());
        }
        if (logger.isDebugEnabled()) {
            logger.debug("[AnsiFldrFindDAO.checkExistFldrMbr] END, rc = " + rc);
        }
        return rc;
    }

    public int getFldrMbrCnt(TManagerIF tm, int nApplID, int nApplType, HS_ID hsFldrID, IntHolder nMbrCnt) {
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        StringBuffer sbSql = new StringBuffer();
        sbSql.append("select count(FLDRID) from ").append(FldrMngUtil.getFldrmbrTableName(nApplType, nApplID)).append(" where FLDRID = ? ");
        if ((stmt = tm.getPreparedStatement(sbSql.toString())) == null) {
            logger.error("[FLDR] (getFldrMbrCnt) getPreparedStatement() Fail ");
            return 3000;
        }
        try {
            int idx = 1;
            stmt.setString(idx++, hsFldrID.toString());
            rs = stmt.executeQuery();
            // An aggregate count without group by always yields one row, so the result of next()
            // is not checked.
            rs.next();
            nMbrCnt.setValue(rs.getInt(1));
        } catch (SQLException e) {
            logger.error("[FLDR] (getFldrMbrCnt) SQLException(" + e.getErrorCode() + "," + e.getMessage() + ")");
            rc = 20000 + e.getErrorCode();
        } finally {
            tm.closeConnection(rs, stmt);
        }
        return rc;
    }

    /**
     * Counts members per folder with one placeholder per ID. Folders with no members produce no
     * row and get no map entry. Counts are added to mIDCnt keyed by the FLDRID string, and
     * existing entries are not cleared.
     */
    public int getFldrMbrCnt(TManagerIF tm, int nApplID, int nApplType, ArrayList aIDs, HashMap mIDCnt) {
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        StringBuffer sbSql = new StringBuffer();
        sbSql.append(" select FLDRID, COUNT(FLDRMBRID) from ").append(FldrMngUtil.getFldrmbrTableName(nApplType, nApplID)).append("  where FLDRID IN (").append(DAOUtil.getInParamSQLString(aIDs.size())).append(")").append(" group by FLDRID ");
        if ((stmt = tm.getPreparedStatement(sbSql.toString())) == null) {
            logger.error("[FLDR] (getFldrMbrCnt) getPreparedStatement() Fail ");
            return 3000;
        }
        try {
            if (aIDs.size() > 0) {
                DAOUtil.set(stmt, aIDs);
            }
            rs = stmt.executeQuery();
            while (rs.next()) {
                mIDCnt.put(DAOUtil.getString(rs, 1), new Integer(DAOUtil.getInt(rs, 2)));
            }
        } catch (SQLException e) {
            logger.error("[FLDR] (getFldrMbrCnt) SQLException(" + e.getErrorCode() + "," + e.getMessage() + ")");
            rc = 20000 + e.getErrorCode();
        } finally {
            tm.closeConnection(rs, stmt);
        }
        return rc;
    }

    /**
     * Shared base queries. Callers copy them through toString() before appending, so the owner
     * clause never reaches the shared buffer.
     */
    public static StringBuffer sbSQLSelectSysFldrInfo;

    public static StringBuffer sbSQLSelectSysFldrID;
}

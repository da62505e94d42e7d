/*
 * Handles folder member rows for Informix in a table whose name FldrMngUtil derives from the
 * application type and ID. Copying queues an insert-select that duplicates every member row of the
 * source folder under the target folder. Trimming a folder first reads the earliest INDEXDATE with
 * a query run at once, then queues a delete of the rows carrying that date. Writes are only queued
 * with addTransaction on the caller's TManagerIF, so nothing changes in the database until the
 * caller runs that transaction.
 */
package com.hs.gw.service.fldr.dao;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.fldr.bizproc.FldrMngUtil;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;

public class InformixFldrMbrDAO extends AnsiFldrMbrDAO {
    /**
     * Template with two placeholders, the new FLDRID first and the source FLDRID second; {0}
     * stands for the member table and appears twice, once for the insert and once for the select.
     */
    public static String SQL_COPY_FLDRMBR = new StringBuffer()
                        .append("insert into {0} (FLDRID,FLDRMBRID,INDEXDATE) ")
                        .append(" select ?, fm.FLDRMBRID, fm.INDEXDATE ")
                        .append("\tfrom {0} fm ")
                        .append("\twhere fm.FLDRID = ?")
                        .toString();

    /**
     * @param nApplID
     * @param nApplType
     * @param hsSrcFldrID
     * @param hsTargetFldrID
     * @return int
     */
    @Override
    public int copyFldrMbr(TManagerIF tm, int nApplID, int nApplType, HS_ID hsSrcFldrID,                  HS_ID hsTargetFldrID) {

        // Only the source folder ID is bound; it fills the single ? in the where clause, while {0}
        // and {1} are filled by MessageFormat before the statement is queued.
        ArrayList param = new ArrayList<>(2);
        param.add(hsSrcFldrID.toString());

        // create SQL
        String lSQL_COPY_FLDRMBR = new StringBuffer()
                        .append("insert into {0} (FLDRID,FLDRMBRID,INDEXDATE) ")
                        .append(" select {1} , fm.FLDRMBRID, fm.INDEXDATE ")
                        .append("\tfrom {0} fm ")
                        .append("\twhere fm.FLDRID = ?")
                        .toString();

        // 대상 폴더 ID는 바인드 변수가 아닌 문자열 상수로 SQL에 넣는다.
        tm.addTransaction(MessageFormat.format(lSQL_COPY_FLDRMBR,
               FldrMngUtil.getFldrmbrTableName(nApplType, nApplID),
               new StringBuffer().append("'").append(hsTargetFldrID.toString()).append("'").toString() )  , param);
        // Returns 0 once the insert is queued, whether or not it later succeeds.
        return 0;
    }


    /**
     * @param  nApplID
     * @param  nApplType
     * @param hsFldrID
     * @return int
     */
    @Override
    public int deleteFldrMbrByIndexDate(TManagerIF tm, int nApplID, int nApplType, HS_ID hsFldrID) {
        // Stays 3000 if the minimum date cannot be read, so no delete is queued in that case.
        int       rc = 3000;
        HDDate minDate = new HDDate();

        // minDate is filled in place by getMinIndexDate, which must run first because its value is
        // bound into the delete below.
        if( 0 !=  getMinIndexDate(tm, nApplID, nApplType, hsFldrID, minDate) )
            return rc;

        StringBuffer sbSql = new StringBuffer(100);
        ArrayList       parm = new ArrayList(1);

        // 문서의 폴더 목록에서 자신의 폴더ID 삭제
        sbSql.append("delete from ")
              .append(FldrMngUtil.getFldrmbrTableName(nApplType, nApplID))
              .append(" where INDEXDATE = ?")
              .append(" and  FLDRID = ? ");

        // Every row of the folder whose INDEXDATE equals the minimum goes, so if three members
        // share the earliest date, all three are removed.
        parm.add(minDate.toSqlDate());
        parm.add(hsFldrID.toString());


        tm.addTransaction(sbSql.toString(), parm);

        rc = 0;

        return rc;
    }

    /**
     * @param nApplID
     * @param nApplType
     * @param hsFldrID
     * @param minDate
     * @return int
     */
    private int getMinIndexDate(TManagerIF tm, int nApplID, int nApplType, HS_ID hsFldrID, HDDate minDate) {
        // Returns 0 on success, 3000 when no statement can be prepared, and 20000 plus the
        // driver's error code on an SQLException, so error code 100 gives 20100.
        int                rc = 0;
        PreparedStatement stmt = null;
        ResultSet          rs = null;

        StringBuffer sbSql = new StringBuffer(100);
        ArrayList parm      = new ArrayList(1);

        // An aggregate query returns one row even when the folder has no members, with a NULL
        // minimum in that case.
        sbSql.append("select min(INDEXDATE) INDEXDATE from ")
             .append(FldrMngUtil.getFldrmbrTableName(nApplType, nApplID))
             .append(" where FLDRID = ?");

        stmt = tm.getPreparedStatement(sbSql.toString());
        if (stmt == null) {
            logger.error("[FLDR] (getMinIndexDate) getPreparedStatement() Fail ");
            return 3000;
        }

        try {
            if (hsFldrID == null) {
                logger.error("[FLDR] (getMinIndexDate) hsFldrID == null ");
            }

            stmt.setString(1,           hsFldrID.toString());

            rs = stmt.executeQuery();
            if (rs.next()) {
                // The caller's object receives the date only through set(); the value is read from
                // column 1, the aliased minimum.
                minDate.set(DAOUtil.getHDDate(rs, 1));
            } else {
                System.out.println("[DEBUG]-[rs is null]");
                // This only rebinds the local reference, so the caller's HDDate keeps whatever
                // value it held before the call.
                minDate = new HDDate();
            }
        } catch (SQLException sqle) {
                sqle.printStackTrace();
                logger.error(new StringBuffer()
                                 .append("[FLDR] (getMinIndexDate) SQLException(")
                                 .append(sqle.getErrorCode())
                                 .append(",")
                                 .append(sqle.getMessage())
                                 .append(")")
                                 .toString() );
                // The finally block still runs after this return, so the SQL is logged and the
                // statement and result set are closed on the error path too.
                return  20000  + sqle.getErrorCode();
        } finally {
           DAOUtil.dumpSQL(logger, "getMinIndexDate", sbSql.toString(), parm);

           tm.closeConnection(rs, stmt);
        }
        return rc;
    }
}

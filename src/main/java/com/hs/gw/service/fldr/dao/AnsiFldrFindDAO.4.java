package com.hs.gw.service.fldr.dao;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.fldr.consts.FldrAuthConst;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.fldr.info.FldrMngInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * Every method returns 0 on success, 3000 when the statement cannot be prepared or cPos is
 * unknown, 3202 when no row comes back, and 20000 plus the vendor code on SQLException.
 */
public class AnsiFldrFindDAO implements FldrFindDAOIF, FldrConst, FldrAuthConst {

    //==========================================================================
    // GetFldrInfo
    //==========================================================================
    /**
     * function  : getFldrInfo
     * Argument  : FldrInfo fi, TManagerIF tm
     * return    : int
     * Description   : 폴더정보를 이용하여 해당 폴더가 등록되지 않은경우 NODATAFOUND를 리턴.
     * 해당 폴더가 등록된 경우 폴더정보로 데이터베이스에서 fldrid 관련 폴더정보를 얻어서
     * FldrInfo에 셋팅한다.
     * Logic:
     *        1. 필요한 SQL문장에 데이터를 삽입한다.
     *        2. SQL문의 쿼리수행후 결과셋을 이용하여 데이터를 얻는다.
     */
    public int getFldrInfo(FldrInfo fi, TManagerIF tm) {
        // Local 변수를 정의
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet        rs = null;
        String           szSql = null;

        szSql = "select  f.FLDRID,\t\t f.FLDRNAME,\tf.FLDRTYPE,\t\t"
        + "f.PARFLDRID,  f.FLDRDEPTH\t\t FLDRDEPTH,\t\t"
        + "f.SIBSEQ,\t\tf.OWNERTYPE,\tf.OWNERID,  "
        + "f.OWNERROLETYPE, f.APPLTYPE,\tf.APPLID\t\tAPPLID,\t\t\t"
        + "f.APPLCODE,  f.EVENTTYPE,\t f.EVENTCODE,\t"
        + "f.VERMNGFLAG,\tf.FLDRINFOTABLE,  "
        + "f.DOCINFOTABLE,\t f.CREDATE,\t\t"
        + "f.CREUSERID,\tf.UPDDATE, \t\t"
        + "f.UPDUSERID,\tf.YEAR   "
        + "from FOLDER f  "
        + "where f.FLDRID = ? ";
        
        // 준비한 문장을 이용하여 PreparedStatement 생성
        if( (stmt = tm.getPreparedStatement(szSql)) == null ){
            logger.error("[FLDR] (getFldrInfo) getPreparedStatement() Fail ");
            // The statement was never created, so this returns before the try block and
            // closeConnection is not called.
            return 3000;
        }
        try {
            stmt.setString(1, fi.hsFldrID.toString());
            // ResultSet 가져오기
            rs = stmt.executeQuery();

            if ( rs.next() ){
                // Index into the row that fetchFOLDER reads from, starting at 0.
                IntHolder idx = new IntHolder(0);

                rc = fetchFOLDER(rs, fi, idx);
                if (rc != 0) {
                    logger.error("[FLDR] (getFldrInfo) fetchFOLDER Fail");
                    return rc;
                }
            } else {
                logger.warn("[FLDR] (getFldrInfo) No Data Found");
                // This is the NODATAFOUND code, returned when no FOLDER row has this fldrid.
                return 3202;
            }
        } catch( SQLException se ){
            logger.error("[FLDR] (getFldrInfo) SQLException("+se.getErrorCode()+","+
                    se.getMessage()+")");
            // Vendor error codes are offset to keep them apart from the 3000 and 3202 codes. For
            // example, error code 942 returns 20942.
            return (20000 + se.getErrorCode());
        }finally{
            // The dump also runs when the query failed, so the failing SQL and its bound folder id
            // reach the debug log.
            if (logger.isDebugEnabled()) {
                ArrayList parm = new ArrayList();
                parm.add(fi.hsFldrID.toString());
                DAOUtil.dumpSQL(logger, "getFldrInfo", szSql, parm);
            }

            // This runs on every exit from the try block, including the early returns for fetch
            // failure, no data and SQLException.
            tm.closeConnection(rs, stmt);
        }
        
        return rc;
    }

    //==========================================================================
    // IsEmptyFldrSet
    //==========================================================================
    /**
     * function  : isEmptyFldrSet
     * Argument  : HS_ID hsUserID, HS_ID hsProcDeptID, IntHolder totalDocCnt, TManagerIF tm
     * return    : int
     * Description   : procstatus가 '1'인 결재폴더 중 문서가 없는 폴더의 수를 구하여
     * totalDocCnt에 셋팅한다. jhoms.cabinet.combifldrclose가 "1"이고 관리자이면 전체 폴더를,
     * 그 외에는 hsProcDeptID가 소유한 폴더를 대상으로 한다.
     * 결과가 없는 경우 NODATAFOUND를 리턴.
     */
    public int isEmptyFldrSet(HS_ID hsUserID, HS_ID hsProcDeptID, IntHolder totalDocCnt, TManagerIF tm) {
        // Local 변수를 정의
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet        rs = null;
        String           szSql = null;
        
        // When the property is unset, it falls back to "0", which selects the owner-restricted
        // query.
        String szCombifldrclose = System.getProperty("jhoms.cabinet.combifldrclose", "0");

        // Each group is one folder; the having clause keeps only folders with no fldrmbr2 row, and
        // the outer SUM adds the per-folder counts into one total. The (+) outer join keeps
        // memberless folders in the join so that count(fm.fldrmbrid) can be 0 for them.
        String SQL_GET_EMPTY_FLDRID_TO_ADMIN_CLOSE_FILING =
            " select SUM(count(subff.fldrid)) " +
            "  from folder subff,  apprfolder subaf, fldrmbr2 fm " +
            " where subff.fldrid = subaf.fldrid " +
            "  and subaf.procstatus = '1' " +
            "  and ( ( subaf.volumeflag = '0' and subaf.volumeseq = '001' ) " +
            " or ( subaf.volumeflag = '1' and subaf.volumeseq != '000') ) " +
            " and subff.fldrid = fm.fldrid(+) " +
            " group by subff.fldrid " +
            "having count(fm.fldrmbrid) = 0 ";

        String SQL_GET_EMPTY_FLDRID_TO_CLOSE_FILING =
            " select SUM(count(subff.fldrid)) " +
            "  from folder subff,  apprfolder subaf, fldrmbr2 fm " +
            " where subff.fldrid = subaf.fldrid " +
            "  and subff.ownerid = ? " +
            "  and subaf.procstatus = '1' " +
            "  and ( ( subaf.volumeflag = '0' and subaf.volumeseq = '001' ) " +
            " or ( subaf.volumeflag = '1' and subaf.volumeseq != '000') ) " +
            " and subff.fldrid = fm.fldrid(+) " +
            " group by subff.fldrid " +
            "having count(fm.fldrmbrid) = 0 ";

        szSql = (szCombifldrclose.equals("1") && hsUserID.isAdminID()) ? SQL_GET_EMPTY_FLDRID_TO_ADMIN_CLOSE_FILING : SQL_GET_EMPTY_FLDRID_TO_CLOSE_FILING;

        // 준비한 문장을 이용하여 PreparedStatement 생성
        if( (stmt = tm.getPreparedStatement(szSql)) == null ){
            logger.error("[FLDR] (isEmptyFldrSet) getPreparedStatement() Fail ");
            return 3000;
        }
        try {
            // The admin query has no placeholder, so nothing is bound for it. The owner query
            // takes hsProcDeptID as its only parameter.
            if(!szCombifldrclose.equals("0") && hsUserID.isAdminID())
            {
            }
            else
                DAOUtil.set(stmt, 1, hsProcDeptID);
            
            // ResultSet 가져오기
            rs = stmt.executeQuery();

            if ( rs.next() ){
                // The result is a number of empty folders, not documents, even though it is stored
                // in totalDocCnt.
                totalDocCnt.setValue(DAOUtil.getInt(rs, 1));
                if (logger.isDebugEnabled())
                    logger.debug("[FLDR] (isEmptyFldrSet) totalDocCnt = [" + totalDocCnt.getValue() + "]");
            } else {
                logger.warn("[FLDR] (isEmptyFldrSet) No Data Found");
                return 3202;
            }
        } catch( SQLException se ){
            logger.error("[FLDR] (isEmptyFldrSet) SQLException("+se.getErrorCode()+","+
                    se.getMessage()+")");
            return (20000 + se.getErrorCode());
        }finally{
            if (logger.isDebugEnabled()) {
            }

            tm.closeConnection(rs, stmt);
        }
        
        return rc;
    }

    //==========================================================================
    // GetFldrMbrCount
    //==========================================================================
    /**
     * function  : getFldrMbrCount
     * Argument  : FldrInfo fi, IntHolder totalDocCnt, TManagerIF tm
     * return    : int
     * Description   : 폴더에 속한 문서(fldrmbr2)의 수를 구하여 totalDocCnt에 셋팅한다.
     * 결과가 없는 경우 NODATAFOUND를 리턴.
     */
    public int getFldrMbrCount(FldrInfo fi, IntHolder totalDocCnt, TManagerIF tm) {
        // Local 변수를 정의
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet        rs = null;
        String           szSql = null;
        
        // count() with no group by always returns one row. For a folder with no members this is 0,
        // not the 3202 branch.
        szSql = "select count(fldrmbrid) from fldrmbr2 where fldrid = ?";

        // 준비한 문장을 이용하여 PreparedStatement 생성
        if( (stmt = tm.getPreparedStatement(szSql)) == null ){
            logger.error("[FLDR] (getFldrMbrCount) getPreparedStatement() Fail ");
            return 3000;
        }
        try {
            stmt.setString(1, fi.hsFldrID.toString());

            // ResultSet 가져오기
            rs = stmt.executeQuery();

            if ( rs.next() ){
                totalDocCnt.setValue(DAOUtil.getInt(rs, 1));
                if (logger.isDebugEnabled())
                    logger.debug("[FLDR] (getFldrMbrCount) totalDocCnt = [" + totalDocCnt.getValue() + "]");
            } else {
                logger.warn("[FLDR] (getFldrMbrCount) No Data Found");
                return 3202;
            }
        } catch( SQLException se ){
            logger.error("[FLDR] (getFldrMbrCount) SQLException("+se.getErrorCode()+","+
                    se.getMessage()+")");
            return (20000 + se.getErrorCode());
        }finally{
            if (logger.isDebugEnabled()) {
                ArrayList parm = new ArrayList();
                parm.add(fi.hsFldrID.toString());
                DAOUtil.dumpSQL(logger, "getFldrMbrCount", szSql, parm);
            }

            tm.closeConnection(rs, stmt);
        }
        
        return rc;
    }

    //==========================================================================
    // GetFldrMbrPageCount
    //==========================================================================
    /**
     * function  : getFldrMbrPageCount
     * Argument  : FldrInfo fi, IntHolder totalPageCnt, TManagerIF tm
     * return    : int
     * Description   : 폴더에 속한 문서들의 총 페이지 수를 구하여 totalPageCnt에 셋팅한다.
     * 결과가 없는 경우 NODATAFOUND를 리턴.
     */
    public int getFldrMbrPageCount(FldrInfo fi, IntHolder totalPageCnt, TManagerIF tm) {
        // Local 변수를 정의
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet        rs = null;
        String           szSql = null;
        
        // sum() returns one row even when the folder has no members, and its value is then NULL.
        // What gets stored for NULL depends on DAOUtil.getInt.
        szSql = "select /*+ rule */ sum(ai.pagecnt)" +
            " from fldrmbr2 fm, approval ai" +
            " where fm.fldrid = ?" +
            " and fm.fldrmbrid = ai.apprid";
        // 준비한 문장을 이용하여 PreparedStatement 생성
        if( (stmt = tm.getPreparedStatement(szSql)) == null ){
            logger.error("[FLDR] (getFldrMbrPageCount) getPreparedStatement() Fail ");
            return 3000;
        }
        try {
            stmt.setString(1, fi.hsFldrID.toString());
            // ResultSet 가져오기
            rs = stmt.executeQuery();
            if ( rs.next() ){
                totalPageCnt.setValue(DAOUtil.getInt(rs, 1));
                if (logger.isDebugEnabled())
                    logger.debug("[FLDR] (getFldrMbrPageCount) totalPageCnt = [" + totalPageCnt.getValue() + "]");
            } else {
                logger.warn("[FLDR] (getFldrMbrPageCount) No Data Found");
                return 3202;
            }
        } catch( SQLException se ){
            logger.error("[FLDR] (getFldrMbrPageCount) SQLException("+se.getErrorCode()+","+
                    se.getMessage()+")");
            return (20000 + se.getErrorCode());
        }finally{
            if (logger.isDebugEnabled()) {
                ArrayList parm = new ArrayList();
                parm.add(fi.hsFldrID.toString());
                DAOUtil.dumpSQL(logger, "getFldrMbrPageCount", szSql, parm);
            }

            tm.closeConnection(rs, stmt);
        }
        
        return rc;
    }

    /**
     * Pattern with one argument, {0}, that receives the from/where clause. It must be assigned
     * before setSQLForGetParFldrInfo runs; otherwise format throws NullPointerException.
     */
    public static MessageFormat mfSQLSelectViewParFldrInfo;

    /**
     * fmi.cPos에 따라 상위 폴더 정보를 조회하는 SQL문을 만들어 sbSql에 붙이고,
     * 바인드 값을 parm에 넣어 준다.
     */
    public static int setSQLForGetParFldrInfo(FldrMngInfo fmi, StringBuffer sbSql, ArrayList parm) {
        // The values added to parm must match the ? placeholders of szCond in count and order:
        // target folder id first, then view user id.
        int rc = 0;
        String szCond = null;

        switch (fmi.cPos) {
            case 49:
            case 50:
                // Looks up the folder that is fs2's VIEWPARID for the same user, which is the view
                // parent of the target folder.
                szCond = " from FLDRSTRUCTURE fs, FLDRSTRUCTURE fs2, FOLDER f " +
                      "where fs2.FLDRID = ? and fs2.USERID = ? " +
                      "\t  and fs2.VIEWPARID = fs.FLDRID " +
                      "\t  and fs2.USERID = fs.USERID " +
                      "\t  and fs.FLDRID = f.FLDRID ";

                parm.add(fmi.hsTgtFldrID.toString());
                parm.add(fmi.getViewUserID().toString());
                
                break;
            case 51:
                // Looks up the target folder itself through its own FLDRSTRUCTURE row for the view
                // user.
                szCond = " from FOLDER f, FLDRSTRUCTURE fs " +
                        "where fs.FLDRID = ? and fs.USERID = ? " +
                        "\t  and f.FLDRID = fs.FLDRID";
                parm.add(fmi.hsTgtFldrID.toString());
                parm.add(fmi.getViewUserID().toString());
                break;
            default:
                logger.error("[FLDR] (setSQLForGetParFldrInfo) Unknown fmi.cPos("+fmi.cPos+")");
                // For an unknown cPos, this returns without appending to sbSql or adding to parm.
                return 3000;
        }

        Object args[] = { szCond };
        sbSql.append(mfSQLSelectViewParFldrInfo.format(args));
        
        return rc;
    }

}

/*
 * Builds per-department statistics on how long approved documents took to finish approval within a
 * day range. getSQL writes an Oracle query that puts each department's completed documents into
 * elapsed-hour bands and formats their mean duration. getArrStatisticList binds the period, runs
 * that query and copies each row into the DocAvgTimeInfo prepared for that department. It also
 * adds the row's counts and totals into every entry whose child list contains the department.
 * serialize runs the same collection and then writes each entry to a printer, and the
 * constructor's department list is shared by query building and result setup.
 */
package com.hs.gw.statistics.dao;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.statistics.info.DocAvgTimeInfo;
import com.hs.gw.statistics.info.StatisticQueryInfo;
import com.hs.gw.statistics.util.Math;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class AnsiDocAvgTimeDAO implements StatisticDAOIF {
    static Logger logger = Logger.getLogger(AnsiDocAvgTimeDAO.class);
    /**
     * Per-department query over status-256 approvals whose IndexDate runs from the start day up to
     * midnight after the end day, with two YYYYMMDD parameters; it measures ApprovalDate minus
     * DraftDate for every row and spells the mean out as days, hours, minutes and seconds.
     */
    public String SQL_DOC_AVG_TIME =
                  "\n"+
                  " select \n"+
                  "     trunc(sum(a.ApprovalDate - a.DraftDate)/sum(decode(a.SaveDeptID,'',0,1)))  || ' 일  ' || \n"+
                  "    trunc(mod((sum(a.ApprovalDate - a.DraftDate)/sum(decode(a.SaveDeptID,'',0,1))),1)*24) || ' 시간  ' || \n"+
                  "     trunc(mod((sum(a.ApprovalDate - a.DraftDate)/sum(decode(a.SaveDeptID,'',0,1)))*24,1)*60) || ' 분  ' || \n"+
                  "     trunc(round(mod((sum(a.ApprovalDate - a.DraftDate)/sum(decode(a.SaveDeptID,'',0,1)))*24*60,1)*60)) || ' 초  ' \n"+
                  " 평균처리시간, \n"+
                  " sum(a.ApprovalDate - a.DraftDate),\n"+
                  " sum(decode(a.SaveDeptID,'',0,1)),\n"+
                  " a.savedeptid as DEPT_ID \n"+
                  " from Approval a\n"+
                  " where \n"+
                  " a.approvalstatus = 256 \n"+
                  " and a.IndexDate BETWEEN(TO_DATE(?,'YYYYMMDD'))and (TO_DATE(?,'YYYYMMDD')+1) \n"+
                  " group by a.savedeptid ";

    /**
     * Department ids used to build the SQL IN list and to create and order the result entries; it
     * may be null, which the constructor only logs.
     */
    private List depts;


    public AnsiDocAvgTimeDAO(List depts) {
        this.depts = depts;
        if (this.depts == null) {
            logger.debug("[AnsiDocAvgTimeDAO] this.depts is null");
        }
    }


    // Per-department counts by approval duration and the average approval time.
    private String getSQL(StatisticQueryInfo qinfo) {
        StringBuffer sb = new StringBuffer();

        sb.append("\n SELECT                                                                                                          ");
        sb.append("\n         count(a.apprid),                                                                                        ");
        // Whole hours are whole days times 24 plus the truncated hours of the fractional day, so a
        // diff of 1.75 days gives 24 + 18 = 42 and lands in h48; a band with no rows sums to NULL,
        // and a negative value falls in no band but still counts in column 1.
        sb.append("\n         sum(case when trunc(diff)*24 + trunc(mod(diff,1)*24) >= 0 and trunc(diff)*24 + trunc(mod(diff,1)*24) <= 12 then 1 end) as h12,  -- 12시간 이내 결재완료              ");
        sb.append("\n         sum(case when trunc(diff)*24 + trunc(mod(diff,1)*24) > 12 and trunc(diff)*24 + trunc(mod(diff,1)*24) <= 24 then 1 end) as h24,  -- 12시간 초과 24시간 이내 결재완료  ");
        sb.append("\n         sum(case when trunc(diff)*24 + trunc(mod(diff,1)*24) > 24 and trunc(diff)*24 + trunc(mod(diff,1)*24) <= 48 then 1 end) as h48,                                       ");
        sb.append("\n         sum(case when trunc(diff)*24 + trunc(mod(diff,1)*24) > 48 and trunc(diff)*24 + trunc(mod(diff,1)*24) <= 72 then 1 end) as h72,                                       ");
        sb.append("\n         sum(case when trunc(diff)*24 + trunc(mod(diff,1)*24) > 72                                                  then 1 end) as h72e,   -- 72시간 초과 결재완료            ");
        // avgt splits the mean diff in days into parts, so a mean of 1.5 days reads 1 일 12 시간 0 분
        // 0 초.
        sb.append("\n         trunc(sum(a.diff)/count(a.apprid)) || ' 일  ' ||                                                        ");
        sb.append("\n         trunc(mod(sum(a.diff)/count(a.apprid),1)*24) || ' 시간 ' ||                                             ");
        sb.append("\n         trunc(mod(sum(a.diff)/count(a.apprid)*24,1)*60) || ' 분 ' ||                                            ");
        sb.append("\n         trunc(round(mod(sum(a.diff)/count(a.apprid)*24*60,1)*60)) || ' 초 ' as avgt,sum(a.diff) as sum_diff,a.savedeptid DEPT_ID        ");
        sb.append("\n   FROM                                                                                                          ");
        sb.append("\n     (                                                                                                           ");
        sb.append("\n         SELECT a.savedeptid, a.apprid,                                                                          ");
        // Documents of approval type 3 are timed from their index date, all others from their
        // draft date; Oracle date subtraction yields days with a fraction.
        sb.append("\n                 case when a.approvaltype = 3 then a.approvaldate -  a.indexdate                                 ");
        sb.append("\n                                               else a.approvaldate -  a.draftdate end as diff                    ");
        sb.append("\n           FROM approval a                                                                                       ");
        sb.append("\n             WHERE a.savedeptid in                                                                        ");
        // The department list is written into the SQL text, while the two period bounds are bound
        // as parameters.
        sb.append("\n                 ( "+StatisticUtil.convertSQL_DeptList(depts, qinfo) +"                 "  );
        sb.append("\n                 )                                                                                        ");
        sb.append("\n            AND a.indexdate BETWEEN (TO_DATE (?, 'YYYYMMDDhh24miss')) AND (TO_DATE (?, 'YYYYMMDDhh24miss') )     ");
        sb.append("\n            -- 기안문서, 수신문서, 보고문서 : 결재완료                                                           ");
        sb.append("\n            AND a.approvaltype in (1, 3, 7)                                                                      ");
        sb.append("\n            AND a.approvalstatus = 256                                                                           ");
        sb.append("\n            AND a.externaldocflag = '0'                                                                          ");
        sb.append("\n     ) a                                                                                                         ");
        sb.append("\n GROUP BY a.savedeptid                                                                                           ");

        return sb.toString();
    }


    /**
     * Fills the caller's list in place and returns the same code as getArrStatisticList.
     */
    public int getStatisticList(TManagerIF tm, StatisticQueryInfo qinfo,
                                ArrayList aStatisticListInfo) {
        return getArrStatisticList(tm, qinfo, aStatisticListInfo);
    }


    public int serialize(PrinterIF printer, TManagerIF tm,
                         StatisticQueryInfo qinfo) {
        ArrayList statList = new ArrayList();
        // The code is returned even when nonzero, after printing whatever entries the list already
        // holds.
        int code = getArrStatisticList(tm, qinfo, statList);
        logger.debug("[AnsiDocRecCountDAO]serialize statList size...: "+statList.size());
        for (int i = 0; i < statList.size(); i++) {
            DocAvgTimeInfo info = (DocAvgTimeInfo)statList.get(i);
            info.serialize(printer, false);
        }
        return code;
    }


    /**
     * Returns 0 on success, 3000 when no statement could be prepared, or 20000 plus the vendor
     * error code on an SQLException.
     */
    public int getArrStatisticList(TManagerIF tm, StatisticQueryInfo qinfo,
                                   ArrayList aStatisticListInfo) {
        int rc = 0;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PreparedStatement pstmtB = null;
        ResultSet rsB = null;
        ArrayList lstParam = new ArrayList();


        // The start day is padded to its first second and the end day to 23:59:59, so the 14-digit
        // format covers the whole end day.
        lstParam.add(qinfo.szSYear + "000000");
        lstParam.add(qinfo.szEYear + "235959");
        try {
            String sql = getSQL(qinfo);
            logger.debug("AnsiDocAvgTimeDAO SQL : " + sql);
            pstmt = tm.getPreparedStatement(sql);
            if (pstmt == null) {
                String errlog =
                    "[AnsiDocAvgTimeDAO.getArrStatisticList()] tm.getPreparedStatement() Fail ";
                logger.error(errlog);
                // The finally block still runs on this early return and hands the null statement
                // to closeConnection.
                return 3000;
            }
            DAOUtil.set(pstmt, lstParam);
            rs = pstmt.executeQuery();
            DocAvgTimeInfo info = null;

            Map map = new HashMap();
            // The entries and the map of department id to entry must exist before any row is read,
            // since each row is matched against them.
            StatisticUtil.initilizeAllDocTreatInfos(tm, aStatisticListInfo, depts, map, qinfo);
            StatisticUtil.sortedDeptIds(depts);
            while (rs.next()) {
                DocAvgTimeInfo aInfo = (DocAvgTimeInfo)
                                       map.get(rs.getString("DEPT_ID"));
                // Rows for departments without a prepared entry are skipped.
                if (aInfo == null) {
                    logger.debug("dept_id " + rs.getString("DEPT_ID") +
                                 " is not found in DEPT MAP!!!");
                    continue;
                }
                // The department's own entry takes the row's values directly, replacing whatever
                // it held.
                fetchDocAvgTimeInfo(rs, aInfo);

                // Every entry with children is checked, so one row can add into several entries
                // whose child lists contain the department.
                for (int i = 0; i < aStatisticListInfo.size(); i++) {
                    DocAvgTimeInfo aInfoHap = (DocAvgTimeInfo)
                                              aStatisticListInfo.get(i);
                    if (aInfoHap.hasChild) {
                        // 하위부서를 가진 부서 리스트가 있다.
                        int sidx = StatisticUtil.binarySearch(aInfoHap.childList,
                                                              rs.getString("DEPT_ID"));
                        if (sidx >= 0) {
                            fetchDocAvgTimeInfoSum(rs, aInfoHap);
                        }
                    }
                }
            }


        } catch (SQLException e) {
            logger.error("[AnsiDocAvgTimeDAO.getArrStatisticList()] SQLException(" +
                         e.getErrorCode() + "," + e.getMessage() + ")");
            // A vendor code of 0 gives 20000, so callers can tell an SQL failure from success.
            rc = 20000 + e.getErrorCode();
        } finally {
            try {
                if (rsB != null)
                    rsB.close();
                if (pstmtB != null)
                    pstmtB.close();
            } catch (SQLException e) {
                logger.error("[AnsiApprElecCountDAO] error in closing Statement");
            } // end of try-catch
            // The main result set and statement are released through the transaction manager.
            tm.closeConnection(rs, pstmt);
        } // end of try-catch

        return rc;
    }

    /**
     * Columns are read by position in the select order: 1 is the document count, 2 to 6 are the
     * hour bands; getInt returns 0 for a band that summed to NULL.
     */
    protected int fetchDocAvgTimeInfo(ResultSet rs, DocAvgTimeInfo info) throws SQLException {
        int rc = 0;
        int idx = 1;

        info.h12_cnt = rs.getInt(2);
        info.h24_cnt = rs.getInt(3);
        info.h48_cnt = rs.getInt(4);
        info.h72_cnt = rs.getInt(5);
        info.h72over_cnt = rs.getInt(6);
        info.sDocAvgTime = rs.getString("avgt");

        return rc;
    }

    /**
     * Adds one child row into a parent entry's totals and rebuilds its average text after each
     * call.
     */
    protected int fetchDocAvgTimeInfoSum(ResultSet rs,
                                         DocAvgTimeInfo info) throws
            SQLException {

        int rc = 0;
        int idx = 1;

        info.h12_cnt += rs.getInt(2);
        info.h24_cnt += rs.getInt(3);
        info.h48_cnt += rs.getInt(4);
        info.h72_cnt += rs.getInt(5);
        info.h72over_cnt += rs.getInt(6);

        // aNum gathers each child's sum_diff and bNum its document count, so seed is the total
        // over all children rather than a mean of means; children with 3.0 days over 2 documents
        // and 1.5 days over 1 give 4.5 / 3.
        info.aNum = Math.add(info.aNum, rs.getString("sum_diff"));
        info.bNum = Math.add(info.bNum, rs.getString(1));
        // A zero childCount is raised to 1.
        info.childCount = info.childCount == 0 ? 1 : info.childCount;
        String seed = Math.divide(info.aNum, info.bNum);
        String il = Math.divide(info.aNum, info.bNum, 0);

        // Hours and minutes are taken from seed, the total elapsed days over the document count.
        String si = Math.multiply(Math.getPart(seed, 1), "24");
        si = Math.getPart(si, 0);
        String bunSeed = Math.multiply(seed, "24");
        String bun = Math.multiply(Math.getPart(bunSeed, 1), "60");
        bun = Math.getPart(bun, 0);

        // Unlike avgt, this text has days, hours and minutes but no seconds.
        info.sDocAvgTime = il + " 일 " + si + " 시간 " + bun + " 분 ";


        DAOUtil.getString(rs, idx++); // 문서처리건수

        return rc;
    }

}

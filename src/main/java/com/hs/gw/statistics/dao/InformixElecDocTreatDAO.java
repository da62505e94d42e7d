/*
 * Counts, per saving department, the approved documents in a date range and how many of them are
 * electronic. Each department's counts are then rolled into every parent entry whose child list
 * contains that department. getSQL builds the Informix query with the department list inlined and
 * the two dates bound as parameters. getArrStatisticList runs it and fills the entries prepared by
 * StatisticUtil, and serialize prints them. Results are 0 on success, 3000 when no statement is
 * obtained, or 20000 plus the SQL error code.
 */
package com.hs.gw.statistics.dao;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.statistics.info.ElecDocTreatInfo;
import com.hs.gw.statistics.info.StatisticQueryInfo;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class InformixElecDocTreatDAO implements ElecDocTreatDAOIF
{
    /**
     * Messages go to the logger named after AnsiElecDocTreatDAO, so they appear under that
     * category rather than this class's.
     */
    static Logger logger = Logger.getLogger(AnsiElecDocTreatDAO.class);
    private List depts;

    /**
     * A null list is only logged here; it is still handed to the SQL builder and to the
     * StatisticUtil calls later.
     */
    public InformixElecDocTreatDAO(List depts) {
        this.depts = depts;
        if( this.depts == null){
            logger.debug("[InformixElecDocTreatDAO] this.depts is null");
        }
    }

    private String getSQL( StatisticQueryInfo qinfo ) {
        StringBuffer        sb = new StringBuffer();

        sb.append("\n SELECT                                                  ");
        sb.append("\n     count(a.apprid) as tot_cnt,                         ");
        sb.append("\n     sum(case when a.electronicdocflag = '1' then 1 else 0 end) ele_cnt,     ");
        sb.append("\n     sum(case when a.electronicdocflag = '0' then 1 else 0 end) as nele_cnt, ");
        // The fetch methods read columns 1 to 4 by position and DEPT_ID, column 5, by name, so
        // adding a column before ele_rate shifts every fetched field.
        sb.append("\n     round(sum(case when a.electronicdocflag = '1' then 1 else 0 end) / count(a.apprid) * 100, 2) as ele_rate, a.savedeptid as DEPT_ID ");
        sb.append("\n   FROM approval a                                       ");
        sb.append("\n             WHERE a.savedeptid in                       ");
        // Department IDs are written into the SQL text, while the two dates are the only
        // placeholders, bound in order from lstParam.
        sb.append("\n                 ( " + StatisticUtil.convertSQL_DeptList(depts, qinfo) + "                 ");
        sb.append("\n                 )                                       ");
        // Both bounds are inclusive and use the 14-digit layout of year, month, day, hour, minute,
        // second.
        sb.append("\n    AND a.indexdate BETWEEN (TO_DATE (?, '%Y%m%d%H%M%S')) AND (TO_DATE (?, '%Y%m%d%H%M%S') )");
        sb.append("\n    -- 기안문서 : 결재완료                                ");
        sb.append("\n    AND a.approvaltype = 1                                ");
        sb.append("\n    AND a.approvalstatus = 256                            ");
        sb.append("\n    AND a.regclass in ('1', '3', '8')                     ");
        // substr is 1-based, so this tests the sixth character of docattr.
        sb.append("\n    AND substr(a.docattr, 6, 1) in ('1', '2') -- 발송문서 ");
        sb.append("\n GROUP BY a.savedeptid                                    ");

        return sb.toString();
    }

    public int getStatisticList( TManagerIF tm, StatisticQueryInfo qinfo, ArrayList aStatisticListInfo){
    	int rc = getArrStatisticList( tm, qinfo, aStatisticListInfo);
        return rc;
    }
    public int serialize( PrinterIF printer, TManagerIF tm, StatisticQueryInfo qinfo )
    {
        int                 rc = 0;
        ElecDocTreatInfo    info = null;
        ArrayList statList = new ArrayList();
        // The list is printed whatever code the query returned, so after a failure it may hold
        // only what was built before the error.
        rc = getArrStatisticList( tm, qinfo, statList);
        logger.debug("[AnsiElecDocTreatDAO]serialize statList size...: " + statList.size());
        for(int i=0; i<statList.size(); i++){
            info = (ElecDocTreatInfo)statList.get(i);
            info.serialize( printer, false);
        }
        return rc;
    }

    public int getArrStatisticList( TManagerIF tm, StatisticQueryInfo qinfo, ArrayList aStatisticListInfo)
    {
        int                 rc              = 0;
        PreparedStatement   pstmt       = null;
        ResultSet           rs          = null;
        PreparedStatement   pstmtB       = null;
        ResultSet           rsB          = null;

        ArrayList        lstParam = new ArrayList();

        // The suffixes make the start the first second and the end the last second of a day, so
        // szSYear and szEYear must supply the leading year-month-day part of the 14-digit layout.
        lstParam.add(qinfo.szSYear + "000000");
        lstParam.add(qinfo.szEYear + "235959");
        try
        {
            String sql = getSQL(qinfo);
            logger.debug("AnsiElecDocTreatDAO SQL : " + sql);
            // Returning here still runs the finally block, which closes the null result set and
            // statement through tm.
            if( (pstmt = tm.getPreparedStatement(sql)) == null ) {
                logger.error("[AnsiElecDocTreatDAO] tm.getPreparedStatement() Fail ");
                return 3000;
            }

            DAOUtil.set(pstmt, lstParam);
            rs = pstmt.executeQuery();

            ElecDocTreatInfo info = null;
            Map map = new HashMap();	// value : ElecDocTreatInfo
            // 여기에서 ElecDocTreatInfo 를 다 채워놓는다.
            StatisticUtil.initilizeAllDocTreatInfos(tm, aStatisticListInfo, depts, map, qinfo);
            StatisticUtil.sortedDeptIds(depts);
            int totalCnt = 0;
            while (StatisticUtil.next(rs))
            {
                // Rows for departments without an entry are logged and skipped, so they reach no
                // parent total either.
                ElecDocTreatInfo aInfo = (ElecDocTreatInfo)map.get(rs.getString("DEPT_ID"));
                if( aInfo == null){
                  logger.debug("dept_id " + rs.getString("DEPT_ID") + " is not found in DEPT MAP!!!");
                  continue;
                }
                fetchElecDocTreatInfo(rs,aInfo);

                // totalCnt sums electronic documents only and feeds just the debug log below.
                totalCnt += aInfo.nElecDoc;

                // add this department's counts to every parent entry that contains it
                for( int i=0; i<aStatisticListInfo.size(); i++){

                  ElecDocTreatInfo aInfoHap = (ElecDocTreatInfo)aStatisticListInfo.get(i);
                  if( aInfoHap.hasChild){
                    // A negative index means the department is not among this entry's children,
                    // and the search relies on childList being in the order binarySearch expects.
                    int sidx  = StatisticUtil.binarySearch(aInfoHap.childList, rs.getString("DEPT_ID"));
                    if( sidx < 0){
                    } else {
                          // Example: a parent at total 10 and electronic 4 that receives a child
                          // row of 5, 3, 2 becomes total 15 and electronic 7, with non-electronic
                          // raised by 2.
                          fetchElecDocTreatInfoSum(rs, aInfoHap);
                    }
                  }
                }
            }
            logger.debug("totalCnt : " + totalCnt);
        }
        catch (SQLException e) {
            logger.error("[AnsiElecDocTreatDAO.getArrStatisticList()] SQLException("+e.getErrorCode()+","+e.getMessage()+")");
            // Example: an SQL error code of 942 returns 20942.
            return 20000+e.getErrorCode();
        }
        finally{
            tm.closeConnection(rs,pstmt);
        }
        return rc;
    }

    /**
     * Overwrites the department's own figures with columns 1 to 4.
     */
    protected int fetchElecDocTreatInfo(ResultSet rs, ElecDocTreatInfo info) throws SQLException
    {
        int         rc = 0;
        int         idx = 1;
        info.total      = DAOUtil.getInt(rs, idx++);
        info.nElecDoc   = DAOUtil.getInt(rs, idx++);
        info.nNonElecDoc= DAOUtil.getInt(rs, idx++);
        // The department's own rate is taken as the query computed it, rounded to two places.
        info.dElecTreatRate = rs.getDouble(idx++);

        return rc;
    }

    protected int fetchElecDocTreatInfoSum(ResultSet rs, ElecDocTreatInfo info) throws SQLException
    {
        int         rc = 0;
        int         idx = 1;
        // Counts are added to the parent's running figures, but the rate is recomputed from the
        // summed totals, so in the example above the parent gets 7 of 15 rather than an average of
        // child rates.
        info.total      = com.hs.gw.statistics.util.Math.add(info.total, DAOUtil.getInt(rs, idx++));
        info.nElecDoc   = com.hs.gw.statistics.util.Math.add(info.nElecDoc, DAOUtil.getInt(rs, idx++));
        info.nNonElecDoc= com.hs.gw.statistics.util.Math.add(info.nNonElecDoc, DAOUtil.getInt(rs, idx++));
        info.dElecTreatRate = com.hs.gw.statistics.util.Math.calcRate(info.nElecDoc, info.total);

        return rc;
    }
}

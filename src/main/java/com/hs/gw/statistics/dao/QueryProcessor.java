/*
 * Runs one statistics batch into table STAT_WORK_<nStatisticType>. If the table's first row
 * already carries today's work_date, the batch is skipped. Otherwise the table is emptied and
 * committed, and the aggregate query runs for the start and end year. Each result row is added to
 * its own department entry and to every parent entry that lists it as a child. At the end, one row
 * per entry is inserted and committed once.
 */
package com.hs.gw.statistics.dao;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.statistics.info.AbstractStatisticInfo;
import com.hs.gw.statistics.info.StatisticInfoFactory;
import com.hs.gw.statistics.info.StatisticQueryInfo;
import com.hs.gw.statistics.util.Etc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 *  
 * 통계 쿼리를 생성후 ResultSet를 받아 통계월보작업을 한다.
 * 
 */
public class QueryProcessor {
    static Logger logger = Logger.getLogger(QueryProcessor.class);
    /**
     * Created once when the class loads; every call to process shares this generator.
     */
    static QueryGeneratorIF qIf = StatisticInfoFactory.instantiateQueryGenerator();

    /**
     * 통계 쿼리를 생성후 ResultSet를 받아 통계월보작업을 한다.
	 *@param  qinfo   검색에 필요한 정보 
	 *@param  aStatisticListInfo  최종 데이터를 저장할 vector
	 *@param  depts     전체부서정보 (구조체)
	 *@param  tm    TManager
     */
    public static void process(StatisticQueryInfo qinfo, ArrayList aStatisticListInfo, List depts, TManagerIF tm) {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        Statement stmt = null;
        ArrayList lstParam = new ArrayList();

        // Bound in this order to the first two placeholders of the SQL from genSqlByQueryInfo.
        lstParam.add(qinfo.szSYear);
        lstParam.add(qinfo.szEYear);

        try {
            stmt = tm.getConnection().createStatement();

            // Checks the table before deleting anything, so a second run on the same day returns
            // without touching the stored results.
            if(validate (qinfo, stmt)) { //이미 실행됨..
                logger.info(
                        new StringBuffer().append("오늘 해당 배치(").append(qinfo.nStatisticType).append(")는 이미 실행 되었음").toString());
                return;
            }
            // The delete is committed on its own, so a failure later in this method leaves the
            // work table without this run's rows.
            cleanUp(qinfo,stmt);
            tm.commit();            

            String sql = qIf.genSqlByQueryInfo(qinfo);
            logger.debug(new StringBuffer().append("QueryProcessor SQL(").append(qinfo.nStatisticType).append(") : ").append(sql).toString());
            
            pstmt = tm.getPreparedStatement(sql);
            if (pstmt == null) {
                logger.error("[QueryProcessor.process()] tm.getPreparedStatement() Fail ");
            }
            logger.debug(qinfo);
            DAOUtil.set(pstmt,lstParam);
            rs = pstmt.executeQuery();
    
            int cnt = 0;
            AbstractStatisticInfo aInfo = null;
            Map map = new HashMap();

            // Fills aStatisticListInfo with one entry per department and fills map with those
            // entries keyed by dept id string, which is the key the result loop looks up.
            StatisticUtil.initilizeAllDocTreatInfos(tm,
                    aStatisticListInfo,
                    depts,
                    map,
                    qinfo);
            StatisticUtil.sortedDeptIds(depts);

            // Rows whose DEPT_ID has no entry in the map are skipped. For example, a row for dept
            // B first updates B's entry, then any entry A with hasChild whose strChilds contains
            // B, so the totals roll up into the parents.
            while (rs.next()) {
                aInfo = (AbstractStatisticInfo)map.get(rs.getString("DEPT_ID"));
                if (aInfo == null) {
                    logger.debug(new StringBuffer().append("dept_id ").append(rs.getString("DEPT_ID")).append(" is not found in DEPT MAP!!!").toString());
                    continue;
                }
                aInfo.calculate(rs);
                for (int i=0;i<aStatisticListInfo.size();i++) {
                    AbstractStatisticInfo aInfoHap  = (AbstractStatisticInfo)aStatisticListInfo.get(i);
                    if (aInfoHap.hasChild) {
                        // Only a non-negative index from binarySearch counts as a match.
                        int sidx  = StatisticUtil.binarySearch(StatisticUtil.str2List(aInfoHap.strChilds), rs.getString("DEPT_ID"));
                        logger.debug(StatisticUtil.str2List(aInfoHap.strChilds));
                        if (sidx>=0 ) {
                            aInfoHap.calculate(rs);
                        }
                    }
                }
            }
            logger.debug("[QueryProcessor.process] calculation is finished...");
            logger.debug("  Now insert data into work table.....");

            //work table data insert 
            pstmt = tm.getPreparedStatement(qIf.genSqlStatWork101());
            for (int i=0;i< aStatisticListInfo.size();i++) {
                aInfo = (AbstractStatisticInfo)aStatisticListInfo.get(i);
                aInfo.setParams(pstmt);
                cnt = pstmt.executeUpdate();
                logger.debug(new StringBuffer().append(aInfo.hsDeptID.toOrgString()).append(" insert cnt is ").append(cnt).toString());
            }
            tm.commit();            
            logger.debug("QueryProcessor.process is done...........");

        } catch (SQLException sqlEx) {
            logger.error(
                    new StringBuffer().append("[QueryProcessor.process()] SQLException(")
                               .append(sqlEx.getErrorCode()).append(",")
                               .append(sqlEx.getMessage()).append(")").toString());
        } finally {
            try {
                // stmt is closed here because closeConnection receives only rs and pstmt.
                if (stmt != null)stmt.close ();
            } catch (SQLException se) {
                logger.error(se.getMessage());
                logger.error("can not close Statement in process");
            }
            tm.closeConnection(rs, pstmt);
        }
    }

    /**
     * Returns true only when the first row read has a work_date string equal to Etc.getToday(); an
     * empty table gives false. For example, nStatisticType 101 makes the query read STAT_WORK_101.
     */
    private static boolean validate (StatisticQueryInfo qinfo, Statement stmt ) throws SQLException{
        ResultSet rs =null;
        boolean result = false;
        String tableName = new StringBuffer().append("STAT_WORK_").append(qinfo.nStatisticType).toString();
        StringBuffer sb = new StringBuffer();

        sb.append(new StringBuffer().append("select work_date from ").append(tableName).toString());
        try{
            logger.debug(new StringBuffer().append("validateDate SQL ==>").append(sb).toString());
            rs = stmt.executeQuery(sb.toString());
            if(rs.next()) {
                if (rs.getString(1).equals(Etc.getToday())) {
                    result = true;
                }
            }
        } finally {
            // Only the ResultSet is closed here; the Statement belongs to process, which closes it
            // in its own finally block.
            try {
                if(rs != null) rs.close(); 
            } catch(SQLException se) {
                logger.error(se.getMessage());
                logger.error("can not close RS in validateDate");
            }
        }
        return result;
    }

    /**
     * Deletes every row of the type's work table through the caller's Statement, and an
     * SQLException propagates to process. The caller ignores the returned value.
     */
    private static boolean cleanUp (StatisticQueryInfo qinfo, Statement stmt) throws SQLException{
        boolean result = false;
        String tableName = new StringBuffer().append("STAT_WORK_").append(qinfo.nStatisticType).toString();
        StringBuffer sb = new StringBuffer();
        int cnt = 0;

        sb.append(new StringBuffer().append("delete from ").append(tableName).toString());
        logger.debug(new StringBuffer().append("cleanUp SQL ==>").append(sb).toString());

        cnt = stmt.executeUpdate(sb.toString());
        logger.debug(new StringBuffer().append("cleanUp cnt ==> ").append(cnt).toString());
        result = true;
        logger.debug("cleanUp is done..........");
        return false;

    }
}

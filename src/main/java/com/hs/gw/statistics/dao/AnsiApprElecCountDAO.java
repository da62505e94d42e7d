/*
 * Computes per-department counts of approval documents in a period, split into electronic and
 * non-electronic documents, with the electronic share as a rate. getArrStatisticList runs one
 * query grouped by department, fills each department's ApprElecCountInfo through a dept-id map and
 * adds the same row onto every parent entry whose child list holds that department. Rates for
 * parents are recomputed from the summed counts rather than added. serialize reuses this and
 * prints each entry. The department list passed to the constructor drives the query, the entries
 * and the lookups.
 */
package com.hs.gw.statistics.dao;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.statistics.info.ApprElecCountInfo;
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

/**
 * 전자 결재 시행률 통계를 위한 DAO 클래스이다.
 */

public class AnsiApprElecCountDAO implements StatisticDAOIF {
    static Logger logger = Logger.getLogger(AnsiApprElecCountDAO.class);

    /**
     * Departments to report on; passed to the query builder and to entry initialization, and may
     * be null, which is only logged.
     */
    private List depts;
    
    public AnsiApprElecCountDAO(List depts) {
        this.depts = depts;
        if(this.depts==null) this.logger.debug("[AnsiApprElecCountDAO] this.depts is null");
    }


    private String getSQL(StatisticQueryInfo qinfo)
    {
        // Inlines the department list into the IN clause and leaves two placeholders for 14-digit
        // timestamps. Example rate: 3 electronic out of 4 documents gives round(3/4*100, 2) =
        // 75.00. A CASE with no ELSE yields null for non-matching rows.
        String SQL_APPR_ELECT_COUNT =
        "\n"+ " select \n" +
        " count(a.apprid) as 총문서, \n" +
        " sum(case when externaldocflag =  '0' then 1 end) as ele_cnt, \n" +
        " sum(case when externaldocflag <> '0' then 1 end) as nele_cnt, \n" +
        " round(sum(case when externaldocflag = '0' then 1 end) / count(a.apprid) * 100, 2) as ele_rate, \n" +
        " a.savedeptid as DEPT_ID \n"+
        " from APPROVAL a \n" +
        " where \n"+
        " a.savedeptid in (" + StatisticUtil.convertSQL_DeptList(depts, qinfo) + ")" +

        "\n AND a.indexdate BETWEEN (TO_DATE (?, 'YYYYMMDDhh24miss')) AND (TO_DATE (?, 'YYYYMMDDhh24miss') ) "+
        "\n AND ( approvaltype in (1,2, 7)" + " and approvalstatus in (256, 512) " +
        "\n OR approvaltype in (3) ) " +
        "\n group by a.savedeptid ";

        logger.debug("SQL --> "+SQL_APPR_ELECT_COUNT);

       return  SQL_APPR_ELECT_COUNT;
    }


    public int getStatisticList(TManagerIF tm, StatisticQueryInfo qinfo, ArrayList statistics){

        return getArrStatisticList(tm, qinfo, statistics);
    }

    public int serialize(PrinterIF printer, TManagerIF tm, StatisticQueryInfo qinfo){
        ArrayList statList  = new ArrayList();
        // The list is always printed after the call, even when it returns an error code.
        int          code   = getArrStatisticList(tm,qinfo, statList);

        logger.debug("[AnsiApprElecCountDAO]serialize statList size...: "+statList.size());
        for (int i=0; i<statList.size(); i++) {
            ApprElecCountInfo info = (ApprElecCountInfo)statList.get(i);
            info.serialize(printer, false);
        }

        return code;
    }

    /**
     * 부서 전자 결재 문서 통계 정보를 구한다.
     *
     * @param tm 트렌젝션 매니저
     * @param qinfo 질의 정보
     * @param  aStatisticListInfo a dept가 놓여 있는 arr list
     *
     * @return 에러 코드
     */
    public int getArrStatisticList(TManagerIF tm, StatisticQueryInfo qinfo, ArrayList aStatisticListInfo) {
        int             rc  =   0;
        PreparedStatement pstmt    = null;
        ResultSet         rs = null;
        PreparedStatement pstmtB    = null;
        ResultSet         rsB = null;

        ArrayList lstParam = new ArrayList();
        // Pads the day-level dates to 14 digits, so the range runs from the first second of the
        // start day to the last second of the end day.
        lstParam.add(qinfo.szSYear+"000000");
        lstParam.add(qinfo.szEYear+"235959");
        
        try {
            // The executed query comes from AnsiQueryGenerator, which is built from the same qinfo
            // and department list.
            String mysql = new AnsiQueryGenerator().getGeneralQuery(qinfo, depts);
            logger.debug("SQL_APPR_ELECT_COUNT SQL  --> "+mysql);

            pstmt   = tm.getPreparedStatement(mysql);

            if (pstmt == null) {
                logger.error("[AnsiApprElecCountDAO.getCVSFileStatisticList()] tm.getPreparedStatement() Fail ");
                // Returned before entries are initialized, leaving the caller's list unchanged.
                return 3000;
            }

            // 1.4 sql exec
            logger.debug(qinfo);
            
            DAOUtil.set(pstmt, lstParam);
            rs = pstmt.executeQuery();
            ApprElecCountInfo info = null;
            Map map = new HashMap();
            // Creates all entries up front and maps each dept id to its entry, so rows are written
            // into the list's own objects.
            StatisticUtil.initilizeAllDocTreatInfos(tm, aStatisticListInfo, depts, map, qinfo);
            List strDeptIds = StatisticUtil.sortedDeptIds(depts);
            int totalCnt = 0;
            while (rs.next()) {
              // Rows whose department has no entry are logged and skipped.
              ApprElecCountInfo aInfo = (ApprElecCountInfo)map.get(rs.getString("DEPT_ID"));
              if(aInfo==null){
                logger.debug("dept_id "+rs.getString("DEPT_ID")+" is not found in DEPT MAP!!!");
                continue;
              }
              fetchApprElecCountInfo(rs, aInfo);
              // Running total of documents across matched rows, used only for the log line below.
              totalCnt+=aInfo.nTotalDoc;
              
              // 하위 조직을 가진 부서의 합계에 더한다.
              for (int i=0; i < aStatisticListInfo.size(); i++) {
                info = (ApprElecCountInfo)aStatisticListInfo.get(i);
                
                if (info.hasChild) {
                    // childList must be sorted for the binary search; a non-negative index means
                    // the row's department is in this parent's child list.
                    int sidx = StatisticUtil.binarySearch(info.childList, rs.getString("DEPT_ID"));
                    logger.debug(new StringBuffer().append("************ ").append(sidx).append("---------").toString());
                    logger.debug(new StringBuffer().append("root deptId -->").append(info.hsDeptID).toString());
                    logger.debug(info.childList);
                    logger.debug(rs.getString("DEPT_ID"));
                    logger.debug("------------------");
                    
                   if(sidx >=0 ) {        
                     fetchApprElecCountInfoSum(rs, info);
                    }
                }
            }
            }
            logger.debug("totalCnt : "+totalCnt);
            logger.debug("getArrStatisticList is done...........");
        } catch (SQLException e) {
            logger.error("[AnsiApprElecCountDAO.getArrStatisticList()] SQLException(" + e.getErrorCode() + "," + e.getMessage() + ")");
            // SQL errors are returned as 20000 plus the vendor code, e.g. 1 becomes 20001.
            rc = 20000 + e.getErrorCode();
        } finally {
            try {
              if (rsB != null) rsB.close();
              if (pstmtB != null) pstmtB.close();
            } catch (SQLException e) {
                logger.error("[AnsiApprElecCountDAO] error in closing Statement");
            }
            tm.closeConnection(rs, pstmt);
        }
        return rc;
    }

    protected int fetchApprElecCountInfo(ResultSet rs, ApprElecCountInfo info) throws      SQLException {
        int rc = 0;
        int idx = 1;
       
        // Reads by position and expects total, electronic, non-electronic and rate as the first
        // four columns, as in getSQL; values are assigned, not added.
        info.nTotalDoc            = DAOUtil.getInt(rs, idx++);// 총문서
        info.nElectronicDoc       = DAOUtil.getInt(rs, idx++);// 전자문서
        info.nNonElectronicDoc    = DAOUtil.getInt(rs, idx++);// 비전자문서
        info.dElectDocRate        = rs.getDouble(idx++);       // 전자문서 시행률
        return rc;
    }

    protected int fetchApprElecCountInfoSum(ResultSet rs, ApprElecCountInfo info) throws SQLException {
        int rc = 0;
        int idx = 1;
        
        // Extra debug output for one fixed department id only; it does not change the counts.
        if("000001020".equals(info.hsDeptID.toOrgString())){
          logger.debug("---------------");
          logger.debug(info.sDeptName);
          logger.debug(info.strChilds);
          logger.debug("nTotalDoc : "+info.nTotalDoc);
          logger.debug("---------------");
        }
        
        // 총문서
        info.nTotalDoc = Math.add(info.nTotalDoc, DAOUtil.getInt(rs, idx++));
        // 전자문서
        info.nElectronicDoc   = Math.add(info.nElectronicDoc, DAOUtil.getInt(rs, idx++));
        // 비전자문서
        info.nNonElectronicDoc = Math.add(info.nNonElectronicDoc, DAOUtil.getInt(rs, idx++));
        // 전자문서 시행률
        info.dElectDocRate = Math.calcRate(info.nElectronicDoc, info.nNonElectronicDoc, info.nTotalDoc);
        
        return rc;
    }
}

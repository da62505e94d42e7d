/*
 * Builds per-department statistics on drafted documents from the approval table over a date range,
 * splitting them into hand-sent, LDAP-sent and distributed counts with a distribution rate. The
 * constructor keeps the department list that every query call relies on. getArrStatisticList first
 * creates one AllDocTreatInfo per department and fills each from a grouped query. It then reruns a
 * subtree query for every entry that has children and replaces that entry's counts with the
 * subtree totals. serialize runs the same path into a fresh list and prints each entry.
 */
package com.hs.gw.statistics.dao;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.statistics.info.AllDocTreatInfo;
import com.hs.gw.statistics.info.StatisticQueryInfo;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class AnsiAllDocTreatDAO implements ElecDocTreatDAOIF {
    static Logger logger = Logger.getLogger(AnsiElecDocTreatDAO.class);

    /**
     * Counts per savedeptid, each a sum of 1/0 flags chosen by a substring of docattr starting at
     * position 6 (1, 4 or 3 characters long). The end date gets +1 day, so the whole end day is
     * included, plus the instant at midnight after it. Example rate: total 10, mmanual 2, ldap 3
     * gives (10-2-3)/(10-2)*100 = 62.5. A zero numerator short-circuits to 0.
     */
    public String SQL_ELEC_DOC_TREAT =
    "select \n" +
    " total 총발송건수,                                                               \n" +
    " mmanual 수기발송건수,                                                            \n" +
    " total-mmanual 유통대상건수,                                                        \n" +
    " ldap LDAP발송건수,                                                                 \n" +
    " total-mmanual-ldap 유통건수,                                                    \n" +
    " decode ((total-mmanual-ldap),0, 0, ((total-mmanual-ldap)/(total-mmanual))*100 ) rate, \n" +
    " st.savedeptid as DEPT_ID \n" +
    " from                                                                                    \n" +
    " (                                                                                       \n" +
    " select  savedeptid,                                                                     \n" +
    "         sum(nvl(decode(substr(docattr, 6, 1), '2', 1, 0 ),0))  total ,  -- 1.1          \n" +
    "         sum(nvl(decode(substr(docattr, 6, 4), '2001', 1, 0 ),0))   mmanual, -- 1.2,      \n" +
    "         sum(nvl(decode(substr(docattr, 6, 3), '201', 1, '211', 1, 0 ),0)) ldap -- 1.3,  \n" +
    "   from approval                                                                         \n" +
    " where  \n" +
    "  IndexDate BETWEEN(TO_DATE(?,'YYYYMMDD'))and (TO_DATE(?,'YYYYMMDD')+1)    --- 기간   \n" +
    "   and approvalstatus = '256'                      -- 결재완료됐고,                          \n" +
    "   and approvaltype   = '1'                        -- 기안문서                           \n" +
    "   and externaldocflag = '0'                       -- 수기문서가 아닌것                  \n" +
    "   group by savedeptid \n" +
    "   ) st                                                                                  ";

    /**
     * Returns the same column order as SQL_ELEC_DOC_TREAT, so fetchElecDocTreatInfo reads both
     * alike. The first ? echoes the department id into DEPT_ID, the next two are the dates and the
     * last is the CONNECT BY root. Each dept_id in the subtree is matched after a fixed prefix is
     * prepended. With no GROUP BY, HAVING count(*) > 0 makes the query return no row at all when
     * the subtree has no matching documents.
     */
    public String SQL_ELEC_DOC_TREAT_SUM =
    "select \n" +
    " total 총발송건수,                                                               \n" +
    " mmanual 수기발송건수,                                                            \n" +
    " total-mmanual 유통대상건수,                                                        \n" +
    " ldap LDAP발송건수,                                                                 \n" +
    " total-mmanual-ldap 유통건수,                                                    \n" +
    " decode ((total-mmanual-ldap),0, 0, ((total-mmanual-ldap)/(total-mmanual))*100 ) rate, \n" +
    " ? as DEPT_ID \n" +
    " from                                                                                    \n" +
    " (                                                                                       \n" +
    " \tselect                                                                                  \n" +
    "         sum(nvl(decode(substr(docattr, 6, 1), '2', 1, 0 ),0))  total ,  -- 1.1          \n" +
    "         sum(nvl(decode(substr(docattr, 6, 4), '2001', 1, 0 ),0))   mmanual, -- 1.2,      \n" +
    "         sum(nvl(decode(substr(docattr, 6, 3), '201', 1, '211', 1, 0 ),0)) ldap -- 1.3,  \n" +
    "   from approval                                                                         \n" +
    " \twhere  \n" +
    "  \tIndexDate BETWEEN(TO_DATE(?,'YYYYMMDD'))and (TO_DATE(?,'YYYYMMDD')+1)    --- 기간   \n" +
    "   and approvalstatus = '256'                      -- 결재완료됐고,                          \n" +
    "   and approvaltype   = '1'                        -- 기안문서                           \n" +
    "   and externaldocflag = '0'                       -- 수기문서가 아닌것                  \n" +
    "   and savedeptid in \n" +
    " \t\t(SELECT '00000655370' || dept_id FROM dept_global \n" +
    " \t\tCONNECT BY PRIOR dept_id=par_id START WITH dept_id=?) \n" +
    "   having count(*) > 0 \n" +
    " ) st   ";

    /**
     * Department list from the constructor, used both to create the result entries and to build
     * the sorted id list for lookups; a null list is accepted and only logged.
     */
    private List depts;


    /**
     * 전자 문서 유통관련 통계를 보여준다  .
     *
     * @param tm            the tm
     * @param qinfo         the qinfo
     * @param statistics    the statistics
     *
     * @return the statistic list
     */
    public int getStatisticList(TManagerIF tm, StatisticQueryInfo qinfo, ArrayList statistics)
    {
        return getArrStatisticList(tm, qinfo, statistics);
    }

    public int serialize(PrinterIF printer, TManagerIF tm, StatisticQueryInfo qinfo)
    {
        ArrayList statList = new ArrayList();
        // Entries are printed even when the code is non-zero, so a failure after initialization
        // still prints the entries built so far.
        int code = getArrStatisticList(tm,qinfo, statList);
        for (int i=0; i<statList.size(); i++) {
            AllDocTreatInfo info = (AllDocTreatInfo)statList.get(i);
            info.serialize(printer, false);
        }
        return code;
    }

    /**
     * Stores the department list as given; no copy is made here.
     */
    public AnsiAllDocTreatDAO(List depts) {
        this.depts = depts;
        if(this.depts==null) this.logger.debug("[AnsiAllDocTreatDAO] this.depts is null");
    }

    /**
     * 부서 전체 결재문서 통계 정보를 구한다.
     *
     * @param tm a manager
     * @param qinfo a query information
     * @param  aStatisticListInfo an array staticstic list
     *
     * @return a error code
     */
    public int getArrStatisticList(TManagerIF tm, StatisticQueryInfo qinfo, ArrayList aStatisticListInfo)
    {
        int             rc  =   0;
        PreparedStatement pstmt    = null;
        ResultSet         rs = null;
        PreparedStatement pstmtB    = null;
        ResultSet         rsB = null;

        // Start then end date, in the order of the two placeholders in SQL_ELEC_DOC_TREAT.
        ArrayList lstParam = new ArrayList();
        lstParam.add(qinfo.szSYear);
        lstParam.add(qinfo.szEYear);
        try {
            logger.debug("AnsiAllDoc SQL : " + SQL_ELEC_DOC_TREAT);
            pstmt   = tm.getPreparedStatement(SQL_ELEC_DOC_TREAT);
            // Prepared once and rebound for each parent entry in the summary loop below.
            pstmtB   = tm.getPreparedStatement(SQL_ELEC_DOC_TREAT_SUM);
            if (pstmt == null) {
                logger.error("[AnsiElecDocTreatDAO.getCVSFileStatisticList()] tm.getPreparedStatement() Fail ");
                // Returned before any entries are created, so the caller's list stays as it was.
                return 3000;
            }

            // 1.4 sql exec
            DAOUtil.set(pstmt, lstParam);
            rs = pstmt.executeQuery();
            logger.debug("passed first pstmt");

            Map map = new HashMap();
            // Creates the entries in aStatisticListInfo and fills map with dept id to entry, so
            // writing through the map updates the same objects held in the list.
            StatisticUtil.initilizeAllDocTreatInfos(tm, aStatisticListInfo, depts, map, qinfo);
            List strDeptIds = StatisticUtil.sortedDeptIds(depts);

            while (rs.next()) {
                // Binary search needs strDeptIds in sorted order; a negative index means the row's
                // department is not in depts, and the row is skipped.
                int idx = StatisticUtil.binarySearch(strDeptIds, rs.getString("DEPT_ID"));
                this.logger.debug("dept_id : " + rs.getString("DEPT_ID"));
                if (idx <0)
                {
                    logger.error("Such " + rs.getString(1) +" is not exist in DEPT_GLOBAL TABLE....");
                    continue;
                }
                // 1.5.1 데이터를 가져옮
                AllDocTreatInfo aInfo = (AllDocTreatInfo)map.get(rs.getString("DEPT_ID"));
                fetchElecDocTreatInfo(rs, aInfo);
            } // ..end of while

            // 한조직의 합계를 구한다.
            for (int i=0; i < aStatisticListInfo.size(); i++) {
                AllDocTreatInfo aInfoHap = (AllDocTreatInfo)aStatisticListInfo.get(i);
                if (aInfoHap.hasChild)  {
                    // Parameters 1 and 4 are both the department id: one fills DEPT_ID, the other
                    // is the START WITH root.
                    pstmtB.setString(1, aInfoHap.hsDeptID.toOrgString());
                    pstmtB.setString(2, qinfo.szSYear);
                    pstmtB.setString(3, qinfo.szEYear);
                    pstmtB.setString(4, aInfoHap.hsDeptID.toOrgString());
                    logger.debug("hasChild(pstmtB.setString) : " + aInfoHap.hsDeptID.toOrgString());
                    rsB = pstmtB.executeQuery();
                    // No row comes back for an empty subtree, so such a parent keeps its own
                    // per-department counts.
                    if (rsB.next()) {
                        fetchElecDocTreatInfo(rsB, aInfoHap);
                    }
                }
            } // end of for  합계...
 
        } catch (SQLException e) {
            logger.error("[AnsiElecDocTreatDAO.getArrStatisticList()] SQLException(" + e.getErrorCode() + "," + e.getMessage() + ")");
            // SQL failures are mapped into the 20000 range, e.g. vendor code 942 becomes 20942.
            rc = 20000 + e.getErrorCode();
        } finally {
            try {
              if (rsB != null) rsB.close();
              if (pstmtB != null) pstmtB.close();
            } catch (SQLException e) {
                logger.error("[AnsiApprElecCountDAO] error in closing Statement");
            }
            // The main result set and statement go back through the transaction manager, while the
            // subtree ones are closed directly above.
            tm.closeConnection(rs, pstmt);
        }
        return rc;
    }

    /**
     * 조직의 전자 결재 문서 통계 정보를 가져온다.
     *
     * @param rs
     * @param info
     *
     * @return a error code
     *
     * @throws SQLException
     */
    protected int fetchElecDocTreatInfo(ResultSet rs, AllDocTreatInfo info) throws      SQLException
    {
        int rc = 0;
        int idx = 1;
        rs.getString("DEPT_ID");
        // Columns 1 and 2 are the total and hand-sent counts in both queries' select order.
        info.totalSendDocs = DAOUtil.getString(rs, idx++); // 총발송건수
        info.handSendDocs = DAOUtil.getString(rs, idx++);  // 수기발송건수
        // After two post-increments idx is 3, and ++idx makes it 4, skipping column 3 (total minus
        // hand-sent) and reading the LDAP column.
        info.ldapSendDocs = rs.getString(++idx);           // LDAP
        // Called only after all three counts are set.
        info.calc();

        return rc;
    }
}

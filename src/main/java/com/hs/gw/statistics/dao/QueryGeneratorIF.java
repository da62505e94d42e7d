/*
 * Contract for the statistics SQL builders: hierarchy queries, the main aggregate query built from
 * a StatisticQueryInfo, the work-table insert, and a per-department query.
 */
package com.hs.gw.statistics.dao;

import com.hs.gw.statistics.info.StatisticQueryInfo;

import java.util.List;

/**
 *
 * 기안문서통계 쿼리를 생성
 *  information, informix, oracle 별로 분리함
 */
public interface QueryGeneratorIF {
    public String genHiarchyBasic();
    public String genHiarchyIsParent();
    public String genSqlByQueryInfo(StatisticQueryInfo qinfo);
    public String genSqlStatWork101(); 
    public String getKumbangQuery(StatisticQueryInfo qinfo,List byDept);
}

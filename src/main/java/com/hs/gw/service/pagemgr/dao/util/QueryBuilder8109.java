/*
 * Writes the FROM and WHERE section that ties a folder's members to their exam detail, approval,
 * exam and department rows for an exam ledger list.
 */
package com.hs.gw.service.pagemgr.dao.util;

import java.util.List;

/**
 * class explain : 심사대장 쿼리빌더.
 *
 */
public class QueryBuilder8109 extends QueryBuilderApprvExamExDetail {
    /**
     * id default body 생성
     * @param nSelMode
     * @param sbSql
     * @param aParam
     * @return
     */
    @Override
    public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam) {
        sbSql.append(" FROM  ").append(szTblName)
            .append(" fm, EXAMINERDETAIL exd, APPROVAL ai, EXAM ex, DEPT_GLOBAL dept ")
            .append(" WHERE fm.FLDRID = ? AND fm.FLDRMBRID = exd.EXDETAILID ")
            .append("\t AND exd.APPRID\t= ai.APPRID ")
            .append("   AND exd.APPRID = ex.APPRID ")
            .append("\t AND substr(ex.REQUESTDEPTID,12,20) = dept.DEPT_ID ");
        // Parameters bind in order, so the folder ID must be in aParam before any range values for
        // the INDEXDATE condition.
        aParam.add(listInfo.hsFldrID.toString());
        setDefaultSearchTimeRange(sbSql, aParam, "fm.INDEXDATE", "jhoms.cabinet.8100.search_period");

        return 0;
    }
}

/*
 * Builds the FROM/WHERE part of a folder listing that joins folder members to EXAMINERDETAIL,
 * APPROVAL, EXAM and DEPT_GLOBAL.
 */
package com.hs.gw.service.pagemgr.dao.util;

import java.util.List;

public class QueryBuilder8100 extends QueryBuilderApprvExamExDetail
{
    public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam)
    {
        sbSql.append(" FROM  ").append(szTblName).append(" fm, EXAMINERDETAIL exd, APPROVAL ai, EXAM ex, DEPT_GLOBAL dept ")
                .append(" WHERE fm.FLDRID = ? AND fm.FLDRMBRID = exd.EXDETAILID ")
                .append("\t AND exd.APPRID\t= ai.APPRID ").append("   AND exd.APPRID = ex.APPRID ")
                .append("\t AND substr(ex.REQUESTDEPTID,12,20) = dept.DEPT_ID "); 
        
        aParam.add(listInfo.hsFldrID.toString());
        
        // The default INDEXDATE window from jhoms.cabinet.8100.search_period is always added, with
        // no check on the folder ID or the search condition.
        setDefaultSearchTimeRange(sbSql,aParam,"fm.INDEXDATE","jhoms.cabinet.8100.search_period");
        
        return 0;
    }
}

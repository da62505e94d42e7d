/*
 * Builds the ID query for a folder of approval documents by joining the member table to APPROVAL
 * and binding the folder ID. A default range on fm.INDEXDATE is added only when no search
 * condition is given at all. Any non-empty condition leaves the date range to the caller.
 */
package com.hs.gw.service.pagemgr.dao.util;

import java.util.List;

/**
 * 6030: 개인편철 문서 리스트
 */
public class QueryBuilder6030		extends QueryBuilderApproval
{
    
    public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam)
    {
        sbSql.append(" FROM ").append(szTblName).append(" fm, APPROVAL ai ")
            .append(" WHERE fm.FLDRID = ? AND fm.FLDRMBRID = ai.APPRID ");

        aParam.add(listInfo.hsFldrID.toString());

        // 기본날자조건
        if ((listInfo.hsFldrID != null) && (!listInfo.hsFldrID.isNullID()))
        {
            // Unlike the date check in the other approval builders, any non-blank condition skips
            // the default range, even if it has no date filter.
            if (listInfo.szSQLCond == null || listInfo.szSQLCond.trim().length() == 0)
            {
                setDefaultSearchTimeRange(sbSql, aParam, "fm.INDEXDATE", 
                        "jhoms.cabinet.6030.search_period"); 
                if (logger.isDebugEnabled()) logger.debug("[6030 : call setDefaultSearchTimeRange  ]");
            }
        }

        return 0;
    }

}

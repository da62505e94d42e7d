/*
 * Lists rows that join a document to its EXAM row and to a participant with line type 2 and
 * approval status 4. setIDDefaultBody reads member IDs from one folder, and setObjectBody fetches
 * the same joined rows for a key list. Both inline their literals, so the folder ID or the key IDs
 * are the only parameters they add directly.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.common.dao.util.DAOUtil;

import java.util.List;

/**
 * [4.1] 검토문서 쿼리 빌더
 * 
 */
public class QueryBuilder4010 extends QueryBuilderApprvExam 
{
	public QueryBuilder4010() { }

   @Override
   public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam)
    {
        sbSql.append( " FROM  ").append(szTblName).append(" fm, APPROVAL ai, EXAM ex , PARTICIPANT pt ")
        .append( " WHERE fm.FLDRID = ? AND fm.FLDRMBRID = ai.APPRID ") 
        .append( "   AND ai.APPRID = ex.APPRID ")
        .append( " \t AND ai.APPRID = pt.APPRID ")
        .append( "   AND pt.LINETYPE = ").append('2') 
        .append( "\t AND pt.APPROVALSTATUS = ").append(String.valueOf(4)) ;

        aParam.add(listInfo.hsFldrID.toString());
        // The date range is appended whether or not the user set a search condition.
        setDefaultSearchTimeRange(sbSql, aParam, "fm.INDEXDATE", "jhoms.cabinet.4010.search_period");
        
        return 0;
    }

    public int setObjectBody(int nSelMode, StringBuffer sbSql, List aParam) 
    {
        int nCntKeyList = aKeyList.size();

        sbSql.append( " FROM  APPROVAL ai, EXAM ex, PARTICIPANT pt ")
             .append( " WHERE ai.APPRID = ex.APPRID ")
             .append( "   AND ai.APPRID IN (").append(DAOUtil.getInParamSQLString(nCntKeyList)).append(") ")
             .append( " \t AND ai.APPRID = pt.APPRID ")
             .append( "   AND pt.LINETYPE = ").append('2')
             .append( "\t AND pt.APPROVALSTATUS = ").append(String.valueOf(4)) ;
        
        // Keys are the only values this body binds, matching the placeholders built from the same
        // count.
        if(nCntKeyList > 0) aParam.addAll(aKeyList); 
        
        return 0;
    }
}

/*
 * Lists one folder's members joined to APPROVAL and EXAM, binding the folder ID and always
 * appending the INDEXDATE range from the 4020 option key; object lookup is inherited.
 */
package com.hs.gw.service.pagemgr.dao.util;

import java.util.List;

/**
 *	[4.2]검토완료 문서함 조회 쿼리 빌더
 * 
 */
public class QueryBuilder4020 extends QueryBuilderApprvExam 
{
	public QueryBuilder4020() { }

	@Override
	public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam) 
	{
		sbSql.append( " FROM  ").append(szTblName).append(" fm, APPROVAL ai, EXAM ex ")
			 .append( " WHERE fm.FLDRID = ? AND fm.FLDRMBRID = ai.APPRID ")
			 .append( "   AND ai.APPRID = ex.APPRID ");

		aParam.add(listInfo.hsFldrID.toString());
		setDefaultSearchTimeRange(sbSql, aParam, "fm.INDEXDATE", "jhoms.cabinet.4020.search_period");

		return 0;
	}

}

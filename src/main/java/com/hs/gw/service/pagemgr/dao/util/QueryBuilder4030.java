/*
 * Lists one folder's members joined to APPROVAL, binding the folder ID and always appending the
 * INDEXDATE range from the 4030 option key; the remaining query steps are inherited.
 */
package com.hs.gw.service.pagemgr.dao.util;

import java.util.List;

/**
 * [4.3] 반려문서함 쿼리 빌더
 * 
 */
public class QueryBuilder4030 extends QueryBuilderApproval 
{
	public QueryBuilder4030() { }

	@Override
	public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam) 
	{
		sbSql.append( " FROM ").append(szTblName).append(" fm, APPROVAL ai ")
			 .append( " WHERE fm.FLDRID = ? AND fm.FLDRMBRID = ai.APPRID ");

		aParam.add(listInfo.hsFldrID.toString());
		setDefaultSearchTimeRange(sbSql, aParam, "fm.INDEXDATE", "jhoms.cabinet.4030.search_period");
		
		return 0;
	}
}

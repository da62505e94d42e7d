package com.hs.gw.service.pagemgr.dao.util;

import java.util.List;

/**
 * [2.6.1] 기관내 완결 문서함
 * 
 * <P>완결문서만을 보여주므로 진행상태 및 종결상태 모두 보아야 한다.
 * 
 */
public class QueryBuilder26001 extends QueryBuilderReportTrans 
{
	public QueryBuilder26001() { }

	/**
	 * 기관완결문서 조회 조건 반환
	 * 
	 * (PROCSTATUS = 3 AND PROGRESSFLAG = 2) or (PROCSTATUS = 4) 조건을 추가한다.
	 */
	@Override
	public int addCondition(int nSelMode, StringBuffer sbSql, List aParam) 
	{
		// Adds the completed-document filter: status 3 with progress flag 2, or status 4. Adds no
		// bind values to aParam.
		sbSql.append(" AND ( ").append("\t    (afd.PROCSTATUS = '").append('3').append("' AND afd.PROGRESSFLAG = '").append("2").append("') ")
			.append("   OR (afd.PROCSTATUS = '").append('4').append("')")
			.append(" ) ");

		return 0;		
	}
}

/*
 * Narrows a document listing to rows whose afd.PROCSTATUS is '5', appending one fixed clause and
 * adding no bind parameters.
 */
package com.hs.gw.service.pagemgr.dao.util;

import java.util.List;

/**
 * [2.6.2] 기관내 미결 문서함
 * 
 */
public class QueryBuilder26002 extends QueryBuilderReportTrans 
{
	public QueryBuilder26002() { }

	/**
	 * 기관배부 문서 조회 조건 반환
	 */
	@Override
	public int addCondition(int nSelMode, StringBuffer sbSql, List aParam) 
	{
		sbSql.append(" AND ( ").append("\t    afd.PROCSTATUS = '").append('5').append("' ")
			 .append(" ) ");

		return 0;		
	}
}

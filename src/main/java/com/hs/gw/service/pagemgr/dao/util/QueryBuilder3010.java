/*
 * Builds the SQL for a folder listing of documents where the current user is a participant with
 * line type '3' and a due date either at or after now or equal to the HDDate(0L) value.
 * setIDDefaultBody reads one folder's members, and setObjectBody fetches approval rows for a key
 * list; each binds values into aParam in placeholder order. setDefaultTail sorts newest first.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.dao.util.DAOUtil;

import java.util.List;

/**
 *	[3.1]참조설정 문서함 조회 쿼리 빌더
 * 
 */
public class QueryBuilder3010 extends QueryBuilderApprvPrtcp 
{
	public QueryBuilder3010() { }

	@Override
	public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam) 
	{
		sbSql.append( " FROM ").append(szTblName).append(" fm, APPROVAL ai, PARTICIPANT pt ")
			 .append( " WHERE fm.FLDRID = ?  AND  fm.FLDRMBRID = ai.APPRID ")
			 .append( "   AND ai.APPRID = pt.APPRID ")
			 .append( "   AND pt.LINETYPE = '").append('3').append("'")
			 .append( "   AND pt.SIGNERID = ? ")
			 .append( "   AND (pt.DUEDATE >= ? ")
			 .append( " OR pt.DUEDATE = ? ) ");

		// Binding order is folder ID, signer ID, the current date, then the HDDate(0L) date for
		// the second DUEDATE test.
		aParam.add(listInfo.hsFldrID.toString());
		aParam.add(listInfo.hsUserID.toString());
		aParam.add( ( new HDDate() ).toSqlDate());
		aParam.add( ( new HDDate(0L) ).toSqlDate());
		
		// 사용자가 검색조건을 설정하지 않았을 경우 서버 Root Option의 검색기간을 설정한다. if szSQLCond is null
		if( listInfo.szSQLCond == null || listInfo.szSQLCond.trim().length() == 0) 
			setDefaultSearchTimeRange(sbSql, aParam, "fm.INDEXDATE", "jhoms.cabinet.3010.search_period");

		return 0;
	}
	
	@Override
	public int setObjectBody(int nSelMode, StringBuffer sbSql, List aParam) 
	{
		int nCntKeyList = aKeyList.size();

		sbSql.append( " FROM \tAPPROVAL ai, PARTICIPANT pt ")
			 .append( " WHERE    ai.APPRID IN (").append(DAOUtil.getInParamSQLString( nCntKeyList )).append(")")
			 .append( "   AND \tai.APPRID   = pt.APPRID ")
			 .append( "   AND \tpt.LINETYPE = '").append('3').append("'")
			 .append( "   AND \tpt.SIGNERID = ? ")
			 .append( "   AND (pt.DUEDATE >= ? ")
			 .append( " OR pt.DUEDATE = ? ) ");

		// Keys are bound first to fill the APPRID IN list that precedes the signer and date
		// placeholders.
		if ( nCntKeyList > 0 ) aParam.addAll(aKeyList);
		aParam.add(listInfo.hsUserID.toString());
		aParam.add( ( new HDDate() ).toSqlDate());
		aParam.add( ( new HDDate(0L) ).toSqlDate());
		return 0;
	}
	
	@Override
	public int setDefaultTail(int nSelMode, StringBuffer sbSql) 
	{
		// 상신일시 역순 정렬
		sbSql.append( " ORDER BY ai.INDEXDATE DESC ");
		return 0;
	}
}

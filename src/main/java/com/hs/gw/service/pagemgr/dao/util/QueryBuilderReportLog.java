/*
 * A builder whose header, body and tail steps append nothing to the SQL and bind no parameters,
 * each returning 0.
 */
package com.hs.gw.service.pagemgr.dao.util;

import java.sql.ResultSet;
import java.util.List;

/**
 * 쿼리를 생성하지 않는 빈 쿼리 빌더
 */
public class QueryBuilderReportLog extends DefaultQueryBuilder
{
	public QueryBuilderReportLog() { }
	
	public int setIDHeader(int nSelMode, StringBuffer sbSql) 
	{
		return 0;
	}
	
	
	public int setObjectHeader(int nSelMode, StringBuffer sbSql) 
	{
		return 0;
	}

	
	public int setCountHeader(int nSelMode, StringBuffer sbSql) 
	{
		return 0;
	}
	
	
	public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam) 
	{
		return 0;
	}
	
	
	public int setObjectBody(int nSelMode, StringBuffer sbSql, List aParam) 
	{
		return 0;
	}
	
	
	public int setDefaultTail(int nSelMode, StringBuffer sbSql) 
	{
		return 0;
	}
	

	/**
	 * Maps every row to null, so no list object is ever built from a result.
	 */
	public Object fetchObject(ResultSet rs) 
	{
		return null;
	}
	
	

}

/*
 * Reuses QueryBuilder25003's queries unchanged and declares no overrides of its own.
 */
package com.hs.gw.service.pagemgr.dao.util;

/**
 * [2.6.3] 부서내 완결 문서함
 * 
 */
public class QueryBuilder26003 extends QueryBuilder25003 
{
	public QueryBuilder26003() { }
}

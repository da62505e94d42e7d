/*
 * Reuses QueryBuilder4010's queries unchanged, declaring nothing of its own.
 */
package com.hs.gw.service.pagemgr.dao.util;

/**
 * [4.4] 공람문서함 쿼리 빌더
 * 
 */
public class QueryBuilder4040 extends QueryBuilder4010
{
	public QueryBuilder4040() { }
}

/*
 * Orders approval folder listings by registration number descending, then by detached document
 * number.
 */
package com.hs.gw.service.pagemgr.dao.util;

public class QueryBuilder7040 extends QueryBuilderApproval {
	public int setDefaultTail(int nSelMode, StringBuffer sbSql) {
		sbSql
				.append(" ORDER BY ai.REGNO desc, ai.DETACHEDDOCNO ")
				.append("");

		return 0;
	}
}

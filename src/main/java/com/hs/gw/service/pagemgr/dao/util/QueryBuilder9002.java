/*
 * Adds nothing of its own; QueryBuilder25003 supplies all behavior.
 */
package com.hs.gw.service.pagemgr.dao.util;

public class QueryBuilder9002 extends QueryBuilder25003 {

	
}

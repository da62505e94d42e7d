/*
 * Inherits every step from QueryBuilder11310 and overrides just the register title.
 */
package com.hs.gw.service.pagemgr.dao.util;


public class QueryBuilder11340 extends QueryBuilder11310 {


	protected String getTitleHeader() {
		return "업무보고(구기록물)";
	}
}

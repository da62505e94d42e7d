package com.hs.gw.service.pagemgr.dao.util;

/**
 * 먼저시행문서대장을 위한 SQL Builder.
 *
 *
 */
public class QueryBuilder11050 extends QueryBuilderDocBox {

}

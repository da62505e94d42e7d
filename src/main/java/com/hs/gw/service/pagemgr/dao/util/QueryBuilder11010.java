package com.hs.gw.service.pagemgr.dao.util;

/**
 * 수신문서대장을 위한 SQL Builder.
 *
 *
 */
public class QueryBuilder11010 extends QueryBuilderDocBox {

}

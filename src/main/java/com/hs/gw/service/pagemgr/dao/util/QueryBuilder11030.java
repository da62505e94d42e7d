package com.hs.gw.service.pagemgr.dao.util;

/**
 * 시행문서대장을 위한 SQL Builder.
 *
 *
 */
public class QueryBuilder11030 extends QueryBuilderDocBox {

}

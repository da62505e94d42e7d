package com.hs.gw.service.pagemgr.dao.util;

/**
 * 발신통계 대장을 위한 SQL Builder.
 *
 *
 */
public class QueryBuilder11070 extends QueryBuilderDocBox {

}

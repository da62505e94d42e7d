package com.hs.gw.service.pagemgr.dao.util;

/**
 * 발신문서대장을 위한 SQL Builder.
 *
 *
 */
public class QueryBuilder11020 extends QueryBuilderDocBox {

}

package com.hs.gw.service.pagemgr.dao.util;

/**
 * 발송대장을 위한 SQL Builder.
 *
 *
 */
public class QueryBuilder11090 extends QueryBuilderDocBox {

}

package com.hs.gw.service.pagemgr.dao.util;

/**
 * 미시행문서대장을 위한 SQL Builder.
 *
 *
 */
public class QueryBuilder11040 extends QueryBuilderDocBox {

}

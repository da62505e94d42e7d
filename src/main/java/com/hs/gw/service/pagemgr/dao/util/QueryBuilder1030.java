package com.hs.gw.service.pagemgr.dao.util;

/**
 * 반려함을 위한 SQL Builder.
 *
 *
 */
public class QueryBuilder1030 extends QueryBuilderApprForm {

}

package com.hs.gw.service.pagemgr.dao.util;

/**
 * 참조함을 위한 SQL Builder.
 *
 *
 */
public class QueryBuilder1040 extends QueryBuilderApprForm {

}

package com.hs.gw.service.pagemgr.dao.util;

/**
 * 완료함을 위한 SQL Builder.
 *
 *
 */
public class QueryBuilder1050 extends QueryBuilderApprForm {

}

package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder5010;

/**
 * Inherits QueryBuilder5010 unchanged, so it builds the same queries as ExQueryBuilder5010.
 */
public class ExQueryBuilder5030 extends QueryBuilder5010 {

}

package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder8040;

/**
 * No overrides, so every query clause comes from QueryBuilder8040 unchanged.
 */
public class ExQueryBuilder8040 extends QueryBuilder8040 {

}

package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder2010;

/**
 * No overrides, so every query clause comes from QueryBuilder2010 unchanged.
 */
public class ExQueryBuilder2010 extends QueryBuilder2010 {

}

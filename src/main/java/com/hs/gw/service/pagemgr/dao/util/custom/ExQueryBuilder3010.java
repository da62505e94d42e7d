package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder3010;

/**
 * No overrides, so every query clause comes from QueryBuilder3010 unchanged.
 */
public class ExQueryBuilder3010 extends QueryBuilder3010 {

}

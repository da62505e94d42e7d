package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder7040;

/**
 * No overrides, so every query clause comes from QueryBuilder7040 unchanged.
 */
public class ExQueryBuilder7040 extends QueryBuilder7040 {

}

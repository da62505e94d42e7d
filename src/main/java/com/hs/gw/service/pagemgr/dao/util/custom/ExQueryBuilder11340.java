package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder11340;

/**
 * No overrides, so every query clause comes from QueryBuilder11340 unchanged.
 */
public class ExQueryBuilder11340 extends QueryBuilder11340 {

}

package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder11100;

/**
 * No overrides, so every query clause comes from QueryBuilder11100 unchanged.
 */
public class ExQueryBuilder11100 extends QueryBuilder11100 {

}

package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder11210;

/**
 * No overrides, so every query clause comes from QueryBuilder11210 unchanged.
 */
public class ExQueryBuilder11210 extends QueryBuilder11210 {

}

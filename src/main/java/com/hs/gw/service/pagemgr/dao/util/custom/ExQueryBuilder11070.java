package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder11070;

/**
 * No overrides, so every query clause comes from QueryBuilder11070 unchanged.
 */
public class ExQueryBuilder11070 extends QueryBuilder11070 {

}

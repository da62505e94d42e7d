package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder11330;

/**
 * No overrides, so every query clause comes from QueryBuilder11330 unchanged.
 */
public class ExQueryBuilder11330 extends QueryBuilder11330 {

}

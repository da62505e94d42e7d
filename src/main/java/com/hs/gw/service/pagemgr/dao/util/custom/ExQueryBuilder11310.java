package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder11310;

/**
 * No overrides, so every query clause comes from QueryBuilder11310 unchanged.
 */
public class ExQueryBuilder11310 extends QueryBuilder11310 {

}

package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder11010;

/**
 * No overrides, so every query clause comes from QueryBuilder11010 unchanged.
 */
public class ExQueryBuilder11010 extends QueryBuilder11010 {

}

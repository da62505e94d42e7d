package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder11050;

/**
 * No overrides, so every query clause comes from QueryBuilder11050 unchanged.
 */
public class ExQueryBuilder11050 extends QueryBuilder11050 {

}

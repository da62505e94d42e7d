package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder11020;

/**
 * No overrides, so every query clause comes from QueryBuilder11020 unchanged.
 */
public class ExQueryBuilder11020 extends QueryBuilder11020 {

}

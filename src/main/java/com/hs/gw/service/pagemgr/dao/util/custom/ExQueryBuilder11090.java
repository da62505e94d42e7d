package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder11090;

/**
 * No overrides, so every query clause comes from QueryBuilder11090 unchanged.
 */
public class ExQueryBuilder11090 extends QueryBuilder11090 {

}

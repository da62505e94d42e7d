package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder11040;

/**
 * No overrides, so every query clause comes from QueryBuilder11040 unchanged.
 */
public class ExQueryBuilder11040 extends QueryBuilder11040 {

}

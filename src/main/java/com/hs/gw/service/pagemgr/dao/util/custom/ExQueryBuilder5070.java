package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder5070;

/**
 * No overrides, so every query clause comes from QueryBuilder5070 unchanged.
 */
public class ExQueryBuilder5070 extends QueryBuilder5070 {

}

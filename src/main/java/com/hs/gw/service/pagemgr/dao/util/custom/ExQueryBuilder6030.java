package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder6030;

/**
 * No overrides, so every query clause comes from QueryBuilder6030 unchanged.
 */
public class ExQueryBuilder6030 extends QueryBuilder6030 {

}

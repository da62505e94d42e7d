package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder8030;

/**
 * No overrides, so every query clause comes from QueryBuilder8030 unchanged.
 */
public class ExQueryBuilder8030 extends QueryBuilder8030 {

}

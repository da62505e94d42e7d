package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder8100;

/**
 * No overrides, so every query clause comes from QueryBuilder8100 unchanged.
 */
public class ExQueryBuilder8100 extends QueryBuilder8100 {

}

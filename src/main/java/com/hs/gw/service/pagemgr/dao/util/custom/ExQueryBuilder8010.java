package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder8010;

/**
 * No overrides, so every query clause comes from QueryBuilder8010 unchanged.
 */
public class ExQueryBuilder8010 extends QueryBuilder8010 {

}

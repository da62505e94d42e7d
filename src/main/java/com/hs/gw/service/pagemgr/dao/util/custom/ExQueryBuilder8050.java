package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder8050;

/**
 * No overrides, so every query clause comes from QueryBuilder8050 unchanged.
 */
public class ExQueryBuilder8050 extends QueryBuilder8050 {

}

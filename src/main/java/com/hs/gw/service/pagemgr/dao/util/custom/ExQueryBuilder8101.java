package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder8101;

/**
 * No overrides, so every query clause comes from QueryBuilder8101 unchanged.
 */
public class ExQueryBuilder8101 extends QueryBuilder8101 {

}

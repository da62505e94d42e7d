package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder8020;

/**
 * No overrides, so every query clause comes from QueryBuilder8020 unchanged.
 */
public class ExQueryBuilder8020 extends QueryBuilder8020 {

}

package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder8022;

/**
 * No overrides, so every query clause comes from QueryBuilder8022 unchanged.
 */
public class ExQueryBuilder8022 extends QueryBuilder8022 {

}

package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder14100;

/**
 * No overrides, so every query clause comes from QueryBuilder14100 unchanged.
 */
public class ExQueryBuilder14100 extends QueryBuilder14100 {

}

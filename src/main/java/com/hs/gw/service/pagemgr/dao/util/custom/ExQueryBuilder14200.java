package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder14200;

/**
 * No overrides, so every query clause comes from QueryBuilder14200 unchanged.
 */
public class ExQueryBuilder14200 extends QueryBuilder14200 {

}

package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder14000;

/**
 * No overrides, so every query clause comes from QueryBuilder14000 unchanged.
 */
public class ExQueryBuilder14000 extends QueryBuilder14000 {

}

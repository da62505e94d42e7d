package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder14300;

/**
 * No overrides, so every query clause comes from QueryBuilder14300 unchanged.
 */
public class ExQueryBuilder14300 extends QueryBuilder14300 {

}

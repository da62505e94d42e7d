package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder3020;

/**
 * No overrides, so every query clause comes from QueryBuilder3020 unchanged.
 */
public class ExQueryBuilder3020 extends QueryBuilder3020 {

}

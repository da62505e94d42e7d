package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder6010;

/**
 * No overrides, so every query clause comes from QueryBuilder6010 unchanged.
 */
public class ExQueryBuilder6010 extends QueryBuilder6010 {

}

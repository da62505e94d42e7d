package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder6050;

/**
 * No overrides, so every query clause comes from QueryBuilder6050 unchanged.
 */
public class ExQueryBuilder6050 extends QueryBuilder6050 {

}

package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder11080;

/**
 * No overrides, so every query clause comes from QueryBuilder11080 unchanged.
 */
public class ExQueryBuilder11080 extends QueryBuilder11080 {

}

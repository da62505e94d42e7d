package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder7010;

/**
 * No overrides, so every query clause comes from QueryBuilder7010 unchanged.
 */
public class ExQueryBuilder7010 extends QueryBuilder7010 {

}

package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder5010;

/**
 * No overrides, so every query clause comes from QueryBuilder5010 unchanged.
 */
public class ExQueryBuilder5010 extends QueryBuilder5010 {

}

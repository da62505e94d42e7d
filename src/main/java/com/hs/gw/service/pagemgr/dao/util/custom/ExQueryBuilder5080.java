package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder5080;

/**
 * No overrides, so every query clause comes from QueryBuilder5080 unchanged.
 */
public class ExQueryBuilder5080 extends QueryBuilder5080 {

}

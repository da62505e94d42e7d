package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder11320;

/**
 * No overrides, so every query clause comes from QueryBuilder11320 unchanged.
 */
public class ExQueryBuilder11320 extends QueryBuilder11320 {

}

package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder5020;

/**
 * No overrides, so every query clause comes from QueryBuilder5020 unchanged.
 */
public class ExQueryBuilder5020 extends QueryBuilder5020 {

}

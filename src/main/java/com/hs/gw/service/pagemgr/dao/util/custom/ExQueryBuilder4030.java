package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder4030;

/**
 * No overrides, so every query clause comes from QueryBuilder4030 unchanged.
 */
public class ExQueryBuilder4030 extends QueryBuilder4030 {

}

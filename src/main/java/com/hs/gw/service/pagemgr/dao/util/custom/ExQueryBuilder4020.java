package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder4020;

/**
 * No overrides, so every query clause comes from QueryBuilder4020 unchanged.
 */
public class ExQueryBuilder4020 extends QueryBuilder4020 {

}

package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder4010;

/**
 * No overrides, so every query clause comes from QueryBuilder4010 unchanged.
 */
public class ExQueryBuilder4010 extends QueryBuilder4010 {

}

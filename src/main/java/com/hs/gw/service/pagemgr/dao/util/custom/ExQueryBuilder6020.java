package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder6020;

/**
 * No overrides, so every query clause comes from QueryBuilder6020 unchanged.
 */
public class ExQueryBuilder6020 extends QueryBuilder6020 {

}

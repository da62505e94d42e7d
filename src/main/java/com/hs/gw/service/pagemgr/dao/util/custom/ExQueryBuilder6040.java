package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder6040;

/**
 * No overrides, so every query clause comes from QueryBuilder6040 unchanged.
 */
public class ExQueryBuilder6040 extends QueryBuilder6040 {

}

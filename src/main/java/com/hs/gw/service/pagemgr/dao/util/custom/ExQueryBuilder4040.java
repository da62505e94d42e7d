package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder4040;

/**
 * No overrides, so every query clause comes from QueryBuilder4040 unchanged.
 */
public class ExQueryBuilder4040 extends QueryBuilder4040 {

}

package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder25003;

/**
 * No overrides, so every query clause comes from QueryBuilder25003 unchanged.
 */
public class ExQueryBuilder25003 extends QueryBuilder25003 {

}

package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder26001;

/**
 * No overrides, so every query clause comes from QueryBuilder26001 unchanged.
 */
public class ExQueryBuilder26001 extends QueryBuilder26001 {

}

package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder26002;

/**
 * No overrides, so every query clause comes from QueryBuilder26002 unchanged.
 */
public class ExQueryBuilder26002 extends QueryBuilder26002 {

}

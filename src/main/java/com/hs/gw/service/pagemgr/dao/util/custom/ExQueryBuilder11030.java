package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder11030;

/**
 * No overrides, so every query clause comes from QueryBuilder11030 unchanged.
 */
public class ExQueryBuilder11030 extends QueryBuilder11030 {

}

package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder1030;

/**
 * No overrides, so every query clause comes from QueryBuilder1030 unchanged.
 */
public class ExQueryBuilder1030 extends QueryBuilder1030 {

}

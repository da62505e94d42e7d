package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder1020;

/**
 * No overrides, so every query clause comes from QueryBuilder1020 unchanged.
 */
public class ExQueryBuilder1020 extends QueryBuilder1020 {

}

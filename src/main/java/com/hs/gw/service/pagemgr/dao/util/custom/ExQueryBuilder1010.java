package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder1010;

/**
 * No overrides, so every query clause comes from QueryBuilder1010 unchanged.
 */
public class ExQueryBuilder1010 extends QueryBuilder1010 {

}

package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder1090;

/**
 * No overrides, so every query clause comes from QueryBuilder1090 unchanged.
 */
public class ExQueryBuilder1090 extends QueryBuilder1090 {

}

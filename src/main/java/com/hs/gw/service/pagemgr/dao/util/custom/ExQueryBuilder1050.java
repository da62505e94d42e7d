package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder1050;

/**
 * No overrides, so every query clause comes from QueryBuilder1050 unchanged.
 */
public class ExQueryBuilder1050 extends QueryBuilder1050 {

}

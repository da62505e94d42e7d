package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder1040;

/**
 * No overrides, so every query clause comes from QueryBuilder1040 unchanged.
 */
public class ExQueryBuilder1040 extends QueryBuilder1040 {

}

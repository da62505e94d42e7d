package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder26003;

/**
 * No overrides, so every query clause comes from QueryBuilder26003 unchanged.
 */
public class ExQueryBuilder26003 extends QueryBuilder26003 {

}

package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder8061;

/**
 * No overrides, so every query clause comes from QueryBuilder8061 unchanged.
 */
public class ExQueryBuilder8061 extends QueryBuilder8061 {

}

package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder8060;

/**
 * No overrides, so every query clause comes from QueryBuilder8060 unchanged.
 */
public class ExQueryBuilder8060 extends QueryBuilder8060 {

}

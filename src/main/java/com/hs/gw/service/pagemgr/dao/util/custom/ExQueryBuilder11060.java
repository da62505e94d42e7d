package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder11060;

/**
 * No overrides, so every query clause comes from QueryBuilder11060 unchanged.
 */
public class ExQueryBuilder11060 extends QueryBuilder11060 {

}

package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder5060;

/**
 * No overrides, so every query clause comes from QueryBuilder5060 unchanged.
 */
public class ExQueryBuilder5060 extends QueryBuilder5060 {

}

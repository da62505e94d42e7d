/*
 * Declares no members; every query and print step comes from QueryBuilderDocBox.
 */
package com.hs.gw.service.pagemgr.dao.util;

public class QueryBuilder11210 extends QueryBuilderDocBox {
}

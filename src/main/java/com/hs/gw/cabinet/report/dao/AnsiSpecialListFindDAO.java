package com.hs.gw.cabinet.report.dao;

/**
 * Implements SpecialListFindDAOIF, which has no methods; OracleSpecialListFindDAO extends it.
 */
public class AnsiSpecialListFindDAO implements SpecialListFindDAOIF {
}

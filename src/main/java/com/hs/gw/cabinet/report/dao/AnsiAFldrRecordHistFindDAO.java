package com.hs.gw.cabinet.report.dao;

/**
 * Implements AFldrRecordHistFindDAOIF, which has no methods; OracleAFldrRecordHistFindDAO extends
 * it.
 */
public class AnsiAFldrRecordHistFindDAO implements AFldrRecordHistFindDAOIF {
}

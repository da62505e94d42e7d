package com.hs.gw.cabinet.report.dao;

/**
 * Adds nothing to AnsiAFldrRecordHistFindDAO.
 */
public class OracleAFldrRecordHistFindDAO extends AnsiAFldrRecordHistFindDAO {
}

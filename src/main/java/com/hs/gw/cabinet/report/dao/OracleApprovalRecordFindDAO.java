package com.hs.gw.cabinet.report.dao;

/**
 * Uses the inherited document query unchanged.
 */
public class OracleApprovalRecordFindDAO extends AnsiApprovalRecordFindDAO {
}

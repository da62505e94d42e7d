package com.hs.gw.cabinet.report.dao;

/**
 * Implements ApprovalRecordHistDAOIF, which has no methods; OracleApprovalRecordHistDAO extends
 * it.
 */
public class AnsiApprovalRecordHistDAO implements ApprovalRecordHistDAOIF {
}

package com.hs.gw.cabinet.report.dao;

/**
 * Adds nothing to AnsiApprovalRecordHistDAO.
 */
public class OracleApprovalRecordHistDAO extends AnsiApprovalRecordHistDAO {
}

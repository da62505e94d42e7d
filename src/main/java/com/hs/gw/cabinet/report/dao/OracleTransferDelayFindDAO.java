package com.hs.gw.cabinet.report.dao;

/**
 * Adds nothing to AnsiTransferDelayFindDAO.
 */
public class OracleTransferDelayFindDAO extends AnsiTransferDelayFindDAO {
}

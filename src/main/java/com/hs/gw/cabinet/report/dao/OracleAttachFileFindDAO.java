package com.hs.gw.cabinet.report.dao;

/**
 * Adds nothing to AnsiAttachFileFindDAO.
 */
public class OracleAttachFileFindDAO extends AnsiAttachFileFindDAO {
}

package com.hs.gw.cabinet.report.dao;

/**
 * Adds nothing to AnsiSpecialListFindDAO.
 */
public class OracleSpecialListFindDAO extends AnsiSpecialListFindDAO {
}

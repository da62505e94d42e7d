/*
 * Inherits every query from AnsiApprFldrFindDAO without adding Oracle-specific code.
 */
package com.hs.gw.cabinet.fldr.dao;

public class OracleApprFldrFindDAO extends AnsiApprFldrFindDAO {
}

/*
 * Inherits every query from AnsiApprFldrHistoryFindDAO without adding Oracle-specific code.
 */
package com.hs.gw.cabinet.fldr.dao;

public class OracleApprFldrHistoryFindDAO extends AnsiApprFldrHistoryFindDAO {
}

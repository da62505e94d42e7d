package com.hs.gw.cabinet.report.dao;

/**
 * Uses the inherited MAX(JOBNO) + 1 lookup unchanged.
 */
public class InformixReportSummayFindDAO extends AnsiReportSummayFindDAO {
}

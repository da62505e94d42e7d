package com.hs.gw.cabinet.report.dao;

/**
 * Uses the inherited query and readRows of AnsiAFldrRecordFindDAO unchanged.
 */
public class InformixAFldrRecordFindDAO extends AnsiAFldrRecordFindDAO {
}

package com.hs.gw.cabinet.report.dao;

/**
 * Adds nothing to AnsiBroadRecordFindDAO.
 */
public class OracleBroadRecordFindDAO extends AnsiBroadRecordFindDAO {
}

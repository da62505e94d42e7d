package com.hs.gw.cabinet.report.dao;

/**
 * Implements BroadRecordFindDAOIF, which has no methods; OracleBroadRecordFindDAO extends it.
 */
public class AnsiBroadRecordFindDAO implements BroadRecordFindDAOIF {
}

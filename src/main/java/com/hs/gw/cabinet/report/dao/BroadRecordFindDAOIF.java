package com.hs.gw.cabinet.report.dao;

/**
 * Declares no methods; AnsiBroadRecordFindDAO implements it.
 */
public interface BroadRecordFindDAOIF {
}

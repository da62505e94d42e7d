package com.hs.gw.cabinet.report.dao;

/**
 * Implements TransferDelayFindDAOIF, which has no methods; OracleTransferDelayFindDAO extends it.
 */
public class AnsiTransferDelayFindDAO implements TransferDelayFindDAOIF {
}

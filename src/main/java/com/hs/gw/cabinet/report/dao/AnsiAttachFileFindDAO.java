package com.hs.gw.cabinet.report.dao;

/**
 * Implements AttachFileFindDAOIF, which has no methods; OracleAttachFileFindDAO extends it.
 */
public class AnsiAttachFileFindDAO implements AttachFileFindDAOIF {
}

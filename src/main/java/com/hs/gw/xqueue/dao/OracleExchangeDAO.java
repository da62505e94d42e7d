package com.hs.gw.xqueue.dao;

/**
 * This class adds nothing: Oracle runs the same statements as AnsiExchangeDAO.
 */
public class OracleExchangeDAO extends AnsiExchangeDAO {
}

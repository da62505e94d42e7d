/*
 * Oracle variant that takes every UCORG2 operation from AnsiLdif2oraDAO unchanged.
 */
package com.hs.gw.org.dao;

public class OracleLdif2oraDAO extends AnsiLdif2oraDAO {
    public OracleLdif2oraDAO() {
    }
}

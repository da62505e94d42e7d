/*
 * Oracle variant that reuses AnsiLdif2oraFindDAO's UCORG2 maximum-ID query without changes.
 */
package com.hs.gw.org.dao;

public class OracleLdif2oraFindDAO extends AnsiLdif2oraFindDAO {
    public OracleLdif2oraFindDAO() {
    }
}

/*
 * Oracle form of AnsiApprDAO, adding only a constructor that calls super.
 */
package com.hs.gw.appr.dao;

public class OracleApprDAO extends AnsiApprDAO {

    public OracleApprDAO() {
        super();
    }
}

package com.hs.gw.service.idmgr;

/**
 * Inherits all behaviour unchanged from AnsiIDMgrDAO.
 */
public class OracleIDMgrDAO extends AnsiIDMgrDAO{

}

/*
 * Declares no members, so all behaviour comes unchanged from AnsiFldrStrDAO.
 */
package com.hs.gw.service.fldr.dao;

public class OracleFldrStrDAO extends AnsiFldrStrDAO {

	
}

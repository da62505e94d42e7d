/*
 * Declares no members, so all behaviour comes unchanged from AnsiFldrOffsDAO.
 */
package com.hs.gw.service.fldr.dao;

public class OracleFldrOffsDAO extends AnsiFldrOffsDAO {

	
}

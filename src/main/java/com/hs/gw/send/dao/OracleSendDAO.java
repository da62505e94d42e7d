package com.hs.gw.send.dao;

/**
 * 발신정보 관리용 DAO class
 */
public class OracleSendDAO extends AnsiSendDAO {

	/**
	 * Adds nothing; every operation is inherited unchanged from AnsiSendDAO.
	 */
	public OracleSendDAO() {
	}
}

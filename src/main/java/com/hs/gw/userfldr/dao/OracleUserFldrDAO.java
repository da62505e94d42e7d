package com.hs.gw.userfldr.dao;

/**
 * 사용자 Folder DAO Oracle version .
 */

public class OracleUserFldrDAO extends AnsiUserFldrDAO {

}

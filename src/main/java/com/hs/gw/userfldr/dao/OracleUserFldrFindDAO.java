package com.hs.gw.userfldr.dao;

/**
 * 사용자 Folder FindDAO Oracle version .
 */

public class OracleUserFldrFindDAO extends AnsiUserFldrFindDAO {

}

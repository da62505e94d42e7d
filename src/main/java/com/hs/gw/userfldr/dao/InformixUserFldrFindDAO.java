package com.hs.gw.userfldr.dao;

/**
 * 사용자 Folder Find DAO Informix version .
 */

public class InformixUserFldrFindDAO extends AnsiUserFldrFindDAO {

}

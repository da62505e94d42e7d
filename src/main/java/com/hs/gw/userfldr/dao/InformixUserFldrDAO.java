package com.hs.gw.userfldr.dao;

/**
 * 사용자 Folder DAO Informix version .
 */

public class InformixUserFldrDAO extends AnsiUserFldrDAO {

}

package com.hs.gw.service.pagemgr.dao;

/**
 * AnsiPageDAO 과 OraclePageDAO 를 함께 사용하기 위해서 사용함 
 */
public class OraclePageDAO extends AnsiPageDAO {
}

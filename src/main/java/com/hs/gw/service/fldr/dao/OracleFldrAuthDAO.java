/*
 * Uses AnsiFldrAuthDAO for Oracle unchanged, adding and overriding nothing.
 */
package com.hs.gw.service.fldr.dao;

public class OracleFldrAuthDAO extends AnsiFldrAuthDAO {

}

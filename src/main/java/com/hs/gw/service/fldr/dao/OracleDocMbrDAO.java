/*
 * Uses AnsiDocMbrDAO for Oracle unchanged, adding and overriding nothing.
 */
package com.hs.gw.service.fldr.dao;

public class OracleDocMbrDAO extends AnsiDocMbrDAO {

}

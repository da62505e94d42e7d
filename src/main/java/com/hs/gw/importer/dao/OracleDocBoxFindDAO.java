/*
 * Adds nothing to AnsiDocBoxFindDAO, so it inherits every query unchanged.
 */
package com.hs.gw.importer.dao;

public class OracleDocBoxFindDAO extends AnsiDocBoxFindDAO {
}

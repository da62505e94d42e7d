/*
 * Oracle variant that reuses the ANSI queries, binding and fetch unchanged.
 */
package com.hs.gw.service.zipcode.dao;

public class OracleZipCodeFindDAO extends AnsiZipCodeFindDAO
{
}

/*
 * Uses AnsiFolderDAO for SQL Server unchanged, adding and overriding nothing.
 */
package com.hs.gw.service.fldr.dao;

public class MssqlFolderDAO extends AnsiFolderDAO {

}

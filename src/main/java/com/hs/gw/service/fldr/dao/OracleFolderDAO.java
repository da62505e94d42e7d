/*
 * Declares no members, so all behaviour comes unchanged from AnsiFolderDAO.
 */
package com.hs.gw.service.fldr.dao;

public class OracleFolderDAO extends AnsiFolderDAO {

	
}

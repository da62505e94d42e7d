/*
 * Serializable record of a message file's ID, type, order and name; the constructor leaves
 * szFileName null.
 */
package com.hs.gw.importer.info;

import com.hs.gw.common.HS_ID;

import java.io.Serializable;

public class FileInfo implements Serializable {

	static final long serialVersionUID = 6005002000L;
	
	public HS_ID hsMsgID;
	public short uwFileType;
	public short uwOrder;
	public String szFileName;
	
	public FileInfo() {
		hsMsgID = new HS_ID();
		uwOrder = 0;
	}
}

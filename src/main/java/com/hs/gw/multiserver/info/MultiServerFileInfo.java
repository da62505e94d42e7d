/*
 * Pairs a file action code with a file ID. The constructor builds its own HS_ID and sets it from
 * the argument, and szFilePath starts null.
 */
package com.hs.gw.multiserver.info;

import com.hs.gw.common.HS_ID;

/**
 * MultiServerFileInfo.java<br>
 *  멀티서버 결재 서버에 전달하기 위한 정보.<br> 
 */
public class MultiServerFileInfo {
	public int nFileAction;
	public HS_ID hsFileID;
	public String szFilePath = null;
    
	public MultiServerFileInfo(int nFileAction, HS_ID hsFileID) {
		super();

		this.hsFileID		= new HS_ID();
		
		this.nFileAction = nFileAction;
		this.hsFileID.set(hsFileID);
	}
}

/*
 * Carries one ID request into IDManager and its result back out: kind, format key and block size
 * go in, and nID and hsID come out. Each constructor takes nSvrID from the local server id, and
 * IDManager.getID sets it again before use.
 */
package com.hs.gw.service.idmgr;

import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.common.HS_ID;

public class IDInfo {

	public int nIDKind;
	public String szIDFormat;
	public int nIDCnt;
	public int nID;
	public HS_ID hsID;
	public int nSvrID;
	
	public IDInfo() {
		this.nSvrID = 0;
		this.nIDKind = 0;
		this.szIDFormat = "0";
		this.nIDCnt = 0;
		this.nID = 0;
		this.hsID = new HS_ID();
		this.nSvrID = ConnectionSourceRepository.getLocalServerId();
	}
	
	public IDInfo(int nIDKind, String szIDFormat, int nIDCnt) {
		this.nIDKind = nIDKind;
		this.szIDFormat = szIDFormat;
		this.nIDCnt = nIDCnt;
		this.nID = 0;
		this.hsID = new HS_ID();
		this.nSvrID = ConnectionSourceRepository.getLocalServerId();
	}
	
	public IDInfo(int nIDKind, int nIDCnt) {
		this.nIDKind = nIDKind;
		this.szIDFormat = "0";
		this.nIDCnt = nIDCnt;
		this.nID = 0;
		this.hsID = new HS_ID();
		this.nSvrID = ConnectionSourceRepository.getLocalServerId();
	}
}

/*
 * Reads the local server's ID, host IP and first port through ToolUtils.getLocalServerInfo when it
 * is built. The second port is read but not kept.
 */
package com.hs.gw.common.tools;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.StringHolder;

public class CapiTool {
	public int nSvrID;
	public String szHostIP;
	public int nPort;

	/**
	 * Constructor<BR>
	 * 클래스의 생성자.
	 */
	public CapiTool() {
		StringHolder shHostIP = new StringHolder();
		IntHolder ihGPPort1 = new IntHolder();
		IntHolder ihGPPort2 = new IntHolder();

		nSvrID = ToolUtils.getLocalServerInfo(shHostIP, ihGPPort1, ihGPPort2);
		szHostIP = shHostIP.getValue();
		nPort = ihGPPort1.getValue();
	}
}

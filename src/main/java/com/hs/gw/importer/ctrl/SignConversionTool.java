/*
 * Command-line tool that binds an ImportMsgStub to the server address inherited from CapiTool,
 * asks the server to run the sign file conversion, and prints the returned code.
 */
package com.hs.gw.importer.ctrl;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hrmi.TcpConnectionSource;
import com.hs.gw.common.tools.CapiTool;
import com.hs.gw.homs.services.client.ImportMsgStub;

/**
 * <b>SignConversion 확인을 위한 tool 입니다.</b><br>
 * 
 */
public class SignConversionTool extends CapiTool {

	ImportMsgStub importMsg;

	/**
	 * Prints the inherited server ID, host and port, then binds the stub to a TCP connection on
	 * that host and port.
	 */
	public SignConversionTool() {
		super();
		importMsg = new ImportMsgStub();

		System.out.println(">server id   : " + nSvrID);
		System.out.println(">server ip   : " + szHostIP);
		System.out.println(">server port : " + nPort);
		System.out.println("");
		importMsg.setConnectionSource(new TcpConnectionSource(szHostIP, nPort));
	}
		
	public static void main(String[] args) {
		ReturnCode ret= new ReturnCode();
		SignConversionTool svt= new SignConversionTool();

		System.out.println("5.1 SignConvert Start");
		svt.importMsg.OnSignFileConvert(ret);

		System.out.println("5.1 SignConvert End ="+ret.getValue());
	}
}

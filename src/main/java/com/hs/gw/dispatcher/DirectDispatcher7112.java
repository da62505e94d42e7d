/*
 * Handles command 7112 by receiving two HS_ID values and calling
 * FldrMsgImpl.getApprFldrInfoByApprID with them. That call fills a ReturnCode and an ApprFldrInfo.
 * The inputs are registered and received first, then the parameter list is cleared and reused for
 * the reply. That reply is the return code, then the folder info unless fault action option 1
 * comes with a nonzero code.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.cabinet.fldr.info.ApprFldrInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.FldrMsgImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher7112 implements Dispatcher {
	static Logger logger = Logger.getLogger(DirectDispatcher7112.class);

	public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
		long timeBegin = 0;
		long timeEnd = 0;

		if ( logger.isInfoEnabled() ) {
			timeBegin = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #7112");
		}

		HS_ID arg1 = new HS_ID();
		HS_ID arg2 = new HS_ID();

		ReturnCode arg3 = new ReturnCode();
		ApprFldrInfo arg4 = new ApprFldrInfo();

		// The order of these adds must match the order of the two IDs in the request.
		trans.add(arg1);
		trans.add(arg2);
		trans.receiveAll(true);
		trans.getParamList();

		trans.clearParams();
		FldrMsgImpl proxy = new FldrMsgImpl();
		proxy.setTransport(trans);
		proxy.getApprFldrInfoByApprID(arg1, arg2, arg3, arg4);
		boolean isSend = true;
		// With a nonzero commandMark the lookup runs but no reply is sent.
		if (0 == commandMark ) {
			int returnCodeOption;
			// The return code is always the first reply value, so the client can read it before
			// deciding whether arg4 follows.
			if ( isSend ) trans.add(arg3);
			int returnCode = arg3.getValue();
			returnCodeOption = arg3.getFaultActionOption();
			// For example, option 1 with code 2 leaves only arg3 in the reply, and option 0 with
			// code 2 still sends arg4.
			if ( returnCodeOption == 1 ) { isSend = (0 == returnCode); }
			if ( isSend ) trans.add(arg4);
			trans.sendAll();
		}

		if ( logger.isInfoEnabled() ) {
			timeEnd = System.currentTimeMillis();
			logger.info("END DISPATCHING: #7112 (laps: " + (timeEnd - timeBegin) + " ms)");
		}
	}
}

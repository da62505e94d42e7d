/*
 * Handles command 7111 by receiving two HS_ID values and passing them to
 * FldrMsgImpl.getApprFldrInfo. That call fills a ReturnCode and an ApprFldrInfo. The IDs must be
 * added before receiveAll so the transport fills them in that order. When commandMark is 0, the
 * reply holds the return code and then the folder info, unless fault action option 1 is set with a
 * nonzero code.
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

public class DirectDispatcher7111 implements Dispatcher {
	static Logger logger = Logger.getLogger(DirectDispatcher7111.class);

	public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
		long timeBegin = 0;
		long timeEnd = 0;

		if ( logger.isInfoEnabled() ) {
			timeBegin = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #7111");
		}

		HS_ID arg1 = new HS_ID();
		HS_ID arg2 = new HS_ID();

		ReturnCode arg3 = new ReturnCode();
		ApprFldrInfo arg4 = new ApprFldrInfo();

		// The add order fixes which incoming value lands in arg1 and which in arg2. Swapping these
		// lines would swap the two IDs.
		trans.add(arg1);
		trans.add(arg2);
		trans.receiveAll(true);
		trans.getParamList();

		// The request parameters are cleared before the call so the reply list starts empty.
		trans.clearParams();
		FldrMsgImpl proxy = new FldrMsgImpl();
		proxy.setTransport(trans);
		proxy.getApprFldrInfo(arg1, arg2, arg3, arg4);
		boolean isSend = true;
		// A nonzero commandMark skips the reply entirely.
		if (0 == commandMark ) {
			int returnCodeOption;
			if ( isSend ) trans.add(arg3);
			int returnCode = arg3.getValue();
			returnCodeOption = arg3.getFaultActionOption();
			// Option 1 with code 0 sends arg3 then arg4, while option 1 with any nonzero code
			// sends arg3 alone.
			if ( returnCodeOption == 1 ) { isSend = ( 0 == returnCode ); }
			if ( isSend ) trans.add(arg4);
			trans.sendAll();
		}

		if ( logger.isInfoEnabled() ) {
			timeEnd = System.currentTimeMillis();
			logger.info("END DISPATCHING: #7111 (laps: " + (timeEnd - timeBegin) + " ms)");
		}
	}
}

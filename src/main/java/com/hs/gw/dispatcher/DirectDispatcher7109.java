/*
 * Handles command 7109 by receiving one object argument and passing it to FldrMsgImpl.mngAuth,
 * which fills a ReturnCode and an integer result. The holders are registered with the transport
 * before receiveAll. The list is then cleared and refilled with the reply: the return code, then
 * the integer unless fault action option 1 meets a nonzero code.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.FldrMsgImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher7109 implements Dispatcher {
	static Logger logger = Logger.getLogger(DirectDispatcher7109.class);

	public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
		long timeBegin = 0;
		long timeEnd = 0;

		if (logger.isInfoEnabled()) {
			timeBegin = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #7109");
		}

		ObjectHolder arg1 = new ObjectHolder();
		ReturnCode arg2 = new ReturnCode();
		// An integer result holder filled by mngAuth and sent after the return code when allowed.
		IntHolder arg3 = new IntHolder();


		// Only arg1 is registered, so it is the single value taken from the request.
		trans.add(arg1);
		trans.receiveAll(true);
		trans.getParamList();

		trans.clearParams();
		FldrMsgImpl proxy = new FldrMsgImpl();
		proxy.setTransport(trans);
		proxy.mngAuth(arg1, arg2, arg3);
		boolean isSend = true;
		// With a nonzero commandMark mngAuth still runs, but nothing is sent back.
		if ( 0 == commandMark ) {
			int returnCodeOption;
			if ( isSend ) trans.add(arg2);
			int returnCode = arg2.getValue();
			returnCodeOption = arg2.getFaultActionOption();
			// For example, option 1 with code 0 sends both holders, while option 1 with code 7
			// sends only arg2.
			if ( returnCodeOption == 1 ) { isSend = ( 0 == returnCode ); }
			if ( isSend ) trans.add(arg3);
			trans.sendAll();
		}

		if (logger.isInfoEnabled()) {
			timeEnd = System.currentTimeMillis();
			logger.info("END DISPATCHING: #7109 (laps: " + (timeEnd - timeBegin) + " ms)");
		}
	}
}

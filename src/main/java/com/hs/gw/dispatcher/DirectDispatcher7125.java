/*
 * Handles command 7125 by receiving one object argument and passing it to
 * FldrMsgImpl.getCabinetFldrCnt, which fills a ReturnCode and a result object. The argument is
 * registered and received, then the parameter list is cleared and reused for the reply. The reply
 * is the return code, then the result unless fault action option 1 comes with a nonzero code.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.FldrMsgImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher7125 implements Dispatcher {
	static Logger logger = Logger.getLogger(DirectDispatcher7125.class);
	public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
		long timeBegin = 0;
		long timeEnd = 0;
		if (logger.isInfoEnabled()) {
			timeBegin = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #7125");
		}
		// arg1 receives the request value, and arg2 and arg3 receive getCabinetFldrCnt's outputs.
		ObjectHolder arg1 = new ObjectHolder();
		ReturnCode arg2 = new ReturnCode();
		ObjectHolder arg3 = new ObjectHolder();
		trans.add(arg1);
		trans.receiveAll(true);
		trans.getParamList();
		// Emptying the list here keeps the received arg1 out of the reply.
		trans.clearParams();
		FldrMsgImpl proxy = new FldrMsgImpl();
		proxy.setTransport(trans);
		proxy.getCabinetFldrCnt(arg1, arg2, arg3);
		boolean isSend = true;
		// With a nonzero commandMark getCabinetFldrCnt runs but nothing is sent.
		if (0 == commandMark ) {
			int returnCodeOption;
			if (isSend ) trans.add(arg2);
			int returnCode = arg2.getValue();
			returnCodeOption = arg2.getFaultActionOption();
			// For example, option 1 with code 0 sends arg2 and arg3, while option 1 with code 9
			// sends only arg2.
			if (returnCodeOption == 1 ) { isSend = (0 == returnCode); }
			if (isSend ) trans.add(arg3);
			trans.sendAll();
		}
		if (logger.isInfoEnabled() ) {
			timeEnd = System.currentTimeMillis();
			logger.info("END DISPATCHING: #7125 (laps: " + (timeEnd - timeBegin) + " ms)");
		}
	}
}

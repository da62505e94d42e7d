/*
 * Handles command 7127 by receiving an object, an HS_ID and a string, then calling
 * FldrMsgImpl.handOverFldrTree with them. That call fills a ReturnCode. The string arrives in a
 * StringHolder placeholder and is read out by position after receiveAll. When commandMark is 0,
 * the reply carries only the return code.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.FldrMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher7127 implements Dispatcher
{
	static Logger logger = Logger.getLogger(DirectDispatcher7127.class);
	public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
		long timeBegin = 0;
		long timeEnd = 0;

		if (logger.isInfoEnabled()) {
			timeBegin = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #7127");
		}

		ObjectHolder arg1 = new ObjectHolder();
		HS_ID arg2 = new HS_ID();
		// Set from the third received parameter, so it stays null until receiveAll has run.
		String arg3 = null;
		ReturnCode arg4 = new ReturnCode();

		trans.add(arg1);
		trans.add(arg2);
		// This holder is the third one added, which is why it is read from index 2. Its position
		// depends on arg1 and arg2 being added first.
		trans.add(new StringHolder());
		trans.receiveAll(true);
		List paramList = trans.getParamList();
		arg3 = ((StringHolder) paramList.get(2)).getValue();
		// The string value is taken out before this clear, since the clear empties the list it
		// came from.
		trans.clearParams();
		FldrMsgImpl proxy = new FldrMsgImpl();
		proxy.setTransport(trans);
		proxy.handOverFldrTree(arg1, arg2, arg3, arg4);
		boolean isSend = true;
		// A nonzero commandMark runs handOverFldrTree without any reply.
		if (0 == commandMark ) {
			int returnCodeOption;
			// arg4 is the only reply value, so the client learns the outcome from the code alone.
			if (isSend ) trans.add(arg4);
			int returnCode = arg4.getValue();
			returnCodeOption = arg4.getFaultActionOption();
			if (returnCodeOption == 1 ) { isSend = (0 == returnCode); }
			trans.sendAll();
		}

		if (logger.isInfoEnabled() ) {
			timeEnd = System.currentTimeMillis();
			logger.info("END DISPATCHING: #7127 (laps: " + (timeEnd - timeBegin) + " ms)");
		}
	}
}

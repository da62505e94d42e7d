/*
 * Handles command 7123 by receiving a string and an HS_ID, then calling
 * FldrMsgImpl.getBUCabinetFldrID. That call fills a ReturnCode and a result HS_ID. The string
 * arrives in a StringHolder and is copied into a StringBuffer for the call. When commandMark is 0,
 * the reply holds the return code and then the result ID, unless fault action option 1 comes with
 * a nonzero code.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.FldrMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher7123 implements Dispatcher {
	static Logger logger = Logger.getLogger(DirectDispatcher7123.class);

	public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
		long timeBegin = 0;
		long timeEnd = 0;

		if (logger.isInfoEnabled()) {
			timeBegin = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #7123");
		}

		// The 9 only sets the buffer's starting capacity, and append grows it if the received
		// string is longer.
		StringBuffer arg1 = new StringBuffer(9);
		HS_ID arg2 = new HS_ID();
		ReturnCode arg3 = new ReturnCode();
		HS_ID arg4 = new HS_ID();
		// The StringHolder is added first, so it sits at index 0 of the parameter list, with arg2
		// at index 1.
		trans.add(new StringHolder(9));
		trans.add(arg2);
		trans.receiveAll(true);
		List paramList = trans.getParamList();
		arg1.append(((StringHolder) paramList.get(0)).getValue());
		// This runs after the string is copied out, since clearing empties the list that holds it.
		trans.clearParams();
		FldrMsgImpl proxy = new FldrMsgImpl();
		proxy.setTransport(trans);
		proxy.getBUCabinetFldrID( arg1 , arg2, arg3, arg4);
		boolean isSend = true;
		// A nonzero commandMark sends no reply.
		if (0 == commandMark ) {
			int returnCodeOption;
			if (isSend ) trans.add( arg3);
			int returnCode = arg3.getValue();
			returnCodeOption = arg3.getFaultActionOption();
			// Option 1 with code 4 sends only arg3, and option 1 with code 0 also sends arg4.
			if (returnCodeOption == 1 ) { isSend = (0 == returnCode); }
			if(isSend ) trans.add( arg4);
			trans.sendAll();
		}

		if (logger.isInfoEnabled() ) {
			timeEnd = System.currentTimeMillis();
			logger.info("END DISPATCHING: #7123 (laps: " + (timeEnd - timeBegin) + " ms)");
		}
	}
}

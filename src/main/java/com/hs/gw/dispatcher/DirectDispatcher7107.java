/*
 * Handles command 7107 by reading one object argument from the transport and passing it to
 * FldrMsgImpl.getAuthList, which fills a return code and a result object. The reply is built only
 * when commandMark is 0. It always carries the return code first, and the result object follows
 * unless the fault rule drops it.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.FldrMsgImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher7107 implements Dispatcher
{
	static Logger logger = Logger.getLogger(DirectDispatcher7107.class);


	public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
		long timeBegin = 0;
		long timeEnd = 0;

		if ( logger.isInfoEnabled() ) {
			timeBegin = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #7107");
		}

		// arg1 is filled from the request, while arg2 and arg3 are empty holders that getAuthList
		// fills.
		ObjectHolder arg1 = new ObjectHolder();
		ReturnCode arg2 = new ReturnCode();
		ObjectHolder arg3 = new ObjectHolder();


		trans.add(arg1);
		trans.receiveAll(true);
		trans.getParamList();

		// Clearing the received parameters lets the reply list start empty, so only arg2 and arg3
		// are sent back.
		trans.clearParams();
		FldrMsgImpl proxy = new FldrMsgImpl();
		proxy.setTransport(trans);
		proxy.getAuthList(arg1, arg2, arg3);
		boolean isSend = true;
		if ( 0 == commandMark ) {
			int returnCodeOption;
			if ( isSend ) trans.add(arg2);
			int returnCode = arg2.getValue();
			returnCodeOption = arg2.getFaultActionOption();
			// With fault action option 1, a nonzero code drops the result: code 3 sends only arg2,
			// and code 0 sends arg2 then arg3. Any other option keeps isSend true.
			if ( returnCodeOption == 1 ) { isSend = ( 0 == returnCode ); }
			if ( isSend ) trans.add(arg3);
			trans.sendAll();
		}

		if ( logger.isInfoEnabled() ) {
			timeEnd = System.currentTimeMillis();
			logger.info("END DISPATCHING: #7107 (laps: " + (timeEnd - timeBegin) + " ms)");
		}
	}
}

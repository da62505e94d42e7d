/*
 * Handles command 7121 by receiving six values: three HS_IDs, two ints and an object. It passes
 * them with an output ReturnCode to FldrMsgImpl.deleteFldrMbr. The two ints are read back from
 * IntHolder placeholders, because plain ints cannot be filled in place. When commandMark is 0, the
 * reply holds just the return code.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.FldrMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher7121 implements Dispatcher {
	static Logger logger = Logger.getLogger(DirectDispatcher7121.class);

	public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
		long timeBegin = 0;
		long timeEnd = 0;

		if ( logger.isInfoEnabled() ) {
			timeBegin = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #7121");
		}

		HS_ID arg1 = new HS_ID();
		HS_ID arg2 = new HS_ID();
		
		HS_ID arg5 = new HS_ID();
		
		ObjectHolder arg6 = new ObjectHolder();

		ReturnCode arg7 = new ReturnCode();

		// These are set from the third and fourth received parameters after receiveAll.
		int arg3 = 0;
		int arg4 = 0;

		// The six holders must be added in request order, because the int values are later read by
		// position in the parameter list.
		trans.add(arg1);
		trans.add(arg2);
		trans.add(new IntHolder());
		trans.add(new IntHolder());
		trans.add(arg5);
		trans.add(arg6);
		trans.receiveAll(true);
		List paramList = trans.getParamList();
		// Index 2 is the first IntHolder added, after arg1 and arg2, and index 3 is the second.
		// Adding or removing an earlier holder would shift these indexes.
		arg3 = ((IntHolder) paramList.get(2)).getValue();
		arg4 = ((IntHolder) paramList.get(3)).getValue();
		trans.clearParams();
		FldrMsgImpl proxy = new FldrMsgImpl();
		proxy.setTransport(trans);
		proxy.deleteFldrMbr(arg1, arg2, arg3, arg4, arg5, arg6, arg7);
		boolean isSend = true;
		// A nonzero commandMark skips the reply.
		if (0 == commandMark ) {
			int returnCodeOption;
			// The reply holds only arg7, whatever isSend becomes.
			if ( isSend ) trans.add(arg7);
			int returnCode = arg7.getValue();
			returnCodeOption = arg7.getFaultActionOption();
			if ( returnCodeOption == 1 ) { isSend = (0 == returnCode); }
			trans.sendAll();
		}

		if ( logger.isInfoEnabled() ) {
			timeEnd = System.currentTimeMillis();
			logger.info("END DISPATCHING: #7121 (laps: " + (timeEnd - timeBegin) + " ms)");
		}
	}
}

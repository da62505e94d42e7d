package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.FldrMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Dispatcher du service: FldrMsg, fonction FldrCreate
 **/
public class DirectDispatcher7161 implements Dispatcher {
	static Logger logger = Logger.getLogger(DirectDispatcher7161.class);

	/**
	 * Reads a create option and an HS_ID, runs FldrCreate, and sends back only the return code, and
	 * only when commandMark is 0.
	 */
	public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
		long start = 0L;
		long end = 0L;

		// start stays 0 when info logging is off; the elapsed time is computed only under the same
		// check.
		if (logger.isInfoEnabled()) {
			start = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #7161");
		}

		HS_ID ownerId = new HS_ID();

		//--- field declaration per parameter
		IntHolder parCreateOption = new IntHolder();
		
		ReturnCode parRc = new ReturnCode();

		// Holders are filled in the order they are added, so index 0 of the parameter list is the
		// create option.
		trans.add(parCreateOption);
		trans.add(ownerId);
		trans.receiveAll(true);
		List plist = trans.getParamList();
		int createOption = ((IntHolder) plist.get(0)).getValue();

		// Empties the received parameters so the reply starts with nothing in it.
		trans.clearParams();

		FldrMsgImpl svc = new FldrMsgImpl();
		svc.setTransport(trans);

		//--- Main call
		svc.FldrCreate(createOption, ownerId, parRc);

		//--- fault action on return code
		boolean doSend = true;

		// Any nonzero commandMark runs the call but sends no reply.
		if (0 == commandMark) {
			if (doSend)
				trans.add(parRc);

			int rc = parRc.getValue();

			//-- checks return code value and fault action option
			int faultActionOption = parRc.getFaultActionOption();
			if (faultActionOption == 1) {
				doSend = (0 == rc);
			}

			trans.sendAll();
		}
		if (logger.isInfoEnabled()) {
			end = System.currentTimeMillis();
			logger.info("END DISPATCHING: #7161 (laps: " + (end - start) + " ms)");
		}

	}

}

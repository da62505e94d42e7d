package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.FldrMsgImpl;

import org.apache.log4j.Logger;

/**
 * Handles #7105: it receives two object holders, calls mngFldr, and replies with the fault code
 * only.
 */
public class DirectDispatcher7105 implements Dispatcher {
	static Logger logger = Logger.getLogger(DirectDispatcher7105.class);

	public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
		long t0 = 0;
		long t1 = 0;
		if (logger.isInfoEnabled()) {
			t0 = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #7105");
		}

		ObjectHolder mngType = new ObjectHolder();
		ObjectHolder triInfo = new ObjectHolder();
		ReturnCode fault = new ReturnCode();

		// mngType comes first and triInfo second. The same holders are then passed to mngFldr in
		// that order, so swapping these adds swaps their contents.
		trans.add(mngType);
		trans.add(triInfo);
		trans.receiveAll(true);
		trans.getParamList();

		// < 2.0 Recv parameters >
		trans.clearParams();

		// < 3.0 Implementation function >
		FldrMsgImpl impl = new FldrMsgImpl();
		impl.setTransport(trans);

		impl.mngFldr(mngType, triInfo, fault);

		// < 4.0 Send all parameters for reply to the sender;
		boolean canContinue = true;
		// make sure that it needs to reply
		if (0 == commandMark) {
			// < 4.1 Send faultcode and return object(s) >
			if (canContinue) {
				// fault 
				trans.add(fault);
			}

			// This point is reached only when commandMark is 0. For any other value mngFldr still
			// runs but no fault code is returned.
			int faultVal = fault.getValue();
			int faultActionOption = fault.getFaultActionOption();

			// fault action 1: only continue when the call succeeded
			if (faultActionOption == 1) {
				canContinue = faultVal == 0;
			}

			// return parameter(s)
			// none
			// data sending
			trans.sendAll();
		}

		// <5.0 Finalizing>
		if (logger.isInfoEnabled()) {
			t1 = System.currentTimeMillis();
			logger.info("END DISPATCHING: #7105 (laps: "+(t1-t0)+" ms)");
		}
	}

}

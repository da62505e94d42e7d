package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.FldrMsgImpl;
import com.hs.gw.service.fldr.info.TreeInfo;

import org.apache.log4j.Logger;

/**
 * Handles #7101: it receives one TreeInfo and replies with the fault code and then a separate
 * TreeInfo filled by getFldrTree.
 */
public class DirectDispatcher7101 implements Dispatcher {
	static Logger logger = Logger.getLogger(DirectDispatcher7101.class);

	public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
		long t0 = 0;
		long t1 = 0;
		if (logger.isInfoEnabled()) {
			t0 = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #7101");
		}

		TreeInfo ti = new TreeInfo();
		ReturnCode fault = new ReturnCode();
		TreeInfo tiResult = new TreeInfo();

		// ti is the only request holder. The reply sends tiResult, not ti, so ti is never echoed
		// back.
		trans.add(ti);
		trans.receiveAll(true);
		trans.getParamList();

		// < 2.0 Recv parameters >
		trans.clearParams();

		// < 3.0 Implementation function >
		FldrMsgImpl impl = new FldrMsgImpl();
		impl.setTransport(trans);

		impl.getFldrTree(ti, fault, tiResult);

		// < 4.0 Send all parameters for reply to the sender;
		boolean canContinue = true;
		// make sure that it needs to reply
		if (0 == commandMark) {
			// < 4.1 Send faultcode and return object(s) >
			if (canContinue) {
				// fault 
				trans.add(fault);
			}

			int faultVal = fault.getValue();
			int faultActionOption = fault.getFaultActionOption();

			// fault action 1: the result is only sent when the call succeeded
			if (faultActionOption == 1) {
				// With fault action 1 a non-zero fault value drops tiResult from the reply. Other
				// actions send it even on failure.
				canContinue = faultVal == 0;
			}

			// return parameter(s)
			if (canContinue) {
				trans.add(tiResult);
			}

			// data sending
			trans.sendAll();
		}

		// <5.0 Finalizing>
		if (logger.isInfoEnabled()) {
			t1 = System.currentTimeMillis();
			logger.info("END DISPATCHING: #7101 (laps: "+(t1-t0)+" ms)");
		}
	}

}

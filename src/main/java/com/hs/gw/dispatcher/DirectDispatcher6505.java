package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import org.apache.log4j.Logger;

/**
 * Handles #6505, which reads no request parameters. The reply carries only the fault code from
 * checkAvailableAppointment, never a result object.
 */
public class DirectDispatcher6505 implements Dispatcher {
	static Logger logger = Logger.getLogger(DirectDispatcher6505.class);

	public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
		long t0 = 0;
		long t1 = 0;
		if (logger.isInfoEnabled()) {
			t0 = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #6505");
		}

		HNetMarshalArrayList sendIdList = new HNetMarshalArrayList();
		ReturnCode fault = new ReturnCode();

		// No holders are added before receiving, so the call gets nothing from the incoming list.
		trans.receiveAll(true);
		trans.getParamList();

		// < 2.0 Recv parameters >
		// none
		trans.clearParams();

		// < 3.0 Implementation function >
		ApprMsgImpl impl = new ApprMsgImpl();
		impl.setTransport(trans);

		impl.checkAvailableAppointment(sendIdList, fault);

		// < 4.0 Send all parameters for reply to the sender;
		boolean canContinue = true;
		// make sure that it needs to reply
		if (0 == commandMark) {
			// < 4.1 Send faultcode and return object(s) >
			if (canContinue) {
				// fault 
				trans.add(fault);
			}

			// This point is reached only when commandMark is 0. Otherwise the call runs and the
			// fault code is never sent.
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
			logger.info("END DISPATCHING: #6505 (laps: "+(t1-t0)+" ms)");
		}
	}

}

package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import org.apache.log4j.Logger;

/**
 * Handles #6507, which reads no request parameters. The reply is the fault code followed by the
 * result of OnCheckAvailableDeleteDoc.
 */
public class DirectDispatcher6507 implements Dispatcher {
	static Logger logger = Logger.getLogger(DirectDispatcher6507.class);

	public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
		long t0 = 0;
		long t1 = 0;
		if (logger.isInfoEnabled()) {
			t0 = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #6507");
		}

		HNetMarshalArrayList idList = new HNetMarshalArrayList();
		ReturnCode fault = new ReturnCode();
		ObjectHolder resultObj = new ObjectHolder();

		trans.receiveAll(true);
		trans.getParamList();

		// < 2.0 Recv parameters >
		// none
		trans.clearParams();

		// < 3.0 Implementation function >
		ApprMsgImpl impl = new ApprMsgImpl();
		impl.setTransport(trans);

		impl.OnCheckAvailableDeleteDoc(idList, fault, resultObj);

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
				// Only fault action 1 makes the result depend on success. For example, value 2
				// sends the fault without the result.
				canContinue = faultVal == 0;
			}

			// return parameter(s)
			if (canContinue) {
				trans.add(resultObj);
			}

			// data sending
			trans.sendAll();
		}

		// <5.0 Finalizing>
		if (logger.isInfoEnabled()) {
			// t0 is set only under the same log check, so the lap time is only meaningful if the
			// level stays unchanged during the call.
			t1 = System.currentTimeMillis();
			logger.info("END DISPATCHING: #6507 (laps: "+(t1-t0)+" ms)");
		}
	}

}

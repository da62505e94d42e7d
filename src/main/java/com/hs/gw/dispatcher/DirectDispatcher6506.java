package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import org.apache.log4j.Logger;

/**
 * Handles #6506: it receives four ids, calls OnGetReplyInfoList, and replies with the fault code
 * and then the result.
 */
public class DirectDispatcher6506 implements Dispatcher {
	static Logger logger = Logger.getLogger(DirectDispatcher6506.class);

	public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
		long t0 = 0;
		long t1 = 0;
		if (logger.isInfoEnabled()) {
			t0 = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #6506");
		}

		HS_ID parReplyId = new HS_ID();
		HS_ID replyId = new HS_ID();
		HS_ID apprId = new HS_ID();
		HS_ID applId = new HS_ID();
		ReturnCode fault = new ReturnCode();
		ObjectHolder resultObj = new ObjectHolder();

		// The order of these adds is the order of the four incoming ids: parReplyId, replyId, apprId, applId.
		// The same objects are then passed to the call, so reordering them mixes up the values.
		trans.add(parReplyId);
		trans.add(replyId);
		trans.add(apprId);
		trans.add(applId);

		trans.receiveAll(true);
		trans.getParamList();

		// < 2.0 Recv parameters >
		trans.clearParams();

		// < 3.0 Implementation function >
		ApprMsgImpl impl = new ApprMsgImpl();
		impl.setTransport(trans);

		impl.OnGetReplyInfoList(parReplyId, replyId, apprId, applId, fault, resultObj);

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
				// With fault action 1 a non-zero fault value sends the fault alone. Any other
				// action always sends the result too.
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
			t1 = System.currentTimeMillis();
			logger.info("END DISPATCHING: #6506 (laps: "+(t1-t0)+" ms)");
		}
	}

}

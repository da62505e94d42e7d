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

/**
 * Handles #7103: it receives three ids and three ints, calls getFldrInfo, and replies with
 * the fault code and then the result.
 */
public class DirectDispatcher7103 implements Dispatcher {
	static Logger logger = Logger.getLogger(DirectDispatcher7103.class);

	public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
		long t0 = 0;
		long t1 = 0;
		if (logger.isInfoEnabled()) {
			t0 = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #7103");
		}

		HS_ID userId = new HS_ID();
		HS_ID deptId = new HS_ID();
		HS_ID fldrId = new HS_ID();
		ReturnCode fault = new ReturnCode();
		ObjectHolder resultObj = new ObjectHolder();

		trans.add(userId);
		trans.add(deptId);
		trans.add(fldrId);
		// The three IntHolders follow the three ids, so the list has six entries and the ints sit
		// at indices 3, 4 and 5. Adding or moving an id shifts these indices and breaks the casts
		// below.
		trans.add(new IntHolder());
		trans.add(new IntHolder());
		trans.add(new IntHolder());
		trans.receiveAll(true);
		List params = trans.getParamList();
		// The values are passed on as received; the code does not check their range.
		int nApplCode = ((IntHolder) params.get(3)).getValue();
		int nApplID = ((IntHolder) params.get(4)).getValue();
		int nApplType = ((IntHolder) params.get(5)).getValue();

		// < 2.0 Recv parameters >
		trans.clearParams();

		// < 3.0 Implementation function >
		FldrMsgImpl impl = new FldrMsgImpl();
		impl.setTransport(trans);

		impl.getFldrInfo(userId, deptId, fldrId, nApplCode, nApplID, nApplType, fault, resultObj);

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
				// With fault action 1 a non-zero fault value sends the fault alone.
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
			logger.info("END DISPATCHING: #7103 (laps: "+(t1-t0)+" ms)");
		}
	}

}

package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.FldrMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

@SuppressWarnings({"deprecation", "rawtypes",
		"unchecked"})
public class DirectDispatcher7137 implements Dispatcher {
	static Logger logger = Logger.getLogger(DirectDispatcher7137.class);

	@SuppressWarnings("unused")
	public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
		// temporary members
		long stime = 0;
		long etime = 0;
		if (logger.isInfoEnabled()) {
			stime = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #7137");
		}

		// fixed length parameters
		ReturnCode pParamRet1 = new ReturnCode();
		// variable length parameters
		ObjectHolder pParamOut2 = new ObjectHolder();

		// get input parameters
		trans.add(new IntHolder());
		// Holders are filled in the order they were added, so index 0 is the IntHolder above.
		trans.receiveAll(true);
		List params = trans.getParamList();
		int pParamIn0 = ((IntHolder) params.get(0)).getValue();
		// Emptied so the reply added below starts with no parameters.
		trans.clearParams();

		// call business logic
		FldrMsgImpl remote = new FldrMsgImpl();
		remote.setTransport(trans);
		remote.getDeptIDs(pParamIn0, pParamRet1,pParamOut2);

		boolean canContinue = true;
		// Nothing is written back unless commandMark is 0, though the business call has already
		// run.
		if (0 == commandMark) {
			// put output parameters
			if (canContinue) {
				trans.add(pParamRet1);
			}

			int nRet = pParamRet1.getValue();
			int faultActionOption = pParamRet1.getFaultActionOption();
			// with fault action 1 the remaining output is only sent on a zero return code
			if (faultActionOption == 1) {
				canContinue = (0 == nRet);
			}
			if (canContinue) {
				trans.add(pParamOut2);
			}

			// send output parameters
			trans.sendAll();
		}

		if (logger.isInfoEnabled()) {
			etime = System.currentTimeMillis();
			logger.info("END DISPATCHING: #7137" + " (laps: " + (etime - stime) + " ms)");
		}
	}
}

/*
 * Serves one request: one object holder is read from the transport, passed to
 * FldrMsgImpl.deleteFldrMbrByFldrMbrID, and that call's ReturnCode is the whole reply. Clearing
 * the list after receiveAll leaves the transport free for the reply.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.FldrMsgImpl;

import org.apache.log4j.Logger;

@SuppressWarnings({"deprecation", "rawtypes",
		"unchecked"})
public class DirectDispatcher7147 implements Dispatcher {
	static Logger logger = Logger.getLogger(DirectDispatcher7147.class);

	@SuppressWarnings("unused")
	public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
		// temporary members
		long stime = 0;
		long etime = 0;
		if (logger.isInfoEnabled()) {
			stime = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #7147");
		}

		// fixed length parameters
		ReturnCode pParamRet1 = new ReturnCode();
		// variable length parameters
		ObjectHolder pParamIn0 = new ObjectHolder();

		// get input parameters
		trans.add(pParamIn0);
		trans.receiveAll(true);
		trans.getParamList();
		trans.clearParams();

		// call business logic
		FldrMsgImpl remote = new FldrMsgImpl();
		// The implementation is given the same transport the request arrived on.
		remote.setTransport(trans);
		remote.deleteFldrMbrByFldrMbrID(pParamIn0,pParamRet1);

		boolean canContinue = true;
		// The delete has already run; a nonzero commandMark only suppresses the reply.
		if (0 == commandMark) {
			// put output parameters
			if (canContinue) {
				trans.add(pParamRet1);
			}

			int nRet = pParamRet1.getValue();
			int faultActionOption = pParamRet1.getFaultActionOption();
			if (faultActionOption == 1) {
				canContinue = (0 == nRet);
			}

			// send output parameters
			trans.sendAll();
		}

		// The elapsed time relies on stime, which is set only when info logging was already
		// enabled at the start.
		if (logger.isInfoEnabled()) {
			etime = System.currentTimeMillis();
			logger.info("END DISPATCHING: #7147" + " (laps: " + (etime - stime) + " ms)");
		}
	}
}

/*
 * Serves one request: reads three HS_ID values from the transport, runs FldrMsgImpl.enrollBookmark
 * with them and replies with only its ReturnCode. The holders are registered in wire order before
 * receiveAll, and the list is cleared before the same transport carries the reply. Each call
 * builds fresh holders and a fresh FldrMsgImpl; only the static logger is shared.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.FldrMsgImpl;

import org.apache.log4j.Logger;

@SuppressWarnings({"deprecation", "rawtypes",
		"unchecked"})
public class DirectDispatcher7141 implements Dispatcher {
	static Logger logger = Logger.getLogger(DirectDispatcher7141.class);

	@SuppressWarnings("unused")
	public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
		// temporary members
		long stime = 0;
		long etime = 0;
		if (logger.isInfoEnabled()) {
			stime = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #7141");
		}

		// fixed length parameters
		HS_ID pParamIn0 = new HS_ID();
		HS_ID pParamIn1 = new HS_ID();
		HS_ID pParamIn2 = new HS_ID();
		ReturnCode pParamRet3 = new ReturnCode();
		// get input parameters
		trans.add(pParamIn0);
		trans.add(pParamIn1);
		trans.add(pParamIn2);
		trans.receiveAll(true);
		trans.getParamList();
		trans.clearParams();

		// call business logic
		FldrMsgImpl remote = new FldrMsgImpl();
		remote.setTransport(trans);
		remote.enrollBookmark(pParamIn0, pParamIn1, pParamIn2,pParamRet3);

		boolean canContinue = true;
		// No reply at all when commandMark is nonzero; enrollBookmark has run either way.
		if (0 == commandMark) {
			// put output parameters
			if (canContinue) {
				// The reply holds just the return code, filled in by enrollBookmark.
				trans.add(pParamRet3);
			}

			int nRet = pParamRet3.getValue();
			int faultActionOption = pParamRet3.getFaultActionOption();
			if (faultActionOption == 1) {
				canContinue = (0 == nRet);
			}

			// send output parameters
			trans.sendAll();
		}

		if (logger.isInfoEnabled()) {
			etime = System.currentTimeMillis();
			logger.info("END DISPATCHING: #7141" + " (laps: " + (etime - stime) + " ms)");
		}
	}
}

/*
 * Serves one request: a byte and four HS_ID values are read from the transport, passed to
 * FldrMsgImpl.transferApprFldrTree, and its ReturnCode is sent back alone. The byte arrives in a
 * throwaway ByteHolder and is unwrapped by position. The HS_ID holders are filled in place by
 * receiveAll and passed on directly. Holders must be added in the caller's send order.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ByteHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.FldrMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

@SuppressWarnings({"deprecation", "rawtypes",
		"unchecked"})
public class DirectDispatcher7151 implements Dispatcher {
	static Logger logger = Logger.getLogger(DirectDispatcher7151.class);

	@SuppressWarnings("unused")
	public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
		// temporary members
		long stime = 0;
		long etime = 0;
		if (logger.isInfoEnabled()) {
			stime = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #7151");
		}

		// fixed length parameters
		HS_ID pParamIn1 = new HS_ID();
		HS_ID pParamIn2 = new HS_ID();
		HS_ID pParamIn3 = new HS_ID();
		HS_ID pParamIn4 = new HS_ID();
		ReturnCode pParamRet5 = new ReturnCode();
		// get input parameters
		trans.add(new ByteHolder());
		trans.add(pParamIn1);
		trans.add(pParamIn2);
		trans.add(pParamIn3);
		trans.add(pParamIn4);
		trans.receiveAll(true);
		List params = trans.getParamList();
		// The unwrapped byte becomes the first argument of transferApprFldrTree, ahead of the four
		// IDs.
		byte pParamIn0 = ((ByteHolder) params.get(0)).getValue();
		trans.clearParams();

		// call business logic
		FldrMsgImpl remote = new FldrMsgImpl();
		remote.setTransport(trans);
		remote.transferApprFldrTree(pParamIn0, pParamIn1, pParamIn2, pParamIn3, pParamIn4,pParamRet5);

		boolean canContinue = true;
		// transferApprFldrTree runs regardless; a nonzero commandMark only skips the reply.
		if (0 == commandMark) {
			// put output parameters
			if (canContinue) {
				trans.add(pParamRet5);
			}

			int nRet = pParamRet5.getValue();
			int faultActionOption = pParamRet5.getFaultActionOption();
			if (faultActionOption == 1) {
				canContinue = (0 == nRet);
			}

			// send output parameters
			trans.sendAll();
		}

		if (logger.isInfoEnabled()) {
			etime = System.currentTimeMillis();
			logger.info("END DISPATCHING: #7151" + " (laps: " + (etime - stime) + " ms)");
		}
	}
}

/*
 * Serves one request: two object holders are read from the transport and passed to
 * FldrMsgImpl.makeUserFldrSet, whose ReturnCode is the only value sent back. Holders are
 * registered in wire order before receiveAll fills them, and the parameter list is cleared before
 * the reply is assembled on the same transport.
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
public class DirectDispatcher7145 implements Dispatcher {
	static Logger logger = Logger.getLogger(DirectDispatcher7145.class);

	@SuppressWarnings("unused")
	public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
		// temporary members
		long stime = 0;
		long etime = 0;
		if (logger.isInfoEnabled()) {
			stime = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #7145");
		}

		// fixed length parameters
		ReturnCode pParamRet2 = new ReturnCode();
		// variable length parameters
		ObjectHolder pParamOut0 = new ObjectHolder();
		ObjectHolder pParamOut1 = new ObjectHolder();

		// get input parameters
		trans.add(pParamOut0);
		trans.add(pParamOut1);
		trans.receiveAll(true);
		trans.getParamList();
		trans.clearParams();

		// call business logic
		FldrMsgImpl remote = new FldrMsgImpl();
		remote.setTransport(trans);
		remote.makeUserFldrSet(pParamOut0, pParamOut1,pParamRet2);

		boolean canContinue = true;
		// With a nonzero commandMark nothing is sent back, after makeUserFldrSet has already run.
		if (0 == commandMark) {
			// put output parameters
			if (canContinue) {
				// The return code is added to the emptied parameter list, so the reply carries it
				// alone.
				trans.add(pParamRet2);
			}

			int nRet = pParamRet2.getValue();
			int faultActionOption = pParamRet2.getFaultActionOption();
			if (faultActionOption == 1) {
				canContinue = (0 == nRet);
			}

			// send output parameters
			trans.sendAll();
		}

		if (logger.isInfoEnabled()) {
			etime = System.currentTimeMillis();
			logger.info("END DISPATCHING: #7145" + " (laps: " + (etime - stime) + " ms)");
		}
	}
}

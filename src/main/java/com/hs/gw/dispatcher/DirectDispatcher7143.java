/*
 * Serves one request: two object holders and a string are read from the transport, passed to
 * FldrMsgImpl.makeDeptFldrSet, and only the resulting ReturnCode is sent back. Holders are
 * registered before receiveAll in the order the caller writes them. The string is then unwrapped
 * by position, while the object holders are passed on as filled. Each call uses its own holders
 * and FldrMsgImpl.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.FldrMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

@SuppressWarnings({"deprecation", "rawtypes",
		"unchecked"})
public class DirectDispatcher7143 implements Dispatcher {
	static Logger logger = Logger.getLogger(DirectDispatcher7143.class);

	@SuppressWarnings("unused")
	public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
		// temporary members
		long stime = 0;
		long etime = 0;
		if (logger.isInfoEnabled()) {
			stime = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #7143");
		}

		// fixed length parameters
		ReturnCode pParamRet3 = new ReturnCode();
		// variable length parameters
		ObjectHolder pParamOut0 = new ObjectHolder();
		ObjectHolder pParamOut1 = new ObjectHolder();
		StringHolder pParamIn2 = new StringHolder();

		// get input parameters
		trans.add(pParamOut0);
		trans.add(pParamOut1);
		trans.add(pParamIn2);
		trans.receiveAll(true);
		List params = trans.getParamList();
		// Index 2 is the StringHolder added third; reordering the add calls would make this cast
		// fail or pick up the wrong value.
		String pParamIn2s = ((StringHolder) params.get(2)).getValue();
		trans.clearParams();

		// call business logic
		FldrMsgImpl remote = new FldrMsgImpl();
		remote.setTransport(trans);
		remote.makeDeptFldrSet(pParamOut0, pParamOut1, pParamIn2s,pParamRet3);

		boolean canContinue = true;
		// Reply only when commandMark is 0.
		if (0 == commandMark) {
			// put output parameters
			if (canContinue) {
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
			logger.info("END DISPATCHING: #7143" + " (laps: " + (etime - stime) + " ms)");
		}
	}
}

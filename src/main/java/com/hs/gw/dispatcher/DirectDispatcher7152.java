/*
 * Serves one request: an HS_ID, an object holder and an int are read from the transport and passed
 * to FldrMsgImpl.showBizUnitList. That call fills a ReturnCode, which is sent back as the only
 * reply value. The first two holders are filled in place and passed on, while the int comes in a
 * throwaway IntHolder read back by position.
 */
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

@SuppressWarnings({"deprecation", "rawtypes",
		"unchecked"})
public class DirectDispatcher7152 implements Dispatcher {
	static Logger logger = Logger.getLogger(DirectDispatcher7152.class);

	@SuppressWarnings("unused")
	public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
		// temporary members
		long stime = 0;
		long etime = 0;
		if (logger.isInfoEnabled()) {
			stime = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #7152");
		}

		// fixed length parameters
		HS_ID pParamIn0 = new HS_ID();
		ReturnCode pParamRet3 = new ReturnCode();
		// variable length parameters
		ObjectHolder pParamIn1 = new ObjectHolder();

		// get input parameters
		trans.add(pParamIn0);
		trans.add(pParamIn1);
		// The IntHolder is added third, so its value sits at index 2 of the parameter list.
		trans.add(new IntHolder());
		trans.receiveAll(true);
		List params = trans.getParamList();
		// Reading index 2 depends on the add order above; moving the IntHolder would break the
		// cast or read the wrong holder.
		int pParamIn2 = ((IntHolder) params.get(2)).getValue();
		trans.clearParams();

		// call business logic
		FldrMsgImpl remote = new FldrMsgImpl();
		remote.setTransport(trans);
		remote.showBizUnitList(pParamIn0, pParamIn1, pParamIn2,pParamRet3);

		boolean canContinue = true;
		// No reply unless commandMark is 0; showBizUnitList has run either way.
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
			logger.info("END DISPATCHING: #7152" + " (laps: " + (etime - stime) + " ms)");
		}
	}
}

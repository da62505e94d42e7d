/*
 * Serves a getFullBizUnitInfo request that takes no input parameters. BizUnitMsgImpl fills
 * fullUnitInfo and the return code. When commandMark is 0, both are sent back with the info first.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.BizUnitMsgImpl;

import org.apache.log4j.Logger;

/**
 * Dispatcher du service: BizUnitMsg, fonction getFullBizUnitInfo
 **/
public class DirectDispatcher7167 implements Dispatcher {
	static Logger logger = Logger.getLogger(DirectDispatcher7167.class);

	public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
		long start = 0L;
		long end = 0L;

		if (logger.isInfoEnabled()) {
			start = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #7167");
		}
		
		ObjectHolder fullUnitInfo = new ObjectHolder();
						
		ReturnCode parRc = new ReturnCode();

		// No holder is added before receiveAll, so nothing from the request reaches the service
		// call.
		trans.receiveAll(true);
		trans.getParamList();

		trans.clearParams();
		
		BizUnitMsgImpl svc = new BizUnitMsgImpl();
		svc.setTransport(trans);
		
		//--- Main call
		svc.getFullBizUnitInfo(fullUnitInfo, parRc);
		
		//--- fault action on return code
		boolean doSend = true;

		if (0 == commandMark) {
			// The info holder is added ahead of the return code, the reverse of the other
			// BizUnitMsg replies, so a receiver must read them in that order.
			if (doSend)
				trans.add(fullUnitInfo);
			
			if (doSend)
				trans.add(parRc);

			int rc = parRc.getValue();

			//-- checks return code value and fault action option
			int faultActionOption = parRc.getFaultActionOption();
			if (faultActionOption == 1) {
				doSend = (0 == rc);
			}
			trans.sendAll();
		}
		if (logger.isInfoEnabled()) {
			end = System.currentTimeMillis();
			logger.info("END DISPATCHING: #7167 (laps: " + (end - start) + " ms)");
		}

	}

}

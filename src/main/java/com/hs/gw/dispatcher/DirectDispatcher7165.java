package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.cabinet.bizunit.info.BizUnitMngInfo;
import com.hs.gw.homs.services.server.BizUnitMsgImpl;

import org.apache.log4j.Logger;

/**
 * Dispatcher du service: BizUnitMsg, fonction mngTmpBizUnit
 **/
public class DirectDispatcher7165 implements Dispatcher {
	static Logger logger = Logger.getLogger(DirectDispatcher7165.class);

	/**
	 * Receives mngInfo and tmpId, runs mngTmpBizUnit, and replies with the return code alone when
	 * commandMark is 0.
	 */
	public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
		long start = 0L;
		long end = 0L;

		if (logger.isInfoEnabled()) {
			start = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #7165");
		}

		BizUnitMngInfo mngInfo = new BizUnitMngInfo();
		
		ObjectHolder tmpId = new ObjectHolder();
				
		ReturnCode parRc = new ReturnCode();

		// Both holders are filled in place by receiveAll in this order, so the parameter list is
		// never read by index.
		trans.add(mngInfo);
		trans.add(tmpId);
		trans.receiveAll(true);
		trans.getParamList();

		// Empties the received parameters so the reply holds only the return code.
		trans.clearParams();

		BizUnitMsgImpl svc = new BizUnitMsgImpl();
		svc.setTransport(trans);

		//--- Main call
		svc.mngTmpBizUnit(mngInfo, tmpId, parRc);
		
		//--- fault action on return code
		boolean doSend = true;

		// Any nonzero commandMark runs the call but sends no reply.
		if (0 == commandMark) {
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
			logger.info("END DISPATCHING: #7165 (laps: " + (end - start) + " ms)");
		}

	}

}

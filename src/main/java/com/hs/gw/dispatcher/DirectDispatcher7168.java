package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.BizUnitMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Dispatcher du service: BizUnitMsg, fonction loadBizUnit
 **/
public class DirectDispatcher7168 implements Dispatcher {
	static Logger logger = Logger.getLogger(DirectDispatcher7168.class);

	/**
	 * Receives a client id and a business unit name, runs loadBizUnit, and replies with the return
	 * code alone when commandMark is 0.
	 */
	public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
		long start = 0L;
		long end = 0L;

		if (logger.isInfoEnabled()) {
			start = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #7168");
		}

		HS_ID clientId = new HS_ID();
		// 50 matches the StringHolder size below but is only the initial capacity; the buffer
		// grows as needed.
		StringBuffer bizName = new StringBuffer(50);

		//--- field declaration per parameter
		
		ReturnCode parRc = new ReturnCode();

		// The id is added first, so the name sits at index 1 of the parameter list; changing this
		// order shifts that index.
		trans.add(clientId);
		trans.add(new StringHolder(50));
		trans.receiveAll(true);
		List plist = trans.getParamList();
		bizName.append(((StringHolder) plist.get(1)).getValue());

		trans.clearParams();

		BizUnitMsgImpl svc = new BizUnitMsgImpl();
		svc.setTransport(trans);

		//--- Main call
		svc.loadBizUnit(clientId, bizName, parRc);
		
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
			logger.info("END DISPATCHING: #7168 (laps: " + (end - start) + " ms)");
		}

	}

}

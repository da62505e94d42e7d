/*
 * Serves a getBizUnitUserInfo request. A business unit name and an HS_ID are read from the
 * transport and handed to BizUnitMsgImpl. The return code is written back, and when allowed the
 * filled BizUnitUserInfo follows it. The name is taken from the parameter list before clearParams
 * empties it, so the same transport can carry the reply.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.cabinet.bizunit.info.BizUnitUserInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.BizUnitMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Dispatcher du service: BizUnitMsg, fonction getBizUnitUserInfo
 **/
public class DirectDispatcher7163 implements Dispatcher {
	static Logger logger = Logger.getLogger(DirectDispatcher7163.class);

	public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
		long start = 0L;
		long end = 0L;

		if (logger.isInfoEnabled()) {
			start = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #7163");
		}

		StringBuffer bizName = new StringBuffer(9);
		HS_ID mrm = new HS_ID();

		//--- field declaration per parameter
		
		ReturnCode parRc = new ReturnCode();
		
		BizUnitUserInfo unitUserInfo = new BizUnitUserInfo();

		StringHolder strBizName = new StringHolder(9);
		trans.add(strBizName);
		trans.add(mrm);
		trans.receiveAll(true);
		List plist = trans.getParamList();
		// Index 0 is the name because strBizName was added first, while mrm is filled in place.
		bizName.append(((StringHolder) plist.get(0)).getValue());

		trans.clearParams();

		BizUnitMsgImpl svc = new BizUnitMsgImpl();
		svc.setTransport(trans);

		//--- Main call
		svc.getBizUnitUserInfo(bizName, mrm, parRc, unitUserInfo);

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

			// Example: option 1 with rc 0 sends unitUserInfo after the return code, and option 1
			// with a nonzero rc sends the return code alone.
			if (doSend)
				trans.add(unitUserInfo);
			trans.sendAll();
		}
		if (logger.isInfoEnabled()) {
			end = System.currentTimeMillis();
			logger.info("END DISPATCHING: #7163 (laps: " + (end - start) + " ms)");
		}

	}

}

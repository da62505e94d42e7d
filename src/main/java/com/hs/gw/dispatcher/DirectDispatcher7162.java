/*
 * Serves a getBizUnitInfo request. A business unit name and an HS_ID are read from the transport
 * and handed to BizUnitMsgImpl. The return code is written back, and when allowed the filled
 * BizUnitInfo follows it. Holders are added before receiveAll, and the name is read out before
 * clearParams empties the list so the transport can carry the reply.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.cabinet.bizunit.info.BizUnitInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.BizUnitMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Dispatcher du service: BizUnitMsg, fonction getBizUnitInfo
 **/
public class DirectDispatcher7162 implements Dispatcher {
	static Logger logger = Logger.getLogger(DirectDispatcher7162.class);

	public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
		long start = 0L;
		long end = 0L;

		if (logger.isInfoEnabled()) {
			start = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #7162");
		}

		StringBuffer bizName = new StringBuffer(9);
		HS_ID mrm = new HS_ID();

		//--- field declaration per parameter
		
		ReturnCode parRc = new ReturnCode();
		
		BizUnitInfo unitInfo = new BizUnitInfo();

		StringHolder strBizName = new StringHolder(9);
		trans.add(strBizName);
		trans.add(mrm);
		trans.receiveAll(true);
		List plist = trans.getParamList();
		// Index 0 is the name because strBizName was added first, while mrm is filled in place and
		// needs no lookup.
		bizName.append(((StringHolder) plist.get(0)).getValue());

		trans.clearParams();

		BizUnitMsgImpl svc = new BizUnitMsgImpl();
		svc.setTransport(trans);

		//--- Main call
		svc.getBizUnitInfo(bizName, mrm, parRc, unitInfo);

		//--- fault action on return code
		boolean doSend = true;

		if (0 == commandMark) {
			if (doSend)
				trans.add(parRc);

			int rc = parRc.getValue();

			//-- checks return code value and fault action option
			int faultActionOption = parRc.getFaultActionOption();
			if (faultActionOption == 1) {
				doSend = (0 == rc);
			}

			// With fault action option 1 and a nonzero rc, only the return code goes out;
			// otherwise unitInfo follows it.
			if (doSend)
				trans.add(unitInfo);
			trans.sendAll();
		}
		if (logger.isInfoEnabled()) {
			end = System.currentTimeMillis();
			logger.info("END DISPATCHING: #7162 (laps: " + (end - start) + " ms)");
		}

	}

}

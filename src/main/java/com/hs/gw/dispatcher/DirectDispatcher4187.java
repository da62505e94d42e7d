/*
 * Handles command 4187. It receives an identifier and a string alias and passes both, with a fresh
 * ReturnCode, to the DSA service object's alias update handler. When commandMark is 0, it sends
 * the return code back.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.DsaImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher4187 implements Dispatcher {
	static Logger logger = Logger.getLogger(DirectDispatcher4187.class);

   	public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
		long t1 = 0L, t2 = 0L;

		if (logger.isInfoEnabled()) {
			t1 = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #4187");
		}

		com.hs.gw.common.HS_ID id   = new com.hs.gw.common.HS_ID();
		java.lang.StringBuffer alias = new java.lang.StringBuffer(32);
		ReturnCode rc  = new ReturnCode();
		List       params = null;

		// The HS_ID object itself is registered, so receiveAll fills it in place and it is passed
		// on without being read from the list. The alias holder comes second, so it is read at
		// index 1.
		trans.add(id);
		trans.add(new StringHolder(32));
		trans.receiveAll(true);
		params = trans.getParamList();

		alias.append(((StringHolder)params.get(1)).getValue());
		trans.clearParams();

		DsaImpl proxy = new DsaImpl();
		proxy.setTransport(trans);

		proxy.OnUpdateAlias(id, alias, rc);
		boolean canContinue = true;
		// When commandMark is nonzero, nothing is added and nothing is sent here.
		if (0 == commandMark) {
			if (canContinue) {
				trans.add(rc);
			}
			int returnValue = rc.getValue(),
				faultActionOption = rc.getFaultActionOption();
			if (faultActionOption == 1) {
				canContinue = 0 == returnValue;
			}
			trans.sendAll();
		}

		if (logger.isInfoEnabled()) {
			t2 = System.currentTimeMillis();
			logger.info("END DISPATCHING: #4187 " + "(laps: " + (t2-t1) + " ms)");
		}
	}
}

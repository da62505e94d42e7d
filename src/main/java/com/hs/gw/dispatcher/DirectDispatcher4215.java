/*
 * Handles command 4215. It receives one identifier and passes it to the DSA service object's user
 * information handler, which is bound to the same transport. It calls sendAll only when
 * commandMark is 0 and adds no reply parameters itself.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.DsaImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher4215 implements Dispatcher {
	static Logger logger = Logger.getLogger(DirectDispatcher4215.class);

   	public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
		long t1 = 0L, t2 = 0L;

		if (logger.isInfoEnabled()) {
			t1 = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #4215");
		}

		com.hs.gw.common.HS_ID id   = new com.hs.gw.common.HS_ID();

		// The HS_ID is registered directly, so receiveAll fills this object and it reaches the
		// handler without being read back from the parameter list.
		trans.add(id);
		trans.receiveAll(true);
		trans.getParamList();

		trans.clearParams();

		DsaImpl proxy = new DsaImpl();
		proxy.setTransport(trans);

		proxy.OnGetUserInfo(id);
		boolean canContinue = true;
		if (0 == commandMark) {
			trans.sendAll();
		}

		if (logger.isInfoEnabled()) {
			t2 = System.currentTimeMillis();
			logger.info("END DISPATCHING: #4215 " + "(laps: " + (t2-t1) + " ms)");
		}
	}
}

/*
 * Handles command 4182. It reads one string from the transport and passes it as a name buffer to
 * the DSA service object's department search handler, which uses the same transport. It calls
 * sendAll only when commandMark is 0 and adds no reply parameters itself.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.DsaImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher4182 implements Dispatcher {
	static Logger logger = Logger.getLogger(DirectDispatcher4182.class);

   	public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
		long t1 = 0L, t2 = 0L;

		if (logger.isInfoEnabled()) {
			t1 = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #4182");
		}

		java.lang.StringBuffer name = new java.lang.StringBuffer(32);
		List             params = null;

		// The holder registered before receiveAll is the one receiveAll fills, so its value comes
		// back at index 0 of the parameter list.
		trans.add(new StringHolder(32));
		trans.receiveAll(true);
		params = trans.getParamList();

		name.append(((StringHolder)params.get(0)).getValue());
		trans.clearParams();

		DsaImpl proxy = new DsaImpl();
		proxy.setTransport(trans);

		proxy.OnSeekAllDeptByName(name);
		boolean canContinue = true;
		if (0 == commandMark) {
			trans.sendAll();
		}

		if (logger.isInfoEnabled()) {
			t2 = System.currentTimeMillis();
			logger.info("END DISPATCHING: #4182 " + "(laps: " + (t2-t1) + " ms)");
		}
	}
}

/*
 * Handles command 4186. It receives one string and passes it, with a fresh ReturnCode, to the
 * system service object's command handler. That handler is bound to the same transport through
 * setTransport. When commandMark is 0, the return code is queued and the reply is sent.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.SysImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher4186 implements Dispatcher {
	static Logger logger = Logger.getLogger(DirectDispatcher4186.class);

   	public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
		long t1 = 0L, t2 = 0L;

		if (logger.isInfoEnabled()) {
			t1 = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #4186");
		}

		java.lang.StringBuffer cmd = new java.lang.StringBuffer(128);
		ReturnCode rc  = new ReturnCode();
		List       params = null;

		trans.add(new StringHolder(128));
		trans.receiveAll(true);
		params = trans.getParamList();

		cmd.append(((StringHolder)params.get(0)).getValue());
		// The string is copied out before clearing, and clearing leaves the parameter list empty
		// for the reply parameters added below.
		trans.clearParams();

		SysImpl proxy = new SysImpl();
		proxy.setTransport(trans);

		proxy.OnExecCmd(cmd, rc);
		boolean canContinue = true;
		if (0 == commandMark) {
			if (canContinue) {
				trans.add(rc);
			}
			int returnValue = rc.getValue(),
				faultActionOption = rc.getFaultActionOption();
			// Only fault action option 1 ties canContinue to the result: a nonzero return value
			// sets it to false, and any other option leaves it true.
			if (faultActionOption == 1) {
				canContinue = 0 == returnValue;
			}
			trans.sendAll();
		}

		if (logger.isInfoEnabled()) {
			t2 = System.currentTimeMillis();
			logger.info("END DISPATCHING: #4186 " + "(laps: " + (t2-t1) + " ms)");
		}
	}
}

/*
 * Handles command 4188. It receives a code string and asks the DSA service object to look up a
 * user by it. The lookup fills a ReturnCode and a User object. When commandMark is 0, the reply
 * carries the return code followed by the user.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.DsaImpl;
import com.hs.gw.org.info.User;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher4188 implements Dispatcher {
	static Logger logger = Logger.getLogger(DirectDispatcher4188.class);

   	public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
		long t1 = 0L, t2 = 0L;

		if (logger.isInfoEnabled()) {
			t1 = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #4188");
		}

		java.lang.StringBuffer code = new java.lang.StringBuffer(20);
		ReturnCode rc  = new ReturnCode();
		User               uinfo = new User();
		List params = null;

		trans.add(new StringHolder(20));
		trans.receiveAll(true);
		params = trans.getParamList();

		code.append(((StringHolder)params.get(0)).getValue());
		trans.clearParams();

		DsaImpl proxy = new DsaImpl();
		proxy.setTransport(trans);

		proxy.OnGetUserByCode(code, rc, uinfo);
		boolean canContinue = true;
		if (0 == commandMark) {
			if (canContinue) {
				trans.add(rc);
			}
			int returnValue = rc.getValue(),
				faultActionOption = rc.getFaultActionOption();
			// Only option 1 makes the reply depend on the result. For example, option 1 with
			// return value 3 sets canContinue to false, so the User is left out and only the
			// return code is sent. Option 0 sends the User whatever the return value.
			if (faultActionOption == 1) {
				canContinue = 0 == returnValue;
			}
			if (canContinue) {
				trans.add(uinfo);
			}
			trans.sendAll();
		}

		if (logger.isInfoEnabled()) {
			t2 = System.currentTimeMillis();
			logger.info("END DISPATCHING: #4188 " + "(laps: " + (t2-t1) + " ms)");
		}
	}
}

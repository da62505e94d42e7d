/*
 * Handles command 4189. It receives one object parameter into an ObjectHolder and passes it, with
 * a fresh ReturnCode, to the DSA service object's group process handler. When commandMark is 0, it
 * replies with the return code.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.DsaImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher4189 implements Dispatcher {
	static Logger logger = Logger.getLogger(DirectDispatcher4189.class);

   	public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
		long t1 = 0L, t2 = 0L;

		if (logger.isInfoEnabled()) {
			t1 = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #4189");
		}

		ObjectHolder       objects = new ObjectHolder();
		ReturnCode rc = new ReturnCode();

		trans.add(objects);
		trans.receiveAll(true);
		// The returned list is not used, because the ObjectHolder was registered directly and
		// receiveAll fills that same object.
		trans.getParamList();

		trans.clearParams();

		DsaImpl proxy = new DsaImpl();
		proxy.setTransport(trans);

		proxy.OnReflectGroupProcess(objects, rc);
		boolean canContinue = true;
		if (0 == commandMark) {
			if (canContinue) {
				trans.add(rc);
			}
			int returnValue = rc.getValue(),
				faultActionOption = rc.getFaultActionOption();
			if (faultActionOption == 1) {
				// Nothing is appended after the return code, so canContinue does not change what
				// sendAll sends here.
				canContinue = 0 == returnValue;
			}
			trans.sendAll();
		}

		if (logger.isInfoEnabled()) {
			t2 = System.currentTimeMillis();
			logger.info("END DISPATCHING: #4189 " + "(laps: " + (t2-t1) + " ms)");
		}
	}
}

/*
 * Serves command #0002 as a ping: it receives the request, calls SystemServiceImpl.ping, and
 * replies with the return code alone when commandMark is 0. Any other mark gets no reply.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.frmwk.server.services.impl.SystemServiceImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher0002 implements Dispatcher {

	static Logger logger = Logger.getLogger(DirectDispatcher0002.class);
	
	public void dispatch( HNetTransport trans, CommandService service, byte commandMark ) {

		long		t1 = 0;
		long		t2 = 0;
		
		if (logger.isInfoEnabled()) {
			t1 = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #0002");
		}

		// prepare output.
		ReturnCode rc = new ReturnCode();

		trans.receiveAll( true );

		trans.getParamList();

		// Empties the received list so that the reply built below holds only the return code.
		trans.clearParams();

		// returns function result and main output variable.
		SystemServiceImpl proxy = new SystemServiceImpl();

		proxy.setTransport( trans );

		// invoke entry point.
		proxy.ping( rc );
		
		boolean canContinue = true;
		
		// senses order number.
		if (0 == commandMark) {

			if (canContinue) {
				// sends a return code.
				trans.add( rc );
			}

			// sends results with given return code.
			int returnCodeValue = rc.getValue();
			// Whatever the fault option, the reply carries only the return code that was added
			// above.
			int faultActionOption = rc.getFaultActionOption();
			if (faultActionOption == 1) {
				canContinue = (0 == returnCodeValue);
			}

			trans.sendAll();
			
		}
		// Timing is taken only when INFO logging is on; otherwise t1 and t2 stay 0 and nothing is
		// logged.
		if (logger.isInfoEnabled()) {
			t2 = System.currentTimeMillis();
			logger.info("END DISPATCHING: #0002 (laps: " + (t2-t1) + " ms)");
		}

	}

}

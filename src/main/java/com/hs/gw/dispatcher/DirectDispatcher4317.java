/*
 * Handles command 4317. An HS_ID is added to the transport before receiveAll, then passed to
 * OnGetPosCode, which fills a ReturnCode and an IntHolder. When commandMark is 0, rc and then the
 * int are sent back, and the int is left out if the fault action says to stop on a nonzero return
 * code.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;

import org.apache.log4j.Logger;

public class DirectDispatcher4317 implements Dispatcher {

	static Logger logger = Logger.getLogger( com.hs.gw.dispatcher.DirectDispatcher4317.class.getName());	
	public DirectDispatcher4317() {
	}

	public void dispatch(HNetTransport trans, CommandService svc, byte commandMark) {
		long start = 0L;
		long end = 0L;
		if (logger.isInfoEnabled()) {
			start = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #4317");
		}
		
		HS_ID in = new HS_ID();
		ReturnCode rc = new ReturnCode();
		IntHolder out = new IntHolder();
		boolean sendParams = true;
		// in is added before receiveAll and read by the service only after it, so the service
		// works on the received value.
		trans.add(in);
		trans.receiveAll( true );
		trans.getParamList();
		trans.clearParams();
		com.hs.gw.homs.services.server.DsaImpl svr = new com.hs.gw.homs.services.server.DsaImpl();
		svr.setTransport( trans );
		
		svr.OnGetPosCode(in,rc,out);
		// Other commandMark values skip the reply.
		if(0 == commandMark) {
			if (sendParams) {
				trans.add(rc);
			}
			int retVal = rc.getValue();
			int faultAction = rc.getFaultActionOption();
			// fault action 1: stop sending further output on error
			if (faultAction == 1) {
				// Example: faultAction 1 with retVal 0 keeps sendParams true and the int is sent.
				// With retVal 2 it becomes false and only rc goes out.
				sendParams = (0 == retVal);
			}
			if (sendParams) {
				trans.add(out);
			}
			trans.sendAll();
		}
		if (logger.isInfoEnabled()) {
			end = System.currentTimeMillis();
			logger.info("END DISPATCHING: #4317"+" (laps: " + (end-start) + " ms)");
		}
	}

}

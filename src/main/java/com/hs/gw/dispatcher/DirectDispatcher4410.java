/*
 * Handles command 4410. It registers an HS_ID and a Group on the transport, receives the request
 * and calls OnAddGroup with both, plus a ReturnCode and an output HS_ID for the service to fill.
 * When commandMark is 0, rc and then the output id are sent, and the id is held back only when the
 * fault action is 1 and rc is nonzero.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.org.info.Group;

import org.apache.log4j.Logger;

public class DirectDispatcher4410 implements Dispatcher {

	static Logger logger = Logger.getLogger( com.hs.gw.dispatcher.DirectDispatcher4410.class.getName());	
	public DirectDispatcher4410() {
	}

	public void dispatch(HNetTransport trans, CommandService svc, byte commandMark) {
		long start = 0L;
		long end = 0L;
		if (logger.isInfoEnabled()) {
			start = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #4410");
		}
		
		HS_ID in = new HS_ID();
		Group grp = new Group();
		ReturnCode rc = new ReturnCode();
		HS_ID out = new HS_ID();
		boolean sendParams = true;
		// in and grp are added in this order before receiveAll and are handed to OnAddGroup in the
		// same order.
		trans.add(in);
		trans.add(grp);
		trans.receiveAll( true );
		trans.getParamList();
		trans.clearParams();
		com.hs.gw.homs.services.server.DsaImpl svr = new com.hs.gw.homs.services.server.DsaImpl();
		svr.setTransport( trans );
		
		svr.OnAddGroup(in,grp,rc,out);
		// Other commandMark values skip the reply.
		if(0 == commandMark) {
			if (sendParams) {
				trans.add(rc);
			}
			int retVal = rc.getValue();
			int faultAction = rc.getFaultActionOption();
			// fault action 1: stop sending further output on error
			if (faultAction == 1) {
				// Example: faultAction 1 with retVal 0 sends rc plus out. With retVal 4, only rc
				// is sent, so the caller gets no new id on failure.
				sendParams = (0 == retVal);
			}
			if (sendParams) {
				trans.add(out);
			}
			trans.sendAll();
		}
		if (logger.isInfoEnabled()) {
			end = System.currentTimeMillis();
			logger.info("END DISPATCHING: #4410"+" (laps: " + (end-start) + " ms)");
		}
	}

}

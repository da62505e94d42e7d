/*
 * Handles command 4411. It registers an HS_ID and a Group before receiveAll, then passes them to
 * OnModifyGroup on a DsaImpl bound to the transport, together with a ReturnCode the service fills.
 * With commandMark 0 the reply holds just rc; with any other value nothing is sent. The service
 * writes no separate output object here.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.org.info.Group;

import org.apache.log4j.Logger;

public class DirectDispatcher4411 implements Dispatcher {

	static Logger logger = Logger.getLogger( com.hs.gw.dispatcher.DirectDispatcher4411.class.getName());	
	public DirectDispatcher4411() {
	}

	public void dispatch(HNetTransport trans, CommandService svc, byte commandMark) {
		long start = 0L;
		long end = 0L;
		if (logger.isInfoEnabled()) {
			start = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #4411");
		}
		
		HS_ID in = new HS_ID();
		Group grp = new Group();
		ReturnCode rc = new ReturnCode();
		boolean sendParams = true;
		// Both inputs must be added ahead of receiveAll; they are not read from params afterwards,
		// only passed on as the same objects.
		trans.add(in);
		trans.add(grp);
		trans.receiveAll( true );
		trans.getParamList();
		trans.clearParams();
		com.hs.gw.homs.services.server.DsaImpl svr = new com.hs.gw.homs.services.server.DsaImpl();
		svr.setTransport( trans );
		
		svr.OnModifyGroup(in,grp,rc);
		// Only commandMark 0 sends rc back; other values leave the reply unsent.
		if(0 == commandMark) {
			if (sendParams) {
				// sendParams is still true here, so rc is always added when commandMark is 0.
				trans.add(rc);
			}
			int retVal = rc.getValue();
			int faultAction = rc.getFaultActionOption();
			// fault action 1: stop sending further output on error
			if (faultAction == 1) {
				sendParams = (0 == retVal);
			}
			trans.sendAll();
		}
		if (logger.isInfoEnabled()) {
			end = System.currentTimeMillis();
			logger.info("END DISPATCHING: #4411"+" (laps: " + (end-start) + " ms)");
		}
	}

}

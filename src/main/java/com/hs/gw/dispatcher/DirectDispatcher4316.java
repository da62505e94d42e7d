/*
 * Handles command 4316. It drains a request that has no input fields and gives a fresh ReturnCode
 * and ObjectHolder to OnGetPositionList4Web on a DsaImpl bound to the transport. When commandMark
 * is 0, it replies with the return code and then, unless the fault check stops it, the list.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;

import org.apache.log4j.Logger;

public class DirectDispatcher4316 implements Dispatcher {

	static Logger logger = Logger.getLogger( com.hs.gw.dispatcher.DirectDispatcher4316.class.getName());	
	public DirectDispatcher4316() {
	}

	public void dispatch(HNetTransport trans, CommandService svc, byte commandMark) {
		long start = 0L;
		long end = 0L;
		if (logger.isInfoEnabled()) {
			start = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #4316");
		}
		
		ReturnCode rc = new ReturnCode();
		ObjectHolder list = new ObjectHolder();
		boolean sendParams = true;
		trans.receiveAll( true );
		trans.getParamList();
		trans.clearParams();
		com.hs.gw.homs.services.server.DsaImpl svr = new com.hs.gw.homs.services.server.DsaImpl();
		svr.setTransport( trans );
		
		svr.OnGetPositionList4Web(rc,list);
		if(0 == commandMark) {
			if (sendParams) {
				// rc always goes out first, because sendParams is still true at this point.
				trans.add(rc);
			}
			int retVal = rc.getValue();
			int faultAction = rc.getFaultActionOption();
			// fault action 1: stop sending further output on error
			if (faultAction == 1) {
				// Example: faultAction 1 with retVal 3 gives false, so only rc is sent. With
				// faultAction 0, the list is sent whatever retVal is.
				sendParams = (0 == retVal);
			}
			if (sendParams) {
				trans.add(list);
			}
			trans.sendAll();
		}
		if (logger.isInfoEnabled()) {
			end = System.currentTimeMillis();
			logger.info("END DISPATCHING: #4316"+" (laps: " + (end-start) + " ms)");
		}
	}

}

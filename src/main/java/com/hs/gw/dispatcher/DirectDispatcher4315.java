/*
 * Handles command 4315 with no request fields. It drains the incoming request, binds a new DsaImpl
 * to the same transport and calls OnGetRankList with no arguments. The transport is flushed
 * afterwards only when commandMark is 0.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;

import org.apache.log4j.Logger;

public class DirectDispatcher4315 implements Dispatcher {

	static Logger logger = Logger.getLogger( com.hs.gw.dispatcher.DirectDispatcher4315.class.getName());	
	public DirectDispatcher4315() {
	}

	public void dispatch(HNetTransport trans, CommandService svc, byte commandMark) {
		long start = 0L;
		long end = 0L;
		// Start is taken only when info logging is on, so the elapsed time costs nothing
		// otherwise.
		if (logger.isInfoEnabled()) {
			start = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #4315");
		}
		
		boolean sendParams = true;
		// Nothing is added to trans before receiveAll, so no request values are kept, and the list
		// returned by getParamList is dropped.
		trans.receiveAll( true );
		trans.getParamList();
		trans.clearParams();
		com.hs.gw.homs.services.server.DsaImpl svr = new com.hs.gw.homs.services.server.DsaImpl();
		svr.setTransport( trans );
		
		svr.OnGetRankList();
		// Any commandMark other than 0 runs the service but sends nothing back.
		if(0 == commandMark) {
			trans.sendAll();
		}
		if (logger.isInfoEnabled()) {
			end = System.currentTimeMillis();
			logger.info("END DISPATCHING: #4315"+" (laps: " + (end-start) + " ms)");
		}
	}

}

/*
 * Handles command 4414. It registers an HS_ID and an unnamed ShortHolder, receives the request and
 * reads the short back by position. It then calls OnGetGroupList with the id and the short on a
 * DsaImpl bound to the same transport, and finally flushes the transport when commandMark is 0.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;

import org.apache.log4j.Logger;

public class DirectDispatcher4414 implements Dispatcher {

	static Logger logger = Logger.getLogger( com.hs.gw.dispatcher.DirectDispatcher4414.class.getName());	
	public DirectDispatcher4414() {
	}

	public void dispatch(HNetTransport trans, CommandService svc, byte commandMark) {
		long start = 0L;
		long end = 0L;
		if (logger.isInfoEnabled()) {
			start = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #4414");
		}
		
		HS_ID in1 = new HS_ID();
		boolean sendParams = true;
		trans.add(in1);
		trans.add(new ShortHolder());
		trans.receiveAll( true );
		java.util.List params = trans.getParamList();
		// Index 1 is the ShortHolder, the second object added after in1. Changing the add order
		// shifts this index.
		short in2 = ((ShortHolder)params.get(1)).getValue();
		trans.clearParams();
		com.hs.gw.homs.services.server.DsaImpl svr = new com.hs.gw.homs.services.server.DsaImpl();
		svr.setTransport( trans );
		
		// No ReturnCode or output holder is created here, so anything sent comes from what the
		// service itself puts on trans.
		svr.OnGetGroupList(in1,in2);
		// Only commandMark 0 flushes what the service added. Any other commandMark leaves it unsent.
		if(0 == commandMark) {
			trans.sendAll();
		}
		if (logger.isInfoEnabled()) {
			end = System.currentTimeMillis();
			logger.info("END DISPATCHING: #4414"+" (laps: " + (end-start) + " ms)");
		}
	}

}

/*
 * Handles command 4412. It registers two HS_IDs and an unnamed ShortHolder before receiveAll, then
 * reads the short back out of the parameter list. OnDeleteGroup gets both ids, the short and a
 * ReturnCode to fill. Only rc is sent back, and only when commandMark is 0.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;

import org.apache.log4j.Logger;

public class DirectDispatcher4412 implements Dispatcher {

	static Logger logger = Logger.getLogger( com.hs.gw.dispatcher.DirectDispatcher4412.class.getName());	
	public DirectDispatcher4412() {
	}

	public void dispatch(HNetTransport trans, CommandService svc, byte commandMark) {
		long start = 0L;
		long end = 0L;
		if (logger.isInfoEnabled()) {
			start = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #4412");
		}
		
		HS_ID in1 = new HS_ID();
		HS_ID in2 = new HS_ID();
		ReturnCode rc = new ReturnCode();
		boolean sendParams = true;
		trans.add(in1);
		trans.add(in2);
		// The ShortHolder is not kept in a variable; it is found again after receiveAll by its
		// position in the list.
		trans.add(new ShortHolder());
		trans.receiveAll( true );
		java.util.List params = trans.getParamList();
		// Index 2 is the third add above (in1, in2, then the ShortHolder). Moving or inserting an
		// add before it would make this cast fail or pick up the wrong holder.
		short in3 = ((ShortHolder)params.get(2)).getValue();
		trans.clearParams();
		com.hs.gw.homs.services.server.DsaImpl svr = new com.hs.gw.homs.services.server.DsaImpl();
		svr.setTransport( trans );
		
		svr.OnDeleteGroup(in1,in2,in3,rc);
		// Only commandMark 0 sends rc back.
		if(0 == commandMark) {
			if (sendParams) {
				// rc is the whole reply for this command; the service gets no output holder.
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
			logger.info("END DISPATCHING: #4412"+" (laps: " + (end-start) + " ms)");
		}
	}

}

/*
 * Handles command 4534. Two HS_IDs, a ShortHolder and a StringHolder are added before receiveAll.
 * The short and string are then copied out of the parameter list by position, and all four values
 * go to OnGetGroupMember. As with 4414, no reply object is built here, and trans is flushed only
 * when commandMark is 0.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;

import org.apache.log4j.Logger;

public class DirectDispatcher4534 implements Dispatcher {

	static Logger logger = Logger.getLogger( com.hs.gw.dispatcher.DirectDispatcher4534.class.getName());	
	public DirectDispatcher4534() {
	}

	public void dispatch(HNetTransport trans, CommandService svc, byte commandMark) {
		long start = 0L;
		long end = 0L;
		if (logger.isInfoEnabled()) {
			start = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #4534");
		}
		
		HS_ID in1 = new HS_ID();
		HS_ID in2 = new HS_ID();
		// 128 here is the StringBuffer's starting capacity, matching the size given to the
		// StringHolder below; longer text still fits because the buffer grows.
		StringBuffer in4  = new StringBuffer(128);
		boolean sendParams = true;
		trans.add(in1);
		trans.add(in2);
		trans.add(new ShortHolder());
		trans.add(new StringHolder(128));
		trans.receiveAll( true );
		java.util.List params = trans.getParamList();
		// Indexes follow the add order: 2 is the ShortHolder, 3 the StringHolder. Both reads must
		// happen before clearParams.
		short in3 = ((ShortHolder)params.get(2)).getValue();
		// The text is copied into in4 because the holders in params are not used after
		// clearParams.
		in4.append(((StringHolder)params.get(3)).getValue());
		trans.clearParams();
		com.hs.gw.homs.services.server.DsaImpl svr = new com.hs.gw.homs.services.server.DsaImpl();
		svr.setTransport( trans );
		
		svr.OnGetGroupMember(in1,in2,in3,in4);
		if(0 == commandMark) {
			trans.sendAll();
		}
		if (logger.isInfoEnabled()) {
			end = System.currentTimeMillis();
			logger.info("END DISPATCHING: #4534"+" (laps: " + (end-start) + " ms)");
		}
	}

}

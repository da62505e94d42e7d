/*
 * Serves command #0001 by reading a name string and a value string from the transport and passing
 * them to SystemServiceImpl.eval. Only when commandMark is 0 does it reply, with the return code
 * and up to two output strings. The sequence is fixed: register typed placeholders, receiveAll,
 * read the params, clearParams, invoke the service, then add the replies and sendAll.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.frmwk.server.services.impl.SystemServiceImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher0001 implements Dispatcher {

	static Logger logger = Logger.getLogger(DirectDispatcher0001.class);
	
	public void dispatch( HNetTransport trans, CommandService service, byte commandMark ) {

		long		t1 = 0;
		long		t2 = 0;
		
		if (logger.isInfoEnabled()) {
			t1 = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #0001");
		}

		// get service target.
		String			name = null;
		String			value = null;

		// prepare output.
		ReturnCode		rc = new ReturnCode();
		StringHolder	output1 = new StringHolder();
		StringHolder	output2 = new StringHolder();

		// These placeholders tell receiveAll what to decode. Their order must match the sender's,
		// because params.get(0) and get(1) rely on it.
		trans.add( new StringHolder() );
		trans.add( new StringHolder() );

		trans.receiveAll( true );

		List params = trans.getParamList();

		name = ( (StringHolder) params.get( 0 ) ).getValue();
		value = ( (StringHolder) params.get( 1 ) ).getValue();

		// Empties the received parameters so that the list the replies are added to holds only
		// outgoing values.
		trans.clearParams();

		// returns function result and main output variable.
		SystemServiceImpl proxy = new SystemServiceImpl();

		proxy.setTransport( trans );

		// invoke entry point.
		proxy.eval( name, value, rc, output1, output2 );
		
		boolean canContinue = true;
		
		// senses order number.
		if (0 == commandMark) {

			if (canContinue) {
				// sends a return code.
				trans.add( rc );
			}

			// sends results with given return code.
			int returnCodeValue = rc.getValue();
			// With fault action option 1, a nonzero return code suppresses the outputs. For
			// example, rc 7 sends only the code, while rc 0 sends code, output1 and output2. Any
			// other option sends all three.
			int faultActionOption = rc.getFaultActionOption();
			if (faultActionOption == 1) {
				canContinue = (0 == returnCodeValue);
			}

			if (canContinue) {
				// sends a return value1.
				trans.add( output1 );
			}

			if (canContinue) {
				// sends a return value2.
				trans.add( output2 );
			}

			trans.sendAll();
		}
		if (logger.isInfoEnabled()) {
			t2 = System.currentTimeMillis();
			logger.info("END DISPATCHING: #0001 (laps: " + (t2-t1) + " ms)");
		}

	}

}

/*
 * Serves command #0003, which passes a message file to SystemServiceImpl.sendMulticastMsg. An
 * HNetFile is bound to the transport's input and output streams so the service can move file
 * content over the same connection. The file is flagged multicast when commandMark is 0x02. An int
 * system id and a name are read from the request before the call, and the return code is sent back
 * only when commandMark is 0.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.frmwk.server.services.impl.SystemServiceImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher0003 implements Dispatcher {

	static Logger logger = Logger.getLogger(DirectDispatcher0003.class);
	
	public void dispatch( HNetTransport trans, CommandService service, byte commandMark ) {

		long		t1 = 0;
		long		t2 = 0;
		
		if (logger.isInfoEnabled()) {
			t1 = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #0003");
		}

		// prepare output.
		String name = null;
		HNetFile file = new HNetFile();
		file.setInputStream(trans.getInputStream());
		file.setOutputStream(trans.getOutputStream());
		// Only mark 0x02 sets the multicast flag. Mark 0 leaves the flag false and is the only
		// mark that gets a reply, so a 0x02 request gets none.
		file.setMulticasted( 0x02 == commandMark );

		ReturnCode rc = new ReturnCode();

		// The placeholder order, int then string, must match the request, because index 0 is cast
		// to IntHolder and index 1 to StringHolder.
		trans.add( new IntHolder() );
		trans.add( new StringHolder() );

		trans.receiveAll( true );

		List params = trans.getParamList();
		int hlrSystemId = ( (IntHolder) params.get( 0 ) ).getValue();

		name = ( (StringHolder) params.get( 1 ) ).getValue();

		trans.clearParams();

		// returns function result and main output variable.
		SystemServiceImpl proxy = new SystemServiceImpl();

		proxy.setTransport( trans );

		// invoke entry point.
		proxy.sendMulticastMsg( hlrSystemId, name, file, rc );

		boolean canContinue = true;
		
		// senses order number.
		if (0 == commandMark) {

			if (canContinue) {
				// sends a return code.
				trans.add( rc );
			}

			// sends results with given return code.
			int returnCodeValue = rc.getValue();
			// The reply is the return code only, and the fault-option check does not change what
			// is sent.
			int faultActionOption = rc.getFaultActionOption();
			if (faultActionOption == 1) {
				canContinue = (0 == returnCodeValue);
			}

			trans.sendAll();
			
		}
		if (logger.isInfoEnabled()) {
			t2 = System.currentTimeMillis();
			logger.info("END DISPATCHING: #0003 (laps: " + (t2-t1) + " ms)");
		}

	}

}

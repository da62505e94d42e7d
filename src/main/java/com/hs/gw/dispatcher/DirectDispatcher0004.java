/*
 * Serves command #0004, which passes one attachment chunk to
 * SystemServiceImpl.sendMulticastAttachment. It reads four values in order: an int system id, a
 * name, an int chunk index and a long total size. It then calls the service with an HNetFile bound
 * to the transport streams. The file is marked multicast for commandMark 0x02, and only
 * commandMark 0 gets a reply, which consists of the return code.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.LongHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.frmwk.server.services.impl.SystemServiceImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher0004 implements Dispatcher {

	static Logger logger = Logger.getLogger(DirectDispatcher0004.class);
	
	public void dispatch( HNetTransport trans, CommandService service, byte commandMark ) {

		long		t1 = 0;
		long		t2 = 0;
		
		if (logger.isInfoEnabled()) {
			t1 = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #0004");
		}

		// prepare output.
		String name = null;
		HNetFile file = new HNetFile();
		file.setInputStream(trans.getInputStream());
		file.setOutputStream(trans.getOutputStream());
		file.setMulticasted( 0x02 == commandMark );

		ReturnCode rc = new ReturnCode();

		// The four placeholders fix the decode order. The casts at indices 0 to 3 below fail with
		// a ClassCastException if this order changes without them.
		trans.add( new IntHolder() );
		trans.add( new StringHolder() );
		trans.add( new IntHolder() );
		trans.add( new LongHolder() );

		trans.receiveAll( true );

		List params = trans.getParamList();
		int hlrSystemId = ( (IntHolder) params.get( 0 ) ).getValue();
		name = ( (StringHolder) params.get( 1 ) ).getValue();
		int chunkIndex = ( (IntHolder) params.get( 2 ) ).getValue();
		// totalSize is read as a long and chunkIndex as an int, and both reach the service without
		// any range check here.
		long totalSize = ( (LongHolder) params.get( 3 ) ).getValue();
		
		trans.clearParams();

		// returns function result and main output variable.
		SystemServiceImpl proxy = new SystemServiceImpl();

		proxy.setTransport( trans );

		// invoke entry point.
		proxy.sendMulticastAttachment( hlrSystemId, name, chunkIndex, totalSize, file, rc );
		
		boolean canContinue = true;
		
		// senses order number.
		if (0 == commandMark) {

			if (canContinue) {
				// sends a return code.
				trans.add( rc );
			}

			// sends results with given return code.
			int returnCodeValue = rc.getValue();
			// Whatever the fault option, the reply holds just the return code added above.
			int faultActionOption = rc.getFaultActionOption();
			if (faultActionOption == 1) {
				canContinue = (0 == returnCodeValue);
			}

			trans.sendAll();
			
		}
		// Elapsed time is logged only when INFO is enabled, matching the start timestamp taken
		// under the same check.
		if (logger.isInfoEnabled()) {
			t2 = System.currentTimeMillis();
			logger.info("END DISPATCHING: #0004 (laps: " + (t2-t1) + " ms)");
		}

	}

}

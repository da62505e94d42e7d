/*
 * Handles command #0006, which takes no parameters: it reads the empty parameter list from the
 * transport, calls resetLoggerConfiguration with a fresh ReturnCode, and only when commandMark is
 * 0 writes that code back and sends the reply.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;

import org.apache.log4j.Logger;

public class DirectDispatcher0006 implements Dispatcher 
{
static Logger logger = Logger.getLogger(DirectDispatcher0006.class);
public void dispatch(HNetTransport trans, CommandService service, byte commandMark)
{
	long start = 0;
	long end = 0;
	// start stays 0 unless info logging is on when dispatch begins.
	if (logger.isInfoEnabled())
	{
		start = System.currentTimeMillis();
		logger.info("STARTS DISPATCHING: #0006");
	}

	// Declares return value and out arguments : 
	ReturnCode returnValue = new ReturnCode();

	// Receives the paramater list : 
	trans.receiveAll(true);

	// Retreives the parameter list : 
	trans.getParamList();


	// Clears the parameter list : 
	trans.clearParams();

	// Calls the service : 
	com.hs.frmwk.server.services.impl.SystemServiceImpl proxy = new com.hs.frmwk.server.services.impl.SystemServiceImpl();
	proxy.setTransport(trans);
	proxy.resetLoggerConfiguration(returnValue);


	boolean bContinue = true;
	// For any nonzero commandMark the service still runs, but nothing is added or sent back.
	if (0 == commandMark)
	{
		if (bContinue)
		{
			trans.add(returnValue);
		}

		int rc = returnValue.getValue();
		int faultActionOption = returnValue.getFaultActionOption();
		// A nonzero rc under fault option 1 clears bContinue, but no out arguments follow, so only
		// the return code is sent.
		if (faultActionOption==1)
		{
			bContinue = (0 == rc);
		}


		// Returns the answer to the client :
		trans.sendAll();
	}


	if (logger.isInfoEnabled())
	{
		end = System.currentTimeMillis();
		logger.info("END DISPATCHING: #0006 (laps: " + (end - start) + " ms)");
	}
}
}

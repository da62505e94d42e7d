package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Serves command 0014 through removeDocument with two string parameters. The reply holds only the
 * return code.
 */
public class DirectDispatcher0014 implements Dispatcher 
{
static Logger logger = Logger.getLogger(DirectDispatcher0014.class);
public void dispatch(HNetTransport trans, CommandService service, byte commandMark)
{
	long start = 0;
	long end = 0;
	if (logger.isInfoEnabled())
	{
		start = System.currentTimeMillis();
		logger.info("STARTS DISPATCHING: #0014");
	}

	// Declares all argument variables :
	String arg0 = null;
	String arg1 = null;

	// Declares return value and out arguments : 
	ReturnCode returnValue = new ReturnCode();

	// Declares and injects the marshall classes corresponding to the arguments mapping : 
	trans.add(new StringHolder());
	// There are two string holders, one for each params.get below. Adding or reordering holders
	// shifts the indices.
	trans.add(new StringHolder());

	// Receives the paramater list : 
	trans.receiveAll(true);

	// Retreives the parameter list : 
	List params = trans.getParamList();


	// Retreives the parameters : 
	arg0 = ( (StringHolder)params.get(0) ).getValue();
	arg1 = ( (StringHolder)params.get(1) ).getValue();
	// Clears the parameter list : 
	trans.clearParams();

	// Calls the service : 
	com.hs.frmwk.server.services.impl.SystemServiceImpl proxy = new com.hs.frmwk.server.services.impl.SystemServiceImpl();
	proxy.setTransport(trans);
	// The transport is set on the proxy just before this call, and a new proxy is created for
	// every dispatch.
	proxy.removeDocument(arg0, arg1, returnValue);


	boolean bContinue = true;
	// A nonzero commandMark performs the removal but sends no reply.
	if (0 == commandMark)
	{
		if (bContinue)
		{
			trans.add(returnValue);
		}

		int rc = returnValue.getValue();
		int faultActionOption = returnValue.getFaultActionOption();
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
		logger.info("END DISPATCHING: #0014 (laps: " + (end - start) + " ms)");
	}
}
}

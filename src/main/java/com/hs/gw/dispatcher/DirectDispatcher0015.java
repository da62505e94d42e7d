package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Serves command 0015 through getDocumentProperties with three strings. The reply sends the return
 * code, then the property list.
 */
public class DirectDispatcher0015 implements Dispatcher 
{
static Logger logger = Logger.getLogger(DirectDispatcher0015.class);
public void dispatch(HNetTransport trans, CommandService service, byte commandMark)
{
	long start = 0;
	long end = 0;
	if (logger.isInfoEnabled())
	{
		start = System.currentTimeMillis();
		logger.info("STARTS DISPATCHING: #0015");
	}

	// Declares all argument variables :
	String arg0 = null;
	String arg1 = null;
	String arg2 = null;

	// Declares return value and out arguments : 
	ReturnCode returnValue = new ReturnCode();
	HNetMarshalArrayList arg3 = new HNetMarshalArrayList();

	// Declares and injects the marshall classes corresponding to the arguments mapping : 
	trans.add(new StringHolder());
	// The three string holders map to indices 0, 1 and 2 below. The count must match, or
	// params.get fails.
	trans.add(new StringHolder());
	trans.add(new StringHolder());

	// Receives the paramater list : 
	trans.receiveAll(true);

	// Retreives the parameter list : 
	List params = trans.getParamList();


	// Retreives the parameters : 
	arg0 = ( (StringHolder)params.get(0) ).getValue();
	arg1 = ( (StringHolder)params.get(1) ).getValue();
	arg2 = ( (StringHolder)params.get(2) ).getValue();
	// Clears the parameter list : 
	trans.clearParams();

	// Calls the service : 
	com.hs.frmwk.server.services.impl.SystemServiceImpl proxy = new com.hs.frmwk.server.services.impl.SystemServiceImpl();
	proxy.setTransport(trans);
	proxy.getDocumentProperties(arg0, arg1, arg2, returnValue, arg3);


	boolean bContinue = true;
	// A nonzero commandMark runs the call but sends no reply.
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
			// When the fault action option is 1 and the return value is nonzero, the property list
			// is not added, so only the return code goes back.
			bContinue = (0 == rc);
		}

		if (bContinue)
		{
			trans.add(arg3);
		}


		// Returns the answer to the client :
		trans.sendAll();
	}


	if (logger.isInfoEnabled())
	{
		end = System.currentTimeMillis();
		logger.info("END DISPATCHING: #0015 (laps: " + (end - start) + " ms)");
	}
}
}

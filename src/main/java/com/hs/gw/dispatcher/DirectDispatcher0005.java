package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.LongHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Serves command 0005 through getCachedAttachmentInfo. The reply sends the return code first, then
 * the two long out values in that order.
 */
public class DirectDispatcher0005 implements Dispatcher 
{
static Logger logger = Logger.getLogger(DirectDispatcher0005.class);
public void dispatch(HNetTransport trans, CommandService service, byte commandMark)
{
	long start = 0;
	long end = 0;
	if (logger.isInfoEnabled())
	{
		start = System.currentTimeMillis();
		logger.info("STARTS DISPATCHING: #0005");
	}

	// Declares all argument variables :
	int arg0 = 0;
	String arg1 = null;
	int arg2 = 0;

	// Declares return value and out arguments : 
	ReturnCode returnValue = new ReturnCode();
	LongHolder arg4 = new LongHolder();
	LongHolder arg5 = new LongHolder();

	// Declares and injects the marshall classes corresponding to the arguments mapping : 
	trans.add(new IntHolder());
	trans.add(new StringHolder());
	trans.add(new IntHolder());

	// Receives the paramater list : 
	trans.receiveAll(true);

	// Retreives the parameter list : 
	List params = trans.getParamList();


	// Retreives the parameters : 
	arg0 = ( (IntHolder)params.get(0) ).getValue();
	arg1 = ( (StringHolder)params.get(1) ).getValue();
	arg2 = ( (IntHolder)params.get(2) ).getValue();
	// Clears the parameter list : 
	trans.clearParams();

	// Calls the service : 
	com.hs.frmwk.server.services.impl.SystemServiceImpl proxy = new com.hs.frmwk.server.services.impl.SystemServiceImpl();
	proxy.setTransport(trans);
	// The call fills returnValue, arg4 and arg5, which are read only after it returns.
	proxy.getCachedAttachmentInfo(arg0, arg1, arg2, returnValue, arg4, arg5);


	boolean bContinue = true;
	// A nonzero commandMark still runs the service call but sends no reply.
	if (0 == commandMark)
	{
		if (bContinue)
		{
			trans.add(returnValue);
		}

		int rc = returnValue.getValue();
		int faultActionOption = returnValue.getFaultActionOption();
		// When the fault action option is 1 and the return value is nonzero, both long out values
		// are left out, so the client gets only the return code.
		if (faultActionOption==1)
		{
			bContinue = (0 == rc);
		}

		if (bContinue)
		{
			trans.add(arg4);
		}

		if (bContinue)
		{
			trans.add(arg5);
		}


		// Returns the answer to the client :
		trans.sendAll();
	}


	if (logger.isInfoEnabled())
	{
		end = System.currentTimeMillis();
		logger.info("END DISPATCHING: #0005 (laps: " + (end - start) + " ms)");
	}
}
}

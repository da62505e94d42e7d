package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.LongHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Serves command 0013 through downloadDocument. The reply sends the return code, then the file
 * object.
 */
public class DirectDispatcher0013 implements Dispatcher 
{
static Logger logger = Logger.getLogger(DirectDispatcher0013.class);
public void dispatch(HNetTransport trans, CommandService service, byte commandMark)
{
	long start = 0;
	long end = 0;
	if (logger.isInfoEnabled())
	{
		start = System.currentTimeMillis();
		logger.info("STARTS DISPATCHING: #0013");
	}

	// Declares all argument variables :
	String arg0 = null;

	// Declares return value and out arguments : 
	ReturnCode returnValue = new ReturnCode();
	HNetFile arg4 = new HNetFile();
	// The file is given the transport's streams before the call. Unlike dispatcher 0012, no
	// multicast flag is set here.
	arg4.setInputStream(trans.getInputStream());
	arg4.setOutputStream(trans.getOutputStream());

	// Declares and injects the marshall classes corresponding to the arguments mapping : 
	trans.add(new StringHolder());
	trans.add(new LongHolder());

	// Receives the paramater list : 
	trans.receiveAll(true);

	// Retreives the parameter list : 
	List params = trans.getParamList();


	// Retreives the parameters : 
	arg0 = ( (StringHolder)params.get(0) ).getValue();
	long arg1 = ( (LongHolder)params.get(1) ).getValue();
	// Clears the parameter list : 
	trans.clearParams();

	// Calls the service : 
	com.hs.frmwk.server.services.impl.SystemServiceImpl proxy = new com.hs.frmwk.server.services.impl.SystemServiceImpl();
	proxy.setTransport(trans);
	proxy.downloadDocument(arg0, arg1, returnValue, arg4);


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
		// When the fault action option is 1 and the return value is nonzero, the file is not
		// added, so the client gets only the return code.
		if (faultActionOption==1)
		{
			bContinue = (0 == rc);
		}

		if (bContinue)
		{
			trans.add(arg4);
		}


		// Returns the answer to the client :
		trans.sendAll();
	}


	if (logger.isInfoEnabled())
	{
		end = System.currentTimeMillis();
		logger.info("END DISPATCHING: #0013 (laps: " + (end - start) + " ms)");
	}
}
}

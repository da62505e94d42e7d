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
 * Serves command 0012 through uploadDocument. The file object is passed into the call and is never
 * added to the reply, which holds only the return code.
 */
public class DirectDispatcher0012 implements Dispatcher 
{
static Logger logger = Logger.getLogger(DirectDispatcher0012.class);
public void dispatch(HNetTransport trans, CommandService service, byte commandMark)
{
	long start = 0;
	long end = 0;
	if (logger.isInfoEnabled())
	{
		start = System.currentTimeMillis();
		logger.info("STARTS DISPATCHING: #0012");
	}

	// Declares all argument variables :
	String arg0 = null;

	// Declares return value and out arguments : 
	HNetFile arg2 = new HNetFile();
	// The file is given the transport's streams before the parameters are received and before the
	// service call.
	arg2.setInputStream(trans.getInputStream());
	arg2.setOutputStream(trans.getOutputStream());
	// A commandMark of 0x02 marks the file as multicast. Because only a zero commandMark replies,
	// a multicast call sends nothing back.
	arg2.setMulticasted(0x02==commandMark);
	ReturnCode returnValue = new ReturnCode();

	// Declares and injects the marshall classes corresponding to the arguments mapping : 
	trans.add(new StringHolder());
	// The second parameter is read as a long, and it must stay in this position to match
	// params.get(1).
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
	proxy.uploadDocument(arg0, arg1, arg2, returnValue);


	boolean bContinue = true;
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
		logger.info("END DISPATCHING: #0012 (laps: " + (end - start) + " ms)");
	}
}
}

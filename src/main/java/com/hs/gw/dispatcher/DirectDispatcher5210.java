package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.MultiServerApprImpl;

import org.apache.log4j.Logger;

/**
 * Handles command #5210: runs MultiServerApprImpl.processMSAppr on the received object; command mark 0
 * replies with the return code, while command mark 2 runs as multicast without a reply.
 */
public class DirectDispatcher5210
    implements Dispatcher
{
	static Logger logger = Logger.getLogger(DirectDispatcher5210.class);

	public void dispatch(HNetTransport aTransport, CommandService aService, byte commandMark)
	{
		long t1 = 0L;
		long t2 = 0L;

		if(logger.isInfoEnabled())
		{
			t1 = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #5210");
		}

		ObjectHolder params = new ObjectHolder();
        HNetFileArrayList inFiles = new HNetFileArrayList();
		// command mark 2 marks a multicasted command
		inFiles.setMulticasted(2 == commandMark);

		ReturnCode rc = new ReturnCode(); // Return code instance

		aTransport.add(params);
		aTransport.receiveAll(true);
		// The returned list is not read; params is passed on as registered.
		aTransport.getParamList();
		aTransport.clearParams();
		 
		MultiServerApprImpl implObj = new MultiServerApprImpl();
		implObj.setTransport(aTransport);
		implObj.processMSAppr( params, inFiles, rc);

		//Marshaling of results, only command mark 0 sends a response
		if(0 == commandMark)
		{
			boolean continueForwarding = true;
			
			if(continueForwarding) aTransport.add(rc);
	
			int faultActionOption = rc.getFaultActionOption();
			int returnCodeValue = rc.getValue();
	
			//with fault action 1 only successful results are forwarded
			if (returnCodeValue == 0)
				continueForwarding = true;
			else
			{
				if (faultActionOption == 1)
				{
					continueForwarding = false;
	
				}
				else
					continueForwarding = true;
			}
			// Only the return code is sent; inFiles is not added to the response.
			aTransport.sendAll();
		}
		
		if(logger.isInfoEnabled())
		{
			t2 = System.currentTimeMillis();
			logger.info("END DISPATCHING: #5210 (laps: " + (t2 - t1) + " ms)");
		}
	}
}

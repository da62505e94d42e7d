package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.FileMsgImpl;

import org.apache.log4j.Logger;

/**
 * Handles command #5110: passes the received object to FileMsgImpl.openFiles and, for command mark 0,
 * sends the return code followed by the file list.
 */
public class DirectDispatcher5110
    implements Dispatcher
{
	static Logger logger = Logger.getLogger(DirectDispatcher5110.class);

	public void dispatch(HNetTransport aTransport, CommandService aService, byte commandMark)
	{
		long t1 = 0L;
		long t2 = 0L;

		if(logger.isInfoEnabled())
		{
			t1 = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #5110");
		}

		
        ObjectHolder holder = new ObjectHolder();
        ReturnCode rc = new ReturnCode();
        HNetFileArrayList inFiles = new HNetFileArrayList();

		//Unmarshalling of parameters
		aTransport.add(holder);
		aTransport.receiveAll(true);

		aTransport.getParamList();
		// Cleared before dispatch so the reply starts with the return code.
		aTransport.clearParams();


        //Dispatching
		FileMsgImpl implObj = new FileMsgImpl();
		implObj.setTransport(aTransport);

		implObj.openFiles(
        		            holder,
                            rc,
                            inFiles);


		//Marshaling of results, only command mark 0 sends a response
		if(0 == commandMark)
		{
			boolean continueForwarding = true;        
			if(continueForwarding) aTransport.add(rc);


			int faultActionOption = rc.getFaultActionOption();
			int returnCodeValue = rc.getValue();

			//with fault action 1 the files are sent only on success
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
			// The list follows the return code unless the status is non-zero with fault action 1.
			if(continueForwarding) aTransport.add(inFiles);

			aTransport.sendAll();
		}
        
		if(logger.isInfoEnabled())
		{
			t2 = System.currentTimeMillis();
			logger.info("END DISPATCHING: #5110 (laps: " + (t2 - t1) + " ms)");
		}
	}
}

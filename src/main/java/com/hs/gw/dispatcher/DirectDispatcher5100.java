package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.FileMsgImpl;

import org.apache.log4j.Logger;

/**
 * Handles command #5100: opens the file for a file ID through FileMsgImpl and, for command mark 0,
 * sends the return code followed by the file.
 */
public class DirectDispatcher5100
    implements Dispatcher
{
	static Logger logger = Logger.getLogger(DirectDispatcher5100.class);

	public void dispatch(HNetTransport aTransport, CommandService aService, byte commandMark)
	{
		long t1 = 0L;
		long t2 = 0L;

		if(logger.isInfoEnabled())
		{
			t1 = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #5100");
		}

		
        HS_ID objFileID = new HS_ID();
        ReturnCode rc = new ReturnCode();
        
        HNetFile file = new HNetFile();
        // The file uses the connection's own streams, set before openFile runs.
        file.setInputStream(aTransport.getInputStream());
        file.setOutputStream(aTransport.getOutputStream());

		//Unmarshalling of parameters
		aTransport.add(objFileID);
		aTransport.receiveAll(true);

		// The list is not read; objFileID is registered directly and passed on as received.
		aTransport.getParamList();
		aTransport.clearParams();


        //Dispatching
		FileMsgImpl implObj = new FileMsgImpl();
		implObj.setTransport(aTransport);

		implObj.openFile(  objFileID,
                            rc,
                            file);


		//Marshaling of results, only command mark 0 sends a response
		if(0 == commandMark)
		{
			boolean continueForwarding = true;        
			if(continueForwarding) aTransport.add(rc);


			int faultActionOption = rc.getFaultActionOption();
			int returnCodeValue = rc.getValue();

			//with fault action 1 the file is sent only on success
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
			// Status 3 with fault action 1 sends only the return code; status 3 with another
			// action, or status 0, also sends the file.
			if(continueForwarding) aTransport.add(file);

			aTransport.sendAll();
		}
        
		if(logger.isInfoEnabled())
		{
			t2 = System.currentTimeMillis();
			logger.info("END DISPATCHING: #5100 (laps: " + (t2 - t1) + " ms)");
		}
	}
}

/*
 * Registers the request holders on the transport, reads them in one receiveAll, then copies the
 * comment out of the positional parameter list before clearing it. The three IDs are passed to
 * OnAssignReadyDoc as registered, together with a send-ID list and a fresh return code. The same
 * transport then carries the reply.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Handles command #4860: reads three IDs and an assign comment, runs ApprMsgImpl.OnAssignReadyDoc
 * and replies with the return code for command mark 0 only.
 */
public class DirectDispatcher4860
    implements Dispatcher
{
	static Logger logger = Logger.getLogger(DirectDispatcher4860.class);

	public void dispatch(HNetTransport aTransport, CommandService aService, byte commandMark)
	{
		long t1 = 0L;
		long t2 = 0L;

		if(logger.isInfoEnabled())
		{
			t1 = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #4860");
		}



		HS_ID assigneeID = new HS_ID();
		HS_ID assignorID = new HS_ID();
		HS_ID readyDeptID = new HS_ID();
		StringBuffer assignComment = new StringBuffer(500);
		// Starts empty; it is handed to OnAssignReadyDoc but never added to the reply.
		HNetMarshalArrayList sendIDList = new HNetMarshalArrayList();
		ReturnCode rc = new ReturnCode();
		boolean continueForwarding = true;

		//Unmarshalling of parameters
		aTransport.add(assigneeID);
		aTransport.add(assignorID);
		aTransport.add(readyDeptID);
		// This holder is index 3 because it is the fourth one added, so reordering the adds shifts
		// the index read below.
		aTransport.add(new StringHolder(500));
		aTransport.receiveAll(true);


		List params = aTransport.getParamList();
		assignComment.append( ((StringHolder)params.get(3)).getValue());

		// Clearing drops the request holders, so the reply built below holds only the return code.
		aTransport.clearParams();



		//Dispatching
		ApprMsgImpl implObj = new ApprMsgImpl();
		implObj.setTransport(aTransport);

		implObj.OnAssignReadyDoc(assigneeID,
								 assignorID,
								 readyDeptID,
								 assignComment,
								 sendIDList,
								 rc);


		//Marshaling of results, only command mark 0 sends a response
		if(0 == commandMark)
		{
			// continueForwarding is still true here, so the return code is always added before the
			// fault check runs.
			if(continueForwarding) aTransport.add(rc);




			int returnCodeValue = rc.getValue();
			int faultActionOption = rc.getFaultActionOption();
			//with fault action 1 only successful results are forwarded
			if (faultActionOption == 1 && returnCodeValue != 0)
			{
				continueForwarding = false;

			}
			else 
				continueForwarding = true;
			
			aTransport.sendAll();
		}



		if(logger.isInfoEnabled())
		{
			t2 = System.currentTimeMillis();
			logger.info("END DISPATCHING: #4860 (laps: " + (t2 - t1) + " ms)");
		}
	}
}

package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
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
 * Handles command #4862: reads three IDs, a user name, a reject time and a return comment, runs
 * ApprMsgImpl.OnRejectReadyDoc and replies for command mark 0 only.
 */
public class DirectDispatcher4862
    implements Dispatcher
{
	static Logger logger = Logger.getLogger(DirectDispatcher4862.class);

	public void dispatch(HNetTransport aTransport, CommandService aService, byte commandMark)
	{
		long t1 = 0L;
		long t2 = 0L;

		if(logger.isInfoEnabled())
		{
			t1 = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #4862");
		}

		
		HS_ID objSendID = new HS_ID();
		HS_ID objDeptID = new HS_ID();
		HS_ID objUserID = new HS_ID();
		// Capacities 32 and 1320 match the string holder sizes registered below.
		StringBuffer szUserName = new StringBuffer(32);
		StringBuffer szReturnComment = new StringBuffer(1320);
		int rejectTime = 0;
		ReturnCode rc = new ReturnCode();
		boolean continueForwarding = true;

		//Unmarshalling of parameters
		aTransport.add(objSendID);
		aTransport.add(objDeptID);
		aTransport.add(objUserID);
		aTransport.add(new StringHolder(32));
		aTransport.add(new IntHolder());
		aTransport.add(new StringHolder(1320));
		aTransport.receiveAll(true);

		// Indices follow registration order: 3 is the user name, 4 the reject time, 5 the return
		// comment.
		List params = aTransport.getParamList();

		szUserName.append( ((StringHolder)params.get(3)).getValue());
		rejectTime  = ((IntHolder)params.get(4)).getValue();
		szReturnComment.append( ((StringHolder)params.get(5)).getValue());

		// Cleared before dispatch so the reply carries only the return code.
		aTransport.clearParams();



		//Dispatching
		ApprMsgImpl implObj = new ApprMsgImpl();
		implObj.setTransport(aTransport);

		implObj.OnRejectReadyDoc(objSendID,
								 objDeptID,
								 objUserID,
								 szUserName,
								 rejectTime,
								 szReturnComment,
								 rc);


		//Marshaling of results, only command mark 0 sends a response
		if(0 == commandMark)
		{
			// For command mark 0 the return code is always the first response value; other marks send
			// nothing.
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
			logger.info("END DISPATCHING: #4862 (laps: " + (t2 - t1) + " ms)");
		}
	}
}

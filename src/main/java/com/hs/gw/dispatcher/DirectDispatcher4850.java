package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Handles command #4850: reads the request, runs ApprMsgImpl.OnSendReadyDocEx and replies with the
 * return code for command mark 0 only.
 */
public class DirectDispatcher4850
    implements Dispatcher
{
	static Logger logger = Logger.getLogger(DirectDispatcher4850.class);

	public void dispatch(HNetTransport aTransport, CommandService aService, byte commandMark)
	{
		long t1 = 0L;
		long t2 = 0L;

		if(logger.isInfoEnabled())
		{
			t1 = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #4850");
		}

		HS_ID objUserID = new HS_ID();
		HS_ID objReadyDeptID = new HS_ID();
		// Capacity matches the 500 given to the text holder.
		StringBuffer szBroadComment = new StringBuffer(500);
		HS_ID objSendID = new HS_ID();
		HS_ID objApprID = new HS_ID();
		ReturnCode rc = new ReturnCode();
		boolean continueForwarding = true;

		//Unmarshalling of parameters
		aTransport.add(objUserID);
		// Registration order is the wire order, and values are read back by position: index 2 is
		// the short, 3 the text, 6 the count.
		aTransport.add(objReadyDeptID);
		aTransport.add(new ShortHolder());
		aTransport.add(new StringHolder(500));
		aTransport.add(objSendID);
		aTransport.add(objApprID);
		aTransport.add(new IntHolder());
		aTransport.receiveAll(true);

		List params = aTransport.getParamList();
		short sSendType = ((ShortHolder)params.get(2)).getValue();
		szBroadComment.append(((StringHolder)params.get(3)).getValue());
		int iCount = ((IntHolder)params.get(6)).getValue();

		// Request parameters are dropped so the response below is built on an empty list of the
		// same transport.
		aTransport.clearParams();



		//Dispatching
		ApprMsgImpl implObj = new ApprMsgImpl();
		implObj.setTransport(aTransport);

		implObj.OnSendReadyDocEx(objUserID,
								 objReadyDeptID,
								 sSendType,
								 szBroadComment,
								 objSendID,
								 objApprID,
								 iCount,
								 rc);


		//Marshaling of results, only command mark 0 sends a response
		if(0 == commandMark)
		{
			if(continueForwarding) aTransport.add(rc);



			int returnCodeValue = rc.getValue();
			int faultActionOption = rc.getFaultActionOption();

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
			aTransport.sendAll();
		}


		if(logger.isInfoEnabled())
		{
			t2 = System.currentTimeMillis();
			logger.info("END DISPATCHING: #4850 (laps: " + (t2 - t1) + " ms)");
		}
	}
}

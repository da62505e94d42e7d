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
 * Handles command #4863: same request layout as #4862, but runs
 * ApprMsgImpl.OnOtherServerRejectReadyDoc with objSendID, objDeptID and objUserID.
 */
public class DirectDispatcher4863
    implements Dispatcher
{
	static Logger logger = Logger.getLogger(DirectDispatcher4863.class);

	public void dispatch(HNetTransport aTransport, CommandService aService, byte commandMark)
	{
		long t1 = 0L;
		long t2 = 0L;

		if(logger.isInfoEnabled())
		{
			t1 = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #4863");
		}

		
		HS_ID objSendID = new HS_ID();
		HS_ID objDeptID = new HS_ID();
		HS_ID objUserID = new HS_ID();
		// Sizes track the holders: 32 for the user name, 1320 for the return comment.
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

		List params = aTransport.getParamList();

		// Positions 3 to 5 are user name, reject time and return comment, in the order the holders
		// were added.
		szUserName.append( ((StringHolder)params.get(3)).getValue());
		rejectTime  = ((IntHolder)params.get(4)).getValue();
		szReturnComment.append( ((StringHolder)params.get(5)).getValue());

		// Request values are cleared so the same transport carries only the return code back.
		aTransport.clearParams();



		//Dispatching
		ApprMsgImpl implObj = new ApprMsgImpl();
		implObj.setTransport(aTransport);

		implObj.OnOtherServerRejectReadyDoc(objSendID,
											objDeptID,
											objUserID,
											szUserName,
											rejectTime,
											szReturnComment,
											rc);


		//Marshaling of results, only command mark 0 sends a response
		if(0 == commandMark)
		{
			if(continueForwarding) aTransport.add(rc);

			int returnCodeValue = rc.getValue();
			int faultActionOption = rc.getFaultActionOption();
			//with fault action 1 only successful results are forwarded
			if (faultActionOption == 1)
				continueForwarding = returnCodeValue == 0;

			aTransport.sendAll();
		}
		
		
		


		if(logger.isInfoEnabled())
		{
			t2 = System.currentTimeMillis();
			logger.info("END DISPATCHING: #4863 (laps: " + (t2 - t1) + " ms)");
		}
	}
}

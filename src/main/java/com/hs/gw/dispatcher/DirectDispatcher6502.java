/*
 * Handles command 6502: it receives an ExchangeInfo in place and calls
 * ExchangeMsgImpl.writeExchangeNofityToOtherServer. The call also gets a marshal list and a file
 * list that are never registered with the transport, plus a new ReturnCode. Only commandMark 0
 * sends a reply, and that reply is the return code alone.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.ExchangeMsgImpl;
import com.hs.gw.xqueue.ExchangeInfo;

import org.apache.log4j.Logger;

/**
 * commandNo: 6502
 */
public class DirectDispatcher6502 implements Dispatcher
{
	static Logger logger = Logger.getLogger(DirectDispatcher6502.class);

	public void dispatch(HNetTransport trans, CommandService service, byte commandMark)
	{
		long stime = 0;
		long etime = 0;
		if(logger.isInfoEnabled())
		{
			stime = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #6502");
		}

		ExchangeInfo inArgInfo;
		HNetMarshalArrayList inMarshalList;
		HNetFileArrayList inFileList;
		ReturnCode inArgReturn;

		inArgInfo = new ExchangeInfo();
		inMarshalList = new HNetMarshalArrayList();
		inFileList = new HNetFileArrayList();
		// A commandMark of 2 marks the file list as multicast before the call; any other value
		// leaves that off.
		inFileList.setMulticasted(2 == commandMark);

		boolean bTransfer = true;

		// in param declaration
		trans.add(inArgInfo); // inArgInfo
		// Only inArgInfo is received; inMarshalList and inFileList reach the call exactly as they
		// were constructed above.
		trans.receiveAll(true);


		// in params are filled in place
		trans.getParamList();


		// out params
		inArgReturn = new ReturnCode();
		// Clearing removes inArgInfo so that the reply starts with inArgReturn.
		trans.clearParams();

		// call method
		ExchangeMsgImpl proxy = new ExchangeMsgImpl();
		proxy.setTransport(trans);
		proxy.writeExchangeNofityToOtherServer(inArgInfo,
									inMarshalList,
									inFileList,
									inArgReturn);
		// out params
		int rtnValue = 0;
		// Any other commandMark still runs the call but sends nothing back.
		if( 0 == commandMark )
		{
			if( bTransfer )
			{
				trans.add(inArgReturn);
			}

			rtnValue = inArgReturn.getValue();
			int faultActionOpt = inArgReturn.getFaultActionOption();
			if( faultActionOpt == 1 )
			{
				bTransfer = (0 == rtnValue);
			}


 			// transfer
			trans.sendAll();
		}

		if(logger.isInfoEnabled())
		{
			etime = System.currentTimeMillis();
			logger.info("END DISPATCHING: #6502 (laps: "+(etime-stime)+" ms)");
		}
		return;
	}

}

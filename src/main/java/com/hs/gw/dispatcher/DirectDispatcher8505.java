package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.ImportMsgImpl;

import org.apache.log4j.Logger;

/**
 * Dispatcher for #8505: takes no inputs, calls OnSignFileConvert and, when synchronous, replies
 * with the return code only.
 */
public class DirectDispatcher8505 implements Dispatcher
{
	static Logger logger = Logger.getLogger(DirectDispatcher8505.class);

	public void dispatch(HNetTransport p_trans, CommandService p_svc, byte commandMark) {
    	long startTime = 0L;
    	long endTime = 0L;
    	if(logger.isInfoEnabled())
    	{
    		startTime = System.currentTimeMillis();
    		logger.info("STARTS DISPATCHING: #8505");
    	}

		// Parameters declaration
		ReturnCode l_rc = new ReturnCode();

		// Parameters receipt
		p_trans.receiveAll(true);
		p_trans.getParamList();	
		// Received values are dropped before the return code is registered on the same transport.
		p_trans.clearParams();

		// Service creation
		ImportMsgImpl l_svc = new ImportMsgImpl();
		l_svc.setTransport(p_trans);

		// Service activation
		l_svc.OnSignFileConvert(l_rc);
      	boolean canContinue = true;
		// A non-zero commandMark runs the conversion but sends nothing back.
		if (0 == commandMark)
		{
			int rcValue = -1;
			int faultAction = -1;
			if(canContinue)
			{
				// register output parameters in the transport object
				p_trans.add(l_rc);
			}			
			
			// Transport sending
			rcValue = l_rc.getValue();
			faultAction = l_rc.getFaultActionOption();
			// fault action 1: further output only when the call succeeded
			if (faultAction == 1)
				canContinue =  (0 == rcValue);

			p_trans.sendAll();
		}
		
		if(logger.isInfoEnabled())
    	{
    		endTime = System.currentTimeMillis();
    		logger.info("END DISPATCHING: #8505 (laps: " + (endTime - startTime) + " ms)");
    	}
	}

}

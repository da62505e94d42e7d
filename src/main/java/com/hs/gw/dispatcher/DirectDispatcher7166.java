/*
 * Serves a getFileListToLoad request. A client HS_ID is received, and BizUnitMsgImpl fills
 * fileList for it. The return code is sent back, followed by the list unless fault action option 1
 * is set and the return code is nonzero. The client id is the only holder added before receiveAll,
 * so it is filled in place with no list lookup.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.BizUnitMsgImpl;

import org.apache.log4j.Logger;

/**
 * Dispatcher du service: BizUnitMsg, fonction getFileListToLoad
 **/
public class DirectDispatcher7166 implements Dispatcher {
	static Logger logger = Logger.getLogger(DirectDispatcher7166.class);

	public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
		long start = 0L;
		long end = 0L;

		if (logger.isInfoEnabled()) {
			start = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #7166");
		}

		HS_ID clientId = new HS_ID();
		
		ObjectHolder fileList = new ObjectHolder(); 
				
		ReturnCode parRc = new ReturnCode();

		trans.add(clientId);
		trans.receiveAll(true);
		trans.getParamList();

		trans.clearParams();
		
		BizUnitMsgImpl svc = new BizUnitMsgImpl();
		svc.setTransport(trans);


		//--- Main call
		svc.getFileListToLoad(clientId, parRc, fileList);
		
		//--- fault action on return code
		boolean doSend = true;

		// Any nonzero commandMark runs the call but sends no reply.
		if (0 == commandMark) {
			if (doSend)
				trans.add(parRc);

			int rc = parRc.getValue();

			//-- checks return code value and fault action option
			int faultActionOption = parRc.getFaultActionOption();
			if (faultActionOption == 1) {
				doSend = (0 == rc);
			}
			
			// Example: option 1 with rc 0 keeps doSend true and sends the list, and option 1 with
			// rc 5 sends only the return code.
			if(doSend) {
				trans.add(fileList);
			}
			
			trans.sendAll();
		}
		if (logger.isInfoEnabled()) {
			end = System.currentTimeMillis();
			logger.info("END DISPATCHING: #7166 (laps: " + (end - start) + " ms)");
		}

	}

}

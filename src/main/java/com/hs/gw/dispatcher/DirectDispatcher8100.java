/*
 * Handles command 8100 by reading a sender and a receiver HS_ID from the transport and asking
 * SendMsgImpl.OnGetRejectInfo for reject information. The reply, sent only for commandMark 0,
 * holds the return code and, unless the fault rule stops it, the reject info object.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.SendMsgImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher8100 implements Dispatcher {
	static Logger logger=Logger.getLogger(DirectDispatcher8100.class);
	public void dispatch(HNetTransport trans, CommandService service, byte commandMark)  {
		long startMillis=0;
		long endMillis=0;
		if(logger.isInfoEnabled()){
			startMillis=System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #8100");
		}
		HS_ID paramfromID=new HS_ID();
		HS_ID paramtoID=new HS_ID();
		ReturnCode paramreturnCode=new ReturnCode();
		ObjectHolder paramrejectInfo=new ObjectHolder();
		// The HS_ID objects are added directly as holders, so receiveAll fills them in place and
		// the param list result is not needed.
		trans.add(paramfromID);
		trans.add(paramtoID);
		trans.receiveAll(true);
		trans.getParamList();
		trans.clearParams();
        SendMsgImpl proxy =new SendMsgImpl();
		proxy.setTransport(trans);
		proxy.OnGetRejectInfo(paramfromID, paramtoID, paramreturnCode, paramrejectInfo);
		boolean goon = true;
		if  (0 == commandMark) {
			if (goon) trans.add(paramreturnCode);
			int rc = paramreturnCode.getValue();
			int faultActionOption = paramreturnCode.getFaultActionOption();
			// Example: option 1 with rc 0 sends both fields; option 1 with rc 4 sends only the
			// return code; any other option sends both whatever rc is.
			if (1 == faultActionOption) {
				goon = (0 == rc);
			}
			if (goon) trans.add(paramrejectInfo);
			trans.sendAll();
		} 
		if(logger.isInfoEnabled()){
			endMillis=System.currentTimeMillis();
			logger.info("END DISPATCHING: #8100 (laps: "+(endMillis-startMillis)+" ms)");
		}
	}
}

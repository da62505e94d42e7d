/*
 * Handles command 8014 by reading a path and a name from the transport and passing them to
 * SysImpl.OnRemoveFile along with a return code for it to fill. The reply holds just that return
 * code and is sent only when commandMark is 0.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.SysImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher8014 implements Dispatcher {
	static Logger logger=Logger.getLogger(DirectDispatcher8014.class);
	public void dispatch(HNetTransport trans, CommandService service, byte commandMark)  {
		long startMillis=0;
		long endMillis=0;
		if(logger.isInfoEnabled()){
			startMillis=System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #8014");
		}
		StringBuffer paramfilePath=new StringBuffer(128);
		StringBuffer paramfileName=new StringBuffer(128);
		ReturnCode paramreturnCode=new ReturnCode();
		// Two string holders of capacity 128 receive the path and then the name, in that order.
		trans.add(new StringHolder(128));
		trans.add(new StringHolder(128));
		trans.receiveAll(true);
		List paramList=trans.getParamList();
		paramfilePath.append(((StringHolder) paramList.get(0)).getValue());
		paramfileName.append(((StringHolder) paramList.get(1)).getValue());
		trans.clearParams();
        SysImpl proxy =new SysImpl();
		// A new SysImpl is built for each request and handed this transport before the call.
		proxy.setTransport(trans);
		proxy.OnRemoveFile(paramfilePath, paramfileName, paramreturnCode);
		boolean goon = true;
		// Only mark 0 sends a reply; for any other mark the return code filled by the handler is
		// dropped.
		if  (0 == commandMark) {
			if (goon) trans.add(paramreturnCode);
			int rc = paramreturnCode.getValue();
			int faultActionOption = paramreturnCode.getFaultActionOption();
			if (1 == faultActionOption) {
				goon = (0 == rc);
			}
			trans.sendAll();
		} 
		if(logger.isInfoEnabled()){
			endMillis=System.currentTimeMillis();
			logger.info("END DISPATCHING: #8014 (laps: "+(endMillis-startMillis)+" ms)");
		}
	}
}

/*
 * Handles command 8102 by reading a sender HS_ID and a short send type, then calling
 * SendMsgImpl.OnGetCommentInSend, which fills a return code and three string buffers. For
 * commandMark 0 the reply carries the return code followed by the comment, sender name and sender
 * department name; the three strings are left out when fault action option 1 meets a nonzero code.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.SendMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher8102 implements Dispatcher {
	static Logger logger=Logger.getLogger(DirectDispatcher8102.class);
	public void dispatch(HNetTransport trans, CommandService service, byte commandMark)  {
		long startMillis=0;
		long endMillis=0;
		if(logger.isInfoEnabled()){
			startMillis=System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #8102");
		}
		HS_ID paramfromID=new HS_ID();
		ReturnCode paramreturnCode=new ReturnCode();
		// Buffer sizes match the holder capacities used for the reply: 2000 for the comment, 100
		// for each name.
		StringBuffer paramcommentBuf=new StringBuffer(2000);
		StringBuffer paramsenderNameBuf=new StringBuffer(100);
		StringBuffer paramsendDeptNameBuf=new StringBuffer(100);
		trans.add(paramfromID);
		// The ShortHolder is created inline, so its value is taken from index 1 of the param list;
		// index 0 is the HS_ID filled in place.
		trans.add(new ShortHolder());
		trans.receiveAll(true);
		List paramList=trans.getParamList();
		short paramsendType=((ShortHolder) paramList.get(1)).getValue();
		trans.clearParams();
        SendMsgImpl proxy =new SendMsgImpl();
		proxy.setTransport(trans);
		proxy.OnGetCommentInSend(paramfromID, paramsendType, paramreturnCode, paramcommentBuf, paramsenderNameBuf, paramsendDeptNameBuf);
		boolean goon = true;
		if  (0 == commandMark) {
			if (goon) trans.add(paramreturnCode);
			int rc = paramreturnCode.getValue();
			int faultActionOption = paramreturnCode.getFaultActionOption();
			if (1 == faultActionOption) {
				goon = (0 == rc);
			}
			// Each buffer is copied into a new holder, and the order of these adds sets the order
			// of fields in the reply.
			if (goon) trans.add(new StringHolder(paramcommentBuf.toString(), 2000 ));
			if (goon) trans.add(new StringHolder(paramsenderNameBuf.toString(), 100 ));
			if (goon) trans.add(new StringHolder(paramsendDeptNameBuf.toString(), 100 ));
			trans.sendAll();
		} 
		if(logger.isInfoEnabled()){
			endMillis=System.currentTimeMillis();
			logger.info("END DISPATCHING: #8102 (laps: "+(endMillis-startMillis)+" ms)");
		}
	}
}

/*
 * Handles command 8103 by reading a user id string and calling MoveOrgMsgImpl.getApprovalCount,
 * which fills a return code and an approval count holder. For commandMark 0 the reply is the
 * return code, then the count unless fault action option 1 is set with a nonzero code.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.MoveOrgMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher8103 implements Dispatcher {
	static Logger logger=Logger.getLogger(DirectDispatcher8103.class);
	public void dispatch(HNetTransport trans, CommandService service, byte commandMark)  {
		long startMillis=0;
		long endMillis=0;
		if(logger.isInfoEnabled()){
			startMillis=System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #8103");
		}
		// The id buffer and its receiving holder both use capacity 9.
		StringBuffer paramuserId=new StringBuffer(9);
		ReturnCode paramreturnCode=new ReturnCode();
		ObjectHolder paramapprovalCount=new ObjectHolder();
		trans.add(new StringHolder(9));
		trans.receiveAll(true);
		List paramList=trans.getParamList();
		// The received id is copied into a StringBuffer because getApprovalCount takes it in that
		// form.
		paramuserId.append(((StringHolder) paramList.get(0)).getValue());
		trans.clearParams();
        MoveOrgMsgImpl proxy =new MoveOrgMsgImpl();
		proxy.setTransport(trans);
		proxy.getApprovalCount(paramuserId, paramreturnCode, paramapprovalCount);
		boolean goon = true;
		if  (0 == commandMark) {
			if (goon) trans.add(paramreturnCode);
			int rc = paramreturnCode.getValue();
			int faultActionOption = paramreturnCode.getFaultActionOption();
			if (1 == faultActionOption) {
				goon = (0 == rc);
			}
			// Example: option 1 and rc 0 adds the count; option 1 and rc 2 leaves it out, so the
			// reply holds only the return code.
			if (goon) trans.add(paramapprovalCount);
			trans.sendAll();
		} 
		if(logger.isInfoEnabled()){
			endMillis=System.currentTimeMillis();
			logger.info("END DISPATCHING: #8103 (laps: "+(endMillis-startMillis)+" ms)");
		}
	}
}

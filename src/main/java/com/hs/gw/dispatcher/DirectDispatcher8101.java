/*
 * Handles command 8101 by receiving a single meta info object and passing it to
 * MoveOrgMsgImpl.loadMoveOrgFiles together with two new HNetFileArrayList objects and a return
 * code. Both lists are flagged as multicast exactly when commandMark is 2. For commandMark 0 only
 * the return code is queued for the reply.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.MoveOrgMsgImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher8101 implements Dispatcher {
	static Logger logger=Logger.getLogger(DirectDispatcher8101.class);
	public void dispatch(HNetTransport trans, CommandService service, byte commandMark)  {
		long startMillis=0;
		long endMillis=0;
		if(logger.isInfoEnabled()){
			startMillis=System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #8101");
		}
		ObjectHolder parammetaInfo=new ObjectHolder();
		// command mark 2 marks a multicast request
		HNetFileArrayList parammetaFiles=new HNetFileArrayList();
		parammetaFiles.setMulticasted(2==commandMark);
		HNetFileArrayList paramrecordFiles=new HNetFileArrayList();
		paramrecordFiles.setMulticasted(2==commandMark);
		ReturnCode paramreturnCode=new ReturnCode();
		// The meta info holder is filled in place by receiveAll, which is why the returned param
		// list is not read.
		trans.add(parammetaInfo);
		trans.receiveAll(true);
		trans.getParamList();
		trans.clearParams();
        MoveOrgMsgImpl proxy =new MoveOrgMsgImpl();
		proxy.setTransport(trans);
		proxy.loadMoveOrgFiles(parammetaInfo, parammetaFiles, paramrecordFiles, paramreturnCode);
		boolean goon = true;
		// The two file lists are not added to the transport in this method, so the reply for mark
		// 0 has one field, the return code.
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
			logger.info("END DISPATCHING: #8101 (laps: "+(endMillis-startMillis)+" ms)");
		}
	}
}

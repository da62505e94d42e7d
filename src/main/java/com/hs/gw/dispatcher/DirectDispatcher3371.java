package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Dispatcher for command 3371 (ApprMsgStub.OnRecoverDocument). It reads the recover application ID
 * and three HS_IDs, runs OnRecoverDocument and replies with rc only.
 */
public class DirectDispatcher3371 implements Dispatcher
{
	static Logger logger = Logger.getLogger(DirectDispatcher3371.class);

	public void dispatch(HNetTransport trans, CommandService service, byte commandMark)
	{
		// t1 is set only when info logging is on. The end log reads it under the same check.
		long t1 = 0;
		if (logger.isInfoEnabled())
		{
			t1 = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #3371");
		}

		HS_ID ownerID = new HS_ID();
		HS_ID fldrID = new HS_ID();
		HS_ID fldrMbrID = new HS_ID();
		ReturnCode rc = new ReturnCode();
		// Holders are added in the sender's order: an int, then three HS_IDs. The int is read back
		// by index; the HS_IDs are filled in place.
		trans.add(new IntHolder());
		trans.add(ownerID);
		trans.add(fldrID);
		trans.add(fldrMbrID);
		trans.receiveAll(true);
		List params = trans.getParamList();
		int nRecoverApplID = ((IntHolder) params.get(0)).getValue();
		// Params are cleared before the handler runs, so the reply carries only rc.
		trans.clearParams();

		ApprMsgImpl sub = new ApprMsgImpl();
		sub.setTransport(trans);
		sub.OnRecoverDocument(nRecoverApplID, ownerID, fldrID, fldrMbrID, rc);
		// Only commandMark 0 gets a reply. Otherwise rc is discarded.
		if (0 == commandMark)
		{
			trans.add(rc);
			trans.sendAll();
		}

		if (logger.isInfoEnabled())
			logger.info("END DISPATCHING: #3371 (laps: " + (System.currentTimeMillis() - t1) + " ms)");
	}
}

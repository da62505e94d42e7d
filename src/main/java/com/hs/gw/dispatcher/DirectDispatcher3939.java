package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.DAOServiceImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Dispatcher for command 3939 (DAOServiceStub.execute). It reads the class name, the method name and
 * the input holder and runs DAOServiceImpl.execute, which sends the reply (rc, output holder) itself.
 */
public class DirectDispatcher3939 implements Dispatcher
{
	static Logger logger = Logger.getLogger(DirectDispatcher3939.class);

	public void dispatch(HNetTransport trans, CommandService service, byte commandMark)
	{
		long t1 = 0;
		if (logger.isInfoEnabled())
		{
			t1 = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #3939");
		}

		// Holders are added in the sender's order: class name, method name, input. The input
		// holder is passed on as received.
		ObjectHolder ohInParm = new ObjectHolder();
		trans.add(new StringHolder());
		trans.add(new StringHolder());
		trans.add(ohInParm);
		trans.receiveAll(true);
		List params = trans.getParamList();
		String szClassName = ((StringHolder) params.get(0)).getValue();
		String szMethodName = ((StringHolder) params.get(1)).getValue();
		// Params are cleared so that execute starts its reply on an empty list.
		trans.clearParams();

		DAOServiceImpl sub = new DAOServiceImpl();
		sub.setTransport(trans);
		// No reply is sent here and commandMark is not checked. execute sends rc and the output
		// holder itself, so the new holders only serve as its out parameters.
		sub.execute(szClassName, szMethodName, ohInParm, new ReturnCode(), new ObjectHolder());

		if (logger.isInfoEnabled())
			logger.info("END DISPATCHING: #3939 (laps: " + (System.currentTimeMillis() - t1) + " ms)");
	}
}

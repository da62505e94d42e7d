/*
 * Handles command 6380: one ObjectHolder is filled by the receive and passed, with a new
 * ReturnCode, to SendMsgImpl.OnUpdateSendInfoByLDAP. When commandMark is 0, the reply is that
 * return code alone.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.SendMsgImpl;

import org.apache.log4j.Logger;

/**
 * commandNo: 6380
 */
public class DirectDispatcher6380 implements Dispatcher
{
	static Logger logger = Logger.getLogger(DirectDispatcher6380.class);

	public void dispatch(HNetTransport trans, CommandService service, byte commandMark)
	{
		long stime = 0;
		long etime = 0;
		if(logger.isInfoEnabled())
		{
			stime = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #6380");
		}

		ObjectHolder m_dataHolder = new ObjectHolder();
		ReturnCode m_argReturn;

		boolean bTransfer = true;

		// in param declaration
		trans.add(m_dataHolder); // m_dataHolder
		// The receive fills the holders in the order they were added; here that is only
		// m_dataHolder.
		trans.receiveAll(true);


		// in params are filled in place
		trans.getParamList();


		// out params
		m_argReturn = new ReturnCode();
		// The input holder is removed so that it is not sent back in the reply.
		trans.clearParams();

		// call method
		SendMsgImpl proxy = new SendMsgImpl();
		proxy.setTransport(trans);
		proxy.OnUpdateSendInfoByLDAP(m_dataHolder,
									m_argReturn);
		// out params
		int rtnValue = 0;
		// Any nonzero commandMark skips the reply.
		if( 0 == commandMark )
		{
			if( bTransfer )
			{
				trans.add(m_argReturn);
			}

			rtnValue = m_argReturn.getValue();
			int faultActionOpt = m_argReturn.getFaultActionOption();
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
			logger.info("END DISPATCHING: #6380 (laps: "+(etime-stime)+" ms)");
		}
		return;
	}

}

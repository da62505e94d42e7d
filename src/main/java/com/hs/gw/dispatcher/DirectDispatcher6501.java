package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import org.apache.log4j.Logger;

/**
 * commandNo: 6501
 */
public class DirectDispatcher6501 implements Dispatcher
{
	static Logger logger = Logger.getLogger(DirectDispatcher6501.class);

	/**
	 * Receives one approval ID and calls OnGetDocumentAuthInfo. With commandMark 0 it replies
	 * with the return code, then m_objDocumentAuthList.
	 */
	public void dispatch(HNetTransport trans, CommandService service, byte commandMark)
	{
		long stime = 0;
		long etime = 0;
		if(logger.isInfoEnabled())
		{
			stime = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #6501");
		}

		HS_ID m_hsApprID = new HS_ID();
		ReturnCode rtnCode;
		ObjectHolder m_objDocumentAuthList;

		boolean bTransfer = true;

		// in param declaration
		trans.add(m_hsApprID); // m_hsApprID
		trans.receiveAll(true);


		// in params are filled in place
		trans.getParamList();


		// out params
		rtnCode = new ReturnCode();
		m_objDocumentAuthList = new ObjectHolder();
		// Clears the received ID from the param list so that the reply holds only the out params.
		trans.clearParams();

		// call method
		ApprMsgImpl proxy = new ApprMsgImpl();
		proxy.setTransport(trans);
		proxy.OnGetDocumentAuthInfo(m_hsApprID,
									rtnCode,
									m_objDocumentAuthList);
		// out params
		int rtnValue = 0;
		if( 0 == commandMark )
		{
			if( bTransfer )
			{
				trans.add(rtnCode);
			}

			rtnValue = rtnCode.getValue();
			int faultActionOpt = rtnCode.getFaultActionOption();
			if( faultActionOpt == 1 )
			{
				bTransfer = (0 == rtnValue);
			}

			// With fault-action option 1 and a nonzero return value, m_objDocumentAuthList is left out of
			// the reply.
			if( bTransfer )
			{
				trans.add(m_objDocumentAuthList);
			}


 			// transfer
			trans.sendAll();
		}

		if(logger.isInfoEnabled())
		{
			etime = System.currentTimeMillis();
			logger.info("END DISPATCHING: #6501 (laps: "+(etime-stime)+" ms)");
		}
		return;
	}

}

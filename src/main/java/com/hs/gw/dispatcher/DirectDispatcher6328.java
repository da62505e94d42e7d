/*
 * Handles command 6328: three HS_ID values are received in place and passed, with a new ReturnCode
 * and ObjectHolder, to ApprMsgImpl.OnViewDocInfo. When commandMark is 0, the reply holds the error
 * code followed by m_BrdInfo, unless the fault rule drops m_BrdInfo.
 */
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
 * commandNo: 6328
 */
public class DirectDispatcher6328 implements Dispatcher
{
	static Logger logger = Logger.getLogger(DirectDispatcher6328.class);

	public void dispatch(HNetTransport trans, CommandService service, byte commandMark)
	{
		long stime = 0;
		long etime = 0;
		if(logger.isInfoEnabled())
		{
			stime = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #6328");
		}

		HS_ID m_hsDeptID = new HS_ID();
		HS_ID m_hsApprID = new HS_ID();
		HS_ID m_hsSendID = new HS_ID();
		ReturnCode m_sErrCode;
		ObjectHolder m_BrdInfo;

		boolean bTransfer = true;

		// in param declaration
		trans.add(m_hsDeptID); // m_hsDeptID
		trans.add(m_hsApprID); // m_hsApprID
		trans.add(m_hsSendID); // m_hsSendID
		// The three IDs are filled in the order they were added; the call below uses them
		// directly, so nothing is copied out afterwards.
		trans.receiveAll(true);


		// in params are filled in place
		trans.getParamList();


		// out params
		m_sErrCode = new ReturnCode();
		m_BrdInfo = new ObjectHolder();
		trans.clearParams();

		// call method
		ApprMsgImpl proxy = new ApprMsgImpl();
		proxy.setTransport(trans);
		proxy.OnViewDocInfo(m_hsDeptID,
									m_hsApprID,
									m_hsSendID,
									m_sErrCode,
									m_BrdInfo);
		// out params
		int rtnValue = 0;
		// Any other commandMark runs the call without sending a reply.
		if( 0 == commandMark )
		{
			if( bTransfer )
			{
				trans.add(m_sErrCode);
			}

			rtnValue = m_sErrCode.getValue();
			int faultActionOpt = m_sErrCode.getFaultActionOption();
			// Option 1 with a nonzero error value leaves m_BrdInfo out; the error code itself is
			// always added.
			if( faultActionOpt == 1 )
			{
				bTransfer = (0 == rtnValue);
			}

			if( bTransfer )
			{
				trans.add(m_BrdInfo);
			}


 			// transfer
			trans.sendAll();
		}

		if(logger.isInfoEnabled())
		{
			etime = System.currentTimeMillis();
			logger.info("END DISPATCHING: #6328 (laps: "+(etime-stime)+" ms)");
		}
		return;
	}

}

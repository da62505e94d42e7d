/*
 * Handles command 6326: it reads a department ID, a type code, a client department ID and an ID
 * kind from the transport and calls ApprMsgImpl.OnGetBroadInfoList. When commandMark is 0, it
 * replies with the return code followed by m_objBrdInfo. The two HS_ID arguments are registered
 * directly and filled by the receive, so only the short and the int are copied out of the
 * parameter list.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * commandNo: 6326
 */
public class DirectDispatcher6326 implements Dispatcher
{
	static Logger logger = Logger.getLogger(DirectDispatcher6326.class);

	public void dispatch(HNetTransport trans, CommandService service, byte commandMark)
	{
		long stime = 0;
		long etime = 0;
		if(logger.isInfoEnabled())
		{
			stime = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #6326");
		}

		HS_ID m_hsDeptID = new HS_ID();
		short m_sTypeCode;
		HS_ID m_hsClientDeptID = new HS_ID();
		int m_iIDKind;
		ReturnCode rtnCode;
		ObjectHolder m_objBrdInfo;

		boolean bTransfer = true;

		// in param declaration
		trans.add(m_hsDeptID); // m_hsDeptID
		trans.add(new ShortHolder()); // m_sTypeCode
		trans.add(m_hsClientDeptID); // m_hsClientDeptID
		trans.add(new IntHolder()); // m_iIDKind
		trans.receiveAll(true);


		// in params
		List inParamList = trans.getParamList();
		// Index 0 holds m_hsDeptID and index 2 holds m_hsClientDeptID, so values are read only at
		// 1 and 3.
		int inParamIndex = 1; // m_hsDeptID is filled in place
		m_sTypeCode = ((ShortHolder)inParamList.get(inParamIndex++)).getValue();
		inParamIndex++; // m_hsClientDeptID is filled in place
		m_iIDKind = ((IntHolder)inParamList.get(inParamIndex++)).getValue();


		// out params
		rtnCode = new ReturnCode();
		m_objBrdInfo = new ObjectHolder();
		// Emptying the list drops the received holders, so the reply carries only what is added
		// below.
		trans.clearParams();

		// call method
		ApprMsgImpl proxy = new ApprMsgImpl();
		proxy.setTransport(trans);
		proxy.OnGetBroadInfoList(m_hsDeptID,
									m_sTypeCode,
									m_hsClientDeptID,
									m_iIDKind,
									rtnCode,
									m_objBrdInfo);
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
			// With option 1, a nonzero return value such as 5 sets bTransfer to false and leaves
			// m_objBrdInfo out; a return value of 0, or any other option, keeps it.
			if( faultActionOpt == 1 )
			{
				bTransfer = (0 == rtnValue);
			}

			if( bTransfer )
			{
				trans.add(m_objBrdInfo);
			}


 			// transfer
			trans.sendAll();
		}

		if(logger.isInfoEnabled())
		{
			etime = System.currentTimeMillis();
			logger.info("END DISPATCHING: #6326 (laps: "+(etime-stime)+" ms)");
		}
		return;
	}

}

/*
 * Handles command 6325: it registers eight input holders on the transport, fills them with one
 * receive and reads them back. It then passes them, with an empty attachment list and a new return
 * code, to SendMsgImpl.OnRegisterApprDoc2. Only when commandMark is 0 does it send the return code
 * back. The order of the add calls fixes the order of the later reads, so the declaration block
 * and the read block must change together.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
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

/**
 * commandNo: 6325
 */
public class DirectDispatcher6325 implements Dispatcher
{
	static Logger logger = Logger.getLogger(DirectDispatcher6325.class);

	public void dispatch(HNetTransport trans, CommandService service, byte commandMark)
	{
		// stime stays 0 if info logging is off on entry, so the elapsed time logged at the end is
		// only right if the log level does not change during the call.
		long stime = 0;
		long etime = 0;
		if(logger.isInfoEnabled())
		{
			stime = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #6325");
		}

		int appType;
		short opType;
		ObjectHolder m_hsSendIDHolder = new ObjectHolder();
		HS_ID m_hsUserID;
		StringBuffer m_sUserName;
		int m_iCurTime;
		int m_iDocumentType;
		StringBuffer m_sRecvCode;
		HNetFileArrayList attachFileList;
		ReturnCode rtnCode;

		m_hsUserID = new HS_ID();
		attachFileList = new HNetFileArrayList();
		// A commandMark of 2 marks the attachment list as multicast; any other value leaves that
		// off.
		attachFileList.setMulticasted(2 == commandMark);

		boolean bTransfer = true;

		// in param declaration
		trans.add(new IntHolder()); // appType
		trans.add(new ShortHolder()); // opType
		trans.add(m_hsSendIDHolder); // m_hsSendID
		trans.add(m_hsUserID); // m_hsUserID
		trans.add(new StringHolder(32)); // m_sUserName
		trans.add(new IntHolder()); // m_iCurTime
		trans.add(new IntHolder()); // m_iDocumentType
		trans.add(new StringHolder(32)); // m_sRecvCode
		trans.receiveAll(true);


		// in params
		List inParamList = trans.getParamList();
		int inParamIndex = 0;
		appType = ((IntHolder)inParamList.get(inParamIndex++)).getValue();
		opType = ((ShortHolder)inParamList.get(inParamIndex++)).getValue();
		// The indexes run appType 0, opType 1, the two skipped holders 2 and 3, m_sUserName 4,
		// m_iCurTime 5, m_iDocumentType 6 and m_sRecvCode 7.
		inParamIndex += 2; // m_hsSendIDHolder and m_hsUserID are filled in place
		m_sUserName = new StringBuffer(32);
		m_sUserName.append(((StringHolder)inParamList.get(inParamIndex++)).getValue());
		m_iCurTime = ((IntHolder)inParamList.get(inParamIndex++)).getValue();
		m_iDocumentType = ((IntHolder)inParamList.get(inParamIndex++)).getValue();
		m_sRecvCode = new StringBuffer(32);
		m_sRecvCode.append(((StringHolder)inParamList.get(inParamIndex++)).getValue());


		// out params
		rtnCode = new ReturnCode();
		// Every input has already been copied out or lives in its own holder, so the list is
		// emptied here and the reply below starts with only the return code.
		trans.clearParams();

		// call method
		SendMsgImpl proxy = new SendMsgImpl();
		proxy.setTransport(trans);
		proxy.OnRegisterApprDoc2(appType,
									opType,
									m_hsSendIDHolder,
									m_hsUserID,
									m_sUserName,
									m_iCurTime,
									m_iDocumentType,
									m_sRecvCode,
									attachFileList,
									rtnCode);
		// out params
		int rtnValue = 0;
		// Any other commandMark, such as the multicast value 2, still runs the call but sends
		// nothing back.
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

 			// transfer
			trans.sendAll();
		}

		if(logger.isInfoEnabled())
		{
			etime = System.currentTimeMillis();
			logger.info("END DISPATCHING: #6325 (laps: "+(etime-stime)+" ms)");
		}
		return;
	}

}

/*
 * Serves command 3327 by reading one approval ID from the transport and asking ApprMsgImpl for the
 * audit receipt approval ID that belongs to it. The input holder is added before receiveAll and
 * the parameter list is cleared before the service runs, so only the values added afterwards form
 * the reply. For command mark 0 the reply is the return code, followed by the found ID unless
 * fault action 1 meets a non-zero code.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher3327 implements Dispatcher
{
	static Logger logger = Logger.getLogger(DirectDispatcher3327.class);

    public DirectDispatcher3327()
    {
    }

    public void dispatch(HNetTransport transport, CommandService service, byte commandMark)
    {
		long startMillis = 0;
		long endMillis = 0;

        if (logger.isInfoEnabled())
        {
            startMillis = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #3327");
        }

		// INPUT
		HS_ID orgApprID = new HS_ID();
		// ret and auditReceiptApprID are never added before receiveAll, so nothing from the
		// request lands in them; they go to the service empty and are only sent back afterwards.
		ReturnCode ret = new ReturnCode();
		HS_ID auditReceiptApprID = new HS_ID();

		// orgApprID is the only registered input, and the same object is later handed to the
		// service, so the received value reaches the service through it.
		transport.add(orgApprID);

		transport.receiveAll(true);

		// The returned list is not needed because the single input is read through orgApprID
		// itself.
		transport.getParamList();
		transport.clearParams();

		// SERVICE CALL
		ApprMsgImpl serviceProvider = new ApprMsgImpl();
		serviceProvider.setTransport(transport);
		// The three arguments pair the received input with two objects the service is expected to
		// fill for the reply.
		serviceProvider.OnGetAuditReceiptApprIDByOrgApprID(orgApprID, ret, auditReceiptApprID);

        // OUTPUT
		boolean canContinue = true;
		int nRetValue;
        int nFaultOption;

        // Any other mark runs the service but adds and sends nothing.
        if (0 == commandMark)
		{
			// In a mark 0 reply the return code always goes first, ahead of any data, even when
			// the data is held back.
			if(canContinue) transport.add(ret);

            nRetValue = ret.getValue();

            nFaultOption = ret.getFaultActionOption();

            // fault action 1: further output only on a zero return code
            if (nFaultOption == 1) {
                // Example: option 1 with code 0 sends ret and auditReceiptApprID, option 1 with
                // code 5 sends ret alone, and any other option sends both whatever the code.
                canContinue = 0 == nRetValue;
            }

            if (canContinue) {
                transport.add(auditReceiptApprID);
            }

            // sendAll runs for mark 0 even when only ret was added.
            transport.sendAll();

        }

		if (logger.isInfoEnabled())
        {
            endMillis = System.currentTimeMillis();
            logger.info("END DISPATCHING: #3327 (laps: " + (endMillis - startMillis) +" ms)");
        }
	}
}

/*
 * Serves command 3346 by receiving a department ID and an approval ID and asking ApprMsgImpl for
 * the approval's history information. Both input holders are registered with the transport before
 * receiveAll and then passed as they are to OnViewApprHistoryInfo, which also gets an empty return
 * code and an empty object holder. After clearParams the reply is built from scratch: for command
 * mark 0 it holds the return code and, unless fault action 1 meets a non-zero code, the history
 * object.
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

public class DirectDispatcher3346 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher3346.class);

    public void dispatch(HNetTransport transport, CommandService service,
            byte commandMark) {
        long startMillis = 0;
        long endMillis = 0;

        if (logger.isInfoEnabled()) {
            startMillis = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #3346");
        }

        // INPUT
        HS_ID deptID = new HS_ID();
        HS_ID apprID = new HS_ID();
        // ret and apprHistoryInfo are created here but stay untouched until the service call,
        // because only added holders receive request data.
        ReturnCode ret = new ReturnCode();
        ObjectHolder apprHistoryInfo = new ObjectHolder();

        // There are two inputs, deptID then apprID. ret and apprHistoryInfo are
        // outputs only.
        transport.add(deptID);
        // The order of these two adds fixes the order in which the request's values are expected.
        transport.add(apprID);

        transport.receiveAll(true);

        // The list is not read, since deptID and apprID are passed to the service as the filled
        // holders themselves.
        transport.getParamList();
        transport.clearParams();

        // SERVICE CALL
        ApprMsgImpl serviceProvider = new ApprMsgImpl();
        serviceProvider.setTransport(transport);

        // deptID and apprID carry the request; ret and apprHistoryInfo are handed over to be set
        // for the reply.
        serviceProvider.OnViewApprHistoryInfo(deptID, apprID, ret,
                apprHistoryInfo);

        // OUTPUT
        boolean canContinue = true;
        int nRetValue;
        int nFaultOption;

        // Non-zero command marks get no reply, even though the service has already run.
        if (0 == commandMark) {
            // canContinue is still true here, so for mark 0 ret is the first value of every reply.
            if (canContinue)
                transport.add(ret);

            nRetValue = ret.getValue();

            nFaultOption = ret.getFaultActionOption();

            // fault action 1: further output only on a zero return code
            if (nFaultOption == 1) {
                // Example: option 1 with code 3 makes canContinue false, so the reply is ret
                // alone; option 1 with code 0 or any other option adds apprHistoryInfo too.
                canContinue = 0 == nRetValue;
            }

            if (canContinue) {
                transport.add(apprHistoryInfo);
            }

            // The reply goes out once, after every value has been added.
            transport.sendAll();

        }

        if (logger.isInfoEnabled()) {
            endMillis = System.currentTimeMillis();
            logger.info("END DISPATCHING: #3346 (laps: "
                    + (endMillis - startMillis) + " ms)");
        }
    }
}

/*
 * Serves command 3360 by receiving two IDs and two short values and asking ApprMsgImpl for an exam
 * number. The IDs are added to the transport as holders that are passed to the service, while the
 * two shorts arrive in unnamed holders that are read back by position from the parameter list. For
 * command mark 0 the reply is the return code, followed by the number unless fault action 1 meets
 * a non-zero code.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher3360 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher3360.class);

    public void dispatch(HNetTransport transport, CommandService service,
            byte commandMark) {
        long startMillis = 0;
        long endMillis = 0;

        if (logger.isInfoEnabled()) {
            startMillis = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #3360");
        }

        // INPUT
        HS_ID deptID, apprID;
        ReturnCode ret;
        // ret and num are not added before receiveAll, so they start empty and serve only as
        // outputs of the service call.
        IntHolder num;

        deptID = new HS_ID();
        apprID = new HS_ID();
        ret = new ReturnCode();
        num = new IntHolder();

        transport.add(deptID);
        transport.add(apprID);
        // The two ShortHolders are anonymous, so the list lookup below is the only way their
        // received values are read.
        transport.add(new ShortHolder());
        transport.add(new ShortHolder());

        transport.receiveAll(true);

        List iparamList = transport.getParamList();
        // Indices 2 and 3 follow the add order deptID, apprID, short, short; adding another input
        // before them would shift these positions.
        short holder2 = ((ShortHolder) iparamList.get(2)).getValue();
        short holder3 = ((ShortHolder) iparamList.get(3)).getValue();
        // Both shorts are copied into locals before the clear, which is why they survive it.
        transport.clearParams();

        // SERVICE CALL
        ApprMsgImpl serviceProvider = new ApprMsgImpl();
        serviceProvider.setTransport(transport);
        // The shorts go to the service as plain values after the two ID holders, then ret and num
        // for the service to set.
        serviceProvider.OnGetExamNumber(deptID, apprID, holder2, holder3,
                ret, num);

        // OUTPUT
        boolean canContinue = true;
        int nRetValue;
        int nFaultOption;

        // Only mark 0 builds a reply; other marks discard ret and num after the call.
        if (0 == commandMark) {
            if (canContinue)
                transport.add(ret);

            nRetValue = ret.getValue();

            nFaultOption = ret.getFaultActionOption();

            // fault action 1: further output only on a zero return code
            if (nFaultOption == 1) {
                // Example: option 1 with code 0 keeps canContinue true and the reply is ret then
                // num; option 1 with code 4 sends ret alone.
                canContinue = 0 == nRetValue;
            }

            if (canContinue)
                transport.add(num);

            // sendAll is reached for mark 0 even when num was held back.
            transport.sendAll();

        }

        if (logger.isInfoEnabled()) {
            endMillis = System.currentTimeMillis();
            logger.info("END DISPATCHING: #3360 (laps: "
                    + (endMillis - startMillis) + " ms)");
        }
    }
}

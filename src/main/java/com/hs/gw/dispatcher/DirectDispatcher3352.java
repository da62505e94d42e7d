/*
 * Serves command 3352 by receiving three IDs and an integer and passing them to ApprMsgImpl to
 * register a rejected document. The four holders are added to the transport in a fixed order
 * before receiveAll, and that order decides where the integer sits in the parameter list. The
 * service gets no return-code holder, so the reply for command mark 0 contains no values.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher3352 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher3352.class);

    public void dispatch(HNetTransport transport, CommandService service,
            byte commandMark) {
        long startMillis = 0;
        long endMillis = 0;

        if (logger.isInfoEnabled()) {
            startMillis = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #3352");
        }

        // INPUT
        HS_ID userID, deptID, apprID;

        userID = new HS_ID();
        deptID = new HS_ID();
        apprID = new HS_ID();

        transport.add(userID);
        transport.add(deptID);
        transport.add(apprID);

        // holder2 has to be added last so that its value is the fourth one received, matching the
        // index used below.
        IntHolder holder2 = new IntHolder();
        transport.add(holder2);

        transport.receiveAll(true);

        List iparamList = transport.getParamList();
        // Index 3 follows the add order userID, deptID, apprID, holder2; the int is unwrapped so
        // the service gets a plain value while the three IDs go as their holders.
        int holderValue2 = ((IntHolder) iparamList.get(3)).getValue();
        // The integer must be read before this clear, since afterwards the list no longer holds
        // the received parameters.
        transport.clearParams();

        // SERVICE CALL
        ApprMsgImpl serviceProvider = new ApprMsgImpl();
        serviceProvider.setTransport(transport);
        // With no ReturnCode argument, any outcome of the service cannot reach the caller through
        // this reply.
        serviceProvider.OnRegisterRejectDoc(userID, deptID,
                apprID, holderValue2);

        // OUTPUT
        boolean canContinue = true;

        // This command adds no reply values. Mark 0 still calls sendAll with nothing added after
        // the clear.
        if (0 == commandMark) {
            // Other marks run the service and send nothing at all.
            transport.sendAll();
        }

        if (logger.isInfoEnabled()) {
            endMillis = System.currentTimeMillis();
            logger.info("END DISPATCHING: #3352 (laps: "
                    + (endMillis - startMillis) + " ms)");
        }
    }
}

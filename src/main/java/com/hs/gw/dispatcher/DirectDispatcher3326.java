package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher3326 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher3326.class);

    public void dispatch(HNetTransport transport, CommandService service,
            byte commandMark) {
        long startMillis = 0;
        long endMillis = 0;

        if (logger.isInfoEnabled()) {
            startMillis = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #3326");
        }

        // INPUT
        HS_ID apprID = new HS_ID();
        transport.add(apprID);

        IntHolder count = new IntHolder();
        transport.add(count);

        transport.receiveAll(true);

        List iparamList = transport.getParamList();
        // Index 1 is count, following the add order above. apprID at index 0 goes to the service
        // as the registered holder.
        int oParam1 = ((IntHolder) iparamList.get(1)).getValue();
        transport.clearParams();

        // SERVICE CALL
        ApprMsgImpl serviceProvider = new ApprMsgImpl();
        serviceProvider.setTransport(transport);
        serviceProvider.OnProcessMsg(apprID, oParam1);

        // OUTPUT
        boolean canContinue = true;

        // Only command mark 0 gets a reply, even though the service has already run for every
        // mark.
        if (0 == commandMark) {
            transport.sendAll();
        }

        if (logger.isInfoEnabled()) {
            endMillis = System.currentTimeMillis();
            logger.info("END DISPATCHING: #3326 (laps: "
                    + (endMillis - startMillis) + " ms)");
        }
    }
}

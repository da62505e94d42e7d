/*
 * Handles command #8504. Two HS_IDs are registered as inputs, filled by receiving the request, and
 * passed to ImportMsgImpl.OnGetImportBroadInfo, which fills a return code and an object holder.
 * When commandMark is zero, the reply is the return code followed by the holder. Fault action 1
 * with a non-zero code leaves the holder out.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ImportMsgImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher8504 implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher8504.class);

    public void dispatch(HNetTransport p_trans, CommandService p_svc, byte commandMark)
    {
        long startTime = 0L;
        long endTime = 0L;
        if (logger.isInfoEnabled())
        {
            startTime = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #8504");
        }

        // Parameters declaration
        HS_ID l_deptId = new HS_ID();
        HS_ID l_msgId = new HS_ID();
        ReturnCode l_rc = new ReturnCode();
        ObjectHolder l_outParam = new ObjectHolder();

        // Parameters receipt
        p_trans.add(l_deptId);
        // The add order fixes which incoming value lands in which holder: the first id fills
        // l_deptId and the second fills l_msgId. Swapping these lines swaps the ids passed to the
        // service.
        p_trans.add(l_msgId);
        p_trans.receiveAll(true);
        p_trans.getParamList();
        p_trans.clearParams();

        // Service creation
        ImportMsgImpl l_svc = new ImportMsgImpl();
        l_svc.setTransport(p_trans);

        // Service activation
        l_svc.OnGetImportBroadInfo(l_deptId, l_msgId, l_rc, l_outParam);

        boolean canContinue = true;
        // With a non-zero commandMark the service still runs, but nothing is sent back.
        if (0 == commandMark)
        {
            int rcValue = -1;
            int faultAction = -1;
            if (canContinue)
            {
                // register output parameters in the transport object
                p_trans.add(l_rc);
            }

            // Transport sending
            rcValue = l_rc.getValue();
            // Trace: faultAction 1 with rcValue 0 sends both outputs. faultAction 1 with rcValue 7
            // sends only the return code.
            faultAction = l_rc.getFaultActionOption();
            // fault action 1: further output only when the call succeeded
            if (faultAction == 1)
                canContinue = (0 == rcValue);

            if (canContinue)
            {
                p_trans.add(l_outParam);
            }

            p_trans.sendAll();
        }

        if (logger.isInfoEnabled())
        {
            endTime = System.currentTimeMillis();
            logger.info("END DISPATCHING: #8504 (laps: " + (endTime - startTime) + " ms)");
        }
    }

}

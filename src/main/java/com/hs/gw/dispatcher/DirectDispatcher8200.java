/*
 * Handles command #8200. After receiving the request with no inputs registered, it runs
 * ReplyAssignMsgImpl.GetForceClosableStatusMap, which fills a list, a return code and an object
 * holder. When commandMark is zero, the reply carries the return code first and then the holder.
 * The holder is left out when fault action 1 comes with a failed call.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.ReplyAssignMsgImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher8200 implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher8200.class);

    public void dispatch(HNetTransport p_trans, CommandService p_svc, byte commandMark)
    {
        long startTime = 0L;
        long endTime = 0L;
        if (logger.isInfoEnabled())
        {
            startTime = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #8200");
        }

        // Parameters declaration
        HNetMarshalArrayList l_outParam = new HNetMarshalArrayList();
        ReturnCode l_rc = new ReturnCode();
        ObjectHolder l_outParam2 = new ObjectHolder();

        // Parameters receipt
        p_trans.receiveAll(true);
        p_trans.getParamList();
        p_trans.clearParams();

        // Service creation
        ReplyAssignMsgImpl l_svc = new ReplyAssignMsgImpl();
        l_svc.setTransport(p_trans);

        // Service activation
        l_svc.GetForceClosableStatusMap(l_outParam, l_rc, l_outParam2);

        boolean canContinue = true;
        // A non-zero commandMark runs the service but skips the whole reply, so not even the
        // return code goes back.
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
            // Trace: faultAction 1 with rcValue 5 gives canContinue false, so only the return code
            // is sent. faultAction 0 keeps canContinue true, so the holder follows even when
            // rcValue is non-zero.
            faultAction = l_rc.getFaultActionOption();
            // fault action 1: further output only when the call succeeded
            if (faultAction == 1)
                canContinue = (0 == rcValue);

            if (canContinue)
            {
                p_trans.add(l_outParam2);
            }

            // Sends the return code and, when allowed, the holder, added in that order.
            p_trans.sendAll();
        }

        if (logger.isInfoEnabled())
        {
            endTime = System.currentTimeMillis();
            logger.info("END DISPATCHING: #8200 (laps: " + (endTime - startTime) + " ms)");
        }
    }
}

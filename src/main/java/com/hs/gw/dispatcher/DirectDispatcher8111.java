/*
 * Handles command #8111. It receives the request with no inputs registered and runs
 * SendMsgImpl.deleteXMLFileList with a fresh list and return code. Only when commandMark is zero
 * does it send the return code back over the same transport. Info-level logging brackets the
 * sequence with a start line and an elapsed-time line.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.SendMsgImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher8111 implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher8111.class);

    public void dispatch(HNetTransport p_trans, CommandService p_svc, byte commandMark)
    {
        long startTime = 0L;
        long endTime = 0L;
        if (logger.isInfoEnabled())
        {
            startTime = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #8111");
        }

        // Parameters declaration
        HNetMarshalArrayList l_deleteParam = new HNetMarshalArrayList();
        // The service call fills this in, and it is the only value this dispatcher ever sends
        // back.
        ReturnCode l_rc = new ReturnCode();

        // Parameters receipt
        p_trans.receiveAll(true);
        p_trans.getParamList();
        p_trans.clearParams();

        // Service creation
        SendMsgImpl l_svc = new SendMsgImpl();
        // The transport is handed over before activation; it is the same object that later sends
        // the reply.
        l_svc.setTransport(p_trans);

        // Service activation
        l_svc.deleteXMLFileList(l_deleteParam, l_rc);

        boolean canContinue = true;
        // A non-zero commandMark still runs the service but sends no reply at all.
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
            faultAction = l_rc.getFaultActionOption();
            // fault action 1: further output only when the call succeeded
            if (faultAction == 1)
                canContinue = (0 == rcValue);

            // Sends the one registered output, the return code, whatever its value.
            p_trans.sendAll();
        }

        if (logger.isInfoEnabled())
        {
            endTime = System.currentTimeMillis();
            // Elapsed time is end minus start. A start of 1000 and an end of 1042 logs "laps: 42
            // ms".
            logger.info("END DISPATCHING: #8111 (laps: " + (endTime - startTime) + " ms)");
        }
    }

}

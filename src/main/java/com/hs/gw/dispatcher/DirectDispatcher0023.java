/*
 * Handles command #0023 by reading one message string from the transport and passing it to
 * dispatchMulticastMessage on a new SystemServiceImpl. When commandMark is 0 the return code is
 * sent back; for any other mark the call runs with no reply.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.server.commands.Dispatcher;

import org.apache.log4j.Logger;

public class DirectDispatcher0023
    implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher0023.class);

    public void dispatch(com.hs.frmwk.hnet.transport.HNetTransport trans, com.hs.frmwk.server.commands.CommandService service, byte commandMark)
    {
        long t1 = 0, t2 = 0;
        if (logger.isInfoEnabled()) {
            t1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #0023");
        }
        String message = null;
        ReturnCode returnCode = new ReturnCode();
        // The message is the only parameter and is read back at index 0 as a StringHolder, so any
        // change to the add calls must keep that index in step.
        trans.add(new StringHolder());
        trans.receiveAll(true);
        java.util.List params = trans.getParamList();
        message = ((StringHolder)params.get(0)).getValue();
        // The message is copied out before the list is cleared, and the later add call then builds
        // the reply.
        trans.clearParams();
        com.hs.frmwk.server.services.impl.SystemServiceImpl proxy = new com.hs.frmwk.server.services.impl.SystemServiceImpl();
        proxy.setTransport(trans);
        proxy.dispatchMulticastMessage(message, returnCode);
        boolean canContinue = true;
        if (0 == commandMark) {
            if (canContinue) {
                trans.add(returnCode);
            }
            int rc = returnCode.getValue();
            int faultAction = returnCode.getFaultActionOption();
            if (1 == faultAction) {
                canContinue = 0 == rc;
            }
            // With fault action 1 and a nonzero code the reply is the same, because only the
            // return code was queued.
            trans.sendAll();
        }
        if (logger.isInfoEnabled()) {
            t2 = System.currentTimeMillis();
            logger.info("END DISPATCHING: #0023 (laps: " + (t2 - t1) + " ms)");
        }
    }
}

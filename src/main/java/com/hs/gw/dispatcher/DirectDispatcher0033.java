/*
 * Handles command #0033 by reading a name and having a new SystemServiceImpl remove the naming
 * object bound to it. The return code is the only reply and goes out only when commandMark is 0.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.server.commands.Dispatcher;

import org.apache.log4j.Logger;

public class DirectDispatcher0033
    implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher0033.class);

    public void dispatch(com.hs.frmwk.hnet.transport.HNetTransport trans, com.hs.frmwk.server.commands.CommandService service, byte commandMark)
    {
        long t1 = 0, t2 = 0;
        if (logger.isInfoEnabled()) {
            t1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #0033");
        }
        String name = null;
        ReturnCode returnCode = new ReturnCode();
        // One StringHolder is registered, and it is read back at index 0.
        trans.add(new StringHolder());
        trans.receiveAll(true);
        java.util.List params = trans.getParamList();
        name = ((StringHolder)params.get(0)).getValue();
        trans.clearParams();
        com.hs.frmwk.server.services.impl.SystemServiceImpl proxy = new com.hs.frmwk.server.services.impl.SystemServiceImpl();
        proxy.setTransport(trans);
        // returnCode is passed in here and read afterwards to build the reply.
        proxy.removeNamingObject(name, returnCode);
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
            // The fault action check does not change this reply, which holds the return code
            // alone.
            trans.sendAll();
        }
        // The elapsed time is logged only if info logging is on at this point, and t1 was set only
        // if it was on at the start.
        if (logger.isInfoEnabled()) {
            t2 = System.currentTimeMillis();
            logger.info("END DISPATCHING: #0033 (laps: " + (t2 - t1) + " ms)");
        }
    }
}

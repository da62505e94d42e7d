/*
 * Handles command #0032 by reading a name, asking a new SystemServiceImpl to look up the object
 * bound to it, and replying with the return code followed by the object holder. Only the name is
 * received; the object holder is just passed to the lookup and then queued. Nothing is sent unless
 * commandMark is 0.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.server.commands.Dispatcher;

import org.apache.log4j.Logger;

public class DirectDispatcher0032
    implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher0032.class);

    public void dispatch(com.hs.frmwk.hnet.transport.HNetTransport trans, com.hs.frmwk.server.commands.CommandService service, byte commandMark)
    {
        long t1 = 0, t2 = 0;
        if (logger.isInfoEnabled()) {
            t1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #0032");
        }
        String name = null;
        ReturnCode returnCode = new ReturnCode();
        // object is not registered before receiveAll, so it carries no client data into the
        // lookup.
        ObjectHolder object = new ObjectHolder();
        trans.add(new StringHolder());
        trans.receiveAll(true);
        java.util.List params = trans.getParamList();
        name = ((StringHolder)params.get(0)).getValue();
        trans.clearParams();
        com.hs.frmwk.server.services.impl.SystemServiceImpl proxy = new com.hs.frmwk.server.services.impl.SystemServiceImpl();
        proxy.setTransport(trans);
        // The argument order differs from bindNamingObject: returnCode comes before the object
        // holder here.
        proxy.lookupNamingObject(name, returnCode, object);
        boolean canContinue = true;
        if (0 == commandMark) {
            if (canContinue) {
                trans.add(returnCode);
            }
            int rc = returnCode.getValue();
            int faultAction = returnCode.getFaultActionOption();
            // with fault action 1 the object is only sent back on a zero return code
            if (1 == faultAction) {
                canContinue = 0 == rc;
            }
            if (canContinue) {
                // Fault action 1 with return code 0 sends the code, then the object. Fault action
                // 1 with a nonzero code sends the code only. Any other fault action sends both.
                trans.add(object);
            }
            trans.sendAll();
        }
        if (logger.isInfoEnabled()) {
            t2 = System.currentTimeMillis();
            logger.info("END DISPATCHING: #0032 (laps: " + (t2 - t1) + " ms)");
        }
    }
}

/*
 * Handles command #0031 by reading a name and an object from the transport and having a new
 * SystemServiceImpl bind the object under that name with bindNamingObject. A return code reply is
 * sent only when commandMark is 0.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.server.commands.Dispatcher;

import org.apache.log4j.Logger;

public class DirectDispatcher0031
    implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher0031.class);

    public void dispatch(com.hs.frmwk.hnet.transport.HNetTransport trans, com.hs.frmwk.server.commands.CommandService service, byte commandMark)
    {
        long t1 = 0, t2 = 0;
        if (logger.isInfoEnabled()) {
            t1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #0031");
        }
        String name = null;
        ObjectHolder object = new ObjectHolder();
        ReturnCode returnCode = new ReturnCode();
        trans.add(new StringHolder());
        // The object holder is the second parameter. Index 0 must stay the name's StringHolder, or
        // the cast below fails with a ClassCastException.
        trans.add(object);
        trans.receiveAll(true);
        java.util.List params = trans.getParamList();
        name = ((StringHolder)params.get(0)).getValue();
        // The name is copied out before clearing, and the same list is then filled again by the
        // reply's add call.
        trans.clearParams();
        com.hs.frmwk.server.services.impl.SystemServiceImpl proxy = new com.hs.frmwk.server.services.impl.SystemServiceImpl();
        proxy.setTransport(trans);
        proxy.bindNamingObject(name, object, returnCode);
        boolean canContinue = true;
        // Nonzero marks bind without replying, so the caller gets no return code.
        if (0 == commandMark) {
            if (canContinue) {
                trans.add(returnCode);
            }
            int rc = returnCode.getValue();
            int faultAction = returnCode.getFaultActionOption();
            if (1 == faultAction) {
                canContinue = 0 == rc;
            }
            trans.sendAll();
        }
        if (logger.isInfoEnabled()) {
            t2 = System.currentTimeMillis();
            logger.info("END DISPATCHING: #0031 (laps: " + (t2 - t1) + " ms)");
        }
    }
}

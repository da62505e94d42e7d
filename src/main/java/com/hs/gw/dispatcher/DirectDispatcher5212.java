/*
 * Receives one object argument and runs it through MultiServerApprImpl.executeCommand along with a
 * second, empty holder that takes the result. For command mark 0, it sends that result holder back
 * as the only reply value.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.gw.homs.services.server.MultiServerApprImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher5212
    implements com.hs.frmwk.server.commands.Dispatcher
{

    public DirectDispatcher5212()
    {
    }

    public void dispatch(HNetTransport trans, CommandService service, byte commandMark)
    {
        long begin = 0L;
        long end = 0L;
        if(logger.isInfoEnabled())
        {
            begin = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #5212");
        }
        ObjectHolder arg0 = new ObjectHolder();
        // arg1 is never registered before receiveAll, so the request does not fill it. In this
        // method only executeCommand can set what it holds.
        ObjectHolder arg1 = new ObjectHolder();
        trans.add(arg0);
        trans.receiveAll(true);
        trans.getParamList();
        trans.clearParams();
        // A new proxy is built for each dispatch and bound to the same transport after the request
        // params are cleared. Anything it writes therefore goes onto the emptied parameter list.
        MultiServerApprImpl proxy = new MultiServerApprImpl();
        proxy.setTransport(trans);
        proxy.executeCommand(arg0, arg1);
        boolean canContinue = true;
        // A reply goes out only when commandMark is 0. Otherwise the result in arg1 is never added or
        // sent.
        if(0 == commandMark)
        {
            if(canContinue)
                trans.add(arg1);
            trans.sendAll();
        }
        if(logger.isInfoEnabled())
        {
            end = System.currentTimeMillis();
            logger.info("END DISPATCHING: #" + 5212 + " (laps: " + (end - begin) + " ms)");
        }
    }

    static Logger logger = Logger.getLogger(DirectDispatcher5212.class);
}

/*
 * Reads one object argument from the transport, passes it to MultiServerApprImpl.transferCommand,
 * and for a command mark of 0 flushes the transport. The steps run in a fixed order. The holder is
 * registered before receiveAll so that receiving fills it. Params are cleared before the proxy is
 * given the transport, so the proxy starts from an emptied parameter list.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.gw.homs.services.server.MultiServerApprImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher5211
    implements com.hs.frmwk.server.commands.Dispatcher
{

    public DirectDispatcher5211()
    {
    }

    public void dispatch(HNetTransport trans, CommandService service, byte commandMark)
    {
        long begin = 0L;
        long end = 0L;
        // begin stays 0 when info logging is off. The closing log repeats the same check, so
        // elapsed time is only computed and logged when info logging is on.
        if(logger.isInfoEnabled())
        {
            begin = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #5211");
        }
        ObjectHolder arg0 = new ObjectHolder();
        trans.add(arg0);
        trans.receiveAll(true);
        trans.getParamList();
        trans.clearParams();
        MultiServerApprImpl proxy = new MultiServerApprImpl();
        proxy.setTransport(trans);
        proxy.transferCommand(arg0);
        boolean canContinue = true;
        // A send happens only when commandMark is 0. Any other mark gets no reply from this
        // dispatcher.
        if(0 == commandMark)
            trans.sendAll();
        if(logger.isInfoEnabled())
        {
            end = System.currentTimeMillis();
            logger.info("END DISPATCHING: #" + 5211 + " (laps: " + (end - begin) + " ms)");
        }
    }

    static Logger logger = Logger.getLogger(DirectDispatcher5211.class);
}

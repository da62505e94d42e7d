/*
 * Receives an HS_ID and passes it to DsaImpl.OnGetLogin on a proxy bound to the same transport.
 * For command mark 0, it flushes the transport. Whatever the reply holds is left as it stands
 * after OnGetLogin returns.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.DsaImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher5821
    implements com.hs.frmwk.server.commands.Dispatcher
{

    public DirectDispatcher5821()
    {
    }

    public void dispatch(HNetTransport trans, CommandService service, byte commandMark)
    {
        long begin = 0L;
        long end = 0L;
        if(logger.isInfoEnabled())
        {
            begin = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #5821");
        }
        // The HS_ID is registered before receiveAll so that receiving fills it. It is then handed
        // to OnGetLogin unchanged.
        HS_ID arg0 = new HS_ID();
        trans.add(arg0);
        trans.receiveAll(true);
        trans.getParamList();
        trans.clearParams();
        DsaImpl proxy = new DsaImpl();
        proxy.setTransport(trans);
        proxy.OnGetLogin(arg0);
        boolean canContinue = true;
        // Only a commandMark of 0 sends. This dispatcher adds nothing to the reply itself.
        if(0 == commandMark)
            trans.sendAll();
        // Elapsed time is measured only when info logging is enabled at both checks. Otherwise
        // begin and end stay 0 and nothing is logged.
        if(logger.isInfoEnabled())
        {
            end = System.currentTimeMillis();
            logger.info("END DISPATCHING: #" + 5821 + " (laps: " + (end - begin) + " ms)");
        }
    }

    static Logger logger = Logger.getLogger(DirectDispatcher5821.class);
}

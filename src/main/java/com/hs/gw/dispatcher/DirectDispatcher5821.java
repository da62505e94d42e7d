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

    public void dispatch(HNetTransport trans, CommandService service, byte cmdMark)
    {
        long begin = 0L;
        long end = 0L;
        if(logger.isInfoEnabled())
        {
            begin = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #5821");
        }
        HS_ID arg0 = new HS_ID();
        // The single id is received into arg0 and passed to OnGetLogin as filled.
        trans.add(arg0);
        trans.receiveAll(true);
        trans.getParamList();
        // Cleared after receipt so any reply parameters start from an empty list.
        trans.clearParams();
        DsaImpl proxy = new DsaImpl();
        proxy.setTransport(trans);
        proxy.OnGetLogin(arg0);
        boolean canContinue = true;
        // Only a cmdMark of 0 sends. This dispatcher adds nothing to the reply itself.
        if(0 == cmdMark)
            trans.sendAll();
        if(logger.isInfoEnabled())
        {
            end = System.currentTimeMillis();
            logger.info("END DISPATCHING: #" + 5821 + " (laps: " + (end - begin) + " ms)");
        }
    }

    /**
     * Turns a missing class into an unchecked error, since a static initializer cannot throw a
     * checked exception.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Logger logger;
    static Class class$com$hs$gw$dispatcher$DirectDispatcher5821;

    static 
    {
        logger = Logger.getLogger(class$com$hs$gw$dispatcher$DirectDispatcher5821 != null ? class$com$hs$gw$dispatcher$DirectDispatcher5821 : (class$com$hs$gw$dispatcher$DirectDispatcher5821 = classForName("com.hs.gw.dispatcher.DirectDispatcher5821")));
    }
}

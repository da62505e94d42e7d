/*
 * Receives an HS_ID and an object argument and calls
 * MultiServerApprImpl.processOtherServerApprovalInfo with them and a new ReturnCode. For command
 * mark 0, it sends that ReturnCode as the only reply value. arg0 and arg1 are registered before
 * receiveAll, so they carry the request values into the call. arg2 is created locally and is not
 * registered, so only the service call can set it.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.MultiServerApprImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher5214
    implements com.hs.frmwk.server.commands.Dispatcher
{

    public DirectDispatcher5214()
    {
    }

    public void dispatch(HNetTransport trans, CommandService service, byte commandMark)
    {
        long begin = 0L;
        long end = 0L;
        if(logger.isInfoEnabled())
        {
            begin = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #5214");
        }
        HS_ID arg0 = new HS_ID();
        ObjectHolder arg1 = new ObjectHolder();
        ReturnCode arg2 = new ReturnCode();
        trans.add(arg0);
        trans.add(arg1);
        trans.receiveAll(true);
        trans.getParamList();
        trans.clearParams();
        MultiServerApprImpl proxy = new MultiServerApprImpl();
        proxy.setTransport(trans);
        proxy.processOtherServerApprovalInfo(arg0, arg1, arg2);
        boolean canContinue = true;
        // A reply goes out only when commandMark is 0, and it holds the return code from arg2. Nothing
        // is sent otherwise.
        if(0 == commandMark)
        {
            if(canContinue)
                trans.add(arg2);
            // With faultActionOption 1, a return code of 0 leaves canContinue true and any other
            // code makes it false. arg2 is already added and no later value depends on the flag,
            // so the reply is the same in every case.
            int returnCode = arg2.getValue();
            int faultActionOption = arg2.getFaultActionOption();
            if(1 == faultActionOption)
                canContinue = 0 == returnCode;
            trans.sendAll();
        }
        if(logger.isInfoEnabled())
        {
            end = System.currentTimeMillis();
            logger.info("END DISPATCHING: #" + 5214 + " (laps: " + (end - begin) + " ms)");
        }
    }

    static Logger logger = Logger.getLogger(DirectDispatcher5214.class);
}

/*
 * Handles request 7176 by passing a single object holder read from the transport, with a fresh
 * ReturnCode, to BizUnitMsgImpl.loadBizUnitBatch. When commandMark is 0, the reply contains only
 * that return code; other marks skip the reply. Request parameters are cleared, and the service is
 * given the transport, before the service runs.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.BizUnitMsgImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher7176 implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher7176.class);

    public void dispatch(com.hs.frmwk.hnet.transport.HNetTransport trans, CommandService service, byte commandMark)
    {
        long t1, t2;
        t1 = t2 = 0;
        if (logger.isInfoEnabled())
        {
            t1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7176");
        }
        ObjectHolder s_anyinfoInfo = new ObjectHolder();
        ReturnCode rc = new ReturnCode();
        // This holder is the only request parameter, so the parameter list fetched below is not
        // read.
        trans.add(s_anyinfoInfo);
        trans.receiveAll(true);
        trans.getParamList();
        trans.clearParams();
        BizUnitMsgImpl svr = new BizUnitMsgImpl();
        svr.setTransport(trans);
        svr.loadBizUnitBatch(s_anyinfoInfo, rc);
        boolean continueDispatching = true;
        if (0 == commandMark)
        {
            // With commandMark 0, the return code is sent whatever its value, because no later
            // parameter depends on the fault check.
            if (continueDispatching) trans.add(rc);
            int returnVal = rc.getValue();
            int faultOption = rc.getFaultActionOption();
            if (faultOption == 1)
            {
                continueDispatching = (0 == returnVal);
            }
            trans.sendAll();
        }
        if (logger.isInfoEnabled())
        {
            t2 = System.currentTimeMillis();
            logger.info("END DISPATCHING: #7176 (laps: " + (t2 - t1) + " ms)");
        }
    }
}

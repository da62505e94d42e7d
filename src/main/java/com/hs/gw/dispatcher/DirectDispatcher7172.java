/*
 * Handles request 7172 by reading a single HS_ID, calling
 * BizUnitMsgImpl.filterBizUnitListOfToBeBUCabinet with it, and returning the resulting group
 * holder. When commandMark is 0, the ReturnCode is always sent first. The group holder follows
 * unless the service set fault option 1 together with a non-zero return value. For any other
 * commandMark the call still runs, but nothing is sent back.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.BizUnitMsgImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher7172 implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher7172.class);

    public void dispatch(com.hs.frmwk.hnet.transport.HNetTransport trans, CommandService service, byte commandMark)
    {
        long t1, t2;
        t1 = t2 = 0;
        if (logger.isInfoEnabled())
        {
            t1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7172");
        }
        HS_ID s_srcbizidBizid = new HS_ID();
        ReturnCode rc = new ReturnCode();
        ObjectHolder s_anyinfoBizugroup = new ObjectHolder();
        trans.add(s_srcbizidBizid);
        trans.receiveAll(true);
        trans.getParamList();
        // Request parameters are cleared so that the reply below is built only from values added
        // after this point.
        trans.clearParams();
        BizUnitMsgImpl svr = new BizUnitMsgImpl();
        svr.setTransport(trans);
        svr.filterBizUnitListOfToBeBUCabinet(s_srcbizidBizid, rc, s_anyinfoBizugroup);
        boolean continueDispatching = true;
        if (0 == commandMark)
        {
            if (continueDispatching) trans.add(rc);
            int returnVal = rc.getValue();
            int faultOption = rc.getFaultActionOption();
            if (faultOption == 1)
            {
                // For example, option 1 with value 0 keeps dispatching and sends the group. Option
                // 1 with value 2 sends rc alone.
                continueDispatching = (0 == returnVal);
            }
            if (continueDispatching) trans.add(s_anyinfoBizugroup);
            trans.sendAll();
        }
        if (logger.isInfoEnabled())
        {
            t2 = System.currentTimeMillis();
            logger.info("END DISPATCHING: #7172 (laps: " + (t2 - t1) + " ms)");
        }
    }
}

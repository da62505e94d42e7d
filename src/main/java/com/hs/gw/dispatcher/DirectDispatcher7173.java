/*
 * Handles request 7173 by reading two HS_ID values, user id then business id, and passing them to
 * BizUnitMsgImpl.BizUnitListOfUser, which fills a ReturnCode and a group holder. When commandMark
 * is 0, the reply carries the return code. It also carries the group holder unless fault option 1
 * comes with a non-zero return value. With any other mark nothing is sent.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.BizUnitMsgImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher7173 implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher7173.class);

    public void dispatch(com.hs.frmwk.hnet.transport.HNetTransport trans, CommandService service, byte commandMark)
    {
        long t1, t2;
        t1 = t2 = 0;
        if (logger.isInfoEnabled())
        {
            t1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7173");
        }
        HS_ID s_srcbizidUserid = new HS_ID();
        HS_ID s_srcbizidBizid = new HS_ID();
        ReturnCode rc = new ReturnCode();
        ObjectHolder s_anyinfoBizugroup = new ObjectHolder();
        // Both ids have the same type, so swapping these add calls would raise no error but would
        // pass the user id as the business id.
        trans.add(s_srcbizidUserid);
        trans.add(s_srcbizidBizid);
        trans.receiveAll(true);
        trans.getParamList();
        trans.clearParams();
        BizUnitMsgImpl svr = new BizUnitMsgImpl();
        svr.setTransport(trans);
        svr.BizUnitListOfUser(s_srcbizidUserid, s_srcbizidBizid, rc, s_anyinfoBizugroup);
        boolean continueDispatching = true;
        if (0 == commandMark)
        {
            if (continueDispatching) trans.add(rc);
            int returnVal = rc.getValue();
            // Only option 1 lets the return value decide. With option 0, the group holder is sent
            // even if the value is non-zero.
            int faultOption = rc.getFaultActionOption();
            if (faultOption == 1)
            {
                continueDispatching = (0 == returnVal);
            }
            if (continueDispatching) trans.add(s_anyinfoBizugroup);
            trans.sendAll();
        }
        if (logger.isInfoEnabled())
        {
            t2 = System.currentTimeMillis();
            logger.info("END DISPATCHING: #7173 (laps: " + (t2 - t1) + " ms)");
        }
    }
}

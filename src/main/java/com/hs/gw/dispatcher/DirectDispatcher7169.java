/*
 * Handles request 7169 by reading an id, a name and an object holder from the transport and
 * passing them, with a fresh ReturnCode, to BizUnitMsgImpl.autoLoadGlobalBizUnit. A reply is sent
 * only when commandMark is 0, and it carries the return code alone. Parameters are matched by
 * position, so the add calls must follow the order in which the caller sends them.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.BizUnitMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher7169 implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher7169.class);

    public void dispatch(com.hs.frmwk.hnet.transport.HNetTransport trans, CommandService service, byte commandMark)
    {
        long t1, t2;
        // Both times stay 0 unless info logging is on. If logging turns on between the two checks,
        // t1 is still 0, so the logged laps is the raw clock value.
        t1 = t2 = 0;
        if (logger.isInfoEnabled())
        {
            t1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7169");
        }
        HS_ID s_bizidBizid = new HS_ID();
        StringBuffer s_bizidBizname = new StringBuffer(50);
        ObjectHolder s_anyinfoInfo = new ObjectHolder();
        ReturnCode rc = new ReturnCode();
        trans.add(s_bizidBizid);
        trans.add(new StringHolder(50));
        trans.add(s_anyinfoInfo);
        trans.receiveAll(true);
        List params = trans.getParamList();
        // Index 1 is the StringHolder that was registered second, and its text is copied into the
        // buffer that the service receives.
        s_bizidBizname.append(((StringHolder)params.get(1)).getValue());
        trans.clearParams();
        BizUnitMsgImpl svr = new BizUnitMsgImpl();
        svr.setTransport(trans);
        svr.autoLoadGlobalBizUnit(s_bizidBizid, s_bizidBizname, s_anyinfoInfo, rc);
        boolean continueDispatching = true;
        if (0 == commandMark)
        {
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
            logger.info("END DISPATCHING: #7169 (laps: " + (t2 - t1) + " ms)");
        }
    }
}

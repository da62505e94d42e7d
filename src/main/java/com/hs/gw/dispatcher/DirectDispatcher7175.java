/*
 * Handles request 7175 by reading a group holder and a name and passing them, with a fresh
 * ReturnCode, to BizUnitMsgImpl.manageExamApprfldrOfBizunit. The only result sent back is the
 * return code, and only when commandMark is 0. For other marks the service call runs and the
 * request ends without a reply.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.BizUnitMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher7175 implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher7175.class);

    public void dispatch(com.hs.frmwk.hnet.transport.HNetTransport trans, CommandService service, byte commandMark)
    {
        long t1, t2;
        t1 = t2 = 0;
        if (logger.isInfoEnabled())
        {
            t1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7175");
        }
        ObjectHolder s_bizinfoBizugroup = new ObjectHolder();
        StringBuffer s_bizidBAName = new StringBuffer(50);
        ReturnCode rc = new ReturnCode();
        trans.add(s_bizinfoBizugroup);
        trans.add(new StringHolder(50));
        trans.receiveAll(true);
        List params = trans.getParamList();
        // Index 1 holds the StringHolder added second. Its text is appended to a buffer that
        // starts with room for 50 characters and grows if needed; a null value would append the
        // four characters "null".
        s_bizidBAName.append(((StringHolder)params.get(1)).getValue());
        trans.clearParams();
        BizUnitMsgImpl svr = new BizUnitMsgImpl();
        svr.setTransport(trans);
        svr.manageExamApprfldrOfBizunit(s_bizinfoBizugroup, s_bizidBAName, rc);
        boolean continueDispatching = true;
        if (0 == commandMark)
        {
            if (continueDispatching) trans.add(rc);
            int returnVal = rc.getValue();
            // Nothing is added after rc, so the fault check below does not change what this reply
            // contains.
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
            logger.info("END DISPATCHING: #7175 (laps: " + (t2 - t1) + " ms)");
        }
    }
}

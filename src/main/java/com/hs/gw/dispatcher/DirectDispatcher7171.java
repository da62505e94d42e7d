/*
 * Handles request 7171 by reading an object holder and a string, then passing them to
 * BizUnitMsgImpl.requestOffRevisionOfBizUnit with a fresh ReturnCode and an output holder. A reply
 * is built only when commandMark is 0. It holds the return code and, unless fault option 1 comes
 * with a non-zero return value, the output holder.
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

public class DirectDispatcher7171 implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher7171.class);

    public void dispatch(com.hs.frmwk.hnet.transport.HNetTransport trans, CommandService service, byte commandMark)
    {
        long t1, t2;
        t1 = t2 = 0;
        if (logger.isInfoEnabled())
        {
            t1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7171");
        }
        ObjectHolder s_anyinfoSkel = new ObjectHolder();
        String s_bizname = null;
        ReturnCode rc = new ReturnCode();
        ObjectHolder s_anyinfoPkg = new ObjectHolder();
        trans.add(s_anyinfoSkel);
        // This holder is registered second, so its text is read back from index 1 below.
        trans.add(new StringHolder());
        trans.receiveAll(true);
        List params = trans.getParamList();
        // The string goes to the service unchanged, with no null or empty check here.
        s_bizname = ((StringHolder)params.get(1)).getValue();
        trans.clearParams();
        BizUnitMsgImpl svr = new BizUnitMsgImpl();
        svr.setTransport(trans);
        svr.requestOffRevisionOfBizUnit(s_anyinfoSkel, s_bizname, rc, s_anyinfoPkg);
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
            // This step is skipped when the fault option is 1 and the return value is non-zero.
            // For example, value 5 yields a reply with the return code only.
            if (continueDispatching) trans.add(s_anyinfoPkg);
            trans.sendAll();
        }
        if (logger.isInfoEnabled())
        {
            t2 = System.currentTimeMillis();
            logger.info("END DISPATCHING: #7171 (laps: " + (t2 - t1) + " ms)");
        }
    }
}

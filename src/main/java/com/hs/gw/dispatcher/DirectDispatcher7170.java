/*
 * Handles request 7170 by reading one object holder and passing it to
 * BizUnitMsgImpl.requestRevisionOfBizUnit, which fills a ReturnCode, an ErrorInfo and a second
 * holder. The reply is sent only when commandMark is 0. It carries the return code first, then the
 * error info and the second holder in that order, unless the fault rule stops it.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.BizUnitMsgImpl;
import com.hs.gw.linkage.info.ErrorInfo;

import org.apache.log4j.Logger;

public class DirectDispatcher7170 implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher7170.class);

    public void dispatch(com.hs.frmwk.hnet.transport.HNetTransport trans, CommandService service, byte commandMark)
    {
        long t1, t2;
        t1 = t2 = 0;
        if (logger.isInfoEnabled())
        {
            t1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7170");
        }
        ObjectHolder s_anyinfoSkel = new ObjectHolder();
        ReturnCode rc = new ReturnCode();
        ErrorInfo error = new ErrorInfo();
        ObjectHolder s_anyinfoPkg = new ObjectHolder();
        trans.add(s_anyinfoSkel);
        trans.receiveAll(true);
        // The returned list is not read, because the only request parameter is the holder
        // registered above.
        trans.getParamList();
        trans.clearParams();
        BizUnitMsgImpl svr = new BizUnitMsgImpl();
        svr.setTransport(trans);
        svr.requestRevisionOfBizUnit(s_anyinfoSkel, rc, error, s_anyinfoPkg);
        boolean continueDispatching = true;
        if (0 == commandMark)
        {
            if (continueDispatching) trans.add(rc);
            int returnVal = rc.getValue();
            int faultOption = rc.getFaultActionOption();
            // With fault option 1, a non-zero return value ends the reply after rc. For example,
            // value 3 sends only rc, while value 0, or any other fault option, sends all three.
            if (faultOption == 1)
            {
                continueDispatching = (0 == returnVal);
            }
            if (continueDispatching) trans.add(error);
            if (continueDispatching) trans.add(s_anyinfoPkg);
            trans.sendAll();
        }
        if (logger.isInfoEnabled())
        {
            t2 = System.currentTimeMillis();
            logger.info("END DISPATCHING: #7170 (laps: " + (t2 - t1) + " ms)");
        }
    }
}

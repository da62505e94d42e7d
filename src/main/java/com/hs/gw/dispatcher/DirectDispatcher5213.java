/*
 * Reads a short flag, four HS_IDs, a date and three strings, and passes them with a new ReturnCode
 * to MultiServerApprImpl.processOtherServerRecDocStatus. For command mark 0, it replies with that
 * ReturnCode. Holders are registered in a fixed order, and the indices used to read the list (0
 * for the short, 6 to 8 for the strings) follow that order. Adding or moving a holder shifts every
 * later index. The HS_ID and HDDate objects are passed on as filled by receiveAll. The short and
 * string values are copied out of their holders before clearParams.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.MultiServerApprImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher5213
    implements com.hs.frmwk.server.commands.Dispatcher
{

    public DirectDispatcher5213()
    {
    }

    public void dispatch(HNetTransport trans, CommandService service, byte commandMark)
    {
        long begin = 0L;
        long end = 0L;
        if(logger.isInfoEnabled())
        {
            begin = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #5213");
        }
        HS_ID arg0 = new HS_ID();
        HS_ID arg1 = new HS_ID();
        HS_ID arg2 = new HS_ID();
        HS_ID arg3 = new HS_ID();
        HDDate arg4 = new HDDate();
        StringBuffer arg5 = new StringBuffer(200);
        StringBuffer arg6 = new StringBuffer(64);
        StringBuffer arg7 = new StringBuffer(10);
        ReturnCode arg8 = new ReturnCode();
        // The ShortHolder is added first so it lands at index 0, where arg9 is read from. The
        // StringHolder sizes of 200, 64 and 10 match the capacities of arg5, arg6 and arg7.
        trans.add(new ShortHolder());
        trans.add(arg0);
        trans.add(arg1);
        trans.add(arg2);
        trans.add(arg3);
        trans.add(arg4);
        trans.add(new StringHolder(200));
        trans.add(new StringHolder(64));
        trans.add(new StringHolder(10));
        trans.receiveAll(true);
        List list = trans.getParamList();
        short arg9 = ((ShortHolder)list.get(0)).getValue();
        arg5.append(((StringHolder)list.get(6)).getValue());
        arg6.append(((StringHolder)list.get(7)).getValue());
        arg7.append(((StringHolder)list.get(8)).getValue());
        trans.clearParams();
        MultiServerApprImpl proxy = new MultiServerApprImpl();
        proxy.setTransport(trans);
        proxy.processOtherServerRecDocStatus(arg9, arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
        boolean canContinue = true;
        if(0 == commandMark)
        {
            if(canContinue)
                trans.add(arg8);
            // With faultActionOption 1, canContinue becomes true only when the return code is 0;
            // for example, a return code of 3 gives false. The return code is already added and
            // nothing is added after it, so sendAll runs with the same content either way.
            int returnCode = arg8.getValue();
            int faultActionOption = arg8.getFaultActionOption();
            if(1 == faultActionOption)
                canContinue = 0 == returnCode;
            trans.sendAll();
        }
        if(logger.isInfoEnabled())
        {
            end = System.currentTimeMillis();
            logger.info("END DISPATCHING: #" + 5213 + " (laps: " + (end - begin) + " ms)");
        }
    }

    static Logger logger = Logger.getLogger(DirectDispatcher5213.class);
}

/*
 * Receives an HS_ID and an int authorization flag and asks DeptFldrsMsgImpl.getDeptFldrsByAuth for
 * the matching folders. For command mark 0, it replies with a ReturnCode, followed by the object
 * result when allowed. Under fault action option 1, a nonzero return code keeps the result object
 * out, so the client then receives only the return code.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.DeptFldrsMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher5501
    implements com.hs.frmwk.server.commands.Dispatcher
{

    public DirectDispatcher5501()
    {
    }

    public void dispatch(HNetTransport trans, CommandService service, byte commandMark)
    {
        long begin = 0L;
        long end = 0L;
        if(logger.isInfoEnabled())
        {
            begin = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #5501");
        }
        HS_ID arg0 = new HS_ID();
        ReturnCode arg1 = new ReturnCode();
        ObjectHolder arg2 = new ObjectHolder();
        trans.add(arg0);
        // The IntHolder is added after the HS_ID, which puts it at index 1. That is why authFlag
        // is read with list.get(1).
        trans.add(new IntHolder());
        trans.receiveAll(true);
        List list = trans.getParamList();
        int authFlag = ((IntHolder)list.get(1)).getValue();
        trans.clearParams();
        DeptFldrsMsgImpl proxy = new DeptFldrsMsgImpl();
        proxy.setTransport(trans);
        proxy.getDeptFldrsByAuth(arg0, authFlag, arg1, arg2);
        boolean canContinue = true;
        // Reply layout is the return code first, then the result object. Nothing is sent unless
        // commandMark is 0.
        if(0 == commandMark)
        {
            if(canContinue)
                trans.add(arg1);
            // Example: faultActionOption 1 with return code 5 makes canContinue false, so arg2 is
            // left out. Any other option, or a return code of 0, keeps canContinue true, and arg2
            // is sent after the return code.
            int returnCode = arg1.getValue();
            int faultActionOption = arg1.getFaultActionOption();
            if(1 == faultActionOption)
                canContinue = 0 == returnCode;
            if(canContinue)
                trans.add(arg2);
            trans.sendAll();
        }
        if(logger.isInfoEnabled())
        {
            end = System.currentTimeMillis();
            logger.info("END DISPATCHING: #" + 5501 + " (laps: " + (end - begin) + " ms)");
        }
    }

    static Logger logger = Logger.getLogger(DirectDispatcher5501.class);
}

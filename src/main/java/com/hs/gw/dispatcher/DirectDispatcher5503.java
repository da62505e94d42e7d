package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.DeptFldrsMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher5503
    implements com.hs.frmwk.server.commands.Dispatcher
{

    public DirectDispatcher5503()
    {
    }

    public void dispatch(HNetTransport trans, CommandService service, byte commandMark)
    {
        long begin = 0L;
        long end = 0L;
        if(logger.isInfoEnabled())
        {
            begin = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #5503");
        }
        HS_ID arg0 = new HS_ID();
        StringBuffer arg1 = new StringBuffer(20);
        ReturnCode arg2 = new ReturnCode();
        ObjectHolder arg3 = new ObjectHolder();
        trans.add(arg0);
        // Holders at 1-3 carry the string, the application id and the folder year. The string
        // length 20 matches arg1's capacity.
        trans.add(new StringHolder(20));
        trans.add(new IntHolder());
        trans.add(new IntHolder());
        trans.receiveAll(true);
        List list = trans.getParamList();
        arg1.append(((StringHolder)list.get(1)).getValue());
        // applId and fldrYear are passed through exactly as received, and no range check is
        // made here.
        int applId = ((IntHolder)list.get(2)).getValue();
        int fldrYear = ((IntHolder)list.get(3)).getValue();
        // This must follow the three reads, because the reply is then built on the same transport.
        trans.clearParams();
        DeptFldrsMsgImpl proxy = new DeptFldrsMsgImpl();
        proxy.setTransport(trans);
        proxy.getDeptNFldrPairListByAuth(arg0, arg1, applId, fldrYear, arg2, arg3);
        boolean canContinue = true;
        // Reply order is the return code, then the pair list in arg3. A commandMark other than 0 sends
        // neither.
        if(0 == commandMark)
        {
            if(canContinue)
                trans.add(arg2);
            int returnCode = arg2.getValue();
            int faultActionOption = arg2.getFaultActionOption();
            // With faultActionOption 1, a non-zero return code keeps arg3 out of the reply, so the
            // client gets only the code. Other options always send both.
            if(1 == faultActionOption)
                canContinue = 0 == returnCode;
            if(canContinue)
                trans.add(arg3);
            trans.sendAll();
        }
        if(logger.isInfoEnabled())
        {
            end = System.currentTimeMillis();
            logger.info("END DISPATCHING: #" + 5503 + " (laps: " + (end - begin) + " ms)");
        }
    }

    static Logger logger = Logger.getLogger(DirectDispatcher5503.class);
}

/*
 * Receives a byte flag and three HS_IDs and passes them to
 * MultiServerApprImpl.processOtherServerReplyAssignStatus. For command mark 0, it flushes the
 * transport.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ByteHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.MultiServerApprImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher5215
    implements com.hs.frmwk.server.commands.Dispatcher
{

    public DirectDispatcher5215()
    {
    }

    public void dispatch(HNetTransport trans, CommandService service, byte commandMark)
    {
        long begin = 0L;
        long end = 0L;
        if(logger.isInfoEnabled())
        {
            begin = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #5215");
        }
        HS_ID arg0 = new HS_ID();
        HS_ID arg1 = new HS_ID();
        HS_ID arg2 = new HS_ID();
        // The ByteHolder is added first so it sits at index 0 of the param list, which is where
        // the byte is read back. The three HS_IDs follow at indices 1 to 3 and are used directly
        // as filled.
        trans.add(new ByteHolder());
        trans.add(arg0);
        trans.add(arg1);
        trans.add(arg2);
        trans.receiveAll(true);
        List list = trans.getParamList();
        // The byte is copied out of its holder before clearParams empties the list. It goes to the
        // call as the first argument, ahead of the three IDs.
        byte arg3 = ((ByteHolder)list.get(0)).getValue();
        trans.clearParams();
        MultiServerApprImpl proxy = new MultiServerApprImpl();
        proxy.setTransport(trans);
        proxy.processOtherServerReplyAssignStatus(arg3, arg0, arg1, arg2);
        boolean canContinue = true;
        // Only a commandMark of 0 triggers a send, and no reply values are added here.
        if(0 == commandMark)
            trans.sendAll();
        if(logger.isInfoEnabled())
        {
            end = System.currentTimeMillis();
            logger.info("END DISPATCHING: #" + 5215 + " (laps: " + (end - begin) + " ms)");
        }
    }

    static Logger logger = Logger.getLogger(DirectDispatcher5215.class);
}

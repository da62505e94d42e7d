/*
 * Serves request #7813: receives two HS_IDs and two shorts, passes them to
 * DrmMsgImpl.OnGetSancDrmFile, and has no return code or output object of its own to send. The
 * reply, when commandMark is zero, is whatever the transport holds after clearParams, and nothing
 * in this method adds to it.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.DrmMsgImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher7813 implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher7813.class);

    public void dispatch(HNetTransport trans, CommandService svc, byte commandMark) {
        long startTime = 0L, endTime = 0L;
        if (logger.isInfoEnabled()) {
            startTime = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7813");
        }

        HS_ID userIdParam = new HS_ID();
        HS_ID deptIdParam = new HS_ID();

        trans.add(userIdParam);
        trans.add(deptIdParam);
        trans.add(new ShortHolder());
        trans.add(new ShortHolder());
        trans.receiveAll(true);
        java.util.List inputParams =trans.getParamList();
        // Indexes 2 and 3 are the two ShortHolders, in the order they were added after the two
        // HS_ID holders.
        short applicationTypeParam = ((ShortHolder) inputParams.get(2)).getValue();
        short msgCountParam = ((ShortHolder) inputParams.get(3)).getValue();

        trans.clearParams();

        DrmMsgImpl comp= new DrmMsgImpl();
        // The component is given the same transport that sendAll later uses.
        comp.setTransport(trans);

        comp.OnGetSancDrmFile(userIdParam,deptIdParam,applicationTypeParam,msgCountParam);

        boolean go= true;
        // With commandMark zero an empty reply is still sent; any other value sends none.
        if (0 == commandMark) {
            trans.sendAll();

        }

        if (logger.isInfoEnabled())
        {
            endTime = System.currentTimeMillis();
            logger.info("END DISPATCHING: #7813 (laps: " + (endTime-startTime) + " ms)");
        }
    }
}

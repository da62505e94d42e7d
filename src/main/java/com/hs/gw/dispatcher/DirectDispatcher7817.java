/*
 * Receives two IDs for command #7817, passes them with a fresh ReturnCode to
 * DrmMsgImpl.OnDelSancLinkInfo, and, when commandMark is 0, sends that return code back on the
 * same transport. The transport is first filled from the request, then cleared and reused for the
 * reply.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;

import org.apache.log4j.Logger;

/**
 * Handles command #7817. It receives two IDs, passes them to DrmMsgImpl.OnDelSancLinkInfo and, for
 * commandMark 0, replies with the return code.
 */
public class DirectDispatcher7817
    implements Dispatcher
{

    

    public DirectDispatcher7817() { }

    /**
     * The order matters: the IDs must be added before receiveAll so the incoming values land in
     * them, and clearParams must run before the reply is built so the request values are not sent
     * back.
     */
    public void dispatch(HNetTransport trans, CommandService commandService, byte commandMark) {
        // Both times stay 0 unless info logging is on; the end log prints their difference in
        // milliseconds, so a start of 1000 and an end of 1042 logs "laps: 42 ms".
        long previousTime = 0L;
        long currentTime = 0L;
        if(logger.isInfoEnabled()) {
            previousTime = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7817");
        }
        HS_ID msgID = new HS_ID();
        HS_ID saveDeptID = new HS_ID();
        ReturnCode returnCode = new ReturnCode();
        trans.add(msgID);
        trans.add(saveDeptID);
        trans.receiveAll(true);
        trans.getParamList();
        trans.clearParams();
        // A new handler is made for each dispatch and given this request's transport before any
        // call on it.
        com.hs.gw.homs.services.server.DrmMsgImpl ref = new com.hs.gw.homs.services.server.DrmMsgImpl();
        ref.setTransport(trans);
        ref.OnDelSancLinkInfo(msgID, saveDeptID, returnCode);
        boolean canContinue = true;
        // Only commandMark 0 gets a reply; any other value returns without sending.
        if(0 == commandMark)
        {
            if(canContinue)
            {
                trans.add(returnCode);
            }
            int rc = returnCode.getValue();
            int faultActionOption = returnCode.getFaultActionOption();
            if(faultActionOption == 1) {
                canContinue = 0 == rc;
            }
            trans.sendAll();
        }
        if(logger.isInfoEnabled()) {
            currentTime = System.currentTimeMillis();
            logger.info((new StringBuffer()).append("END DISPATCHING: #7817 (laps: ").append(currentTime - previousTime).append(" ms)").toString());
        }

    }

    static Logger logger = Logger.getLogger(DirectDispatcher7817.class);
 
    
}

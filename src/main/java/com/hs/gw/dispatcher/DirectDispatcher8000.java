package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;

import org.apache.log4j.Logger;

/**
 * Handles command #8000. It receives sender, approval ID and count and calls
 * SimpleApprMsgImpl.OnDraftDocumentSend, which takes no return code.
 */
public class DirectDispatcher8000
    implements Dispatcher
{

    

    public DirectDispatcher8000() { }

    public void dispatch(HNetTransport trans, CommandService commandService, byte commandMark) {
        long previousTime = 0L;
        long currentTime = 0L;
        if(logger.isInfoEnabled()) {
            previousTime = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #8000");
        }
        HS_ID senderID = new HS_ID();
        HS_ID apprID = new HS_ID();
        int count = 0;
        trans.add(senderID);
        trans.add(apprID);
        trans.add(new com.hs.frmwk.hnet.IntHolder());
        trans.receiveAll(true);
        java.util.List paramList = trans.getParamList();
        // Index 2, because senderID and apprID occupy 0 and 1.
        count = ((com.hs.frmwk.hnet.IntHolder)paramList.get(2)).getValue();
        trans.clearParams();
        com.hs.gw.homs.services.server.SimpleApprMsgImpl ref = new com.hs.gw.homs.services.server.SimpleApprMsgImpl();
        ref.setTransport(trans);
        ref.OnDraftDocumentSend(senderID, apprID, count);
        boolean canContinue = true;
        if(0 == commandMark)
        {
            // Nothing is added after clearParams, so the commandMark 0 reply carries no values.
            // Other command marks send nothing.
            trans.sendAll();
        }
        if(logger.isInfoEnabled()) {
            currentTime = System.currentTimeMillis();
            logger.info((new StringBuffer()).append("END DISPATCHING: #8000 (laps: ").append(currentTime - previousTime).append(" ms)").toString());
        }

    }

    static Logger logger = Logger.getLogger(DirectDispatcher8000.class);
    
}

/*
 * Receives a department ID, a folder ID and an int waste type for command #7913. It calls
 * HandOverWasteMsgImpl.OnRecoverClearApproval with them, an empty list and a fresh ReturnCode, and
 * replies with the return code when commandMark is 0. The two IDs are filled in place by
 * receiveAll, while the waste type is read back from its holder by index before the transport is
 * cleared for the reply.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;

import org.apache.log4j.Logger;

/**
 * Handles command #7913. It receives dept ID, folder ID and waste type, calls
 * HandOverWasteMsgImpl.OnRecoverClearApproval and, for commandMark 0, replies with the return code.
 */
public class DirectDispatcher7913
    implements Dispatcher
{

   
    public DirectDispatcher7913() { }

    public void dispatch(HNetTransport trans, CommandService commandService, byte commandMark) {
        long previousTime = 0L;
        long currentTime = 0L;
        if(logger.isInfoEnabled()) {
            previousTime = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7913");
        }
        HS_ID deptID = new HS_ID();
        HS_ID fldrID = new HS_ID();
        // apprIDArray is handed to the handler empty and is never added to the reply.
        HNetMarshalArrayList apprIDArray = new HNetMarshalArrayList();
        ReturnCode returnCode = new ReturnCode();
        // Wire order and index map: 0 deptID, 1 fldrID, 2 waste type.
        trans.add(deptID);
        trans.add(fldrID);
        trans.add(new com.hs.frmwk.hnet.IntHolder());
        trans.receiveAll(true);
        java.util.List paramList = trans.getParamList();
        // Index 2, because deptID and fldrID occupy 0 and 1; reading it as another holder type
        // throws ClassCastException.
        int wasteType = ((com.hs.frmwk.hnet.IntHolder)paramList.get(2)).getValue();
        // Clearing empties the parameter list, so the reply carries only the return code added
        // below.
        trans.clearParams();
        com.hs.gw.homs.services.server.HandOverWasteMsgImpl ref = new com.hs.gw.homs.services.server.HandOverWasteMsgImpl();
        ref.setTransport(trans);
        ref.OnRecoverClearApproval(deptID, fldrID, wasteType, apprIDArray, returnCode);
        boolean canContinue = true;
        // Any commandMark other than 0 ends the dispatch after the call without sending anything.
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
            logger.info((new StringBuffer()).append("END DISPATCHING: #7913 (laps: ").append(currentTime - previousTime).append(" ms)").toString());
        }

    }

    static Logger logger = Logger.getLogger(DirectDispatcher7913.class);
 
}

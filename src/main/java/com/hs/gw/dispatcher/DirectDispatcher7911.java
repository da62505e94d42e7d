/*
 * Receives a department ID, an int target folder application ID and a year string for command
 * #7911. It hands them, with an empty list and a fresh ReturnCode, to
 * HandOverWasteMsgImpl.OnWasteApproval, and when commandMark is 0 it sends back the return code
 * alone. Placeholders are added to the transport in wire order, filled by receiveAll and read back
 * by index, and the transport is then cleared so it can carry the reply.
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
 * Handles command #7911. It receives dept ID, target folder application ID and year, calls
 * HandOverWasteMsgImpl.OnWasteApproval and, for commandMark 0, replies with the return code.
 */
public class DirectDispatcher7911   
    implements Dispatcher
{

    
    public DirectDispatcher7911() { }

    public void dispatch(HNetTransport trans, CommandService commandService, byte commandMark) {
        long previousTime = 0L;
        long currentTime = 0L;
        if(logger.isInfoEnabled()) {
            previousTime = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7911");
        }
        HS_ID deptID = new HS_ID();
        // Both locals keep these defaults only until the holders at indices 1 and 2 are read after
        // receiveAll.
        int tgtFldrApplID = 0;
        java.lang.String year = null;
        // The list is passed to the handler empty and is not part of the reply.
        HNetMarshalArrayList apprIDArray = new HNetMarshalArrayList();
        ReturnCode returnCode = new ReturnCode();
        trans.add(deptID);
        // deptID takes index 0 and is used as added; these holders take indices 1 and 2.
        trans.add(new com.hs.frmwk.hnet.IntHolder());
        trans.add(new com.hs.frmwk.hnet.StringHolder());
        trans.receiveAll(true);
        // The list's positions mirror the add calls above; a different add order would need
        // matching indices and holder casts here, or the casts throw ClassCastException.
        java.util.List paramList = trans.getParamList();
        tgtFldrApplID = ((com.hs.frmwk.hnet.IntHolder)paramList.get(1)).getValue();
        year = ((com.hs.frmwk.hnet.StringHolder)paramList.get(2)).getValue();
        // Without this clear, the request parameters would still be in the transport when the
        // return code is added and sent.
        trans.clearParams();
        com.hs.gw.homs.services.server.HandOverWasteMsgImpl ref = new com.hs.gw.homs.services.server.HandOverWasteMsgImpl();
        ref.setTransport(trans);
        ref.OnWasteApproval(deptID, tgtFldrApplID, year, apprIDArray, returnCode);
        boolean canContinue = true;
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
            logger.info((new StringBuffer()).append("END DISPATCHING: #7911 (laps: ").append(currentTime - previousTime).append(" ms)").toString());
        }

    }

    static Logger logger = Logger.getLogger(DirectDispatcher7911.class);
    
}

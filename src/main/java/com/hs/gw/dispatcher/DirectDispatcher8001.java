/*
 * Receives an action type, a document type, department and site IDs and a document number for
 * command #8001, then calls SimpleApprMsgImpl.OnGetDocNumber. The int values come through holders
 * read back by index, while the two IDs are filled in place. When commandMark is 0 the reply
 * carries the return code, followed by apprID and apprBookID unless the fault check after the
 * return code stops them.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;

import org.apache.log4j.Logger;

/**
 * Handles command #8001. It receives actionType, docType, dept, site and doc number.
 * OnGetDocNumber fills returnCode, apprID and apprBookID for the reply.
 */
public class DirectDispatcher8001
    implements Dispatcher
{
    public DirectDispatcher8001() { }

    public void dispatch(HNetTransport trans, CommandService commandService, byte commandMark) {
        long previousTime = 0L;
        long currentTime = 0L;
        if(logger.isInfoEnabled()) {
            previousTime = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #8001");
        }
        HS_ID deptID = new HS_ID();
        HS_ID siteID = new HS_ID();
        ReturnCode returnCode = new ReturnCode();
        // apprID and apprBookID are output holders passed to OnGetDocNumber and sent back in the
        // reply after the return code.
        HS_ID apprID = new HS_ID();
        IntHolder apprBookID = new IntHolder();
        // Wire order and index map: 0 actionType, 1 docType, 2 deptID, 3 siteID, 4 docNumber.
        trans.add(new com.hs.frmwk.hnet.IntHolder());
        trans.add(new com.hs.frmwk.hnet.IntHolder());
        trans.add(deptID);
        trans.add(siteID);
        trans.add(new com.hs.frmwk.hnet.IntHolder());
        trans.receiveAll(true);
        java.util.List paramList = trans.getParamList();
        int actionType = ((com.hs.frmwk.hnet.IntHolder)paramList.get(0)).getValue();
        int docType = ((com.hs.frmwk.hnet.IntHolder)paramList.get(1)).getValue();
        // Index 4, because the two IDs sit at 2 and 3 between the int holders.
        int docNumber = ((com.hs.frmwk.hnet.IntHolder)paramList.get(4)).getValue();
        // Clearing drops the request parameters so the reply list starts empty.
        trans.clearParams();
        com.hs.gw.homs.services.server.SimpleApprMsgImpl ref = new com.hs.gw.homs.services.server.SimpleApprMsgImpl();
        ref.setTransport(trans);
        ref.OnGetDocNumber(actionType, docType, deptID, siteID, docNumber, returnCode, apprID, apprBookID);
        boolean canContinue = true;
        if(0 == commandMark)
        {
            if(canContinue)
            {
                trans.add(returnCode);
            }
            int rc = returnCode.getValue();
            int faultActionOption = returnCode.getFaultActionOption();
            // canContinue becomes false only when the fault action option is 1 and the return
            // value is nonzero.
            if(faultActionOption == 1) {
                canContinue = 0 == rc;
            }
            // With fault action option 1 and return value 5, only the return code is sent. With
            // option 1 and value 0, or with any other option, all three values are sent in the
            // order returnCode, apprID, apprBookID.
            if(canContinue)
            {
                trans.add(apprID);
            }
            if(canContinue)
            {
                trans.add(apprBookID);
            }
            trans.sendAll();
        }
        if(logger.isInfoEnabled()) {
            currentTime = System.currentTimeMillis();
            logger.info((new StringBuffer()).append("END DISPATCHING: #8001 (laps: ").append(currentTime - previousTime).append(" ms)").toString());
        }

    }

    static Logger logger = Logger.getLogger(DirectDispatcher8001.class);
    
}

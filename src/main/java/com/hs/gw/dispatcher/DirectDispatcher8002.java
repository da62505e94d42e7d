/*
 * Receives twelve request values for command #8002, copies the strings into StringBuffers and
 * passes all twelve, with a fresh ReturnCode, to SimpleApprMsgImpl.OnLogApprPrintSaveInfo. For
 * commandMark 0 it replies with the return code alone. Placeholders are added in wire order,
 * filled by receiveAll, read back by index and then cleared so the transport can carry the reply.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;

import org.apache.log4j.Logger;

/**
 * Handles command #8002. It receives twelve values, passes them to
 * SimpleApprMsgImpl.OnLogApprPrintSaveInfo and, for commandMark 0, replies with the return code.
 */
public class DirectDispatcher8002
    implements Dispatcher
{

    public DirectDispatcher8002() { }

    public void dispatch(HNetTransport trans, CommandService commandService, byte commandMark) {
        long previousTime = 0L;
        long currentTime = 0L;
        if(logger.isInfoEnabled()) {
            previousTime = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #8002");
        }
        HS_ID apprID = new HS_ID();
        HS_ID saveDeptID = new HS_ID();
        HS_ID userID = new HS_ID();
        // The buffer capacities 32, 100, 100, 200, 128 and 128 equal the StringHolder sizes added
        // below for the same fields; capacity only presizes a StringBuffer, which grows if a
        // longer value is appended.
        StringBuffer userName = new StringBuffer(32);
        HS_ID userDeptID = new HS_ID();
        StringBuffer userDeptName = new StringBuffer(100);
        StringBuffer docRegNo = new StringBuffer(100);
        StringBuffer title = new StringBuffer(200);
        StringBuffer useCause = new StringBuffer(128);
        StringBuffer requesterName = new StringBuffer(128);
        ReturnCode returnCode = new ReturnCode();
        // Wire order and index map: 0 apprID, 1 saveDeptID, 2 applID, 3 userID, 4
        // userName, 5 userDeptID, 6 userDeptName, 7 docRegNo, 8 title, 9 printSave, 10
        // useCause, 11 requesterName.
        trans.add(apprID);
        trans.add(saveDeptID);
        trans.add(new com.hs.frmwk.hnet.IntHolder());
        trans.add(userID);
        // Each StringHolder gets the size of the buffer its value is later appended to, for
        // example 32 for userName.
        trans.add(new com.hs.frmwk.hnet.StringHolder(32));
        trans.add(userDeptID);
        trans.add(new com.hs.frmwk.hnet.StringHolder(100));
        trans.add(new com.hs.frmwk.hnet.StringHolder(100));
        trans.add(new com.hs.frmwk.hnet.StringHolder(200));
        // printSave is a short on the wire, so index 9 must be read through ShortHolder, not
        // IntHolder.
        trans.add(new com.hs.frmwk.hnet.ShortHolder());
        trans.add(new com.hs.frmwk.hnet.StringHolder(128));
        trans.add(new com.hs.frmwk.hnet.StringHolder(128));
        trans.receiveAll(true);
        java.util.List paramList = trans.getParamList();
        // Values are read by position after receiveAll, so a wrong index or holder type throws
        // ClassCastException, for example casting index 2 to StringHolder.
        int applID = ((com.hs.frmwk.hnet.IntHolder)paramList.get(2)).getValue();
        // The received strings are appended to buffers that are still empty at this point; the
        // HS_IDs at 0, 1, 3 and 5 are not read back because the objects added are the ones passed
        // on.
        userName.append(((com.hs.frmwk.hnet.StringHolder)paramList.get(4)).getValue());
        userDeptName.append(((com.hs.frmwk.hnet.StringHolder)paramList.get(6)).getValue());
        docRegNo.append(((com.hs.frmwk.hnet.StringHolder)paramList.get(7)).getValue());
        title.append(((com.hs.frmwk.hnet.StringHolder)paramList.get(8)).getValue());
        short printSave = ((com.hs.frmwk.hnet.ShortHolder)paramList.get(9)).getValue();
        useCause.append(((com.hs.frmwk.hnet.StringHolder)paramList.get(10)).getValue());
        requesterName.append(((com.hs.frmwk.hnet.StringHolder)paramList.get(11)).getValue());
        // Clearing comes after every read from paramList and before the reply, so the reply does
        // not carry the twelve request values.
        trans.clearParams();
        com.hs.gw.homs.services.server.SimpleApprMsgImpl ref = new com.hs.gw.homs.services.server.SimpleApprMsgImpl();
        ref.setTransport(trans);
        // applID goes in as an int and printSave as a short, matching the holder types they were
        // read from.
        ref.OnLogApprPrintSaveInfo(apprID, saveDeptID, applID, userID, userName, userDeptID, userDeptName, docRegNo, title, printSave, useCause, requesterName, returnCode);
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
            logger.info((new StringBuffer()).append("END DISPATCHING: #8002 (laps: ").append(currentTime - previousTime).append(" ms)").toString());
        }

    }

    static Logger logger = Logger.getLogger(DirectDispatcher8002.class);
 
}

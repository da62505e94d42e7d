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
        HS_ID senderID = new HS_ID();
        HS_ID siteID = new HS_ID();
        HS_ID id_docNumber = new HS_ID();
        // The buffer capacities match the StringHolder sizes added below: 32, 100, 100, 200, 128
        // and 128.
        StringBuffer apprBookIDCode = new StringBuffer(32);
        HS_ID holderCode = new HS_ID();
        StringBuffer msgTitle = new StringBuffer(100);
        StringBuffer receiver = new StringBuffer(100);
        StringBuffer remark = new StringBuffer(200);
        StringBuffer savingCode = new StringBuffer(128);
        StringBuffer machineCode = new StringBuffer(128);
        ReturnCode returnCode = new ReturnCode();
        // Wire order and index map: 0 senderID, 1 siteID, 2 apprBookID, 3 id_docNumber, 4
        // apprBookIDCode, 5 holderCode, 6 msgTitle, 7 receiver, 8 remark, 9 printCnt, 10
        // savingCode, 11 machineCode.
        trans.add(senderID);
        trans.add(siteID);
        trans.add(new com.hs.frmwk.hnet.IntHolder());
        trans.add(id_docNumber);
        trans.add(new com.hs.frmwk.hnet.StringHolder(32));
        trans.add(holderCode);
        trans.add(new com.hs.frmwk.hnet.StringHolder(100));
        trans.add(new com.hs.frmwk.hnet.StringHolder(100));
        trans.add(new com.hs.frmwk.hnet.StringHolder(200));
        // printCnt is a short on the wire, so index 9 must be read through ShortHolder, not
        // IntHolder.
        trans.add(new com.hs.frmwk.hnet.ShortHolder());
        trans.add(new com.hs.frmwk.hnet.StringHolder(128));
        trans.add(new com.hs.frmwk.hnet.StringHolder(128));
        trans.receiveAll(true);
        java.util.List paramList = trans.getParamList();
        int apprBookID = ((com.hs.frmwk.hnet.IntHolder)paramList.get(2)).getValue();
        // Each buffer starts empty, so after this it holds only the received text.
        apprBookIDCode.append(((com.hs.frmwk.hnet.StringHolder)paramList.get(4)).getValue());
        msgTitle.append(((com.hs.frmwk.hnet.StringHolder)paramList.get(6)).getValue());
        receiver.append(((com.hs.frmwk.hnet.StringHolder)paramList.get(7)).getValue());
        remark.append(((com.hs.frmwk.hnet.StringHolder)paramList.get(8)).getValue());
        short printCnt = ((com.hs.frmwk.hnet.ShortHolder)paramList.get(9)).getValue();
        savingCode.append(((com.hs.frmwk.hnet.StringHolder)paramList.get(10)).getValue());
        machineCode.append(((com.hs.frmwk.hnet.StringHolder)paramList.get(11)).getValue());
        // Cleared only after all twelve values are copied, since the reply reuses this list.
        trans.clearParams();
        com.hs.gw.homs.services.server.SimpleApprMsgImpl ref = new com.hs.gw.homs.services.server.SimpleApprMsgImpl();
        ref.setTransport(trans);
        ref.OnLogApprPrintSaveInfo(senderID, siteID, apprBookID, id_docNumber, apprBookIDCode, holderCode, msgTitle, receiver, remark, printCnt, savingCode, machineCode, returnCode);
        boolean canContinue = true;
        // Only commandMark 0 sends a reply.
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

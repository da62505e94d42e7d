package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 기안문서의 연관처리건을 조회한다.
 * 
 */
public class DirectDispatcher3316 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher3316.class);

    public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
        long start = 0L;
        long end = 0L;
        if (logger.isInfoEnabled()) {
            start = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #3316");
        }

        HS_ID apprID = new HS_ID();
        int count = 0;

        IntHolder countHld = new IntHolder();

        boolean canContinue = true;

        /* input(s) */
        trans.add(apprID);
        // The add order sets the argument order: apprID first, then the count.
        trans.add(countHld);

        /* flush arguments */
        trans.receiveAll(true);

        /* retrieve argument values */ 
        List vec = trans.getParamList();
        // Index 1 is the count holder because it was added second. A holder of another type at that
        // position makes this cast fail.
        countHld = (IntHolder)vec.get(1);

        count = countHld.getValue();
        // The params are cleared before the service is given the transport it writes results to.
        trans.clearParams();

        //Server Method Call
        com.hs.gw.homs.services.server.ApprMsgImpl gService =
            new com.hs.gw.homs.services.server.ApprMsgImpl();
        gService.setTransport(trans);
        gService.OnDraftMsg(apprID, count);

        // Results are sent back only when the command mark is 0.
        if (0x00 == commandMark) {
            trans.sendAll();
        }

        if (logger.isInfoEnabled()) {
            end = System.currentTimeMillis();
            logger.info("END DISPATCHING: #3316 " + "(laps: " + (end - start) + " ms)");
        }

        return;
    }
}

/*
 * Receives a single user ID from the client and passes it to OnGetSancMsgID, sending the reply
 * only when commandMark is 0. No return code or other output is added by this method.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;

import org.apache.log4j.Logger;

/**
 * 검문파일 발송을 위한 발송처별  순차번호를 조회해온다.
 * 
 */
public class DirectDispatcher3324 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher3324.class);

    public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
        long start = 0L;
        long end = 0L;
        // Timing is recorded only when info logging is on; otherwise start stays 0 and the end log
        // is skipped by the same check.
        if (logger.isInfoEnabled()) {
            start = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #3324");
        }

        // userID is the single input and is passed to the service as the object added.
        HS_ID userID = new HS_ID();

        boolean canContinue = true;

        /* input(s) */
        trans.add(userID);

        /* flush arguments */
        trans.receiveAll(true);

        // The list is fetched but not used, because the only input is the HS_ID object passed to
        // the service.
        trans.getParamList();
        trans.clearParams();

        //Server Method Call
        com.hs.gw.homs.services.server.ApprMsgImpl gService =
            new com.hs.gw.homs.services.server.ApprMsgImpl();
        gService.setTransport(trans);
        gService.OnGetSancMsgID(userID);

        // A non-zero mark leaves the transport unsent by this method.
        if (0x00 == commandMark) {
            trans.sendAll();
        }

        if (logger.isInfoEnabled()) {
            end = System.currentTimeMillis();
            logger.info("END DISPATCHING: #3324 " + "(laps: " + (end - start) + " ms)");
        }

        return;
    }
}

/*
 * Receives a document ID and an int count from the client, passes both to
 * OnRegisterTransferDocument, and sends the reply only when commandMark is 0. The inputs are added
 * in order, received, and the count is copied out of its holder before the params are cleared and
 * the service is given the same transport.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 전송된 공문의 시행문서 등록을 수행한다.
 * 
 */
public class DirectDispatcher3317 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher3317.class);

    public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
        long start = 0L;
        long end = 0L;
        // start stays 0 when info logging is off, and the closing log uses the same check, so the
        // elapsed time is only computed when start was set.
        if (logger.isInfoEnabled()) {
            start = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #3317");
        }

        HS_ID docID = new HS_ID();
        int cnt = 0;

        IntHolder cntHld = new IntHolder();

        boolean canContinue = true;

        /* input(s) */
        trans.add(docID);
        // docID takes index 0 and cntHld index 1, which the IntHolder cast below relies on.
        trans.add(cntHld);

        /* flush arguments */
        trans.receiveAll(true);

        /* retrieve argument values */ 
        List vec = trans.getParamList();
        // docID is not read back from the list; the service gets the HS_ID object that was added.
        cntHld = (IntHolder)vec.get(1);

        cnt = cntHld.getValue();
        // The count is copied into cnt before clearParams, so nothing after this point reads the
        // param list.
        trans.clearParams();

        //Server Method Call
        com.hs.gw.homs.services.server.ApprMsgImpl gService =
            new com.hs.gw.homs.services.server.ApprMsgImpl();
        gService.setTransport(trans);
        gService.OnRegisterTransferDocument(docID, cnt);

        // With any mark other than 0 this method sends nothing.
        if (0x00 == commandMark) {
            trans.sendAll();
        }

        if (logger.isInfoEnabled()) {
            end = System.currentTimeMillis();
            logger.info("END DISPATCHING: #3317 " + "(laps: " + (end - start) + " ms)");
        }

        return;
    }
}

/*
 * Receives three IDs from the client (user, receiving department, approval ID), hands them to
 * OnDeleteMisDocument, and sends the reply only when commandMark is 0. No holders are used, so
 * nothing is copied out after receiving and the IDs go to the service as the objects added.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;

import org.apache.log4j.Logger;

/**
 * 업무 결재서버에서 등록한 공문데이터를 삭제한다.
 * 
 */
public class DirectDispatcher3320 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher3320.class);

    public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
        long start = 0L;
        long end = 0L;
        if (logger.isInfoEnabled()) {
            start = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #3320");
        }

        HS_ID user = new HS_ID();
        HS_ID recvDeptID = new HS_ID();
        HS_ID apprID = new HS_ID();

        boolean canContinue = true;

        /* input(s) */
        trans.add(user);
        trans.add(recvDeptID);
        // There are three inputs, in this order: user, recvDeptID, apprID.
        trans.add(apprID);

        /* flush arguments */
        trans.receiveAll(true);

        // The returned list is discarded, since every input is an HS_ID passed on directly rather
        // than a holder to unpack.
        trans.getParamList();
        trans.clearParams();

        //Server Method Call
        com.hs.gw.homs.services.server.ApprMsgImpl gService =
            new com.hs.gw.homs.services.server.ApprMsgImpl();
        gService.setTransport(trans);
        gService.OnDeleteMisDocument(user, recvDeptID, apprID);

        // This method adds no outputs of its own before sendAll, and a non-zero mark skips sending
        // entirely.
        if (0x00 == commandMark) {
            trans.sendAll();
        }

        if (logger.isInfoEnabled()) {
            end = System.currentTimeMillis();
            logger.info("END DISPATCHING: #3320 " + "(laps: " + (end - start) + " ms)");
        }

        return;
    }
}

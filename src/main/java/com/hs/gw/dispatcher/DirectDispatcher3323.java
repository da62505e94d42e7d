/*
 * Receives an approval ID and a signer ID, runs OnAutoProcessMsg with a ReturnCode for the result,
 * and when commandMark is 0 sends that return code back. The return code is the only output this
 * method adds.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;

import org.apache.log4j.Logger;

/**
 * 비동기공문 자동처리건을 업무시스템에 자동처리한다.
 * 
 */
public class DirectDispatcher3323 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher3323.class);

    public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
        long start = 0L;
        long end = 0L;
        if (logger.isInfoEnabled()) {
            start = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #3323");
        }

        HS_ID apprID = new HS_ID();
        HS_ID signerID = new HS_ID();
        // proc_err is an output only; its value and fault action are read after the service call.
        ReturnCode proc_err = new ReturnCode();

        boolean canContinue = true;

        /* input(s) */
        trans.add(apprID);
        // There are two inputs: apprID, then signerID. proc_err is an output and is not added
        // before receiving.
        trans.add(signerID);

        /* flush arguments */
        trans.receiveAll(true);

        trans.getParamList();
        trans.clearParams();

        //Server Method Call
        com.hs.gw.homs.services.server.ApprMsgImpl gService =
            new com.hs.gw.homs.services.server.ApprMsgImpl();
        gService.setTransport(trans);
        gService.OnAutoProcessMsg(apprID, signerID, proc_err);

        /* output(s) */
        if (0x00 == commandMark) {
            // canContinue is still true here, so proc_err is always added when a reply is sent.
            if (canContinue) {
                trans.add(proc_err);
            }
            // No output follows proc_err, so canContinue has no effect on the reply: a value of 7
            // with action 1 sets it to false, and proc_err is still sent alone, just as with a
            // value of 0.
            int rc = proc_err.getValue();
            int faultActionOption = proc_err.getFaultActionOption();
            // fault action 1: stop sending further outputs on a non-zero return code
            if (1 == faultActionOption) {
                if (0 != rc) {
                    canContinue = false;
                }
            }

            // sendAll runs whatever canContinue ends up as.
            trans.sendAll();
        }

        if (logger.isInfoEnabled()) {
            end = System.currentTimeMillis();
            logger.info("END DISPATCHING: #3323 " + "(laps: " + (end - start) + " ms)");
        }

        return;
    }
}

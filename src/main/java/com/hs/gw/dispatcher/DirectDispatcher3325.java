package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;

import org.apache.log4j.Logger;

/**
 * 검문파일 발송을 위한 발송처별 순차번호를 조회해 온다.
 * 
 */
public class DirectDispatcher3325 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher3325.class);

    public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
        long start = 0L;
        long end = 0L;
        if (logger.isInfoEnabled()) {
            start = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #3325");
        }

        HS_ID sndr = new HS_ID();
        // sndr is the only input. proc_err and msgID are outputs the service fills in.
        ReturnCode proc_err = new ReturnCode();
        HS_ID msgID = new HS_ID();

        boolean canContinue = true;

        /* input(s) */
        trans.add(sndr);

        /* flush arguments */
        trans.receiveAll(true);

        // The list is not read, because sndr is used as the object added.
        trans.getParamList();
        trans.clearParams();

        //Server Method Call
        com.hs.gw.homs.services.server.ApprMsgImpl gService =
            new com.hs.gw.homs.services.server.ApprMsgImpl();
        gService.setTransport(trans);
        gService.OnGetOtherServerSancMsgID(sndr, proc_err, msgID);

        /* output(s) */
        if (0x00 == commandMark) {
            if (canContinue) {
                // proc_err is always the first output for command mark 0.
                trans.add(proc_err);
            }
            // Example: a value of 3 with action 1 sends proc_err alone. A value of 0, or any value
            // with another action, sends proc_err and then msgID.
            int rc = proc_err.getValue();
            int faultActionOption = proc_err.getFaultActionOption();
            // fault action 1: stop sending further outputs on a non-zero return code
            if (1 == faultActionOption) {
                if (0 != rc) {
                    canContinue = false;
                }
            }
            if (canContinue) {
                trans.add(msgID);
            }
            // The reply is sent even when msgID is held back.
            trans.sendAll();
        }

        if (logger.isInfoEnabled()) {
            end = System.currentTimeMillis();
            logger.info("END DISPATCHING: #3325 " + "(laps: " + (end - start) + " ms)");
        }

        return;
    }
}

package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 업무 결재서버에 공문을 전송한다.
 * 
 */
public class DirectDispatcher3319 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher3319.class);

    public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
        long start = 0L;
        long end = 0L;
        if (logger.isInfoEnabled()) {
            start = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #3319");
        }

        HS_ID apprID = new HS_ID();
        HS_ID recvDeptID = new HS_ID();
        StringBuffer enforceDate = new StringBuffer(19);
        StringBuffer receiveDate = new StringBuffer(19);
        int count = 0;
        ReturnCode returnCode = new ReturnCode();
        HS_ID sendID = new HS_ID();

        StringHolder enforceDateHld = new StringHolder(19);
        StringHolder receiveDateHld = new StringHolder(19);
        IntHolder countHld = new IntHolder();

        boolean canContinue = true;

        /* input(s) */
        trans.add(apprID);
        trans.add(recvDeptID);
        trans.add(enforceDateHld);
        trans.add(receiveDateHld);
        // There are five inputs, in this order. returnCode and sendID are outputs only and are
        // never added before receiving.
        trans.add(countHld);

        /* flush arguments */
        trans.receiveAll(true);

        /* retrieve argument values */ 
        List vec = trans.getParamList();
        // Indices 2 to 4 follow the add order. apprID and recvDeptID are passed on as the objects
        // added.
        enforceDateHld = (StringHolder)vec.get(2);
        receiveDateHld = (StringHolder)vec.get(3);
        countHld = (IntHolder)vec.get(4);

        // The service is given StringBuffer copies of the received strings.
        enforceDate.append(enforceDateHld.getValue());
        receiveDate.append(receiveDateHld.getValue());
        count = countHld.getValue();
        trans.clearParams();

        //Server Method Call
        com.hs.gw.homs.services.server.ApprMsgImpl gService =
            new com.hs.gw.homs.services.server.ApprMsgImpl();
        gService.setTransport(trans);
        gService.OnRegisterMisDocument(apprID, recvDeptID, enforceDate, receiveDate, count, returnCode, sendID);

        /* output(s) */
        if (0x00 == commandMark) {
            if (canContinue) {
                // returnCode is always the first output, since canContinue is still true at this
                // point.
                trans.add(returnCode);
            }
            // Example: a value of 5 with action 1 sends only returnCode. A value of 5 with action
            // 0, or a value of 0, sends returnCode and then sendID.
            int rc = returnCode.getValue();
            int faultActionOption = returnCode.getFaultActionOption();
            // fault action 1: stop sending further outputs on a non-zero return code
            if (1 == faultActionOption) {
                if (0 != rc) {
                    canContinue = false;
                }
            }

            if (canContinue) {
                trans.add(sendID);
            }
            // sendAll runs even when sendID is held back, so the client always receives at least
            // returnCode.
            trans.sendAll();
        }

        if (logger.isInfoEnabled()) {
            end = System.currentTimeMillis();
            logger.info("END DISPATCHING: #3319 " + "(laps: " + (end - start) + " ms)");
        }

        return;
    }
}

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

        HS_ID user = new HS_ID();
        HS_ID applID = new HS_ID();
        StringBuffer schdlID = new StringBuffer(19);
        StringBuffer cnfg = new StringBuffer(19);
        int priority = 0;
        ReturnCode doc_id = new ReturnCode();
        HS_ID scrtyk = new HS_ID();

        StringHolder schdlIDHld = new StringHolder(19);
        StringHolder cnfgHld = new StringHolder(19);
        IntHolder priorityHld = new IntHolder();

        boolean canContinue = true;

        /* input(s) */
        trans.add(user);
        trans.add(applID);
        trans.add(schdlIDHld);
        trans.add(cnfgHld);
        // There are five inputs, in this order. doc_id and scrtyk are outputs only and are never
        // added before receiving.
        trans.add(priorityHld);

        /* flush arguments */
        trans.receiveAll(true);

        /* retrieve argument values */ 
        List vec = trans.getParamList();
        // Indices 2 to 4 follow the add order. user and applID are passed on as the objects added.
        schdlIDHld = (StringHolder)vec.get(2);
        cnfgHld = (StringHolder)vec.get(3);
        priorityHld = (IntHolder)vec.get(4);

        // The service is given StringBuffer copies of the received strings.
        schdlID.append(schdlIDHld.getValue());
        cnfg.append(cnfgHld.getValue());
        priority = priorityHld.getValue();
        trans.clearParams();

        //Server Method Call
        com.hs.gw.homs.services.server.ApprMsgImpl gService =
            new com.hs.gw.homs.services.server.ApprMsgImpl();
        gService.setTransport(trans);
        gService.OnRegisterMisDocument(user, applID, schdlID, cnfg, priority, doc_id, scrtyk);

        /* output(s) */
        if (0x00 == commandMark) {
            if (canContinue) {
                // doc_id is always the first output, since canContinue is still true at this point.
                trans.add(doc_id);
            }
            // Example: a value of 5 with action 1 sends only doc_id. A value of 5 with action 0,
            // or a value of 0, sends doc_id and then scrtyk.
            int rc = doc_id.getValue();
            int faultActionOption = doc_id.getFaultActionOption();
            // fault action 1: stop sending further outputs on a non-zero return code
            if (1 == faultActionOption) {
                if (0 != rc) {
                    canContinue = false;
                }
            }

            if (canContinue) {
                trans.add(scrtyk);
            }
            // sendAll runs even when scrtyk is held back, so the client always receives at least
            // doc_id.
            trans.sendAll();
        }

        if (logger.isInfoEnabled()) {
            end = System.currentTimeMillis();
            logger.info("END DISPATCHING: #3319 " + "(laps: " + (end - start) + " ms)");
        }

        return;
    }
}

package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher3332 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher3332.class);

    public void dispatch(HNetTransport transport, CommandService service,
            byte commandMark) {
        long startMillis = 0;
        long endMillis = 0;

        if (logger.isInfoEnabled()) {
            startMillis = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #3332");
        }

        // INPUT
        ObjectHolder documentID = new ObjectHolder();
        ObjectHolder documentInfo = new ObjectHolder();
        HNetFileArrayList fileList = new HNetFileArrayList();
        // Mark 2 marks the file list as multicast. Only mark 0 below sends a reply.
        fileList.setMulticasted(2 == commandMark);

        ReturnCode ret = new ReturnCode();

        // documentID and documentInfo are the inputs, in this order. fileList and ret are never
        // registered, so nothing received goes into them.
        transport.add(documentID);
        transport.add(documentInfo);

        transport.receiveAll(true);

        transport.getParamList();
        transport.clearParams();

        // SERVICE CALL
        ApprMsgImpl serviceProvider = new ApprMsgImpl();
        serviceProvider.setTransport(transport);

        // fileList is filled only by the service and is never added to the reply.
        serviceProvider.OnReceiveSendDoc(documentID, documentInfo, fileList, ret);

        // OUTPUT
        boolean canContinue = true;
        int nRetValue;
        int nFaultOption;

        // A mark 0 reply here carries only the return code. The fault option does not change what
        // is sent.
        if (0 == commandMark) {
            if (canContinue)
                transport.add(ret);

            nRetValue = ret.getValue();

            nFaultOption = ret.getFaultActionOption();

            // fault action 1: further output only on a zero return code
            if (nFaultOption == 1) {
                canContinue = 0 == nRetValue;
            }

            transport.sendAll();

        }

        if (logger.isInfoEnabled()) {
            endMillis = System.currentTimeMillis();
            logger.info("END DISPATCHING: #3332 (laps: "
                    + (endMillis - startMillis) + " ms)");
        }
    }
}

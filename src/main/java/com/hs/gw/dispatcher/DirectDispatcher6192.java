/*
 * Handles command 6192 by asking ApprMsgImpl.OnGetReceiptStatus for receipt status, in the same
 * shape as the withdrawal status command. Nothing is registered before receiveAll, so no request
 * values are taken into this method, and documentList goes to the service as a newly constructed
 * list that is never sent back. For commandMark 0, the reply carries the return code and then the
 * int result, unless fault option 1 meets a non-zero code.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;

import org.apache.log4j.Logger;

//--------------------------------------------------------------------------------
//  파일  : DirectDispatcher6192.java
//  패키지  com.hs.gw.dispatcher
//  메소드: OnGetReceiptStatus
//--------------------------------------------------------------------------------
public class DirectDispatcher6192 implements Dispatcher {

    static Logger logger = Logger.getLogger(DirectDispatcher6192.class);

    public void dispatch(final HNetTransport trans, final CommandService service, final byte commandMark) {
        long start = 0;
        long end = 0;
        if (logger.isInfoEnabled()) {
            start = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #6192");
        }

        // (java) Method parameter declaration

        com.hs.frmwk.hnet.HNetMarshalArrayList documentList;
        com.hs.frmwk.hnet.ReturnCode returnCode;
        com.hs.frmwk.hnet.IntHolder returnValue;

        // (java) Method parameter data structure creation

        documentList = new com.hs.frmwk.hnet.HNetMarshalArrayList();
        returnCode = new com.hs.frmwk.hnet.ReturnCode();
        returnValue = new com.hs.frmwk.hnet.IntHolder();



        // (java) INPUT data marshalling

        trans.receiveAll(true);
        trans.getParamList();
        trans.clearParams();

        // (java) Method Call

        com.hs.gw.homs.services.server.ApprMsgImpl proxy = new com.hs.gw.homs.services.server.ApprMsgImpl();
        // The transport must be set on the new proxy before the status call, which fills
        // returnCode and returnValue.
        proxy.setTransport(trans);
        proxy.OnGetReceiptStatus(documentList, returnCode, returnValue);

        // (java) OUTPUT data marshalling

        boolean canContinue = true;
        if (0 == commandMark) {
            if (canContinue) {
                trans.add(returnCode);
            }
            int rc = returnCode.getValue();
            int faultOptions = returnCode.getFaultActionOption();
            if (faultOptions == 1) {
                // With option 1 a non-zero rc keeps returnValue out of the reply; any other option
                // sends it whatever rc is.
                canContinue = (0 == rc);
            }
            if (canContinue) {
                trans.add(returnValue);
            }

            // A non-zero commandMark skips this whole branch, so no reply is sent.
            trans.sendAll();
        }
        if (logger.isInfoEnabled()) {
            end = System.currentTimeMillis();
            logger.info("END DISPATCHING: #6192 (laps: " + (end - start) + " ms)");
        }
    }

}

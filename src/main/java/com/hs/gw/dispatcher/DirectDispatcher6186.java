/*
 * Handles command 6186 by reading one document id from the transport, asking a new ApprMsgImpl for
 * that document's assign history, and writing the result back. Holders must be registered with
 * trans.add before receiveAll, and the filled docId object is passed straight to the service
 * rather than read from the parameter list. A reply is built only when commandMark is 0: the
 * return code goes first, and the history follows unless the fault-action option is 1 and the code
 * is non-zero.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;

import org.apache.log4j.Logger;

//-------------------------------------------------------------------------------
//
// 파일 : DirectDispatcher6186.java
//
//  ApprMsgImpl
//
//-------------------------------------------------------------------------------
public class DirectDispatcher6186 implements Dispatcher {

    static Logger logger = Logger.getLogger(DirectDispatcher6186.class);

    public void dispatch(final HNetTransport trans, final CommandService service, final byte commandMark) {
        long start = 0;
        long end = 0;
        // start is set only when info logging is on, which is also the only case in which the
        // elapsed time is logged at the end.
        if (logger.isInfoEnabled()) {
            start = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #6186");
        }

        // (java) Method parameter declaration

        com.hs.gw.common.HS_ID docId;
        com.hs.frmwk.hnet.ReturnCode returnCode;
        com.hs.frmwk.hnet.ObjectHolder history;

        // (java) Method parameter data structure creation

        docId = new com.hs.gw.common.HS_ID();
        returnCode = new com.hs.frmwk.hnet.ReturnCode();
        history = new com.hs.frmwk.hnet.ObjectHolder();



        // (java) INPUT data marshalling

        trans.add(docId);
        trans.receiveAll(true);
        trans.getParamList();
        trans.clearParams();

        // (java) Method Call

        com.hs.gw.homs.services.server.ApprMsgImpl proxy = new com.hs.gw.homs.services.server.ApprMsgImpl();
        proxy.setTransport(trans);
        // The transport is set on the proxy before the call, and the call fills returnCode and
        // history in place for the output step below.
        proxy.OnGetAssignHistoryList(docId, returnCode, history);

        // (java) OUTPUT data marshalling

        boolean canContinue = true;
        if (0 == commandMark) {
            if (canContinue) {
                trans.add(returnCode);
            }
            int rc = returnCode.getValue();
            int faultOptions = returnCode.getFaultActionOption();
            // Example: option 1 with rc 3 sends only the return code, while option 0 with rc 3
            // still sends both.
            if (faultOptions == 1) {
                canContinue = (0 == rc);
            }
            if (canContinue) {
                trans.add(history);
            }
            trans.sendAll();
        }
        if (logger.isInfoEnabled()) {
            end = System.currentTimeMillis();
            logger.info("END DISPATCHING: #6186 (laps: " + (end - start) + " ms)");
        }
    }

}

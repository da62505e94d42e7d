/*
 * Handles command 6190 by receiving one document id, fetching its assign info through
 * ApprMsgImpl.OnGetAssignInfo, and returning it. The id holder is registered before receiveAll and
 * then passed directly to the service. A reply is sent only for commandMark 0: the return code
 * always goes first, and the info object follows unless the fault-action option is 1 and the code
 * is non-zero.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;

import org.apache.log4j.Logger;

//-------------------------------------------------------------------------------
//
// 파일 : DirectDispatcher6190.java
//
//  OnGetAssignInfo
//
//-------------------------------------------------------------------------------
public class DirectDispatcher6190 implements Dispatcher {

     static Logger logger = Logger.getLogger(DirectDispatcher6190.class);

     public void dispatch(final HNetTransport trans, final CommandService service, final byte commandMark) {
         long start = 0;
         long end = 0;
         if (logger.isInfoEnabled()) {
             start = System.currentTimeMillis();
             logger.info("STARTS DISPATCHING: #6190");
         }

        // (java) Method parameter declaration

        com.hs.gw.common.HS_ID docId;
        com.hs.frmwk.hnet.ReturnCode returnCode;
        com.hs.frmwk.hnet.ObjectHolder info;

        // (java) Method parameter data structure creation

        docId = new com.hs.gw.common.HS_ID();
        returnCode = new com.hs.frmwk.hnet.ReturnCode();
        info = new com.hs.frmwk.hnet.ObjectHolder();



        // (java) INPUT data marshalling

        trans.add(docId);
        // docId has to be added before this call so that the incoming id lands in it; with nothing
        // registered, the service would get an empty id.
        trans.receiveAll(true);
        trans.getParamList();
        trans.clearParams();

        // (java) Method Call

        com.hs.gw.homs.services.server.ApprMsgImpl proxy = new com.hs.gw.homs.services.server.ApprMsgImpl();
        proxy.setTransport(trans);
        // The call fills returnCode and info in place; the output step reads them afterwards.
        proxy.OnGetAssignInfo(docId, returnCode, info);

        // (java) OUTPUT data marshalling

        boolean canContinue = true;
        if (0 == commandMark) {
            if (canContinue) {
                trans.add(returnCode);
            }
            int rc = returnCode.getValue();
            int faultOptions = returnCode.getFaultActionOption();
            if (faultOptions == 1) {
                // Example: option 1 with rc 5 leaves canContinue false and only returnCode is
                // sent, while option 0 with rc 5 sends both.
                canContinue = (0 == rc);
            }
            if (canContinue) {
                trans.add(info);
            }
            trans.sendAll();
        }
        if (logger.isInfoEnabled()) {
            end = System.currentTimeMillis();
            logger.info("END DISPATCHING: #6190 (laps: " + (end - start) + " ms)");
        }
    }

}

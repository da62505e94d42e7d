/*
 * Handles command 6189, which deletes an external document object. Two ids are received, docId
 * then objectId, and passed to ApprMsgImpl.deleteDocumentExtnl, which reports its outcome through
 * a ReturnCode. The reply is built only when commandMark is 0 and contains that return code alone.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;

import org.apache.log4j.Logger;

//-------------------------------------------------------------------------------
//
// 파일 : DirectDispatcher6189.java
//
//  deleteDocumentExtnl
//
//-------------------------------------------------------------------------------
public class DirectDispatcher6189 implements Dispatcher {

    static Logger logger = Logger.getLogger(DirectDispatcher6189.class);

    public void dispatch(final HNetTransport trans, final CommandService service, final byte commandMark) {
        long start = 0;
        long end = 0;
        if (logger.isInfoEnabled()) {
            start = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #6189");
        }

        // (java) Method parameter declaration

        com.hs.gw.common.HS_ID docId;
        // docId and objectId are registered in this order and must arrive in the same order.
        com.hs.gw.common.HS_ID objectId;
        // Despite its name, returnValue is a ReturnCode, and it is the only value this command
        // sends back.
        com.hs.frmwk.hnet.ReturnCode returnValue;

        // (java) Method parameter data structure creation

        docId = new com.hs.gw.common.HS_ID();
        objectId = new com.hs.gw.common.HS_ID();
        returnValue = new com.hs.frmwk.hnet.ReturnCode();


        // (java) INPUT data marshalling

        trans.add(docId);
        trans.add(objectId);
        // Both ids are filled in place by this receive and handed to the service as the same
        // objects; the parameter list itself is not read.
        trans.receiveAll(true);
        trans.getParamList();
        trans.clearParams();

        // (java) Method Call

        com.hs.gw.homs.services.server.ApprMsgImpl proxy = new com.hs.gw.homs.services.server.ApprMsgImpl();
        proxy.setTransport(trans);
        // A fresh proxy is created per dispatch and must have the transport set before the delete
        // call.
        proxy.deleteDocumentExtnl(docId, objectId, returnValue);

        // (java) OUTPUT data marshalling

        boolean canContinue = true;
        // Any non-zero commandMark skips the whole reply, including sendAll.
        if (0 == commandMark) {
            if (canContinue) {
                trans.add(returnValue);
            }

            int rc = returnValue.getValue();
            int faultOptions = returnValue.getFaultActionOption();
            if (faultOptions == 1) {
                canContinue = (0 == rc);
            }
            trans.sendAll();
        }
        if (logger.isInfoEnabled()) {
            end = System.currentTimeMillis();
            logger.info("END DISPATCHING: #6189 (laps: " + (end - start) + " ms)");
        }
    }

}

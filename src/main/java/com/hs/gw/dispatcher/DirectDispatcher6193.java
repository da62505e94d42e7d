package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;

import org.apache.log4j.Logger;

//-------------------------------------------------------------------------------
//
// 파일 : DirectDispatcher6193.java
//
//  OnCompleteUserMultiDoc
//
//-------------------------------------------------------------------------------
public class DirectDispatcher6193 implements Dispatcher {

    static Logger logger = Logger.getLogger(DirectDispatcher6193.class);

    public void dispatch(final HNetTransport trans, final CommandService service, final byte commandMark) {
        long start = 0;
        long end = 0;
        if (logger.isInfoEnabled()) {
            start = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #6193");
        }

        // (java) Method parameter declaration

        com.hs.gw.common.HS_ID docId;
        int deptIdCount;
        int deptApprIdCount;
        int fileCount;

        // (java) Method parameter data structure creation

        docId = new com.hs.gw.common.HS_ID();
        deptIdCount = 0;
        deptApprIdCount = 0;
        fileCount = 0;


        // (java) INPUT data marshalling

        trans.add(docId);
        // Three int holders follow docId at indices 1, 2 and 3, read below as the department
        // id, department approval id and file counts.
        trans.add(new IntHolder());
        trans.add(new IntHolder());
        trans.add(new IntHolder());
        trans.receiveAll(true);
        java.util.List list = trans.getParamList();
        // The values are copied out before clearParams, after which the list is not read again.
        deptIdCount = ((com.hs.frmwk.hnet.IntHolder) list.get(1)).getValue();
        deptApprIdCount = ((com.hs.frmwk.hnet.IntHolder) list.get(2)).getValue();
        fileCount = ((com.hs.frmwk.hnet.IntHolder) list.get(3)).getValue();
        trans.clearParams();

        // (java) Method Call

        com.hs.gw.homs.services.server.ApprMsgImpl proxy = new com.hs.gw.homs.services.server.ApprMsgImpl();
        proxy.setTransport(trans);
        // The three counts are passed as plain ints exactly as received; nothing here checks
        // their range.
        proxy.OnCompleteUserMultiDoc(docId, deptIdCount, deptApprIdCount, fileCount);

        // (java) OUTPUT data marshalling

        boolean canContinue = true;
        // No output holders exist, so for commandMark 0 an empty reply is sent; other marks send
        // none.
        if (0 == commandMark) {
            trans.sendAll();
        }
        if (logger.isInfoEnabled()) {
            end = System.currentTimeMillis();
            logger.info("END DISPATCHING: #6193 (laps: " + (end - start) + " ms)");
        }
    }

}

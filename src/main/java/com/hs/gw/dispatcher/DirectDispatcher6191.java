package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;

import org.apache.log4j.Logger;

//----------------------------------------------------------------------
//  파일  : DirectDispatcher6191.java
//  패키지  com.hs.gw.dispatcher
//  메소드: OnGetCoopDeptApprIds
//----------------------------------------------------------------------
public class DirectDispatcher6191 implements Dispatcher {

    static Logger logger = Logger.getLogger(DirectDispatcher6191.class);

    public void dispatch(final HNetTransport trans, final CommandService service, final byte commandMark) {
        long start = 0;
        long end = 0;
        if (logger.isInfoEnabled()) {
            start = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #6191");
        }

        // (java) Method parameter declaration

        com.hs.gw.common.HS_ID docId;
        short deptCount;

        // (java) Method parameter data structure creation

        docId = new com.hs.gw.common.HS_ID();
        // This 0 is replaced by the received value before deptCount is used.
        deptCount = 0;


        // (java) INPUT data marshalling

        trans.add(docId);
        // Index 0 is docId and index 1 this short holder, which is why deptCount is read from
        // list.get(1).
        trans.add(new ShortHolder());
        trans.receiveAll(true);
        java.util.List list = trans.getParamList();
        deptCount = ((com.hs.frmwk.hnet.ShortHolder) list.get(1)).getValue();
        trans.clearParams();

        // (java) Method Call

        com.hs.gw.homs.services.server.ApprMsgImpl proxy = new com.hs.gw.homs.services.server.ApprMsgImpl();
        proxy.setTransport(trans);
        // OnGetCoopDeptApprIds has no output holders, so there is no return code to inspect.
        proxy.OnGetCoopDeptApprIds(docId, deptCount);

        boolean canContinue = true;
        if (0 == commandMark) {
            // Nothing was added after clearParams, so the reply goes out with an empty parameter
            // list.
            trans.sendAll();
        }
        if (logger.isInfoEnabled()) {
            end = System.currentTimeMillis();
            logger.info("END DISPATCHING: #6191 (laps: " + (end - start) + " ms)");
        }
    }

}

package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 검문파일을 전송한다.
 * 
 */
public class DirectDispatcher3315 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher3315.class);

    public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
        long start = 0L;
        long end = 0L;
        if (logger.isInfoEnabled()) {
            start = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #3315");
        }

        HS_ID user = new HS_ID();
        HS_ID deptID = new HS_ID();
        short applType = 0;
        short msgCount = 0;

        ShortHolder applTypeHld = new ShortHolder();
        ShortHolder msgCountHld = new ShortHolder();

        boolean canContinue = true;

        /* input(s) */
        trans.add(user);
        // Arguments are read back in the order they are added, so this order must match the
        // client's order: user, deptID, applType, msgCount.
        trans.add(deptID);
        trans.add(applTypeHld);
        trans.add(msgCountHld);

        /* flush arguments */
        trans.receiveAll(true);

        /* retrieve argument values */ 
        List vec = trans.getParamList();
        // These indices follow the add order. user and deptID at 0 and 1 are passed on as the
        // objects added above; only the holders are read back from the list.
        applTypeHld = (ShortHolder)vec.get(2);
        msgCountHld = (ShortHolder)vec.get(3);

        applType = applTypeHld.getValue();
        msgCount = msgCountHld.getValue();
        // The received arguments are cleared before the transport is handed to the service, which
        // writes its results to the same transport.
        trans.clearParams();

        //Server Method Call
        com.hs.gw.homs.services.server.ApprMsgImpl gService =
            new com.hs.gw.homs.services.server.ApprMsgImpl();
        gService.setTransport(trans);
        gService.OnGetSancFile(user, deptID, applType, msgCount);

        // A reply is sent only for command mark 0; any other mark returns without sending.
        if (0x00 == commandMark) {
            trans.sendAll();
        }

        if (logger.isInfoEnabled()) {
            end = System.currentTimeMillis();
            logger.info("END DISPATCHING: #3315 " + "(laps: " + (end - start) + " ms)");
        }

        return;
    }
}

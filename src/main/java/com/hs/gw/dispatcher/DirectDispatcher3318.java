package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 검문파일을 전송할 시 사용할 전송아이디를 수신처 개별연계정보에 등록된
 * 전송아이디로 교체해서 검문파일을 전송한다.
 * 
 */
public class DirectDispatcher3318 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher3318.class);

    public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
        long start = 0L;
        long end = 0L;
        // start stays 0 unless info logging is on. The elapsed time is logged only under the same
        // check.
        if (logger.isInfoEnabled()) {
            start = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #3318");
        }

        HS_ID user = new HS_ID();
        HS_ID deptID = new HS_ID();
        int applID = 0;
        short applType = 0;
        short msgCount = 0;

        ShortHolder applTypeHld = new ShortHolder();
        IntHolder applIDHld = new IntHolder();
        ShortHolder msgCountHld = new ShortHolder();

        boolean canContinue = true;

        /* input(s) */
        trans.add(user);
        trans.add(deptID);
        trans.add(applTypeHld);
        trans.add(applIDHld);
        // The applID holder sits between the applType and msgCount holders. Index 3 must be the
        // IntHolder and indices 2 and 4 the ShortHolders, so reordering these adds breaks the casts
        // below.
        trans.add(msgCountHld);

        /* flush arguments */
        trans.receiveAll(true);

        /* retrieve argument values */ 
        List vec = trans.getParamList();
        applTypeHld = (ShortHolder)vec.get(2);
        applIDHld = (IntHolder)vec.get(3);
        msgCountHld = (ShortHolder)vec.get(4);

        applType = applTypeHld.getValue();
        applID = applIDHld.getValue();
        msgCount = msgCountHld.getValue();
        trans.clearParams();

        //Server Method Call
        com.hs.gw.homs.services.server.ApprMsgImpl gService =
            new com.hs.gw.homs.services.server.ApprMsgImpl();
        gService.setTransport(trans);
        // The values go to the service in the order they arrived: applType, applID, msgCount.
        gService.OnGetSancFileExApplID(user, deptID, applType, applID, msgCount);

        // Only command mark 0 gets a reply.
        if (0x00 == commandMark) {
            trans.sendAll();
        }

        if (logger.isInfoEnabled()) {
            end = System.currentTimeMillis();
            logger.info("END DISPATCHING: #3318 " + "(laps: " + (end - start) + " ms)");
        }

        return;
    }
}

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
        HS_ID applID = new HS_ID();
        int trsf_typ = 0;
        short a_seq = 0;
        short b_seq = 0;

        ShortHolder a_SeqHld = new ShortHolder();
        IntHolder typHld = new IntHolder();
        ShortHolder b_SeqHld = new ShortHolder();

        boolean canContinue = true;

        /* input(s) */
        trans.add(user);
        trans.add(applID);
        trans.add(a_SeqHld);
        trans.add(typHld);
        // The type holder sits between the two sequence holders. Index 3 must be the IntHolder and
        // indices 2 and 4 the ShortHolders, so reordering these adds breaks the casts below.
        trans.add(b_SeqHld);

        /* flush arguments */
        trans.receiveAll(true);

        /* retrieve argument values */ 
        List vec = trans.getParamList();
        a_SeqHld = (ShortHolder)vec.get(2);
        typHld = (IntHolder)vec.get(3);
        b_SeqHld = (ShortHolder)vec.get(4);

        a_seq = a_SeqHld.getValue();
        trsf_typ = typHld.getValue();
        b_seq = b_SeqHld.getValue();
        trans.clearParams();

        //Server Method Call
        com.hs.gw.homs.services.server.ApprMsgImpl gService =
            new com.hs.gw.homs.services.server.ApprMsgImpl();
        gService.setTransport(trans);
        // The values go to the service in the order they arrived: a_seq, trsf_typ, b_seq.
        gService.OnGetSancFileExApplID(user, applID, a_seq, trsf_typ, b_seq);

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

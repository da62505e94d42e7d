package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.UserFldrMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Handler for command 7200. It receives two HS_IDs, a string, two ints and a short, calls
 * OnTemporarySaveApprDoc, and for commandMark 0 replies with the save return code.
 */
public class DirectDispatcher7200 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher7200.class);

    /**
     * Default constructor.
     */
    public DirectDispatcher7200() {
        super();
    }

    public void dispatch(HNetTransport trans, CommandService cmdSvc, byte commandMark) {
        long before = 0L;
        long after = 0L;
        if (logger.isInfoEnabled()) {
            before = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7200");
        }

        // stubs for operation's method parameter list
        HS_ID p_docInfoId = new HS_ID();
        HS_ID p_ownerId = new HS_ID();
        StringBuffer p_title = new StringBuffer(200);
        // The primitives get values only from their holders after receiveAll; they cannot be
        // passed by reference, so fresh IntHolder and ShortHolder objects stand in during the
        // read.
        int p_applType;
        int p_count;
        short p_wordType;
        ReturnCode c_docSavedOk = new ReturnCode();

        // retrieving all operation's method parameter list 
        boolean isRequest = true;
        // The add order defines the parameter indices: 0 doc info id, 1 owner, 2 title, 3
        // application type, 4 count, 5 word type. Reordering these lines shifts every index read
        // below.
        trans.add(p_docInfoId);
        trans.add(p_ownerId);
        trans.add(new StringHolder(200));
        trans.add(new IntHolder());
        trans.add(new IntHolder());
        trans.add(new ShortHolder());
        trans.receiveAll(isRequest);
        List params = trans.getParamList();
        // Indices 0 and 1 are skipped because both HS_ID holders were filled in place.
        p_title.append(((StringHolder) params.get(2)).getValue());
        p_applType = ((IntHolder) params.get(3)).getValue();
        p_count = ((IntHolder) params.get(4)).getValue();
        p_wordType = ((ShortHolder) params.get(5)).getValue();
        trans.clearParams();

        // preparing operation's method reference 
        UserFldrMsgImpl userFldrMsgImpl = new UserFldrMsgImpl();
        userFldrMsgImpl.setTransport(trans);

        // calling operation's method 
        userFldrMsgImpl.OnTemporarySaveApprDoc(p_docInfoId, p_ownerId, p_title, p_applType, p_count,
                p_wordType, c_docSavedOk);

        // determining whether to continue the flow or not
        boolean contFlow = true;
        // Any other commandMark value skips the reply entirely.
        if (0 == commandMark) {
            if (contFlow) {
                // The return code is the sole reply parameter.
                trans.add(c_docSavedOk);
            }
            int rc = c_docSavedOk.getValue();
            int faultActionOption = c_docSavedOk.getFaultActionOption();
            if (faultActionOption == 1) {
                contFlow = (0 == rc);
            }
            trans.sendAll();
        }

        if (logger.isInfoEnabled()) {
            after = System.currentTimeMillis();
            logger.info(new StringBuffer().append("END DISPATCHING: #7200").append(" (laps: ").append(after - before)
                    .append(" ms)").toString());
        }
    }
}

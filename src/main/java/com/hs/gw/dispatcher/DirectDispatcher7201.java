package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.UserFldrMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Handler for command 7201. It receives an HS_ID, two ints, a second HS_ID and an object, calls
 * deleteTemporarySavedDoc, and for commandMark 0 returns the delete result.
 */
public class DirectDispatcher7201 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher7201.class);

    /**
     * Default constructor.
     */
    public DirectDispatcher7201() {
        super();
    }

    public void dispatch(HNetTransport trans, CommandService cmdSvc, byte commandMark) {
        long before = 0L;
        long after = 0L;
        if (logger.isInfoEnabled()) {
            before = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7201");
        }

        // stubs for operation's method parameter list
        HS_ID p_userId = new HS_ID();
        HS_ID p_fldrId = new HS_ID();
        ObjectHolder o_docInfoIds = new ObjectHolder();
        int p_applType;
        int p_applId;
        ReturnCode c_tmpDocDeletedOk = new ReturnCode();

        // retrieving all operation's method parameter list 
        boolean isRequest = true;
        // The wire order is user id, application type, application id, folder id, doc info ids,
        // which differs from the declaration order above. The indices read below depend on this
        // order, not on the declarations.
        trans.add(p_userId);
        trans.add(new IntHolder());
        trans.add(new IntHolder());
        trans.add(p_fldrId);
        // Filled from the request and passed into the call as is; it is not added to the reply.
        trans.add(o_docInfoIds);
        trans.receiveAll(isRequest);
        List params = trans.getParamList();
        // Indices 1 and 2 are the two IntHolders added between the HS_IDs. The other three holders
        // were filled in place.
        p_applType = ((IntHolder) params.get(1)).getValue();
        p_applId = ((IntHolder) params.get(2)).getValue();
        trans.clearParams();

        // preparing operation's method reference 
        UserFldrMsgImpl userFldrMsgImpl = new UserFldrMsgImpl();
        userFldrMsgImpl.setTransport(trans);

        // calling operation's method 
        userFldrMsgImpl.deleteTemporarySavedDoc(p_userId, p_applType, p_applId, p_fldrId, o_docInfoIds,
                c_tmpDocDeletedOk);

        // determining whether to continue the flow or not
        boolean contFlow = true;
        // Other commandMark values send nothing from this method.
        if (0 == commandMark) {
            if (contFlow) {
                // Only the delete result goes back in the reply.
                trans.add(c_tmpDocDeletedOk);
            }
            int rc = c_tmpDocDeletedOk.getValue();
            int faultActionOption = c_tmpDocDeletedOk.getFaultActionOption();
            if (faultActionOption == 1) {
                contFlow = (0 == rc);
            }
            trans.sendAll();
        }

        if (logger.isInfoEnabled()) {
            after = System.currentTimeMillis();
            logger.info(new StringBuffer().append("END DISPATCHING: #7201").append(" (laps: ").append(after - before)
                    .append(" ms)").toString());
        }
    }
}

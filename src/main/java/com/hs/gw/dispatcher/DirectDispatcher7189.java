package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.BizUnit2MsgImpl;

import org.apache.log4j.Logger;

/**
 * Handler for command 7189. It receives one object holding the load meta info, calls
 * loadBizUnitBatch, and for commandMark 0 replies with the batch return code.
 */
public class DirectDispatcher7189 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher7189.class);

    /**
     * Default constructor.
     */
    public DirectDispatcher7189() {
        super();
    }

    public void dispatch(HNetTransport trans, CommandService cmdSvc, byte commandMark) {
        long before = 0L;
        long after = 0L;
        if (logger.isInfoEnabled()) {
            before = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7189");
        }

        // stubs for operation's method parameter list
        ObjectHolder o_loadMetaInfo = new ObjectHolder();
        ReturnCode c_batchLoadingAllOk = new ReturnCode();

        // retrieving all operation's method parameter list 
        boolean isRequest = true;
        // The only request parameter, so it is filled in place and needs no index lookup.
        trans.add(o_loadMetaInfo);
        trans.receiveAll(isRequest);
        trans.getParamList();
        // Clearing here keeps the received load meta info out of the reply.
        trans.clearParams();

        // preparing operation's method reference 
        BizUnit2MsgImpl bizUnit2MsgImpl = new BizUnit2MsgImpl();
        bizUnit2MsgImpl.setTransport(trans);

        // calling operation's method 
        bizUnit2MsgImpl.loadBizUnitBatch(o_loadMetaInfo, c_batchLoadingAllOk);

        // determining whether to continue the flow or not
        boolean contFlow = true;
        // No reply is written for any non-zero commandMark.
        if (0 == commandMark) {
            if (contFlow) {
                // The return code is the reply's only parameter; the load meta info is never sent
                // back.
                trans.add(c_batchLoadingAllOk);
            }
            int rc = c_batchLoadingAllOk.getValue();
            int faultActionOption = c_batchLoadingAllOk.getFaultActionOption();
            if (faultActionOption == 1) {
                contFlow = (0 == rc);
            }
            trans.sendAll();
        }

        if (logger.isInfoEnabled()) {
            after = System.currentTimeMillis();
            logger.info(new StringBuffer().append("END DISPATCHING: #7189").append(" (laps: ").append(after - before)
                    .append(" ms)").toString());
        }
    }
}

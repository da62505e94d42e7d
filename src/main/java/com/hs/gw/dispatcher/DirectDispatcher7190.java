package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.BizUnit2MsgImpl;

import org.apache.log4j.Logger;

/**
 * Handler for command 7190. It receives one object holding the load meta info, calls
 * applyBizUnitList, and for commandMark 0 sends the return code back.
 */
public class DirectDispatcher7190 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher7190.class);

    /**
     * Default constructor.
     */
    public DirectDispatcher7190() {
        super();
    }

    public void dispatch(HNetTransport trans, CommandService cmdSvc, byte commandMark) {
        long before = 0L;
        long after = 0L;
        if (logger.isInfoEnabled()) {
            before = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7190");
        }

        // stubs for operation's method parameter list
        ObjectHolder o_loadMetaInfo = new ObjectHolder();
        ReturnCode c_batchLoadingAllOk = new ReturnCode();

        // retrieving all operation's method parameter list 
        boolean isRequest = true;
        // Filled in place by receiveAll, since it is the only holder added before the read.
        trans.add(o_loadMetaInfo);
        trans.receiveAll(isRequest);
        trans.getParamList();
        // Emptied so that the received load meta info is not written into the reply.
        trans.clearParams();

        // preparing operation's method reference 
        BizUnit2MsgImpl bizUnit2MsgImpl = new BizUnit2MsgImpl();
        bizUnit2MsgImpl.setTransport(trans);

        // calling operation's method 
        bizUnit2MsgImpl.applyBizUnitList(o_loadMetaInfo, c_batchLoadingAllOk);

        // determining whether to continue the flow or not
        boolean contFlow = true;
        // Other commandMark values finish without sending a reply.
        if (0 == commandMark) {
            if (contFlow) {
                // Only the return code is added here, so the reply carries that single parameter.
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
            logger.info(new StringBuffer().append("END DISPATCHING: #7190").append(" (laps: ").append(after - before)
                    .append(" ms)").toString());
        }
    }
}

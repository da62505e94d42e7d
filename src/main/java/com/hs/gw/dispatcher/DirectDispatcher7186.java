package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.BizUnit2MsgImpl;

import org.apache.log4j.Logger;

/**
 * Server-side handler for command 7186. It reads one object argument, calls
 * requestRevisionOfBizUnit, and writes a reply only when commandMark is 0.
 */
public class DirectDispatcher7186 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher7186.class);

    /**
     * Default constructor.
     */
    public DirectDispatcher7186() {
        super();
    }

    public void dispatch(HNetTransport trans, CommandService cmdSvc, byte commandMark) {
        long before = 0L;
        long after = 0L;
        if (logger.isInfoEnabled()) {
            before = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7186");
        }

        // stubs for operation's method parameter list
        ObjectHolder o_bizUnit = new ObjectHolder();
        ReturnCode c_bizUnitRevOk = new ReturnCode();
        ObjectHolder o_filePath = new ObjectHolder();

        // retrieving all operation's method parameter list 
        boolean isRequest = true;
        // Holders must be added in the request's wire order, because receiveAll fills them in the
        // order they were added.
        trans.add(o_bizUnit);
        trans.receiveAll(isRequest);
        trans.getParamList();
        // Clearing after the read leaves trans empty, so the reply carries only what is added
        // below.
        trans.clearParams();

        // preparing operation's method reference 
        BizUnit2MsgImpl bizUnit2MsgImpl = new BizUnit2MsgImpl();
        bizUnit2MsgImpl.setTransport(trans);

        // calling operation's method 
        bizUnit2MsgImpl.requestRevisionOfBizUnit(o_bizUnit, c_bizUnitRevOk, o_filePath);

        // determining whether to continue the flow or not
        boolean contFlow = true;
        // Any other commandMark value sends no reply from this method.
        if (0 == commandMark) {
            if (contFlow) {
                trans.add(c_bizUnitRevOk);
            }
            int rc = c_bizUnitRevOk.getValue();
            int faultActionOption = c_bizUnitRevOk.getFaultActionOption();
            // With fault action option 1, the file path follows the return code only when its
            // value is 0. Otherwise the reply holds the return code alone.
            if (faultActionOption == 1) {
                contFlow = (0 == rc);
            }
            if (contFlow) {
                trans.add(o_filePath);
            }
            trans.sendAll();
        }

        if (logger.isInfoEnabled()) {
            after = System.currentTimeMillis();
            logger.info(new StringBuffer().append("END DISPATCHING: #7186").append(" (laps: ").append(after - before)
                    .append(" ms)").toString());
        }
    }
}

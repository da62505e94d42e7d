/*
 * Handles command 7187 by reading a department HS_ID from the transport and passing it to
 * BizUnit2MsgImpl.filterBizUnitListOfToBeBUCabinet, which fills a ReturnCode and an ObjectHolder
 * list. The holders added before receiveAll take the request, and clearParams empties the list so
 * the reply holds only what is added afterwards. A reply is sent only when commandMark is 0.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.BizUnit2MsgImpl;

import org.apache.log4j.Logger;

/**
 * Handler for command 7187. It receives one HS_ID, calls filterBizUnitListOfToBeBUCabinet, and
 * replies only when commandMark is 0.
 */
public class DirectDispatcher7187 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher7187.class);

    /**
     * Default constructor.
     */
    public DirectDispatcher7187() {
        super();
    }

    public void dispatch(HNetTransport trans, CommandService cmdSvc, byte commandMark) {
        long before = 0L;
        long after = 0L;
        if (logger.isInfoEnabled()) {
            before = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7187");
        }

        // stubs for operation's method parameter list
        HS_ID p_deptId = new HS_ID();
        ReturnCode c_filtrResult = new ReturnCode();
        ObjectHolder o_bizUnitLs = new ObjectHolder();

        // retrieving all operation's method parameter list 
        boolean isRequest = true;
        trans.add(p_deptId);
        trans.receiveAll(isRequest);
        trans.getParamList();
        // Without this clear, the received department id would go out again in the reply.
        trans.clearParams();

        // preparing operation's method reference 
        BizUnit2MsgImpl bizUnit2MsgImpl = new BizUnit2MsgImpl();
        // The implementation is given the same transport that this method later sends the reply
        // on.
        bizUnit2MsgImpl.setTransport(trans);

        // calling operation's method 
        bizUnit2MsgImpl.filterBizUnitListOfToBeBUCabinet(p_deptId, c_filtrResult, o_bizUnitLs);

        // determining whether to continue the flow or not
        boolean contFlow = true;
        // Any non-zero commandMark finishes without sending a reply from here.
        if (0 == commandMark) {
            if (contFlow) {
                trans.add(c_filtrResult);
            }
            int rc = c_filtrResult.getValue();
            int faultActionOption = c_filtrResult.getFaultActionOption();
            // With option 1, a nonzero return code leaves out the list: rc 5 sends the code alone,
            // while rc 0 sends the code and the list.
            if (faultActionOption == 1) {
                contFlow = (0 == rc);
            }
            if (contFlow) {
                trans.add(o_bizUnitLs);
            }
            trans.sendAll();
        }

        // The value of before is set only if info logging was enabled at the start.
        if (logger.isInfoEnabled()) {
            after = System.currentTimeMillis();
            logger.info(new StringBuffer().append("END DISPATCHING: #7187").append(" (laps: ").append(after - before)
                    .append(" ms)").toString());
        }
    }
}

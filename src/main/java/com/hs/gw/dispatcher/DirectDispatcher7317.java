/*
 * Serves request #7317: reads one string parameter into a StringBuffer, calls
 * LinkageMsgImpl.getFldrId with it, a ReturnCode and an output holder, and replies with the return
 * code and, when permitted, the holder. Input and reply share one transport, with clearParams
 * separating the two phases.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.LinkageMsgImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher7317 implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher7317.class);

    public void dispatch(HNetTransport trans, CommandService svc, byte commandMark) {
        long startTime = 0L, endTime = 0L;
        if (logger.isInfoEnabled()) {
            startTime = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7317");
        }

        // The initial capacity of 20 matches the StringHolder(20) registered below; a StringBuffer
        // grows if the received value is longer.
        StringBuffer fldrNameParam = new StringBuffer(20);
        ReturnCode resultParam = new ReturnCode();
        ObjectHolder fldrIdParam = new ObjectHolder();

        trans.add(new StringHolder(20));
        trans.receiveAll(true);
        java.util.List inputParams =trans.getParamList();
        // The cast relies on index 0 holding the StringHolder added above, the only parameter
        // registered before receiveAll.
        fldrNameParam.append(((StringHolder) inputParams.get(0)).getValue());
        trans.clearParams();

        LinkageMsgImpl comp= new LinkageMsgImpl();
        comp.setTransport(trans);

        comp.getFldrId(fldrNameParam,resultParam,fldrIdParam);

        boolean go= true;
        // Nothing is sent back unless commandMark is zero.
        if (0 == commandMark) {
            if (go) {
                trans.add(resultParam);
            }
            int cmdResultCode = resultParam.getValue();
            int option = resultParam.getFaultActionOption();
            // fault action option 1: later results are only sent on a zero return code
            if (1 == option) {
                go = (0 == cmdResultCode);
            }
            // Example: option 1 with return code 0 keeps go true, so fldrIdParam follows
            // resultParam in the reply.
            if (go) {
                trans.add(fldrIdParam);
            }
            trans.sendAll();

        }

        if (logger.isInfoEnabled())
        {
            endTime = System.currentTimeMillis();
            logger.info("END DISPATCHING: #7317 (laps: " + (endTime-startTime) + " ms)");
        }
    }
}

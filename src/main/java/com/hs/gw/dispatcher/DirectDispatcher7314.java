/*
 * Serves request #7314 by reading one object parameter from the transport, handing it to a new
 * LinkageMsgImpl through linkageDelFile, and, when commandMark is zero, replying with the return
 * code. Elapsed time is logged only when info logging is enabled.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.LinkageMsgImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher7314 implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher7314.class);

    public void dispatch(HNetTransport trans, CommandService svc, byte commandMark) {
        long startTime = 0L, endTime = 0L;
        if (logger.isInfoEnabled()) {
            startTime = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7314");
        }

        // The holder is registered before receiveAll so the transport fills it in place, and the
        // same object is then passed straight to linkageDelFile.
        ObjectHolder fileIdParam = new ObjectHolder();
        ReturnCode resultParam = new ReturnCode();

        trans.add(fileIdParam);
        trans.receiveAll(true);
        trans.getParamList();
        // Clears the received parameters so the reply built below starts from an empty list on the
        // same transport.
        trans.clearParams();

        LinkageMsgImpl comp= new LinkageMsgImpl();
        comp.setTransport(trans);

        comp.linkageDelFile(fileIdParam,resultParam);

        boolean go= true;
        // Any nonzero commandMark skips the reply entirely.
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

            // sendAll transmits what was added since clearParams, which here is only resultParam,
            // for any option and return code.
            trans.sendAll();

        }

        if (logger.isInfoEnabled())
        {
            endTime = System.currentTimeMillis();
            logger.info("END DISPATCHING: #7314 (laps: " + (endTime-startTime) + " ms)");
        }
    }
}

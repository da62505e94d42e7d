/*
 * Serves request #7316: receives one object parameter, passes it to
 * LinkageMsgImpl.generateReportForReturnCode with three fresh output objects (a ReturnCode, an
 * ErrorInfo and an ObjectHolder), and sends them back in that order when commandMark is zero. The
 * transport is used twice: first for the input, then, after clearParams, for the reply.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.LinkageMsgImpl;
import com.hs.gw.linkage.info.ErrorInfo;

import org.apache.log4j.Logger;

public class DirectDispatcher7316 implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher7316.class);

    public void dispatch(HNetTransport trans, CommandService svc, byte commandMark) {
        long startTime = 0L, endTime = 0L;
        if (logger.isInfoEnabled()) {
            startTime = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7316");
        }

        // Only resultCodeParam is registered for input; the other three are passed to the
        // component empty and sent back as it leaves them.
        ObjectHolder resultCodeParam = new ObjectHolder();
        ReturnCode resultParam = new ReturnCode();
        ErrorInfo errInfoParam = new ErrorInfo();
        ObjectHolder msgParam = new ObjectHolder();

        trans.add(resultCodeParam);
        trans.receiveAll(true);
        trans.getParamList();
        trans.clearParams();

        LinkageMsgImpl comp= new LinkageMsgImpl();
        comp.setTransport(trans);

        comp.generateReportForReturnCode(resultCodeParam,resultParam,errInfoParam,msgParam);

        boolean go= true;
        // A nonzero commandMark means no reply is sent.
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
            // Both extra outputs depend on the same go flag, so they are sent together or not at
            // all; with option 1 and a nonzero code only resultParam goes out.
            if (go) {
                trans.add(errInfoParam);
            }
            if (go) {
                trans.add(msgParam);
            }
            trans.sendAll();

        }

        if (logger.isInfoEnabled())
        {
            endTime = System.currentTimeMillis();
            logger.info("END DISPATCHING: #7316 (laps: " + (endTime-startTime) + " ms)");
        }
    }
}

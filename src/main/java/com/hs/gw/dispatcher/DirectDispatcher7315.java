/*
 * Serves request #7315: reads one string parameter, copies it into a StringBuffer, and passes it
 * to LinkageMsgImpl.getReportDetailInfo together with a ReturnCode and an ObjectHolder for the
 * output. When commandMark is zero, the reply carries the return code followed, unless the fault
 * action option blocks it, by the output holder.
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

public class DirectDispatcher7315 implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher7315.class);

    public void dispatch(HNetTransport trans, CommandService svc, byte commandMark) {
        long startTime = 0L, endTime = 0L;
        if (logger.isInfoEnabled()) {
            startTime = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7315");
        }

        StringBuffer msgIdParam = new StringBuffer(10);
        ReturnCode resultParam = new ReturnCode();
        ObjectHolder tmmfInfoParam = new ObjectHolder();

        // The StringHolder is created without a local reference, so its value is taken back from
        // index 0 of the parameter list after receiveAll.
        trans.add(new StringHolder(10));
        trans.receiveAll(true);
        java.util.List inputParams =trans.getParamList();
        msgIdParam.append(((StringHolder) inputParams.get(0)).getValue());
        trans.clearParams();

        LinkageMsgImpl comp= new LinkageMsgImpl();
        comp.setTransport(trans);

        comp.getReportDetailInfo(msgIdParam,resultParam,tmmfInfoParam);

        boolean go= true;
        // A reply is sent only when commandMark is zero.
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
            // Example: option 1 with return code 3 sets go to false and the reply is the return
            // code alone; option 0 with the same code still appends tmmfInfoParam.
            if (go) {
                trans.add(tmmfInfoParam);
            }
            trans.sendAll();

        }

        if (logger.isInfoEnabled())
        {
            endTime = System.currentTimeMillis();
            logger.info("END DISPATCHING: #7315 (laps: " + (endTime-startTime) + " ms)");
        }
    }
}

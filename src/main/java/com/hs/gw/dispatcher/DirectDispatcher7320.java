/*
 * Serves request #7320: reads one string key, passes it to LinkageMsgImpl.getLinkageErrorMsg, and
 * when commandMark is zero returns the return code plus a description holder. The description is
 * held back only when the fault action option is 1 and the code is nonzero. Timing is logged
 * around the whole exchange only at info level.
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

public class DirectDispatcher7320 implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher7320.class);

    public void dispatch(HNetTransport trans, CommandService svc, byte commandMark) {
        long startTime = 0L, endTime = 0L;
        if (logger.isInfoEnabled()) {
            startTime = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7320");
        }

        // Capacity 20 mirrors the StringHolder(20) below; the key text is appended only after
        // receiveAll, so the buffer starts empty.
        StringBuffer errorCodeKeyParam = new StringBuffer(20);
        ReturnCode resultParam = new ReturnCode();
        ObjectHolder errorCodeDescriptionParam = new ObjectHolder();

        trans.add(new StringHolder(20));
        trans.receiveAll(true);
        java.util.List inputParams =trans.getParamList();
        errorCodeKeyParam.append(((StringHolder) inputParams.get(0)).getValue());
        trans.clearParams();

        LinkageMsgImpl comp= new LinkageMsgImpl();
        comp.setTransport(trans);

        comp.getLinkageErrorMsg(errorCodeKeyParam,resultParam,errorCodeDescriptionParam);

        boolean go= true;
        // A nonzero commandMark suppresses the whole reply, result code included.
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
            // Example: option 1 and return code 0 send both items; option 1 and code 7 send only
            // resultParam; any other option sends both regardless of the code.
            if (go) {
                trans.add(errorCodeDescriptionParam);
            }
            trans.sendAll();

        }

        if (logger.isInfoEnabled())
        {
            endTime = System.currentTimeMillis();
            logger.info("END DISPATCHING: #7320 (laps: " + (endTime-startTime) + " ms)");
        }
    }
}

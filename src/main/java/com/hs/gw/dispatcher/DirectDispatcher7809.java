/*
 * Serves request #7809: receives two HS_ID values and eight ints, passes them all to
 * DrmMsgImpl.OnSetSancLinkInfo, and when commandMark is zero replies with the return code alone.
 * The holders are registered in the order the request carries them, so adding, removing or
 * reordering a trans.add call shifts every index read from the parameter list below.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.DrmMsgImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher7809 implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher7809.class);

    public void dispatch(HNetTransport trans, CommandService svc, byte commandMark) {
        long startTime = 0L, endTime = 0L;
        if (logger.isInfoEnabled()) {
            startTime = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7809");
        }

        // The two HS_ID objects are registered directly and handed to the component as they are,
        // while the int holders are created without references and unwrapped by index.
        HS_ID msgIdParam = new HS_ID();
        HS_ID saveDeptIdParam = new HS_ID();
        ReturnCode resultParam = new ReturnCode();

        trans.add(msgIdParam);
        trans.add(saveDeptIdParam);
        trans.add(new IntHolder());
        trans.add(new IntHolder());
        trans.add(new IntHolder());
        trans.add(new IntHolder());
        trans.add(new IntHolder());
        trans.add(new IntHolder());
        trans.add(new IntHolder());
        trans.add(new IntHolder());
        trans.receiveAll(true);
        java.util.List inputParams =trans.getParamList();
        // Indexes 2 to 9 follow the add order above: for example index 7 is the sixth IntHolder,
        // read as maxPrintParam, and index 9, the last, is timeParam.
        int readFlagParam = ((IntHolder) inputParams.get(2)).getValue();
        int copyFlagParam = ((IntHolder) inputParams.get(3)).getValue();
        int screenCaptureFlagParam = ((IntHolder) inputParams.get(4)).getValue();
        int saveFlagParam = ((IntHolder) inputParams.get(5)).getValue();
        int printFlagParam = ((IntHolder) inputParams.get(6)).getValue();
        int maxPrintParam = ((IntHolder) inputParams.get(7)).getValue();
        int nextPrintParam = ((IntHolder) inputParams.get(8)).getValue();
        int timeParam = ((IntHolder) inputParams.get(9)).getValue();
        // The ints are copied into locals before clearParams, so clearing the list does not lose
        // them.
        trans.clearParams();

        DrmMsgImpl comp= new DrmMsgImpl();
        comp.setTransport(trans);

        comp.OnSetSancLinkInfo(msgIdParam,saveDeptIdParam,readFlagParam,copyFlagParam,screenCaptureFlagParam,saveFlagParam,printFlagParam,maxPrintParam,nextPrintParam,timeParam,resultParam);

        boolean go= true;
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
            // The reply holds only resultParam, for any option and return code.
            trans.sendAll();

        }

        if (logger.isInfoEnabled())
        {
            endTime = System.currentTimeMillis();
            logger.info("END DISPATCHING: #7809 (laps: " + (endTime-startTime) + " ms)");
        }
    }
}

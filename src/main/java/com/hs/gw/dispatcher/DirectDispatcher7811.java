/*
 * Serves request #7811 by sending the two received IDs to DrmMsgImpl.OnGetSancLinkInfo along with
 * four fresh output objects, then writing those outputs back in a fixed order. Inputs and outputs
 * are separate objects, so msgIdParam and saveDeptIdParam are never themselves sent back. The
 * three non-result outputs share one go flag and therefore travel together or are all dropped.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.DrmMsgImpl;

import org.apache.log4j.Logger;

/**
 * Handles request #7811: receives two HS_IDs and replies with a result code, two HS_IDs and a
 * DRM info string.
 */
public class DirectDispatcher7811 implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher7811.class);

    public void dispatch(HNetTransport trans, CommandService svc, byte commandMark) {
        long startTime = 0L, endTime = 0L;
        if (logger.isInfoEnabled()) {
            startTime = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7811");
        }

        HS_ID msgIdParam = new HS_ID();
        HS_ID saveDeptIdParam = new HS_ID();
        ReturnCode resultParam = new ReturnCode();
        HS_ID retMsgIdParam = new HS_ID();
        HS_ID retSaveDeptIdParam = new HS_ID();
        StringHolder drmInfoParam = new StringHolder();

        // Only the two input IDs are registered before receiveAll; they are filled in place and
        // used through these local references rather than through the parameter list.
        trans.add(msgIdParam);
        trans.add(saveDeptIdParam);
        trans.receiveAll(true);
        trans.getParamList();
        trans.clearParams();

        DrmMsgImpl comp= new DrmMsgImpl();
        comp.setTransport(trans);

        comp.OnGetSancLinkInfo(msgIdParam,saveDeptIdParam,resultParam,retMsgIdParam,retSaveDeptIdParam,drmInfoParam);

        boolean go= true;
        // No reply is sent unless commandMark is zero.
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
            // Example: option 1 with return code 2 makes go false and the reply is resultParam
            // only; with code 0, all four items are sent.
            if (go) {
                trans.add(retMsgIdParam);
            }
            if (go) {
                trans.add(retSaveDeptIdParam);
            }
            if (go) {
                trans.add(drmInfoParam);
            }
            trans.sendAll();

        }

        if (logger.isInfoEnabled())
        {
            endTime = System.currentTimeMillis();
            logger.info("END DISPATCHING: #7811 (laps: " + (endTime-startTime) + " ms)");
        }
    }
}

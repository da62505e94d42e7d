/*
 * Handles command #8201. It registers one HS_ID as the only input and receives the request into
 * it. It then passes that id to ReplyAssignMsgImpl.ForceClose along with a list, a return code and
 * a string holder for results. With commandMark zero, it replies with the return code and then the
 * string. The string is withheld when fault action 1 comes with a non-zero code.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ReplyAssignMsgImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher8201 implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher8201.class);

    public void dispatch(HNetTransport p_trans, CommandService p_svc, byte commandMark)
    {
        long startTime = 0L;
        long endTime = 0L;
        if (logger.isInfoEnabled())
        {
            startTime = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #8201");
        }

        // Parameters declaration
        HS_ID l_deptId = new HS_ID();
        HNetMarshalArrayList l_outParam = new HNetMarshalArrayList();
        ReturnCode l_rc = new ReturnCode();
        // Output string from ForceClose; besides the return code, it is the only result that can
        // be sent.
        StringHolder l_strOutput = new StringHolder();

        // Parameters receipt
        p_trans.add(l_deptId);
        // l_deptId must be registered before receipt. The service call below relies on
        // receiveAll filling that object in place.
        p_trans.receiveAll(true);
        p_trans.getParamList();
        p_trans.clearParams();

        // Service creation
        ReplyAssignMsgImpl l_svc = new ReplyAssignMsgImpl();
        l_svc.setTransport(p_trans);

        // Service activation
        l_svc.ForceClose(l_deptId, l_outParam, l_rc, l_strOutput);
        boolean canContinue = true;
        // Non-zero commandMark: ForceClose has still run, but no reply is built or sent.
        if (0 == commandMark)
        {
            int rcValue = -1;
            int faultAction = -1;

            if (canContinue)
            {
                // register output parameters in the transport object
                p_trans.add(l_rc);
            }

            // Transport sending
            rcValue = l_rc.getValue();
            // Example: faultAction 1 with rcValue 0 keeps canContinue true, so the string is sent.
            // faultAction 1 with rcValue 2 drops it. Any other fault action sends it regardless of
            // rcValue.
            faultAction = l_rc.getFaultActionOption();
            // fault action 1: further output only when the call succeeded
            if (faultAction == 1)
                canContinue = (0 == rcValue);

            if (canContinue)
            {
                p_trans.add(l_strOutput);
            }

            p_trans.sendAll();
        }

        if (logger.isInfoEnabled())
        {
            endTime = System.currentTimeMillis();
            logger.info("END DISPATCHING: #8201 (laps: " + (endTime - startTime) + " ms)");
        }
    }

}

package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ImportMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Dispatcher for #8500: reads two ids and an application ID, calls OnGetImportFileList and, when
 * synchronous, replies with the return code and then l_outParam.
 */
public class DirectDispatcher8500 implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher8500.class);

    public void dispatch(HNetTransport p_trans, CommandService p_svc, byte commandMark)
    {
        long startTime = 0L;
        long endTime = 0L;
        if (logger.isInfoEnabled())
        {
            startTime = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #8500");
        }

        // Parameters declaration
        HS_ID l_deptId = new HS_ID();
        HS_ID l_apprId = new HS_ID();
        ReturnCode l_rc = new ReturnCode();
        ObjectHolder l_outParam = new ObjectHolder();

        // Parameters receipt
        p_trans.add(l_deptId);
        p_trans.add(l_apprId);
        // This holder is anonymous, so its value is read back by position after receipt. The add
        // order must match the order the client sends.
        p_trans.add(new IntHolder());
        p_trans.receiveAll(true);
        List l_inParams = p_trans.getParamList();
        // Index 2 is the third registered holder, the IntHolder. Adding or reordering inputs above
        // shifts this index.
        int l_applId = ((IntHolder) (l_inParams.get(2))).getValue();
        // Clearing must come after the application ID has been read out of the list.
        p_trans.clearParams();

        // Service creation
        ImportMsgImpl l_svc = new ImportMsgImpl();
        l_svc.setTransport(p_trans);

        // Service activation
        l_svc.OnGetImportFileList(l_deptId, l_apprId, l_applId, l_rc, l_outParam);

        boolean canContinue = true;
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
            faultAction = l_rc.getFaultActionOption();
            // fault action 1: further output only when the call succeeded
            if (faultAction == 1)
                canContinue = (0 == rcValue);

            // With faultAction 1, l_outParam is sent only when rcValue is 0. Otherwise only the
            // return code goes out.
            if (canContinue)
            {
                p_trans.add(l_outParam);
            }

            p_trans.sendAll();
        }

        if (logger.isInfoEnabled())
        {
            endTime = System.currentTimeMillis();
            logger.info("END DISPATCHING: #8500 (laps: " + (endTime - startTime) + " ms)");
        }
    }

}

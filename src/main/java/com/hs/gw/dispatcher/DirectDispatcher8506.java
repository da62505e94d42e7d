package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ImportMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Dispatcher for #8506: reads three ids and an application ID, calls OnGetImportFileSecurityFlag
 * and, when synchronous, replies with the return code and then a short flag.
 */
public class DirectDispatcher8506 implements Dispatcher {
   static Logger logger = Logger.getLogger(DirectDispatcher8506.class);

    public void dispatch(HNetTransport p_trans, CommandService p_svc, byte commandMark) {
        long startTime = 0;
        long endTime = 0;

        // startTime stays 0 unless INFO is on at entry. The logged lap is meaningful only if INFO
        // is on at both checks.
        if (logger.isInfoEnabled()) {
            startTime = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #8506");
        }

        // Parameters declaration
        HS_ID l_userId = new HS_ID();
        HS_ID l_deptId = new HS_ID();
        HS_ID l_apprId = new HS_ID();
        ReturnCode l_rc = new ReturnCode();
        ShortHolder l_outParam = new ShortHolder();

        // Parameters receipt
        p_trans.add(l_userId);
        p_trans.add(l_deptId);
        // The application ID holder sits between the second and third ids. The add order must
        // match the client's send order.
        p_trans.add(new IntHolder());
        p_trans.add(l_apprId);
        p_trans.receiveAll(true);
        List l_inParams = p_trans.getParamList();

        // Index 2 is the anonymous IntHolder. l_apprId, at index 3, is passed on
        // directly.
        int l_applId = ((IntHolder) (l_inParams.get(2))).getValue();
        p_trans.clearParams();

        // Service creation
        ImportMsgImpl l_svc = new ImportMsgImpl();
        l_svc.setTransport(p_trans);

        // Service activation
        l_svc.OnGetImportFileSecurityFlag(l_userId, l_deptId,
            l_applId, l_apprId, l_rc, l_outParam);

        boolean canContinue = true;

        if (0 == commandMark) {
            int rcValue = -1;
            int faultAction = -1;

            if (canContinue) {
                // register output parameters in the transport object
                p_trans.add(l_rc);
            }

            // Transport sending
            rcValue = l_rc.getValue();
            faultAction = l_rc.getFaultActionOption();

            // fault action 1: further output only when the call succeeded
            if (faultAction == 1) {
                canContinue = (0 == rcValue);
            }

            // l_outParam follows the return code unless faultAction is 1 and rcValue is non-zero.
            if (canContinue) {
                p_trans.add(l_outParam);
            }

            p_trans.sendAll();
        }

        if (logger.isInfoEnabled()) {
            endTime = System.currentTimeMillis();
            logger.info("END DISPATCHING: #8506 (laps: " +
                (endTime - startTime) + " ms)");
        }
    }
}

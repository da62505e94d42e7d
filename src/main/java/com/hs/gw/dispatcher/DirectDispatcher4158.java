package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.DsaImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher4158
    implements Dispatcher
{

    public DirectDispatcher4158()
    {
    }

    /**
     * Sends the return code first, then a_serverID, and only when commandMark is 0.
     */
    public void dispatch(HNetTransport a_trans, CommandService a_service, byte commandMark)
    {
        boolean canContinue = true;
        long l_executeStartTime/*<#time#>*/=0;
        long l_executeEndTime/*<#time#>*/=0;
        if (logger.isInfoEnabled()) {
            l_executeStartTime=System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #4158");
        }
        HS_ID a_id/*<in>*/ = new HS_ID();
        ReturnCode a_rc/*<out>*/ = new ReturnCode();
        IntHolder a_serverID/*<out>*/ = new IntHolder();
        // Only the input is registered before receiving. It is passed to the call as this same
        // object, so the parameter list is not indexed.
        a_trans.add(a_id);
        a_trans.receiveAll(true);
        a_trans.getParamList();
        a_trans.clearParams();
        DsaImpl l_server=new DsaImpl();
        l_server.setTransport(a_trans);
        l_server.OnGetSvrID(a_id, a_rc, a_serverID  );
        if ( 0 == commandMark){
        if (canContinue) {
            // canContinue is still true here, so the return code is always the first reply item.
            a_trans.add(a_rc);
        }
        int rc=a_rc.getValue();
        int l_faultAction=a_rc.getFaultActionOption();
        // with fault action 1 the remaining outputs are sent only on success
        if (l_faultAction==1){
          // Example: rc 0 sends both items. rc 3 with fault action 1 sends only the return code.
          // rc 3 with any other fault action sends both.
          canContinue=0==rc;
        }
        if (canContinue) {
            a_trans.add(a_serverID);
        }
        a_trans.sendAll();
        }
        if (logger.isInfoEnabled()) {
            l_executeEndTime = System.currentTimeMillis();
            logger.info("END DISPATCHING: #4158 (laps: " + (l_executeEndTime-l_executeStartTime) + " ms)");
        }
    }

    static Logger logger = Logger.getLogger(DirectDispatcher4158.class);
}

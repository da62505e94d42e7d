package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.DsaImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher4176
    implements Dispatcher
{

    public DirectDispatcher4176()
    {
    }

    /**
     * Passes a_userID and a_deptID to OnCheckIfDocAdmin. The reply is the return code, then
     * a_isDocAdmin.
     */
    public void dispatch(HNetTransport a_trans, CommandService a_service, byte commandMark)
    {
        boolean canContinue = true;
        long l_executeStartTime/*<#time#>*/=0;
        long l_executeEndTime/*<#time#>*/=0;
        if (logger.isInfoEnabled()) {
            l_executeStartTime=System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #4176");
        }
        HS_ID a_userID/*<in>*/ = new HS_ID();
        HS_ID a_deptID/*<in>*/ = new HS_ID();
        ReturnCode a_rc/*<out>*/ = new ReturnCode();
        ShortHolder a_isDocAdmin/*<out>*/ = new ShortHolder();
        // a_userID is registered first and a_deptID second. Both are passed as these same
        // objects, so the list is not indexed.
        a_trans.add(a_userID);
        a_trans.add(a_deptID);
        a_trans.receiveAll(true);
        a_trans.getParamList();
        a_trans.clearParams();
        DsaImpl l_server=new DsaImpl();
        l_server.setTransport(a_trans);
        l_server.OnCheckIfDocAdmin(a_userID, a_deptID, a_rc, a_isDocAdmin  );
        if ( 0 == commandMark){
        if (canContinue) {
            // canContinue is still true here, so the return code always leads the reply.
            a_trans.add(a_rc);
        }
        int rc=a_rc.getValue();
        int l_faultAction=a_rc.getFaultActionOption();
        // with fault action 1 the remaining outputs are sent only on success
        if (l_faultAction==1){
          // Example: error 0 sends the flag. Error 4 with fault action 1 sends only the return
          // code.
          canContinue=0==rc;
        }
        if (canContinue) {
            a_trans.add(a_isDocAdmin);
        }
        a_trans.sendAll();
        }
        if (logger.isInfoEnabled()) {
            l_executeEndTime = System.currentTimeMillis();
            logger.info("END DISPATCHING: #4176 (laps: " + (l_executeEndTime-l_executeStartTime) + " ms)");
        }
    }

    static Logger logger = Logger.getLogger(DirectDispatcher4176.class);
}

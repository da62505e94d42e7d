package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.DsaImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher4155
    implements Dispatcher
{

    public DirectDispatcher4155()
    {
    }

    /**
     * Same input layout as 4154, but calls OnGetDeptListPlusLDAP. The reply is sent only when
     * commandMark is 0.
     */
    public void dispatch(HNetTransport a_trans, CommandService a_service, byte commandMark)
    {
        boolean canContinue = true;
        long l_executeStartTime/*<#time#>*/=0;
        long l_executeEndTime/*<#time#>*/=0;
        if (logger.isInfoEnabled()) {
            l_executeStartTime=System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #4155");
        }
        HS_ID a_baseID/*<in>*/ = new HS_ID();
        // Index 0 is the base ID, which is used through this same object. Index 1 is the scope.
        a_trans.add(a_baseID);
        ShortHolder a_scopeI= new ShortHolder();
        a_trans.add(a_scopeI);
        a_trans.receiveAll(true);
        List l_params=a_trans.getParamList();
        short a_scope/*<in>*/ = ((ShortHolder)l_params.get(1)).getValue();
        a_trans.clearParams();
        DsaImpl l_server=new DsaImpl();
        l_server.setTransport(a_trans);
        l_server.OnGetDeptListPlusLDAP(a_baseID, a_scope  );
        if ( 0 == commandMark){
        // This method adds no outputs. The reply carries whatever the transport holds after the
        // call.
        a_trans.sendAll();
        }
        if (logger.isInfoEnabled()) {
            l_executeEndTime = System.currentTimeMillis();
            logger.info("END DISPATCHING: #4155 (laps: " + (l_executeEndTime-l_executeStartTime) + " ms)");
        }
    }

    static Logger logger = Logger.getLogger(DirectDispatcher4155.class);
}

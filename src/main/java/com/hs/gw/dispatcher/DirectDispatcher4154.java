package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.DsaImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher4154
    implements Dispatcher
{

    public DirectDispatcher4154()
    {
    }

    /**
     * The reply is sent only when commandMark is 0. Any other value sends nothing from this
     * method.
     */
    public void dispatch(HNetTransport a_trans, CommandService a_service, byte commandMark)
    {
        boolean canContinue = true;
        long l_executeStartTime/*<#time#>*/=0;
        long l_executeEndTime/*<#time#>*/=0;
        if (logger.isInfoEnabled()) {
            l_executeStartTime=System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #4154");
        }
        HS_ID a_baseID/*<in>*/ = new HS_ID();
        // Registration order fixes the positions: index 0 is the base ID, index 1 the scope read
        // below.
        a_trans.add(a_baseID);
        ShortHolder a_scopeI= new ShortHolder();
        a_trans.add(a_scopeI);
        a_trans.receiveAll(true);
        List l_params=a_trans.getParamList();
        short a_scope/*<in>*/ = ((ShortHolder)l_params.get(1)).getValue();
        // Cleared after the scope is copied out, so the reply starts from an empty list.
        a_trans.clearParams();
        DsaImpl l_server=new DsaImpl();
        l_server.setTransport(a_trans);
        l_server.OnGetDeptList(a_baseID, a_scope  );
        if ( 0 == commandMark){
        // Nothing is added here. The reply is whatever the transport holds after OnGetDeptList
        // returns.
        a_trans.sendAll();
        }
        if (logger.isInfoEnabled()) {
            l_executeEndTime = System.currentTimeMillis();
            logger.info("END DISPATCHING: #4154 (laps: " + (l_executeEndTime-l_executeStartTime) + " ms)");
        }
    }

    static Logger logger = Logger.getLogger(DirectDispatcher4154.class);
}

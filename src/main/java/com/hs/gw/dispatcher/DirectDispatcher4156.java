/*
 * Handles command 4156. It reads a short type and a string root code from the transport, passes
 * both to OnGetDeptList3 on a new DsaImpl bound to that same transport, and flushes the reply only
 * when commandMark is 0. The holders must be added before receiveAll, because the order in which
 * they are added fixes the list indices read afterwards.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.DsaImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher4156
    implements Dispatcher
{

    public DirectDispatcher4156()
    {
    }

    /**
     * Reads a type and a root code, calls OnGetDeptList3, and sends only when
     * commandMark is 0.
     */
    public void dispatch(HNetTransport a_trans, CommandService a_service, byte commandMark)
    {
        boolean canContinue = true;
        long l_executeStartTime/*<#time#>*/=0;
        long l_executeEndTime/*<#time#>*/=0;
        // The start time is taken only when info logging is on. Otherwise both times stay 0 and no
        // timing line is written.
        if (logger.isInfoEnabled()) {
            l_executeStartTime=System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #4156");
        }
        short a_type/*<in>*/ = 0;
        // This holder is added first, so it is index 0. The root-code holder is added next and
        // becomes index 1.
        ShortHolder a_typeI= new ShortHolder();
        a_trans.add(a_typeI);
        StringBuffer a_rootCode/*<in>*/ = new StringBuffer(20);
        StringHolder a_rootCodeI= new StringHolder(20);
        a_trans.add(a_rootCodeI);
        a_trans.receiveAll(true);
        List l_params=a_trans.getParamList();
        a_type = ((ShortHolder)l_params.get(0)).getValue();
        // a_rootCode starts empty, so after append it holds exactly the received string, kept
        // apart from the holder that clearParams then drops.
        a_rootCode.append(((StringHolder)l_params.get(1)).getValue());
        // Both values are copied out before this, so the server call starts from an empty list for
        // its own reply items.
        a_trans.clearParams();
        DsaImpl l_server=new DsaImpl();
        l_server.setTransport(a_trans);
        l_server.OnGetDeptList3(a_type, a_rootCode  );
        if ( 0 == commandMark){
        a_trans.sendAll();
        }
        if (logger.isInfoEnabled()) {
            l_executeEndTime = System.currentTimeMillis();
            logger.info("END DISPATCHING: #4156 (laps: " + (l_executeEndTime-l_executeStartTime) + " ms)");
        }
    }

    static Logger logger = Logger.getLogger(DirectDispatcher4156.class);
}

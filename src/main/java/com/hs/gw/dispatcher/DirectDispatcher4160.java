/*
 * Handles command 4160. It reads a key string through a holder sized 128, passes it to
 * OnGetDeptListByPath on a new DsaImpl bound to the same transport, and replies with the return
 * code and the department list. a_rc and a_depts are created before the call and filled by the
 * server. The reply is built and sent only when commandMark is 0.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.DsaImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher4160
    implements Dispatcher
{

    public DirectDispatcher4160()
    {
    }

    public void dispatch(HNetTransport a_trans, CommandService a_service, byte commandMark)
    {
        boolean canContinue = true;
        long l_executeStartTime/*<#time#>*/=0;
        long l_executeEndTime/*<#time#>*/=0;
        if (logger.isInfoEnabled()) {
            l_executeStartTime=System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #4160");
        }
        ReturnCode a_rc/*<out>*/ = new ReturnCode();
        HNetMarshalArrayList a_depts/*<out>*/ = new HNetMarshalArrayList();
        StringBuffer a_key/*<in>*/ = new StringBuffer(128);
        StringHolder a_keyI= new StringHolder(128);
        a_trans.add(a_keyI);
        a_trans.receiveAll(true);
        List l_params=a_trans.getParamList();
        // Index 0 is the key holder, the only one added. Its value is appended to the empty a_key,
        // so the server receives a StringBuffer, not the holder.
        a_key.append(((StringHolder)l_params.get(0)).getValue());
        a_trans.clearParams();
        DsaImpl l_server=new DsaImpl();
        l_server.setTransport(a_trans);
        l_server.OnGetDeptListByPath(a_key, a_rc, a_depts  );
        // Nothing is sent when commandMark is nonzero, even though the call has already run.
        if ( 0 == commandMark){
        if (canContinue) {
            // canContinue is still true at this point, so a_rc always leads the reply.
            a_trans.add(a_rc);
        }
        int rc=a_rc.getValue();
        int l_faultAction=a_rc.getFaultActionOption();
        // with fault action 1 the remaining outputs are sent only on success
        if (l_faultAction==1){
          // Example: fault action 1 with rc 0 keeps canContinue true, so a_depts follows a_rc.
          // With rc nonzero, only a_rc goes out.
          canContinue=0==rc;
        }
        if (canContinue) {
            a_trans.add(a_depts);
        }
        // sendAll runs whether or not a_depts was added, so a failing call still answers with at
        // least the return code.
        a_trans.sendAll();
        }
        if (logger.isInfoEnabled()) {
            l_executeEndTime = System.currentTimeMillis();
            logger.info("END DISPATCHING: #4160 (laps: " + (l_executeEndTime-l_executeStartTime) + " ms)");
        }
    }

    static Logger logger = Logger.getLogger(DirectDispatcher4160.class);
}

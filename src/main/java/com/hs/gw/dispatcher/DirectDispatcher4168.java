/*
 * Handles command 4168. It reads one user name string through a holder sized 32 and passes it to
 * OnSeekAllUserByName on a new DsaImpl bound to the same transport. No return code or output
 * holder is created here, so the reply is only what the server call puts on the transport, sent
 * when commandMark is 0.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.DsaImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher4168
    implements Dispatcher
{

    public DirectDispatcher4168()
    {
    }

    public void dispatch(HNetTransport a_trans, CommandService a_service, byte commandMark)
    {
        boolean canContinue = true;
        long l_executeStartTime/*<#time#>*/=0;
        long l_executeEndTime/*<#time#>*/=0;
        // When info logging is off, both times stay 0 and neither log line is written.
        if (logger.isInfoEnabled()) {
            l_executeStartTime=System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #4168");
        }
        StringBuffer a_userName/*<in>*/ = new StringBuffer(32);
        StringHolder a_userNameI= new StringHolder(32);
        a_trans.add(a_userNameI);
        a_trans.receiveAll(true);
        List l_params=a_trans.getParamList();
        // The name is copied out of index 0, the only holder added, before clearParams empties the
        // list.
        a_userName.append(((StringHolder)l_params.get(0)).getValue());
        a_trans.clearParams();
        DsaImpl l_server=new DsaImpl();
        l_server.setTransport(a_trans);
        // The server writes to the transport set just above. That is why setTransport must come
        // before this call.
        l_server.OnSeekAllUserByName(a_userName  );
        if ( 0 == commandMark){
        // Sent only when commandMark is 0. The reply is whatever the transport holds after the
        // call.
        a_trans.sendAll();
        }
        if (logger.isInfoEnabled()) {
            l_executeEndTime = System.currentTimeMillis();
            logger.info("END DISPATCHING: #4168 (laps: " + (l_executeEndTime-l_executeStartTime) + " ms)");
        }
    }

    static Logger logger = Logger.getLogger(DirectDispatcher4168.class);
}

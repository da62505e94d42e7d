/*
 * Handles command 4159. It reads an int server ID and asks a new DsaImpl, bound to the same
 * transport, for the matching server IP through OnGetSvIPbySvID. When commandMark is 0 it replies
 * with the return code, followed by the IP if allowed. The server fills a_rc and a_serverIP in
 * place, and this method only decides which of them go into the reply.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.DsaImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher4159
    implements Dispatcher
{

    public DirectDispatcher4159()
    {
    }

    /**
     * The reply order is the return code, then a_serverIP, sent only when commandMark is 0.
     */
    public void dispatch(HNetTransport a_trans, CommandService a_service, byte commandMark)
    {
        boolean canContinue = true;
        long l_executeStartTime/*<#time#>*/=0;
        long l_executeEndTime/*<#time#>*/=0;
        if (logger.isInfoEnabled()) {
            l_executeStartTime=System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #4159");
        }
        IntHolder a_serverID/*<in>*/ = new IntHolder();
        ReturnCode a_rc/*<out>*/ = new ReturnCode();
        StringHolder a_serverIP/*<out>*/ = new StringHolder();
        a_trans.add(a_serverID);
        a_trans.receiveAll(true);
        // The list is not indexed: a_serverID is passed to the server as the same holder added
        // above.
        a_trans.getParamList();
        a_trans.clearParams();
        DsaImpl l_server=new DsaImpl();
        l_server.setTransport(a_trans);
        l_server.OnGetSvIPbySvID(a_serverID, a_rc, a_serverIP  );
        if ( 0 == commandMark){
        // canContinue has not been changed yet, so the return code is always the first reply item.
        if (canContinue) {
            a_trans.add(a_rc);
        }
        int rc=a_rc.getValue();
        int l_faultAction=a_rc.getFaultActionOption();
        // with fault action 1 the remaining outputs are sent only on success
        if (l_faultAction==1){
          // Example: fault action 1 with rc 5 makes canContinue false, so only the return code
          // goes out. Any other fault action sends a_serverIP whatever rc is.
          canContinue=0==rc;
        }
        if (canContinue) {
            a_trans.add(a_serverIP);
        }
        a_trans.sendAll();
        }
        if (logger.isInfoEnabled()) {
            l_executeEndTime = System.currentTimeMillis();
            logger.info("END DISPATCHING: #4159 (laps: " + (l_executeEndTime-l_executeStartTime) + " ms)");
        }
    }

    static Logger logger = Logger.getLogger(DirectDispatcher4159.class);
}

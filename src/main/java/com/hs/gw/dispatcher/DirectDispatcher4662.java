/*
 * Handles request 4662 by reading one int of flags, passing it to SysImpl.OnCheckSystem, and
 * replying with only the return code.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.SysImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher4662 implements Dispatcher {

    public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
        // The timestamps matter only when info logging is on; otherwise t1 and t2 stay at 0 and
        // are never read.
        long t1=0,t2=0;
        if (logger.isInfoEnabled()) {
            t1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #4662");
        }
        ReturnCode returnCode;
        //parameters
        returnCode = new ReturnCode();
        //Arguments
        trans.add(new IntHolder());
        //int flags
        trans.receiveAll(true);
        List params = trans.getParamList();
        // The single IntHolder is the only registered argument, so it comes back at index 0 once
        // receiveAll has read the request.
        int flags4Value = ((IntHolder)params.get(0)).getValue();
        // Clearing after the value is unwrapped leaves the parameter list empty for the reply.
        trans.clearParams();
        //Call service method
        SysImpl proxy = new SysImpl ();
        proxy.setTransport (trans);
        proxy.OnCheckSystem(flags4Value, returnCode);
        boolean ok_to_continue = true;
        // When commandMark is 0 the return code is marshalled and sent; any other mark skips the
        // reply entirely.
        if (0 == commandMark) {
            //Marshal each argument
            if (ok_to_continue) trans.add(returnCode);
            int rc = returnCode.getValue();
            int faultActionOption = returnCode.getFaultActionOption();
            if (faultActionOption == 1) {
                ok_to_continue = (0 == rc);
            }
            //Send all the bytes over the wire
            trans.sendAll();
        }
        if (logger.isInfoEnabled()) {
            t2 = System.currentTimeMillis();
            logger.info("END DISPATCHING: #4662 (laps: "+ (t2-t1) +" ms)");
        }
    }

    static Logger logger = Logger.getLogger(DirectDispatcher4662.class);

}

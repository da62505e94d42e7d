/*
 * Handles request 4664 by receiving a script string and an application ID, passing them to
 * SysImpl.execBsh, and replying with just the return code.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.SysImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher4664 implements Dispatcher {

    public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
        long t1=0,t2=0;
        if (logger.isInfoEnabled()) {
            t1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #4664");
        }
        StringBuffer script;
        HS_ID appID;
        ReturnCode returnCode;
        //parameters
        script = new StringBuffer (64);
        // appID is registered with the transport directly, so the instance filled by receiveAll is
        // the one passed to execBsh.
        appID = new HS_ID();
        returnCode = new ReturnCode();
        //Arguments
        trans.add(new StringHolder (64));
        //StringBuffer script
        trans.add(appID);
        //HS_ID appID
        trans.receiveAll(true);
        List params = trans.getParamList();
        // Only the script at index 0 needs unwrapping; its buffer and holder both use 64, and the
        // buffer grows if a longer script arrives.
        String script4Value = ((StringHolder)params.get(0)).getValue();
        script.append(script4Value);
        trans.clearParams();
        //Call service method
        SysImpl proxy = new SysImpl ();
        proxy.setTransport (trans);
        // Only returnCode is read back after this call; the script buffer is not returned to the
        // caller.
        proxy.execBsh(script, appID, returnCode);
        boolean ok_to_continue = true;
        // Reply only when commandMark is 0; other values run the script call without answering.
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
            logger.info("END DISPATCHING: #4664 (laps: "+ (t2-t1) +" ms)");
        }
    }

    static Logger logger = Logger.getLogger(DirectDispatcher4664.class);

}

/*
 * Handles request 4665, which carries no arguments, by calling SysImpl.getServerIDList and
 * replying with the ID holder followed by the return code.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.SysImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher4665 implements Dispatcher {

    public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
        long t1=0,t2=0;
        if (logger.isInfoEnabled()) {
            t1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #4665");
        }
        ObjectHolder ids;
        ReturnCode returnCode;
        //parameters
        ids = new ObjectHolder();
        returnCode = new ReturnCode();
        //Arguments
        trans.receiveAll(true);
        // receiveAll, getParamList and clearParams still run with no holders registered, keeping
        // the same receive-then-clear sequence as the requests that carry arguments.
        trans.getParamList();
        trans.clearParams();
        //Call service method
        SysImpl proxy = new SysImpl ();
        proxy.setTransport (trans);
        proxy.getServerIDList(ids, returnCode);
        boolean ok_to_continue = true;
        // ids is added before returnCode, and both are added before rc is examined, so when
        // commandMark is 0 the reply always carries ids then returnCode.
        if (0 == commandMark) {
            //Marshal each argument
            if (ok_to_continue) trans.add(ids);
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
            logger.info("END DISPATCHING: #4665 (laps: "+ (t2-t1) +" ms)");
        }
    }

    static Logger logger = Logger.getLogger(DirectDispatcher4665.class);

}

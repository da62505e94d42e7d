/*
 * Handles request 4663 by receiving an SQL string and an object, handing both to SysImpl.execSQL,
 * and replying with the return code and, subject to the fault rule, the result object.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.SysImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher4663 implements Dispatcher {

    public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
        long t1=0,t2=0;
        if (logger.isInfoEnabled()) {
            t1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #4663");
        }
        String sql = null;
        // in is registered with the transport as is and passed to execSQL without unwrapping, so
        // whatever receiveAll stores in it reaches the service directly.
        ObjectHolder in = new ObjectHolder();
        ReturnCode returnCode;
        ObjectHolder out;
        //parameters
        returnCode = new ReturnCode();
        out = new ObjectHolder();
        //Arguments
        trans.add(new StringHolder());
        //String sql
        trans.add(in);
        //Object in
        trans.receiveAll(true);
        List params = trans.getParamList();
        String sql4Value = ((StringHolder)params.get(0)).getValue();
        // sql keeps the received String unchanged; index 0 is the SQL text and index 1 is the in
        // holder.
        sql = sql4Value;
        trans.clearParams();
        //Call service method
        SysImpl proxy = new SysImpl ();
        proxy.setTransport (trans);
        proxy.execSQL(sql, in, returnCode, out);
        boolean ok_to_continue = true;
        if (0 == commandMark) {
            //Marshal each argument
            if (ok_to_continue) trans.add(returnCode);
            //check return Code before sending the rest arguments
            int rc = returnCode.getValue();
            int faultActionOption = returnCode.getFaultActionOption();
            // Option 1 with a nonzero rc withholds out, so only returnCode is sent; rc 0, or any
            // other option, sends out after it.
            if (faultActionOption == 1) {
                ok_to_continue = (0 == rc);
            }
            if (ok_to_continue) trans.add(out);
            //Send all the bytes over the wire
            trans.sendAll();
        }
        if (logger.isInfoEnabled()) {
            t2 = System.currentTimeMillis();
            logger.info("END DISPATCHING: #4663 (laps: "+ (t2-t1) +" ms)");
        }
    }

    static Logger logger = Logger.getLogger(DirectDispatcher4663.class);

}

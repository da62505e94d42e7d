/*
 * Handles request 4661 by receiving section, key and default-value strings with no ID argument,
 * calling SysImpl.OnGetHandyDefProfileString, and replying with the return code and then the
 * resulting string when the fault rule allows.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.SysImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher4661 implements Dispatcher {

    public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
        long t1=0,t2=0;
        if (logger.isInfoEnabled()) {
            t1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #4661");
        }
        StringBuffer section;
        StringBuffer key;
        StringBuffer defValue;
        ReturnCode returnCode;
        StringBuffer ret;
        //parameters
        section = new StringBuffer (128);
        key = new StringBuffer (128);
        defValue = new StringBuffer (128);
        returnCode = new ReturnCode();
        ret = new StringBuffer (128);
        //Arguments
        trans.add(new StringHolder (128));
        //StringBuffer section
        trans.add(new StringHolder (128));
        //StringBuffer key
        trans.add(new StringHolder (128));
        //StringBuffer defValue
        trans.receiveAll(true);
        List params = trans.getParamList();
        // No ID precedes the strings here, so indices start at 0: section 0, key 1, defValue 2.
        String section4Value = ((StringHolder)params.get(0)).getValue();
        // Appending into the fresh 128-capacity buffers turns each received String into the
        // StringBuffer form the service call takes.
        section.append(section4Value);
        String key4Value = ((StringHolder)params.get(1)).getValue();
        key.append(key4Value);
        String def4Value = ((StringHolder)params.get(2)).getValue();
        defValue.append(def4Value);
        trans.clearParams();
        //Call service method
        SysImpl proxy = new SysImpl ();
        proxy.setTransport (trans);
        // The service fills returnCode and ret; both are read only after it returns.
        proxy.OnGetHandyDefProfileString(section, key, defValue, returnCode, ret);
        boolean ok_to_continue = true;
        // The reply is built and sent only when commandMark is 0; otherwise nothing is written to
        // the transport.
        if (0 == commandMark) {
            //Marshal each argument
            if (ok_to_continue) trans.add(returnCode);
            //check return Code before sending the rest arguments
            int rc = returnCode.getValue();
            int faultActionOption = returnCode.getFaultActionOption();
            // Example: option 1 with rc 0 sends returnCode and the string; option 1 with rc 2
            // sends returnCode alone; any other option sends both regardless of rc.
            if (faultActionOption == 1) {
                ok_to_continue = (0 == rc);
            }
            if (ok_to_continue) trans.add(new StringHolder(ret.toString(), 128));
            //Send all the bytes over the wire
            trans.sendAll();
        }
        if (logger.isInfoEnabled()) {
            t2 = System.currentTimeMillis();
            logger.info("END DISPATCHING: #4661 (laps: "+ (t2-t1) +" ms)");
        }
    }

    static Logger logger = Logger.getLogger(DirectDispatcher4661.class);

}

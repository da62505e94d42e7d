/*
 * Handles request 4537 by reading a group ID and a short index, calling
 * DsaImpl.OnGetGroupMember4Web, and replying with the return code followed, when the fault rule
 * allows, by the object the service filled in.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.DsaImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher4537 implements Dispatcher {

    public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
        long t1=0,t2=0;
        if (logger.isInfoEnabled()) {
            t1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #4537");
        }
        HS_ID groupId;
        ReturnCode returnCode;
        ObjectHolder object;
        //parameters
        groupId = new HS_ID();
        returnCode = new ReturnCode();
        object = new ObjectHolder();
        //Arguments
        trans.add(groupId);
        //HS_ID groupId
        trans.add(new ShortHolder());
        //short index
        trans.receiveAll(true);
        // groupId was registered with the transport directly, so the instance receiveAll fills is
        // the one handed to the service; only the index arrives in a throwaway ShortHolder and is
        // unwrapped at position 1.
        List params = trans.getParamList();
        short index4Value = ((ShortHolder)params.get(1)).getValue();
        trans.clearParams();
        //Call service method
        DsaImpl proxy = new DsaImpl ();
        proxy.setTransport (trans);
        proxy.OnGetGroupMember4Web(groupId, index4Value, returnCode, object);
        boolean ok_to_continue = true;
        // Nothing is marshalled or sent unless commandMark is 0.
        if (0 == commandMark) {
            //Marshal each argument
            if (ok_to_continue) trans.add(returnCode);
            //check return Code before sending the rest arguments
            int rc = returnCode.getValue();
            int faultActionOption = returnCode.getFaultActionOption();
            // With fault action option 1, a nonzero code withholds the object: rc 3 sends only
            // returnCode, rc 0 sends both. Any other option sends the object whatever rc is.
            if (faultActionOption == 1) {
                ok_to_continue = (0 == rc);
            }
            if (ok_to_continue) trans.add(object);
            //Send all the bytes over the wire
            trans.sendAll();
        }
        if (logger.isInfoEnabled()) {
            t2 = System.currentTimeMillis();
            logger.info("END DISPATCHING: #4537 (laps: "+ (t2-t1) +" ms)");
        }
    }

    static Logger logger = Logger.getLogger(DirectDispatcher4537.class);

}

/*
 * Handles request 4536 by reading a group ID, a member ID and a short option from the transport,
 * passing them to DsaImpl.OnAddGroupMember, and answering with the return code alone. The same
 * HNetTransport delivers the arguments and carries the reply, so receiving, unwrapping, clearing
 * and writing happen in that order.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.DsaImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher4536 implements Dispatcher {

    public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
        // t1 and t2 are set and read only when info logging is enabled, so timing adds no clock
        // calls otherwise.
        long t1=0,t2=0;
        if (logger.isInfoEnabled()) {
            t1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #4536");
        }
        HS_ID groupId;
        HS_ID memberId;
        HNetMarshalArrayList members;
        ReturnCode returnCode;
        //parameters
        groupId = new HS_ID();
        memberId = new HS_ID();
        members = new HNetMarshalArrayList();
        returnCode = new ReturnCode();
        //Arguments
        trans.add(groupId);
        //HS_ID groupId
        trans.add(memberId);
        //HS_ID memberId
        trans.add(new ShortHolder());
        //short option
        trans.receiveAll(true);
        List params = trans.getParamList();
        // Holder indices follow registration order: groupId is 0, memberId 1 and the option
        // ShortHolder 2.
        short option4Value = ((ShortHolder)params.get(2)).getValue();
        // Clears the received parameters so the transport's list is empty before the reply values
        // are added to it.
        trans.clearParams();
        //Call service method
        DsaImpl proxy = new DsaImpl ();
        proxy.setTransport (trans);
        proxy.OnAddGroupMember(groupId, memberId, option4Value, members, returnCode);
        boolean ok_to_continue = true;
        // A reply goes out only when commandMark is 0; any other mark runs the service call and
        // writes nothing back.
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
            logger.info("END DISPATCHING: #4536 (laps: "+ (t2-t1) +" ms)");
        }
    }

    static Logger logger = Logger.getLogger(DirectDispatcher4536.class);

}

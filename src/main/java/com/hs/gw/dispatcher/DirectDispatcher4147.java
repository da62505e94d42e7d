/*
 * Reads one string sized 20 from the transport and passes it to DsaImpl.OnSeekUserByCode. For
 * commandMark 0 it replies with the return code p1 and then the HS_ID p2. The request parameters
 * are cleared before the service runs, so the reply holds only outputs added afterwards. The fault
 * action option on the return code decides whether p2 follows it.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.DsaImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Request 4147 reads one string, calls OnSeekUserByCode and, for mark 0, replies with the return
 * code followed by p2.
 */
public class DirectDispatcher4147 implements Dispatcher {
    /**
     * Logger object for Debugging 
     */
    static Logger logger = Logger.getLogger(DirectDispatcher4147.class);

    public void dispatch(HNetTransport transport, CommandService cservice,
                         byte commandMark) {
        //// for Time Measure
        long s_time = 0;
        long e_time = 0;

        if (logger.isInfoEnabled()) {
            s_time = System.currentTimeMillis();
            logger.info(new StringBuffer("STARTS DISPATCHING: #").append(
                    4147).toString());
        }

        StringBuffer p0 = new StringBuffer(20);
        ReturnCode p1 = new ReturnCode();
        HS_ID p2 = new HS_ID();
        boolean canContinue = true;
            // The string holder is the only parameter, so its value is at index 0 of the received
            // list.
            transport.add(new StringHolder(20));

        transport.receiveAll(true); List params = transport.getParamList();
        p0.append(((StringHolder)params.get(0)).getValue());
        transport.clearParams();

        DsaImpl service_obj = new DsaImpl();

        service_obj.setTransport(transport);
        service_obj.OnSeekUserByCode(p0,p1,p2);

        // Outputs are added only for mark 0. Other marks send nothing.
        if (0 == commandMark) {
            // canContinue is still true at this point, so for mark 0 the return code is always the
            // first output.
            if (canContinue) {
                transport.add(p1);
            }

            int rc = p1.getValue();
            int option = p1.getFaultActionOption();

            // fault action 1: later outputs are sent only for return code 0
            if (option == 1) {
                // Example: option 1 with rc 3 sends only the return code. Option 1 with rc 0, or
                // any other option, also sends p2.
                canContinue = (rc == 0);
            }

            if (canContinue) {
                transport.add(p2);
            }

            transport.sendAll();
        }

        if (logger.isInfoEnabled()) {
            e_time = System.currentTimeMillis();
            logger.info(new StringBuffer("END DISPATCHING: #").append(
                    4147).append(" (laps: ").append(e_time -
                    s_time).append(" ms)").toString());
        }
    }
}

/*
 * Reads an HS_ID, a short and an int and passes them to DsaImpl.OnGetDeptByFlag, along with a
 * return code and an HS_ID for it to fill. For commandMark 0 it replies with the return code and
 * then, depending on the fault action option, that HS_ID. The order of registration fixes the list
 * positions: p0 at 0, the short at 1, the int at 2.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.DsaImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Request 4150 reads an HS_ID, a short and an int, calls OnGetDeptByFlag and, for mark 0, replies
 * with the return code followed by p2.
 */
public class DirectDispatcher4150 implements Dispatcher {
    /**
     * Logger object for Debugging 
     */
    static Logger logger = Logger.getLogger(DirectDispatcher4150.class);

    public void dispatch(HNetTransport transport, CommandService cservice,
                         byte commandMark) {
        //// for Time Measure
        long s_time = 0;
        long e_time = 0;

        // s_time is set only when info logging is on. The end log checks again before taking the
        // lap.
        if (logger.isInfoEnabled()) {
            s_time = System.currentTimeMillis();
            logger.info(new StringBuffer("STARTS DISPATCHING: #").append(
                    4150).toString());
        }

        HS_ID p0 = new HS_ID();
        ReturnCode p1 = new ReturnCode();
        HS_ID p2 = new HS_ID();
        boolean canContinue = true;
        transport.add(p0);
            // Keep these holders in this order. The casts below take index 1 as a ShortHolder and
            // index 2 as an IntHolder, and swapping the holders would make those casts fail.
            transport.add(new ShortHolder()); transport.add(new IntHolder());

        transport.receiveAll(true); List params = transport.getParamList();
        short p0_p1 = ((ShortHolder)params.get(1)).getValue(); int p0_p2 = ((IntHolder)params.get(2)).getValue();
        transport.clearParams();

        DsaImpl service_obj = new DsaImpl();

        service_obj.setTransport(transport);
        // The unpacked short and int go between p0 and the outputs p1 and p2.
        service_obj.OnGetDeptByFlag(p0,p0_p1,p0_p2,p1,p2);

        if (0 == commandMark) {
            if (canContinue) {
                transport.add(p1);
            }

            int rc = p1.getValue();
            int option = p1.getFaultActionOption();

            // fault action 1: later outputs are sent only for return code 0
            if (option == 1) {
                // Example: option 1 with rc 0 sends p1 then p2. Option 1 with rc 2 sends only p1.
                // Option 0 sends both whatever rc is.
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
                    4150).append(" (laps: ").append(e_time -
                    s_time).append(" ms)").toString());
        }
    }
}

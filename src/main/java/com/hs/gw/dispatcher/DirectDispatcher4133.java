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

/**
 * Request 4133 reads an HS_ID and a short, calls OnGetAbsence4Web and, for mark 0, replies with
 * the return code followed by the ObjectHolder.
 */
public class DirectDispatcher4133 implements Dispatcher {
    /**
     * Logger object for Debugging 
     */
    static Logger logger = Logger.getLogger(DirectDispatcher4133.class);

    public void dispatch(HNetTransport transport, CommandService cservice,
                         byte commandMark) {
        //// for Time Measure
        long s_time = 0;
        long e_time = 0;

        if (logger.isInfoEnabled()) {
            s_time = System.currentTimeMillis();
            logger.info(new StringBuffer("STARTS DISPATCHING: #").append(
                    4133).toString());
        }

        HS_ID p0 = new HS_ID();
        ReturnCode p1 = new ReturnCode();
        ObjectHolder p2 = new ObjectHolder();
        boolean canContinue = true;
        transport.add(p0);
            transport.add(new ShortHolder());

        transport.receiveAll(true); List params = transport.getParamList();
        // Index 1 is the ShortHolder added second. A different holder type there throws
        // ClassCastException.
        short p0_p1 = ((ShortHolder)params.get(1)).getValue();
        transport.clearParams();

        DsaImpl service_obj = new DsaImpl();

        service_obj.setTransport(transport);
        service_obj.OnGetAbsence4Web(p0,p0_p1,p1,p2);

        // Outputs are added only for mark 0. Other marks send nothing.
        if (0 == commandMark) {
            if (canContinue) {
                // The return code always goes first, whatever its value.
                transport.add(p1);
            }

            int rc = p1.getValue();
            int option = p1.getFaultActionOption();

            // fault action 1: later outputs are sent only for return code 0
            if (option == 1) {
                canContinue = (rc == 0);
            }

            // With any fault option other than 1, p2 is sent even when the return code is nonzero.
            if (canContinue) {
                transport.add(p2);
            }

            transport.sendAll();
        }

        if (logger.isInfoEnabled()) {
            e_time = System.currentTimeMillis();
            logger.info(new StringBuffer("END DISPATCHING: #").append(
                    4133).append(" (laps: ").append(e_time -
                    s_time).append(" ms)").toString());
        }
    }
}

package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.DsaImpl;

import org.apache.log4j.Logger;

/**
 * Request 4128 reads one HS_ID, calls OnWhatIsIt and, for mark 0, sends the reply with no return
 * code or outputs added.
 */
public class DirectDispatcher4128 implements Dispatcher {
    /**
     * Logger object for Debugging 
     */
    static Logger logger = Logger.getLogger(DirectDispatcher4128.class);

    public void dispatch(HNetTransport transport, CommandService cservice,
                         byte commandMark) {
        //// for Time Measure
        long s_time = 0;
        long e_time = 0;

        if (logger.isInfoEnabled()) {
            s_time = System.currentTimeMillis();
            logger.info(new StringBuffer("STARTS DISPATCHING: #").append(
                    4128).toString());
        }

        HS_ID p0 = new HS_ID();
        transport.add(p0);

        // p0 is passed on directly, so the param list is not read.
        transport.receiveAll(true); transport.getParamList(); transport.clearParams();

        DsaImpl service_obj = new DsaImpl();

        service_obj.setTransport(transport);
        service_obj.OnWhatIsIt(p0);
        boolean canContinue = true;

        // Any mark other than 0 skips sending.
        if (0 == commandMark) {
            transport.sendAll();
        }

        if (logger.isInfoEnabled()) {
            e_time = System.currentTimeMillis();
            logger.info(new StringBuffer("END DISPATCHING: #").append(
                    4128).append(" (laps: ").append(e_time -
                    s_time).append(" ms)").toString());
        }
    }
}

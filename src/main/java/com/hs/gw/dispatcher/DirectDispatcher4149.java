/*
 * Reads one HS_ID and passes it to DsaImpl.OnGetRepDeptName, which fills a return code, a second
 * HS_ID and a string buffer. For commandMark 0 the reply carries the return code, then p2, then p3
 * wrapped as a string holder of size 100. The last two outputs share one canContinue flag. Other
 * marks send nothing.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.DsaImpl;

import org.apache.log4j.Logger;

/**
 * Request 4149 reads one HS_ID, calls OnGetRepDeptName and, for mark 0, replies with the return
 * code, an HS_ID and a string.
 */
public class DirectDispatcher4149 implements Dispatcher {
    /**
     * Logger object for Debugging 
     */
    static Logger logger = Logger.getLogger(DirectDispatcher4149.class);

    public void dispatch(HNetTransport transport, CommandService cservice,
                         byte commandMark) {
        //// for Time Measure
        long s_time = 0;
        long e_time = 0;

        if (logger.isInfoEnabled()) {
            s_time = System.currentTimeMillis();
            logger.info(new StringBuffer("STARTS DISPATCHING: #").append(
                    4149).toString());
        }

        HS_ID p0 = new HS_ID();
        ReturnCode p1 = new ReturnCode();
        HS_ID p2 = new HS_ID();
        StringBuffer p3 = new StringBuffer(100);
        boolean canContinue = true;
        transport.add(p0);

        // Only p0 was registered and it is used directly, so the parameter list is fetched but not
        // read.
        transport.receiveAll(true); transport.getParamList(); transport.clearParams();

        DsaImpl service_obj = new DsaImpl();

        service_obj.setTransport(transport);
        service_obj.OnGetRepDeptName(p0,p1,p2,p3);

        if (0 == commandMark) {
            if (canContinue) {
                transport.add(p1);
            }

            int rc = p1.getValue();
            int option = p1.getFaultActionOption();

            // fault action 1: later outputs are sent only for return code 0
            if (option == 1) {
                // With option 1, a nonzero rc drops both p2 and the string; for example, rc 5
                // sends just the return code. Any other option sends all three outputs regardless
                // of rc.
                canContinue = (rc == 0);
            }

            if (canContinue) {
                transport.add(p2);
            }

            if (canContinue) {
                // p3 is converted only now, so the holder carries whatever the service appended.
                // The 100 matches p3's starting capacity.
                transport.add(new StringHolder(p3.toString(),100));
            }

            transport.sendAll();
        }

        if (logger.isInfoEnabled()) {
            e_time = System.currentTimeMillis();
            logger.info(new StringBuffer("END DISPATCHING: #").append(
                    4149).append(" (laps: ").append(e_time -
                    s_time).append(" ms)").toString());
        }
    }
}

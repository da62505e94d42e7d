/*
 * Reads an HS_ID and a string sized 2 from the transport and passes both to
 * DsaImpl.OnGetDeptListByAuth. It sends the reply only when commandMark is 0. The parameters are
 * registered, received, read back and cleared before the service runs. Nothing is added for the
 * reply here, so sendAll sends whatever the service placed on the transport.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.DsaImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Request 4129 reads an HS_ID and a string, calls OnGetDeptListByAuth and, for mark 0, sends the
 * reply with no outputs added.
 */
public class DirectDispatcher4129 implements Dispatcher {
    /**
     * Logger object for Debugging 
     */
    static Logger logger = Logger.getLogger(DirectDispatcher4129.class);

    public void dispatch(HNetTransport transport, CommandService cservice,
                         byte commandMark) {
        //// for Time Measure
        long s_time = 0;
        long e_time = 0;

        if (logger.isInfoEnabled()) {
            s_time = System.currentTimeMillis();
            logger.info(new StringBuffer("STARTS DISPATCHING: #").append(
                    4129).toString());
        }

        // p0 is registered first, so the string holder sits at index 1 of the received list. p0 is
        // not read back from the list; the same object that was registered is the one passed to
        // the service.
        HS_ID p0 = new HS_ID();
        StringBuffer p1 = new StringBuffer(2);
        transport.add(p0);
            transport.add(new StringHolder(2));

        transport.receiveAll(true); List params = transport.getParamList();
        // The string is copied into p1 before clearParams empties the parameters.
        p1.append(((StringHolder)params.get(1)).getValue());
        transport.clearParams();

        DsaImpl service_obj = new DsaImpl();

        service_obj.setTransport(transport);
        service_obj.OnGetDeptListByAuth(p0,p1);
        boolean canContinue = true;

        // Any mark other than 0 skips sending.
        if (0 == commandMark) {
            transport.sendAll();
        }

        if (logger.isInfoEnabled()) {
            e_time = System.currentTimeMillis();
            logger.info(new StringBuffer("END DISPATCHING: #").append(
                    4129).append(" (laps: ").append(e_time -
                    s_time).append(" ms)").toString());
        }
    }
}

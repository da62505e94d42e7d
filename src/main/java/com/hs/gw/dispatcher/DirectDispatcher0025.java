/*
 * Handles command #0025 by reading a name and a row set from the transport and having a new
 * SystemServiceImpl apply updateRowSet with them. The only reply is the return code, sent when
 * commandMark is 0.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.server.commands.Dispatcher;

import org.apache.log4j.Logger;

public class DirectDispatcher0025
    implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher0025.class);

    public void dispatch(com.hs.frmwk.hnet.transport.HNetTransport trans, com.hs.frmwk.server.commands.CommandService service, byte commandMark)
    {
        long t1 = 0, t2 = 0;
        if (logger.isInfoEnabled()) {
            t1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #0025");
        }
        String name = null;
        ObjectHolder rowSet = new ObjectHolder();
        ReturnCode returnCode = new ReturnCode();
        trans.add(new StringHolder());
        // rowSet is the second registered parameter and is passed on by reference, so only the
        // name is read back from the list by index.
        trans.add(rowSet);
        trans.receiveAll(true);
        java.util.List params = trans.getParamList();
        name = ((StringHolder)params.get(0)).getValue();
        trans.clearParams();
        // A new service object is made for each command and given the same transport.
        com.hs.frmwk.server.services.impl.SystemServiceImpl proxy = new com.hs.frmwk.server.services.impl.SystemServiceImpl();
        proxy.setTransport(trans);
        proxy.updateRowSet(name, rowSet, returnCode);
        boolean canContinue = true;
        // For any other mark the update still runs, but no reply is written.
        if (0 == commandMark) {
            if (canContinue) {
                trans.add(returnCode);
            }
            int rc = returnCode.getValue();
            int faultAction = returnCode.getFaultActionOption();
            if (1 == faultAction) {
                canContinue = 0 == rc;
            }
            trans.sendAll();
        }
        if (logger.isInfoEnabled()) {
            t2 = System.currentTimeMillis();
            logger.info("END DISPATCHING: #0025 (laps: " + (t2 - t1) + " ms)");
        }
    }
}

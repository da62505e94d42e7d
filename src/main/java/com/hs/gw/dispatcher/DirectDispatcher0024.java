/*
 * Handles command #0024 by reading a name, a type and a row set holder and asking a new
 * SystemServiceImpl for a row set. It replies with the return code followed by the result holder.
 * returnCode and result are passed into getRowSet as holders and read after the call. The reply is
 * sent only when commandMark is 0.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.server.commands.Dispatcher;

import org.apache.log4j.Logger;

public class DirectDispatcher0024
    implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher0024.class);

    public void dispatch(com.hs.frmwk.hnet.transport.HNetTransport trans, com.hs.frmwk.server.commands.CommandService service, byte commandMark)
    {
        long t1 = 0, t2 = 0;
        if (logger.isInfoEnabled()) {
            t1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #0024");
        }
        String name = null;
        String type = null;
        ObjectHolder rowSet = new ObjectHolder();
        ReturnCode returnCode = new ReturnCode();
        // result is never registered as input; it is only passed to the service and then queued
        // for the reply.
        ObjectHolder result = new ObjectHolder();
        trans.add(new StringHolder());
        trans.add(new StringHolder());
        // The wire order is name, then type, then the row set holder, which the service receives
        // by reference rather than from the list.
        trans.add(rowSet);
        trans.receiveAll(true);
        java.util.List params = trans.getParamList();
        name = ((StringHolder)params.get(0)).getValue();
        type = ((StringHolder)params.get(1)).getValue();
        trans.clearParams();
        com.hs.frmwk.server.services.impl.SystemServiceImpl proxy = new com.hs.frmwk.server.services.impl.SystemServiceImpl();
        proxy.setTransport(trans);
        proxy.getRowSet(name, type, rowSet, returnCode, result);
        boolean canContinue = true;
        // A nonzero commandMark skips the whole reply, result included.
        if (0 == commandMark) {
            if (canContinue) {
                trans.add(returnCode);
            }
            int rc = returnCode.getValue();
            int faultAction = returnCode.getFaultActionOption();
            // with fault action 1 the result is only sent back on a zero return code
            if (1 == faultAction) {
                canContinue = 0 == rc;
            }
            if (canContinue) {
                // For example, fault action 1 with code 0 sends the code then the result, but with
                // code 2 only the code goes out.
                trans.add(result);
            }
            trans.sendAll();
        }
        if (logger.isInfoEnabled()) {
            t2 = System.currentTimeMillis();
            logger.info("END DISPATCHING: #0024 (laps: " + (t2 - t1) + " ms)");
        }
    }
}

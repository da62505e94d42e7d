/*
 * Handles command #0021 by reading a name, a type and an xml row set from the transport and asking
 * a new SystemServiceImpl for the matching row set file. It replies with the return code followed
 * by the file. The HNetFile reads and writes directly through the transport's own streams. A reply
 * is built and sent only when commandMark is 0.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.server.commands.Dispatcher;

import org.apache.log4j.Logger;

public class DirectDispatcher0021
    implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher0021.class);

    public void dispatch(com.hs.frmwk.hnet.transport.HNetTransport trans, com.hs.frmwk.server.commands.CommandService service, byte commandMark)
    {
        long t1 = 0, t2 = 0;
        // The start time is read only when info logging is on, so with logging off no clock is
        // read and t1 stays 0.
        if (logger.isInfoEnabled()) {
            t1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #0021");
        }
        String name = null;
        String type = null;
        ObjectHolder xmlRowSet = new ObjectHolder();
        ReturnCode returnCode = new ReturnCode();
        HNetFile file = new HNetFile();
        file.setInputStream(trans.getInputStream());
        file.setOutputStream(trans.getOutputStream());
        // The three holders set the wire order: index 0 is the name, index 1 the type, and the
        // third is xmlRowSet. xmlRowSet is kept here by reference, so it goes to the service
        // without being read back from the list.
        trans.add(new StringHolder());
        trans.add(new StringHolder());
        trans.add(xmlRowSet);
        trans.receiveAll(true);
        java.util.List params = trans.getParamList();
        name = ((StringHolder)params.get(0)).getValue();
        type = ((StringHolder)params.get(1)).getValue();
        trans.clearParams();
        // A fresh service object is made for each call and shares this transport, so no service
        // state carries over from one dispatch to the next.
        com.hs.frmwk.server.services.impl.SystemServiceImpl proxy = new com.hs.frmwk.server.services.impl.SystemServiceImpl();
        proxy.setTransport(trans);
        proxy.getXmlRowSetFile(name, type, xmlRowSet, returnCode, file);
        boolean canContinue = true;
        // With any commandMark other than 0 the lookup still runs, but nothing is sent back.
        if (0 == commandMark) {
            if (canContinue) {
                trans.add(returnCode);
            }
            int rc = returnCode.getValue();
            int faultAction = returnCode.getFaultActionOption();
            // with fault action 1 the file is only sent back on a zero return code
            if (1 == faultAction) {
                canContinue = 0 == rc;
            }
            // For example, fault action 1 with return code 3 sends only the return code, while
            // fault action 0 with code 3 still sends the code and then the file.
            if (canContinue) {
                trans.add(file);
            }
            trans.sendAll();
        }
        if (logger.isInfoEnabled()) {
            t2 = System.currentTimeMillis();
            logger.info("END DISPATCHING: #0021 (laps: " + (t2 - t1) + " ms)");
        }
    }
}

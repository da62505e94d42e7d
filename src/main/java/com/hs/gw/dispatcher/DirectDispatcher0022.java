/*
 * Handles command #0022 by reading a name and letting a new SystemServiceImpl store a row set file
 * under it through updateXmlRowSetFile. The file goes to the service as an HNetFile bound to the
 * transport's input and output streams. Only the return code is sent back, and only when
 * commandMark is 0.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.server.commands.Dispatcher;

import org.apache.log4j.Logger;

public class DirectDispatcher0022
    implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher0022.class);

    public void dispatch(com.hs.frmwk.hnet.transport.HNetTransport trans, com.hs.frmwk.server.commands.CommandService service, byte commandMark)
    {
        long t1 = 0, t2 = 0;
        if (logger.isInfoEnabled()) {
            t1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #0022");
        }
        String name = null;
        HNetFile file = new HNetFile();
        file.setInputStream(trans.getInputStream());
        file.setOutputStream(trans.getOutputStream());
        // A commandMark of 2 flags the file as multicasted; 0 and 2 are the only values this
        // method tests.
        file.setMulticasted(2 == commandMark);
        ReturnCode returnCode = new ReturnCode();
        // Only the name is registered as a parameter. The file is not added to the list; it is
        // passed to the service with the transport's streams already attached.
        trans.add(new StringHolder());
        trans.receiveAll(true);
        java.util.List params = trans.getParamList();
        name = ((StringHolder)params.get(0)).getValue();
        trans.clearParams();
        com.hs.frmwk.server.services.impl.SystemServiceImpl proxy = new com.hs.frmwk.server.services.impl.SystemServiceImpl();
        proxy.setTransport(trans);
        proxy.updateXmlRowSetFile(name, file, returnCode);
        boolean canContinue = true;
        // When commandMark is 2, nothing is sent back, so a multicasted update never replies.
        if (0 == commandMark) {
            if (canContinue) {
                trans.add(returnCode);
            }
            int rc = returnCode.getValue();
            int faultAction = returnCode.getFaultActionOption();
            if (1 == faultAction) {
                canContinue = 0 == rc;
            }
            // The reply holds only the return code whatever the fault action, since no payload is
            // queued after it.
            trans.sendAll();
        }
        if (logger.isInfoEnabled()) {
            t2 = System.currentTimeMillis();
            logger.info("END DISPATCHING: #0022 (laps: " + (t2 - t1) + " ms)");
        }
    }
}

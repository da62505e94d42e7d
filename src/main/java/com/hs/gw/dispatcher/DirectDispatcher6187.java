/*
 * Handles command 6187, a zip code lookup whose answer includes a file. Three strings (zip code,
 * city name and unit name) are received in that order and copied into StringBuffers. They are then
 * passed, together with fresh output holders, to ApprMsgImpl.OnGetZipCodeList. The reply, sent
 * only when commandMark is 0, carries the return code and then the size and the file.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;

import org.apache.log4j.Logger;

// **********************************************************
// 파일: DirectDispatcher6187.java
//
// OnGetZipCodeList **파일전송**
// **********************************************************
public class DirectDispatcher6187 implements Dispatcher {

    static Logger logger = Logger.getLogger(DirectDispatcher6187.class);

    public void dispatch(final HNetTransport trans, final CommandService service, final byte commandMark) {
        long start = 0;
        long end = 0;
        if (logger.isInfoEnabled()) {
            start = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #6187");
        }

        // (java) Method parameter declaration

        StringBuffer zipCode;
        StringBuffer cityName;
        StringBuffer unitName;
        com.hs.frmwk.hnet.ReturnCode returnCode;
        com.hs.frmwk.hnet.IntHolder size;
        com.hs.frmwk.hnet.HNetFile outputFile;

        // (java) Method parameter data structure creation

        zipCode = new StringBuffer(64);
        cityName = new StringBuffer(64);
        unitName = new StringBuffer(64);
        returnCode = new com.hs.frmwk.hnet.ReturnCode();
        size = new com.hs.frmwk.hnet.IntHolder();
        outputFile = new com.hs.frmwk.hnet.HNetFile();

        // (java) INPUT data marshalling

        // try to set input streams/writers to use
        outputFile.setInputStream(trans.getInputStream());
        outputFile.setOutputStream(trans.getOutputStream());
        trans.add(new StringHolder(64));
        trans.add(new StringHolder(64));
        trans.add(new StringHolder(64));
        trans.receiveAll(true);
        java.util.List list = trans.getParamList();
        // The list order matches the add order above: index 0 is the zip code, 1 the city name and
        // 2 the unit name, so reordering those adds would swap the values.
        zipCode.append(((com.hs.frmwk.hnet.StringHolder) list.get(0)).getValue());
        cityName.append(((com.hs.frmwk.hnet.StringHolder) list.get(1)).getValue());
        unitName.append(((com.hs.frmwk.hnet.StringHolder) list.get(2)).getValue());
        // Clearing the received holders here keeps them out of the reply parameters added below.
        trans.clearParams();

        // (java) Method Call

        com.hs.gw.homs.services.server.ApprMsgImpl proxy = new com.hs.gw.homs.services.server.ApprMsgImpl();
        proxy.setTransport(trans);
        proxy.OnGetZipCodeList(zipCode, cityName, unitName, returnCode, size, outputFile);

        // (java) OUTPUT data marshalling

        boolean canContinue = true;
        if (0 == commandMark) {
            if (canContinue) {
                trans.add(returnCode);
            }
            int rc = returnCode.getValue();
            int faultOptions = returnCode.getFaultActionOption();
            // With fault option 1, a non-zero rc drops both size and outputFile and only
            // returnCode is sent; any other option sends all three whatever rc is.
            if (faultOptions == 1) {
                canContinue = 0 == rc;
            }
            if (canContinue) {
                trans.add(size);
            }
            if (canContinue) {
                trans.add(outputFile);
            }

            trans.sendAll();
        }
        if (logger.isInfoEnabled()) {
            end = System.currentTimeMillis();
            logger.info("END DISPATCHING: #6187 (laps: " + (end - start) + " ms)");
        }
    }

}

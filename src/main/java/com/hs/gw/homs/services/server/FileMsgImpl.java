/*
 * Serves file-open requests through a TManagerIF from TManagerFactory. openFile writes its own
 * ReturnCode onto the transport, adds the opened HNetFile on success, and sends the reply.
 * openFiles only sets the ReturnCode and fills the HNetFileArrayList it was given, without
 * sending. Any exception is logged and turned into code 3000.
 */
package com.hs.gw.homs.services.server;

import com.hs.frmwk.hnet.HNetException;
import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.ProxyBase;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.FileMsgIF;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class FileMsgImpl extends ProxyBase implements FileMsgIF {
    static Logger logger = Logger.getLogger(FileMsgImpl.class);

public void openFile(HS_ID hsFileID,
                     ReturnCode returnCode,
                     HNetFile hnf) {
    if(logger.isDebugEnabled()){
        logger.debug("[FileMsgImpl] openFile Start("+hsFileID.toString()+')');
    }
    int    rc = 0;
    TManagerIF tm = null;
    HNetTransport  transport = null;
    try{
        transport    = getTransport();
        tm = TManagerFactory.getInstance();

        // tm.openFile fills a new local HNetFile; the caller's hnf object is replaced locally and
        // not filled.
        hnf = new HNetFile();
        rc = tm.openFile(hsFileID, hnf);

        transport.add(new ReturnCode(rc));
        // The file is sent only when rc is 0; any other code goes out alone.
        if(rc == 0) {
            transport.add(hnf);
        }
        try
        {

            transport.sendAll();
        }
        catch( HNetException e )
        {
            logger.error("[FileMsgImpl] openFile error : "+e.getMessage());
            // Setting rc after a send failure affects only the closing debug message.
            rc = 3000;
        }
    }catch(Exception exp){
        logger.error("[FileMsgImpl] openFile error : "+exp.getMessage());
        rc = 3000;
        // the reply was not sent here, so the dispatcher's reply carries the code
        returnCode.setValue(rc);
    }finally{
         tm = null;
         hnf = null;
         hsFileID = null;
    }

    if(logger.isDebugEnabled()){
        logger.debug("[FileMsgImpl] openFile End : "+rc);
    }
}

public void openFiles(ObjectHolder ohFileIDArray,
                      ReturnCode returnCode,
                      HNetFileArrayList hnfal) {
    if(logger.isDebugEnabled()){
        logger.debug("[FileMsgImpl] openFiles Start");
    }
    int  rc = 0;
    TManagerIF tm = null;
    HNetTransport thisTrans = null;
    ArrayList aFileID = null;
    try{
        thisTrans = getTransport();
        // The holder must contain an ArrayList of file IDs; any other type throws
        // ClassCastException, which the catch turns into 3000.
        aFileID = (ArrayList)ohFileIDArray.getValue();

        tm = TManagerFactory.getInstance();
        // When tm is null, rc stays 0, so returnCode reports 0 and hnfal is left as passed in.
        if (tm != null) { 
        	rc = tm.openFiles(aFileID, hnfal);
        }
        returnCode.setValue(rc);
    }catch(Exception exp){
        logger.error("[FileMsgImpl] openFiles error : "+exp.getMessage());
        // After an exception, returnCode is set to 3000.
        rc = 3000;
        returnCode.setValue(rc);
    }finally{
        // Clearing these locals in finally does not affect the caller's objects.
        ohFileIDArray = null;
        aFileID = null;
        hnfal = null;
        tm = null;
    }
    if(logger.isDebugEnabled()){
        logger.debug("[FileMsgImpl] openFiles End rc ="+rc);
    }

}
}

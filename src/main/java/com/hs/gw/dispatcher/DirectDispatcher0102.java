/*
 * Handles request #0102, a document publish: receives a transaction id, a file path and a file
 * size. It hands these, with a file bound to the transport's streams, to
 * DocumentPublishImpl.publish, then returns the return code plus the filled DocumentInfo. The
 * reply goes out only when commandMark is 0. A mark of 2 flags the file as multicasted, and any
 * nonzero mark sends nothing after the call.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.dm.DocumentInfo;
import com.hs.frmwk.dm.impl.DocumentPublishImpl;
import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.LongHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher0102 implements Dispatcher {

  static Logger logger = Logger.getLogger("com.hs.gw.dispatcher.DirectDispatcher0102");
  
  public void dispatch(HNetTransport trans, CommandService service,
      byte commandMark) {

    long time1 = 0;
    long time2 = 0;
    if (logger.isInfoEnabled()) {
      time1 = System.currentTimeMillis();
      logger.info("STARTS DISPATCHING: #0102");
    }
    
    String transactionId = null;
    String filePath = null;
    // The file object is wired to the same input and output streams as the transport, so the
    // publish call gets the file through the connection that carried the request.
    HNetFile sourceFile = new HNetFile();
    sourceFile.setInputStream(trans.getInputStream());
    sourceFile.setOutputStream(trans.getOutputStream());
    sourceFile.setMulticasted(2 == commandMark);
    ReturnCode returnCode = new ReturnCode();
    DocumentInfo info = new DocumentInfo();

    trans.add(new StringHolder());  // TRANSACTIONID
    trans.add(new StringHolder());  // FILEPATH
    trans.add(new LongHolder());  // FILESIZE
    
    trans.receiveAll(true);
    
    List params = trans.getParamList();
    
    transactionId = ((StringHolder) params.get(0)).getValue();
    filePath = ((StringHolder) params.get(1)).getValue();
    long fileSize = ((LongHolder) params.get(2)).getValue();
    trans.clearParams();

    // calling the service
    DocumentPublishImpl service_ = new DocumentPublishImpl();
    service_.setTransport(trans);
    
    service_.publish(transactionId, filePath, fileSize, sourceFile, returnCode, info);
    
    // consume the response packet
    boolean continueProcess = true;
    // Worked case: commandMark 0, fault option 1 and return value 3 give continueProcess false, so
    // only the return code is sent. With any other fault option, the info follows the return code
    // whatever its value.
    if (0 == commandMark) {
      // send the result packet
      if (continueProcess) trans.add(returnCode);
      int returnCodeValue = returnCode.getValue();
      int optionHnetFault = returnCode.getFaultActionOption();
      // fault action 1: the remaining results are sent only on success
      if (optionHnetFault == 1) {
        continueProcess = (0 == returnCodeValue);
      }
      if (continueProcess) trans.add(info);
      
      trans.sendAll();
    }
    
    // logging for performance analysis
    if (logger.isInfoEnabled()) {
      time2 = System.currentTimeMillis();
      logger.info("END DISPATCHING: #0102 (laps: "+(time2-time1)+" ms)");
    }
  }
}

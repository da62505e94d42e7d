/*
 * Handles request #0103, a republish: receives six values in a fixed order and passes them, with a
 * transport-bound file, to DocumentPublishImpl.republish. It returns the return code and the
 * filled DocumentInfo. As in the other dispatchers, results go back only when commandMark is 0,
 * and a mark of 2 marks the source file as multicasted.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.dm.DocumentInfo;
import com.hs.frmwk.dm.impl.DocumentPublishImpl;
import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.LongHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher0103 implements Dispatcher {

  static Logger logger = Logger.getLogger("com.hs.gw.dispatcher.DirectDispatcher0103");
  
  public void dispatch(HNetTransport trans, CommandService service,
      byte commandMark) {

    long time1 = 0;
    long time2 = 0;
    if (logger.isInfoEnabled()) {
      time1 = System.currentTimeMillis();
      logger.info("STARTS DISPATCHING: #0103");
    }
    
    String transactionId = null;
    String filePath = null;
    String docKey = null;

    HNetFile sourceFile = new HNetFile();
    sourceFile.setInputStream(trans.getInputStream());
    sourceFile.setOutputStream(trans.getOutputStream());
    // Only a commandMark of exactly 2 sets the multicast flag; 0 and any other value leave it
    // false.
    sourceFile.setMulticasted(2 == commandMark);
    ReturnCode returnCode = new ReturnCode();
    DocumentInfo info = new DocumentInfo();
    
    // The holder order must match the order of values in the request, because the reads below use
    // positions 0 to 5. Inserting or reordering a holder shifts every later cast, and a type
    // mismatch raises ClassCastException.
    trans.add(new StringHolder());  // TRANSACTIONID
    trans.add(new StringHolder());  // FILEPATH
    trans.add(new StringHolder());  // DOCKEY
    trans.add(new IntHolder());     // VERSION
    trans.add(new LongHolder());    // OFFSET
    trans.add(new LongHolder());    // LENGTH
    
    trans.receiveAll(true);
    
    List params = trans.getParamList();
    
    transactionId = ((StringHolder) params.get(0)).getValue();
    filePath = ((StringHolder) params.get(1)).getValue();
    docKey = ((StringHolder) params.get(2)).getValue();
    int version = ((IntHolder) params.get(3)).getValue();
    long offset = ((LongHolder)params.get(4)).getValue();
    long length = ((LongHolder)params.get(5)).getValue();
    trans.clearParams();

    DocumentPublishImpl service_ = new DocumentPublishImpl();
    service_.setTransport(trans);
    
    service_.republish(transactionId, filePath, docKey, version, offset, length, sourceFile, returnCode, info);
    
    // consume the response packet
    boolean continueProcess = true;
    if (0 == commandMark) {
      // send the result packet
      if (continueProcess) trans.add(returnCode);
      // When the fault option is 1, a nonzero return value such as 7 withholds the DocumentInfo
      // and sends the return code alone; a value of 0 sends both.
      int returnCodeValue = returnCode.getValue();
      int optionHnetFault = returnCode.getFaultActionOption();
      // fault action 1: the remaining results are sent only on success
      if (optionHnetFault == 1) {
        continueProcess = (0 == returnCodeValue);
      }
      if (continueProcess) trans.add(info);

      // publish transport message
      trans.sendAll();
    }
    
    // logging for performance analysis
    if (logger.isInfoEnabled()) {
      time2 = System.currentTimeMillis();
      logger.info("END DISPATCHING: #0103 (laps: "+(time2-time1)+" ms)");
    }
  }
}

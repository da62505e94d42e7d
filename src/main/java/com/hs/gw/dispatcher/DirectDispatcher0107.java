/*
 * Handles request #0107, a document subscription: reads six values and passes them, with a
 * transport-bound destination file, to DocumentPublishImpl.subscribeDocument. When commandMark is
 * 0, it replies with the return code, the subscription id and the file. Unlike the publish
 * dispatchers, the file here is a reply value and not only an argument, and the multicast flag is
 * never set on it.
 */
package com.hs.gw.dispatcher;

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

public class DirectDispatcher0107 implements Dispatcher {

  static Logger logger = Logger.getLogger("com.hs.gw.dispatcher.DirectDispatcher0107");
  
  public void dispatch(HNetTransport trans, CommandService service,
      byte commandMark) {

    long time1 = 0;
    long time2 = 0;
    if (logger.isInfoEnabled()) {
      time1 = System.currentTimeMillis();
      logger.info("STARTS DISPATCHING: #0107");
    }
    
    String subscriberTransactionId = null;
    String docKey = null;
    String filePath = null;
    String subscriptionName = null;
    ReturnCode returnCode = new ReturnCode();
    LongHolder subscriptionId = new LongHolder();
    // The destination file shares the transport's input and output streams. It is passed to the
    // service and later added to the reply as the last value.
    HNetFile dstFile = new HNetFile();
    dstFile.setInputStream(trans.getInputStream());
    dstFile.setOutputStream(trans.getOutputStream());
    
    trans.add(new StringHolder());  // SUBSCRIBER TRANSACTIONID
    trans.add(new StringHolder());  // DOCKEY
    trans.add(new StringHolder());   // FILEPATH
    trans.add(new StringHolder());   // SUBSCRIPTION NAME
    // MODE is the only int holder here and is read at position 4 as an IntHolder, so its slot must
    // stay between the subscription name and the offset.
    trans.add(new IntHolder());     // MODE
    trans.add(new LongHolder());    // OFFSET
    trans.receiveAll(true);
    
    List params = trans.getParamList();
    
    subscriberTransactionId = ((StringHolder) params.get(0)).getValue();
    docKey = ((StringHolder) params.get(1)).getValue();
    filePath= ((StringHolder) params.get(2)).getValue();
    subscriptionName= ((StringHolder) params.get(3)).getValue();
    int subscriptionMode= ((IntHolder) params.get(4)).getValue();
    // The sixth value is passed to subscribeDocument as its offset argument.
    long offset= ((LongHolder) params.get(5)).getValue();

    trans.clearParams();

    DocumentPublishImpl service_ = new DocumentPublishImpl();
    service_.setTransport(trans);
    
    service_.subscribeDocument(subscriberTransactionId, docKey, filePath, subscriptionName, subscriptionMode, offset, returnCode, subscriptionId, dstFile);

    // send the result packet
    boolean continueProcess = true;
    if (0 == commandMark) {
      // send the result packet
      if (continueProcess) trans.add(returnCode);
      int returnCodeValue = returnCode.getValue();
      int optionHnetFault = returnCode.getFaultActionOption();
      // fault action 1: the remaining results are sent only on success
      if (optionHnetFault == 1) {
        continueProcess = (0 == returnCodeValue);
      }
      // Both result values share one continueProcess check. With fault option 1 and return value
      // 4, neither the subscription id nor the file is sent, and one is never sent without the
      // other.
      if (continueProcess) trans.add(subscriptionId);
      if (continueProcess) trans.add(dstFile);

      // publish transport message
      trans.sendAll();
    }
    
    // logging for performance analysis
    if (logger.isInfoEnabled()) {
      time2 = System.currentTimeMillis();
      logger.info("END DISPATCHING: #0107 (laps: "+(time2-time1)+" ms)");
    }
  }
}

/*
 * Handles request #0105: reads a transaction id and a document key, then has
 * DocumentPublishImpl.getSubscriptionNames fill a list of subscription names. When commandMark is
 * 0, it replies with the return code and that list.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.dm.impl.DocumentPublishImpl;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher0105 implements Dispatcher {

  static Logger logger = Logger.getLogger("com.hs.gw.dispatcher.DirectDispatcher0105");
  
  public void dispatch(HNetTransport trans, CommandService service,
      byte commandMark) {

    long time1 = 0;
    long time2 = 0;
    if (logger.isInfoEnabled()) {
      time1 = System.currentTimeMillis();
      logger.info("STARTS DISPATCHING: #0105");
    }
    
    String transactionId = null;
    String docKey = null;
    ReturnCode returnCode = new ReturnCode();
    HNetMarshalArrayList subscriptionNames = new HNetMarshalArrayList();
    
    // The two holders are read back at positions 0 and 1, so their order here decides which
    // request value becomes the transaction id and which becomes the document key.
    trans.add(new StringHolder());  // TRANSACTIONID
    trans.add(new StringHolder());  // DOCKEY
    trans.receiveAll(true);
    
    List params = trans.getParamList();
    
    transactionId = ((StringHolder) params.get(0)).getValue();
    docKey = ((StringHolder) params.get(1)).getValue();

    // Clearing here keeps the request holders out of the reply built after the service call.
    trans.clearParams();
    
    // calling the service
    DocumentPublishImpl service_ = new DocumentPublishImpl();
    service_.setTransport(trans);
    
    service_.getSubscriptionNames(transactionId, docKey, returnCode, subscriptionNames);
    
    // consume the response packet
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
      if (continueProcess) trans.add(subscriptionNames);
      
      trans.sendAll();
    }
    
    // logging for performance analysis
    if (logger.isInfoEnabled()) {
      time2 = System.currentTimeMillis();
      logger.info("END DISPATCHING: #0105 (laps: "+(time2-time1)+" ms)");
    }
  }
}

/*
 * Handles request #0101: reads an auth token from the transport and passes it to the openSession
 * method of a new DocumentPublishImpl. When commandMark is 0, it writes back the return code
 * followed by the transaction id that the call filled in. The transport is used in a fixed order:
 * register holders, receive, read by position, clear, then reuse the same transport for the reply.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.dm.impl.DocumentPublishImpl;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher0101 implements Dispatcher {

  static Logger logger = Logger.getLogger("com.hs.gw.dispatcher.DirectDispatcher0101");
  
  public void dispatch(HNetTransport trans, CommandService service,
      byte commandMark) {
    
    long time1 = 0;
    long time2 = 0;
    if (logger.isInfoEnabled()) {
      time1 = System.currentTimeMillis();
      logger.info("STARTS DISPATCHING: #0101");
    }

    String authToken = null;
    ReturnCode returnCode = new ReturnCode();
    StringHolder transactionId = new StringHolder();
    
    // One empty holder is registered for each expected request value, and receiveAll fills them.
    // The value is then read back by its position in the parameter list.
    trans.add(new StringHolder());  // AUTHTOKEN
    trans.receiveAll(true);
    
    List params = trans.getParamList();
    
    // AUTHTOKEN
    authToken = ((StringHolder) params.get(0)).getValue();

    // Clearing the parameter list before the service runs keeps the request holders from mixing
    // with the reply values added below.
    trans.clearParams();
    
    // calling the service
    DocumentPublishImpl service_ = new DocumentPublishImpl();
    service_.setTransport(trans);
    
    service_.openSession(authToken, returnCode, transactionId);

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
      if (continueProcess) trans.add(transactionId);

      // publish transport message
      trans.sendAll();
    }
    
    // logging for performance analysis
    if (logger.isInfoEnabled()) {
      time2 = System.currentTimeMillis();
      logger.info("END DISPATCHING: #0101 (laps: "+(time2-time1)+" ms)");
    }
  }
  
}

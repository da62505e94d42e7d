package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ByteHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.FldrMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/*
 * serverClass       : com.hs.gw.homs.services.server.FldrMsgImpl
 * methodOnServer    : setProgressApprFldr
 */

public class DirectDispatcher7128 implements Dispatcher {

  static Logger logger = Logger.getLogger(DirectDispatcher7128.class);

  /**
   * Command 7128 reads a folder ID and a status byte and calls setProgressApprFldr. It replies
   * with the return code only when commandMark is 0.
   */
  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {

    long start = 0;
    long end = 0;
    if (logger.isInfoEnabled()) {
      start = System.currentTimeMillis();
      logger.info("STARTS DISPATCHING: #7128");
    }

    //prepares the params
    HS_ID receivedFldrID = new HS_ID();
    ReturnCode rcOut = new ReturnCode();

    //prepares the parameter for receiving arguments
    trans.add(receivedFldrID);
    // This is added second, so after receiveAll it is read back from index 1 of the parameter
    // list.
    ByteHolder status = new ByteHolder();
    trans.add(status);

    //receives the arguments from client
    trans.receiveAll(true);
    List paramOut = trans.getParamList();
    status = (ByteHolder) paramOut.get(1);
    byte statusValue = status.getValue();

    //clear the transport buffer for output use
    trans.clearParams();
    FldrMsgImpl server_ = new FldrMsgImpl();
    server_.setTransport(trans);

    // receivedFldrID reaches the server as the same object that was registered with the transport.
    server_.setProgressApprFldr(receivedFldrID, statusValue, rcOut);

    boolean canContinue = true;

    //sends back the return code only when the command mark is 0

    if (0 == commandMark) {
      if (canContinue) {
        trans.add(rcOut);
      }
      int rc = rcOut.getValue();
      int faultActionOption = rcOut.getFaultActionOption();
      if (faultActionOption == 1) {
        canContinue = rc == 0;
      }
      trans.sendAll();
    }
    if (logger.isInfoEnabled()) {
      end = System.currentTimeMillis();
      logger.info("END DISPATCHING: #7128 (laps: " + (end - start) + " ms)");
    }
  }
}

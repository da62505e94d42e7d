package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.FldrMsgImpl;

import org.apache.log4j.Logger;

/*
 * serverClass       : com.hs.gw.homs.services.server.FldrMsgImpl
 * methodOnServer    : applyApprFolderList
 */

public class DirectDispatcher7132 implements Dispatcher {

  static Logger logger = Logger.getLogger(DirectDispatcher7132.class);

  /**
   * Command 7132 receives one object list and calls applyApprFolderList. It replies with the
   * return code only when commandMark is 0.
   */
  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {

    long start = 0;
    long end = 0;
    if (logger.isInfoEnabled()) {
      start = System.currentTimeMillis();
      logger.info("STARTS DISPATCHING: #7132");
    }

    //prepares the parameter for receiving arguments
    ObjectHolder loadMetaInfo = new ObjectHolder();

    //prepares the out-params
    ReturnCode rcOut = new ReturnCode();

    //prepares the parameter for receiving arguments
    trans.add(loadMetaInfo);

    //receives the arguments from client
    trans.receiveAll(true);
    // The list is not read here. loadMetaInfo reaches the server as the object registered with the
    // transport.
    trans.getParamList();
    trans.clearParams();
    FldrMsgImpl server_ = new FldrMsgImpl();
    server_.setTransport(trans);

    server_.applyApprFolderList(loadMetaInfo, rcOut);

    boolean canContinue = true;

    //sends back the return code only when the command mark is 0

    if (0 == commandMark) {
      if (canContinue) {
        // The return code is the only value sent back by this command.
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
      logger.info("END DISPATCHING: #7132 (laps: " + (end - start) + " ms)");
    }
  }
}

package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.FldrMsgImpl;

import org.apache.log4j.Logger;

/*
 * serverClass       : com.hs.gw.homs.services.server.FldrMsgImpl
 * methodOnServer    : getRecvWaitDeptList
 */

public class DirectDispatcher7133 implements Dispatcher {

  static Logger logger = Logger.getLogger(DirectDispatcher7133.class);

  /**
   * Command 7133 receives a user ID, calls getRecvWaitDeptList, and returns the return code
   * followed by deptsList when allowed.
   */
  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {

    long start = 0;
    long end = 0;
    if (logger.isInfoEnabled()) {
      start = System.currentTimeMillis();
      logger.info("STARTS DISPATCHING: #7133");
    }

    //prepares the parameter for receiving arguments
    HS_ID userId = new HS_ID();

    //prepares the out-params
    ReturnCode rcOut = new ReturnCode();
    ObjectHolder deptsList = new ObjectHolder();

    //prepares the parameter for receiving arguments
    trans.add(userId);

    //receives the arguments from client
    trans.receiveAll(true);
    // The list is not read here. userId reaches the server as the object registered with the
    // transport.
    trans.getParamList();
    trans.clearParams();
    FldrMsgImpl server_ = new FldrMsgImpl();
    server_.setTransport(trans);

    server_.getRecvWaitDeptList(userId, rcOut, deptsList);

    // This starts true, so the return code is always added. Only the check below can turn it
    // false.
    boolean canContinue = true;

    //sends back the results only when the command mark is 0; the out-params are skipped
    //when the fault action option is set and the call failed

    if (0 == commandMark) {
      if (canContinue) {
        trans.add(rcOut);
      }
      int rc = rcOut.getValue();
      int faultActionOption = rcOut.getFaultActionOption();
      // For example, faultActionOption 1 with rc 3 replies with the return code alone. Any other
      // faultActionOption sends deptsList even when rc is nonzero.
      if (faultActionOption == 1) {
        canContinue = rc == 0;
      }
      if (canContinue) {
        trans.add(deptsList);
      }
      trans.sendAll();
    }
    if (logger.isInfoEnabled()) {
      end = System.currentTimeMillis();
      logger.info("END DISPATCHING: #7133 (laps: " + (end - start) + " ms)");
    }
  }
}

package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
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
 * methodOnServer    : registerFldrMbrList
 */

public class DirectDispatcher7129 implements Dispatcher {

  static Logger logger = Logger.getLogger(DirectDispatcher7129.class);

  /**
   * Command 7129 reads an application ID, an application type, a folder ID and a member list,
   * then calls registerFldrMbrList. It replies with the return code only when commandMark is 0.
   */
  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {

    long start = 0;
    long end = 0;
    if (logger.isInfoEnabled()) {
      start = System.currentTimeMillis();
      logger.info("STARTS DISPATCHING: #7129");
    }

    //prepares the params
    HS_ID fldrID = new HS_ID();
    ObjectHolder mbrList = new ObjectHolder();
    ReturnCode rcOut = new ReturnCode();

    //prepares the parameter for receiving arguments
    trans.add(new IntHolder());
    trans.add(new IntHolder());
    trans.add(fldrID);
    trans.add(mbrList);

    //receives the arguments from client
    trans.receiveAll(true);
    List paramOut = trans.getParamList();
    int applID = ((IntHolder) paramOut.get(0)).getValue();
    int applType = ((IntHolder) paramOut.get(1)).getValue();
    trans.clearParams();
    FldrMsgImpl server_ = new FldrMsgImpl();
    server_.setTransport(trans);

    // fldrID and mbrList reach the server as the objects registered with the transport. Only the
    // two ints are taken from the parameter list.
    server_.registerFldrMbrList(applID, applType, fldrID, mbrList, rcOut);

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
      logger.info("END DISPATCHING: #7129 (laps: " + (end - start) + " ms)");
    }
  }
}

package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ByteHolder;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.FldrMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/*
 * serverClass       : com.hs.gw.homs.services.server.FldrMsgImpl
 * methodOnServer    : getSysFldrID
 */

public class DirectDispatcher7131 implements Dispatcher {

  static Logger logger = Logger.getLogger(DirectDispatcher7131.class);

  /**
   * Command 7131 calls getSysFldrID and returns the return code, followed by sysFldrID when
   * allowed.
   */
  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {

    long start = 0;
    long end = 0;
    if (logger.isInfoEnabled()) {
      start = System.currentTimeMillis();
      logger.info("STARTS DISPATCHING: #7131");
    }

    //prepares the parameter for receiving arguments
    HS_ID owner = new HS_ID();
    // This is only an initial capacity; the buffer grows to hold whatever year is appended.
    StringBuffer year = new StringBuffer(4);

    //prepares the out-params
    ReturnCode rcOut = new ReturnCode();
    HS_ID sysFldrID = new HS_ID();

    //prepares the parameter for receiving arguments
    trans.add(new ByteHolder());
    trans.add(owner);
    trans.add(new IntHolder());
    trans.add(new StringHolder(4));

    //receives the arguments from client
    trans.receiveAll(true);
    List paramOut = trans.getParamList();
    byte ownerType = ((ByteHolder) paramOut.get(0)).getValue();
    int applID = ((IntHolder) paramOut.get(2)).getValue();
    // The year reaches the server as a StringBuffer built from the received string.
    year.append(((StringHolder) paramOut.get(3)).getValue());

    //clear the transport buffer for output use
    trans.clearParams();
    FldrMsgImpl server_ = new FldrMsgImpl();
    server_.setTransport(trans);

    server_.getSysFldrID(ownerType, owner, applID, year, rcOut, sysFldrID);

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
      // With faultActionOption 1 a nonzero rc drops sysFldrID, and the client gets only the return
      // code. Any other faultActionOption sends sysFldrID even when rc is nonzero.
      if (faultActionOption == 1) {
        canContinue = rc == 0;
      }
      if (canContinue) {
        trans.add(sysFldrID);
      }
      trans.sendAll();
    }
    if (logger.isInfoEnabled()) {
      end = System.currentTimeMillis();
      logger.info("END DISPATCHING: #7131 (laps: " + (end - start) + " ms)");
    }
  }
}

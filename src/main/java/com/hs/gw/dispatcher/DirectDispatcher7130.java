package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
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
 * methodOnServer    : getSeqLargestApplID
 */

public class DirectDispatcher7130 implements Dispatcher {

  static Logger logger = Logger.getLogger(DirectDispatcher7130.class);

  /**
   * Command 7130 calls getSeqLargestApplID and returns the return code, followed by largestAppl
   * when allowed.
   */
  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {

    long start = 0;
    long end = 0;
    if (logger.isInfoEnabled()) {
      start = System.currentTimeMillis();
      logger.info("STARTS DISPATCHING: #7130");
    }

    //prepares the parameter for receiving arguments
    ObjectHolder fldrMng = new ObjectHolder();
    HS_ID ownerID = new HS_ID();
    // This is always replaced by the received string before the server call.
    String year = null;

    //prepares the out-params
    ReturnCode rcOut = new ReturnCode();
    IntHolder largestAppl = new IntHolder();

    //prepares the parameter for receiving arguments
    trans.add(fldrMng);
    trans.add(ownerID);
    // Index 2 holds the application ID and index 3 the year. Inserting or moving an add shifts
    // both reads below.
    trans.add(new IntHolder());
    trans.add(new StringHolder());

    //receives the arguments from client
    trans.receiveAll(true);
    List paramOut = trans.getParamList();
    int applID = ((IntHolder) paramOut.get(2)).getValue();
    year = ((StringHolder) paramOut.get(3)).getValue();

    //clear the transport buffer for output use
    trans.clearParams();
    FldrMsgImpl server_ = new FldrMsgImpl();
    server_.setTransport(trans);

    server_.getSeqLargestApplID(fldrMng, ownerID, applID, year, rcOut, largestAppl);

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
      // For example, faultActionOption 1 with rc 5 replies with the return code alone, and
      // faultActionOption 1 with rc 0 adds largestAppl. Any other faultActionOption adds
      // largestAppl whatever rc is.
      if (faultActionOption == 1) {
        canContinue = rc == 0;
      }
      if (canContinue) {
        trans.add(largestAppl);
      }
      trans.sendAll();
    }
    if (logger.isInfoEnabled()) {
      end = System.currentTimeMillis();
      logger.info("END DISPATCHING: #7130 (laps: " + (end - start) + " ms)");
    }
  }
}

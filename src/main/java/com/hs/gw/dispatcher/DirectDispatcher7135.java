package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.BooleanHolder;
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
 * methodOnServer    : refileDocs
 */

public class DirectDispatcher7135 implements Dispatcher {

  static Logger logger = Logger.getLogger(DirectDispatcher7135.class);

  /**
   * Command 7135 calls refileDocs to move documents between fldr1 and fldr2. It replies with the
   * return code only when commandMark is 0.
   */
  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {

    long start = 0;
    long end = 0;
    if (logger.isInfoEnabled()) {
      start = System.currentTimeMillis();
      logger.info("STARTS DISPATCHING: #7135");
    }

    //prepares the parameter for receiving arguments
    HS_ID fldr1 = new HS_ID();
    HS_ID fldr2 = new HS_ID();
    ObjectHolder docList = new ObjectHolder();

    //prepares the out-params
    ReturnCode rc = new ReturnCode();

    //prepares the parameter for receiving arguments
    trans.add(fldr1);
    // Wire order: the two folder IDs, application type at 2, application ID at 3, delete-old-member
    // flag at 4, document list at 5.
    trans.add(fldr2);
    trans.add(new IntHolder());
    trans.add(new IntHolder());
    trans.add(new BooleanHolder());
    trans.add(docList);

    //receives the arguments from client
    trans.receiveAll(true);
    List paramOut = trans.getParamList();
    int applType = ((IntHolder) paramOut.get(2)).getValue();
    int applID = ((IntHolder) paramOut.get(3)).getValue();
    boolean delOldMbr = ((BooleanHolder) paramOut.get(4)).getValue();
    trans.clearParams();
    FldrMsgImpl server_ = new FldrMsgImpl();
    server_.setTransport(trans);

    // fldr1, fldr2 and docList reach the server as the registered objects. Only the two ints and
    // the flag are read from the list.
    server_.refileDocs(fldr1, fldr2, applType, applID,
                       delOldMbr, docList, rc);

    boolean canContinue = true;

    //sends back the return code only when the command mark is 0

    if (0 == commandMark) {
      if (canContinue) {
        trans.add(rc);
      }
      int returnCodeValue = rc.getValue();
      int faultActionOption = rc.getFaultActionOption();
      if (faultActionOption == 1) {
        canContinue = returnCodeValue == 0;
      }
      trans.sendAll();
    }
    if (logger.isInfoEnabled()) {
      end = System.currentTimeMillis();
      logger.info("END DISPATCHING: #7135 (laps: " + (end - start) + " ms)");
    }
  }
}

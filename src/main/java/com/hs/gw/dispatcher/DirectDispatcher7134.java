package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.FldrMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/*
 * serverClass       : com.hs.gw.homs.services.server.FldrMsgImpl
 * methodOnServer    : broadcastToapplyApprFolderList
 */

public class DirectDispatcher7134 implements Dispatcher {

  static Logger logger = Logger.getLogger(DirectDispatcher7134.class);

  /**
   * Command 7134 calls broadcastToapplyApprFolderList. It sends no return code, and replies only
   * when commandMark is 0.
   */
  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {

    long start = 0;
    long end = 0;
    if (logger.isInfoEnabled()) {
      start = System.currentTimeMillis();
      logger.info("STARTS DISPATCHING: #7134");
    }

    //prepares the parameter for receiving arguments
    StringBuffer fileName = new StringBuffer(50);
    HNetFileArrayList bizUnitFiles = new HNetFileArrayList();
    // Only mark 2 turns multicast on. Since a reply needs mark 0, a multicast call never reaches
    // sendAll.
    bizUnitFiles.setMulticasted(2 == commandMark);
    String year = null;

    //prepares the parameter for receiving arguments
    trans.add(new StringHolder(50));
    trans.add(new StringHolder());

    //receives the arguments from client
    trans.receiveAll(true);
    List paramOut = trans.getParamList();
    fileName.append(((StringHolder) paramOut.get(0)).getValue());
    year = ((StringHolder) paramOut.get(1)).getValue();

    //clear the transport buffer for output use
    trans.clearParams();
    FldrMsgImpl server_ = new FldrMsgImpl();
    server_.setTransport(trans);

    // bizUnitFiles is not added to the transport, so nothing is placed on it before sendAll.
    server_.broadcastToapplyApprFolderList(fileName, bizUnitFiles, year);

    boolean canContinue = true;

    //replies only when the command mark is 0

    if (0 == commandMark) {
      trans.sendAll();
    }
    if (logger.isInfoEnabled()) {
      end = System.currentTimeMillis();
      logger.info("END DISPATCHING: #7134 (laps: " + (end - start) + " ms)");
    }
  }
}

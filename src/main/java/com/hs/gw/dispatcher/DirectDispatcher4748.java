/*
 * Reads one HS_ID, the sanctioning form header id, from the request and passes it to
 * FormCapiImpl's OnGetSancFormHeader on the same transport. Only a commandMark of 0 gets a reply,
 * and no parameters are added to it here. Elapsed time is logged when info logging is on.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.FormCapiImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher4748 implements Dispatcher {
  static Logger logger = Logger.getLogger(DirectDispatcher4748.class);

  public DirectDispatcher4748() {
  }

  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
    long time1 = 0;
    long time2 = 0;
    if(logger.isInfoEnabled()) {
      time1 = System.currentTimeMillis();
      logger.info("STARTS DISPATCHING: #4748");
    }
    //a_sanctioning_form_header_id
    HS_ID a_sanctioning_form_header_id = new com.hs.gw.common.HS_ID();
    // The id holder is registered before receiveAll so that the read fills it in place.
    trans.add(a_sanctioning_form_header_id);
    trans.receiveAll(true);
    trans.getParamList();
    trans.clearParams();
    //do invocation
    FormCapiImpl capi = new FormCapiImpl();
    capi.setTransport(trans);
    capi.OnGetSancFormHeader(a_sanctioning_form_header_id);
    boolean go = true;
    //reply
    if(0 == commandMark) {
      // Any nonzero commandMark skips this and returns without replying.
      trans.sendAll();
    }
    if(logger.isInfoEnabled()) {
      time2 = System.currentTimeMillis();
      logger.info(new StringBuffer().append("END DISPATCHING: #4748 (laps: ").append(time2 - time1).append(" ms)").toString());
    }
  }
}

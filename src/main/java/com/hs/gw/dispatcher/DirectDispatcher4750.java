package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.FormCapiImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Handler for command 4750. It reads the request filters and calls OnGetSancFormHeaderList.
 */
public class DirectDispatcher4750 implements Dispatcher {
  static Logger logger = Logger.getLogger(DirectDispatcher4750.class);

  public DirectDispatcher4750() {
  }

  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
    long time1 = 0;
    long time2 = 0;
    if(logger.isInfoEnabled()) {
      time1 = System.currentTimeMillis();
      logger.info("STARTS DISPATCHING: #4750");
    }
    //user_id
    HS_ID user_id = new com.hs.gw.common.HS_ID();
    //dept_id
    HS_ID dept_id = new com.hs.gw.common.HS_ID();
    //fldr_id
    HS_ID fldr_id = new com.hs.gw.common.HS_ID();
    trans.add(user_id);
    trans.add(dept_id);
    trans.add(fldr_id);
    trans.add(new IntHolder());
    // form_type arrives as a short at position 4, after the int appl_id at position 3, and the holder
    // types must match for the casts below.
    trans.add(new ShortHolder());
    trans.receiveAll(true);
    List params = trans.getParamList();
    //appl_id
    int appl_id = ((IntHolder)params.get(3)).getValue();
    //form_type
    short form_type = ((ShortHolder)params.get(4)).getValue();
    trans.clearParams();
    //do invocation
    FormCapiImpl capi = new FormCapiImpl();
    capi.setTransport(trans);
    capi.OnGetSancFormHeaderList(user_id, dept_id, fldr_id, appl_id, form_type);
    boolean go = true;
    //reply
    if(0 == commandMark) {
      // The reply is sent only for commandMark 0 and adds no parameters here.
      trans.sendAll();
    }
    if(logger.isInfoEnabled()) {
      time2 = System.currentTimeMillis();
      logger.info(new StringBuffer().append("END DISPATCHING: #4750 (laps: ").append(time2 - time1).append(" ms)").toString());
    }
  }
}

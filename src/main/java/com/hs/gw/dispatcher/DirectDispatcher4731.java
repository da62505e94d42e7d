package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.form.info.FormInfo;
import com.hs.gw.homs.services.server.FormCapiImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Handler for command 4731. It passes the received form to OnModifySancForm and replies with the
 * return code when commandMark is 0.
 */
public class DirectDispatcher4731 implements Dispatcher {
  static Logger logger = Logger.getLogger(DirectDispatcher4731.class);

  public DirectDispatcher4731() {
  }

  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
    long time1 = 0;
    long time2 = 0;
    if(logger.isInfoEnabled()) {
      time1 = System.currentTimeMillis();
      logger.info("STARTS DISPATCHING: #4731");
    }
    //fldr_id
    HS_ID fldr_id = new com.hs.gw.common.HS_ID();
    //user_id
    HS_ID user_id = new com.hs.gw.common.HS_ID();
    //owner_id
    HS_ID owner_id = new com.hs.gw.common.HS_ID();
    //form
    FormInfo form = new com.hs.gw.form.info.FormInfo();
    //rc
    ReturnCode rc = new com.hs.frmwk.hnet.ReturnCode();
    trans.add(fldr_id);
    trans.add(user_id);
    trans.add(owner_id);
    // Positions 3 and 5 are plain IntHolders read back below as appl_id and count, so moving an
    // add shifts those indexes.
    trans.add(new IntHolder());
    trans.add(form);
    trans.add(new IntHolder());
    trans.receiveAll(true);
    List params = trans.getParamList();
    //appl_id
    int appl_id = ((IntHolder)params.get(3)).getValue();
    //count
    int count = ((IntHolder)params.get(5)).getValue();
    trans.clearParams();
    //do invocation
    FormCapiImpl capi = new FormCapiImpl();
    capi.setTransport(trans);
    capi.OnModifySancForm(fldr_id, user_id, owner_id, appl_id, form, count, rc);
    boolean go = true;
    //reply
    if(0 == commandMark) {
      if(go) {
        // go is still true here, so rc is always the first reply parameter.
        trans.add(rc);
      }
      int return_code = rc.getValue();
      int f_action_opt = rc.getFaultActionOption();
      // With fault action option 1, go stays true only when the return code is 0.
      if(f_action_opt == 1)
        go = (0 == return_code);
      trans.sendAll();
    }
    if(logger.isInfoEnabled()) {
      time2 = System.currentTimeMillis();
      logger.info(new StringBuffer().append("END DISPATCHING: #4731 (laps: ").append(time2 - time1).append(" ms)").toString());
    }
  }
}

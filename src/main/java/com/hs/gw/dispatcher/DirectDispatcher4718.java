package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.form.info.FormInfo;
import com.hs.gw.homs.services.server.FormCapiImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Server-side handler for command 4718. It reads the request off the transport, calls
 * OnBroadCastAddSancForm, and replies only when commandMark is 0.
 */
public class DirectDispatcher4718 implements Dispatcher {
  static Logger logger = Logger.getLogger(DirectDispatcher4718.class);

  public DirectDispatcher4718() {
  }

  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
    long time1 = 0;
    long time2 = 0;
    if(logger.isInfoEnabled()) {
      time1 = System.currentTimeMillis();
      logger.info("STARTS DISPATCHING: #4718");
    }
    //fldr_id
    HS_ID fldr_id = new com.hs.gw.common.HS_ID();
    //user_id
    HS_ID user_id = new com.hs.gw.common.HS_ID();
    //owner_id
    HS_ID owner_id = new com.hs.gw.common.HS_ID();
    //form
    FormInfo form = new com.hs.gw.form.info.FormInfo();
    //file_info
    ObjectHolder file_info = new com.hs.frmwk.hnet.ObjectHolder();
    //file_list
    HNetFileArrayList file_list = new com.hs.frmwk.hnet.HNetFileArrayList();
    // The file list is marked multicasted only when commandMark is 2.
    file_list.setMulticasted(commandMark == 2);
    // Holders are registered in wire order, and receiveAll fills them by position, so index 3 is
    // the appl_id.
    trans.add(fldr_id);
    trans.add(user_id);
    trans.add(owner_id);
    trans.add(new IntHolder());
    trans.add(form);
    trans.add(file_info);
    trans.receiveAll(true);
    List params = trans.getParamList();
    //appl_id
    int appl_id = ((IntHolder)params.get(3)).getValue();
    // Cleared before the call so the same transport starts the reply with no parameters.
    trans.clearParams();
    //do invocation
    FormCapiImpl capi = new FormCapiImpl();
    capi.setTransport(trans);
    capi.OnBroadCastAddSancForm(fldr_id, user_id, owner_id, appl_id, form, file_info, file_list);
    boolean go = true;
    //reply
    if(0 == commandMark) {
      trans.sendAll();
    }
    if(logger.isInfoEnabled()) {
      time2 = System.currentTimeMillis();
      logger.info(new StringBuffer().append("END DISPATCHING: #4718 (laps: ").append(time2 - time1).append(" ms)").toString());
    }
  }
}

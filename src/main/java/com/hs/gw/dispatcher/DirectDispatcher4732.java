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
 * Handler for command 4732. It uses the same request layout as command 4718 but calls
 * OnBroadCastModifySancForm.
 */
public class DirectDispatcher4732 implements Dispatcher {
  static Logger logger = Logger.getLogger(DirectDispatcher4732.class);

  public DirectDispatcher4732() {
  }

  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
    long time1 = 0;
    long time2 = 0;
    if(logger.isInfoEnabled()) {
      time1 = System.currentTimeMillis();
      logger.info("STARTS DISPATCHING: #4732");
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
    // commandMark 2 marks the file list multicasted, and any other value leaves it unmarked.
    file_list.setMulticasted(commandMark == 2);
    // The request carries six parameters in this order, and appl_id is read from index 3 after
    // receiveAll.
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
    trans.clearParams();
    //do invocation
    FormCapiImpl capi = new FormCapiImpl();
    capi.setTransport(trans);
    capi.OnBroadCastModifySancForm(fldr_id, user_id, owner_id, appl_id, form, file_info, file_list);
    boolean go = true;
    //reply
    if(0 == commandMark) {
      // Only a commandMark of 0 gets a reply, and other values return without sending anything.
      trans.sendAll();
    }
    // Timing is measured and logged only when info logging is enabled.
    if(logger.isInfoEnabled()) {
      time2 = System.currentTimeMillis();
      logger.info(new StringBuffer().append("END DISPATCHING: #4732 (laps: ").append(time2 - time1).append(" ms)").toString());
    }
  }
}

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
    //sanctioning_request
    HS_ID sanctioning_request = new com.hs.gw.common.HS_ID();
    //patient_id
    HS_ID patient_id = new com.hs.gw.common.HS_ID();
    //service_provider_id
    HS_ID service_provider_id = new com.hs.gw.common.HS_ID();
    //form
    FormInfo form = new com.hs.gw.form.info.FormInfo();
    //form_data
    ObjectHolder form_data = new com.hs.frmwk.hnet.ObjectHolder();
    //file_list
    HNetFileArrayList file_list = new com.hs.frmwk.hnet.HNetFileArrayList();
    // commandMark 2 marks the file list multicasted, and any other value leaves it unmarked.
    file_list.setMulticasted(commandMark == 2);
    // The request carries six parameters in this order, and mode is read from index 3 after
    // receiveAll.
    trans.add(sanctioning_request);
    trans.add(patient_id);
    trans.add(service_provider_id);
    trans.add(new IntHolder());
    trans.add(form);
    trans.add(form_data);
    trans.receiveAll(true);
    List params = trans.getParamList();
    //mode
    int mode = ((IntHolder)params.get(3)).getValue();
    trans.clearParams();
    //do invocation
    FormCapiImpl capi = new FormCapiImpl();
    capi.setTransport(trans);
    capi.OnBroadCastModifySancForm(sanctioning_request, patient_id, service_provider_id, mode, form, form_data, file_list);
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

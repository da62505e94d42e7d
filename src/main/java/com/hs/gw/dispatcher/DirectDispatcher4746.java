package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.form.info.FormInfo;
import com.hs.gw.homs.services.server.FormCapiImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Handler for command 4746. It looks up a form header by form name and group name.
 */
public class DirectDispatcher4746 implements Dispatcher {
  static Logger logger = Logger.getLogger(DirectDispatcher4746.class);

  public DirectDispatcher4746() {
  }

  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
    long time1 = 0;
    long time2 = 0;
    if(logger.isInfoEnabled()) {
      time1 = System.currentTimeMillis();
      logger.info("STARTS DISPATCHING: #4746");
    }
    //form_name
    StringBuffer form_name = new StringBuffer(100);
    //group_name
    StringBuffer group_name = new StringBuffer(100);
    //rc
    ReturnCode rc = new com.hs.frmwk.hnet.ReturnCode();
    //a_sanctioning_form_header_object
    FormInfo a_sanctioning_form_header_object = new com.hs.gw.form.info.FormInfo();
    // Form name and group name arrive in that order, as positions 0 and 1.
    trans.add(new StringHolder(100));
    trans.add(new StringHolder(100));
    trans.receiveAll(true);
    // Received strings are appended to empty buffers, so each buffer holds just the received text.
    List params = trans.getParamList();
    //form_name
    form_name.append(((StringHolder)params.get(0)).getValue());
    //group_name
    group_name.append(((StringHolder)params.get(1)).getValue());
    trans.clearParams();
    //do invocation
    FormCapiImpl capi = new FormCapiImpl();
    capi.setTransport(trans);
    capi.OnGetSancFormHeaderByName(form_name, group_name, rc, a_sanctioning_form_header_object);
    boolean go = true;
    //reply
    if(0 == commandMark) {
      if(go) {
        //rc
        trans.add(rc);
      }
      int return_code = rc.getValue();
      int f_action_opt = rc.getFaultActionOption();
      if(f_action_opt == 1)
        go = (0 == return_code);
      // The header object follows rc only when go is still true, and option 1 with a
      // nonzero return code drops it.
      if(go) {
        //a_sanctioning_form_header_object
        trans.add(a_sanctioning_form_header_object);
      }
      // Sent even when the header was dropped, so the client always gets at least the return code.
      trans.sendAll();
    }
    if(logger.isInfoEnabled()) {
      time2 = System.currentTimeMillis();
      logger.info(new StringBuffer().append("END DISPATCHING: #4746 (laps: ").append(time2 - time1).append(" ms)").toString());
    }
  }
}

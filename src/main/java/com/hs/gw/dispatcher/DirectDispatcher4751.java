package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.FormCapiImpl;

import org.apache.log4j.Logger;

/**
 * Handler for command 4751. It returns the return code and the sanctioning form body file.
 */
public class DirectDispatcher4751 implements Dispatcher {
  static Logger logger = Logger.getLogger(DirectDispatcher4751.class);

  public DirectDispatcher4751() {
  }

  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
    long time1 = 0;
    long time2 = 0;
    if(logger.isInfoEnabled()) {
      time1 = System.currentTimeMillis();
      logger.info("STARTS DISPATCHING: #4751");
    }
    //sanctioning_form_header_id
    HS_ID sanctioning_form_header_id = new com.hs.gw.common.HS_ID();
    //user_id
    HS_ID user_id = new com.hs.gw.common.HS_ID();
    //rc
    ReturnCode rc = new com.hs.frmwk.hnet.ReturnCode();
    //sanctioning_form_body_file
    HNetFile sanctioning_form_body_file = new com.hs.frmwk.hnet.HNetFile();
    // The body file is bound to the transport's streams before anything is received or sent.
    sanctioning_form_body_file.setInputStream(trans.getInputStream());
    sanctioning_form_body_file.setOutputStream(trans.getOutputStream());
    trans.add(sanctioning_form_header_id);
    trans.add(user_id);
    // Only the two ids are read, while rc and the body file are outputs filled by the
    // call.
    trans.receiveAll(true);
    trans.getParamList();
    trans.clearParams();
    //do invocation
    FormCapiImpl capi = new FormCapiImpl();
    capi.setTransport(trans);
    capi.OnGetSancFormBodyFile(sanctioning_form_header_id, user_id, rc, sanctioning_form_body_file);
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
      // The body file is sent after rc only if go is still true, and with fault action
      // option 1 a nonzero return code leaves it out.
      if(go) {
        //sanctioning_form_body_file
        trans.add(sanctioning_form_body_file);
      }
      trans.sendAll();
    }
    if(logger.isInfoEnabled()) {
      time2 = System.currentTimeMillis();
      logger.info(new StringBuffer().append("END DISPATCHING: #4751 (laps: ").append(time2 - time1).append(" ms)").toString());
    }
  }
}

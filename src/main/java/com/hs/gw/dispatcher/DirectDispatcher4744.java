/*
 * Serves a request that carries no parameters. receiveAll runs with nothing registered, and then
 * FormCapiImpl's OnGetSancFormVersion fills the ReturnCode, IntHolder and ShortHolder it is given.
 * When commandMark is 0, the reply lists rc, version and count in that order; otherwise nothing is
 * sent. Start and end are logged with the elapsed milliseconds when info logging is on.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.FormCapiImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher4744 implements Dispatcher {
  static Logger logger = Logger.getLogger(DirectDispatcher4744.class);

  public DirectDispatcher4744() {
  }

  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
    long time1 = 0;
    long time2 = 0;
    if(logger.isInfoEnabled()) {
      time1 = System.currentTimeMillis();
      logger.info("STARTS DISPATCHING: #4744");
    }
    //rc
    ReturnCode rc = new com.hs.frmwk.hnet.ReturnCode();
    //version
    IntHolder version = new com.hs.frmwk.hnet.IntHolder();
    //count
    ShortHolder count = new com.hs.frmwk.hnet.ShortHolder();
    // No holders are added before this read, so there is nothing for it to fill.
    trans.receiveAll(true);
    trans.getParamList();
    trans.clearParams();
    //do invocation
    FormCapiImpl capi = new FormCapiImpl();
    // clearParams has just emptied the parameter list, so reply holders are added to an empty list
    // on the same transport.
    capi.setTransport(trans);
    capi.OnGetSancFormVersion(rc, version, count);
    boolean go = true;
    //reply
    if(0 == commandMark) {
      if(go) {
        //rc
        trans.add(rc);
      }
      // rc is always sent. When its fault action option is 1 and its return code is
      // not 0, version and count are left out of the reply.
      int return_code = rc.getValue();
      int f_action_opt = rc.getFaultActionOption();
      if(f_action_opt == 1)
        go = (0 == return_code);
      // Example: with option 1 and return code 5, go becomes false and the reply is rc alone,
      // while with option 0 and code 5 all three are sent.
      if(go) {
        //version
        trans.add(version);
      }
      if(go) {
        //count
        trans.add(count);
      }
      trans.sendAll();
    }
    if(logger.isInfoEnabled()) {
      time2 = System.currentTimeMillis();
      logger.info(new StringBuffer().append("END DISPATCHING: #4744 (laps: ").append(time2 - time1).append(" ms)").toString());
    }
  }
}

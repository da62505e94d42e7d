package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ReportMsgImpl;
import com.hs.gw.linkage.info.ErrorInfo;

import org.apache.log4j.Logger;

/**
 * The class fulfils the dispatching for command  #7304
 */
public class DirectDispatcher7304 implements Dispatcher {
  
  static Logger logger = Logger.getLogger(DirectDispatcher7304.class);
  public DirectDispatcher7304() {
  }


  /**
   * dispatch method fulfils the dispatching for command  #7304
   * @param trans HNetTransport
   * @param service interface default not use
   * @param commandMark byte
   */
  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
    long st = 0;
    long et = 0;
    // Timing is taken only when info logging is on; the end log checks the same level.
    if (logger.isInfoEnabled()) {
      st = System.currentTimeMillis();
      logger.info("STARTS DISPATCHING: #7304");
    }
    //STEP 1 create intactness parameters DONE
    HS_ID param1 = new HS_ID();
    ReturnCode param2 = new ReturnCode();
    ErrorInfo param3 = new ErrorInfo();
    //STEP 2 acquire data packet save for call operation DONE
    trans.add(param1);
    // param1, registered just above, is slot 0 and is filled in place by this receive.
    trans.receiveAll(true);
    trans.getParamList();
    // After clearing, the reply contains only param2 and, when allowed, param3.
    trans.clearParams();
    //STEP 3 create server instance DONE
    ReportMsgImpl bo = new ReportMsgImpl();
    bo.setTransport(trans);
    //STEP 4 call visitor operation DONE
    bo.OnGetDocumentCount(param1, param2, param3);
    //STEP 5 whether need server callback DONE
    boolean canContinue = true;
    //STEP 6 data sequentially task DONE
    if(0==commandMark){
      // Reply order is fixed: the return code first, then the ErrorInfo.
      if(canContinue){
        trans.add(param2);
      }
      int rc = param2.getValue();
      int option = param2.getFaultActionOption();
      // Fault option 1 with a nonzero value, such as 7, sends the return code alone; otherwise
      // param3 follows it.
      if(option==1){
        canContinue = (0==rc);
      }
      if(canContinue){
        trans.add(param3);
      }
      trans.sendAll();
    }
    if (logger.isInfoEnabled()) {
      et = System.currentTimeMillis();
      logger.info("END DISPATCHING: #7304 (laps: " + (et-st) + " ms)");
    }
  }
}

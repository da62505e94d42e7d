package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.ReportMsgImpl;

import org.apache.log4j.Logger;

/**
 * The class fulfils the dispatching for command  #7301
 */
public class DirectDispatcher7301 implements Dispatcher {
  
  static Logger logger = Logger.getLogger(DirectDispatcher7301.class);
  public DirectDispatcher7301() {
  }


  /**
   * dispatch method fulfils the dispatching for command  #7301
   * @param trans HNetTransport
   * @param service interface default not use
   * @param commandMark byte
   */
  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
    long st = 0;
    long et = 0;
    if (logger.isInfoEnabled()) {
      st = System.currentTimeMillis();
      logger.info("STARTS DISPATCHING: #7301");
    }
    //STEP 1 create intactness parameters DONE
    ObjectHolder param1 = new ObjectHolder();
    ReturnCode param2 = new ReturnCode();
    ObjectHolder param3 = new ObjectHolder();
    //STEP 2 acquire data packet save for call operation DONE
    trans.add(param1);
    // param1, registered just above, is the only request slot and is filled in place.
    trans.receiveAll(true);
    trans.getParamList();
    // After clearing, the reply holds only what is added below.
    trans.clearParams();
    //STEP 3 create server instance DONE
    ReportMsgImpl bo = new ReportMsgImpl();
    bo.setTransport(trans);
    //STEP 4 call visitor operation DONE
    bo.generateReport(param1, param2, param3);
    //STEP 5 whether need server callback DONE
    boolean canContinue = true;
    //STEP 6 data sequentially task DONE
    if(0==commandMark){
      // A commandMark other than 0 runs generateReport but sends no reply.
      if(canContinue){
        trans.add(param2);
      }
      // Here param2 is the ReturnCode, and it is always sent first when replying.
      int rc = param2.getValue();
      int option = param2.getFaultActionOption();
      // Under fault option 1 a nonzero value such as 2 withholds param3; value 0 or any other
      // option sends it.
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
      logger.info("END DISPATCHING: #7301 (laps: " + (et-st) + " ms)");
    }
  }
}

package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.UserFldrMsgImpl;

import org.apache.log4j.Logger;

/**
 * The class fulfils the dispatching for command  #7203
 */
public class DirectDispatcher7203 implements Dispatcher {
  
  static Logger logger = Logger.getLogger(DirectDispatcher7203.class);
  public DirectDispatcher7203() {
  }


  /**
   * dispatch method fulfils the dispatching for command  #7203
   * @param trans HNetTransport
   * @param service interface default not use
   * @param commandMark byte
   */
  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
    long st = 0;
    long et = 0;
    // The start time is recorded only when info logging is on, matching the guard on the end log.
    if (logger.isInfoEnabled()) {
      st = System.currentTimeMillis();
      logger.info("STARTS DISPATCHING: #7203");
    }
    //STEP 1 create intactness parameters DONE
    HS_ID param1 = new HS_ID();
    IntHolder param2 = new IntHolder();
    IntHolder param3 = new IntHolder();
    //STEP 2 acquire data packet save for call operation DONE
    trans.add(param1);//id:0
    // The HS_ID registered just above is slot 0 and is filled in place by this receive.
    trans.receiveAll(true);
    trans.getParamList();
    // Clearing drops the request slot, so the reply carries just the two holders added below.
    trans.clearParams();
    //STEP 3 create server instance DONE
    UserFldrMsgImpl bo = new UserFldrMsgImpl();
    bo.setTransport(trans);
    //STEP 4 call visitor operation DONE
    bo.getUserDiskSize(param1, param2, param3);
    //STEP 5 whether need server callback DONE
    boolean canContinue = true;
    //STEP 6 data sequentially task DONE
    if(0==commandMark){
      // Reply order is param2 then param3, with no return code, so both are always sent when
      // commandMark is 0.
      if(canContinue){
        trans.add(param2);
      }
      if(canContinue){
        trans.add(param3);
      }
      
      trans.sendAll();
    }
    if (logger.isInfoEnabled()) {
      et = System.currentTimeMillis();
      logger.info("END DISPATCHING: #7203 (laps: " + (et-st) + " ms)");
    }
  }
}

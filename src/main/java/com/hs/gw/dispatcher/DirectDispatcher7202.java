package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.UserFldrMsgImpl;

import org.apache.log4j.Logger;

/**
 * The class fulfils the dispatching for command  #7202
 */
public class DirectDispatcher7202 implements Dispatcher {
  
  static Logger logger = Logger.getLogger(DirectDispatcher7202.class);
  public DirectDispatcher7202() {
  }


  /**
   * dispatch method fulfils the dispatching for command  #7202
   * @param trans HNetTransport
   * @param service interface default not use
   * @param commandMark byte
   */
  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
    // Timing is taken only when info logging is on; the end log is guarded by the same check.
    long st = 0;
    long et = 0;
    if (logger.isInfoEnabled()) {
      st = System.currentTimeMillis();
      logger.info("STARTS DISPATCHING: #7202");
    }
    //STEP 1 create intactness parameters DONE
    HNetMarshalArrayList param1 = new HNetMarshalArrayList();
    ReturnCode result1 = new ReturnCode();
    ObjectHolder param2 = new ObjectHolder();
    //STEP 2 acquire data packet save for call operation DONE
    trans.receiveAll(true);
    trans.getParamList();
    // After clearing, the reply holds only what is added below, in that order.
    trans.clearParams();
    //STEP 3 create server instance DONE
    UserFldrMsgImpl bo = new UserFldrMsgImpl();
    bo.setTransport(trans);
    //STEP 4 call visitor operation DONE
    bo.getUserDocumentList( param1, result1 ,param2);
    //STEP 5 whether need server callback DONE
    boolean canContinue = true;
    //STEP 6 data sequentially task DONE
    if(0==commandMark){
      // Inside this block commandMark is 0; any other mark runs the call but sends nothing back.
      if(canContinue){
        trans.add(result1);
      }
      // Under fault option 1 a nonzero value drops param2: value 3 sends only the return code,
      // value 0 sends both.
      int rc = result1.getValue();
      int option = result1.getFaultActionOption();
      if(option==1){
        canContinue = (0==rc);
      }
      if(canContinue){
        trans.add(param2);
      }
      trans.sendAll();
    }
    if (logger.isInfoEnabled()) {
      et = System.currentTimeMillis();
      logger.info("END DISPATCHING: #7202 (laps: " + (et-st) + " ms)");
    }
  }
}

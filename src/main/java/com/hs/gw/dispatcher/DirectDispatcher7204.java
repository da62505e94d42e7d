package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.UserFldrMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * The class fulfils the dispatching for command  #7204
 */
public class DirectDispatcher7204 implements Dispatcher {
  
  static Logger logger = Logger.getLogger(DirectDispatcher7204.class);
  public DirectDispatcher7204() {
  }


  /**
   * dispatch method fulfils the dispatching for command  #7204
   * @param trans HNetTransport
   * @param service interface default not use
   * @param commandMark byte
   */
  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
    long st = 0;
    long et = 0;
    if (logger.isInfoEnabled()) {
      st = System.currentTimeMillis();
      logger.info("STARTS DISPATCHING: #7204");
    }
    //STEP 1 create intactness parameters DONE
    HS_ID param1 = new HS_ID();
    // 200 is only the initial capacity; the buffer grows if the received text is longer.
    StringBuffer param2 = new StringBuffer(200);
    ReturnCode result1 = new ReturnCode();
    //STEP 2 acquire data packet save for call operation DONE
    trans.add(param1);//id:0
    // This holder is registered second, so it is index 1 in the list and must match params.get(1)
    // below.
    trans.add(new StringHolder(200));//id:1
    // The receive fills both slots in the order they were registered.
    trans.receiveAll(true);
    List params = trans.getParamList();
    // The text is copied before clearParams empties the list; if getValue() is null, append adds
    // the four characters "null".
    param2.append(((StringHolder)params.get(1)).getValue());
    trans.clearParams();
    //STEP 3 create server instance DONE
    UserFldrMsgImpl bo = new UserFldrMsgImpl();
    bo.setTransport(trans);
    //STEP 4 call visitor operation DONE
    bo.checkSameTitle(param1, param2, result1);
    //STEP 5 whether need server callback DONE
    boolean canContinue = true;
    //STEP 6 data sequentially task DONE
    if(0==commandMark){
      // Only commandMark 0 gets a reply, and that reply is the return code alone.
      if(canContinue){
        trans.add(result1);
      }
      int rc = result1.getValue();
      int option = result1.getFaultActionOption();
      if(option==1){
        canContinue = (0==rc);
      }
      trans.sendAll();
    }
    if (logger.isInfoEnabled()) {
      et = System.currentTimeMillis();
      logger.info("END DISPATCHING: #7204 (laps: " + (et-st) + " ms)");
    }
  }
}

package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.LinkageMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * The class fulfils the dispatching for command  #7305
 */
public class DirectDispatcher7305 implements Dispatcher {
  
  static Logger logger = Logger.getLogger(DirectDispatcher7305.class);
  public DirectDispatcher7305() {
  }


  /**
   * dispatch method fulfils the dispatching for command  #7305
   * @param trans HNetTransport
   * @param service interface default not use
   * @param commandMark byte
   */
  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
    long st = 0;
    long et = 0;
    // Timing is taken only when info logging is on.
    if (logger.isInfoEnabled()) {
      st = System.currentTimeMillis();
      logger.info("STARTS DISPATCHING: #7305");
    }
    //STEP 1 create intactness parameters DONE
    String param1 = null;
    ReturnCode result1 = new ReturnCode();
    //STEP 2 acquire data packet save for call operation DONE
    trans.add(new StringHolder());//id:0
    // The StringHolder registered just above is slot 0 and the only request value.
    trans.receiveAll(true);
    List params = trans.getParamList();
    // Must be read before clearParams, which empties the list.
    param1 = ((StringHolder)params.get(0)).getValue();
    trans.clearParams();
    //STEP 3 create server instance DONE
    LinkageMsgImpl bo = new LinkageMsgImpl();
    bo.setTransport(trans);
    //STEP 4 call visitor operation DONE
    bo.testSendXml(param1, result1);
    //STEP 5 whether need server callback DONE
    boolean canContinue = true;
    //STEP 6 data sequentially task DONE
    if(0==commandMark){
      // Only commandMark 0 gets a reply, and that reply holds the return code alone.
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
      logger.info("END DISPATCHING: #7305 (laps: " + (et-st) + " ms)");
    }
  }
}

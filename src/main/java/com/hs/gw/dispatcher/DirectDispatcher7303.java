package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.LinkageMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * The class fulfils the dispatching for command  #7303
 */
public class DirectDispatcher7303 implements Dispatcher {
  
  static Logger logger = Logger.getLogger(DirectDispatcher7303.class);
  public DirectDispatcher7303() {
  }


  /**
   * dispatch method fulfils the dispatching for command  #7303
   * @param trans HNetTransport
   * @param service interface default not use
   * @param commandMark byte
   */
  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
    long st = 0;
    long et = 0;
    if (logger.isInfoEnabled()) {
      st = System.currentTimeMillis();
      logger.info("STARTS DISPATCHING: #7303");
    }
    //STEP 1 create intactness parameters DONE
    ObjectHolder param1 = new ObjectHolder();
    // Stays null until it is read from slot 1 after the receive.
    String param2 = null;
    ReturnCode param3 = new ReturnCode();
    ObjectHolder param4 = new ObjectHolder();
    //STEP 2 acquire data packet save for call operation DONE
    trans.add(param1);//id:0
    // Registered second, so it is index 1 in the list; the cast below depends on this order.
    trans.add(new StringHolder());//id:1
    trans.receiveAll(true);
    List params = trans.getParamList();
    // Must be read before clearParams empties the list.
    param2 = ((StringHolder)params.get(1)).getValue();
    trans.clearParams();
    //STEP 3 create server instance DONE
    LinkageMsgImpl bo = new LinkageMsgImpl();
    bo.setTransport(trans);
    //STEP 4 call visitor operation DONE
    bo.generateOffLineReport(param1, param2, param3, param4);
    //STEP 5 whether need server callback DONE
    boolean canContinue = true;
    //STEP 6 data sequentially task DONE
    if(0==commandMark){
      // Only commandMark 0 gets a reply; otherwise generateOffLineReport runs with nothing sent
      // back.
      if(canContinue){
        trans.add(param3);
      }
      // If the fault option is 1 and the value is nonzero, param4 is left out: value 4 sends only
      // param3.
      int rc = param3.getValue();
      int option = param3.getFaultActionOption();
      if(option==1){
        canContinue = (0==rc);
      }
      if(canContinue){
        trans.add(param4);
      }
      trans.sendAll();
    }
    if (logger.isInfoEnabled()) {
      et = System.currentTimeMillis();
      logger.info("END DISPATCHING: #7303 (laps: " + (et-st) + " ms)");
    }
  }
}

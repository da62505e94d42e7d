package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.LinkageMsgImpl;

import org.apache.log4j.Logger;

/**
 * The class fulfils the dispatching for command  #7302
 */
public class DirectDispatcher7302 implements Dispatcher {
  
  static Logger logger = Logger.getLogger(DirectDispatcher7302.class);
  public DirectDispatcher7302() {
  }


  /**
   * dispatch method fulfils the dispatching for command  #7302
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
      logger.info("STARTS DISPATCHING: #7302");
    }
    //STEP 1 create intactness parameters DONE
    ObjectHolder param1 = new ObjectHolder();
    //STEP 2 acquire data packet save for call operation DONE
    trans.add(param1);
    // param1 is the only request slot; it is filled here and passed on to the report call.
    trans.receiveAll(true);
    trans.getParamList();
    // Clearing leaves the outgoing list empty, and nothing is added to it afterwards.
    trans.clearParams();
    //STEP 3 create server instance DONE
    LinkageMsgImpl bo = new LinkageMsgImpl();
    bo.setTransport(trans);
    //STEP 4 call visitor operation DONE
    bo.generateReport(param1);
    //STEP 5 whether need server callback DONE
    boolean canContinue = true;
    //STEP 6 data sequentially task DONE
    if(0==commandMark){
      
      // With commandMark 0 an empty reply is still sent; any other mark sends none.
      trans.sendAll();
    }
    if (logger.isInfoEnabled()) {
      et = System.currentTimeMillis();
      logger.info("END DISPATCHING: #7302 (laps: " + (et-st) + " ms)");
    }
  }
}

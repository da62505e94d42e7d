/*
 * Reads a byte, two HS_ID values and an int from the transport for command 6151 and passes them to
 * ApprMsgImpl.OnEnrollPublic. The holders must be added before receiveAll, in the order the values
 * arrive. When commandMark is 0, sendAll then transmits the reply.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ByteHolder;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher6151 implements Dispatcher {
  static Logger logger = Logger.getLogger(DirectDispatcher6151.class);

  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
    boolean canContinue = true;
    
    long time1=0, time2=0;
    if(logger.isInfoEnabled()) {
        time1 = System.currentTimeMillis();
        logger.info("STARTS DISPATCHING: #6151");
    }
    
    ByteHolder byteHolder = new ByteHolder();
    HS_ID firstId = new HS_ID();
    HS_ID secondId = new HS_ID();
    IntHolder intHolder = new IntHolder();

    // The add order fixes each holder's position in the parameter list: the ByteHolder is index 0
    // and the IntHolder is index 3, which the reads below depend on.
    trans.add(byteHolder);
    trans.add(firstId);
    trans.add(secondId);
    trans.add(intHolder);
    
    trans.receiveAll(true);

    List objects = trans.getParamList();
    byte byteValue = ((ByteHolder)objects.get(0)).getValue();
    int intValue = ((IntHolder)objects.get(3)).getValue();
    trans.clearParams();
    
    ApprMsgImpl proxy = new ApprMsgImpl();
    proxy.setTransport(trans);
    // The HS_ID arguments are the same instances registered with the transport, not entries taken
    // from the list.
    proxy.OnEnrollPublic(byteValue, firstId, secondId, intValue);
    
    // This method adds no reply parameters of its own; sendAll runs only when commandMark is 0.
    if( 0 == commandMark) 
    {
        trans.sendAll();
    }
    
    
    if(logger.isInfoEnabled()) {
        time2 = System.currentTimeMillis();
        // Elapsed time is the difference of two clock readings, so 1000 and 1045 log "laps: 45
        // ms".
        logger.info("END DISPATCHING: #6151 (laps: " + (time2-time1) +" ms)");
    }
}
}

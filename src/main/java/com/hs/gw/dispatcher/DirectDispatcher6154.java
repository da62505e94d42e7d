/*
 * Handles command 6154 in the same way as 6153. It receives two HS_ID values, passes them to
 * ApprMsgImpl.OnCheckingPublicReadByMultiServer along with an empty ReturnCode, and returns that
 * code when commandMark is 0. The return code is filled by the proxy, not read from the wire.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher6154 implements Dispatcher {
  static Logger logger = Logger.getLogger(DirectDispatcher6154.class);

  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
    boolean canContinue = true;
    
    long time1=0, time2=0;
    if(logger.isInfoEnabled()) {
        time1 = System.currentTimeMillis();
        logger.info("STARTS DISPATCHING: #6154");
    }
    
    HS_ID firstId = new HS_ID();
    HS_ID secondId = new HS_ID();
    ReturnCode returnCode = new ReturnCode();

    // Both IDs are registered before receiveAll, since the transport fills holders in the order
    // they were added.
    trans.add(firstId);
    trans.add(secondId);
    
    trans.receiveAll(true);

    trans.getParamList();
    // The inbound parameters are cleared so that the outbound list holds only what is added after
    // this point.
    trans.clearParams();
    
    ApprMsgImpl proxy = new ApprMsgImpl();
    proxy.setTransport(trans);
    proxy.OnCheckingPublicReadByMultiServer(firstId, secondId, returnCode);
    
    if( 0 == commandMark) 
    {
        if( canContinue ) {
            // The return code goes into the reply, and sendAll then transmits it; with a nonzero
            // commandMark nothing is sent here.
            trans.add(returnCode);
        }
        int lrc = returnCode.getValue();
        int faultAction	= returnCode.getFaultActionOption();
        if( 1 == faultAction) {
            canContinue = ( 0 == lrc );
        }
        
        trans.sendAll();
    }
    
    
    if(logger.isInfoEnabled()) {
        time2 = System.currentTimeMillis();
        logger.info("END DISPATCHING: #6154 (laps: " + (time2-time1) +" ms)");
    }
}
}

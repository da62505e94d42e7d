/*
 * Receives two HS_ID values for command 6153 and has ApprMsgImpl.OnCheckingPublicRead fill in a
 * ReturnCode. When commandMark is 0, the code is sent back. The ReturnCode is never registered for
 * receiving, so its value comes only from the proxy call.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher6153 implements Dispatcher {
  static Logger logger = Logger.getLogger(DirectDispatcher6153.class);

  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
    boolean canContinue = true;
    
    long time1=0, time2=0;
    if(logger.isInfoEnabled()) {
        time1 = System.currentTimeMillis();
        logger.info("STARTS DISPATCHING: #6153");
    }
    
    HS_ID firstId = new HS_ID();
    HS_ID secondId = new HS_ID();
    ReturnCode returnCode = new ReturnCode();

    trans.add(firstId);
    trans.add(secondId);
    
    // Only the two HS_ID holders were added, so receiveAll reads exactly two values, in the order
    // they were added.
    trans.receiveAll(true);

    trans.getParamList();
    // Clearing the received parameters lets the reply list start empty before the return code is
    // added.
    trans.clearParams();
    
    ApprMsgImpl proxy = new ApprMsgImpl();
    proxy.setTransport(trans);
    // setTransport hands the proxy this same transport, and the HS_ID instances it gets are the
    // ones the transport read into.
    proxy.OnCheckingPublicRead(firstId, secondId, returnCode);
    
    if( 0 == commandMark) 
    {
        if( canContinue ) {
            // Adding the return code before sendAll makes it part of the reply.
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
        logger.info("END DISPATCHING: #6153 (laps: " + (time2-time1) +" ms)");
    }
}
}

/*
 * Receives an object, an HS_ID and an int for command 6157, then calls
 * ApprMsgImpl.OnActionPublicRead with them and a ReturnCode. Only the int is unwrapped from the
 * parameter list. The ObjectHolder and HS_ID are passed as the same instances the transport was
 * given. When commandMark is 0, the return code is sent as the reply.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher6157 implements Dispatcher {
  static Logger logger = Logger.getLogger(DirectDispatcher6157.class);

  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
    boolean canContinue = true;
    
    long time1=0, time2=0;
    if(logger.isInfoEnabled()) {
        time1 = System.currentTimeMillis();
        logger.info("STARTS DISPATCHING: #6157");
    }
    
    ObjectHolder objectHolder = new ObjectHolder();
    HS_ID id = new HS_ID();
    ReturnCode returnCode = new ReturnCode();
    IntHolder intHolder = new IntHolder();

    // The positions are ObjectHolder at 0, HS_ID at 1 and IntHolder at 2; the read below uses
    // index 2.
    trans.add(objectHolder);
    trans.add(id);
    trans.add(intHolder);
    
    trans.receiveAll(true);

    List objects = trans.getParamList();
    // The cast assumes index 2 holds the IntHolder added third, so changing the add order breaks
    // this read.
    int intValue = ((IntHolder)objects.get(2)).getValue();
    trans.clearParams();
    
    ApprMsgImpl proxy = new ApprMsgImpl();
    proxy.setTransport(trans);
    // The holder itself is passed rather than its value, so the proxy receives the holder object.
    proxy.OnActionPublicRead(objectHolder, id, intValue, returnCode);
    
    if( 0 == commandMark) 
    {
        if( canContinue ) {
            // Queuing the return code before sendAll is what puts the proxy's result on the wire.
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
        logger.info("END DISPATCHING: #6157 (laps: " + (time2-time1) +" ms)");
    }
}
}

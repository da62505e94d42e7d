/*
 * Receives two HS_ID values and a string of up to 100 characters for command 6176. It copies the
 * string into a StringBuffer and calls ApprMsgImpl.WithDraw with the IDs, the buffer and a
 * ReturnCode. When commandMark is 0, the return code is sent back. This handler uses 100 where
 * 6155 and 6156 use 500.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher6176 implements Dispatcher {
  static Logger logger = Logger.getLogger(DirectDispatcher6176.class);

  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
    boolean canContinue = true;
    
    long time1=0, time2=0;
    if(logger.isInfoEnabled()) {
        time1 = System.currentTimeMillis();
        logger.info("STARTS DISPATCHING: #6176");
    }
    
    HS_ID firstId = new HS_ID();
    HS_ID secondId = new HS_ID();
    // The buffer's initial capacity of 100 matches the size passed to the StringHolder below.
    StringBuffer buffer = new StringBuffer(100);
    ReturnCode returnCode = new ReturnCode();

    trans.add(firstId);
    trans.add(secondId);
    trans.add(new StringHolder(100));
    
    trans.receiveAll(true);

    List objects = trans.getParamList();
    // Index 2 holds the StringHolder because it was added third; its text becomes the buffer the
    // proxy receives.
    buffer.append(((StringHolder)objects.get(2)).getValue());
    trans.clearParams();
    
    ApprMsgImpl proxy = new ApprMsgImpl();
    proxy.setTransport(trans);
    // The buffer, not the holder, is passed, so the proxy works on a copy of the received text.
    proxy.WithDraw(firstId, secondId, buffer, returnCode);
    
    if( 0 == commandMark) 
    {
        if( canContinue ) {
            // The return code is queued as the reply and sent by sendAll.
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
        // The elapsed milliseconds are the two clock readings subtracted; a start of 2000 and an
        // end of 2012 log 12 ms.
        logger.info("END DISPATCHING: #6176 (laps: " + (time2-time1) +" ms)");
    }
}
}

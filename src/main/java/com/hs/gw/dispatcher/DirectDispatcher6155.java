/*
 * Receives two HS_ID values and a string of up to 500 characters for command 6155. The string is
 * copied into a StringBuffer, and ApprMsgImpl.OnUpdateEnrollPublicComment is called with the IDs,
 * the buffer and a ReturnCode. When commandMark is 0, the return code is sent back.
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

public class DirectDispatcher6155 implements Dispatcher {
  static Logger logger = Logger.getLogger(DirectDispatcher6155.class);

  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
    boolean canContinue = true;
    
    long time1=0, time2=0;
    if(logger.isInfoEnabled()) {
        time1 = System.currentTimeMillis();
        logger.info("STARTS DISPATCHING: #6155");
    }
    
    HS_ID firstId = new HS_ID();
    HS_ID secondId = new HS_ID();
    // The buffer's initial capacity of 500 matches the figure given to the StringHolder below.
    StringBuffer buffer = new StringBuffer(500);
    ReturnCode returnCode = new ReturnCode();

    trans.add(firstId);
    trans.add(secondId);
    trans.add(new StringHolder(500));
    
    trans.receiveAll(true);

    List objects = trans.getParamList();
    // Index 2 is the StringHolder because it was added third; its text is copied into the buffer,
    // which the proxy receives instead of the holder.
    buffer.append(((StringHolder)objects.get(2)).getValue());
    // Clearing after the string is copied out is safe, because the buffer keeps the text.
    trans.clearParams();
    
    ApprMsgImpl proxy = new ApprMsgImpl();
    proxy.setTransport(trans);
    proxy.OnUpdateEnrollPublicComment(firstId, secondId, buffer, returnCode);
    
    if( 0 == commandMark) 
    {
        if( canContinue ) {
            // The return code is the reply's payload, added just before sendAll.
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
        logger.info("END DISPATCHING: #6155 (laps: " + (time2-time1) +" ms)");
    }
}
}

/*
 * Handles command 6156 in the same way as 6155. Two HS_ID values and a string, registered with a
 * size of 500, are received. The string is moved into a StringBuffer and passed with the IDs to
 * ApprMsgImpl.OnUpdateEnrollPublicCommentByMultiServer, which sets a ReturnCode. When commandMark
 * is 0, that code is sent back.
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

public class DirectDispatcher6156 implements Dispatcher {
  static Logger logger = Logger.getLogger(DirectDispatcher6156.class);

  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
    boolean canContinue = true;
    
    long time1=0, time2=0;
    if(logger.isInfoEnabled()) {
        time1 = System.currentTimeMillis();
        logger.info("STARTS DISPATCHING: #6156");
    }
    
    HS_ID firstId = new HS_ID();
    HS_ID secondId = new HS_ID();
    StringBuffer buffer = new StringBuffer(500);
    ReturnCode returnCode = new ReturnCode();

    trans.add(firstId);
    trans.add(secondId);
    // The StringHolder is created inline, so it can be reached after receiveAll only through the
    // parameter list, at index 2.
    trans.add(new StringHolder(500));
    
    trans.receiveAll(true);

    List objects = trans.getParamList();
    // The received text is appended to a buffer that starts empty, so the buffer holds exactly
    // that text when the proxy gets it.
    buffer.append(((StringHolder)objects.get(2)).getValue());
    trans.clearParams();
    
    ApprMsgImpl proxy = new ApprMsgImpl();
    proxy.setTransport(trans);
    proxy.OnUpdateEnrollPublicCommentByMultiServer(firstId, secondId, buffer, returnCode);
    
    if( 0 == commandMark) 
    {
        if( canContinue ) {
            // When commandMark is 0, the return code set by the proxy is queued and sent by
            // sendAll.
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
        logger.info("END DISPATCHING: #6156 (laps: " + (time2-time1) +" ms)");
    }
}
}

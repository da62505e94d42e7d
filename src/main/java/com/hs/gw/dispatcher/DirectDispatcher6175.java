/*
 * Receives three HS_ID values for command 6175 and passes them to ApprMsgImpl.ReturnOrgSigner
 * along with a ReturnCode. When commandMark is 0, the code the proxy sets is sent back. The IDs
 * are handed over as the instances registered with the transport; none are read back from the
 * parameter list.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher6175 implements Dispatcher {
  static Logger logger = Logger.getLogger(DirectDispatcher6175.class);

  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
    boolean canContinue = true;
    
    long time1=0, time2=0;
    if(logger.isInfoEnabled()) {
        time1 = System.currentTimeMillis();
        logger.info("STARTS DISPATCHING: #6175");
    }
    
    HS_ID firstId = new HS_ID();
    HS_ID secondId = new HS_ID();
    HS_ID thirdId = new HS_ID();
    ReturnCode returnCode = new ReturnCode();

    // The three IDs are received in the order first, second, third, which is the order the proxy
    // call takes them.
    trans.add(firstId);
    trans.add(secondId);
    trans.add(thirdId);
    
    trans.receiveAll(true);

    trans.getParamList();
    // Clearing the inbound parameters before the call keeps the reply list free of the received
    // IDs.
    trans.clearParams();
    
    ApprMsgImpl proxy = new ApprMsgImpl();
    proxy.setTransport(trans);
    proxy.ReturnOrgSigner(firstId, secondId, thirdId, returnCode);
    
    if( 0 == commandMark) 
    {
        if( canContinue ) {
            // The return code is added only on the reply path, so a nonzero commandMark produces
            // no outbound parameters from this method.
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
        logger.info("END DISPATCHING: #6175 (laps: " + (time2-time1) +" ms)");
    }
}
}

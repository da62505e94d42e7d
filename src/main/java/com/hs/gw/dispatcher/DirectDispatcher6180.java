package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import org.apache.log4j.Logger;

/**
 * Handler for command 6180. It receives an approval ID and a user ID and calls
 * deleteReferenceApproval. No return code is produced.
 */
public class DirectDispatcher6180 implements Dispatcher
{
    static Logger                         logger                 = Logger.getLogger( DirectDispatcher6180.class ); 

    public void dispatch(HNetTransport                nt, 
                         CommandService service, 
                         byte             commandMark) {
                                                                  
        long _ts1 = 0L;
        long _ts2 = 0L;
        
        if( logger.isInfoEnabled() ){
           _ts1 =  System.currentTimeMillis();      
           logger.info( "STARTS DISPATCHING: #6180" );
        }
        
        // Create variables
        HS_ID    apprID	    = new HS_ID();
        HS_ID    userID	    = new HS_ID();
              
        // Create parameters
		nt.add( apprID );
		nt.add( userID );

		// Receive parameters
		nt.receiveAll( true );	
		
        // Get the input parameters.
		nt.getParamList();

		// Cleared so the reply carries no request data.
		nt.clearParams();
        
        // Call to service
        ApprMsgImpl bean =  new ApprMsgImpl();
        bean.setTransport(nt);
        bean.deleteReferenceApproval(  apprID, userID );
       
        // Send response
        boolean bContinue = true;
        // With commandMark 0 an empty reply is sent; otherwise nothing is sent.
        if( 0 == commandMark ){
		    nt.sendAll( );
		}
        
        if( logger.isInfoEnabled() ){
           _ts2 =  System.currentTimeMillis();
           logger.info( "END DISPATCHING: #6180 (laps: "+(_ts2-_ts1)+" ms)" );
        }
    }
}

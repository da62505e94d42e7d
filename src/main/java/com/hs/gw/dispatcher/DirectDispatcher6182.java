/*
 * Handles command 6182: one ObjectHolder is received from the client and passed to
 * ApprMsgImpl.OnManualAccpet together with a fresh ReturnCode. The holder is registered on the
 * transport before receiveAll, so the service sees it as received rather than through the param
 * list. When commandMark is 0, the reply holds retcode and nothing else.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher6182 implements Dispatcher
{
    static Logger                         logger                 = Logger.getLogger( DirectDispatcher6182.class ); 

    public void dispatch(HNetTransport                nt, 
                         CommandService service, 
                         byte             commandMark) {
                                                                  
        long _ts1 = 0L;
        long _ts2 = 0L;
        
        if( logger.isInfoEnabled() ){
           _ts1 =  System.currentTimeMillis();      
           logger.info( "STARTS DISPATCHING: #6182" );
        }
        
        // Create variables
        ObjectHolder  arrInfo	  = new ObjectHolder();
        ReturnCode    retcode     = new ReturnCode();
              
        // Create parameters
		nt.add( arrInfo );

		// Receive parameters
		nt.receiveAll( true );	
		
        // Get the input parameters.
		nt.getParamList();

		// Cleared before the service call, so the list built for the reply starts empty and holds
		// only retcode.
		nt.clearParams();
        
        // Call to service
        ApprMsgImpl bean =  new ApprMsgImpl();
        bean.setTransport(nt);
        bean.OnManualAccpet( arrInfo, retcode);
       
        // Send response
        boolean bContinue = true;
        // A non-zero commandMark means no reply at all.
        if( 0 == commandMark ){
		
            if( bContinue ){
                // retcode is filled by the service call above and is the only value placed in the
                // reply.
                nt.add( retcode );
            }
            // With fault action 1, a non-zero return code stops further output
            int rc = retcode.getValue();
            int faultOpt = retcode.getFaultActionOption();
            if( faultOpt == 1 ){
                bContinue = (0 == rc);
            }

		    nt.sendAll( );
		}
        
        if( logger.isInfoEnabled() ){
           _ts2 =  System.currentTimeMillis();
           logger.info( "END DISPATCHING: #6182 (laps: "+(_ts2-_ts1)+" ms)" );
        }
    }
}

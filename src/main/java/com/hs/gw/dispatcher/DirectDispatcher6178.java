/*
 * Handles command 6178: it receives an approval ID and a user ID, calls
 * ApprMsgImpl.WithDrawalSendDoc with them, and, when commandMark is 0, replies with the return
 * code alone. The two IDs are registered on the transport before receiveAll and handed to the
 * service as the same objects.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher6178 implements Dispatcher
{
    static Logger                         logger                 = Logger.getLogger( DirectDispatcher6178.class ); 

    public void dispatch(HNetTransport                nt, 
                         CommandService service, 
                         byte             commandMark) {
                                                                  
        long _ts1 = 0L;
        long _ts2 = 0L;
        
        if( logger.isInfoEnabled() ){
           _ts1 =  System.currentTimeMillis();      
           logger.info( "STARTS DISPATCHING: #6178" );
        }
        
        // Create variables
        HS_ID 		 	     apprID = new HS_ID();
        HS_ID                userID 	   = new HS_ID();
        // Not part of the received parameters: it starts empty, goes to the service, and is never
        // added to the reply.
        HNetMarshalArrayList recvDeptIDList 		   	   = new HNetMarshalArrayList();
        ReturnCode           retcode          = new ReturnCode();

        // Create parameters
		nt.add( apprID );
		nt.add( userID );

		// Receive parameters
		nt.receiveAll( true );	

        // Get the input parameters.
		nt.getParamList();

		// Cleared once receiving is done, so that the reply carries only retcode.
		nt.clearParams();
        
        // Call to service
        ApprMsgImpl bean =  new ApprMsgImpl();
        bean.setTransport(nt);
        bean.WithDrawalSendDoc(apprID, userID, recvDeptIDList, retcode );
       
        // Send response
        boolean bContinue = true;
        // With a non-zero commandMark nothing is sent back, though the service call has already
        // run.
        if( 0 == commandMark ){
		
            if( bContinue ){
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
           logger.info( "END DISPATCHING: #6178 (laps: "+(_ts2-_ts1)+" ms)" );
        }
    }
}

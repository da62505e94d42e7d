/*
 * Handles command 6177 by reading a byte, two strings and two IDs from the client and passing them
 * to ApprMsgImpl.WithDraw. The order of the add calls fixes the wire order, so receiveAll must
 * follow them, and params indices 0, 1 and 4 must match that order. When commandMark is 0, a reply
 * holding only retcode is sent after the service returns.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ByteHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher6177 implements Dispatcher
{
    static Logger                         logger                 = Logger.getLogger( DirectDispatcher6177.class ); 

    public void dispatch(HNetTransport                nt, 
                         CommandService service, 
                         byte             commandMark) {
                                                                  
        long _ts1 = 0L;
        long _ts2 = 0L;
        
        if( logger.isInfoEnabled() ){
           _ts1 =  System.currentTimeMillis();      
           logger.info( "STARTS DISPATCHING: #6177" );
        }
        
        // Create variables
        byte 		 lineType 		 = (byte)0;
        // Capacity 100 matches the StringHolder size; the buffer starts empty and gets the
        // received text appended.
        StringBuffer signerSeq 	 = new StringBuffer(100);
        HS_ID 		 apprID 	 = new HS_ID();
        HS_ID        userID 	 = new HS_ID();
        StringBuffer docAttr 	 = new StringBuffer(100);
        ReturnCode    retcode        = new ReturnCode();
              
        // Create parameters
		nt.add( new ByteHolder( ) );
		nt.add( new StringHolder( 100 ) );
		// apprID and userID sit at indices 2 and 3 and are registered as themselves, so the
		// service gets these same objects rather than values read back from the param list.
		nt.add( apprID );
		nt.add( userID );
		nt.add( new StringHolder( 100 ) );

		// Receive parameters
		nt.receiveAll( true );	
		
        // Get the input parameters.
		List params = nt.getParamList();

		lineType = ((ByteHolder)params.get(0)).getValue();
		signerSeq.append( ((StringHolder)params.get(1)).getValue() ); 
		docAttr.append( ((StringHolder)params.get(4)).getValue() );

		// Cleared after the inputs are copied out, so the reply built below holds retcode alone.
		nt.clearParams();
        
        // Call to service
        ApprMsgImpl bean =  new ApprMsgImpl();
        bean.setTransport(nt);
        bean.WithDraw(lineType, signerSeq, apprID, userID, docAttr, retcode );
       
        // Send response
        boolean bContinue = true;
        // A non-zero commandMark skips the reply; the service call has already run either way.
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
           logger.info( "END DISPATCHING: #6177 (laps: "+(_ts2-_ts1)+" ms)" );
        }
    }
}

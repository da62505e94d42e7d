package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import org.apache.log4j.Logger;

/**
 * Handler for command 6181. It receives apprIDList and calls getDocBoxInfoList. It replies with the
 * return code and then docBoxInfoMap.
 */
public class DirectDispatcher6181 implements Dispatcher
{
    static Logger                         logger                 = Logger.getLogger( DirectDispatcher6181.class ); 

    public void dispatch(HNetTransport                nt, 
                         CommandService service, 
                         byte             commandMark) {
                                                                  
        long _ts1 = 0L;
        long _ts2 = 0L;
        
        if( logger.isInfoEnabled() ){
           _ts1 =  System.currentTimeMillis();      
           logger.info( "STARTS DISPATCHING: #6181" );
        }
        
        // Create variables
    	ObjectHolder  apprIDList	= new ObjectHolder();
        ReturnCode    retcode   = new ReturnCode();
        // docBoxInfoMap is filled by the service and sent only when the fault rule below allows it.
        ObjectHolder  docBoxInfoMap  = new ObjectHolder();
              
        // Create parameters
		nt.add( apprIDList );

		// Receive parameters
		nt.receiveAll( true );	

        // Get the input parameters.
		nt.getParamList();

		// Cleared so the reply holds only retcode and docBoxInfoMap, in that order.
		nt.clearParams();
        
        // Call to service
        ApprMsgImpl bean =  new ApprMsgImpl();
        bean.setTransport(nt);
        bean.getDocBoxInfoList( apprIDList, retcode, docBoxInfoMap );
       
        // Send response
        boolean bContinue = true;
        // Only a commandMark of 0 produces a reply.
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

            // docBoxInfoMap is skipped only when fault action is 1 and the code is non-zero.
            if( bContinue ){
		        nt.add( docBoxInfoMap );
            }

		    nt.sendAll( );
		}
        
        if( logger.isInfoEnabled() ){
           _ts2 =  System.currentTimeMillis();
           logger.info( "END DISPATCHING: #6181 (laps: "+(_ts2-_ts1)+" ms)" );
        }
    }
}

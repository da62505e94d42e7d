package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Handler for command 6179. It reads an int ID and an object and calls getApprovalInfoList. It
 * replies with the return code and then approvalInfoList.
 */
public class DirectDispatcher6179 implements Dispatcher
{
    static Logger                         logger                 = Logger.getLogger( DirectDispatcher6179.class ); 

    public void dispatch(HNetTransport                nt, 
                         CommandService service, 
                         byte             commandMark) {
                                                                  
        long _ts1 = 0L;
        long _ts2 = 0L;
        
        if( logger.isInfoEnabled() ){
           _ts1 =  System.currentTimeMillis();      
           logger.info( "STARTS DISPATCHING: #6179" );
        }
        
        // Create variables
    	ObjectHolder  apprIDList 		 = new ObjectHolder();
        ReturnCode    retcode    = new ReturnCode();
        ObjectHolder approvalInfoList = new ObjectHolder();
              
        // Create parameters
		nt.add( new IntHolder( ) );
		// apprIDList is filled in place and passed to the service. Only the int is taken from the param
		// list.
		nt.add( apprIDList );

		// Receive parameters
		nt.receiveAll( true );	
		
        // Get the input parameters.
		List params = nt.getParamList();

		// Index 0 because the IntHolder was registered first.
		int applID =  ((IntHolder)params.get(0)).getValue();
	

		// Cleared so the reply holds only retcode and approvalInfoList.
		nt.clearParams();
        
        // Call to service
        ApprMsgImpl bean =  new ApprMsgImpl();
        bean.setTransport(nt);
        bean.getApprovalInfoList( applID, apprIDList, retcode, approvalInfoList);
       
        // Send response
        boolean bContinue = true;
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

            // approvalInfoList goes out when the code is 0 or when fault action is not 1. The reply
            // order is always retcode first.
            if( bContinue ){
		        nt.add( approvalInfoList );
            }

		    nt.sendAll( );
		}
        
        if( logger.isInfoEnabled() ){
           _ts2 =  System.currentTimeMillis();
           logger.info( "END DISPATCHING: #6179 (laps: "+(_ts2-_ts1)+" ms)" );
        }
    }
}

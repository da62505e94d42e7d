/*
 * Handles command 6184: it receives a document ID, an audit ID and an int count, then calls
 * ApprMsgImpl.OnCompleteWithAuditDeptAfterApproval with them. The two IDs are handed over as the
 * same holders registered before receiveAll, while the count is read back by position. No return
 * code exists, so the reply sent for commandMark 0 carries no parameters.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Handler for command 6184. It receives two IDs and a count and calls
 * OnCompleteWithAuditDeptAfterApproval. No return code is produced.
 */
public class DirectDispatcher6184 implements Dispatcher
{
    static Logger                         logger                 = Logger.getLogger( DirectDispatcher6184.class ); 

    public void dispatch(HNetTransport                nt, 
                         CommandService service, 
                         byte             commandMark) {
                                                                  
        long _ts1 = 0L;
        long _ts2 = 0L;
        
        if( logger.isInfoEnabled() ){
           _ts1 =  System.currentTimeMillis();      
           logger.info( "STARTS DISPATCHING: #6184" );
        }
        
        // Create variables
        HS_ID  docID	  = new HS_ID();
        HS_ID  auditID = new HS_ID();
        int count;
              
        // Create parameters
		nt.add( docID );
		nt.add( auditID );
		// Added third, so its value sits at index 2 of the param list; changing the add order
		// would shift that index.
		nt.add( new IntHolder( ));

		// Receive parameters
		nt.receiveAll( true );	

        List params = nt.getParamList();
        //Third param
        count = ((IntHolder)params.get(2)).getValue();
     
		// Cleared after count is copied out, leaving the outgoing list empty.
		nt.clearParams();
        
        // Call to service
        ApprMsgImpl bean =  new ApprMsgImpl();
        bean.setTransport(nt);
        bean.OnCompleteWithAuditDeptAfterApproval( docID, auditID, count );
       
        // Send response
        boolean bContinue = true;
        // Any non-zero commandMark skips sendAll.
        if( 0 == commandMark ){
		    nt.sendAll( );
		}
        
        if( logger.isInfoEnabled() ){
           _ts2 =  System.currentTimeMillis();
           logger.info( "END DISPATCHING: #6184 (laps: "+(_ts2-_ts1)+" ms)" );
        }
    }
}

/*
 * Handles command 6183: it receives a document ID and an int count and passes both to
 * ApprMsgImpl.OnOtherServerRegisterTransferDocument. The service returns no code, so when
 * commandMark is 0 the reply goes out with no parameters added.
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
 * Handler for command 6183. It receives a document ID and a count and calls
 * OnOtherServerRegisterTransferDocument. No return code is produced.
 */
public class DirectDispatcher6183 implements Dispatcher
{
    static Logger                         logger                 = Logger.getLogger( DirectDispatcher6183.class ); 

    public void dispatch(HNetTransport                nt, 
                         CommandService service, 
                         byte             commandMark) {
                                                                  
        long _ts1 = 0L;
        long _ts2 = 0L;
        
        if( logger.isInfoEnabled() ){
           _ts1 =  System.currentTimeMillis();      
           logger.info( "STARTS DISPATCHING: #6183" );
        }
        
        // Create variables
        HS_ID  docID	  = new HS_ID();
        int count;
              
        // Create parameters
		nt.add( docID );
		// The int arrives in an unnamed holder, so its value is read back from the param list by
		// position after receiveAll.
		nt.add( new IntHolder( ) );

		// Receive parameters
		nt.receiveAll( true );	

        // Index 1 follows from the add order: docID at 0, the IntHolder at 1.
        List params = nt.getParamList();
        //Second param
        count = ((IntHolder)params.get(1)).getValue();
     
		// Cleared after count is copied out; nothing is added afterwards.
		nt.clearParams();
        
        // Call to service
        ApprMsgImpl bean =  new ApprMsgImpl();
        bean.setTransport(nt);
        bean.OnOtherServerRegisterTransferDocument( docID, count );
       
        // Send response
        boolean bContinue = true;
        // With commandMark 0, an empty reply is sent after the service call; any other value sends
        // nothing.
        if( 0 == commandMark ){
		    nt.sendAll( );
		}
        
        if( logger.isInfoEnabled() ){
           _ts2 =  System.currentTimeMillis();
           logger.info( "END DISPATCHING: #6183 (laps: "+(_ts2-_ts1)+" ms)" );
        }
    }
}

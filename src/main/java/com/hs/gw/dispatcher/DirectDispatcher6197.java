/*
 * Handles request #6197 by reading an object and an integer and calling
 * ApprMsgImpl.OnOtherServerSendReadyDocEx with them. The dispatcher queues no reply parameters
 * itself. For command mark 0 it flushes whatever the service placed on the transport.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher6197 implements Dispatcher {

    static Logger logger = Logger.getLogger( DirectDispatcher6197.class );

    public DirectDispatcher6197() {
    }

    public void dispatch(HNetTransport pTransport,
            CommandService commandService,final byte commandMark) {
        long start = 0L;
        long end = 0L;

        if( logger.isInfoEnabled() ) {
            start = System.currentTimeMillis();
            logger.info( "STARTS DISPATCHING: #6197" );
        }

        var canContinue = true;
        ObjectHolder paramvar_1 = null;
        int paramvar_2 = 0;

        paramvar_1 = new ObjectHolder();

        pTransport.add( paramvar_1 );
        // The IntHolder is registered second, so after receiveAll its value is at index 1 of the
        // parameter list. It is unwrapped into a plain int before the list is cleared.
        pTransport.add( new IntHolder() );

        pTransport.receiveAll( true );

        List paramList = pTransport.getParamList();
        paramvar_2 = ((IntHolder)paramList.get(1)).getValue();
        pTransport.clearParams();

        ApprMsgImpl service = new ApprMsgImpl();
        service.setTransport( pTransport );
        service.OnOtherServerSendReadyDocEx( paramvar_1, paramvar_2 );

        // With a non-zero mark, sendAll is skipped and nothing queued on the transport is written
        // back.
        if( 0 == commandMark ) {
            pTransport.sendAll();
        }

        if( logger.isInfoEnabled() ) {
            end = System.currentTimeMillis();
            logger.info( "END DISPATCHING: #6197 (laps: " + (end-start) + " ms)" );
        }
    }

}

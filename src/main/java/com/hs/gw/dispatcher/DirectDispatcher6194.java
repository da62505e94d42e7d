/*
 * Handles request #6194 by reading two IDs and three integers from the transport and passing them
 * to ApprMsgImpl.OnCompleteDeptMultiDoc. Holders are registered in the order the request carries
 * them, filled by receiveAll, and read back by position. The parameter list is cleared before the
 * service call, so only what the service adds afterwards can go into the reply. The transport is
 * flushed only for command mark 0.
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

public class DirectDispatcher6194 implements Dispatcher {

    static Logger logger = Logger.getLogger( DirectDispatcher6194.class );

    public DirectDispatcher6194() {
    }

    public void dispatch(HNetTransport pTransport,
            CommandService commandService,final byte commandMark) {
        long start = 0L;
        long end = 0L;

        // The start time is taken only when info logging is on, and the end log is gated by the
        // same check.
        if( logger.isInfoEnabled() ) {
            start = System.currentTimeMillis();
            logger.info( "STARTS DISPATCHING: #6194" );
        }

        var canContinue = true;
        HS_ID paramvar_1 = null;
        HS_ID paramvar_2 = null;
        int paramvar_3 = 0;
        int paramvar_4 = 0;
        int paramvar_5 = 0;

        paramvar_1 = new HS_ID();
        paramvar_2 = new HS_ID();
        // Registration order fixes each holder's index in the parameter list, so the three
        // IntHolders sit at indexes 2, 3 and 4. The reads below depend on exactly that order.
        pTransport.add( paramvar_1 );
        pTransport.add( paramvar_2 );
        pTransport.add( new IntHolder() );
        pTransport.add( new IntHolder() );
        pTransport.add( new IntHolder() );

        pTransport.receiveAll( true );

        List paramList = pTransport.getParamList();
        paramvar_3 = ((IntHolder)paramList.get(2)).getValue();
        paramvar_4 = ((IntHolder)paramList.get(3)).getValue();
        paramvar_5 = ((IntHolder)paramList.get(4)).getValue();
        // The integers are unwrapped into plain ints before the clear, because the clear empties
        // the list they were read from.
        pTransport.clearParams();

        ApprMsgImpl service = new ApprMsgImpl();
        service.setTransport( pTransport );
        service.OnCompleteDeptMultiDoc( paramvar_1, paramvar_2, paramvar_3, paramvar_4, paramvar_5 );

        // The dispatcher adds no reply parameters of its own, and any non-zero mark skips sendAll
        // entirely.
        if( 0 == commandMark ) {
            pTransport.sendAll();
        }

        if( logger.isInfoEnabled() ) {
            end = System.currentTimeMillis();
            logger.info( "END DISPATCHING: #6194 (laps: " + (end-start) + " ms)" );
        }
    }

}

/*
 * Handles request #6198 by reading two IDs and calling ApprMsgImpl.OnGetDocRegNumber with them, a
 * new return code and an empty object holder. The service fills the return code and holder in
 * place. For command mark 0 the dispatcher sends the return code and, unless the fault rule below
 * stops it, the holder after it. The order in which holders are added is the order they reach the
 * caller.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher6198 implements Dispatcher {

    static Logger logger = Logger.getLogger( DirectDispatcher6198.class );

    public DirectDispatcher6198() {
    }

    public void dispatch(HNetTransport pTransport,
            CommandService commandService,final byte commandMark) {
        long start = 0L;
        long end = 0L;

        if( logger.isInfoEnabled() ) {
            start = System.currentTimeMillis();
            logger.info( "STARTS DISPATCHING: #6198" );
        }

        var canContinue = true;
        HS_ID paramvar_1 = null;
        HS_ID paramvar_2 = null;
        ReturnCode paramvar_3 = null;
        ObjectHolder paramvar_4 = null;

        paramvar_1 = new HS_ID();
        paramvar_2 = new HS_ID();
        paramvar_3 = new ReturnCode();
        paramvar_4 = new ObjectHolder();

        pTransport.add( paramvar_1 );
        pTransport.add( paramvar_2 );

        pTransport.receiveAll( true );

        // Both IDs already carry their received values, so the list is only cleared. This leaves
        // the transport empty before the service adds anything.
        pTransport.getParamList();
        pTransport.clearParams();

        ApprMsgImpl service = new ApprMsgImpl();
        service.setTransport( pTransport );
        service.OnGetDocRegNumber( paramvar_1, paramvar_2, paramvar_3, paramvar_4 );

        if( 0 == commandMark ) {
            if( canContinue ) {
                // The return code always goes first, since canContinue is still true here.
                pTransport.add( paramvar_3 );
            }

            int rc = paramvar_3.getValue();
            int faultAction = paramvar_3.getFaultActionOption();

            // canContinue turns false only when fault action is 1 and rc is non-zero. With fault
            // action 1 and rc 7, only the return code is sent. With fault action 0 and rc 7, the
            // ObjectHolder still follows.
            if( 1 == faultAction ) {
                canContinue = ( 0 == rc );
            }

            if( canContinue ) {
                pTransport.add( paramvar_4 );
            }

            pTransport.sendAll();
        }

        if( logger.isInfoEnabled() ) {
            end = System.currentTimeMillis();
            logger.info( "END DISPATCHING: #6198 (laps: " + (end-start) + " ms)" );
        }
    }

}

/*
 * Handles request #6199 by reading two IDs and calling ApprMsgImpl.OnGetSendBroadIDByApprID with
 * them plus three output holders: a return code, an integer and an ID. For command mark 0 the
 * reply always starts with the return code. The integer and the ID follow it together, or neither
 * does.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher6199 implements Dispatcher {

    static Logger logger = Logger.getLogger( DirectDispatcher6199.class );

    public DirectDispatcher6199() {
    }

    public void dispatch(HNetTransport pTransport,
            CommandService commandService,final byte commandMark) {
        long start = 0L;
        long end = 0L;

        if( logger.isInfoEnabled() ) {
            start = System.currentTimeMillis();
            logger.info( "STARTS DISPATCHING: #6199" );
        }

        var canContinue = true;
        HS_ID paramvar_1 = null;
        HS_ID paramvar_2 = null;
        ReturnCode paramvar_3 = null;
        IntHolder holder_4 = null;
        HS_ID paramvar_5 = null;

        paramvar_1 = new HS_ID();
        paramvar_2 = new HS_ID();
        paramvar_3 = new ReturnCode();
        holder_4 = new IntHolder();
        paramvar_5 = new HS_ID();

        pTransport.add( paramvar_1 );
        pTransport.add( paramvar_2 );

        pTransport.receiveAll( true );

        // Clearing the parameter list drops the two received IDs from the transport. The received
        // IDs therefore stay out of the reply, while the service keeps them as inputs.
        pTransport.getParamList();
        pTransport.clearParams();

        ApprMsgImpl service = new ApprMsgImpl();
        service.setTransport( pTransport );
        service.OnGetSendBroadIDByApprID( paramvar_1, paramvar_2, paramvar_3, holder_4, paramvar_5 );

        if( 0 == commandMark ) {
            if( canContinue ) {
                // The return code always goes first, since canContinue is still true here.
                pTransport.add( paramvar_3 );
            }

            int rc = paramvar_3.getValue();
            int faultAction = paramvar_3.getFaultActionOption();

            // With fault action 1, a non-zero rc such as 2 sets canContinue to false and the reply
            // is just the return code. With rc 0 or any other fault action, all three holders are
            // sent.
            if( 1 == faultAction ) {
                canContinue = ( 0 == rc );
            }

            if( canContinue ) {
                pTransport.add( holder_4 );
            }

            // The ID uses the same check as the IntHolder, so the reply order is always return
            // code, integer, ID when outputs are sent.
            if( canContinue ) {
                pTransport.add( paramvar_5 );
            }

            pTransport.sendAll();
        }

        if( logger.isInfoEnabled() ) {
            end = System.currentTimeMillis();
            logger.info( "END DISPATCHING: #6199 (laps: " + (end-start) + " ms)" );
        }
    }

}

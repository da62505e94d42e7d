/*
 * Handles request #6195 by reading an object and an ID, then passing them with a locally created
 * marshal list, file list and return code to SendMsgImpl.writeXMLTempFileToOtherServer. Only the
 * first two parameters come off the wire, and the other three are only handed to the service. For
 * command mark 0 the reply carries the return code.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.SendMsgImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher6195 implements Dispatcher {

    static Logger logger = Logger.getLogger( DirectDispatcher6195.class );

    public DirectDispatcher6195() {
    }

    public void dispatch(HNetTransport pTransport,
            CommandService commandService,final byte commandMark) {
        long start = 0L;
        long end = 0L;

        if( logger.isInfoEnabled() ) {
            start = System.currentTimeMillis();
            logger.info( "STARTS DISPATCHING: #6195" );
        }

        var canContinue = true;
        ObjectHolder paramvar_1 = null;
        HS_ID paramvar_2 = null;
        HNetMarshalArrayList paramvar_3  = null;
        HNetFileArrayList paramvar_4 = null;
        ReturnCode paramvar_5 = null;

        paramvar_1 = new ObjectHolder();
        paramvar_2 = new HS_ID();
        paramvar_3 = new HNetMarshalArrayList();
        paramvar_4 = new HNetFileArrayList();
        // The file list is flagged as multicast only when commandMark is 2. A mark of 0 or 1 sets
        // it to false.
        paramvar_4.setMulticasted( 2 == commandMark );
        paramvar_5 = new ReturnCode();

        pTransport.add( paramvar_1 );
        pTransport.add( paramvar_2 );

        pTransport.receiveAll( true );

        // The list is not read because ObjectHolder and HS_ID receive their values in place during
        // receiveAll. Clearing afterwards leaves the transport empty for the reply.
        pTransport.getParamList();
        pTransport.clearParams();

        SendMsgImpl service = new SendMsgImpl();
        service.setTransport( pTransport );
        service.writeXMLTempFileToOtherServer( paramvar_1, paramvar_2, paramvar_3, paramvar_4, paramvar_5);

        if( 0 == commandMark ) {
            if( canContinue ) {
                pTransport.add( paramvar_5 );
            }

            // These values are read after the return code is already queued, so they cannot change
            // what is sent. With fault action 1, rc 0 keeps canContinue true and rc 5 makes it
            // false. With any other fault action, canContinue stays true.
            int rc = paramvar_5.getValue();
            int faultAction = paramvar_5.getFaultActionOption();

            if( 1 == faultAction ) {
                canContinue = ( 0 == rc );
            }

            pTransport.sendAll();
        }

        if( logger.isInfoEnabled() ) {
            end = System.currentTimeMillis();
            logger.info( "END DISPATCHING: #6195 (laps: " + (end-start) + " ms)" );
        }
    }

}

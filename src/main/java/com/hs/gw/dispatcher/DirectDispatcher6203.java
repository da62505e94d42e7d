/*
 * Handles request #6203 by reading two IDs and an integer and passing them to
 * ExamMsgImpl.OnProcessExam. The integer arrives in an IntHolder and is read back by its position
 * in the parameter list. The dispatcher adds no reply parameters itself and flushes the transport
 * only for command mark 0.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ExamMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher6203 implements Dispatcher {

    static Logger logger = Logger.getLogger( DirectDispatcher6203.class );

    public DirectDispatcher6203() {
    }

    public void dispatch(HNetTransport pTransport,
            CommandService commandService,final byte commandMark) {
        long start = 0L;
        long end = 0L;

        if( logger.isInfoEnabled() ) {
            start = System.currentTimeMillis();
            logger.info( "STARTS DISPATCHING: #6203" );
        }

        var canContinue = true;
        HS_ID paramvar_1 = null;
        HS_ID paramvar_2 = null;
        int paramvar_3 = 0;

        paramvar_1 = new HS_ID();
        paramvar_2 = new HS_ID();
        pTransport.add( paramvar_1 );
        pTransport.add( paramvar_2 );
        // Being the third holder registered, the IntHolder lands at index 2 of the parameter list.
        // Inserting another holder before it would shift the index used below.
        pTransport.add( new IntHolder() );

        pTransport.receiveAll( true );

        List paramList = pTransport.getParamList();
        paramvar_3 = ((IntHolder)paramList.get(2)).getValue();
        pTransport.clearParams();

        ExamMsgImpl service = new ExamMsgImpl();
        service.setTransport( pTransport );
        service.OnProcessExam( paramvar_1, paramvar_2, paramvar_3 );

        // Any reply content comes from the service's own use of the transport. A non-zero mark
        // leaves it unsent.
        if( 0 == commandMark ) {
            pTransport.sendAll();
        }

        if( logger.isInfoEnabled() ) {
            end = System.currentTimeMillis();
            logger.info( "END DISPATCHING: #6203 (laps: " + (end-start) + " ms)" );
        }
    }

}

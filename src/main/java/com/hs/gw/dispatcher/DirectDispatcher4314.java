/*
 * Receives a request with no parameters and calls OnGetPositionList on a new DsaImpl bound to the
 * transport. For commandMark 0 it calls sendAll without adding anything to the parameter list.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.DsaImpl;

import org.apache.log4j.Logger;

/**
 * Dispatches command #4314 to DsaImpl.OnGetPositionList.
 */
public class DirectDispatcher4314
    implements Dispatcher
{
    static Logger logger = Logger.getLogger( DirectDispatcher4314.class );

    /**
     * @param trans the HNetTransport object to receive a input stream or to send a output stream as result
     */
    public void dispatch( HNetTransport trans, CommandService service, byte commandMark ) {
        long startTime = 0, endTime = 0;
        if( logger.isInfoEnabled() ) {
            startTime = System.currentTimeMillis();
            logger.info( "STARTS DISPATCHING: #4314" );
        }

        // No holders are registered before receiveAll, so nothing from the request is read into
        // this method.
        trans.receiveAll( true );

        trans.getParamList();

        trans.clearParams();

        DsaImpl proxy = new DsaImpl();
        proxy.setTransport( trans );
        proxy.OnGetPositionList();

        boolean continued = true;
        // Any commandMark other than 0 ends without sending on the transport.
        if( commandMark == 0 ) {
            trans.sendAll();
        }
        if( logger.isInfoEnabled() ) {
            endTime = System.currentTimeMillis();
            logger.info( "END DISPATCHING: #4314 (laps: " + ( endTime - startTime ) + " ms)" );
        }
    }
}

/*
 * Reads one object into analData and passes that same holder, with a fresh ReturnCode, to a new
 * DsaImpl's getFileAnalysis. For commandMark 0 it replies with rc alone. analData is both the
 * request slot and the argument, and it is never added to the reply.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.DsaImpl;

import org.apache.log4j.Logger;

/**
 * Dispatches command #4292 to DsaImpl.getFileAnalysis.
 */
public class DirectDispatcher4292
    implements Dispatcher
{
    static Logger logger = Logger.getLogger( DirectDispatcher4292.class );

    /**
     * @param trans the HNetTransport object to receive a input stream or to send a output stream as result
     */
    public void dispatch( HNetTransport trans, CommandService service, byte commandMark ) {
        long startTime = 0, endTime = 0;
        if( logger.isInfoEnabled() ) {
            startTime = System.currentTimeMillis();
            logger.info( "STARTS DISPATCHING: #4292" );
        }

        ObjectHolder analData = new ObjectHolder();
        ReturnCode rc = new ReturnCode();

        trans.add( analData );
        trans.receiveAll( true );

        trans.getParamList();

        // The request parameters are cleared before the call so that rc, added afterwards, is the
        // only value in the reply.
        trans.clearParams();

        DsaImpl proxy = new DsaImpl();
        proxy.setTransport( trans );
        proxy.getFileAnalysis( analData, rc );

        boolean continued = true;
        if( commandMark == 0 ) {
            if( continued ) {
                trans.add( rc );
            }
            int retVal = rc.getValue();
            int faultActionOpt = rc.getFaultActionOption();
            // rc has already been added, so this check cannot change what is sent, and sendAll
            // runs whatever the value.
            if( faultActionOpt == 1 ) {
                continued = ( retVal == 0 );
            }
            trans.sendAll();
        }
        if( logger.isInfoEnabled() ) {
            endTime = System.currentTimeMillis();
            logger.info( "END DISPATCHING: #4292 (laps: " + ( endTime - startTime ) + " ms)" );
        }
    }
}

/*
 * Reads a user ID from the transport and passes it to a new DsaImpl's getAllUserAuthList with an
 * empty ReturnCode and an ObjectHolder for the result. For commandMark 0 it writes rc back on the
 * same transport, followed by the result when allowed. No reply is sent for any other commandMark.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.DsaImpl;

import org.apache.log4j.Logger;

/**
 * Dispatches command #4289 to DsaImpl.getAllUserAuthList.
 */
public class DirectDispatcher4289
    implements Dispatcher
{
    static Logger logger = Logger.getLogger( DirectDispatcher4289.class );

    /**
     * @param trans the HNetTransport object to receive a input stream or to send a output stream as result
     */
    public void dispatch( HNetTransport trans, CommandService service, byte commandMark ) {
        long startTime = 0, endTime = 0;
        if( logger.isInfoEnabled() ) {
            startTime = System.currentTimeMillis();
            logger.info( "STARTS DISPATCHING: #4289" );
        }

        HS_ID userID = new HS_ID();
        ReturnCode rc = new ReturnCode();
        ObjectHolder formList = new ObjectHolder();

        trans.add( userID );
        // userID is the only holder registered, so it is the object passed on to the call after
        // receiveAll.
        trans.receiveAll( true );

        trans.getParamList();

        trans.clearParams();

        DsaImpl proxy = new DsaImpl();
        proxy.setTransport( trans );
        proxy.getAllUserAuthList( userID, rc, formList );

        boolean continued = true;
        if( commandMark == 0 ) {
            if( continued ) {
                trans.add( rc );
            }
            int retVal = rc.getValue();
            int faultActionOpt = rc.getFaultActionOption();
            // Only option 1 makes formList depend on success. Option 1 with rc value 5 sends rc
            // alone, while option 0 with value 5 still sends rc followed by formList.
            if( faultActionOpt == 1 ) {
                continued = ( retVal == 0 );
            }
            if( continued ) {
                trans.add( formList );
            }
            trans.sendAll();
        }
        if( logger.isInfoEnabled() ) {
            endTime = System.currentTimeMillis();
            logger.info( "END DISPATCHING: #4289 (laps: " + ( endTime - startTime ) + " ms)" );
        }
    }
}

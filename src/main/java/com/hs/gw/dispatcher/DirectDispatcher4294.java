package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.DsaImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Dispatches command #4294 to DsaImpl.OnGetDeptByCode.
 */
public class DirectDispatcher4294
    implements Dispatcher
{
    static Logger logger = Logger.getLogger( DirectDispatcher4294.class );

    /**
     * @param trans the HNetTransport object to receive a input stream or to send a output stream as result
     */
    public void dispatch( HNetTransport trans, CommandService service, byte commandMark ) {
        long startTime = 0, endTime = 0;
        if( logger.isInfoEnabled() ) {
            startTime = System.currentTimeMillis();
            logger.info( "STARTS DISPATCHING: #4294" );
        }

        StringBuffer deptCode = new StringBuffer( 20 );

        // Request layout is a string at index 0, copied into deptCode, then a short at index 1
        // read as memberType.
        trans.add( new StringHolder( 20 ) );
        trans.add( new ShortHolder() );
        trans.receiveAll( true );

        List l = trans.getParamList();

        deptCode.append( ( (StringHolder) l.get( 0 ) ).getValue() );
        short memberType = ( (ShortHolder) l.get( 1 ) ).getValue();
        trans.clearParams();

        DsaImpl proxy = new DsaImpl();
        proxy.setTransport( trans );
        // No ReturnCode is passed here, so this command has no rc-based reply step.
        proxy.OnGetDeptByCode( deptCode, memberType );

        boolean continued = true;
        // Nothing is added after clearParams, so sendAll carries only what OnGetDeptByCode placed
        // on the transport it was given.
        if( commandMark == 0 ) {
            trans.sendAll();
        }
        if( logger.isInfoEnabled() ) {
            endTime = System.currentTimeMillis();
            logger.info( "END DISPATCHING: #4294 (laps: " + ( endTime - startTime ) + " ms)" );
        }
    }
}

package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.DsaImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Dispatches command #4293 to DsaImpl.onGetUserListByAuth.
 */
public class DirectDispatcher4293
    implements Dispatcher
{
    static Logger logger = Logger.getLogger( DirectDispatcher4293.class );

    /**
     * @param trans the HNetTransport object to receive a input stream or to send a output stream as result
     */
    public void dispatch( HNetTransport trans, CommandService service, byte commandMark ) {
        long startTime = 0, endTime = 0;
        if( logger.isInfoEnabled() ) {
            startTime = System.currentTimeMillis();
            logger.info( "STARTS DISPATCHING: #4293" );
        }

        HS_ID deptID = new HS_ID();
        StringBuffer authCode = new StringBuffer( 32 );
        ReturnCode rc = new ReturnCode();
        ObjectHolder userList = new ObjectHolder();

        // Request layout is deptID, then a string at index 1 that is copied into authCode.
        trans.add( deptID );
        // Size 32 matches authCode's initial capacity; the StringBuffer still grows if the
        // received value is longer.
        trans.add( new StringHolder( 32 ) );
        trans.receiveAll( true );

        List l = trans.getParamList();

        authCode.append( ( (StringHolder) l.get( 1 ) ).getValue() );
        trans.clearParams();

        DsaImpl proxy = new DsaImpl();
        proxy.setTransport( trans );
        proxy.onGetUserListByAuth( deptID, authCode, rc, userList );

        boolean continued = true;
        // A reply is sent only when commandMark is 0. rc always comes first; with fault action
        // option 1, userList follows only if rc's value is 0.
        if( commandMark == 0 ) {
            if( continued ) {
                trans.add( rc );
            }
            int retVal = rc.getValue();
            int faultActionOpt = rc.getFaultActionOption();
            if( faultActionOpt == 1 ) {
                continued = ( retVal == 0 );
            }
            if( continued ) {
                trans.add( userList );
            }
            trans.sendAll();
        }
        if( logger.isInfoEnabled() ) {
            endTime = System.currentTimeMillis();
            logger.info( "END DISPATCHING: #4293 (laps: " + ( endTime - startTime ) + " ms)" );
        }
    }
}

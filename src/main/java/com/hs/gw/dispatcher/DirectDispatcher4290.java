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
 * Dispatches command #4290 to DsaImpl.getUserAuthList.
 */
public class DirectDispatcher4290
    implements Dispatcher
{
    static Logger logger = Logger.getLogger( DirectDispatcher4290.class );

    /**
     * @param trans the HNetTransport object to receive a input stream or to send a output stream as result
     */
    public void dispatch( HNetTransport trans, CommandService service, byte commandMark ) {
        long startTime = 0, endTime = 0;
        if( logger.isInfoEnabled() ) {
            startTime = System.currentTimeMillis();
            logger.info( "STARTS DISPATCHING: #4290" );
        }

        HS_ID userID = new HS_ID();
        HS_ID deptID = new HS_ID();
        StringBuffer authList = new StringBuffer( 100 );
        ReturnCode rc = new ReturnCode();
        ObjectHolder attrList = new ObjectHolder();

        // Request layout is userID, deptID, then a string at index 2 that is copied into
        // authList.
        trans.add( userID );
        trans.add( deptID );
        // Size 100 matches authList's initial capacity; the StringBuffer still grows if the
        // received value is longer.
        trans.add( new StringHolder( 100 ) );
        trans.receiveAll( true );

        List l = trans.getParamList();

        authList.append( ( (StringHolder) l.get( 2 ) ).getValue() );
        // Cleared after reading so the reply starts from an empty parameter list.
        trans.clearParams();

        DsaImpl proxy = new DsaImpl();
        proxy.setTransport( trans );
        proxy.getUserAuthList( userID, deptID, authList, rc, attrList );

        boolean continued = true;
        // A reply is sent only when commandMark is 0. rc always comes first; with fault action
        // option 1, attrList follows only if rc's value is 0.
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
                trans.add( attrList );
            }
            trans.sendAll();
        }
        if( logger.isInfoEnabled() ) {
            endTime = System.currentTimeMillis();
            logger.info( "END DISPATCHING: #4290 (laps: " + ( endTime - startTime ) + " ms)" );
        }
    }
}

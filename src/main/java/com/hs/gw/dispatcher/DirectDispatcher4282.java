/*
 * Reads a department ID and two short stamp values from the transport, passes them to a new
 * DsaImpl's OnSetDeptStamps with empty stamp and file lists and a ReturnCode, and for commandMark
 * 0 sends a reply on the same transport. Holders registered with add before receiveAll are read in
 * that order. That is why indices 1 and 2 of the parameter list are the begin and end stamps, and
 * why deptID is passed on as the object that was registered.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.DsaImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Dispatches command #4282 to DsaImpl.OnSetDeptStamps.
 */
public class DirectDispatcher4282
    implements Dispatcher
{
    static Logger logger = Logger.getLogger( DirectDispatcher4282.class );

    /**
     * @param trans the HNetTransport object to receive a input stream or to send a output stream as result
     */
    public void dispatch( HNetTransport trans, CommandService service, byte commandMark ) {
        long startTime = 0, endTime = 0;
        if( logger.isInfoEnabled() ) {
            startTime = System.currentTimeMillis();
            logger.info( "STARTS DISPATCHING: #4282" );
        }

        HS_ID deptID = new HS_ID();
        HNetMarshalArrayList stampList = new HNetMarshalArrayList();
        HNetFileArrayList fileList = new HNetFileArrayList();
        // The file list is marked multicast only for commandMark 2. For 0 or any other value it is
        // not.
        fileList.setMulticasted( commandMark == 2 );
        ReturnCode rc = new ReturnCode();

        trans.add( deptID );
        trans.add( new ShortHolder() );
        trans.add( new ShortHolder() );
        trans.receiveAll( true );

        List l = trans.getParamList();

        short beginStamp = ( (ShortHolder) l.get( 1 ) ).getValue();
        short endStamp = ( (ShortHolder) l.get( 2 ) ).getValue();
        // Request parameters are cleared before the call so that whatever is added after it forms
        // the reply instead of being mixed with the request values.
        trans.clearParams();

        DsaImpl proxy = new DsaImpl();
        proxy.setTransport( trans );
        proxy.OnSetDeptStamps( deptID, beginStamp, endStamp, stampList, fileList, rc );

        boolean continued = true;
        // A reply is sent only when commandMark is 0. Only rc goes back; stampList and fileList are
        // never added to the reply.
        if( commandMark == 0 ) {
            if( continued ) {
                trans.add( rc );
            }
            int retVal = rc.getValue();
            // rc is already in the reply at this point, so the fault-action check changes only
            // continued, not what sendAll sends.
            int faultActionOpt = rc.getFaultActionOption();
            if( faultActionOpt == 1 ) {
                continued = ( retVal == 0 );
            }
            trans.sendAll();
        }
        if( logger.isInfoEnabled() ) {
            endTime = System.currentTimeMillis();
            logger.info( "END DISPATCHING: #4282 (laps: " + ( endTime - startTime ) + " ms)" );
        }
    }
}

/*
 * Handles command #7181 by reading a string and an HS_ID from the request and passing them to
 * BizUnit2MsgImpl.getBizUnitInfo2, which fills a return code and a BizUnitInfo2. When commandMark
 * is 0, the return code is always sent. The info object follows it unless the fault option is 1
 * and the return value is not 0. The time taken is logged at info level.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher7181 implements Dispatcher {

    static Logger logger   = Logger.getLogger(DirectDispatcher7181.class);

    public void dispatch(HNetTransport trans, CommandService service, byte commandMark){
        long t1 = 0L;
        long t2 = 0L;
        
        if( logger.isInfoEnabled() ){
            t1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7181");
        }

        java.lang.StringBuffer p0= new java.lang.StringBuffer(9);
        com.hs.gw.common.HS_ID p1 = new com.hs.gw.common.HS_ID();
        com.hs.frmwk.hnet.ReturnCode p2 = new com.hs.frmwk.hnet.ReturnCode();
        com.hs.gw.cabinet.bizunit.info.BizUnitInfo2 p3 = new com.hs.gw.cabinet.bizunit.info.BizUnitInfo2();


        boolean _useStreamData = true;

    
        // The string holder takes index 0 and p1 takes index 1. p1 is handed to the service as
        // registered and is not read back from the list.
        trans.add(new com.hs.frmwk.hnet.StringHolder(9));
        trans.add(p1);

        trans.receiveAll(_useStreamData);

        List _paramList = trans.getParamList();
        com.hs.frmwk.hnet.StringHolder _temp;
        // The value is copied into p0, a StringBuffer with initial capacity 9 that grows if the
        // value is longer.
        _temp = (com.hs.frmwk.hnet.StringHolder)_paramList.get(0);
        p0.append( _temp.getValue() );

        trans.clearParams();

        com.hs.gw.homs.services.server.BizUnit2MsgImpl bizunit2msgimpl = new com.hs.gw.homs.services.server.BizUnit2MsgImpl();
        bizunit2msgimpl.setTransport(trans);
        bizunit2msgimpl.getBizUnitInfo2( p0,p1,p2,p3 );

        boolean canContinue = true;                                

        if( 0 == commandMark ){
            if( canContinue ){ trans.add(p2); }

            // For example, fault action option 1 with return value 3 sets canContinue to false, so
            // p3 is left out and only p2 is sent. With option 0, or with return value 0, p3 is
            // sent after p2.
            int returnValue = p2.getValue();
            if( 1 == p2.getFaultActionOption() ) // stop further output unless the call succeeded
                canContinue = (0 == returnValue );

            if( canContinue ){ trans.add(p3); }
            trans.sendAll();
        }	

        if( logger.isInfoEnabled() ){
            t2 = System.currentTimeMillis();
            logger.info("END DISPATCHING: #7181 (laps: " + (t2 - t1) + " ms)" );
        }

    }
}

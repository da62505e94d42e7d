/*
 * Handles command #7182 by receiving a BizUnitMngInfo, a BizUnitInfo2 and three strings, then
 * passing them with a return code to BizUnit2MsgImpl.manageBizUnitInfo2. The two info objects are
 * registered directly and handed to the service as they are. The strings are taken out of their
 * holders by position. Only the return code is sent back, and only when commandMark is 0.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher7182 implements Dispatcher {

    static Logger logger   = Logger.getLogger(DirectDispatcher7182.class);

    public void dispatch(HNetTransport trans, CommandService service, byte commandMark){
        long t1 = 0L;
        long t2 = 0L;
        
        if( logger.isInfoEnabled() ){
            t1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7182");
        }

        com.hs.gw.cabinet.bizunit.info.BizUnitMngInfo p0 = new com.hs.gw.cabinet.bizunit.info.BizUnitMngInfo();
        com.hs.gw.cabinet.bizunit.info.BizUnitInfo2 p1 = new com.hs.gw.cabinet.bizunit.info.BizUnitInfo2();
        // The three strings start as null and are set only from the received holders below.
        java.lang.String p2 = null;
        java.lang.String p3 = null;
        java.lang.String p4 = null;
        com.hs.frmwk.hnet.ReturnCode p5 = new com.hs.frmwk.hnet.ReturnCode();


        boolean _useStreamData = true;

    
        trans.add(p0);
        trans.add(p1);
        // Five parameters are registered in a fixed order: p0, p1, then three string holders at
        // indices 2, 3 and 4. The indices read below depend on this order, so adding or moving a
        // registration shifts them.
        trans.add(new com.hs.frmwk.hnet.StringHolder());
        trans.add(new com.hs.frmwk.hnet.StringHolder());
        trans.add(new com.hs.frmwk.hnet.StringHolder());

        trans.receiveAll(_useStreamData);

        List _paramList = trans.getParamList();
        com.hs.frmwk.hnet.StringHolder _temp;
        // Each get is cast to StringHolder, so a different type at that index throws a
        // ClassCastException. p2, p3 and p4 receive the holder values directly, without copying
        // into a buffer.
        _temp = (com.hs.frmwk.hnet.StringHolder)_paramList.get(2);
        p2 = _temp.getValue();

        _temp = (com.hs.frmwk.hnet.StringHolder)_paramList.get(3);
        p3 = _temp.getValue();

        _temp = (com.hs.frmwk.hnet.StringHolder)_paramList.get(4);
        p4 = _temp.getValue();

        trans.clearParams();

        com.hs.gw.homs.services.server.BizUnit2MsgImpl bizunit2msgimpl = new com.hs.gw.homs.services.server.BizUnit2MsgImpl();
        bizunit2msgimpl.setTransport(trans);
        bizunit2msgimpl.manageBizUnitInfo2( p0,p1,p2,p3,p4,p5 );

        boolean canContinue = true;                                

        if( 0 == commandMark ){
            if( canContinue ){ trans.add(p5); }

            // With fault option 1, a non-zero return value clears canContinue. p5 is already
            // queued and nothing is added after it.
            int returnValue = p5.getValue();
            if( 1 == p5.getFaultActionOption() ) // stop further output unless the call succeeded
                canContinue = (0 == returnValue );

            trans.sendAll();
        }	

        if( logger.isInfoEnabled() ){
            t2 = System.currentTimeMillis();
            logger.info("END DISPATCHING: #7182 (laps: " + (t2 - t1) + " ms)" );
        }

    }
}

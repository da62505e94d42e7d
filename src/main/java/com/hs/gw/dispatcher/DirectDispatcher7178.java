/*
 * Handles command #7178 by calling BizUnitMsgImpl.exportGlobalBizUnitList, which fills an object
 * holder and a return code. When commandMark is 0, both are sent back to the caller. No input
 * holder is registered before receiveAll, so nothing is read from the parameter list. The time
 * taken is logged at info level.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;

import org.apache.log4j.Logger;

public class DirectDispatcher7178 implements Dispatcher {

    static Logger logger   = Logger.getLogger(DirectDispatcher7178.class);

    /**
     * t1 and t2 stay 0 unless info logging is on, and the lapse is computed only under the same
     * check.
     */
    public void dispatch(HNetTransport trans, CommandService service, byte commandMark){
        long t1 = 0L;
        long t2 = 0L;
        
        if( logger.isInfoEnabled() ){
            t1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7178");
        }

        com.hs.frmwk.hnet.ObjectHolder p0 = new com.hs.frmwk.hnet.ObjectHolder();
        com.hs.frmwk.hnet.ReturnCode p1 = new com.hs.frmwk.hnet.ReturnCode();


        boolean _useStreamData = true;

        trans.receiveAll(_useStreamData);

        trans.getParamList();
        trans.clearParams();

        com.hs.gw.homs.services.server.BizUnitMsgImpl bizunitmsgimpl = new com.hs.gw.homs.services.server.BizUnitMsgImpl();
        bizunitmsgimpl.setTransport(trans);
        // p0 and p1 are outputs only: they start empty, the service call fills them, and they are
        // read only afterwards.
        bizunitmsgimpl.exportGlobalBizUnitList( p0,p1 );

        boolean canContinue = true;                                

        // Any commandMark other than 0 runs the call without replying. Both holders are queued
        // before the fault check, so both go out whatever the return code says.
        if( 0 == commandMark ){
            if( canContinue ){ trans.add(p0); }
            if( canContinue ){ trans.add(p1); }

            int returnValue = p1.getValue();
            if( 1 == p1.getFaultActionOption() ) // stop further output unless the call succeeded
                canContinue = (0 == returnValue );

            trans.sendAll();
        }	

        if( logger.isInfoEnabled() ){
            t2 = System.currentTimeMillis();
            logger.info("END DISPATCHING: #7178 (laps: " + (t2 - t1) + " ms)" );
        }

    }
}

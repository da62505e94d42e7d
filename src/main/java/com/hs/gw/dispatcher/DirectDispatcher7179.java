/*
 * Handles command #7179 by reading an object holder from the request and passing it, with a new
 * return code, to BizUnitMsgImpl.applyBizUnitList. Only the return code is sent back, and only
 * when commandMark is 0. The time taken is logged at info level.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;

import org.apache.log4j.Logger;

public class DirectDispatcher7179 implements Dispatcher {

    static Logger logger   = Logger.getLogger(DirectDispatcher7179.class);

    public void dispatch(HNetTransport trans, CommandService service, byte commandMark){
        long t1 = 0L;
        long t2 = 0L;
        
        if( logger.isInfoEnabled() ){
            t1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7179");
        }

        com.hs.frmwk.hnet.ObjectHolder p0 = new com.hs.frmwk.hnet.ObjectHolder();
        com.hs.frmwk.hnet.ReturnCode p1 = new com.hs.frmwk.hnet.ReturnCode();


        boolean _useStreamData = true;

    
        // p0 is registered before receiveAll and is never read from the parameter list. It goes
        // straight to the service as its input and is not sent back.
        trans.add(p0);

        trans.receiveAll(_useStreamData);

        trans.getParamList();
        trans.clearParams();

        com.hs.gw.homs.services.server.BizUnitMsgImpl bizunitmsgimpl = new com.hs.gw.homs.services.server.BizUnitMsgImpl();
        bizunitmsgimpl.setTransport(trans);
        bizunitmsgimpl.applyBizUnitList( p0,p1 );

        boolean canContinue = true;                                

        if( 0 == commandMark ){
            if( canContinue ){ trans.add(p1); }

            // With fault action option 1, a non-zero return value clears canContinue. p1 is
            // already queued and nothing follows it, so the reply is the same either way.
            int returnValue = p1.getValue();
            if( 1 == p1.getFaultActionOption() ) // stop further output unless the call succeeded
                canContinue = (0 == returnValue );

            trans.sendAll();
        }	

        if( logger.isInfoEnabled() ){
            t2 = System.currentTimeMillis();
            logger.info("END DISPATCHING: #7179 (laps: " + (t2 - t1) + " ms)" );
        }

    }
}

/*
 * Handles command #7184 by receiving an HS_ID and passing it to BizUnit2MsgImpl.getFileListToLoad,
 * which fills a return code and an object holder. When commandMark is 0, the return code is sent
 * first. The holder follows unless the fault option is 1 and the return value is not 0. The time
 * taken is logged at info level.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;

import org.apache.log4j.Logger;

public class DirectDispatcher7184 implements Dispatcher {

    static Logger logger   = Logger.getLogger(DirectDispatcher7184.class);

    public void dispatch(HNetTransport trans, CommandService service, byte commandMark){
        long t1 = 0L;
        long t2 = 0L;
        
        if( logger.isInfoEnabled() ){
            t1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7184");
        }

        com.hs.gw.common.HS_ID p0 = new com.hs.gw.common.HS_ID();
        com.hs.frmwk.hnet.ReturnCode p1 = new com.hs.frmwk.hnet.ReturnCode();
        com.hs.frmwk.hnet.ObjectHolder p2 = new com.hs.frmwk.hnet.ObjectHolder();


        boolean _useStreamData = true;

    
        // Only p0 is registered for input. p1 and p2 are outputs and are not added until the reply
        // is built.
        trans.add(p0);

        trans.receiveAll(_useStreamData);

        trans.getParamList();
        trans.clearParams();

        com.hs.gw.homs.services.server.BizUnit2MsgImpl bizunit2msgimpl = new com.hs.gw.homs.services.server.BizUnit2MsgImpl();
        bizunit2msgimpl.setTransport(trans);
        bizunit2msgimpl.getFileListToLoad( p0,p1,p2 );

        boolean canContinue = true;                                

        if( 0 == commandMark ){
            // The return code is queued before the check, so the caller always receives it even
            // when p2 is withheld.
            if( canContinue ){ trans.add(p1); }

            int returnValue = p1.getValue();
            if( 1 == p1.getFaultActionOption() ) // stop further output unless the call succeeded
                canContinue = (0 == returnValue );

            // For example, option 1 with return value 0 keeps canContinue true and sends p1 then
            // p2. Option 1 with return value 5 sends p1 alone.
            if( canContinue ){ trans.add(p2); }
            trans.sendAll();
        }	

        if( logger.isInfoEnabled() ){
            t2 = System.currentTimeMillis();
            logger.info("END DISPATCHING: #7184 (laps: " + (t2 - t1) + " ms)" );
        }

    }
}

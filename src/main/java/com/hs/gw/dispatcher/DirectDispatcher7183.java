/*
 * Handles command #7183 by receiving a BizUnitMngInfo and an object holder and passing them, with
 * a return code, to BizUnit2MsgImpl.mngTmpBizUnit. Neither received object is read from the
 * parameter list; both are handed to the service directly. When commandMark is 0, only the return
 * code goes back. The time taken is logged at info level.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;

import org.apache.log4j.Logger;

public class DirectDispatcher7183 implements Dispatcher {

    static Logger logger   = Logger.getLogger(DirectDispatcher7183.class);

    public void dispatch(HNetTransport trans, CommandService service, byte commandMark){
        long t1 = 0L;
        long t2 = 0L;
        
        if( logger.isInfoEnabled() ){
            t1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7183");
        }

        com.hs.gw.cabinet.bizunit.info.BizUnitMngInfo p0 = new com.hs.gw.cabinet.bizunit.info.BizUnitMngInfo();
        com.hs.frmwk.hnet.ObjectHolder p1 = new com.hs.frmwk.hnet.ObjectHolder();
        com.hs.frmwk.hnet.ReturnCode p2 = new com.hs.frmwk.hnet.ReturnCode();


        boolean _useStreamData = true;

    
        // p0 and p1 serve only as incoming parameters. They are not added again for the reply, so
        // whatever the service leaves in them is not sent.
        trans.add(p0);
        trans.add(p1);

        trans.receiveAll(_useStreamData);

        trans.getParamList();
        trans.clearParams();

        com.hs.gw.homs.services.server.BizUnit2MsgImpl bizunit2msgimpl = new com.hs.gw.homs.services.server.BizUnit2MsgImpl();
        bizunit2msgimpl.setTransport(trans);
        // p2 is an output only: it is created empty and read only after this call.
        bizunit2msgimpl.mngTmpBizUnit( p0,p1,p2 );

        boolean canContinue = true;                                

        if( 0 == commandMark ){
            if( canContinue ){ trans.add(p2); }

            // Under fault option 1, a failed call clears canContinue, but no later add depends on
            // it.
            int returnValue = p2.getValue();
            if( 1 == p2.getFaultActionOption() ) // stop further output unless the call succeeded
                canContinue = (0 == returnValue );

            trans.sendAll();
        }	

        if( logger.isInfoEnabled() ){
            t2 = System.currentTimeMillis();
            logger.info("END DISPATCHING: #7183 (laps: " + (t2 - t1) + " ms)" );
        }

    }
}

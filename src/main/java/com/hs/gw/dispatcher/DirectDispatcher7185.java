/*
 * Handles command #7185 by receiving an HS_ID and a string and passing them, with a return code,
 * to BizUnit2MsgImpl.loadBizUnit. The HS_ID is handed over as registered, while the string is
 * copied out of its holder into a StringBuffer. Only the return code is sent back, and only when
 * commandMark is 0. The time taken is logged at info level.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher7185 implements Dispatcher {

    static Logger logger   = Logger.getLogger(DirectDispatcher7185.class);

    public void dispatch(HNetTransport trans, CommandService service, byte commandMark){
        long t1 = 0L;
        long t2 = 0L;
        
        if( logger.isInfoEnabled() ){
            t1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7185");
        }

        com.hs.gw.common.HS_ID p0 = new com.hs.gw.common.HS_ID();
        java.lang.StringBuffer p1= new java.lang.StringBuffer(50);
        com.hs.frmwk.hnet.ReturnCode p2 = new com.hs.frmwk.hnet.ReturnCode();


        boolean _useStreamData = true;

    
        // The registration order sets the indices: p0 is index 0 and the string holder is index 1,
        // which is the index read below.
        trans.add(p0);
        trans.add(new com.hs.frmwk.hnet.StringHolder(50));

        trans.receiveAll(_useStreamData);

        List _paramList = trans.getParamList();
        com.hs.frmwk.hnet.StringHolder _temp;
        // The cast assumes index 1 holds the StringHolder registered second. Its value is appended
        // to p1, which starts empty with capacity 50 and grows if needed.
        _temp = (com.hs.frmwk.hnet.StringHolder)_paramList.get(1);
        p1.append( _temp.getValue() );

        trans.clearParams();

        com.hs.gw.homs.services.server.BizUnit2MsgImpl bizunit2msgimpl = new com.hs.gw.homs.services.server.BizUnit2MsgImpl();
        bizunit2msgimpl.setTransport(trans);
        bizunit2msgimpl.loadBizUnit( p0,p1,p2 );

        boolean canContinue = true;                                

        if( 0 == commandMark ){
            if( canContinue ){ trans.add(p2); }

            int returnValue = p2.getValue();
            // Under fault option 1, any non-zero return value turns canContinue false. Nothing is
            // queued after p2, so the reply does not change.
            if( 1 == p2.getFaultActionOption() ) // stop further output unless the call succeeded
                canContinue = (0 == returnValue );

            trans.sendAll();
        }	

        if( logger.isInfoEnabled() ){
            t2 = System.currentTimeMillis();
            logger.info("END DISPATCHING: #7185 (laps: " + (t2 - t1) + " ms)" );
        }

    }
}

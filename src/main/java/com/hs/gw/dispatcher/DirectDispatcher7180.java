/*
 * Handles command #7180 by receiving one string into a StringHolder sized 50. The string is
 * passed, with a file list, to BizUnitMsgImpl.broadcastToapplyBizUnitList. The file list is
 * flagged as multicasted when commandMark is 2. sendAll runs only when commandMark is 0, and no
 * value is added to the transport after the parameters are cleared.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher7180 implements Dispatcher {

    static Logger logger   = Logger.getLogger(DirectDispatcher7180.class);

    public void dispatch(HNetTransport trans, CommandService service, byte commandMark){
        long t1 = 0L;
        long t2 = 0L;
        
        if( logger.isInfoEnabled() ){
            t1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7180");
        }

        java.lang.StringBuffer p0= new java.lang.StringBuffer(50);
        com.hs.frmwk.hnet.HNetFileArrayList p1 = new com.hs.frmwk.hnet.HNetFileArrayList();
        // For example, commandMark 2 gives true, while 0 or 1 give false.
        p1.setMulticasted(2 == commandMark);
        

        boolean _useStreamData = true;

    
        trans.add(new com.hs.frmwk.hnet.StringHolder(50));

        trans.receiveAll(_useStreamData);

        List _paramList = trans.getParamList();
        com.hs.frmwk.hnet.StringHolder _temp;
        // Index 0 is the StringHolder added before receiveAll. Its value is copied into p0 because
        // the service takes a StringBuffer.
        _temp = (com.hs.frmwk.hnet.StringHolder)_paramList.get(0);
        p0.append( _temp.getValue() );

        trans.clearParams();

        com.hs.gw.homs.services.server.BizUnitMsgImpl bizunitmsgimpl = new com.hs.gw.homs.services.server.BizUnitMsgImpl();
        bizunitmsgimpl.setTransport(trans);
        bizunitmsgimpl.broadcastToapplyBizUnitList( p0,p1 );

        boolean canContinue = true;                                

        // canContinue is never consulted here. For commandMark 2, the multicasted case, no reply
        // is sent.
        if( 0 == commandMark ){ trans.sendAll(); }

        if( logger.isInfoEnabled() ){
            t2 = System.currentTimeMillis();
            logger.info("END DISPATCHING: #7180 (laps: " + (t2 - t1) + " ms)" );
        }

    }
}

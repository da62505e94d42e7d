package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.FldrMsgImpl;
import com.hs.gw.service.fldr.info.FldrInfo;

import org.apache.log4j.Logger;

/** 
   <p>Title: DirectDispatcher 7153 - FldrMsgImpl.addVolume</p>
 * 
 */
public class DirectDispatcher7153 implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher7153.class);
    /**
     * dispatch 를 구현합니다. 
     * 
     * @param trans HNetTransport Object
     * @param service CommandService Object
     * @param commandMark 0: the results are sent back, otherwise nothing is sent
     */
    public void dispatch(HNetTransport trans, CommandService service, byte commandMark)
    {
        // Timestamps are taken only when info logging is on. The laps value covers reading the
        // arguments, the proxy call and the send.
        long startTime = 0L;
        long endTime = 0L;
        if ( logger.isInfoEnabled() )
        {
            startTime = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7153");
        }
        // input params
        FldrInfo fldrInfo = new FldrInfo();
        
        // output params
        ReturnCode returnCode = new ReturnCode();

        trans.add(fldrInfo);
        
        // fetch arguments (!!! don't change the order !!!)
        trans.receiveAll(true);
        
        trans.getParamList();

        trans.clearParams();
        
        // receiveAll filled fldrInfo in place, since it is the only registered argument.
        // clearParams then leaves the transport's list free for the results.
        boolean canContinue = true;
        
        // create service proxy and set transport
        FldrMsgImpl proxy = new FldrMsgImpl();
        proxy.setTransport(trans);
        
        proxy.addVolume(fldrInfo, returnCode);

        // With a nonzero commandMark the proxy call still runs, but nothing is written back.
        if (0 == commandMark)
        {
        
            // canContinue is still true here, so the return code is always sent.
            if (canContinue)
                trans.add(returnCode);
            
            int ret = returnCode.getValue();
            int option = returnCode.getFaultActionOption();
                    
            // set canContinue according to the fault action option
            if (option == 1)
            {
                canContinue = 0 == ret;
            }
            
            // send all result
            trans.sendAll();
        }
        
        if ( logger.isInfoEnabled() )
        {
            endTime = System.currentTimeMillis();
            logger.info("END DISPATCHING: #7153 (laps: " + (endTime - startTime) + " ms)");
        }
    }
}

package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.FldrMsgImpl;

import org.apache.log4j.Logger;

/** 
   <p>Title: DirectDispatcher 7158 - FldrMsgImpl.enableApprFldrs</p>
 * 
 */
public class DirectDispatcher7158 implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher7158.class);
    /**
     * dispatch 를 구현합니다. 
     * 
     * @param trans HNetTransport Object
     * @param service CommandService Object
     * @param commandMark 0: the results are sent back, otherwise nothing is sent
     */
    public void dispatch(HNetTransport trans, CommandService service, byte commandMark)
    {
        long startTime = 0L;
        long endTime = 0L;
        if ( logger.isInfoEnabled() )
        {
            startTime = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7158");
        }
        // input params
        HS_ID fldrId = new HS_ID();
        
        // output params
        ReturnCode returnCode = new ReturnCode();

        trans.add(fldrId);
        
        // fetch arguments (!!! don't change the order !!!)
        trans.receiveAll(true);
        
        trans.getParamList();

        trans.clearParams();
        
        // fldrId is the only registered argument and was filled in place by receiveAll before
        // clearParams.
        boolean canContinue = true;
        
        // create service proxy and set transport
        FldrMsgImpl proxy = new FldrMsgImpl();
        proxy.setTransport(trans);
        
        // The proxy gets the same transport the request came in on.
        proxy.enableApprFldrs(fldrId, returnCode);

        // A nonzero commandMark still enables the folders but sends no reply.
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
            logger.info("END DISPATCHING: #7158 (laps: " + (endTime - startTime) + " ms)");
        }
    }
}
